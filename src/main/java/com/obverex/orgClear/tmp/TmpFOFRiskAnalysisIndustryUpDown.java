/*
 * Holds one stock industry name with four BigDecimal up/down figures for trailing windows of 1, 3,
 * 6 and 12 months. Only the default constructor exists, so each figure stays null until its setter
 * is called, and the class does no arithmetic or checks of its own.
 */
package com.obverex.orgClear.tmp;

import java.math.BigDecimal;

public class TmpFOFRiskAnalysisIndustryUpDown {

    // 股票行业
	private String stockIndustry;
	/**
	 * Each window is independent; nothing ties the 12-month value to the shorter ones.
	 */
	private BigDecimal upDownWithin1Month;
	private BigDecimal upDownWithin3Month;
	private BigDecimal upDownWithin6Month;
	private BigDecimal upDownWithin12Month;
	
	public String getStockIndustry() {
		return stockIndustry;
	}
	public void setStockIndustry(String stockIndustry) {
		this.stockIndustry = stockIndustry;
	}
	public BigDecimal getUpDownWithin1Month() {
		return upDownWithin1Month;
	}
	public void setUpDownWithin1Month(BigDecimal upDownWithin1Month) {
		this.upDownWithin1Month = upDownWithin1Month;
	}
	public BigDecimal getUpDownWithin3Month() {
		return upDownWithin3Month;
	}
	public void setUpDownWithin3Month(BigDecimal upDownWithin3Month) {
		this.upDownWithin3Month = upDownWithin3Month;
	}
	public BigDecimal getUpDownWithin6Month() {
		return upDownWithin6Month;
	}
	public void setUpDownWithin6Month(BigDecimal upDownWithin6Month) {
		this.upDownWithin6Month = upDownWithin6Month;
	}
	public BigDecimal getUpDownWithin12Month() {
		return upDownWithin12Month;
	}
	public void setUpDownWithin12Month(BigDecimal upDownWithin12Month) {
		this.upDownWithin12Month = upDownWithin12Month;
	}
	
	
}
