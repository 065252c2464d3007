/*
 * Serializable row naming an institution client and one of its fund products, with three analysis
 * results, span, depth and hit rate, all kept as strings. Since those results are text rather than
 * numbers, any formatting or parsing happens outside this class; the accessors store and return
 * values unchanged.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

public class TmpFOFRiskFundAnalysis implements Serializable { 
	
	/**
	 * Left at 1L when fields change, Java serialization still reads older data, leaving added
	 * fields at their defaults and skipping removed ones.
	 */
	private static final long serialVersionUID = 1L;
	
	private String instClientID;// 投顾产品,基金公司
	private String instClientName;
	private String fundProductID; // 基金产品ID
	private String fundProductName; // 基金产品名称
	private String investSpan; // 投资跨度
	private String investDepth; // 投资深度
	private String hitRate; // 命中率
	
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
	public String getInvestSpan() {
		return investSpan;
	}
	public void setInvestSpan(String investSpan) {
		this.investSpan = investSpan;
	}
	public String getInvestDepth() {
		return investDepth;
	}
	public void setInvestDepth(String investDepth) {
		this.investDepth = investDepth;
	}
	public String getHitRate() {
		return hitRate;
	}
	public void setHitRate(String hitRate) {
		this.hitRate = hitRate;
	}

}
