/*
 * Maps one row of t_capital_account_limit, which holds a minimum-equity and a maximum-risk-degree
 * threshold for one client number and inner account. Bean Validation annotations bound each field
 * before JPA writes it. The operator, date and time fields record the last change as plain
 * strings. minFinalInterestStr is a transient text copy that JPA neither stores nor loads.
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
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 资金账户限额设置（最小权益、最大风险度）
 */
@Entity
@Table(name = "t_capital_account_limit")
public class CapitalAccountLimit implements Serializable {

	/**
	 * Fixed at 1, so instances serialized earlier still deserialize after compatible edits;
	 * changing it breaks reading any stored serialized copies.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the database identity column on insert, so it stays null on a new instance until
	 * the insert is flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * NotNull rejects null, and NotBlank also rejects "" and whitespace-only text; the
	 * 50-character Length cap matches the column length, so validation fails before the database
	 * would truncate or reject.
	 */
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID; // 户号

	@Column(name = "inner_account_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String innerAccountID; // 内部资金账号

	/**
	 * Digits(16, 3) adds up to the column's precision 19 and scale 3: 1234567890123456.789 passes,
	 * while a fourth decimal place or a seventeenth integer digit fails. Null is allowed because
	 * no NotNull is declared.
	 */
	@Column(name = "min_final_interest", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal minFinalInterest; // 最小权益

	/**
	 * Same 16+3 digit bound as minFinalInterest and also nullable; the entity never compares the
	 * two thresholds.
	 */
	@Column(name = "max_account_risk", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal maxAccountRisk; // 最大风险度

	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;

	/**
	 * Kept as text capped at 8 characters, not as a date type; nothing here checks the format
	 * beyond that length.
	 */
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;

	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;

	/**
	 * Transient, so it is never written to the table and is null on a loaded entity until some
	 * code sets it; keeping it consistent with minFinalInterest is up to callers.
	 */
	@Transient
	private String minFinalInterestStr; // 最小权益（前端文本）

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

	public String getInnerAccountID() {
		return innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}

	public BigDecimal getMinFinalInterest() {
		return minFinalInterest;
	}

	public void setMinFinalInterest(BigDecimal minFinalInterest) {
		this.minFinalInterest = minFinalInterest;
	}

	public BigDecimal getMaxAccountRisk() {
		return maxAccountRisk;
	}

	public void setMaxAccountRisk(BigDecimal maxAccountRisk) {
		this.maxAccountRisk = maxAccountRisk;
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

	public String getMinFinalInterestStr() {
		return minFinalInterestStr;
	}

	public void setMinFinalInterestStr(String minFinalInterestStr) {
		this.minFinalInterestStr = minFinalInterestStr;
	}
}
