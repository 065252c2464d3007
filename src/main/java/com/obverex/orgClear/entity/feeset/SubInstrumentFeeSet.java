/*
 * Maps one row of t_sub_instrument_fee_set: the fee rates and fixed fee amounts for one sub
 * account on one instrument of a product and exchange, optionally split by trade type. Hibernate
 * reads and writes the fields through their annotations, while the getters and setters copy values
 * in and out with no checks of their own. The Bean Validation annotations restate the column
 * limits, so a value too long or too precise for its column fails when the bean is validated
 * rather than when it reaches the database.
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
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * The five key columns together form a unique key, so the database refuses a second row that
 * repeats all five values.
 */
@Entity
@Table(name = "t_sub_instrument_fee_set", uniqueConstraints = @UniqueConstraint(columnNames = { "sub_account_id",
		"exch_id", "product_id", "instrument_id", "trade_type" }))
public class SubInstrumentFeeSet implements Serializable {

	private static final long serialVersionUID = 1L;

	// Filled from the database's identity column at insert, so it is null on a new object until
	// that object has been persisted.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;// 序号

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

	@Column(name = "instrument_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;// 合约ID

	// Trade type is the one key column that may be null, and @Length(min = 0) also allows an empty
	// string.
	@Column(name = "trade_type", length = 1)
	@Length(min = 0, max = 1)
	private String tradeType;// 投保标志

	@Column(name = "trade_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal tradeFeeRate;// 交易手续费率

	@Column(name = "trade_fee_amt", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal tradeFeeAmt;// 交易手续费

	@Column(name = "ot_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal otFeeRate;// 其他费率

	@Column(name = "ot_fee_amt", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal otFeeAmt;// 其他费

	@Column(name = "settle_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal settleFeeRate;// 交割手续费率

	@Column(name = "settle_fee_amt", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal settleFeeAmt;// 交割手续费

	@Column(name = "deliv_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal delivFeeRate;// 行权手续费率

	@Column(name = "deliv_fee_amt", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal delivFeeAmt;// 行权手续费

	@Column(name = "operator_id", length = 20)
	@Length(min = 1, max = 20)
	private String operatorID;// 操作员ID

	@Column(name = "operate_date", length = 8)
	@Length(min = 8, max = 8)
	private String operateDate;// 更新时间_日期

	@Column(name = "operate_time", length = 8)
	@Length(min = 6, max = 8)
	private String operateTime;// 更新时间_时间

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	// As with every setter here, the value is stored as given; the length rule on the field only
	// applies when the bean is validated.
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
