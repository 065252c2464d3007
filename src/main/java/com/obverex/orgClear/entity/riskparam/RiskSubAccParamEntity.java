/*
 * Maps a row of t_risk_subAcc_param, which holds a threshold (indexValue) for one risk index of a
 * sub-account under an institution client, together with an action code. Every persisted column is
 * nullable, and the only unique constraint is on id, so several rows may share the same client,
 * sub-account and index. currValue, isWarn and the two names are @Transient: they are set through
 * the 7-argument constructor or the setters and are never stored.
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
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

/**
 * 子帐号风控参数表
 */
@Entity
@Table(name = "t_risk_subAcc_param", uniqueConstraints = {
		@UniqueConstraint(columnNames = "id")})
public class RiskSubAccParamEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	// @Length(min = 0) with no @NotNull means that null, an empty string and any value up to 50
	// characters all pass validation.
	@Column(name = "inst_client_id", length = 50)
	@Length(min = 0, max = 50)
	private String instClientID;
	
	@Column(name = "sub_account_id", length = 50)
	@Length(min = 0, max = 50)
	private String subAccountID;
	
	// 风控指标 0-可用资金，1-持仓手数，2-持仓市值，3-持仓市值比例，4-开仓手数，5-开仓市值，6-开仓市值比例，7-权益占比
	@Column(name = "risk_index", length = 10)
	@Length(min = 0, max = 10)
	private String riskIndex;
	
	// Precision 19 with scale 3 leaves 16 integer digits, which matches @Digits(16, 3): 1234.567
	// passes, while 1.2345 fails because of its fourth decimal place.
	@Column(name = "index_value", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal indexValue;
	
	// 1-预警通知开关，2-禁开仓开关
	@Column(name = "actioncode", length = 10)
	@Length(min = 0, max = 10)
	private String actionCode;
	
	@Transient
	private String instClientName;
	
	@Transient
	private String subAccountName;
	
	// Not stored; a BigDecimal like indexValue but without @Digits, so values of any size or scale
	// are accepted here.
	@Transient
	private BigDecimal currValue;
	
	// isWarn = true 为已经达到预警标准
	@Transient
	private String isWarn;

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

	public String getRiskIndex() {
		return riskIndex;
	}

	public void setRiskIndex(String riskIndex) {
		this.riskIndex = riskIndex;
	}

	public BigDecimal getIndexValue() {
		return indexValue;
	}

	public void setIndexValue(BigDecimal indexValue) {
		this.indexValue = indexValue;
	}

	public String getActionCode() {
		return actionCode;
	}

	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

	public String getInstClientName() {
		return instClientName;
	}

	public void setInstClientName(String instClientName) {
		this.instClientName = instClientName;
	}

	public String getSubAccountName() {
		return subAccountName;
	}

	public void setSubAccountName(String subAccountName) {
		this.subAccountName = subAccountName;
	}

	public BigDecimal getCurrValue() {
		return currValue;
	}

	public void setCurrValue(BigDecimal currValue) {
		this.currValue = currValue;
	}

	public String getIsWarn() {
		return isWarn;
	}

	public void setIsWarn(String isWarn) {
		this.isWarn = isWarn;
	}

	// No-argument constructor that JPA needs when loading rows.
	public RiskSubAccParamEntity() {
		
	}

	// Takes currValue before indexValue, both BigDecimal, so swapping them still compiles; id,
	// instClientName and subAccountName stay null.
	public RiskSubAccParamEntity(String instClientID, String subAccountID,
			String riskIndex, BigDecimal currValue, BigDecimal indexValue,
			String actionCode, String isWarn) {
		super();
		this.instClientID = instClientID;
		this.subAccountID = subAccountID;
		this.riskIndex = riskIndex;
		this.currValue = currValue;
		this.indexValue = indexValue;
		this.actionCode = actionCode;
		this.isWarn = isWarn;
	}

	
}
