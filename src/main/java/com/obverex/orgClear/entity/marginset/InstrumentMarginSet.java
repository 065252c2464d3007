/*
 * Maps one row of t_instrument_margin_set, which holds the long and short margin rates and
 * amounts, an optional maintenance margin rate and the last operator stamp for one account and
 * instrument. JPA column mappings fix how each field is stored, and Bean Validation annotations
 * reject bad values before persistence. The two sets of limits agree field by field, so a value
 * that passes validation fits its column. Fields are reached only through plain getters and
 * setters with no derived logic, so callers must fill every required field themselves before
 * saving.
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
 * The unique key lets account, exchange, product, instrument and trade type identify at most one
 * row. Because trade_type is nullable, whether two rows with a null trade type clash depends on
 * how the database compares nulls in unique keys.
 */
@Entity
@Table(name = "t_instrument_margin_set", uniqueConstraints = {
		@UniqueConstraint(columnNames = { "inner_account_id", "exch_id", "product_id", "instrument_id", "trade_type" }) })
public class InstrumentMarginSet implements Serializable {
	private static final long serialVersionUID = 1L;
	// The database identity column assigns this on insert, so it stays null on a new object until
	// that object is persisted.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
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
	@Column(name = "instrument_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;
	@Column(name = "trade_type", length = 1)
	@Length(min = 0, max = 1)
	private String tradeType;
	// The @Digits limits of 14 integer and 8 fraction digits add up to the column precision of 22
	// at scale 8. For example, 0.12345678 passes, while 0.123456789 is rejected for its ninth
	// fraction digit.
	@Column(name = "long_margin_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal longMarginRate;
	// Amounts allow 16 integer and 3 fraction digits, matching precision 19 and scale 3; for
	// example, 1234.567 passes and 1234.5678 fails.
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
	// Unlike the long and short values, this rate has no @NotNull and a nullable column, so it may
	// be left unset.
	@Column(name = "maint_margin_rate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal maintMarginRate;
	// Hibernate Validator's @Length treats null as valid, so the operator may be absent, but an
	// empty string fails the minimum of 1.
	@Column(name = "operator_id", length = 20)
	@Length(min = 1, max = 20)
	private String operatorID;
	@Column(name = "operate_date", length = 8)
	@Length(min = 8, max = 8)
	private String operateDate;
	// Null or any string of 6 to 8 characters passes; the content itself is not checked.
	@Column(name = "operate_time", length = 8)
	@Length(min = 6, max = 8)
	private String operateTime;

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getInnerAccountID() {
		return this.innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}

	public String getExchID() {
		return this.exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getProductID() {
		return this.productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getInstrumentID() {
		return this.instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getTradeType() {
		return this.tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public BigDecimal getLongMarginRate() {
		return this.longMarginRate;
	}

	public void setLongMarginRate(BigDecimal longMarginRate) {
		this.longMarginRate = longMarginRate;
	}

	public BigDecimal getLongMarginAmt() {
		return this.longMarginAmt;
	}

	public void setLongMarginAmt(BigDecimal longMarginAmt) {
		this.longMarginAmt = longMarginAmt;
	}

	public BigDecimal getShortMarginRate() {
		return this.shortMarginRate;
	}

	public void setShortMarginRate(BigDecimal shortMarginRate) {
		this.shortMarginRate = shortMarginRate;
	}

	public BigDecimal getShortMarginAmt() {
		return this.shortMarginAmt;
	}

	public void setShortMarginAmt(BigDecimal shortMarginAmt) {
		this.shortMarginAmt = shortMarginAmt;
	}

	public BigDecimal getMaintMarginRate() {
		return this.maintMarginRate;
	}

	public void setMaintMarginRate(BigDecimal maintMarginRate) {
		this.maintMarginRate = maintMarginRate;
	}

	public String getOperatorID() {
		return this.operatorID;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

	public String getOperateDate() {
		return this.operateDate;
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

	public String getOperateTime() {
		return this.operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}
}
