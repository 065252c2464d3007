/*
 * Maps a product-level margin adjustment for one account that applies between a start date and an
 * end date. The id, trade type and margin values are primitives, so unset values read as 0, the
 * null character or 0.0 rather than null. The rates and amounts are held as double rather than
 * exact decimals, while the columns keep fixed precision and scale. Access is through plain
 * getters and setters with no derived logic.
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
 * The key includes start_date and end_date, so one account, exchange, product and trade type can
 * hold several adjustments. Only rows with exactly the same dates clash; this constraint does not
 * block overlapping ranges.
 */
@Entity
@Table(name = "t_product_margin_adjust", uniqueConstraints = {
		@UniqueConstraint(columnNames = { "inner_account_id", "exch_id", "product_id", "trade_type", "start_date", "end_date" }) })
public class ProductMarginAdjust implements Serializable {
	private static final long serialVersionUID = 1L;
	// A primitive long reads 0 until the database identity column assigns a value on insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;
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
	// As a primitive char, this has no null state and no length or validation limits; an unset
	// value is the null character.
	@Column(name = "trade_type")
	private char tradeType;
	// Both dates must be exactly 8 non-blank characters, and this class does not check whether the
	// start comes before the end.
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
	// A primitive double is never null, so @NotNull always passes and an unset rate is stored as
	// 0.0; the column keeps 8 decimal places at precision 22.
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
	// The maintenance rate is a required column here, and as a primitive it is stored as 0.0 when
	// not set.
	@Column(name = "maint_margin_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private double maintMarginRate;
	// @Length ignores null, so the operator can be absent, but a non-null value needs 1 to 20
	// characters.
	@Column(name = "operator_id", length = 20)
	@Length(min = 1, max = 20)
	private String operatorID;
	@Column(name = "operate_date", length = 8)
	@Length(min = 8, max = 8)
	private String operateDate;
	// Accepts null or 6 to 8 characters.
	@Column(name = "operate_time", length = 8)
	@Length(min = 6, max = 8)
	private String operateTime;

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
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

	public char getTradeType() {
		return this.tradeType;
	}

	public void setTradeType(char tradeType) {
		this.tradeType = tradeType;
	}

	public String getStartDate() {
		return this.startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return this.endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public double getLongMarginRate() {
		return this.longMarginRate;
	}

	public void setLongMarginRate(double longMarginRate) {
		this.longMarginRate = longMarginRate;
	}

	public double getLongMarginAmt() {
		return this.longMarginAmt;
	}

	public void setLongMarginAmt(double longMarginAmt) {
		this.longMarginAmt = longMarginAmt;
	}

	public double getShortMarginRate() {
		return this.shortMarginRate;
	}

	public void setShortMarginRate(double shortMarginRate) {
		this.shortMarginRate = shortMarginRate;
	}

	public double getShortMarginAmt() {
		return this.shortMarginAmt;
	}

	public void setShortMarginAmt(double shortMarginAmt) {
		this.shortMarginAmt = shortMarginAmt;
	}

	public double getMaintMarginRate() {
		return this.maintMarginRate;
	}

	public void setMaintMarginRate(double maintMarginRate) {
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
