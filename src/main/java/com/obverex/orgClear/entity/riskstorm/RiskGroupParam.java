/*
 * Maps one risk indicator setting from t_risk_param_set, tying an indicator to an exchange and a
 * company. It stores the indicator's action, level, threshold and comparison as short codes or
 * text. Alongside the stored columns it carries transient fields that exist only in memory:
 * display names for several codes, a map of investors, and the RiskGroupExpression rows whose
 * idxId holds this record's key. JPA fills none of these transient fields, so code that loads a
 * parameter must set them before showing or evaluating it.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

/**
 * 参数设置 组绑定
 */
@Entity
@Table(name = "t_risk_param_set", uniqueConstraints = {
		@UniqueConstraint(columnNames = { "id" }) })
public class RiskGroupParam implements Serializable{

	private static final long serialVersionUID = 1L;
	
	// The key comes from the database's IDENTITY column. RiskGroupExpression rows store it in
	// idxId, so expressions can only be linked once this record has been saved and has a key.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)// 指定主键的生成规则
	@Column(name = "id")
	private Long id;
	
	//交易所id
	@Column(name = "Exchange_ID")
	private String exchangeID;
	
	//公司id
	@Column(name = "Company_ID")
	private String companyID;
	
	//风控指标名称
	@Column(name = "Idx_Name", length = 50)
	private String idxName;
	
	//风控指标描述
	@Column(name = "Descr", length = 20)
	private String descr;
	
	//风控动作
	@Column(name = "Risk_Action", length = 8)
	private String riskAction;
	
	//风控级别
	@Column(name = "Risk_Level", length = 8)
	private String riskLevel;
	
	// 风险阈值
	@Column(name = "Risk_Target", length = 20)
	private String riskTarget;
	
	// 阈值比较值域：<  <=  = ! >= >
	@Column(name = "risk_range", length = 20)
	private String riskRange;

	// 标的产品
	@Column(name = "Underlying", length = 30)
	private String underlying;
	
	// 指标时效
	@Column(name = "Time_Of_Duration", length = 10)
	private String timeOfDuration;
	
	// 指标表达式
	@Column(name = "Expression")
	private String expression;

	// 操作员id
	@Column(name = "Operator_ID", length = 30)
	private String operatorId;

	// 操作日期
	@Column(name = "Operate_Date", length = 8)
	private String operateDate;

	// 操作时间
	@Column(name = "Operate_Time", length = 8)
	private String operateTime;

	//@Transient:以下属性不是数据库字段，将属性排除
	@Transient
	private List<RiskGroupExpression> riskExpressionList;
	
	//标的产品名称
	@Transient
	private String underlyingName;
  
	//风控指标
	@Transient
	private String riskTargetName;
	
	//投资者
	@Transient
	private Map<String,String> invstMaps;
	
	//公司名称
	@Transient
	private String companyName;
	
	//风控级别名称
	@Transient
	private String riskLevelName;
	
	//风控动作名称
	@Transient
	private String riskActionName;
	
	// 阈值比较值域名称：<  <=  = ! >= >
	@Transient
	private String riskRangeName;
	
	// riskRangeName, riskActionName and riskLevelName sit beside riskRange, riskAction and
	// riskLevel. Like every @Transient field here, they read null on a loaded row until set.
	public String getRiskRangeName() {
		return riskRangeName;
	}

	public void setRiskRangeName(String riskRangeName) {
		this.riskRangeName = riskRangeName;
	}

	public String getRiskActionName() {
		return riskActionName;
	}

	public void setRiskActionName(String riskActionName) {
		this.riskActionName = riskActionName;
	}

	public String getRiskLevelName() {
		return riskLevelName;
	}

	public void setRiskLevelName(String riskLevelName) {
		this.riskLevelName = riskLevelName;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	// exchangeID, companyID and expression declare no length, so a schema generated from this
	// mapping gives them the JPA default of 255 characters.
	public String getExchangeID() {
		return exchangeID;
	}

	public void setExchangeID(String exchangeID) {
		this.exchangeID = exchangeID;
	}

	public String getCompanyID() {
		return companyID;
	}

	public void setCompanyID(String companyID) {
		this.companyID = companyID;
	}

	public String getIdxName() {
		return idxName;
	}

	public void setIdxName(String idxName) {
		this.idxName = idxName;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	public String getRiskAction() {
		return riskAction;
	}

	public void setRiskAction(String riskAction) {
		this.riskAction = riskAction;
	}

	public String getRiskLevel() {
		return riskLevel;
	}

	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}

	// The threshold is stored as text of up to 20 characters, and riskRange supplies the
	// comparison. For example, riskTarget "0.8" with riskRange ">=" is compared only after the
	// caller parses the number.
	public String getRiskTarget() {
		return riskTarget;
	}

	public void setRiskTarget(String riskTarget) {
		this.riskTarget = riskTarget;
	}

	public String getRiskRange() {
		return riskRange;
	}

	public void setRiskRange(String riskRange) {
		this.riskRange = riskRange;
	}

	public String getUnderlying() {
		return underlying;
	}

	public void setUnderlying(String underlying) {
		this.underlying = underlying;
	}

	public String getTimeOfDuration() {
		return timeOfDuration;
	}

	public void setTimeOfDuration(String timeOfDuration) {
		this.timeOfDuration = timeOfDuration;
	}

	// The expression text is one column, while its parts are stored as RiskGroupExpression rows.
	// Nothing in this class keeps the two in step.
	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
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

	// Stores and returns the caller's list itself, not a copy, so later changes to that list show
	// through this object. The list is null on a loaded row until set.
	public List<RiskGroupExpression> getRiskExpressionList() {
		return riskExpressionList;
	}

	public void setRiskExpressionList(List<RiskGroupExpression> riskExpressionList) {
		this.riskExpressionList = riskExpressionList;
	}

	public String getUnderlyingName() {
		return underlyingName;
	}

	public void setUnderlyingName(String underlyingName) {
		this.underlyingName = underlyingName;
	}

	public String getRiskTargetName() {
		return riskTargetName;
	}

	public void setRiskTargetName(String riskTargetName) {
		this.riskTargetName = riskTargetName;
	}

	// Holds the map instance passed in, not a copy; it is transient and null on a loaded row until
	// set.
	public Map<String, String> getInvstMaps() {
		return invstMaps;
	}

	public void setInvstMaps(Map<String, String> invstMaps) {
		this.invstMaps = invstMaps;
	}

	// companyName sits beside companyID in memory only and is not persisted.
	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

}
