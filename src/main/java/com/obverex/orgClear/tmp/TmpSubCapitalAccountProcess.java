/*
 * Gathers the inputs for processing one sub-account: client, sub-account ID and name, currency,
 * parent and group IDs, trading and risk user IDs, inner account, margin and fee template IDs, an
 * active flag and a remark. It also holds a list of CapitalAccountSequence entries and a list of
 * follow-account strings. It is a mutable serializable bean with only getters, setters and the
 * implicit no-argument constructor, so every field starts as null except id, which starts at 0.
 * The list setters keep the reference handed in, and the list getters return that same list, so a
 * change made through either side shows on the other.
 */
package com.obverex.orgClear.tmp;

import com.obverex.orgClear.entity.riskparam.CapitalAccountSequence;

import java.io.Serializable;
import java.util.List;

public class TmpSubCapitalAccountProcess implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private long id;
	
	private String instClientID;
	
	private String subAccountID;
	
	private String subAccountName;
	
	private String currency;
	
	private String subAccountGroupID;
	
	private String tradeUserID;
	
	private String riskUserID;
	
	private String remark;
	
	private String parentInvestorOrder;
	
	private String accountGroupID;
	
	private String innerAccountID;
	
	private String marginTemplateID;
	
	private String feeTemplateID;
	
	private String isActive;
	
	/**
	 * Null until setCapitalAccountSequenceList is called, so code iterating it must check for null
	 * first.
	 */
	private List<CapitalAccountSequence> capitalAccountSequenceList;
	
	/**
	 * Also stored by reference, not copied, so whoever passed the list in still shares it with
	 * this object.
	 */
	private List<String> followAccountList;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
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

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getSubAccountGroupID() {
		return subAccountGroupID;
	}

	public void setSubAccountGroupID(String subAccountGroupID) {
		this.subAccountGroupID = subAccountGroupID;
	}

	public String getTradeUserID() {
		return tradeUserID;
	}

	public void setTradeUserID(String tradeUserID) {
		this.tradeUserID = tradeUserID;
	}

	public String getRiskUserID() {
		return riskUserID;
	}

	public void setRiskUserID(String riskUserID) {
		this.riskUserID = riskUserID;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAccountGroupID() {
		return accountGroupID;
	}

	public void setAccountGroupID(String accountGroupID) {
		this.accountGroupID = accountGroupID;
	}

	public String getInnerAccountID() {
		return innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}

	public String getParentInvestorOrder() {
		return parentInvestorOrder;
	}

	public void setParentInvestorOrder(String parentInvestorOrder) {
		this.parentInvestorOrder = parentInvestorOrder;
	}

	public String getMarginTemplateID() {
		return marginTemplateID;
	}

	public void setMarginTemplateID(String marginTemplateID) {
		this.marginTemplateID = marginTemplateID;
	}

	public String getFeeTemplateID() {
		return feeTemplateID;
	}

	public void setFeeTemplateID(String feeTemplateID) {
		this.feeTemplateID = feeTemplateID;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	/**
	 * Returns the stored list itself, so adding or removing entries on the result changes this
	 * object's contents.
	 */
	public List<CapitalAccountSequence> getCapitalAccountSequenceList() {
		return capitalAccountSequenceList;
	}

	public void setCapitalAccountSequenceList(List<CapitalAccountSequence> capitalAccountSequenceList) {
		this.capitalAccountSequenceList = capitalAccountSequenceList;
	}

	public List<String> getFollowAccountList() {
		return followAccountList;
	}

	public void setFollowAccountList(List<String> followAccountList) {
		this.followAccountList = followAccountList;
	}
	
}
