/*
 * Maps one account's pledged-money amount for a settle date to t_mort_money for JPA. The table
 * declares settle_date and inner_account_id unique together, so each account has at most one row
 * per settle date. Storing a second row for the same pair is refused by the database, not by bean
 * validation, so changing the amount means updating the existing row rather than adding one.
 */
package com.obverex.orgClear.entity.settleparam;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 资金账户质押金
 */
@Entity
@Table(name = "t_mort_money", uniqueConstraints = @UniqueConstraint(columnNames = { "settle_date", "inner_account_id" }))
public class MortMoney implements Serializable {

	private static final long serialVersionUID = 1L;

	// Database-assigned on insert; null on a new instance.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	// Part of the unique key with innerAccountID, so both are required and non-blank.
	@Column(name = "settle_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String settleDate; // 清算日期

	@Column(name = "inner_account_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String innerAccountID; // 内部资金账号

	// Nullable, so a row can exist without an amount; precision 19 with scale 3 matches Digits 16
	// plus 3, and 5000.125 validates while 5000.1255 does not.
	@Column(name = "mort_effect_money", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal mortEffectMoney; // 质押有效金额

	// Audit fields, optional and length-limited only.
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;

	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;

	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public String getInnerAccountID() {
		return innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}

	public BigDecimal getMortEffectMoney() {
		return mortEffectMoney;
	}

	public void setMortEffectMoney(BigDecimal mortEffectMoney) {
		this.mortEffectMoney = mortEffectMoney;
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
}
