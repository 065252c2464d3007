/*
 * Holds the risk limits of one sub-account under an institution client as a row of
 * t_sub_account_risk_param. A row carries amounts with three decimals, whole-number position and
 * cancel limits, a participant-type code, and operator, date and time fields. @Digits annotations
 * match the column precision, so an oversized value fails validation before it reaches the
 * database.
 */
package com.obverex.orgClear.entity.riskparam;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 子账户风控参数表
 *
 */
@Entity
@Table(name = "t_sub_account_risk_param")
public class SubAccountRiskParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Generated by the identity column on insert; null until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;

	@Column(name = "sub_account_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String subAccountID;
	
	@Column(name = "init_fund", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal initFund;
	
	//最大出资上限
	@Column(name = "max_margin", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits( integer = 16, fraction = 3)
	private BigDecimal maxMargin;
	
	/**
	 * callRisk and forceRisk are required and share the 16-plus-3 digit limit; nothing here checks
	 * how they compare to each other or to maxMargin.
	 */
	@Column(name = "call_risk", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal callRisk;
	
	@Column(name = "force_risk", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal forceRisk;
	
	//最大持仓金额（敞口）
	@Column(name = "max_posi_amt", nullable = false, precision = 13)
	@NotNull
	@Digits(integer = 13, fraction = 0)
	private BigDecimal maxPosiAmt;
	
	@Column(name = "max_cancel_amt", nullable = false, precision = 13)
	@NotNull
	@Digits(integer = 13, fraction = 0)
	private BigDecimal maxCancelAmt;
	
	/**
	 * Operator id, date and time are optional and accept empty strings; date and time are capped
	 * at 8 characters.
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
	 * Required; validation rejects null and blank values, and the column holds two characters.
	 */
	@Column(name = "acc_param_type", length = 2)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String accParamType;	//参与对象类型(0:资产单元；1:独立账户)

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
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

	public BigDecimal getInitFund() {
		return initFund;
	}

	public void setInitFund(BigDecimal initFund) {
		this.initFund = initFund;
	}

	public BigDecimal getCallRisk() {
		return callRisk;
	}

	public void setCallRisk(BigDecimal callRisk) {
		this.callRisk = callRisk;
	}

	public BigDecimal getForceRisk() {
		return forceRisk;
	}

	public void setForceRisk(BigDecimal forceRisk) {
		this.forceRisk = forceRisk;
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

	public BigDecimal getMaxMargin() {
		return maxMargin;
	}

	public void setMaxMargin(BigDecimal maxMargin) {
		this.maxMargin = maxMargin;
	}

	public BigDecimal getMaxPosiAmt() {
		return maxPosiAmt;
	}

	public void setMaxPosiAmt(BigDecimal maxPosiAmt) {
		this.maxPosiAmt = maxPosiAmt;
	}

	public BigDecimal getMaxCancelAmt() {
		return maxCancelAmt;
	}

	public void setMaxCancelAmt(BigDecimal maxCancelAmt) {
		this.maxCancelAmt = maxCancelAmt;
	}

	public String getAccParamType() {
		return accParamType;
	}

	public void setAccParamType(String accParamType) {
		this.accParamType = accParamType;
	}

}
