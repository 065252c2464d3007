/*
 * Carries one risk indicator setting for a fund product as plain serializable values: broker,
 * fund, template, market, risk group, granularity, expression with numerator and denominator codes
 * and their names, risk level, auto-recovery flag, threshold, and the instrument, product and
 * exchange lists. Each field is set either through a constructor or a setter, and each getter
 * returns the stored reference unchanged, with no parsing, trimming or validation. The two
 * constructors fill different subsets, so fields outside the chosen subset stay null until a
 * setter is called.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

public class TmpRiskFundProductIdxdtlvalue implements Serializable {

	/**
	 * Fixed serial version; changing it makes instances serialized under the old value fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	//经纪公司代码
	private String brokerID;
	//资金产品id
	private String fundId;
	//模板编号
	private String tplID;
	//市场编号
	private String market;
	//风险组
	private String groupID;
	//风险组名称
	private String groupName;
	//粒度
	private String particlesize;
	//粒度名称
	private String particlesizeName;
	//表达式
	private String expression;
	//分子
	private String numerator;
	//分子名称
	private String numeratorName;
	//分母
	private String denominator;
	//分母名称
	private String denominatorName;
	//风险级别
	private String riskLevel;
	//是否自动回收
	private String isautorecv;
	//阈值
	private BigDecimal threshold;
	//合约列表
	private String instruments;
	//品种编号
	private String productids;
	//交易所编号
	private String exchangeids;
	
	/**
	 * productids and exchangeids are filled by neither constructor, so they stay null unless these
	 * setters are called; each list is held as a single string and nothing here splits it.
	 */
	public String getProductids() {
		return productids;
	}
	public void setProductids(String productids) {
		this.productids = productids;
	}
	public String getExchangeids() {
		return exchangeids;
	}
	public void setExchangeids(String exchangeids) {
		this.exchangeids = exchangeids;
	}
	
	
	public String getBrokerID() {
		return brokerID;
	}
	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}
	public String getFundId() {
		return fundId;
	}
	public void setFundId(String fundId) {
		this.fundId = fundId;
	}
	public String getTplID() {
		return tplID;
	}
	public void setTplID(String tplID) {
		this.tplID = tplID;
	}
	public String getMarket() {
		return market;
	}
	public void setMarket(String market) {
		this.market = market;
	}
	public String getGroupID() {
		return groupID;
	}
	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}
	public String getParticlesize() {
		return particlesize;
	}
	public void setParticlesize(String particlesize) {
		this.particlesize = particlesize;
	}
	public String getParticlesizeName() {
		return particlesizeName;
	}
	public void setParticlesizeName(String particlesizeName) {
		this.particlesizeName = particlesizeName;
	}
	
	public String getExpression() {
		return expression;
	}
	public void setExpression(String expression) {
		this.expression = expression;
	}
	public String getNumerator() {
		return numerator;
	}
	public void setNumerator(String numerator) {
		this.numerator = numerator;
	}
	public String getNumeratorName() {
		return numeratorName;
	}
	public void setNumeratorName(String numeratorName) {
		this.numeratorName = numeratorName;
	}
	public String getDenominator() {
		return denominator;
	}
	public void setDenominator(String denominator) {
		this.denominator = denominator;
	}
	public String getDenominatorName() {
		return denominatorName;
	}
	public void setDenominatorName(String denominatorName) {
		this.denominatorName = denominatorName;
	}
	
	public String getRiskLevel() {
		return riskLevel;
	}
	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}
	public String getIsautorecv() {
		return isautorecv;
	}
	public void setIsautorecv(String isautorecv) {
		this.isautorecv = isautorecv;
	}
	/**
	 * The threshold is the only numeric field and is stored as passed, with no scale or rounding
	 * applied, so 0.5 and 0.50 remain distinct BigDecimal values under equals.
	 */
	public BigDecimal getThreshold() {
		return threshold;
	}
	public void setThreshold(BigDecimal threshold) {
		this.threshold = threshold;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getInstruments() {
		return instruments;
	}
	public void setInstruments(String instruments) {
		this.instruments = instruments;
	}
	/**
	 * Leaves every field null; callers that build the object field by field start here.
	 */
	public TmpRiskFundProductIdxdtlvalue() {
	}
	/**
	 * Takes fourteen values with groupName right after groupID; particlesizeName, numeratorName,
	 * denominatorName, productids and exchangeids are left null.
	 */
	public TmpRiskFundProductIdxdtlvalue(String brokerID, String fundId, String tplID, String market, String groupID,
			String groupName, String particlesize, String expression, String numerator, String denominator,
			String riskLevel, String isautorecv, BigDecimal threshold, String instruments) {
		this.brokerID = brokerID;
		this.fundId = fundId;
		this.tplID = tplID;
		this.market = market;
		this.groupID = groupID;
		this.groupName = groupName;
		this.particlesize = particlesize;
		this.expression = expression;
		this.numerator = numerator;
		this.denominator = denominator;
		this.riskLevel = riskLevel;
		this.isautorecv = isautorecv;
		this.threshold = threshold;
		this.instruments = instruments;
	}
	/**
	 * Takes seventeen values, adding the three name fields and moving groupName to second-to-last,
	 * after threshold; only productids and exchangeids stay null. Since most parameters are
	 * strings, passing arguments in the other constructor's order still compiles but puts values
	 * into the wrong fields.
	 */
	public TmpRiskFundProductIdxdtlvalue(String brokerID, String fundId, String tplID, String market, String groupID,
			String particlesize, String particlesizeName, String expression, String numerator,
			String numeratorName, String denominator, String denominatorName, String riskLevel, String isautorecv,
			BigDecimal threshold, String groupName, String instruments) {
		this.brokerID = brokerID;
		this.fundId = fundId;
		this.tplID = tplID;
		this.market = market;
		this.groupID = groupID;
		this.particlesize = particlesize;
		this.particlesizeName = particlesizeName;
		this.expression = expression;
		this.numerator = numerator;
		this.numeratorName = numeratorName;
		this.denominator = denominator;
		this.denominatorName = denominatorName;
		this.riskLevel = riskLevel;
		this.isautorecv = isautorecv;
		this.threshold = threshold;
		this.groupName = groupName;
		this.instruments = instruments;
	}
	
}
