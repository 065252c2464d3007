/*
 * Describes one capital account record. It holds a numeric id, an internal account ID and its
 * upper account, the external account ID and name, and the brokerage firm, fund product and
 * currency. It also holds the trade right, account group, active and checked flags, and the
 * operator ID, date and time. No constructor is declared, so instances come from the implicit
 * no-argument one and are filled through the setters. Nothing is validated or derived.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * 实体类
 * 
 * @describe 实体类
 */
public class TmpCapitalAccount implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * A primitive long, so an unset id reads as 0, while every String field reads as null until
	 * set.
	 */
	private long id;
	/** 内部资金帐号 **/
	private String innerAccountID;
	/** 经纪公司代码 **/
	private String brokerageFirmID;
	/** 对外帐号 **/
	private String accountID;
	/** 帐号名称 **/
	private String accountName;
	/** 资金费用产品编号 **/
	private String fundProductID;
	/** 资金帐户的币种: 数据字典(币种) **/
	private String currency;
	/** 上级内部帐号 **/
	private String upperAccountID;
	/** 资金帐户的交易权限: 数据字典(资金帐户交易权限) **/
	private String tradeRight;
	/** 内部资金帐户的组编号 **/
	private String accountGroupID;
	/** 是否有效: 数据字典(是否) **/
	private String isActive;
	/** 操作员编号 **/
	private String operatorID;
	/** 操作日期 **/
	private String operateDate;
	/** 操作时间 **/
	private String operateTime;
	/** 是否复核 **/
	private String isChecked;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getInnerAccountID() {
		return innerAccountID;
	}
	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}
	public String getBrokerageFirmID() {
		return brokerageFirmID;
	}
	public void setBrokerageFirmID(String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
	}
	public String getAccountID() {
		return accountID;
	}
	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public String getFundProductID() {
		return fundProductID;
	}
	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getUpperAccountID() {
		return upperAccountID;
	}
	public void setUpperAccountID(String upperAccountID) {
		this.upperAccountID = upperAccountID;
	}
	public String getTradeRight() {
		return tradeRight;
	}
	public void setTradeRight(String tradeRight) {
		this.tradeRight = tradeRight;
	}
	public String getAccountGroupID() {
		return accountGroupID;
	}
	public void setAccountGroupID(String accountGroupID) {
		this.accountGroupID = accountGroupID;
	}
	/**
	 * Returns the stored dictionary code as a String, not a boolean; compare it with equals, not
	 * with ==.
	 */
	public String getIsActive() {
		return isActive;
	}
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
	/**
	 * operatorID, operateDate and operateTime are independent strings. Setting one does not update
	 * the others, so the date and time of an operation must be set alongside the operator ID.
	 */
	public String getOperatorID() {
		return operatorID;
	}
	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}
	public String getOperateDate() {
		return operateDate;
	}
	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}
	public String getOperateTime() {
		return operateTime;
	}
	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}
	public String getIsChecked() {
		return isChecked;
	}
	public void setIsChecked(String isChecked) {
		this.isChecked = isChecked;
	}
}
