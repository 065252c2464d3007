/*
 * Maps one row of t_sub_instrument_margin_set, which holds a sub-account's margin parameters for a
 * single instrument. Rows are keyed by client, sub-account, exchange, product, instrument and
 * trade type. Each row has long and short rate and amount pairs, an optional maintenance rate and
 * operator audit strings; unlike the product-level entities, it has no lock-margin columns. The
 * methods only get and set fields. Validation annotations apply when a validator runs, and column
 * definitions apply when the database writes the row. Two transient strings travel with each
 * instance but are never stored.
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
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 子账户保证金参数（合约）
 */
@Entity
@Table(name = "t_sub_instrument_margin_set", uniqueConstraints = {@UniqueConstraint(columnNames = {"inst_client_id", "sub_account_id", "exch_id", "product_id", "instrument_id", "trade_type"})})
public class SubInstrumentMarginSet implements Serializable {

	// Fixed serial version, so serialized instances can still be read after compatible recompiles.
	private static final long serialVersionUID = 1L;

	// The database identity column supplies this value on insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	// Leads the unique key, yet is nullable and may be empty. A null value passes because
	// constraints other than @NotNull accept null.
	@Column(name = "inst_client_id", length = 50)
	@Length(min = 0, max = 50)
	private String instClientID;

	// Capped at 20 characters, against 50 for the client ID. @NotBlank alone already excludes
	// null, empty and whitespace-only values.
	@Column(name = "sub_account_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String subAccountID;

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

	// The instrument comes after the product in the unique key, so the same instrument ID under
	// two different products gives two separate rows.
	@Column(name = "instrument_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;

	@Column(name = "trade_type", length = 1)
	@Length(min = 0, max = 1)
	private String tradeType;

	// Precision 22 with scale 8 leaves 14 integer digits. For example, 1.5 and 0.00000001 pass,
	// but 0.000000001 has nine decimals and fails.
	@Column(name = "long_margin_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal longMarginRate;

	// Precision 19 with scale 3 leaves 16 integer digits. For example, 100.250 passes, but
	// 100.2505 fails.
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

	// Nullable; any non-null value has the same 14+8 digit limit as the long and short rates.
	@Column(name = "maint_margin_rate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal maintMarginRate;

	// These audit strings accept empty values and any length up to 8, which is looser than the
	// product-level entity without a sub-account.
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
	
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;

	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;
	
	// @Transient leaves this field out of the table mapping. It has no validation constraint, and
	// no code here keeps it in step with shortMarginRate.
	@Transient
	private String shortMarginRateStr;
	
	// Also unmapped, and equally independent of longMarginRate.
	@Transient
	private String longMarginRateStr;

	// The accessors only copy references and perform no checks.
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

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public BigDecimal getLongMarginRate() {
		return longMarginRate;
	}

	public void setLongMarginRate(BigDecimal longMarginRate) {
		this.longMarginRate = longMarginRate;
	}

	public BigDecimal getLongMarginAmt() {
		return longMarginAmt;
	}

	public void setLongMarginAmt(BigDecimal longMarginAmt) {
		this.longMarginAmt = longMarginAmt;
	}

	public BigDecimal getShortMarginRate() {
		return shortMarginRate;
	}

	public void setShortMarginRate(BigDecimal shortMarginRate) {
		this.shortMarginRate = shortMarginRate;
	}

	public BigDecimal getShortMarginAmt() {
		return shortMarginAmt;
	}

	public void setShortMarginAmt(BigDecimal shortMarginAmt) {
		this.shortMarginAmt = shortMarginAmt;
	}

	public BigDecimal getMaintMarginRate() {
		return maintMarginRate;
	}

	public void setMaintMarginRate(BigDecimal maintMarginRate) {
		this.maintMarginRate = maintMarginRate;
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

	// A value set here lives only in the current instance; an entity loaded from the database
	// starts with it null.
	public String getShortMarginRateStr() {
		return shortMarginRateStr;
	}

	public void setShortMarginRateStr(String shortMarginRateStr) {
		this.shortMarginRateStr = shortMarginRateStr;
	}

	public String getLongMarginRateStr() {
		return longMarginRateStr;
	}

	public void setLongMarginRateStr(String longMarginRateStr) {
		this.longMarginRateStr = longMarginRateStr;
	}

}
