/*
 * Maps one row of t_default_fee_set: a default fee setting for a product on an exchange,
 * optionally narrowed by investor, trade type and product type. For each of six fee kinds (open,
 * close, close-yesterday, settle, delivery and strike) it stores a rate and a fixed amount, and
 * all twelve are required. Four transient string fields carry display forms of rates and are never
 * persisted. JPA maps the columns, and Bean Validation checks the required, length and digit rules
 * before the database applies its own not-null and unique constraints.
 */
package com.obverex.orgClear.entity.feeset;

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
 * 缺省状态的费率设置
 * 
 */
@Entity
@Table(name = "t_default_fee_set", uniqueConstraints = {
		@UniqueConstraint(columnNames = { "inst_client_id", "exch_id", "product_id", "trade_type", "product_type" }) })
public class DefaultFeeSet implements Serializable {

	private static final long serialVersionUID = 1L;

	// Assigned by the database identity column on insert, so it is null on a new object.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id; // 主键

	// Optional, so null or empty passes validation. The table's unique constraint covers this
	// column together with exch_id, product_id, trade_type and product_type.
	@Column(name = "inst_client_id", length = 50)
	@Length(min = 0, max = 50)
	private String instClientID; // 投资者代码

	// Required on three levels: @NotNull, @NotBlank (which rejects empty or whitespace-only text)
	// and the NOT NULL column. @Length min 1 repeats the non-empty rule.
	@Column(name = "exch_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID; // 交易所代码

	@Column(name = "product_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String productID; // 品种代码

	// A single character or empty, and null is allowed. It takes part in the unique constraint.
	@Column(name = "trade_type", length = 1)
	@Length(min = 0, max = 1)
	private String tradeType; // 投机/套保

	// Each fee kind pairs a rate with 8 decimals and 14 integer digits with an amount that has 6
	// decimals and 16 integer digits. All of them are required by @NotNull and by the column. For
	// example, 0.00005 fits as a rate, while an amount of 3.1234567 fails @Digits because of its
	// seventh decimal.
	@Column(name = "trade_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal tradeFeeRate; // 开仓费率

	@Column(name = "trade_fee_amt", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal tradeFeeAmt; // 开仓额

	@Column(name = "offset_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal offsetFeeRate; // 平仓费率

	@Column(name = "offset_fee_amt", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal offsetFeeAmt; // 平仓额

	@Column(name = "ot_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal otFeeRate; // 平昨费率

	@Column(name = "ot_fee_amt", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal otFeeAmt; // 平昨额

	@Column(name = "settle_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal settleFeeRate; // 行权费率

	@Column(name = "settle_fee_amt", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal settleFeeAmt; // 行权额

	@Column(name = "deliv_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal delivFeeRate; // 交割费率

	@Column(name = "deliv_fee_amt", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal delivFeeAmt; // 交割额

	@Column(name = "strike_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal strikeFeeRate; // 执行费率

	@Column(name = "strike_fee_amt", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal strikeFeeAmt; // 执行额

	// @Length min 1 rejects an empty string but not null, because the Hibernate validator treats
	// null as valid. The column is also nullable, so a row without a product type can be stored.
	@Column(name = "product_type", length = 1)
	@Length(min = 1, max = 1)
	private String productType; // 品种类型

	// The operator, date and time of the last change are optional strings. Nothing in this class
	// fills them, so they change only through their setters.
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID; // 修改人

	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate; // 修改日期

	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime; // 修改时间

	// Marked @Transient, so JPA neither stores nor loads this field. It is null on every entity
	// read from the database until code sets it, and it is not kept in step with tradeFeeRate
	// automatically.
	@Transient
	private String tradeFeeRateStr; // 开仓费率(显示用)

	@Transient
	private String offsetFeeRateStr; // 平仓费率(显示用)

	@Transient
	private String otFeeRateStr; // 平昨费率(显示用)

	@Transient
	private String strikeFeeRateStr; // 执行费率(显示用)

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

	public BigDecimal getTradeFeeRate() {
		return tradeFeeRate;
	}

	public void setTradeFeeRate(BigDecimal tradeFeeRate) {
		this.tradeFeeRate = tradeFeeRate;
	}

	public BigDecimal getTradeFeeAmt() {
		return tradeFeeAmt;
	}

	public void setTradeFeeAmt(BigDecimal tradeFeeAmt) {
		this.tradeFeeAmt = tradeFeeAmt;
	}

	public BigDecimal getOffsetFeeRate() {
		return offsetFeeRate;
	}

	public void setOffsetFeeRate(BigDecimal offsetFeeRate) {
		this.offsetFeeRate = offsetFeeRate;
	}

	public BigDecimal getOffsetFeeAmt() {
		return offsetFeeAmt;
	}

	public void setOffsetFeeAmt(BigDecimal offsetFeeAmt) {
		this.offsetFeeAmt = offsetFeeAmt;
	}

	public BigDecimal getOtFeeRate() {
		return otFeeRate;
	}

	public void setOtFeeRate(BigDecimal otFeeRate) {
		this.otFeeRate = otFeeRate;
	}

	public BigDecimal getOtFeeAmt() {
		return otFeeAmt;
	}

	public void setOtFeeAmt(BigDecimal otFeeAmt) {
		this.otFeeAmt = otFeeAmt;
	}

	public BigDecimal getSettleFeeRate() {
		return settleFeeRate;
	}

	public void setSettleFeeRate(BigDecimal settleFeeRate) {
		this.settleFeeRate = settleFeeRate;
	}

	public BigDecimal getSettleFeeAmt() {
		return settleFeeAmt;
	}

	public void setSettleFeeAmt(BigDecimal settleFeeAmt) {
		this.settleFeeAmt = settleFeeAmt;
	}

	public BigDecimal getDelivFeeRate() {
		return delivFeeRate;
	}

	public void setDelivFeeRate(BigDecimal delivFeeRate) {
		this.delivFeeRate = delivFeeRate;
	}

	public BigDecimal getDelivFeeAmt() {
		return delivFeeAmt;
	}

	public void setDelivFeeAmt(BigDecimal delivFeeAmt) {
		this.delivFeeAmt = delivFeeAmt;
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

	// Display-only accessor. A value set here never reaches the database.
	public String getTradeFeeRateStr() {
		return tradeFeeRateStr;
	}

	public void setTradeFeeRateStr(String tradeFeeRateStr) {
		this.tradeFeeRateStr = tradeFeeRateStr;
	}

	public String getOtFeeRateStr() {
		return otFeeRateStr;
	}

	public void setOtFeeRateStr(String otFeeRateStr) {
		this.otFeeRateStr = otFeeRateStr;
	}

	public BigDecimal getStrikeFeeRate() {
		return strikeFeeRate;
	}

	public void setStrikeFeeRate(BigDecimal strikeFeeRate) {
		this.strikeFeeRate = strikeFeeRate;
	}

	public BigDecimal getStrikeFeeAmt() {
		return strikeFeeAmt;
	}

	public void setStrikeFeeAmt(BigDecimal strikeFeeAmt) {
		this.strikeFeeAmt = strikeFeeAmt;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getStrikeFeeRateStr() {
		return strikeFeeRateStr;
	}

	public void setStrikeFeeRateStr(String strikeFeeRateStr) {
		this.strikeFeeRateStr = strikeFeeRateStr;
	}

	public String getOffsetFeeRateStr() {
		return offsetFeeRateStr;
	}

	public void setOffsetFeeRateStr(String offsetFeeRateStr) {
		this.offsetFeeRateStr = offsetFeeRateStr;
	}

}
