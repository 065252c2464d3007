/*
 * Holds a client's margin settings as two rate-and-amount pairs of doubles, one prefixed long and
 * one short. It does no calculation of its own and can be serialized as a whole.
 */
package com.obverex.orgClear.entity.riskstorm.real;

import java.io.Serializable;

public class TmpRiskClientMargin implements Serializable {
	private static final long serialVersionUID = 1L;
	private double longMarginRate;
	private double longMarginAmt;
	private double shortMarginRate;
	private double shortMarginAmt;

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

	/**
	 * Leaves all four values at zero.
	 */
	public TmpRiskClientMargin() {
		super();
	}

	/**
	 * Arguments follow field order, long rate and amount before short rate and amount. All are
	 * doubles, so a misplaced value compiles silently.
	 */
	public TmpRiskClientMargin(double longMarginRate, double longMarginAmt, double shortMarginRate,
			double shortMarginAmt) {
		super();
		this.longMarginRate = longMarginRate;
		this.longMarginAmt = longMarginAmt;
		this.shortMarginRate = shortMarginRate;
		this.shortMarginAmt = shortMarginAmt;
	}

}
