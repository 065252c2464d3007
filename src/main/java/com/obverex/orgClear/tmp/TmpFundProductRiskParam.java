/*
 * Carries fund product risk parameters: two optional Long ids, a fund product id and short name,
 * start and end dates and times, a product id, an instance client id and a type. No constructor is
 * declared, so every field starts null and callers fill only what they need through the setters.
 * Dates and times are plain Strings, and nothing here checks their format or that start comes
 * before end.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

public class TmpFundProductRiskParam implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * A boxed Long, so null tells an absent id apart from zero; the same holds for delivRiskID.
     */
    private Long fundNetRiskID;        //净值
    private String fundProductID;         //基金代码
    private String shortProductName;     //基金简称
    private String startDate;        //开始日期
    private String endDate;          //结束日期
    private String startTime;        //开始时间
    private String endTime;          //结束时间
    private Long delivRiskID;         //临近交割
    private String productID;             //品种代码
    /**
     * Has no comment of its own; only its getter and setter touch it.
     */
    private String instClientID;
    private String type;             //类型

    public String getFundProductID() {
        return fundProductID;
    }

    public void setFundProductID(String fundProductID) {
        this.fundProductID = fundProductID;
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

    public Long getFundNetRiskID() {
        return fundNetRiskID;
    }

    public void setFundNetRiskID(Long fundNetRiskID) {
        this.fundNetRiskID = fundNetRiskID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public Long getDelivRiskID() {
        return delivRiskID;
    }

    public void setDelivRiskID(Long delivRiskID) {
        this.delivRiskID = delivRiskID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShortProductName() {
        return shortProductName;
    }

    public void setShortProductName(String shortProductName) {
        this.shortProductName = shortProductName;
    }

    public String getInstClientID() {
        return instClientID;
    }

    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }
}
