/*
 * Holds one client fee row keyed by brokerage firm, exchange, client and instrument, with rate and
 * amount pairs for the open, offset and ot fees. Its fields match the investor fee record one for
 * one. Unlike that record, the full constructor writes each value through its setter rather than
 * assigning the field, so any behaviour a setter gains also applies at construction.
 */
package com.obverex.orgClear.entity.riskstorm.real;

import java.io.Serializable;

public class RiskSyncClientFee implements Serializable {

	/**
	 * Kept at 1L so that adding fields stays compatible with previously serialized instances.
	 */
	private static final long serialVersionUID = 1L;
	private String brokerageFirmID;
	private String exchID;
	private String clientID;
	private String instrumentID;

	private double openFeeRate;
	private double openFeeAmt;

	private double offsetFeeRate;
	private double offsetFeeAmt;

	private double otFeeRate;
	private double otFeeAmt;

	/**
	 * Leaves the identity Strings null and every fee figure at 0.0 until the setters are called.
	 */
	public RiskSyncClientFee() {
	}

	/**
	 * The setters are public and not final, so a subclass that overrides one changes what this
	 * constructor stores. Arguments run identity fields first, then open, offset and ot, each as
	 * rate before amount.
	 */
	public RiskSyncClientFee(String brokerageFirmID, String exchID, String clientID, String instrumentID,
			double openFeeRate, double openFeeAmt, double offsetFeeRate, double offsetFeeAmt, double otFeeRate,
			double otFeeAmt) {
		setBrokerageFirmID(brokerageFirmID);
		setExchID(exchID);
		setClientID(clientID);
		setInstrumentID(instrumentID);

		setOpenFeeRate(openFeeRate);
		setOpenFeeAmt(openFeeAmt);

		setOffsetFeeRate(offsetFeeRate);
		setOffsetFeeAmt(offsetFeeAmt);
		
		setOtFeeRate(otFeeRate);
		setOtFeeAmt(otFeeAmt);		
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
	
}
