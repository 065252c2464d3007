/*
 * Groups a client's charge settings as four rate-and-amount pairs of doubles, named open, offset,
 * ot and strike. It only stores and returns these values, computes no fee, and can be serialized
 * as a whole.
 */
package com.obverex.orgClear.entity.riskstorm.real;

import java.io.Serializable;

public class TmpRiskClientFee implements Serializable{
	private static final long serialVersionUID = 1L;
	private double openFeeRate;
	private double openFeeAmt;
	private double offsetFeeRate;
	private double offsetFeeAmt;
	private double otFeeRate;
	private double otFeeAmt;
	private double strikeFeeRate;
	private double strikeFeeAmt;
	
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
	
	/**
	 * All eight values start at zero.
	 */
	public TmpRiskClientFee() {
		super();
	}
	
	/**
	 * Sets only the open, offset and ot pairs; strikeFeeRate and strikeFeeAmt stay zero. A caller
	 * that needs the strike values must use the eight-argument form or the setters.
	 */
	public TmpRiskClientFee(double openFeeRate, double openFeeAmt, double offsetFeeRate, double offsetFeeAmt,
			double otFeeRate, double otFeeAmt) {
		super();
		this.openFeeRate = openFeeRate;
		this.openFeeAmt = openFeeAmt;
		this.offsetFeeRate = offsetFeeRate;
		this.offsetFeeAmt = offsetFeeAmt;
		this.otFeeRate = otFeeRate;
		this.otFeeAmt = otFeeAmt;
	}
	
	/**
	 * Takes the same six values in the same order, then the strike pair. Every argument is a
	 * double, so a swapped rate and amount still compiles.
	 */
	public TmpRiskClientFee(double openFeeRate, double openFeeAmt, double offsetFeeRate, double offsetFeeAmt,
			double otFeeRate, double otFeeAmt, double strikeFeeRate, double strikeFeeAmt) {
		super();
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
