/*
 * Serializable holder for twenty values: two Long ids, String ids and codes, start and end dates
 * and times kept as Strings, and BigDecimal bounds and ratios. No method parses, compares or
 * rounds anything. Dates and times stay as raw text, lowerUnitNet is never checked against
 * upperUnitNet, and each BigDecimal keeps the scale the caller gave it. Instances are filled
 * either through the setters or through the twenty-argument constructor, which assigns every field
 * directly in declaration order.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

public class TmpHgNetRiskParam implements Serializable {
    private static final long serialVersionUID = 1L;
	/**
	 * The field name is all upper case, so the accessors are getID and setID. Under the JavaBeans
	 * naming rule a property name whose first two letters are capitals is not decapitalized, so
	 * tools that use introspection see a property called "ID", not "iD" or "id".
	 */
	private Long ID;
	private Long fundNetRiskID;
	private String fundProductID;
	private String instClientID;
	/**
	 * Kept as plain Strings, so nothing here checks their format or that the start comes before
	 * the end. Comparing them as text would be lexical: "9:30" sorts after "10:00".
	 */
	private String startDate;
	private String endDate;
	private String startTime;
	private String endTime;
	private String riskLevel;
	private String riskWay;
	/**
	 * This is a String, not a boolean, so its getter is getIsRecovery rather than isRecovery, and
	 * any value, including null, can be stored.
	 */
	private String isRecovery;
	/**
	 * BigDecimal.equals takes scale into account, so 1.0 and 1.00 are not equal even though
	 * compareTo returns 0. Code that compares these bounds or the ratios below should use
	 * compareTo.
	 */
	private BigDecimal lowerUnitNet;
	private BigDecimal upperUnitNet;
	/**
	 * Like every BigDecimal field here, this ratio stays null until it is set, so arithmetic on it
	 * needs a null check first.
	 */
	private BigDecimal marginRatio;
	private BigDecimal netMarginRatio;
	private BigDecimal singleMarginRatio;
	private BigDecimal productGroupMarginRatio;
	/**
	 * This is the only String among the ratio fields. It sits between productGroupMarginRatio and
	 * positionCostRatio both here and in the constructor.
	 */
	private String productGroupID;
	private BigDecimal positionCostRatio;
	private BigDecimal netPosCostRatio;

	public Long getID() {
		return ID;
	}

	public void setID(Long ID) {
		this.ID = ID;
	}

	public Long getFundNetRiskID() {
		return fundNetRiskID;
	}

	public void setFundNetRiskID(Long fundNetRiskID) {
		this.fundNetRiskID = fundNetRiskID;
	}

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getRiskLevel() {
		return riskLevel;
	}

	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}

	public String getRiskWay() {
		return riskWay;
	}

	public void setRiskWay(String riskWay) {
		this.riskWay = riskWay;
	}

	public String getIsRecovery() {
		return isRecovery;
	}

	public void setIsRecovery(String isRecovery) {
		this.isRecovery = isRecovery;
	}

	public BigDecimal getLowerUnitNet() {
		return lowerUnitNet;
	}

	public void setLowerUnitNet(BigDecimal lowerUnitNet) {
		this.lowerUnitNet = lowerUnitNet;
	}

	public BigDecimal getUpperUnitNet() {
		return upperUnitNet;
	}

	public void setUpperUnitNet(BigDecimal upperUnitNet) {
		this.upperUnitNet = upperUnitNet;
	}

	public BigDecimal getMarginRatio() {
		return marginRatio;
	}

	public void setMarginRatio(BigDecimal marginRatio) {
		this.marginRatio = marginRatio;
	}

	public BigDecimal getNetMarginRatio() {
		return netMarginRatio;
	}

	public void setNetMarginRatio(BigDecimal netMarginRatio) {
		this.netMarginRatio = netMarginRatio;
	}

	public BigDecimal getSingleMarginRatio() {
		return singleMarginRatio;
	}

	public void setSingleMarginRatio(BigDecimal singleMarginRatio) {
		this.singleMarginRatio = singleMarginRatio;
	}

	public BigDecimal getProductGroupMarginRatio() {
		return productGroupMarginRatio;
	}

	public void setProductGroupMarginRatio(BigDecimal productGroupMarginRatio) {
		this.productGroupMarginRatio = productGroupMarginRatio;
	}

	public String getProductGroupID() {
		return productGroupID;
	}

	public void setProductGroupID(String productGroupID) {
		this.productGroupID = productGroupID;
	}

	public BigDecimal getPositionCostRatio() {
		return positionCostRatio;
	}

	public void setPositionCostRatio(BigDecimal positionCostRatio) {
		this.positionCostRatio = positionCostRatio;
	}

	public BigDecimal getNetPosCostRatio() {
		return netPosCostRatio;
	}

	public void setNetPosCostRatio(BigDecimal netPosCostRatio) {
		this.netPosCostRatio = netPosCostRatio;
	}

	public TmpHgNetRiskParam() {
	}

	/**
	 * Parameter types run Long, Long, then nine Strings from fundProductID to isRecovery, then six
	 * BigDecimals from lowerUnitNet to productGroupMarginRatio, then the String productGroupID,
	 * then two BigDecimals. Within each run of one type, swapped arguments compile silently, for
	 * example lowerUnitNet with upperUnitNet or startDate with startTime.
	 */
	public TmpHgNetRiskParam(Long ID, Long fundNetRiskID, String fundProductID, String instClientID, String startDate, String endDate, String startTime, String endTime, String riskLevel, String riskWay, String isRecovery, BigDecimal lowerUnitNet, BigDecimal upperUnitNet, BigDecimal marginRatio, BigDecimal netMarginRatio, BigDecimal singleMarginRatio, BigDecimal productGroupMarginRatio, String productGroupID, BigDecimal positionCostRatio, BigDecimal netPosCostRatio) {
		this.ID = ID;
		this.fundNetRiskID = fundNetRiskID;
		this.fundProductID = fundProductID;
		this.instClientID = instClientID;
		this.startDate = startDate;
		this.endDate = endDate;
		this.startTime = startTime;
		this.endTime = endTime;
		this.riskLevel = riskLevel;
		this.riskWay = riskWay;
		this.isRecovery = isRecovery;
		this.lowerUnitNet = lowerUnitNet;
		this.upperUnitNet = upperUnitNet;
		this.marginRatio = marginRatio;
		this.netMarginRatio = netMarginRatio;
		this.singleMarginRatio = singleMarginRatio;
		this.productGroupMarginRatio = productGroupMarginRatio;
		this.productGroupID = productGroupID;
		this.positionCostRatio = positionCostRatio;
		this.netPosCostRatio = netPosCostRatio;
	}
}
