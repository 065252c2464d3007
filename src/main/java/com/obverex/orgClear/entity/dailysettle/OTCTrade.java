/*
 * Maps one row of t_otc_trade to a JPA entity with a generated Long identity key. The table is
 * declared unique on client id, trade date, exchange, order system id and direction. Unlike
 * ImportTrade, the client id here is a persisted, required column, and the row also holds an error
 * code and message, operator date and time fields, and optional strategy identifiers. The class
 * has only the implicit constructor, so instances are filled through setters that store values
 * unchecked. The constraint annotations are enforced only when a Bean Validation validator runs.
 */
package com.obverex.orgClear.entity.dailysettle;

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
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/*
 * 成交表
 */
@Entity
@Table(name = "t_otc_trade", uniqueConstraints = { @UniqueConstraint(columnNames = { "inst_client_id", "trade_date", "exchangeid", "ordersysid", "direction" }) })
public class OTCTrade implements Serializable {

	// Fixed at 1, so serialized instances stay readable after compatible changes; a new value
	// makes older serialized forms fail to load.
	private static final long serialVersionUID = 1L;

	// Boxed Long rather than primitive, so a new instance holds null until the database assigns
	// the identity value on insert. Callers must check for null before unboxing.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	// Required, 1 to 64 non-blank characters. Two rows with the same client, trade date, exchange
	// and direction must differ here, or the declared unique key rejects the second.
	@Column(name = "ordersysid", nullable = false, length = 64)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 64)
	private String orderSysID;

	// Whole numbers of up to 8 digits: 12345678 passes, 123456789 fails on integer digits and 1.5
	// fails on fraction digits. There is no @Min, so negatives pass, and null passes as well.
	@Column(name = "errorcode", precision = 8)
	@Digits(integer = 8, fraction = 0)
	private BigDecimal errorCode;

	// Optional; null and values of up to 128 characters pass.
	@Column(name = "errormsg", length = 128)
	@Length(min = 0, max = 128)
	private String errorMsg;

	// Required single non-blank character; a lone space fails @NotBlank.
	@Column(name = "trading_type", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String tradingType;

	@Column(name = "order_price_type", length = 1)
	private String orderPriceType;

	// Required, 1 to 50 non-blank characters, and the first column of the declared unique key.
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;

	// Exactly 8 non-blank characters; part of the unique key.
	@Column(name = "trade_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 8, max = 8)
	private String tradeDate;

	@Column(name = "exchangeid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchangeId;

	@Column(name = "direction", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String direction;

	// The ids from here to innerAccountID carry no constraint annotations, so null or any length
	// passes validation, and only their column widths limit them.
	@Column(name = "participantid", length = 10)
	private String participantId;

	@Column(name = "client_id", length = 20)
	private String clientId;

	@Column(name = "investor_id", length = 20)
	private String investorId;

	@Column(name = "inner_account_id", length = 50)
	private String innerAccountID;

	// Required, 1 to 30 non-blank characters, the same bounds as instrumentId below.
	@Column(name = "product_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String productID;

	@Column(name = "instrument_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentId;

	@Column(name = "offsetflag", length = 1)
	private String offsetFlag;

	@Column(name = "hedgeflag", length = 1)
	private String hedgeFlag;

	// Required single non-blank character.
	@Column(name = "trade_src", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String tradeSrc;

	// Non-null and non-negative, with up to 14 integer and 8 fraction digits to match precision 22
	// and scale 8: 100.5 passes, and -0.01 fails @Min.
	@Column(name = "trade_price", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	@Min(0)
	private BigDecimal tradePrice;

	// Non-null and non-negative, with up to 13 integer and 6 fraction digits to match precision 19
	// and scale 6.
	@Column(name = "volume", nullable = false, precision = 19, scale = 6)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	@Min(0)
	private BigDecimal volume;

	// Uses the same digit limits as volume but is optional and has no @Min, so null and negative
	// values both pass.
	@Column(name = "ot_volume", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal otVolume;

	// Optional; null and values of up to 64 characters pass.
	@Column(name = "origin_trade_id", length = 64)
	@Length(min = 0, max = 64)
	private String originTradeID;

	// Null passes, but any non-null value must be exactly 8 characters; operateDate below follows
	// the same rule.
	@Column(name = "trading_date", length = 8)
	@Length(min = 8, max = 8)
	private String tradeingDate;

	// Null passes; otherwise 6 to 8 characters, so a 5- or 9-character value fails. operateTime
	// below uses the same bounds.
	@Column(name = "trading_time", length = 8)
	@Length(min = 6, max = 8)
	private String tradeingTime;

	// Null passes; otherwise at most one character.
	@Column(name = "product_flag", length = 1)
	@Length(min = 0, max = 1)
	private String productFlag;

	// Null passes, but any non-null value needs 1 to 20 characters, unlike userID, which accepts 0
	// to 20.
	@Column(name = "operate_id", length = 20)
	@Length(min = 1, max = 20)
	private String operateId;

	@Column(name = "operate_date", length = 8)
	@Length(min = 8, max = 8)
	private String operateDate;

	@Column(name = "operate_time", length = 8)
	@Length(min = 6, max = 8)
	private String operateTime;

	// Optional; null and values of up to 50 characters pass. strategyBatch below allows up to 20.
	@Column(name = "strategy_id", length = 50)
	@Length(min = 0, max = 50)
	private String strategyID;

	@Column(name = "strategy_batch", length = 20)
	@Length(min = 0, max = 20)
	private String strategyBatch;

	@Column(name = "user_id", length = 20)
	@Length(min = 0, max = 20)
	private String userID;

	public String getStrategyID() {
		return strategyID;
	}

	public void setStrategyID(String strategyID) {
		this.strategyID = strategyID;
	}

	public String getStrategyBatch() {
		return strategyBatch;
	}

	public void setStrategyBatch(String strategyBatch) {
		this.strategyBatch = strategyBatch;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOrderSysID() {
		return orderSysID;
	}

	public void setOrderSysID(String orderSysID) {
		this.orderSysID = orderSysID;
	}

	public BigDecimal getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(BigDecimal errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getTradingType() {
		return tradingType;
	}

	public void setTradingType(String tradingType) {
		this.tradingType = tradingType;
	}

	public String getOrderPriceType() {
		return orderPriceType;
	}

	public void setOrderPriceType(String orderPriceType) {
		this.orderPriceType = orderPriceType;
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

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getParticipantId() {
		return participantId;
	}

	public void setParticipantId(String participantId) {
		this.participantId = participantId;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getInvestorId() {
		return investorId;
	}

	public void setInvestorId(String investorId) {
		this.investorId = investorId;
	}

	public String getInnerAccountID() {
		return innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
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

	public String getOffsetFlag() {
		return offsetFlag;
	}

	public void setOffsetFlag(String offsetFlag) {
		this.offsetFlag = offsetFlag;
	}

	public String getHedgeFlag() {
		return hedgeFlag;
	}

	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}

	public String getTradeSrc() {
		return tradeSrc;
	}

	public void setTradeSrc(String tradeSrc) {
		this.tradeSrc = tradeSrc;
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

	public BigDecimal getOtVolume() {
		return otVolume;
	}

	public void setOtVolume(BigDecimal otVolume) {
		this.otVolume = otVolume;
	}

	public String getOriginTradeID() {
		return originTradeID;
	}

	public void setOriginTradeID(String originTradeID) {
		this.originTradeID = originTradeID;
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

	public String getProductFlag() {
		return productFlag;
	}

	public void setProductFlag(String productFlag) {
		this.productFlag = productFlag;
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

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

}
