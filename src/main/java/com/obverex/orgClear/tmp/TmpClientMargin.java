/*
 * Holds a client's margin settings as four BigDecimal values: a rate and an amount for the long
 * side and for the short side. It only stores them; callers fill it through the four-argument
 * constructor or the setters.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

public class TmpClientMargin implements Serializable{
	private static final long serialVersionUID = 1L;
		
	private BigDecimal longMarginRate;
	private BigDecimal longMarginAmt;
	private BigDecimal shortMarginRate;
	private BigDecimal shortMarginAmt;
	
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
	 * Leaves all four values null until set.
	 */
	public TmpClientMargin() {
		super();
	}
	/**
	 * Arguments go rate then amount, long side before short. All four are BigDecimal, so a swapped
	 * pair compiles without error.
	 */
	public TmpClientMargin(BigDecimal longMarginRate, BigDecimal longMarginAmt,
			BigDecimal shortMarginRate, BigDecimal shortMarginAmt) {
		super();
		this.longMarginRate = longMarginRate;
		this.longMarginAmt = longMarginAmt;
		this.shortMarginRate = shortMarginRate;
		this.shortMarginAmt = shortMarginAmt;
	}
	
            
}
