/*
 * Holds one index entry for one fund: identifiers, start and end date/time strings, and a status
 * string. It also holds a list of RiskFundProductIdxDtl parameters and the strings exchID,
 * limitType, productID, subAccountID and tradeRight. No constructor is declared, so Java supplies
 * the no-arg one; every field starts null and is filled only through setters.
 */
package com.obverex.orgClear.tmp;

import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;

import java.io.Serializable;
import java.util.List;

/**
 * 临时表
 */
public class TmpRiskStromDataIndexFundObject implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * indexId is a String here while id is a Long; they are separate fields and nothing keeps them
	 * in step.
	 */
	private String indexId;

	private Long id;

	private String fundId;

	/**
	 * Dates and times are kept as raw strings, with no parsing or ordering check between start and
	 * end.
	 */
	private String startDate;

	private String startTime;

	private String endDate;

	private String endTime;

	/**
	 * A single String here, whereas TmpRiskStromDataIndexObject keeps a field of the same name as
	 * a list.
	 */
	private String statusObject;

	/**
	 * The setter stores the caller's list reference as is, so later changes to that list stay
	 * visible through getMyParameters.
	 */
	private List<RiskFundProductIdxDtl> myParameters;
	
	private String exchID;
	private String limitType;
	private String productID;
	private String subAccountID;
	private String tradeRight;
	
	
	public String getExchID() {
		return exchID;
	}
	public void setExchID(String exchID) {
		this.exchID = exchID;
	}
	public String getLimitType() {
		return limitType;
	}
	public void setLimitType(String limitType) {
		this.limitType = limitType;
	}
	public String getProductID() {
		return productID;
	}
	public void setProductID(String productID) {
		this.productID = productID;
	}
	public String getSubAccountID() {
		return subAccountID;
	}
	public void setSubAccountID(String subAccountID) {
		this.subAccountID = subAccountID;
	}
	public String getTradeRight() {
		return tradeRight;
	}
	public void setTradeRight(String tradeRight) {
		this.tradeRight = tradeRight;
	}
	public String getIndexId() {
		return indexId;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setIndexId(String indexId) {
		this.indexId = indexId;
	}
	public String getFundId() {
		return fundId;
	}
	public void setFundId(String fundId) {
		this.fundId = fundId;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getStatusObject() {
		return statusObject;
	}
	public void setStatusObject(String statusObject) {
		this.statusObject = statusObject;
	}
	public List<RiskFundProductIdxDtl> getMyParameters() {
		return myParameters;
	}
	public void setMyParameters(List<RiskFundProductIdxDtl> myParameters) {
		this.myParameters = myParameters;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
