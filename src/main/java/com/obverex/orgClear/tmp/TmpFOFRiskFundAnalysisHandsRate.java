/*
 * Serializable row naming an institution client and fund product together with a hands rate for
 * each of four windows: one month, three months, half a year and one year. The rates are boxed
 * Double, so each can be null when not supplied, unlike a primitive double that would read as 0.0.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

public class TmpFOFRiskFundAnalysisHandsRate implements Serializable { 
	
	private static final long serialVersionUID = 1L;
	
	private String instClientID;// 投顾产品,基金公司
	private String instClientName;
	private String fundProductID; // 基金产品ID
	private String fundProductName; // 基金产品名称
	/**
	 * A caller that unboxes a getter result into a primitive double gets a NullPointerException if
	 * this rate was never set.
	 */
	private Double handsRate_one; // 一个月
	private Double handsRate_three; // 三个月
	private Double handsRate_six; // 半年
	private Double handsRate_year; // 一年
	
	
	
	public String getInstClientID() {
		return instClientID;
	}
	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}
	public String getInstClientName() {
		return instClientName;
	}
	public void setInstClientName(String instClientName) {
		this.instClientName = instClientName;
	}
	public String getFundProductID() {
		return fundProductID;
	}
	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}
	public String getFundProductName() {
		return fundProductName;
	}
	public void setFundProductName(String fundProductName) {
		this.fundProductName = fundProductName;
	}
	public Double getHandsRate_one() {
		return handsRate_one;
	}
	public void setHandsRate_one(Double handsRate_one) {
		this.handsRate_one = handsRate_one;
	}
	public Double getHandsRate_three() {
		return handsRate_three;
	}
	public void setHandsRate_three(Double handsRate_three) {
		this.handsRate_three = handsRate_three;
	}
	public Double getHandsRate_six() {
		return handsRate_six;
	}
	public void setHandsRate_six(Double handsRate_six) {
		this.handsRate_six = handsRate_six;
	}
	public Double getHandsRate_year() {
		return handsRate_year;
	}
	public void setHandsRate_year(Double handsRate_year) {
		this.handsRate_year = handsRate_year;
	}


	
	
}
