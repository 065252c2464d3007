/*
 * Maps one template-owned instrument margin row, with the same margin, validation and operator
 * columns as the account-level InstrumentMarginSet but keyed by templateID instead of an account.
 * Column mappings and validation limits match field by field, so a row that passes validation also
 * fits the table. Getters and setters only copy values in and out, so the caller must set every
 * required field before the row is saved.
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
 * Instrument-level margin rows belonging to a template. The unique key includes template_id, so
 * each template may hold its own row for a given exchange, product, instrument and trade type.
 */
@Entity
@Table(name = "t_margin_template_instrument", uniqueConstraints = {
		@UniqueConstraint(columnNames = { "template_id", "exch_id", "product_id", "instrument_id", "trade_type" }) })
public class MarginTemplateInstrument implements Serializable {
	private static final long serialVersionUID = 1L;
	// The database identity column generates this value, so a new instance carries null here until
	// insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	// Limited to 10 characters, and with @NotNull and @NotBlank it must hold at least one
	// non-whitespace character, because it leads the unique key that separates one template's rows
	// from another's.
	@Column(name = "template_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String templateID;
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
	// Optional and at most one character, so an empty string passes the @Length minimum of 0.
	// Since this is part of the unique key, rows holding null here follow the database's rules for
	// nulls in unique constraints.
	@Column(name = "trade_type", length = 1)
	@Length(min = 0, max = 1)
	private String tradeType;
	// Rates carry up to 14 integer and 8 fraction digits, the same 22-digit precision as the
	// column. For example, 12.5 passes, while a value with 9 fraction digits is rejected.
	@Column(name = "long_margin_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal longMarginRate;
	@Column(name = "long_margin_amt", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal longMarginAmt;
	@Column(name = "short_margin_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal shortMarginRate;
	// Amounts allow 16 integer and 3 fraction digits to fit precision 19 and scale 3, so 0.001 is
	// the smallest nonzero step accepted.
	@Column(name = "short_margin_amt", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal shortMarginAmt;
	// Optional: there is no @NotNull and the column is nullable, so this can stay null.
	@Column(name = "maint_margin_rate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal maintMarginRate;
	@Column(name = "operator_id", length = 20)
	@Length(min = 1, max = 20)
	private String operatorID;
	// Null passes @Length, but a non-null date must be exactly 8 characters long.
	@Column(name = "operate_date", length = 8)
	@Length(min = 8, max = 8)
	private String operateDate;
	// Accepts null or 6 to 8 characters.
	@Column(name = "operate_time", length = 8)
	@Length(min = 6, max = 8)
	private String operateTime;

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTemplateID() {
		return this.templateID;
	}

	public void setTemplateID(String templateID) {
		this.templateID = templateID;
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
