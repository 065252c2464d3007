/*
 * Holds one risk index setting for a fund product: which template applies to which broker and
 * fund, in which risk group, over which date and time window, plus formula parts, a risk level and
 * audit columns. The mapped fields go to the table, while the @Transient fields carry a threshold,
 * an action code and display names that the table does not store. Those transient values exist
 * only on objects filled through the constructors or setters. The two long constructors fill
 * different mixes of stored and transient fields, and neither sets every required column.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 产品风控指标设置
 */
@Entity
@Table(name = "t_risk_idx_fund")
public class RiskFundProductIdx implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until inserted, when the database generates it; only the id-taking constructors set it
	 * from the caller instead.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * brokerID, fundId and tplID are the required columns: null, empty or whitespace-only values
	 * fail validation.
	 */
	@Column(name = "broker_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String brokerID; // 经纪公司代码

	@Column(name = "fund_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String fundId; // 产品代码

	@Column(name = "tpl_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String tplID; // 指标模板id

	@Column(name = "group_id", length = 50)
	@Length(min = 0, max = 50)
	private String groupID; // 风险组

	/**
	 * The start and end dates allow 10 characters while operateDate allows 8, so the two kinds of
	 * date text need not share one layout; all are strings, so comparing them orders by characters
	 * rather than by time.
	 */
	@Column(name = "start_date", length = 10)
	@Length(min = 0, max = 10)
	private String startDate; // 开始日期

	@Column(name = "start_time", length = 8)
	@Length(min = 0, max = 8)
	private String startTime; // 开始时间

	@Column(name = "end_date", length = 10)
	@Length(min = 0, max = 10)
	private String endDate; // 结束日期

	@Column(name = "end_time", length = 8)
	@Length(min = 0, max = 8)
	private String endTime; // 结束时间

	@Column(name = "status", length = 1)
	@Length(min = 0, max = 1)
	private String status; // 状态

	@Column(name = "tag", length = 10)
	@Length(min = 0, max = 10)
	private String tag; // 标记

	@Column(name = "descr", length = 500)
	@Length(min = 0, max = 500)
	private String descr; // 描述

	@Column(name = "market", length = 20)
	@Length(min = 0, max = 20)
	private String market; // 市场

	@Column(name = "particlesize", length = 20)
	@Length(min = 0, max = 20)
	private String particlesize; // 粒度

	@Column(name = "numerator", length = 50)
	@Length(min = 0, max = 50)
	private String numerator; // 分子

	@Column(name = "denominator", length = 50)
	@Length(min = 0, max = 50)
	private String denominator; // 分母

	@Column(name = "expression", length = 500)
	@Length(min = 0, max = 500)
	private String expression; // 表达式

	@Column(name = "risk_level", length = 10)
	@Length(min = 0, max = 10)
	private String riskLevel; // 风险级别

	@Column(name = "isautorecv", length = 1)
	@Length(min = 0, max = 1)
	private String isautorecv; // 是否自动恢复

	/**
	 * operatorID, operateDate and operateTime are plain columns that nothing in this class fills
	 * on save, so callers must set them.
	 */
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;

	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;

	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;

	/**
	 * Not a column: JPA neither writes nor reads it, so an entity loaded from the table has null
	 * here until code sets it, and any value set here is dropped on save.
	 */
	@Transient
	private BigDecimal threshold; // 阈值（取自明细）

	@Transient
	private String actionCode; // 控制方式（取自明细）

	@Transient
	private String groupName; // 风险组名称

	@Transient
	private String tplName; // 指标名称

	@Transient
	private String particlesizeName; // 粒度名称

	@Transient
	private String numeratorName; // 分子名称

	@Transient
	private String denominatorName; // 分母名称

	/**
	 * No-argument constructor that JPA needs to build objects for loaded rows.
	 */
	public RiskFundProductIdx() {
	}

	public RiskFundProductIdx(Long id) {
		this.id = id;
	}

	/**
	 * Fills the id, the template and group codes, the formula parts, the description, the market
	 * and the transient threshold and groupName. It leaves brokerID and fundId null, so the object
	 * fails validation if persisted before they are set. Most parameters are adjacent Strings, so
	 * swapping two still compiles.
	 */
	public RiskFundProductIdx(Long id, String tplID, String groupID, String particlesize, String numerator,
			String denominator, String descr, BigDecimal threshold, String groupName, String market) {
		this.id = id;
		this.tplID = tplID;
		this.groupID = groupID;
		this.particlesize = particlesize;
		this.numerator = numerator;
		this.denominator = denominator;
		this.descr = descr;
		this.threshold = threshold;
		this.groupName = groupName;
		this.market = market;
	}

	/**
	 * Takes no id, so persisting the result inserts a new row. It also fills the transient
	 * threshold, groupName, tplName and actionCode, which are lost on save. The required columns
	 * come from the first three arguments, in the order brokerID, fundId, tplID.
	 */
	public RiskFundProductIdx(String brokerID, String fundId, String tplID, String groupID, BigDecimal threshold,
			String groupName, String tplName, String isautorecv, String actionCode) {
		this.brokerID = brokerID;
		this.fundId = fundId;
		this.tplID = tplID;
		this.groupID = groupID;
		this.threshold = threshold;
		this.groupName = groupName;
		this.tplName = tplName;
		this.isautorecv = isautorecv;
		this.actionCode = actionCode;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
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

	public String getTplID() {
		return tplID;
	}

	public void setTplID(String tplID) {
		this.tplID = tplID;
	}

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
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

	/**
	 * Returns only what a constructor or setThreshold stored; nothing in this class derives it
	 * from other fields.
	 */
	public BigDecimal getThreshold() {
		return threshold;
	}

	public void setThreshold(BigDecimal threshold) {
		this.threshold = threshold;
	}

	public String getActionCode() {
		return actionCode;
	}

	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

	/**
	 * groupName, tplName and the other name fields sit beside groupID, tplID, particlesize,
	 * numerator and denominator. Nothing here keeps a name in step with its code, so changing a
	 * code leaves the old name in place.
	 */
	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getTplName() {
		return tplName;
	}

	public void setTplName(String tplName) {
		this.tplName = tplName;
	}

	public String getParticlesizeName() {
		return particlesizeName;
	}

	public void setParticlesizeName(String particlesizeName) {
		this.particlesizeName = particlesizeName;
	}

	public String getNumeratorName() {
		return numeratorName;
	}

	public void setNumeratorName(String numeratorName) {
		this.numeratorName = numeratorName;
	}

	public String getDenominatorName() {
		return denominatorName;
	}

	public void setDenominatorName(String denominatorName) {
		this.denominatorName = denominatorName;
	}
}
