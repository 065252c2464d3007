/*
 * Maps one currency-pair rate row in t_exchange_rate for JPA, with bean-validation constraints
 * that reject missing or oversized values before they reach the database. Date, currency pair and
 * rate are required; the time, the isCurrent flag and the operator audit fields may be null. The
 * mapping declares no unique constraint, so several rows for the same pair and date can coexist,
 * and nothing here keeps isCurrent set on only one of them.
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
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 汇率设置
 */
@Entity
@Table(name = "t_exchange_rate")
public class ExchangeRate implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null on a new instance; the identity strategy leaves it to the database to assign on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * NotNull rejects null and NotBlank rejects empty or whitespace-only text, while Length caps
	 * it at eight characters; the date's format itself is not checked.
	 */
	@Column(name = "exchange_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String exchangeDate; // 汇率日期

	@Column(name = "exchange_time", length = 8)
	@Length(min = 0, max = 8)
	private String exchangeTime; // 汇率时间

	@Column(name = "currency", nullable = false, length = 4)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 4)
	private String currency; // 币种

	@Column(name = "exchange_currency", nullable = false, length = 4)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 4)
	private String exchangeCurrency; // 兑换币种

	/**
	 * Column precision 22 with scale 8 matches Digits 14 plus 8, so a rate such as 7.12345678
	 * validates and fits, while one with a ninth decimal place fails validation.
	 */
	@Column(name = "exchange_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal exchangeRate; // 汇率

	@Column(name = "is_current", length = 1)
	@Length(min = 0, max = 1)
	private String isCurrent; // 是否当前汇率

	/**
	 * Audit fields are optional and only length-limited; nothing in this entity fills them.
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

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getExchangeDate() {
		return exchangeDate;
	}

	public void setExchangeDate(String exchangeDate) {
		this.exchangeDate = exchangeDate;
	}

	public String getExchangeTime() {
		return exchangeTime;
	}

	public void setExchangeTime(String exchangeTime) {
		this.exchangeTime = exchangeTime;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getExchangeCurrency() {
		return exchangeCurrency;
	}

	public void setExchangeCurrency(String exchangeCurrency) {
		this.exchangeCurrency = exchangeCurrency;
	}

	public BigDecimal getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(BigDecimal exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public String getIsCurrent() {
		return isCurrent;
	}

	public void setIsCurrent(String isCurrent) {
		this.isCurrent = isCurrent;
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
