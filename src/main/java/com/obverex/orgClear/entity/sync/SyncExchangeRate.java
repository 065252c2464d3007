/*
 * Maps table t_sync_exchangerate, where each row gives the rate between an instrument's pricing
 * currency and an account currency, both required non-blank codes of 1 to 10 characters.
 */
package com.obverex.orgClear.entity.sync;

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
 * The rate allows 14 integer and 8 fraction digits, 14 + 8 = 22, matching the column precision, so
 * 0.123456789 fails validation with 9 fraction digits.
 */
@Entity
@Table(name = "t_sync_exchangerate")
public class SyncExchangeRate implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 序号
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * 计价货币
	 */
	@Column(name = "instcurrency", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String instCurrency;

	/**
	 * 账户货币
	 */
	@Column(name = "acccurrency", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String accCurrency;

	/**
	 * 汇率
	 */
	@Column(name = "exchangerate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal exchangeRate;

	/**
	 * JPA uses this no-argument constructor to build instances when loading rows.
	 */
	public SyncExchangeRate() {
	}

	/**
	 * Leaves id null so the database assigns it on insert.
	 */
	public SyncExchangeRate(String instCurrency, String accCurrency, BigDecimal exchangeRate) {
		this.instCurrency = instCurrency;
		this.accCurrency = accCurrency;
		this.exchangeRate = exchangeRate;
	}

}
