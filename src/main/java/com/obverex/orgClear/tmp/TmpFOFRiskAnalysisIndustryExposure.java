/*
 * Carries one stock-industry row of long position value, short position value, net exposure and
 * exposure ratio, all held as BigDecimal. It can be filled through the no-argument constructor and
 * setters, or in one step through the five-argument constructor, which takes the short value as a
 * Double and converts it.
 */
package com.obverex.orgClear.tmp;

import java.math.BigDecimal;

public class TmpFOFRiskAnalysisIndustryExposure {

	// 股票行业
	private String stockIndustry;
	private BigDecimal longPositionValue;
	private BigDecimal shortPositionValue;
	/**
	 * Not computed from the long and short values here; whatever the caller passes or sets is kept
	 * as is.
	 */
	private BigDecimal netExposure;
	private BigDecimal exposureRatio;

	public String getStockIndustry() {
		return stockIndustry;
	}

	public void setStockIndustry(String stockIndustry) {
		this.stockIndustry = stockIndustry;
	}

	public BigDecimal getLongPositionValue() {
		return longPositionValue;
	}

	public void setLongPositionValue(BigDecimal longPositionValue) {
		this.longPositionValue = longPositionValue;
	}

	public BigDecimal getShortPositionValue() {
		return shortPositionValue;
	}

	public void setShortPositionValue(BigDecimal shortPositionValue) {
		this.shortPositionValue = shortPositionValue;
	}

	public BigDecimal getNetExposure() {
		return netExposure;
	}

	public void setNetExposure(BigDecimal netExposure) {
		this.netExposure = netExposure;
	}

	public BigDecimal getExposureRatio() {
		return exposureRatio;
	}

	public void setExposureRatio(BigDecimal exposureRatio) {
		this.exposureRatio = exposureRatio;
	}
	
	public TmpFOFRiskAnalysisIndustryExposure(){
		
	}
	
	/**
	 * shortPositionValue comes in as a Double. A null argument leaves the field null.
	 * The value is converted through its decimal string form, so 0.1 becomes 0.1.
	 */
	public TmpFOFRiskAnalysisIndustryExposure(String stockIndustry,BigDecimal longPositionValue,Double shortPositionValue,BigDecimal netExposure,BigDecimal exposureRatio){
		this.stockIndustry=stockIndustry;
		this.longPositionValue=longPositionValue;
		// Without the null check, unboxing a null Double for BigDecimal.valueOf would throw
		// NullPointerException.
		this.shortPositionValue=shortPositionValue==null?null:BigDecimal.valueOf(shortPositionValue);
		this.netExposure=netExposure;
		this.exposureRatio=exposureRatio;
	}
	
}
