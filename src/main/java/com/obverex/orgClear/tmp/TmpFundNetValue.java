/*
 * Holds one fund instance's net values and margin ratios: the instance id and short name, the fund
 * product, unit and share net values, and total, net and single-product margin ratios, each with
 * its threshold. Every figure is a String, so the code that fills and reads this object handles
 * formatting and parsing. The eleven-argument constructor sets every field except
 * singleMarginRatio, which can be set only through setSingleMarginRatio.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

public class TmpFundNetValue implements Serializable{

    private static final long serialVersionUID = 1L;
    private String instClientID;//实例id
    private String instClientAbbrName; //实例简称
    private String fundProductID;  //fof投资实例对应的FOF集合代码
    private String fundProductName;//所投产品名称
    /**
     * Kept as Strings, so this class never compares a ratio with its threshold or checks that a
     * value parses as a number.
     */
    private String unitNetValue;   //单位净值
    private String fundNetValue;   //份额净值
    private String marginRatioThreshold; //总保证金阈值
    private String marginRatio;     //总保证金率
    private String netMarginRatioThreshold; //净保证金阈值
    private String netMarginRatio;          //净保证金率
    private String singleMarginRatio;       //单品种保证金率
    private String singleMarginRatioThreshold;//单品种保证金率阈值

    /**
     * Leaves all twelve fields null, for setter-based filling.
     */
    public TmpFundNetValue() {
        super();
    }

    /**
     * The parameters follow field order except that singleMarginRatio is skipped:
     * singleMarginRatioThreshold comes straight after netMarginRatio. singleMarginRatio therefore
     * stays null after this constructor until its setter is called. All eleven parameters are
     * Strings, so the compiler cannot catch a swapped pair.
     */
    public TmpFundNetValue(String instClientID, String instClientAbbrName, String fundProductID, String fundProductName, String unitNetValue, String fundNetValue, String marginRatioThreshold, String marginRatio, String netMarginRatioThreshold, String netMarginRatio, String singleMarginRatioThreshold) {
        this.instClientID = instClientID;
        this.instClientAbbrName = instClientAbbrName;
        this.fundProductID = fundProductID;
        this.fundProductName = fundProductName;
        this.unitNetValue = unitNetValue;
        this.fundNetValue = fundNetValue;
        this.marginRatioThreshold = marginRatioThreshold;
        this.marginRatio = marginRatio;
        this.netMarginRatioThreshold = netMarginRatioThreshold;
        this.netMarginRatio = netMarginRatio;
        this.singleMarginRatioThreshold = singleMarginRatioThreshold;
    }

    public String getInstClientID() {
        return instClientID;
    }

    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    public String getInstClientAbbrName() {
        return instClientAbbrName;
    }

    public void setInstClientAbbrName(String instClientAbbrName) {
        this.instClientAbbrName = instClientAbbrName;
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

    public String getUnitNetValue() {
        return unitNetValue;
    }

    public void setUnitNetValue(String unitNetValue) {
        this.unitNetValue = unitNetValue;
    }

    public String getFundNetValue() {
        return fundNetValue;
    }

    public void setFundNetValue(String fundNetValue) {
        this.fundNetValue = fundNetValue;
    }

    public String getMarginRatioThreshold() {
        return marginRatioThreshold;
    }

    public void setMarginRatioThreshold(String marginRatioThreshold) {
        this.marginRatioThreshold = marginRatioThreshold;
    }

    public String getMarginRatio() {
        return marginRatio;
    }

    public void setMarginRatio(String marginRatio) {
        this.marginRatio = marginRatio;
    }

    public String getNetMarginRatioThreshold() {
        return netMarginRatioThreshold;
    }

    public void setNetMarginRatioThreshold(String netMarginRatioThreshold) {
        this.netMarginRatioThreshold = netMarginRatioThreshold;
    }

    public String getNetMarginRatio() {
        return netMarginRatio;
    }

    public void setNetMarginRatio(String netMarginRatio) {
        this.netMarginRatio = netMarginRatio;
    }

    public String getSingleMarginRatioThreshold() {
        return singleMarginRatioThreshold;
    }

    public void setSingleMarginRatioThreshold(String singleMarginRatioThreshold) {
        this.singleMarginRatioThreshold = singleMarginRatioThreshold;
    }

    /**
     * Null unless setSingleMarginRatio was called, because no constructor sets it.
     */
    public String getSingleMarginRatio() {
        return singleMarginRatio;
    }

    public void setSingleMarginRatio(String singleMarginRatio) {
        this.singleMarginRatio = singleMarginRatio;
    }
}
