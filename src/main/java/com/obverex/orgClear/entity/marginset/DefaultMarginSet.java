/*
 * Maps one row of t_default_margin_set, with long, short, lock and maintenance margin rates and
 * amounts for a whole exchange product and no instrument column. Rows are unique per client,
 * exchange, product and trade type. It carries the same fields and validation limits as the
 * instrument-level settings entity apart from the instrument id. Rates and amounts are BigDecimal,
 * so values keep the decimal scale they were given. The two transient string fields are never
 * persisted.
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
 * 品种保证金率参数维护 实体类
 * 
 * @ClassName: DefaultMarginSet
 */
@Entity
@Table(name = "t_default_margin_set", uniqueConstraints = { @UniqueConstraint(columnNames = {
		"inst_client_id", "exch_id", "product_id", "trade_type" }) })
public class DefaultMarginSet implements Serializable {

	// Fixed serial version, kept constant so serialized instances remain compatible across builds
	// that leave it unchanged.
	private static final long serialVersionUID = 1L;

	// Wrapper Long, so it stays null until the database generates the identity value on insert; a
	// null id marks an unsaved row.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	// Optional and nullable: @Length min 0 lets null or an empty string through, yet it is the
	// first column of the unique key.
	@Column(name = "inst_client_id", length = 50)
	@Length(min = 0, max = 50)
	private String instClientID;

	// Exchange and product are mandatory: @NotBlank rejects null and whitespace-only text, and the
	// lengths must fit 10 and 30 characters.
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


	// At most one character and may be null; it completes the four-column unique key.
	@Column(name = "trade_type", length = 1)
	@Length(min = 0, max = 1)
	private String tradeType;

	// Scale 8 within precision 22 leaves 14 integer digits, matching @Digits; 0.12345678 passes,
	// while 0.123456789 fails on the ninth decimal.
	@Column(name = "long_margin_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal longMarginRate;

	// Precision 19 with scale 3 matches @Digits(16, 3): up to 16 integer digits and three
	// decimals, e.g. 250000.500.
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

	// Mandatory one-character flag: null, blank and two-character values all fail.
	@Column(name = "is_lock_margin", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String isLockMargin;

	// Lock rate and amount are optional; when given they obey the same digit limits as the long
	// and short fields.
	@Column(name = "lock_margin_rate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal lockMarginRate;

	@Column(name = "lock_margin_amt", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal lockMarginAmt;

	// Nullable and checked only when present, unlike the long and short rates.
	@Column(name = "maint_margin_rate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal maintMarginRate;

	// May be null; an empty string fails @Length min 1.
	@Column(name = "operator_id", length = 20)
	@Length(min = 1, max = 20)
	private String operatorID;

	@Column(name = "operate_date", length = 8)
	@Length(min = 8, max = 8)
	private String operateDate;

	// When present must be six to eight characters, so a five-character time fails validation.
	@Column(name = "operate_time", length = 8)
	@Length(min = 6, max = 8)
	private String operateTime;

	// Transient: JPA neither stores nor loads it, so after a database read it is null until code
	// sets it.
	@Transient
	private String longMarginRateStr;

	@Transient
	private String shortMarginRateStr;

	// Null before the first insert.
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

	public String getIsLockMargin() {
		return isLockMargin;
	}

	public void setIsLockMargin(String isLockMargin) {
		this.isLockMargin = isLockMargin;
	}

	public BigDecimal getLockMarginRate() {
		return lockMarginRate;
	}

	public void setLockMarginRate(BigDecimal lockMarginRate) {
		this.lockMarginRate = lockMarginRate;
	}

	public BigDecimal getLockMarginAmt() {
		return lockMarginAmt;
	}

	public void setLockMarginAmt(BigDecimal lockMarginAmt) {
		this.lockMarginAmt = lockMarginAmt;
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

	// Holds whatever string a caller set; it is not computed from longMarginRate and is not saved.
	public String getLongMarginRateStr() {
		return longMarginRateStr;
	}

	public void setLongMarginRateStr(String longMarginRateStr) {
		this.longMarginRateStr = longMarginRateStr;
	}

	public String getShortMarginRateStr() {
		return shortMarginRateStr;
	}

	public void setShortMarginRateStr(String shortMarginRateStr) {
		this.shortMarginRateStr = shortMarginRateStr;
	}

}
