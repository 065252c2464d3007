/*
 * Holds one unit-net-value risk rule for a fund product or client. It records the date and time
 * window the rule applies in, the lower and upper unit-net bounds, the risk level and response,
 * whether recovery is selected, and four margin ratios. It is a plain object, not a JPA entity and
 * not Serializable, filled either through the all-field constructor or through the no-argument
 * constructor and setters. No method compares, validates or derives anything, so the window and
 * bound values are kept exactly as given.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.math.BigDecimal;

public class RiskUnitNetRiskParam {

    //主键id
    private Long id;
    //MID
    private Long mid;
    //产品ID{机构-基金公司；产品-基金产品ID}/客户
    private String fundProductID;
    //生效开始日期
    private String startDate;
    //生效结束日期
    private String endDate;
    //开始时间
    private String startTime;
    //结束时间
    private String endTime;
    //单位净值下限
    private BigDecimal lowerUnitNet;
    //单位净值上限
    private BigDecimal upperUnitNet;
    // 风险等级{1-低风险；2-中风险；3-高风险}
    private String riskLevel;
    // 应对方式{1-追保金；}
    private String riskWay;
    // 是否选择净值回复{0-否；1-是}
    private String isRecovery;
    // 保证金比例
    private BigDecimal marginRatio;
    // 净值保证金比例
    private BigDecimal netMarginRatio;
    // 单品种保证金比例
    private BigDecimal singleMarginRatio;
    // 品种组合保证金比例
    private BigDecimal productGroupMarginRatio;


    /**
     * Leaves every field null, including the margin ratios.
     */
    public RiskUnitNetRiskParam() {
    }

    /**
     * Arguments follow field order; startDate, endDate, startTime and endTime are four adjacent
     * Strings and the last four are adjacent BigDecimals, so a swapped pair compiles and is stored
     * without complaint.
     */
    public RiskUnitNetRiskParam(Long id, Long mid, String fundProductID, String startDate, String endDate, String startTime, String endTime, BigDecimal lowerUnitNet, BigDecimal upperUnitNet, String riskLevel, String riskWay, String isRecovery, BigDecimal marginRatio, BigDecimal netMarginRatio, BigDecimal singleMarginRatio, BigDecimal productGroupMarginRatio) {
        this.id = id;
        this.mid = mid;
        this.fundProductID = fundProductID;
        this.startDate = startDate;
        this.endDate = endDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.lowerUnitNet = lowerUnitNet;
        this.upperUnitNet = upperUnitNet;
        this.riskLevel = riskLevel;
        this.riskWay = riskWay;
        this.isRecovery = isRecovery;
        this.marginRatio = marginRatio;
        this.netMarginRatio = netMarginRatio;
        this.singleMarginRatio = singleMarginRatio;
        this.productGroupMarginRatio = productGroupMarginRatio;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMid() {
        return mid;
    }

    public void setMid(Long mid) {
        this.mid = mid;
    }

    public String getFundProductID() {
        return fundProductID;
    }

    public void setFundProductID(String fundProductID) {
        this.fundProductID = fundProductID;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * Dates and times are plain strings with no format or length check here, and nothing relates
     * startDate to endDate.
     */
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

    /**
     * BigDecimal is immutable, so handing out the stored instance lets no caller alter this bound.
     */
    public BigDecimal getLowerUnitNet() {
        return lowerUnitNet;
    }

    /**
     * No check keeps lowerUnitNet at or below upperUnitNet; setting lower to 1.2 with upper at 0.8
     * is accepted as is.
     */
    public void setLowerUnitNet(BigDecimal lowerUnitNet) {
        this.lowerUnitNet = lowerUnitNet;
    }

    public BigDecimal getUpperUnitNet() {
        return upperUnitNet;
    }

    public void setUpperUnitNet(BigDecimal upperUnitNet) {
        this.upperUnitNet = upperUnitNet;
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

    /**
     * Accepts any string; the 0/1 values in the field comment are not enforced, and null is
     * allowed.
     */
    public void setIsRecovery(String isRecovery) {
        this.isRecovery = isRecovery;
    }

    public BigDecimal getMarginRatio() {
        return marginRatio;
    }

    /**
     * The four ratios are independent fields; none is computed from another, so each must be set
     * separately.
     */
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
}
