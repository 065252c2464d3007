/*
 * Carries one computed risk indicator for a fund product: the template, its name, a combined
 * name-and-value text, the threshold, the actual value, the risk level and the risk group, as
 * plain serializable fields with pass-through accessors.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

public class TmpRiskIndexDetailObj implements Serializable {

	private static final long serialVersionUID = 1L;
	
	//经纪公司代码
	private String brokerID;
	//资金产品id
	private String fundProductID;
	//指标项
	private String tplID;
	//指标名称
	private String tplName;
	//指标名称+指标值
	private String tplNameVaue;
	//阈值
	private BigDecimal threshold;
	//指标值 实际值
	private BigDecimal riskvalue;
	//风险级别
	private String riskLevel;
	//风险组
	private String groupID;
	//风险组名称
	private String groupName;
	
	
	
	public String getGroupID() {
		return groupID;
	}
	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getRiskLevel() {
		return riskLevel;
	}
	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}
	public String getBrokerID() {
		return brokerID;
	}
	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}
	public String getFundProductID() {
		return fundProductID;
	}
	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}
	public String getTplID() {
		return tplID;
	}
	public void setTplID(String tplID) {
		this.tplID = tplID;
	}
	public String getTplName() {
		return tplName;
	}
	public void setTplName(String tplName) {
		this.tplName = tplName;
	}
	public BigDecimal getThreshold() {
		return threshold;
	}
	public void setThreshold(BigDecimal threshold) {
		this.threshold = threshold;
	}
	
	/**
	 * No method here compares riskvalue with threshold or derives riskLevel from them.
	 */
	public BigDecimal getRiskvalue() {
		return riskvalue;
	}
	public void setRiskvalue(BigDecimal riskvalue) {
		this.riskvalue = riskvalue;
	}
	
	/**
	 * tplNameVaue is stored on its own; nothing here builds it from tplName and riskvalue, so it
	 * must be set explicitly and can fall out of step with them.
	 */
	public String getTplNameVaue() {
		return tplNameVaue;
	}
	public void setTplNameVaue(String tplNameVaue) {
		this.tplNameVaue = tplNameVaue;
	}
	public TmpRiskIndexDetailObj() {
	}
	/**
	 * Fills broker, fund product, template, threshold and actual value; tplName, tplNameVaue,
	 * riskLevel, groupID and groupName stay null until set.
	 */
	public TmpRiskIndexDetailObj(String brokerID, String fundProductID, String tplID,  BigDecimal threshold,
			 BigDecimal riskvalue) {
		this.brokerID = brokerID;
		this.fundProductID = fundProductID;
		this.tplID = tplID;
		this.threshold = threshold;
		this.riskvalue = riskvalue;
	}
	
}
