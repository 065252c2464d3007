/*
 * Carries one trading sub-account record: its ID and name, the inner account and trader it maps
 * to, its parent sub-account and account group, a quota, a currency, active and pending-check
 * flags, and who last operated on it and when. Every attribute except id is a String held as
 * given, so the quota and the date and time are not parsed here. The class exposes paired getters
 * and setters only and relies on the implicit no-argument constructor.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * 交易子账户表
 * 
 *
 */
public class TmpSubCapitalAccount implements Serializable{
	
	/**
	 * Kept fixed so serialized instances stay readable by this class across recompiles.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Primitive long, so a new instance reports id 0, not null, until setId is called.
	 */
	private long id;
	
	/** 交易子账号 */
	private String subAccountID;
	
	/** 交易子账户名称 */
	private String subAccountName;
	
	/** 内部账户id */
	private String innerAccountID;
	
	/** 投资者交易额度 */
	private String quota;
	
	/** 操作员id */
	private String traderID;
	
	/** 上级子账户id */
	private String subAccountGroupID;
	
	/** 账户归属组id */
	private String accountGroupID;
	
	/** 币种 */
	private String currency;
	
	/** 状态 */
	private String isActive;
	
	/** 操作员 */
	private String operatorID;
	
	/** 操作日期 */
	private String operateDate;
	
	/** 操作时间 */
	private String operateTime;
	
	/** 是否待审核 */
	private String isChecked;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getSubAccountID() {
		return subAccountID;
	}

	public void setSubAccountID(String subAccountID) {
		this.subAccountID = subAccountID;
	}

	public String getSubAccountName() {
		return subAccountName;
	}

	public void setSubAccountName(String subAccountName) {
		this.subAccountName = subAccountName;
	}

	public String getInnerAccountID() {
		return innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}

	/**
	 * Returns the quota as the stored text; a caller has to parse it before doing any arithmetic
	 * on it.
	 */
	public String getQuota() {
		return quota;
	}

	public void setQuota(String quota) {
		this.quota = quota;
	}

	public String getTraderID() {
		return traderID;
	}

	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	public String getSubAccountGroupID() {
		return subAccountGroupID;
	}

	public void setSubAccountGroupID(String subAccountGroupID) {
		this.subAccountGroupID = subAccountGroupID;
	}

	public String getAccountGroupID() {
		return accountGroupID;
	}

	public void setAccountGroupID(String accountGroupID) {
		this.accountGroupID = accountGroupID;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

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
