/*
 * Maps a product-level margin row within a template, optionally tied to an instClientID value, and
 * adds a receive type and lock margin settings to the long and short rates and amounts. Persisted
 * fields follow the JPA column mappings and validation limits, while three @Transient fields carry
 * display values that never reach the table. The nine-argument constructor fills the product key,
 * the receive type, the four margin values and the template name, and the no-argument constructor
 * leaves everything unset. With either constructor, the caller must supply the remaining required
 * fields before the row can pass validation.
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
 * Uniqueness covers inst_client_id, template, exchange, product and trade type, so the same
 * template and product may repeat for different inst_client_id values. Because inst_client_id and
 * trade_type are nullable, rows with nulls in them rely on how the database treats nulls in unique
 * keys.
 */
@Entity
@Table(name = "t_margin_template_product", uniqueConstraints = {
		@UniqueConstraint(columnNames = { "inst_client_id", "template_id", "exch_id", "product_id", "trade_type" }) })
public class MarginTemplateProduct implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	// Null is allowed because the column is nullable and @Length ignores null, but a non-null
	// value needs 1 to 50 characters.
	@Column(name = "inst_client_id", length = 50)
	@Length(min = 1, max = 50)
	private String instClientID;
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
	@Column(name = "trade_type", length = 1)
	@Length(min = 0, max = 1)
	private String tradeType;
	// @NotBlank rules out empty and whitespace-only text and @Length caps the value at 1
	// character, so despite the minimum of 0, only a single non-whitespace character is accepted.
	@Column(name = "receive_Type", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 0, max = 1)
	private String receiveType;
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
	@Column(name = "short_margin_amt", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal shortMarginAmt;
	// Required single-character flag: @NotBlank plus an exact length of 1 demand one
	// non-whitespace character.
	@Column(name = "is_lock_margin", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String isLockMargin;
	// The lock rate and amount are optional, with the same digit limits as the long and short
	// values: 14 plus 8 digits for rates and 16 plus 3 for amounts.
	@Column(name = "lock_margin_rate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal lockMarginRate;
	@Column(name = "lock_margin_amt", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal lockMarginAmt;
	@Column(name = "maint_margin_rate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal maintMarginRate;
	// Minimum lengths of 0 here let an empty string pass as well as null, unlike the required
	// fields above.
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;
	// Not mapped to any column: templateName, longMarginRateStr and shortMarginRateStr are filled
	// only by callers or the constructor and are empty again whenever the entity is reloaded.
	@Transient
	private String templateName;
	@Transient
	private String longMarginRateStr;
	@Transient
	private String shortMarginRateStr;

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getInstClientID() {
		return this.instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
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

	public String getIsLockMargin() {
		return this.isLockMargin;
	}

	public void setIsLockMargin(String isLockMargin) {
		this.isLockMargin = isLockMargin;
	}

	public BigDecimal getLockMarginRate() {
		return this.lockMarginRate;
	}

	public void setLockMarginRate(BigDecimal lockMarginRate) {
		this.lockMarginRate = lockMarginRate;
	}

	public BigDecimal getLockMarginAmt() {
		return this.lockMarginAmt;
	}

	public void setLockMarginAmt(BigDecimal lockMarginAmt) {
		this.lockMarginAmt = lockMarginAmt;
	}

	public BigDecimal getMaintMarginRate() {
		return this.maintMarginRate;
	}

	public void setMaintMarginRate(BigDecimal maintMarginRate) {
		this.maintMarginRate = maintMarginRate;
	}

	public String getReceiveType() {
		return this.receiveType;
	}

	public void setReceiveType(String receiveType) {
		this.receiveType = receiveType;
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

	public String getTemplateName() {
		return this.templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getLongMarginRateStr() {
		return this.longMarginRateStr;
	}

	public void setLongMarginRateStr(String longMarginRateStr) {
		this.longMarginRateStr = longMarginRateStr;
	}

	public String getShortMarginRateStr() {
		return this.shortMarginRateStr;
	}

	public void setShortMarginRateStr(String shortMarginRateStr) {
		this.shortMarginRateStr = shortMarginRateStr;
	}

	// Sets only the listed fields. templateID and isLockMargin stay null, so an instance built
	// here fails @NotNull until they are assigned. id, instClientID, the lock values, the
	// maintenance rate and the operator fields also start null.
	public MarginTemplateProduct(String exchID, String productID, String tradeType, String receiveType,
			BigDecimal longMarginRate, BigDecimal longMarginAmt, BigDecimal shortMarginRate, BigDecimal shortMarginAmt,
			String templateName) {
		this.exchID = exchID;
		this.productID = productID;
		this.tradeType = tradeType;
		this.receiveType = receiveType;
		this.longMarginRate = longMarginRate;
		this.longMarginAmt = longMarginAmt;
		this.shortMarginRate = shortMarginRate;
		this.shortMarginAmt = shortMarginAmt;
		this.templateName = templateName;
	}

	// JPA needs a no-argument constructor to instantiate entities, and Java drops the implicit one
	// once another constructor is declared, so this one is written out.
	public MarginTemplateProduct() {
	}
}
