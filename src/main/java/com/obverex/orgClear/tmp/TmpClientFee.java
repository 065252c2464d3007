/*
 * Holds a client's fee settings as three rate-and-amount pairs, named open, offset and ot, each
 * value a boxed Double. The class only stores values; it is filled through the six-argument
 * constructor or the setters.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

public class TmpClientFee implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * As boxed Doubles these values can be null, and unboxing an unset one throws
	 * NullPointerException. Double arithmetic is binary floating point, so for example 0.1 + 0.2
	 * gives 0.30000000000000004.
	 */
	private Double openFeeRate;
	private Double openFeeAmt;
	private Double offsetFeeRate;
	private Double offsetFeeAmt;
	private Double otFeeRate;
	private Double otFeeAmt;
	
	public Double getOpenFeeRate() {
		return openFeeRate;
	}
	public void setOpenFeeRate(Double openFeeRate) {
		this.openFeeRate = openFeeRate;
	}
	public Double getOpenFeeAmt() {
		return openFeeAmt;
	}
	public void setOpenFeeAmt(Double openFeeAmt) {
		this.openFeeAmt = openFeeAmt;
	}
	public Double getOffsetFeeRate() {
		return offsetFeeRate;
	}
	public void setOffsetFeeRate(Double offsetFeeRate) {
		this.offsetFeeRate = offsetFeeRate;
	}
	public Double getOffsetFeeAmt() {
		return offsetFeeAmt;
	}
	public void setOffsetFeeAmt(Double offsetFeeAmt) {
		this.offsetFeeAmt = offsetFeeAmt; 
	}
	
	public Double getOtFeeRate() {
		return otFeeRate;
	}
	public void setOtFeeRate(Double otFeeRate) {
		this.otFeeRate = otFeeRate;
	}
	public Double getOtFeeAmt() {
		return otFeeAmt;
	}
	public void setOtFeeAmt(Double otFeeAmt) {
		this.otFeeAmt = otFeeAmt;
	}
	public TmpClientFee() {
		super();
	}
	/**
	 * The six Double parameters go rate then amount for each pair, in the order open, offset, ot.
	 * Swapping two of them still compiles.
	 */
	public TmpClientFee(Double openFeeRate, Double openFeeAmt,
			Double offsetFeeRate, Double offsetFeeAmt, Double otFeeRate,
			Double otFeeAmt) {
		super();
		this.openFeeRate = openFeeRate;
		this.openFeeAmt = openFeeAmt;
		this.offsetFeeRate = offsetFeeRate;
		this.offsetFeeAmt = offsetFeeAmt;
		this.otFeeRate = otFeeRate;
		this.otFeeAmt = otFeeAmt;
	}
	
	
}
