/*
 * Holds one restriction setting: broker id and name, asset type, four open and flat flags for the
 * buy and sell sides, a restriction type code and name, and a list of
 * TmpFutureVarietiesRestrictionDetail entries. The owner is recorded either as a fundID or as a
 * riskAccount with its riskAccountName, depending on which multi-argument constructor is used.
 * Neither of those constructors sets brokerName or futureSetLists, so both stay null until their
 * setters are called. All values are stored exactly as passed, and no method checks or combines
 * them.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.util.List;

public class TmpFutureVarietySet implements Serializable {
    private static final long serialVersionUID = 1L;
	//id
	private String id;
	//基金公司id
	private String fundID;
	//风控子账户id
	private String riskAccount;
	//风控子账户名称
	private String riskAccountName;
	//经纪商代码
	private String brokerID;
	//资产类型
	private String assetType;
	//买开
	private String buyOpen;
	//买平
	private String buyFlat;
	//卖开
	private String sellOpen;
	//卖平
	private String sellFlat;
	//限制类别
	private String typeFlag;
	//限制类别名称
	private String typeName;
	//经纪商名称
	private String brokerName;
    /**
     * Kept by reference, so the setter's caller and the getter's caller share one list.
     */
    private List<TmpFutureVarietiesRestrictionDetail> futureSetLists;

    public TmpFutureVarietySet() {
    }

	/**
	 * This constructor takes ten Strings, with fundID in second place, and leaves riskAccount and
	 * riskAccountName null. Both constructors take only String parameters, so the argument count
	 * alone decides which one runs. One extra argument selects the eleven-parameter form and
	 * shifts every value into a different field.
	 */
	public TmpFutureVarietySet(String id, String fundID, String brokerID, String assetType, String buyOpen, String buyFlat, String sellOpen, String sellFlat, String typeFlag, String typeName) {
		this.id = id;
		this.fundID = fundID;
		this.brokerID = brokerID;
		this.assetType = assetType;
		this.buyOpen = buyOpen;
		this.buyFlat = buyFlat;
		this.sellOpen = sellOpen;
		this.sellFlat = sellFlat;
		this.typeFlag = typeFlag;
		this.typeName = typeName;
	}

	/**
	 * This constructor takes eleven Strings, with riskAccount and riskAccountName in second and
	 * third place, and leaves fundID null. Apart from that, the fields from brokerID onward are
	 * filled in the same order as the ten-argument form.
	 */
	public TmpFutureVarietySet(String id, String riskAccount, String riskAccountName, String brokerID, String assetType, String buyOpen, String buyFlat, String sellOpen, String sellFlat, String typeFlag, String typeName) {
		this.id = id;
		this.riskAccount = riskAccount;
		this.riskAccountName = riskAccountName;
		this.brokerID = brokerID;
		this.assetType = assetType;
		this.buyOpen = buyOpen;
		this.buyFlat = buyFlat;
		this.sellOpen = sellOpen;
		this.sellFlat = sellFlat;
		this.typeFlag = typeFlag;
		this.typeName = typeName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFundID() {
		return fundID;
	}

	public void setFundID(String fundID) {
		this.fundID = fundID;
	}

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getAssetType() {
		return assetType;
	}

	public void setAssetType(String assetType) {
		this.assetType = assetType;
	}

	public String getBuyOpen() {
		return buyOpen;
	}

	public void setBuyOpen(String buyOpen) {
		this.buyOpen = buyOpen;
	}

	public String getBuyFlat() {
		return buyFlat;
	}

	public void setBuyFlat(String buyFlat) {
		this.buyFlat = buyFlat;
	}

	public String getSellOpen() {
		return sellOpen;
	}

	public void setSellOpen(String sellOpen) {
		this.sellOpen = sellOpen;
	}

	public String getSellFlat() {
		return sellFlat;
	}

	public void setSellFlat(String sellFlat) {
		this.sellFlat = sellFlat;
	}

	public String getTypeFlag() {
		return typeFlag;
	}

	public void setTypeFlag(String typeFlag) {
		this.typeFlag = typeFlag;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getRiskAccount() {
		return riskAccount;
	}

	public void setRiskAccount(String riskAccount) {
		this.riskAccount = riskAccount;
	}

	public String getRiskAccountName() {
		return riskAccountName;
	}

	public void setRiskAccountName(String riskAccountName) {
		this.riskAccountName = riskAccountName;
	}

	public List<TmpFutureVarietiesRestrictionDetail> getFutureSetLists() {
		return futureSetLists;
	}

	/**
	 * Stores the reference without copying it; a later change to the passed list shows up through
	 * getFutureSetLists.
	 */
	public void setFutureSetLists(List<TmpFutureVarietiesRestrictionDetail> futureSetLists) {
		this.futureSetLists = futureSetLists;
	}

	/**
	 * No constructor sets the broker name, so it is only ever filled through setBrokerName.
	 */
	public String getBrokerName() {
		return brokerName;
	}

	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}
}
