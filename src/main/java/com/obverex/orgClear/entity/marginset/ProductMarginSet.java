/*
 * Maps one row of t_product_margin_set, which holds margin parameters keyed by inner account,
 * exchange, product and trade type. Each row has long and short rate and amount pairs, a required
 * lock flag with optional lock rate and amount, an optional maintenance rate, and operator audit
 * strings. The methods only read and write fields. Checks come from two places: the validation
 * annotations, which apply when a validator is run, and the column definitions, which the database
 * enforces on write. The database assigns the id on insert.
 */
package com.obverex.orgClear.entity.marginset;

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
 * 保证金参数（品种）
 */
@Entity
@Table(name = "t_product_margin_set", uniqueConstraints = {@UniqueConstraint(columnNames = {"inner_account_id", "exch_id", "product_id", "trade_type"})})
public class ProductMarginSet implements Serializable
{
	// Fixed serial version, so serialized instances can still be read after the class is
	// recompiled with compatible changes.
	private static final long serialVersionUID = 1L;

	// Filled from the database identity column on insert, so a new instance keeps a null id until
	// it is persisted.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	// @NotBlank already rejects null, empty and whitespace-only strings, so @NotNull and the
	// minimum of 1 add nothing. The maximum of 50 matches the column length, so an over-long value
	// fails validation before it reaches the database.
	@Column(name = "inner_account_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String innerAccountID;
	
	@Column(name = "exch_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;

	@Column(name = "product_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String productID;
	
	// Part of the unique key, yet nullable and allowed to be empty. A null value passes because
	// @Length ignores null.
	@Column(name = "trade_type", length = 1)
	@Length(min = 0, max = 1)
	private String tradeType;
	
	// Precision 22 with scale 8 leaves 14 integer digits, which @Digits repeats. For example,
	// 0.12345678 passes, but 0.123456789 fails on its ninth decimal.
	@Column(name = "long_margin_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal longMarginRate;
	
	// Precision 19 with scale 3 leaves 16 integer digits. For example, 2500.125 passes, but
	// 2500.1255 fails the three-decimal limit.
	@Column(name = "long_margin_amt", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal longMarginAmt;
	
	@Column(name = "short_margin_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
    @Digits(integer = 14, fraction = 8)
	private BigDecimal shortMarginRate;

	@Column(name = "short_margin_amt", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal shortMarginAmt;
	
	// A required single-character flag. No code here ties the lock rate or lock amount to its
	// value.
	@Column(name = "is_lock_margin", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String isLockMargin;
	
	// Optional: the column is nullable and there is no @NotNull, but any non-null value must still
	// fit 14 integer and 8 decimal digits.
	@Column(name = "lock_margin_rate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal lockMarginRate;
	
	@Column(name = "lock_margin_amt", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal lockMarginAmt;
	
	@Column(name = "maint_margin_rate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal maintMarginRate;
	
	// A minimum of 1 does not reject null, so the operator may be absent; if it is given, it
	// cannot be empty.
	@Column(name = "operator_id", length = 20)
	@Length(min = 1, max = 20)
	private String operatorID;
	
	// Must be exactly eight characters when present; the content is not checked against any date
	// pattern.
	@Column(name = "operate_date", length = 8)
	@Length(min = 8, max = 8)
	private String operateDate;

	// Any length from six to eight characters passes when present; no format check is applied.
	@Column(name = "operate_time", length = 8)
	@Length(min = 6, max = 8)
	private String operateTime;


	// None of these accessors validates anything, so an out-of-range value set here is caught only
	// when a validator runs or the database rejects the write.
	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public String getInnerAccountID()
	{
		return innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID)
	{
		this.innerAccountID = innerAccountID;
	}

	public String getExchID()
	{
		return exchID;
	}

	public void setExchID(String exchID)
	{
		this.exchID = exchID;
	}

	public String getProductID()
	{
		return productID;
	}

	public void setProductID(String productID)
	{
		this.productID = productID;
	}

	public String getTradeType()
	{
		return tradeType;
	}

	public void setTradeType(String tradeType)
	{
		this.tradeType = tradeType;
	}

	public BigDecimal getLongMarginRate()
	{
		return longMarginRate;
	}

	public void setLongMarginRate(BigDecimal longMarginRate)
	{
		this.longMarginRate = longMarginRate;
	}

	public BigDecimal getLongMarginAmt()
	{
		return longMarginAmt;
	}

	public void setLongMarginAmt(BigDecimal longMarginAmt)
	{
		this.longMarginAmt = longMarginAmt;
	}

	public BigDecimal getShortMarginRate()
	{
		return shortMarginRate;
	}

	public void setShortMarginRate(BigDecimal shortMarginRate)
	{
		this.shortMarginRate = shortMarginRate;
	}

	public BigDecimal getShortMarginAmt()
	{
		return shortMarginAmt;
	}

	public void setShortMarginAmt(BigDecimal shortMarginAmt)
	{
		this.shortMarginAmt = shortMarginAmt;
	}

	public String getIsLockMargin()
	{
		return isLockMargin;
	}

	public void setIsLockMargin(String isLockMargin)
	{
		this.isLockMargin = isLockMargin;
	}

	public BigDecimal getLockMarginRate()
	{
		return lockMarginRate;
	}

	public void setLockMarginRate(BigDecimal lockMarginRate)
	{
		this.lockMarginRate = lockMarginRate;
	}

	public BigDecimal getLockMarginAmt()
	{
		return lockMarginAmt;
	}

	public void setLockMarginAmt(BigDecimal lockMarginAmt)
	{
		this.lockMarginAmt = lockMarginAmt;
	}

	public BigDecimal getMaintMarginRate()
	{
		return maintMarginRate;
	}

	public void setMaintMarginRate(BigDecimal maintMarginRate)
	{
		this.maintMarginRate = maintMarginRate;
	}

	public String getOperatorID()
	{
		return operatorID;
	}

	public void setOperatorID(String operatorID)
	{
		this.operatorID = operatorID;
	}

	public String getOperateDate()
	{
		return operateDate;
	}

	public void setOperateDate(String operateDate)
	{
		this.operateDate = operateDate;
	}

	public String getOperateTime()
	{
		return operateTime;
	}

	public void setOperateTime(String operateTime)
	{
		this.operateTime = operateTime;
	}

	
}
