/*
 * Holds one margin setting for an account, exchange, product and trade type, plus a record id.
 * Each of the long and short sides has a rate and a fixed amount. The class is built only through
 * its 10-argument constructor, which routes every value through the setters. The two rate string
 * fields lie outside that constructor and stay null until set.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

public class TmpSubProductMarginSet implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so the constructor accepts null for it and getId may return null.
     */
    private Long id;

    private String subAccountID;//内部资金账号
    private String subAccountName;//资金账号名称
    private String exchID; //交易所ID
    private String productID; //品种ID
    private String tradeType; //产品类型
    /**
     * Each side has both a rate and a fixed amount. This class does not combine them, so the code
     * that reads the row decides how they apply.
     */
    private BigDecimal longMarginRate; //多头保证金比例
    private BigDecimal longMarginAmt; //多头保证金固定金额
    private BigDecimal shortMarginRate; //空头保证金比例
    private BigDecimal shortMarginAmt; //空头保证金固定金额

    /**
     * String companions to the two rates. Neither is set by the constructor, and setting a rate
     * does not update them.
     */
    private String shortMarginRateStr;
    private String longMarginRateStr;

    /**
     * This is the only constructor, so no empty instance can be created without passing all ten
     * values. Java serialization still restores objects, because it calls the no-argument
     * constructor of Object, the first non-serializable superclass.
     */
    public TmpSubProductMarginSet(Long id,String subAccountID, String subAccountName, String exchID, String productID,
                                  String tradeType, BigDecimal longMarginRate, BigDecimal longMarginAmt, BigDecimal shortMarginRate,
                                  BigDecimal shortMarginAmt) {
        setId(id);
        setSubAccountID(subAccountID);
        setSubAccountName(subAccountName);
        setExchID(exchID);
        setProductID(productID);
        setTradeType(tradeType);
        setLongMarginRate(longMarginRate);
        setLongMarginAmt(longMarginAmt);
        setShortMarginRate(shortMarginRate);
        setShortMarginAmt(shortMarginAmt);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSubAccountID() {
        return subAccountID;
    }

    public void setSubAccountID(String subAccountID) {
        this.subAccountID = subAccountID;
    }

    public String getSubAccountName() {
        return subAccountName;
    }

    public void setSubAccountName(String subAccountName) {
        this.subAccountName = subAccountName;
    }

    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public BigDecimal getLongMarginRate() {
        return longMarginRate;
    }

    public void setLongMarginRate(BigDecimal longMarginRate) {
        this.longMarginRate = longMarginRate;
    }

    public BigDecimal getLongMarginAmt() {
        return longMarginAmt;
    }

    public void setLongMarginAmt(BigDecimal longMarginAmt) {
        this.longMarginAmt = longMarginAmt;
    }

    public BigDecimal getShortMarginRate() {
        return shortMarginRate;
    }

    public void setShortMarginRate(BigDecimal shortMarginRate) {
        this.shortMarginRate = shortMarginRate;
    }

    public BigDecimal getShortMarginAmt() {
        return shortMarginAmt;
    }

    public void setShortMarginAmt(BigDecimal shortMarginAmt) {
        this.shortMarginAmt = shortMarginAmt;
    }

    public String getShortMarginRateStr() {
        return shortMarginRateStr;
    }

    public void setShortMarginRateStr(String shortMarginRateStr) {
        this.shortMarginRateStr = shortMarginRateStr;
    }

    public String getLongMarginRateStr() {
        return longMarginRateStr;
    }

    public void setLongMarginRateStr(String longMarginRateStr) {
        this.longMarginRateStr = longMarginRateStr;
    }
}
