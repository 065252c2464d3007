/*
 * Carries one stop-loss rule row as a mutable, serializable bean with no logic. Fifteen values
 * arrive through the full constructor or through setters, while stopLoss and updateEntity arrive
 * only through setters. Dates, times and condition values are all stored as raw Strings and are
 * never checked or converted here, so callers own their format and meaning.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * 止损 Entity 临时表
 * 
 *         mID 止损账户 id
 *         brokerID 经纪公司ID
 *         tplID 模板ID
 *         startDate 开始日期
 *         endDate 结束日期
 *         startTime 开始时间
 *         endTime 结束时间
 *         lconval1 条件左值
 *         lcontag1 条件左值数据字段
 *         condfield1 条件1哪项数据
 *         rcontag1 条件右值比较符号
 *         rconval1 条件右值值
 *         actionCode 动作振幅比例
 */

public class TmpRiskDayStopLossEntity implements Serializable {
	/**
	 * Fixed at 1L so older serialized instances still load after fields change; added fields then
	 * come back null.
	 */
	private static final long serialVersionUID = 1L;
	private Long mID; // 止损账户ID
	private Long idxID;	// 续表ID
	private String brokerID; // 经纪公司ID
	private String fundID;	//基金账户
	private String tplID; // 模板ID
	private String startDate; // 开始日期
	private String endDate; // 结束日期
	private String startTime; // 开始时间
	private String endTime; // 结束时间
	private String lconval1; // 条件左值
	private String lcontag1; // 条件左值数据字段
	private String condfield1; // 条件1哪项数据
	private String rcontag1; // 条件右值比较符号
	private String rconval1; // 条件右值值
	private String actionCode; // 动作振幅比例
	
	private String stopLoss;	//止损
	
	/**
	 * Java serialization writes this reference too, so serializing the row succeeds only when this
	 * field is null or holds a serializable object.
	 */
	private TmpStopLossUpdateEntity updateEntity;

	/**
	 * Leaves every field null, including the two Long identifiers.
	 */
	public TmpRiskDayStopLossEntity() {
		super();
	}

	/**
	 * Parameters are positional, two Longs then thirteen Strings. Swapping any two String
	 * arguments compiles and stores each value in the wrong field. stopLoss and updateEntity are
	 * not parameters and stay null.
	 */
	public TmpRiskDayStopLossEntity(Long mID, Long idxID, String brokerID, String fundID, String tplID,
			String startDate, String endDate, String startTime, String endTime, String lconval1, String lcontag1,
			String condfield1, String rcontag1, String rconval1, String actionCode) {
		super();
		this.mID = mID;
		this.idxID = idxID;
		this.brokerID = brokerID;
		this.fundID = fundID;
		this.tplID = tplID;
		this.startDate = startDate;
		this.endDate = endDate;
		this.startTime = startTime;
		this.endTime = endTime;
		this.lconval1 = lconval1;
		this.lcontag1 = lcontag1;
		this.condfield1 = condfield1;
		this.rcontag1 = rcontag1;
		this.rconval1 = rconval1;
		this.actionCode = actionCode;
	}

	public Long getmID() {
		return mID;
	}

	public void setmID(Long mID) {
		this.mID = mID;
	}

	public Long getIdxID() {
		return idxID;
	}

	public void setIdxID(Long idxID) {
		this.idxID = idxID;
	}

	public String getFundID() {
		return fundID;
	}

	public void setFundID(String fundID) {
		this.fundID = fundID;
	}

	public TmpStopLossUpdateEntity getUpdateEntity() {
		return updateEntity;
	}

	public void setUpdateEntity(TmpStopLossUpdateEntity updateEntity) {
		this.updateEntity = updateEntity;
	}

	public String getStopLoss() {
		return stopLoss;
	}

	public void setStopLoss(String stopLoss) {
		this.stopLoss = stopLoss;
	}

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getTplID() {
		return tplID;
	}

	public void setTplID(String tplID) {
		this.tplID = tplID;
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

	public String getLconval1() {
		return lconval1;
	}

	public void setLconval1(String lconval1) {
		this.lconval1 = lconval1;
	}

	public String getLcontag1() {
		return lcontag1;
	}

	public void setLcontag1(String lcontag1) {
		this.lcontag1 = lcontag1;
	}

	public String getCondfield1() {
		return condfield1;
	}

	public void setCondfield1(String condfield1) {
		this.condfield1 = condfield1;
	}

	public String getRcontag1() {
		return rcontag1;
	}

	public void setRcontag1(String rcontag1) {
		this.rcontag1 = rcontag1;
	}

	public String getRconval1() {
		return rconval1;
	}

	public void setRconval1(String rconval1) {
		this.rconval1 = rconval1;
	}

	public String getActionCode() {
		return actionCode;
	}

	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

	/**
	 * Static accessor returning the fixed 1L version constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
