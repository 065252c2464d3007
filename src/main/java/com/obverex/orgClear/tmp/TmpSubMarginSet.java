/*
 * Carries one margin setting for a sub-account on an exchange, product and instrument, plus a
 * client ID and a trade type. Long margin and short margin each have a BigDecimal rate and a
 * BigDecimal per-lot amount. There is a no-argument constructor and an eight-argument one, and the
 * second does not take instClientID or tradeType, so those two stay null until their setters are
 * called. The class is declared Serializable and offers only plain getters and setters.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 交易保证金表
 * 
 */
public class TmpSubMarginSet implements Serializable {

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
    
    /** 多头保证金，按手金额 */
    private BigDecimal longMarginAmt;
    
    /** 空头保证金，按比例 */
    private BigDecimal shortMarginRate;
    
    /** 空头保证金，按手金额 */
    private BigDecimal shortMarginAmt;

    /**
     * Explicit no-argument constructor; every field starts null.
     */
    public TmpSubMarginSet() {
        super();
    }

    /**
     * Takes four Strings, then four BigDecimals in the order long rate, long amount, short rate,
     * short amount. A call such as new TmpSubMarginSet(sub, exch, prod, inst, r1, a1, r2, a2)
     * leaves getInstClientID() and getTradeType() returning null.
     */
    public TmpSubMarginSet(String subAccountID, String exchID, String productID, String instrumentID, 
            BigDecimal longMarginRate, BigDecimal longMarginAmt, BigDecimal shortMarginRate, BigDecimal shortMarginAmt) {
        super();
        this.subAccountID = subAccountID;
        this.exchID = exchID;
        this.productID = productID;
        this.instrumentID = instrumentID;
        this.longMarginRate = longMarginRate;
        this.longMarginAmt = longMarginAmt;
        this.shortMarginRate = shortMarginRate;
        this.shortMarginAmt = shortMarginAmt;
    }

    public String getInstClientID() {
        return instClientID;
    }

    /**
     * The only way to give instClientID a value, since neither constructor sets it.
     */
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

    /**
     * The only way to give tradeType a value, since neither constructor sets it.
     */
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

}
