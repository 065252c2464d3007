/*
 * Maps one row of t_exercise_trade onto a JPA entity and declares the Bean Validation limits a
 * validator checks before the row is written. A trade is identified by the pair of client and
 * trade date plus a numeric trade id, and the table keeps that triple unique. Persisted fields
 * carry column widths and numeric precision that the @Length and @Digits bounds mirror. Three
 * fields are @Transient: tradePrice, isOtcTrade and traderID exist only on the in-memory object
 * and never reach the table. Every other member is a plain getter or setter with no logic.
 */
package com.obverex.orgClear.entity.dailysettle;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * The unique triple means a second row with the same client, trade date and trade id fails with a
 * constraint violation at insert or flush; it does not replace the first row.
 */
@Entity
@Table(name="t_exercise_trade", uniqueConstraints = @UniqueConstraint(columnNames = {"inst_client_id", "trade_date", "trade_id"}))
public class ExerciseTrade implements Serializable{
	// A fixed value keeps serialized instances readable across builds, and changing it makes
	// earlier serialized objects fail to deserialize.
	private static final long serialVersionUID = 1257029074606774185L;
	// With no strategy given, the provider's AUTO choice applies, and the id stays null on a new
	// instance until it is persisted.
	@Id
	@Column(name = "id")
	@GeneratedValue
	private Long id;
	
	// @NotBlank also rejects whitespace-only values such as "  ", which @NotNull and @Length(min =
	// 1) on their own would accept.
	@Column(name = "inst_client_id",length = 50, nullable = false)
	@NotNull
   	@NotBlank
   	@Length(min = 1, max = 50)
	private String instClientID;
	// Exactly 8 characters, so a 7- or 9-character string fails validation; this column is one of
	// the three in the unique key.
	@Column(name = "trade_date",length = 8, nullable = false)
	@NotNull
   	@NotBlank
   	@Length(min = 8, max = 8)
	private String tradeDate;
	@Column(name = "exchangeid",length = 10, nullable = false)
	@NotNull
   	@NotBlank
   	@Length(min = 1, max = 10)
	private String exchangeId;
	// Precision 20 with scale 0 holds whole numbers of up to 20 digits, and @Digits rejects any
	// fraction, so 12 passes but 12.5 fails.
	@Column(name = "trade_id", nullable = false, precision = 20, scale = 0)
	@NotNull
	@Digits(integer = 20, fraction = 0)
	private BigDecimal tradeId;
	// Exactly one character, but nothing here limits which character is allowed.
	@Column(name = "direction",length = 1, nullable = false)
	@NotNull
   	@NotBlank
   	@Length(min = 1, max = 1)
	private String direction;
	// Nullable with no validation, so null or any string up to 1 character is accepted.
	@Column(name = "hedgeflag",length = 1)
	private String hedgeFlag;
	
	@Column(name = "sub_account_id",length = 20, nullable = false)
	@NotNull
   	@NotBlank
   	@Length(min = 1, max = 20)
	private String subAccountId;
	
	@Column(name = "investor_id",length = 20)
	private String investorId;
	@Column(name = "product_id",length = 30, nullable = false)
	@NotNull
   	@NotBlank
   	@Length(min = 1, max = 30)
	private String productID;
	@Column(name = "instrument_id",length = 30, nullable = false)
	@NotNull
   	@NotBlank
   	@Length(min = 1, max = 30)
	private String instrumentId;
	// Transient, so it is never read from or written to the table; it is null on every instance
	// loaded from the database until set in memory.
	@Transient
	private BigDecimal tradePrice;
	// @Digits(13, 6) matches precision 19 minus scale 6: 1234.5 passes, while 0.0000001 fails on
	// its seventh fraction digit, and @Min(0) rejects any negative value.
	@Column(name = "volume", precision = 19, scale = 6, nullable = false)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	@Min(0)
	private BigDecimal volume;
	@Column(name = "trading_date",length = 8)
	@Length(min = 8, max = 8)
	private String tradeingDate;
	// Accepts 6 to 8 characters, so both a 6-character and an 8-character time pass, whereas the
	// date fields demand exactly 8.
	@Column(name = "trading_time",length = 8)
	@Length(min = 6, max = 8)
	private String tradeingTime;
	// @Min(0) forbids a negative fee here, but otFee and brokerOtFee below carry no lower bound
	// and so may be negative.
	@Column(name = "trade_fee", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal tradeFee;
	@Column(name = "ot_fee", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal otFee;
	
	@Column(name = "broker_trade_fee", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal brokerTradeFee;
	@Column(name = "broker_ot_fee", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal brokerOtFee;
	// The column is optional, and Hibernate Validator treats null as valid for @Length, but a
	// non-null value must be 1 to 20 characters.
	@Column(name = "operate_id",length = 20)
	@Length(min = 1, max = 20)
	private String operateId;
	@Column(name = "operate_date",length = 8)
	@Length(min = 8, max = 8)
	private String operateDate;
	@Column(name = "operate_time",length = 8)
	@Length(min = 6, max = 8)
	private String operateTime;
	// Like tradePrice and traderID, this lives only as long as the object and is lost when the row
	// is reloaded.
	@Transient
	private Boolean isOtcTrade;
	@Transient
	private String traderID;
	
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
	public String getTradeDate() {
		return tradeDate;
	}
	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}
	public String getExchangeId() {
		return exchangeId;
	}
	public void setExchangeId(String exchangeId) {
		this.exchangeId = exchangeId;
	}
	public BigDecimal getTradeId() {
		return tradeId;
	}
	public void setTradeId(BigDecimal tradeId) {
		this.tradeId = tradeId;
	}
	public String getDirection() {
		return direction;
	}
	public void setDirection(String direction) {
		this.direction = direction;
	}
	public String getSubAccountId() {
		return subAccountId;
	}
	public void setSubAccountId(String subAccountId) {
		this.subAccountId = subAccountId;
	}
	public String getInvestorId() {
		return investorId;
	}
	public void setInvestorId(String investorId) {
		this.investorId = investorId;
	}
	public String getProductID() {
		return productID;
	}
	public void setProductID(String productID) {
		this.productID = productID;
	}
	public String getInstrumentId() {
		return instrumentId;
	}
	public void setInstrumentId(String instrumentId) {
		this.instrumentId = instrumentId;
	}
	public BigDecimal getTradePrice() {
		return tradePrice;
	}
	public void setTradePrice(BigDecimal tradePrice) {
		this.tradePrice = tradePrice;
	}
	public BigDecimal getVolume() {
		return volume;
	}
	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}
	public String getTradeingDate() {
		return tradeingDate;
	}
	public void setTradeingDate(String tradeingDate) {
		this.tradeingDate = tradeingDate;
	}
	public String getTradeingTime() {
		return tradeingTime;
	}
	public void setTradeingTime(String tradeingTime) {
		this.tradeingTime = tradeingTime;
	}
	public BigDecimal getTradeFee() {
		return tradeFee;
	}
	public void setTradeFee(BigDecimal tradeFee) {
		this.tradeFee = tradeFee;
	}
	public BigDecimal getOtFee() {
		return otFee;
	}
	public void setOtFee(BigDecimal otFee) {
		this.otFee = otFee;
	}
	public BigDecimal getBrokerTradeFee() {
		return brokerTradeFee;
	}
	public void setBrokerTradeFee(BigDecimal brokerTradeFee) {
		this.brokerTradeFee = brokerTradeFee;
	}
	public BigDecimal getBrokerOtFee() {
		return brokerOtFee;
	}
	public void setBrokerOtFee(BigDecimal brokerOtFee) {
		this.brokerOtFee = brokerOtFee;
	}
	public String getOperateId() {
		return operateId;
	}
	public void setOperateId(String operateId) {
		this.operateId = operateId;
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
	// Returns the boxed value, which stays null unless setIsOtcTrade was called, so unboxing it
	// directly can throw NullPointerException.
	public Boolean getIsOtcTrade() {
		return isOtcTrade;
	}
	public void setIsOtcTrade(Boolean isOtcTrade) {
		this.isOtcTrade = isOtcTrade;
	}
	public String getHedgeFlag() {
		return hedgeFlag;
	}
	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}
	public String getTraderID() {
		return traderID;
	}
	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	
	
}
