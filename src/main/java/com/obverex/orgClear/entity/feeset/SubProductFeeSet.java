/*
 * Maps one row of t_sub_product_fee_set: the fee rates and fixed fee amounts for a sub account on
 * a whole product of an exchange, keyed also by trade type, product type and an optional client
 * number. Next to the trade, other, settle and deliv fees it also holds offset and strike fees,
 * and its amounts keep six decimal places. Five transient fields travel with the object in memory
 * and are never written to the table. JPA builds instances through the no-argument constructor,
 * while a positional constructor fills a subset of the fields in one call.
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
 * Six columns together form the unique key; inst_client_id, trade_type and product_type are
 * nullable, so the database's treatment of nulls in a unique index decides whether rows that
 * differ only by a null there count as duplicates.
 */
@Entity
@Table(name = "t_sub_product_fee_set", uniqueConstraints = @UniqueConstraint(columnNames = { "inst_client_id",
		"sub_account_id", "exch_id", "product_id", "trade_type", "product_type" }))
public class SubProductFeeSet implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;// 序号

	// The client number is optional: null or an empty string passes, up to 50 characters.
	@Column(name = "inst_client_id", length = 50)
	@Length(min = 0, max = 50)
	private String instClientID;// 法人客户号

	@Column(name = "sub_account_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String subAccountID;// 子账号ID

	@Column(name = "exch_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;// 交易所代码

	@Column(name = "product_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String productID;// 合约品种编号

	@Column(name = "trade_type", length = 1)
	@Length(min = 0, max = 1)
	private String tradeType;// 投保标志

	@Column(name = "trade_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal tradeFeeRate;// 交易手续费率

	@Column(name = "trade_fee_amt", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal tradeFeeAmt;// 交易手续费

	@Column(name = "offset_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal offsetFeeRate;// 平仓手续费率

	@Column(name = "offset_fee_amt", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal offsetFeeAmt;// 平仓手续费

	@Column(name = "ot_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal otFeeRate;// 其他费率

	@Column(name = "ot_fee_amt", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal otFeeAmt;// 其他费

	@Column(name = "settle_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal settleFeeRate;// 交割手续费率

	@Column(name = "settle_fee_amt", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal settleFeeAmt;// 交割手续费

	@Column(name = "deliv_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal delivFeeRate;// 行权手续费率

	@Column(name = "deliv_fee_amt", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal delivFeeAmt;// 行权手续费

	@Column(name = "strike_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal strikeFeeRate;// 执行手续费率

	@Column(name = "strike_fee_amt", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal strikeFeeAmt;// 执行手续费

	@Column(name = "product_type", length = 1)
	@Length(min = 1, max = 1)
	private String productType;// 合约品种类型

	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;// 操作员ID

	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;// 更新时间_日期

	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;// 更新时间_时间

	// Not mapped to a column; nothing in this class derives it from tradeFeeRate, so it holds only
	// what a caller set and is null on an entity freshly loaded from the table.
	@Transient
	private String tradeFeeRateStr;

	@Transient
	private String offsetFeeRateStr;

	@Transient
	private String otFeeRateStr;
	
	@Transient
	private String strikeFeeRateStr;
	
	// The account name is not stored in this table either, so a loaded entity has it null until a
	// caller fills it.
	@Transient
	private String accountName;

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

	// These accessors only get and set the transient strings; they never read or write the
	// BigDecimal rates they sit beside.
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

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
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

	// Arguments are positional and their order differs from the field order, with offsetFeeRate
	// and offsetFeeAmt last, so callers must follow this signature exactly. instClientID,
	// tradeType, the settle and deliv fees and the four rate strings are not parameters and stay
	// null, and none of the validation rules run here.
	public SubProductFeeSet(Long id, String subAccountID, String exchID, String productID, BigDecimal tradeFeeRate,
			BigDecimal tradeFeeAmt, BigDecimal otFeeRate, BigDecimal otFeeAmt, String operatorID, String operateDate,
			String operateTime, String accountName, String productType, BigDecimal strikeFeeRate,
			BigDecimal strikeFeeAmt, BigDecimal offsetFeeRate, BigDecimal offsetFeeAmt) {
		super();
		this.id = id;
		this.subAccountID = subAccountID;
		this.exchID = exchID;
		this.productID = productID;
		this.tradeFeeRate = tradeFeeRate;
		this.tradeFeeAmt = tradeFeeAmt;
		this.offsetFeeRate = offsetFeeRate;
		this.offsetFeeAmt = offsetFeeAmt;
		this.otFeeRate = otFeeRate;
		this.otFeeAmt = otFeeAmt;
		this.operatorID = operatorID;
		this.operateDate = operateDate;
		this.operateTime = operateTime;
		this.accountName = accountName;
		this.strikeFeeRate = strikeFeeRate;
		this.productType = productType;
		this.strikeFeeAmt = strikeFeeAmt;
	}

	// JPA creates the instance with this constructor and then fills the fields from the row.
	public SubProductFeeSet() {
		super();
	}

}
