/*
 * Holds one client margin row keyed by brokerage firm, exchange, client and instrument, with long
 * and short rate and amount pairs and a hedge flag. The full constructor fills every field through
 * its public setter. The empty constructor leaves Strings null and numbers at 0.0, and nothing is
 * computed or validated.
 */
package com.obverex.orgClear.entity.riskstorm.real;

import java.io.Serializable;

public class RiskSyncClientMargin implements Serializable {

	private static final long serialVersionUID = 1L;
	private String brokerageFirmID;
	private String exchID;
	private String clientID;
	private String instrumentID;

	/**
	 * The rate and amount for each side are stored independently, and the class never derives one
	 * from the other.
	 */
	private double longMarginRate;
	private double longMarginAmt;

	private double shortMarginRate;
	private double shortMarginAmt;

	/**
	 * A String passed through unchanged. It is the last constructor argument here, unlike the
	 * investor margin record, which takes it before the margin figures.
	 */
	private String hedgeFlag;

	public RiskSyncClientMargin() {
	}

	/**
	 * Each argument goes through an overridable setter, so a subclass's setter runs during
	 * construction, before that subclass's own fields are initialised.
	 */
	public RiskSyncClientMargin(String brokerageFirmID, String exchID, String clientID, String instrumentID,
			double longMarginRate, double longMarginAmt, double shortMarginRate, double shortMarginAmt,
			String hedgeFlag) {
		setBrokerageFirmID(brokerageFirmID);
		setExchID(exchID);
		setClientID(clientID);
		setInstrumentID(instrumentID);

		setLongMarginRate(longMarginRate);
		setLongMarginAmt(longMarginAmt);

		setShortMarginRate(shortMarginRate);
		setShortMarginAmt(shortMarginAmt);

		setHedgeFlag(hedgeFlag);
	}

	public String getBrokerageFirmID() {
		return brokerageFirmID;
	}

	public void setBrokerageFirmID(String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getClientID() {
		return clientID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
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

	public String getHedgeFlag() {
		return hedgeFlag;
	}

	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}

}
