/*
 * Carries one fund product's net value snapshot together with its risk thresholds and a list of
 * index detail objects, and implements Serializable so instances can be written out and read back.
 * Callers can use the eight-argument constructor to set the identity, net values and date/time in
 * one step and then fill the remaining fields through setters. They can also start from the empty
 * constructor and set everything. No method computes or checks anything, and each getter returns
 * exactly what was last assigned, or null if nothing was.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * @classDesription 对象用于查询风暴净值表
 */
public class TmpRiskStormFundNetResult implements Serializable {

	/**
	 * Fixed at 1; changing it makes previously serialized instances fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String brokerID;
	private String fundProductID;
	private String fundProductName;
	/**
	 * BigDecimal rather than double, so the stored amount keeps its exact decimal value and scale;
	 * it is null until set.
	 */
	private BigDecimal unitNetValue;
	private BigDecimal fundNetValue;
	private String netValueLevel;
	private String instClientAbbrName;
	/**
	 * The setter stores the caller's list reference and the getter hands back that same list, so
	 * changes made through either side are visible in this object.
	 */
	private List<TmpRiskIndexDetailObj> dtlidxlist;

	private String netDate;
	private String netTime;
	private BigDecimal warnLevel;
	private BigDecimal stopLossLevel;
	private BigDecimal upDownRatio;
	private String linkAccountType;

	public String getLinkAccountType() {
		return linkAccountType;
	}

	public void setLinkAccountType(String linkAccountType) {
		this.linkAccountType = linkAccountType;
	}

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	public String getFundProductName() {
		return fundProductName;
	}

	public void setFundProductName(String fundProductName) {
		this.fundProductName = fundProductName;
	}

	public BigDecimal getUnitNetValue() {
		return unitNetValue;
	}

	public void setUnitNetValue(BigDecimal unitNetValue) {
		this.unitNetValue = unitNetValue;
	}

	public BigDecimal getFundNetValue() {
		return fundNetValue;
	}

	public void setFundNetValue(BigDecimal fundNetValue) {
		this.fundNetValue = fundNetValue;
	}

	public String getNetValueLevel() {
		return netValueLevel;
	}

	public void setNetValueLevel(String netValueLevel) {
		this.netValueLevel = netValueLevel;
	}

	public String getNetDate() {
		return netDate;
	}

	public void setNetDate(String netDate) {
		this.netDate = netDate;
	}

	public String getNetTime() {
		return netTime;
	}

	public void setNetTime(String netTime) {
		this.netTime = netTime;
	}

	public TmpRiskStormFundNetResult() {

	}

	public List<TmpRiskIndexDetailObj> getDtlidxlist() {
		return dtlidxlist;
	}

	public void setDtlidxlist(List<TmpRiskIndexDetailObj> dtlidxlist) {
		this.dtlidxlist = dtlidxlist;
	}

	public String getInstClientAbbrName() {
		return instClientAbbrName;
	}

	public void setInstClientAbbrName(String instClientAbbrName) {
		this.instClientAbbrName = instClientAbbrName;
	}

	public BigDecimal getWarnLevel() {
		return warnLevel;
	}

	public void setWarnLevel(BigDecimal warnLevel) {
		this.warnLevel = warnLevel;
	}

	public BigDecimal getStopLossLevel() {
		return stopLossLevel;
	}

	public void setStopLossLevel(BigDecimal stopLossLevel) {
		this.stopLossLevel = stopLossLevel;
	}

	public BigDecimal getUpDownRatio() {
		return upDownRatio;
	}

	public void setUpDownRatio(BigDecimal upDownRatio) {
		this.upDownRatio = upDownRatio;
	}

	/**
	 * Leaves instClientAbbrName, dtlidxlist, warnLevel, stopLossLevel, upDownRatio and
	 * linkAccountType null; set them afterwards through their setters if needed.
	 */
	public TmpRiskStormFundNetResult(String brokerID, String fundProductID,
			String fundProductName, BigDecimal unitNetValue,
			BigDecimal fundNetValue, String netValueLevel, String netDate, String netTime) {
		this.brokerID = brokerID;
		this.fundProductID = fundProductID;
		this.fundProductName = fundProductName;
		this.unitNetValue = unitNetValue;
		this.fundNetValue = fundNetValue;
		this.netValueLevel = netValueLevel;
		this.netDate = netDate;
		this.netTime = netTime;
	}

}
