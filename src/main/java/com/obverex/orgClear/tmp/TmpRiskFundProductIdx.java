/*
 * Serializable snapshot of one risk indicator setting for a fund. It holds the template id and
 * name, validity dates and times, status, risk group, expression, level and related codes. The
 * 20-argument constructor fills every field except groupCodes, groupCodeMaps and
 * defaultgroupCodes, which only their setters fill. Group codes exist in two forms, a string and a
 * map, and the class never derives one from the other.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 产品风控指标（指标设置连同指标模板，风控引擎内存用）
 */
public class TmpRiskFundProductIdx implements Serializable {

	/**
	 * Changing this value breaks deserialization of instances written under the old one.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This is a primitive long, so the no-argument constructor leaves it 0 rather than null.
	 */
	private long id;

	private String brokerID;

	private String fundId;

	private String idxID; // 指标模板id

	private String idxname; // 指标名称

	/**
	 * Dates and times are kept as separate strings and are never parsed or compared here.
	 */
	private String startDate;

	private String endDate;

	private String startTime;

	private String endTime;

	private String status;

	private String groupID; // 风险组

	/**
	 * Not set by the constructor; only setGroupCodes fills it.
	 */
	private String groupCodes; // 风险组合约代码

	/**
	 * Declared as HashMap, which is Serializable, so it travels with the object. The getter
	 * returns and the setter stores the same map reference, so a change made through either one is
	 * visible in this object.
	 */
	private HashMap<String,String> groupCodeMaps;

	/**
	 * Stored as given; this class does not evaluate or check it.
	 */
	private String expression;

	private String riskLevel;

	private String isautorecv;

	/**
	 * The constructor sets defaultgroupID but not defaultgroupCodes, so the two must be filled
	 * separately, the same way as groupID and groupCodes.
	 */
	private String defaultgroupID; // 模板默认风险组

	private String defaultgroupCodes;

	private String boltID;

	private String market;

	private String particlesize;

	/**
	 * numerator and denominator are held as strings and are never parsed or combined here.
	 */
	private String numerator;

	private String denominator;

	public TmpRiskFundProductIdx() {
	}

	/**
	 * Takes 20 positional arguments, mostly Strings; groupID sits eleventh and defaultgroupID
	 * fifteenth. A shifted argument still compiles and stores values in neighbouring fields.
	 */
	public TmpRiskFundProductIdx(long id, String brokerID, String fundId, String idxID, String idxname, String startDate,
			String endDate, String startTime, String endTime, String status, String groupID,
			String expression, String riskLevel, String isautorecv, String defaultgroupID,
			String boltID, String market, String particlesize, String numerator, String denominator) {
		this.id = id;
		this.brokerID = brokerID;
		this.fundId = fundId;
		this.idxID = idxID;
		this.idxname = idxname;
		this.startDate = startDate;
		this.endDate = endDate;
		this.startTime = startTime;
		this.endTime = endTime;
		this.status = status;
		this.groupID = groupID;
		this.expression = expression;
		this.riskLevel = riskLevel;
		this.isautorecv = isautorecv;
		this.defaultgroupID = defaultgroupID;
		this.boltID = boltID;
		this.market = market;
		this.particlesize = particlesize;
		this.numerator = numerator;
		this.denominator = denominator;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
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

	public String getIdxID() {
		return idxID;
	}

	public void setIdxID(String idxID) {
		this.idxID = idxID;
	}

	public String getIdxname() {
		return idxname;
	}

	public void setIdxname(String idxname) {
		this.idxname = idxname;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public String getGroupCodes() {
		return groupCodes;
	}

	public void setGroupCodes(String groupCodes) {
		this.groupCodes = groupCodes;
	}

	/**
	 * Returns null until setGroupCodeMaps is called, since no constructor creates the map.
	 */
	public HashMap<String,String> getGroupCodeMaps() {
		return groupCodeMaps;
	}

	public void setGroupCodeMaps(HashMap<String,String> groupCodeMaps) {
		this.groupCodeMaps = groupCodeMaps;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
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

	public String getDefaultgroupID() {
		return defaultgroupID;
	}

	public void setDefaultgroupID(String defaultgroupID) {
		this.defaultgroupID = defaultgroupID;
	}

	public String getDefaultgroupCodes() {
		return defaultgroupCodes;
	}

	public void setDefaultgroupCodes(String defaultgroupCodes) {
		this.defaultgroupCodes = defaultgroupCodes;
	}

	public String getBoltID() {
		return boltID;
	}

	public void setBoltID(String boltID) {
		this.boltID = boltID;
	}

	public String getMarket() {
		return market;
	}

	public void setMarket(String market) {
		this.market = market;
	}

	public String getParticlesize() {
		return particlesize;
	}

	public void setParticlesize(String particlesize) {
		this.particlesize = particlesize;
	}

	public String getNumerator() {
		return numerator;
	}

	public void setNumerator(String numerator) {
		this.numerator = numerator;
	}

	public String getDenominator() {
		return denominator;
	}

	public void setDenominator(String denominator) {
		this.denominator = denominator;
	}
}
