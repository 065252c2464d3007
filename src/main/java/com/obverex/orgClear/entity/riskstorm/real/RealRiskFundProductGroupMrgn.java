/*
 * Holds one margin-group snapshot for a fund product on an exchange. It keeps identifying strings,
 * a map of group codes with a default group ID, and separate double totals for overall, monitored
 * and combined margin use split into long, short and net. It also keeps position values and fund
 * net values. It has no logic: values come in through the full constructor or the setters and go
 * out through the getters. Any consistency between totals, such as the long and short parts
 * against the overall figure, is up to whoever fills the object.
 */
package com.obverex.orgClear.entity.riskstorm.real;

import java.util.HashMap;

/**
 * 功能：保证金组保证金占用情况
 *
 */

public class RealRiskFundProductGroupMrgn {
    /**
     * 机构号
     */
    private String brokerID;
    /**
     * 产品ID
     */
    private String fundProductID;
    /**
     * 交易所号
     */
    private String exchangeID;
    /**
     * 保证金组
     */
    private String groupID;

    /**
     * 保证金组编码
     */
    private HashMap<String, String> groupCodes;
    /**
     * 默认保证金组
     */
    private String defaultGroupID;
    /**
     * 总占用
     */
    private double usedMargin;
    /**
     * 总多头占用
     */
    private double longusedMargin;
    /**
     * 总空头占用
     */
    private double shortusedMargin;
    /**
     * 总净头占用
     */
    private double netusedMargin;
    /**
     * 监控占用
     */
    private double bigusedMargin;
    /**
     * 监控多头占用
     */
    private double biglongusedMargin;
    /**
     * 监控空头占用
     */
    private double bigshortusedMargin;
    /**
     * 监控净头占用
     */
    private double bignetusedMargin;
    /**
     * 总市值
     */
    private double positionValue;
    /**
     * 总多市值
     */
    private double longpositionValue;
    /**
     * 总空市值
     */
    private double shortpositionValue;
    /**
     * 总净市值
     */
    private double netpositionValue;
    /**
     * 组合占用
     */
    private double combUsedMargin;
    /**
     * 监控组合占用
     */
    private double combBigusedMargin;
    /**
     * 基金净值
     */
    private double fundNetValue;

    /**
     * 单位净值
     */
    private double fundUnitNetValue;


    /**
     * Leaves every String and the group-code map null and every double at 0.0, so a caller using
     * this form must call the setters before reading values that matter.
     */
    public RealRiskFundProductGroupMrgn(){

    }

    /**
     * Takes 21 values by position, in an order that differs from the field declarations.
     * fundNetValue comes right after the four overall margins, netpositionValue comes before the
     * long and short position values, and the monitored margins follow those. All 15 numbers are
     * doubles, so a misplaced argument still compiles, and callers must match this exact sequence.
     * fundUnitNetValue is not a parameter and stays 0.0 until setFundUnitNetValue is called.
     */
    public RealRiskFundProductGroupMrgn(String brokerID, String fundProductID, String exchangeID, String groupID, HashMap<String, String> groupCodes, String defaultGroupID,
                                        double usedMargin, double longusedMargin, double shortusedMargin, double netusedMargin, double fundNetValue, double positionValue,
                                        double netpositionValue,
                                        double longpositionValue, double shortpositionValue, double bigusedMargin, double biglongusedMargin, double bigshortusedMargin,
                                        double bignetusedMargin, double combUsedMargin, double combBigusedMargin) {
        this.brokerID = brokerID;
        this.fundProductID = fundProductID;
        this.exchangeID = exchangeID;
        this.groupID = groupID;
        // Stores the caller's map itself rather than a copy, so entries added or removed through
        // either reference are seen by both.
        this.groupCodes = groupCodes;
        this.defaultGroupID = defaultGroupID;
        this.usedMargin = usedMargin;
        this.longusedMargin = longusedMargin;
        this.shortusedMargin = shortusedMargin;
        this.netusedMargin = netusedMargin;
        this.fundNetValue = fundNetValue;
        this.positionValue = positionValue;
        this.netpositionValue = netpositionValue;
        this.longpositionValue = longpositionValue;
        this.shortpositionValue = shortpositionValue;
        this.bigusedMargin = bigusedMargin;
        this.biglongusedMargin = biglongusedMargin;
        this.bigshortusedMargin = bigshortusedMargin;
        this.bignetusedMargin = bignetusedMargin;
        this.combUsedMargin = combUsedMargin;
        this.combBigusedMargin = combBigusedMargin;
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

    public String getExchangeID() {
        return exchangeID;
    }

    public void setExchangeID(String exchangeID) {
        this.exchangeID = exchangeID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public double getUsedMargin() {
        return usedMargin;
    }

    public void setUsedMargin(double usedMargin) {
        this.usedMargin = usedMargin;
    }

    public double getLongusedMargin() {
        return longusedMargin;
    }

    public void setLongusedMargin(double longusedMargin) {
        this.longusedMargin = longusedMargin;
    }

    public double getShortusedMargin() {
        return shortusedMargin;
    }

    public void setShortusedMargin(double shortusedMargin) {
        this.shortusedMargin = shortusedMargin;
    }

    public double getNetusedMargin() {
        return netusedMargin;
    }

    public void setNetusedMargin(double netusedMargin) {
        this.netusedMargin = netusedMargin;
    }

    /**
     * Overall and monitored (big-prefixed) margin figures are independent fields; setting one
     * never updates the other or the long, short and net parts.
     */
    public double getBigusedMargin() {
        return bigusedMargin;
    }

    public void setBigusedMargin(double bigusedMargin) {
        this.bigusedMargin = bigusedMargin;
    }

    public double getBiglongusedMargin() {
        return biglongusedMargin;
    }

    public void setBiglongusedMargin(double biglongusedMargin) {
        this.biglongusedMargin = biglongusedMargin;
    }

    public double getBigshortusedMargin() {
        return bigshortusedMargin;
    }

    public void setBigshortusedMargin(double bigshortusedMargin) {
        this.bigshortusedMargin = bigshortusedMargin;
    }

    public double getBignetusedMargin() {
        return bignetusedMargin;
    }

    public void setBignetusedMargin(double bignetusedMargin) {
        this.bignetusedMargin = bignetusedMargin;
    }

    public double getFundNetValue() {
        return fundNetValue;
    }

    public void setFundNetValue(double fundNetValue) {
        this.fundNetValue = fundNetValue;
    }

    public double getFundUnitNetValue() {
        return fundUnitNetValue;
    }

    /**
     * Only this setter fills the unit net value; neither constructor assigns it.
     */
    public void setFundUnitNetValue(double fundUnitNetValue) {
        this.fundUnitNetValue = fundUnitNetValue;
    }

    public double getPositionValue() {
        return positionValue;
    }

    public void setPositionValue(double positionValue) {
        this.positionValue = positionValue;
    }

    public double getNetpositionValue() {
        return netpositionValue;
    }

    public void setNetpositionValue(double netpositionValue) {
        this.netpositionValue = netpositionValue;
    }

    public double getLongpositionValue() {
        return longpositionValue;
    }

    public void setLongpositionValue(double longpositionValue) {
        this.longpositionValue = longpositionValue;
    }

    public double getShortpositionValue() {
        return shortpositionValue;
    }

    public void setShortpositionValue(double shortpositionValue) {
        this.shortpositionValue = shortpositionValue;
    }

    /**
     * Returns the same map instance held in the field. It is null on objects built with the
     * no-argument constructor until setGroupCodes runs, and changes made through the result change
     * this object's state.
     */
    public HashMap<String, String> getGroupCodes() {
        return groupCodes;
    }

    /**
     * Replaces the reference outright; entries of the previous map are not carried into the new
     * one.
     */
    public void setGroupCodes(HashMap<String, String> groupCodes) {
        this.groupCodes = groupCodes;
    }

    /**
     * defaultGroupID and groupID are separate fields; no code here derives one from the other or
     * from groupCodes.
     */
    public String getDefaultGroupID() {
        return defaultGroupID;
    }

    public void setDefaultGroupID(String defaultGroupID) {
        this.defaultGroupID = defaultGroupID;
    }

    /**
     * Combined-margin values are kept apart from the overall totals; nothing here adds them into
     * usedMargin.
     */
    public double getCombUsedMargin() {
        return combUsedMargin;
    }

    public void setCombUsedMargin(double combUsedMargin) {
        this.combUsedMargin = combUsedMargin;
    }

    public double getCombBigusedMargin() {
        return combBigusedMargin;
    }

    public void setCombBigusedMargin(double combBigusedMargin) {
        this.combBigusedMargin = combBigusedMargin;
    }

}
