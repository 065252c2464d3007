/*
 * Carries one client's option fee schedule for an instrument on an exchange under a brokerage
 * firm. It holds a rate and an amount for each of the open, offset, ot and strike fees. The full
 * constructor copies each argument straight into its field, and the accessors do the same, so
 * nothing is derived or validated. The empty constructor leaves all four fee pairs at 0.0 for
 * setter-based filling.
 */
package com.obverex.orgClear.entity.riskstorm.real;

import java.io.Serializable;

public class RiskSClientOptionFee implements Serializable {

	private static final long serialVersionUID = 1L;
	private String brokerageFirmID;
	private String exchID;
	private String clientID;
	private String instrumentID;

	/**
	 * Each fee kind keeps a rate and a flat amount side by side. The class never combines them, so
	 * how they add up is left to whatever code reads them.
	 */
	private double openFeeRate;
	private double openFeeAmt;
	
	private double offsetFeeRate;
	private double offsetFeeAmt;
	
	private double otFeeRate;
	private double otFeeAmt;
	
	/**
	 * This strike pair is what sets the record apart from the plain investor fee record, which
	 * stops at the ot pair.
	 */
	private double strikeFeeRate;
	private double strikeFeeAmt;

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

	public double getStrikeFeeRate() {
		return strikeFeeRate;
	}

	public void setStrikeFeeRate(double strikeFeeRate) {
		this.strikeFeeRate = strikeFeeRate;
	}

	public double getStrikeFeeAmt() {
		return strikeFeeAmt;
	}

	public void setStrikeFeeAmt(double strikeFeeAmt) {
		this.strikeFeeAmt = strikeFeeAmt;
	}

	public RiskSClientOptionFee() {
	};
	
	/**
	 * Takes eight doubles in field order: open, offset, ot and strike, each as rate then amount.
	 * They all share one type, so swapped arguments still compile and silently land in the wrong
	 * fields.
	 */
	public RiskSClientOptionFee(String brokerageFirmID, String exchID, String clientID, 
			String instrumentID, double openFeeRate, double openFeeAmt, double offsetFeeRate,
			double offsetFeeAmt, double otFeeRate, double otFeeAmt, double strikeFeeRate,
			double strikeFeeAmt) {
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
		this.strikeFeeRate = strikeFeeRate;
		this.strikeFeeAmt = strikeFeeAmt;
	}
}
