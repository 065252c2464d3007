/*
 * Holds one described item with four BigDecimal position-value ratios: at the start date, now,
 * averaged over the interval, and the change over it. Only the default constructor exists and each
 * accessor stores or returns the reference unchanged, so fields stay null until set.
 */
package com.obverex.orgClear.tmp;

import java.math.BigDecimal;

public class TmpFOFRiskAnalysisStockAffinity {

	private String describeItem;
	private BigDecimal initDatePositionValueRatio;
	private BigDecimal nowPositionValueRatio;
	private BigDecimal intervalAvgPositionValueRatio;
	/**
	 * Kept apart from the ratios above and never derived from them here; if it is meant to equal
	 * now minus start, as in 0.30 − 0.25 = 0.05, the caller must compute it before setting.
	 */
	private BigDecimal positionValueRatioChanges;

	public String getDescribeItem() {
		return describeItem;
	}

	public void setDescribeItem(String describeItem) {
		this.describeItem = describeItem;
	}

	public BigDecimal getInitDatePositionValueRatio() {
		return initDatePositionValueRatio;
	}

	public void setInitDatePositionValueRatio(BigDecimal initDatePositionValueRatio) {
		this.initDatePositionValueRatio = initDatePositionValueRatio;
	}

	public BigDecimal getNowPositionValueRatio() {
		return nowPositionValueRatio;
	}

	public void setNowPositionValueRatio(BigDecimal nowPositionValueRatio) {
		this.nowPositionValueRatio = nowPositionValueRatio;
	}

	public BigDecimal getIntervalAvgPositionValueRatio() {
		return intervalAvgPositionValueRatio;
	}

	public void setIntervalAvgPositionValueRatio(BigDecimal intervalAvgPositionValueRatio) {
		this.intervalAvgPositionValueRatio = intervalAvgPositionValueRatio;
	}

	public BigDecimal getPositionValueRatioChanges() {
		return positionValueRatioChanges;
	}

	public void setPositionValueRatioChanges(BigDecimal positionValueRatioChanges) {
		this.positionValueRatioChanges = positionValueRatioChanges;
	}

}
