/*
 * Holds one margin setting for a client's sub-account on one exchange, product, instrument and
 * trade type. The long side and the short side each have a BigDecimal rate, a String copy of the
 * rate and a BigDecimal per-lot amount. A no-argument constructor supports filling an instance
 * through setters. A full constructor takes the six identifying strings and the four BigDecimal
 * values but not the String rate fields, which only their setters set. The class does not
 * implement Serializable.
 */
package com.obverex.orgClear.tmp;

import java.math.BigDecimal;

/**
 * 交易保证金表
 * 
 *
 */
public class TmpSubMargin {
	
    /** 客户 */
    private String instClientID;
    
    /** 交易子账号 */
    private String subAccountID;
    
    /** 交易所代码 */
    private String exchID;
    
    /** 品种代码 */
    private String productID;
    
    /** 合约代码 */
    private String instrumentID;
    
    /** 交易类型 */
    private String tradeType;
    
    /** 多头保证金，按比例 */
    private BigDecimal longMarginRate;
    
    /** 多头保证金，按比例 */
    private String longMarginRateStr;
    
    /** 多头保证金，按手金额 */
    private BigDecimal longMarginAmt;
    
    /** 空头保证金，按比例 */
    private BigDecimal shortMarginRate;
    
    /** 空头保证金，按比例 */
    private String shortMarginRateStr;
    
    /** 空头保证金，按手金额 */
    private BigDecimal shortMarginAmt;

    
    /**
     * Leaves every field null.
     */
    public TmpSubMargin() {
    }
    
    /**
     * After the six Strings, the BigDecimals come as long rate, long amount, short rate, short
     * amount. They share one type, so passing (longMarginAmt, longMarginRate) compiles and stores
     * the amount as the rate. Assignments are direct rather than through setters, and
     * longMarginRateStr and shortMarginRateStr stay null.
     */
    public TmpSubMargin(String instClientID, String subAccountID, String exchID, String productID,
            String instrumentID, String tradeType, BigDecimal longMarginRate, BigDecimal longMarginAmt, 
            BigDecimal shortMarginRate, BigDecimal shortMarginAmt) {
        super();
        this.instClientID = instClientID;
        this.subAccountID = subAccountID;
        this.exchID = exchID;
        this.productID = productID;
        this.instrumentID = instrumentID;
        this.tradeType = tradeType;
        this.longMarginRate = longMarginRate;
        this.longMarginAmt = longMarginAmt;
        this.shortMarginRate = shortMarginRate;
        this.shortMarginAmt = shortMarginAmt;
    }

    public String getInstClientID() {
        return instClientID;
    }

    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    public String getSubAccountID() {
        return subAccountID;
    }

    public void setSubAccountID(String subAccountID) {
        this.subAccountID = subAccountID;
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

    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * Returns the stored BigDecimal itself; it is null if neither the full constructor nor the
     * setter supplied one.
     */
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

    /**
     * Kept apart from longMarginRate: setting either one leaves the other unchanged.
     */
    public String getLongMarginRateStr() {
        return longMarginRateStr;
    }

    public void setLongMarginRateStr(String longMarginRateStr) {
        this.longMarginRateStr = longMarginRateStr;
    }

    /**
     * Like the long side, returns null unless setShortMarginRateStr was called.
     */
    public String getShortMarginRateStr() {
        return shortMarginRateStr;
    }

    public void setShortMarginRateStr(String shortMarginRateStr) {
        this.shortMarginRateStr = shortMarginRateStr;
    }
    
}
