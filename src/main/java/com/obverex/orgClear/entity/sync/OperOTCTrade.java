/*
 * Maps each row of t_oper_otctrade to a JPA entity holding the result of an over-the-counter trade
 * entry: the order fields that were submitted, the system order number, and an error code with its
 * message. There is no explicit constructor, so Java supplies the public no-argument one that JPA
 * uses, and every field is filled through setters. No column is required: string columns allow
 * zero length and carry no null check, so any field may be absent.
 */
package com.obverex.orgClear.entity.sync;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

/**
 * 场外成交录入结果
 */
@Entity
@Table(name = "t_oper_otctrade")
public class OperOTCTrade implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The id comes from an identity column on insert and stays null until the entity is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "brokerid", length = 10)
	@Length(min = 0, max = 10)
	private String brokerageFirmID;
	@Column(name = "tradingday", length = 8)
	@Length(min = 0, max = 8)
	private String tradingDay;
	@Column(name = "ordersysid", length = 30)
	@Length(min = 0, max = 30)
	private String orderSysID;
	@Column(name = "errorcode", precision = 10, scale = 0)
	@Digits(integer = 10, fraction = 0)
	private BigDecimal errorCode;
	@Column(name = "errormsg", length = 255)
	@Length(min = 0, max = 255)
	private String errorMsg;
	/**
	 * The trade type, price type, direction and offset flag are each a single character or empty;
	 * this class neither defines nor checks which codes are allowed.
	 */
	@Column(name = "tradetype", length = 1)
	@Length(min = 0, max = 1)
	private String tradeType;
	@Column(name = "orderpricetype", length = 1)
	@Length(min = 0, max = 1)
	private String orderPriceType;
	/**
	 * The exchange, investor and instrument fields are spelled with Id, unlike the ID used
	 * elsewhere, and their accessors follow that spelling, so property-name references must match
	 * it exactly.
	 */
	@Column(name = "exchangeid", length = 10)
	@Length(min = 0, max = 10)
	private String exchangeId;
	@Column(name = "userid", length = 20)
	@Length(min = 0, max = 20)
	private String userID;
	@Column(name = "direction", length = 1)
	@Length(min = 0, max = 1)
	private String direction;
	@Column(name = "investorid", length = 20)
	@Length(min = 0, max = 20)
	private String investorId;
	@Column(name = "instrumentid", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentId;
	@Column(name = "offsetflag", length = 1)
	@Length(min = 0, max = 1)
	private String offsetFlag;
	/**
	 * The limit price uses precision 22 and scale 8, like prices in OperMarketData, while volume
	 * uses precision 19 and scale 3, so fractional volumes up to three places are accepted.
	 */
	@Column(name = "limitprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal limitPrice;
	@Column(name = "volume", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal volume;
	/**
	 * The insert time is stored as text of at most 8 characters, separate from the 8-character
	 * trading day, and no time type parses or checks either value.
	 */
	@Column(name = "inserttime", length = 8)
	@Length(min = 0, max = 8)
	private String insertTime;
	@Column(name = "subinvestorid", length = 20)
	@Length(min = 0, max = 20)
	private String subInvestorID;

	/**
	 * Every accessor below only reads or writes its field, so any checks on these values happen
	 * only through the validation annotations above.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBrokerageFirmID() {
		return brokerageFirmID;
	}

	public void setBrokerageFirmID(String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
	}

	public String getTradingDay() {
		return tradingDay;
	}

	public void setTradingDay(String tradingDay) {
		this.tradingDay = tradingDay;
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

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getOrderPriceType() {
		return orderPriceType;
	}

	public void setOrderPriceType(String orderPriceType) {
		this.orderPriceType = orderPriceType;
	}

	public String getExchangeId() {
		return exchangeId;
	}

	public void setExchangeId(String exchangeId) {
		this.exchangeId = exchangeId;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getInvestorId() {
		return investorId;
	}

	public void setInvestorId(String investorId) {
		this.investorId = investorId;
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

	public BigDecimal getLimitPrice() {
		return limitPrice;
	}

	public void setLimitPrice(BigDecimal limitPrice) {
		this.limitPrice = limitPrice;
	}

	public BigDecimal getVolume() {
		return volume;
	}

	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}

	public String getInsertTime() {
		return insertTime;
	}

	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}

	public String getSubInvestorID() {
		return subInvestorID;
	}

	public void setSubInvestorID(String subInvestorID) {
		this.subInvestorID = subInvestorID;
	}

}
