/*
 * Describes a margin setting for one named sub-account on an exchange, product, instrument and
 * trade type. The long side and the short side each have a BigDecimal rate, a BigDecimal per-lot
 * amount and a String form of the rate. The only constructor takes the identifying fields and the
 * four BigDecimal values and routes each one through its setter. The two String rate fields are
 * left null and are filled only by their setters. Instances are serializable under a fixed version
 * number, and there is no no-argument constructor.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

public class TmpSubInstrumentMarginSet implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Boxed Long, so null is a valid id here.
	 */
	private Long id;
	
    private String subAccountID;
    
    private String subAccountName;
    
    private String exchID;
    
    private String productID;
    
    private String instrumentID;
    
    private String tradeType;
    
    private BigDecimal longMarginRate;
    
    private BigDecimal longMarginAmt;
    
    private BigDecimal shortMarginRate;
    
    private BigDecimal shortMarginAmt;
    
    private String shortMarginRateStr;
    
    private String longMarginRateStr;

	/**
	 * The four trailing BigDecimal arguments run long rate, long amount, short rate, short amount;
	 * swapping any two still compiles. Every assignment goes through a setter, so an overriding
	 * setter in a subclass runs during construction.
	 */
	public TmpSubInstrumentMarginSet(Long id, String subAccountID, String subAccountName, String exchID,
			String productID, String instrumentID, String tradeType, BigDecimal longMarginRate,
			BigDecimal longMarginAmt, BigDecimal shortMarginRate, BigDecimal shortMarginAmt) {
		super();
		this.setId(id);
		this.setSubAccountID(subAccountID);
		this.setSubAccountName(subAccountName);
		this.setExchID(exchID);
		this.setProductID(productID);
		this.setInstrumentID(instrumentID);
		this.setTradeType(tradeType);
		this.setLongMarginRate(longMarginRate);
		this.setLongMarginAmt(longMarginAmt);
		this.setShortMarginRate(shortMarginRate);
		this.setShortMarginAmt(shortMarginAmt);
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
	 * The constructor does not set this field, so it returns null until setShortMarginRateStr is
	 * called, whatever shortMarginRate holds.
	 */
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
