/*
 * Carries one indicator setting for a fund: identifying strings such as brokerID, fundId, tplID,
 * market and groupID, an expression with numerator and denominator codes and their names, a risk
 * level, a flag string, a numeric threshold and three string maps. Values arrive through either
 * constructor or the setters, and the getters return them unchanged. Nothing here evaluates the
 * expression or compares anything against the threshold. The threshold comes in as a BigDecimal
 * but is kept as a double, and the maps are filled only through their setters.
 */
package com.obverex.orgClear.entity.riskstorm.real;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;

public class TmpRealRiskFundProductIdxdtlvalue implements Serializable{
	/**
	 * Fixed at 1L, so the serialization version check does not change when fields are added or
	 * removed; a change that breaks the stored form has to be handled by hand.
	 */
	private static final long serialVersionUID = 1L;
	private String brokerID;
	private String fundId;
	private String tplID;
	private String market;
	private String groupID;
	private String groupName;
	private String particlesize;
	private String particlesizeName;
	private String expression;
	private String numerator;
	private String numeratorName;
	private String denominator;
	private String denominatorName;
	private String riskLevel;
	private String isautorecv;
	/**
	 * Kept as a double although both constructors receive a BigDecimal. A decimal such as 0.1
	 * becomes the nearest double, so exact equality tests on this value can fail.
	 */
	private double threshold;
	/**
	 * These maps are kept by reference: the setter stores the caller's map and the getter hands
	 * back that same object, so edits made outside show up here. Neither constructor sets them, so
	 * they stay null until their setters run.
	 */
	private HashMap<String,String> instruments;
	private HashMap<String,String> productids;
	private HashMap<String,String> exchangeids;
    
	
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
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public double getThreshold() {
		return threshold;
	}
	public void setThreshold(double threshold) {
		this.threshold = threshold;
	}
	public HashMap<String, String> getInstruments() {
		return instruments;
	}
	public void setInstruments(HashMap<String, String> instruments) {
		this.instruments = instruments;
	}
	public HashMap<String, String> getProductids() {
		return productids;
	}
	public void setProductids(HashMap<String, String> productids) {
		this.productids = productids;
	}
	
	public HashMap<String, String> getExchangeids() {
		return exchangeids;
	}
	public void setExchangeids(HashMap<String, String> exchangeids) {
		this.exchangeids = exchangeids;
	}
	public TmpRealRiskFundProductIdxdtlvalue() {
		super();
	}
	/**
	 * Leaves particlesizeName, numeratorName, denominatorName and the three maps null. Calling
	 * doubleValue on threshold means a null threshold throws NullPointerException.
	 */
	public TmpRealRiskFundProductIdxdtlvalue(String brokerID, String fundId, String tplID, String market,
			String groupID, String groupName, String particlesize, String expression, String numerator,
			String denominator, String riskLevel, String isautorecv, BigDecimal threshold) {
		super();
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
		this.threshold = threshold.doubleValue();
	}
	/**
	 * Also sets the names that the other constructor leaves out. It takes the group name last as
	 * groupNames instead of sixth, so the two argument lists are not interchangeable. Most
	 * parameters are Strings, so a misordered call still compiles. The maps stay null, and a null
	 * threshold throws as it does in the other constructor.
	 */
	public TmpRealRiskFundProductIdxdtlvalue(String brokerID, String fundId, String tplID, String market,
			String groupID, String particlesize, String particlesizeName, String expression, String numerator,
			String numeratorName, String denominator, String denominatorName, String riskLevel, String isautorecv,
			BigDecimal threshold, String groupNames) {
		super();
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
		this.threshold = threshold.doubleValue();
		this.groupName = groupNames;
	}
	
	
	
}
