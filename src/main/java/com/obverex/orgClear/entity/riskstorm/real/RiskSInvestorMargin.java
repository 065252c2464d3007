/*
 * Holds one margin setting for an investor and instrument on an exchange under a broker, split by
 * hedge flag. It keeps a rate and an amount for each of the long and short sides. The full
 * constructor assigns every field directly, and the getters return what was stored.
 */
package com.obverex.orgClear.entity.riskstorm.real;

import java.io.Serializable;

public class RiskSInvestorMargin implements Serializable {

	private static final long serialVersionUID = 1L;
	private String brokerID;
	private String exchID;
	private String investorID;
	private String instrumentID;
	/**
	 * Kept as a String and not interpreted here. Nothing in the class ties its value to the margin
	 * figures.
	 */
	private String hedgeFlag;
	private double longMarginRate;
	private double longMarginAmt;
	private double shortMarginRate;
	private double shortMarginAmt;

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getInvestorID() {
		return investorID;
	}

	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getHedgeFlag() {
		return hedgeFlag;
	}

	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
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

	public RiskSInvestorMargin() {

	}

	/**
	 * hedgeFlag comes before the four doubles, which follow in the order long rate, long amount,
	 * short rate, short amount. The client margin record with setter-based construction takes the
	 * same values but puts hedgeFlag last, so positional calls are not interchangeable.
	 */
	public RiskSInvestorMargin(String brokerID, String exchID, String investorID, String instrumentID, String hedgeFlag,
			double longMarginRate, double longMarginAmt, double shortMarginRate, double shortMarginAmt) {
		this.brokerID = brokerID;
		this.exchID = exchID;
		this.investorID = investorID;
		this.instrumentID = instrumentID;
		this.hedgeFlag = hedgeFlag;
		this.longMarginRate = longMarginRate;
		this.longMarginAmt = longMarginAmt;
		this.shortMarginRate = shortMarginRate;
		this.shortMarginAmt = shortMarginAmt;
	}
}
