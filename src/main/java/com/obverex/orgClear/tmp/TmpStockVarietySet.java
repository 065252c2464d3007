/*
 * One row of securities trading-variety restriction settings: a fund, a risk account and a broker
 * with their names, an asset type, buy and sell values, a type flag with its name, and the list of
 * detail entries. All scalar fields are Strings, including id, which is a Long in the sibling
 * restriction-list class, so ids moved between the two need converting. There is no explicit
 * constructor, and all fields start null.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.util.List;

/**
 * 证券交易品种限制设置行
 */
public class TmpStockVarietySet implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String fundID;

	private String riskAccount;

	private String riskAccountName;

	private String brokerID;

	private String brokerName;

	private String assetType;

	private String buy;

	private String sell;

	private String typeFlag;

	private String typeName;

	/**
	 * Holds the same detail element type as the sibling class's stockLists under a different
	 * property name; the getter and setter pass the list reference without copying it.
	 */
	private List<TmpStockTradingVarietiesRestrictionDetail> stockSetLists;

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

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getBrokerName() {
		return brokerName;
	}

	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}

	public String getAssetType() {
		return assetType;
	}

	public void setAssetType(String assetType) {
		this.assetType = assetType;
	}

	public String getBuy() {
		return buy;
	}

	public void setBuy(String buy) {
		this.buy = buy;
	}

	public String getSell() {
		return sell;
	}

	public void setSell(String sell) {
		this.sell = sell;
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

	public List<TmpStockTradingVarietiesRestrictionDetail> getStockSetLists() {
		return stockSetLists;
	}

	public void setStockSetLists(List<TmpStockTradingVarietiesRestrictionDetail> stockSetLists) {
		this.stockSetLists = stockSetLists;
	}
}
