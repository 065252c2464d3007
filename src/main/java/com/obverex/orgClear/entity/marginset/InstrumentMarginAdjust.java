/*
 * Maps one row of t_instrument_margin_adjust, which holds long, short and maintenance margin rates
 * and amounts for one inner account and instrument over a start-to-end date range. Rows are unique
 * on account, exchange, product, instrument, trade type and both dates, so the same instrument can
 * have several ranges per account. Rates, amounts and the id are primitives, so unset values read
 * as zero. Trade type is a plain char with no validation.
 */
package com.obverex.orgClear.entity.marginset;

import java.io.Serializable;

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
 * 合约保证金率调整 实体类
 * 
 * @ClassName: InstrumentMarginAdjust
 */
@Entity
@Table(name = "t_instrument_margin_adjust", uniqueConstraints = { @UniqueConstraint(columnNames = {
		"inner_account_id", "exch_id", "product_id", "instrument_id", "trade_type", "start_date", "end_date" }) })
public class InstrumentMarginAdjust implements Serializable {

	// Fixed serial version used by Java serialization.
	private static final long serialVersionUID = 1L;

	// Primitive long: 0 on a new instance until the database assigns the identity value on insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;

	// Validation checks only that it is not blank; the 50-character limit comes from the column
	// definition alone.
	@Column(name = "inner_account_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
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

	// Required, 1 to 30 characters; with the account and dates it identifies one adjustment row.
	@Column(name = "instrument_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;

	@Column(name = "trade_type")
	private char tradeType;

	// Both dates are required at exactly eight characters, and the pair is part of the unique key.
	@Column(name = "start_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 8, max = 8)
	private String startDate;

	@Column(name = "end_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 8, max = 8)
	private String endDate;

	// The column allows 14 integer and 8 decimal digits, matching @Digits, while the field itself
	// is a double.
	@Column(name = "long_margin_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private double longMarginRate;

	@Column(name = "long_margin_amt", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private double longMarginAmt;

	@Column(name = "short_margin_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private double shortMarginRate;

	@Column(name = "short_margin_amt", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private double shortMarginAmt;

	// Required here, while the settings entities leave the maintenance rate nullable.
	@Column(name = "maint_margin_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private double maintMarginRate;

	// Optional fields: null passes @Length, an empty operator id fails min 1, and the time must be
	// six to eight characters.
	@Column(name = "operator_id", length = 20)
	@Length(min = 1, max = 20)
	private String operatorID;

	@Column(name = "operate_date", length = 8)
	@Length(min = 8, max = 8)
	private String operateDate;

	@Column(name = "operate_time", length = 8)
	@Length(min = 6, max = 8)
	private String operateTime;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getInnerAccountID() {
		return innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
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

	public char getTradeType() {
		return tradeType;
	}

	public void setTradeType(char tradeType) {
		this.tradeType = tradeType;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public double getLongMarginRate() {
		return longMarginRate;
	}

	public void setLongMarginRate(double longMarginRate) {
		this.longMarginRate = longMarginRate;
	}

	public double getLongMarginAmt() {
		return longMarginAmt;
	}

	public void setLongMarginAmt(double longMarginAmt) {
		this.longMarginAmt = longMarginAmt;
	}

	public double getShortMarginRate() {
		return shortMarginRate;
	}

	public void setShortMarginRate(double shortMarginRate) {
		this.shortMarginRate = shortMarginRate;
	}

	public double getShortMarginAmt() {
		return shortMarginAmt;
	}

	public void setShortMarginAmt(double shortMarginAmt) {
		this.shortMarginAmt = shortMarginAmt;
	}

	// Returns 0.0 when never set, which looks the same as an explicit zero.
	public double getMaintMarginRate() {
		return maintMarginRate;
	}

	public void setMaintMarginRate(double maintMarginRate) {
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

}
