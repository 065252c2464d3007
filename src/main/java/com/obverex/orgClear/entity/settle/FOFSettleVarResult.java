/*
 * Carries one VAR result for an instClientID and fundID on a trading date, as a plain holder with
 * no persistence or validation annotations and no Serializable. All fields are boxed, so each is
 * null until its setter runs. Nothing inside this class relates varValue to varAssertValue.
 */
package com.obverex.orgClear.entity.settle;

/**
 * FOF运算结果
 */
public class FOFSettleVarResult {

	private String tradingDate; // 交易日期YYYYMMDD
	private String instClientID; // 客户编号
	private String fundID; // 组合编号
	private Double confidenceLevel; // 置信度
	/**
	 * An Integer, so an unset count reads as null, and unboxing it into an int throws
	 * NullPointerException.
	 */
	private Integer predictDays; // 预测天数
	private Double varValue; // VAR值
	private Double varAssertValue; // VAR资产占比
	
	public String getTradingDate() {
		return tradingDate;
	}
	public void setTradingDate(String tradingDate) {
		this.tradingDate = tradingDate;
	}
	public String getInstClientID() {
		return instClientID;
	}
	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}
	public String getFundID() {
		return fundID;
	}
	public void setFundID(String fundID) {
		this.fundID = fundID;
	}
	public Double getConfidenceLevel() {
		return confidenceLevel;
	}
	public void setConfidenceLevel(Double confidenceLevel) {
		this.confidenceLevel = confidenceLevel;
	}
	public Integer getPredictDays() {
		return predictDays;
	}
	public void setPredictDays(Integer predictDays) {
		this.predictDays = predictDays;
	}
	public Double getVarValue() {
		return varValue;
	}
	public void setVarValue(Double varValue) {
		this.varValue = varValue;
	}
	public Double getVarAssertValue() {
		return varAssertValue;
	}
	public void setVarAssertValue(Double varAssertValue) {
		this.varAssertValue = varAssertValue;
	}
	
}
