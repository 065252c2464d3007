/*
 * Holds one default margin setting, keyed by client, exchange, product and trade type, with long,
 * short and lock margin figures and a maintenance rate. Each member is a plain field with a getter
 * and setter, and no method reads another field. Nothing is computed, checked or kept consistent
 * here: callers store whatever they load and read it back unchanged.
 */
package com.obverex.orgClear.entity.riskstorm.real;

import java.io.Serializable;

public class RiskDefaultMarginSet implements Serializable {

	/**
	 * Fixed at 1L, so default Java serialization still accepts copies written before fields were
	 * added. Changing the value makes those older copies fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String instClientID;
	private String exchID;
	private String productID;
	private String tradeType;

	/**
	 * Each side carries a rate and an amount as separate doubles, and neither is derived from the
	 * other. An unset field stays at 0.0, so a zero cannot be told apart from a value that was
	 * never supplied.
	 */
	private double longMarginRate;

	private double longMarginAmt;
	private double shortMarginRate;
	private double shortMarginAmt;
	/**
	 * Kept as a String and never interpreted here, so whatever flag values the loading code uses
	 * pass through as they are.
	 */
	private String isLockMargin;
	private double lockMarginRate;
	private double lockMarginAmt;
	private double maintMarginRate;
	
	/**
	 * String forms of the long and short rates, stored apart from the doubles. Setting one does
	 * not update the other, so both have to be set if they are to agree.
	 */
	private String longMarginRateStr;
	private String shortMarginRateStr;

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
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

	public double getLongMarginRate() {
		return longMarginRate;
	}

	public void setLongMarginRate(double longMarginRate) {
		this.longMarginRate = longMarginRate;
	}

	public double getLongMarginAmt() {
		return longMarginAmt;
	}

	public void setLongMarginAmt(double longMarginAmt) {
		this.longMarginAmt = longMarginAmt;
	}

	public double getShortMarginRate() {
		return shortMarginRate;
	}

	public void setShortMarginRate(double shortMarginRate) {
		this.shortMarginRate = shortMarginRate;
	}

	public double getShortMarginAmt() {
		return shortMarginAmt;
	}

	public void setShortMarginAmt(double shortMarginAmt) {
		this.shortMarginAmt = shortMarginAmt;
	}

	public String getIsLockMargin() {
		return isLockMargin;
	}

	public void setIsLockMargin(String isLockMargin) {
		this.isLockMargin = isLockMargin;
	}

	public double getLockMarginRate() {
		return lockMarginRate;
	}

	public void setLockMarginRate(double lockMarginRate) {
		this.lockMarginRate = lockMarginRate;
	}

	public double getLockMarginAmt() {
		return lockMarginAmt;
	}

	public void setLockMarginAmt(double lockMarginAmt) {
		this.lockMarginAmt = lockMarginAmt;
	}

	public double getMaintMarginRate() {
		return maintMarginRate;
	}

	public void setMaintMarginRate(double maintMarginRate) {
		this.maintMarginRate = maintMarginRate;
	}

	public String getLongMarginRateStr() {
		return longMarginRateStr;
	}

	public void setLongMarginRateStr(String longMarginRateStr) {
		this.longMarginRateStr = longMarginRateStr;
	}

	public String getShortMarginRateStr() {
		return shortMarginRateStr;
	}

	public void setShortMarginRateStr(String shortMarginRateStr) {
		this.shortMarginRateStr = shortMarginRateStr;
	}

}
