/*
 * Maps one trade record in t_his_otctrade to a JPA entity with a database-generated id, settleDate
 * as its only required field and every other column optional. Codes such as trade type, direction
 * and offset flag are single-character strings, while price, volume and error code use BigDecimal
 * so their declared precision and scale are held exactly. There is no explicit constructor, so the
 * implicit no-argument one serves JPA and all fields are set through setters.
 */
package com.obverex.orgClear.entity.his;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 场外成交（历史，日终由t_oper_otctrade复制）
 */
@Entity
@Table(name = "t_his_otctrade")
public class HisOTCTrade implements Serializable {

	/**
	 * Fixed UID so compatible field changes do not break deserialization with a UID mismatch.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns the key on insert, so id is null on a new object until it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * The only field validated as required in this class; null, whitespace-only or longer than
	 * eight characters fails when Bean Validation runs.
	 */
	@Column(name = "settle_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String settleDate; // 清算日期

	@Column(name = "ordersysid", length = 64)
	@Length(min = 0, max = 64)
	private String orderSysID; // 报单编号

	@Column(name = "errorcode", precision = 8, scale = 0)
	@Digits(integer = 8, fraction = 0)
	private BigDecimal errorCode; // 错误代码

	@Column(name = "errormsg", length = 128)
	@Length(min = 0, max = 128)
	private String errorMsg; // 错误信息

	/**
	 * Length 0..1 means null, an empty string or one character passes; the meaning of each code is
	 * not defined in this class.
	 */
	@Column(name = "tradetype", length = 1)
	@Length(min = 0, max = 1)
	private String tradeType; // 成交类型

	@Column(name = "orderpricetype", length = 1)
	@Length(min = 0, max = 1)
	private String orderPriceType; // 报单价格条件

	@Column(name = "brokerid", length = 10)
	@Length(min = 0, max = 10)
	private String brokerageFirmID; // 经纪公司代码

	@Column(name = "tradingday", length = 8)
	@Length(min = 0, max = 8)
	private String tradingDay; // 交易日

	@Column(name = "exchangeid", length = 10)
	@Length(min = 0, max = 10)
	private String exchangeId; // 交易所

	@Column(name = "userid", length = 20)
	@Length(min = 0, max = 20)
	private String userID; // 用户代码

	@Column(name = "direction", length = 1)
	@Length(min = 0, max = 1)
	private String direction; // 买卖方向

	/**
	 * The same investorid column is named traderID in HisInvestorAccount, so JPQL joining the two
	 * must use each entity's own field name.
	 */
	@Column(name = "investorid", length = 20)
	@Length(min = 0, max = 20)
	private String investorId; // 投资者代码

	@Column(name = "instrumentid", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID; // 合约

	@Column(name = "offsetflag", length = 1)
	@Length(min = 0, max = 1)
	private String offsetFlag; // 开平标志

	/**
	 * Fourteen integer digits plus scale 8 match precision 22, so 12345678901234.12345678 fits,
	 * while a fifteen-digit integer part or a ninth decimal place fails validation.
	 */
	@Column(name = "limitprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal limitPrice; // 价格

	/**
	 * 19 minus scale 6 leaves 13 integer digits, so 1000000.5 fits but 0.1234567 fails for its
	 * seventh decimal place.
	 */
	@Column(name = "volume", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal volume; // 数量

	/**
	 * Stored as free text of up to eight characters; no time format is checked here.
	 */
	@Column(name = "inserttime", length = 8)
	@Length(min = 0, max = 8)
	private String insertTime; // 插入时间

	@Column(name = "subinvestorid", length = 20)
	@Length(min = 0, max = 20)
	private String subInvestorID; // 子账号

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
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

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getOffsetFlag() {
		return offsetFlag;
	}

	public void setOffsetFlag(String offsetFlag) {
		this.offsetFlag = offsetFlag;
	}

	/**
	 * BigDecimal is immutable, so handing out the stored reference cannot let callers alter the
	 * price in place.
	 */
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
