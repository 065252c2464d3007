/*
 * Holds one fee row for a client and instrument on an exchange under a brokerage firm, with rate
 * and amount pairs for the open, offset and ot fees. Fields are filled either through setters
 * after the empty constructor or all at once through the full constructor. The full constructor
 * assigns each field directly, and no value is checked or derived.
 */
package com.obverex.orgClear.entity.riskstorm.real;

import java.io.Serializable;

public class RiskSInvestorFee implements Serializable {

	/**
	 * Left at 1L so that compatible field additions do not break reading older serialized copies.
	 */
	private static final long serialVersionUID = 1L;
	private String brokerageFirmID;
	private String exchID;
	private String clientID;
	private String instrumentID;

	/**
	 * Each rate and amount is an independent double, and any that is never set reads 0.0.
	 */
	private double openFeeRate;
	private double openFeeAmt;

	private double offsetFeeRate;
	private double offsetFeeAmt;

	private double otFeeRate;
	private double otFeeAmt;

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

	public double getOpenFeeRate() {
		return openFeeRate;
	}

	public void setOpenFeeRate(double openFeeRate) {
		this.openFeeRate = openFeeRate;
	}

	public double getOpenFeeAmt() {
		return openFeeAmt;
	}

	public void setOpenFeeAmt(double openFeeAmt) {
		this.openFeeAmt = openFeeAmt;
	}

	public double getOffsetFeeRate() {
		return offsetFeeRate;
	}

	public void setOffsetFeeRate(double offsetFeeRate) {
		this.offsetFeeRate = offsetFeeRate;
	}

	public double getOffsetFeeAmt() {
		return offsetFeeAmt;
	}

	public void setOffsetFeeAmt(double offsetFeeAmt) {
		this.offsetFeeAmt = offsetFeeAmt;
	}

	public double getOtFeeRate() {
		return otFeeRate;
	}

	public void setOtFeeRate(double otFeeRate) {
		this.otFeeRate = otFeeRate;
	}

	public double getOtFeeAmt() {
		return otFeeAmt;
	}

	public void setOtFeeAmt(double otFeeAmt) {
		this.otFeeAmt = otFeeAmt;
	}

	public RiskSInvestorFee() {

	};

	/**
	 * Arguments start with the four identity Strings, then open, offset and ot, each as rate
	 * followed by amount. The six doubles share a type, so a swap is not caught at compile time.
	 */
	public RiskSInvestorFee(String brokerageFirmID, String exchID, String clientID, String instrumentID,
			double openFeeRate, double openFeeAmt, double offsetFeeRate, double offsetFeeAmt, double otFeeRate,
			double otFeeAmt) {
		this.brokerageFirmID = brokerageFirmID;
		this.exchID = exchID;
		this.clientID = clientID;
		this.instrumentID = instrumentID;
		this.openFeeRate = openFeeRate;
		this.openFeeAmt = openFeeAmt;
		this.offsetFeeRate = offsetFeeRate;
		this.offsetFeeAmt = offsetFeeAmt;
		this.otFeeRate = otFeeRate;
		this.otFeeAmt = otFeeAmt;
	}
}
