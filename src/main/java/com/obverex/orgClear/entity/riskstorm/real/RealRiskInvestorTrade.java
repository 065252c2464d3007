/*
 * Holds one trade in table t_risk_investor_trade_pre: who traded, on which exchange and
 * instrument, direction, open/close flag, price, volume, day and time. It also carries money
 * figures such as position cost, closing profit and fee, plus fields like clearing participant,
 * amount, trade type and hold type. Every field maps to its own column, and none is transient.
 * Fields are checked by Bean Validation where annotated. The no-argument constructor serves JPA
 * loading, and the full constructor sets everything except id and timestamp.
 */
package com.obverex.orgClear.entity.riskstorm.real;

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

@Entity
@Table(name = "t_risk_investor_trade_pre", uniqueConstraints = {@UniqueConstraint(columnNames = "id")})
public class RealRiskInvestorTrade implements Serializable {



	private static final long serialVersionUID = 1L;
	
	// Identity key filled by the database on insert; the unique constraint declared in @Table
	// covers this same column.
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private long id;//序号
	
	@Column(name = "broker_id", nullable = false,length=100)
    @NotNull
    @NotBlank
    @Length(min = 1,max = 100)
	private String brokerID;//机构号
	
	@Column(name = "investor_id", nullable = false,length=100)
    @NotNull
    @NotBlank
    @Length(min = 1,max = 100)
	private String investorID;//指令清算号

	// Optional: the column is nullable and @Length(min = 0) accepts empty, so null, empty and up
	// to 100 characters all pass.
	@Column(name = "user_order_localID" ,nullable = true,length=100)
    @Length(min = 0,max = 100)
	private String UserOrderLocalID;//下单序列号

	// Field names starting with a capital letter are used as they stand. Their setters assign
	// without this. because the lowercase parameter names differ from the fields.
	@Column(name = "exchange_id", nullable = false,length=10)
    @NotNull
    @NotBlank
    @Length(min = 1,max = 10)
	private String ExchangeID;//交易所

	@Column(name = "trade_ID", nullable = true,length=100)
    @Length(min = 0,max = 100)
	private String TradeID;//成交号

	@Column(name = "order_sysID", nullable = true,length=100)
    @Length(min = 0,max = 100)
	private String OrderSysID;//报单编号
	
	@Column(name = "instrument_id", nullable = false,length=30)
    @NotNull
    @NotBlank
    @Length(min = 1,max = 30)
	private String InstrumentID;//合约

	// Exactly one character, enforced by the column length and by @Length(min = 1, max = 1);
	// OffsetFlag below follows the same rule.
	@Column(name = "direction", nullable = false,length=1)
    @NotNull
    @NotBlank
    @Length(min = 1,max = 1)
	private String Direction;//买卖方向
	
	@Column(name = "offset_flag", nullable = false,length=1)
    @NotNull
    @NotBlank
    @Length(min = 1,max = 1)
	private String OffsetFlag;//开平标志
	
	@Column(name = "hedge_flag", length=1)
    @Length(min = 0,max = 1)
	private String HedgeFlag;//投机套保

	// Validated to at most 16 integer and 6 fraction digits, matching the column's precision 22
	// and scale 6.
	@Column(name = "trade_price", nullable = false, precision = 22, scale = 6)
    @NotNull
    @Digits(integer=16, fraction=6)
	private double TradePrice;//成交价
	
	// Held as an int, so the value is always whole; the 6-digit fraction allowance and scale 6
	// only shape the column and validation limits.
	@Column(name = "trade_volume", nullable = false, precision = 22, scale = 6)
    @NotNull
    @Digits(integer=16, fraction=6)
	private int TradeVolume;//成交量
	
	// The field TradingDay maps to column trade_date and must be exactly 8 characters; a 7- or
	// 9-character value fails @Length.
	@Column(name = "trade_date", nullable = false,length=8)
    @NotNull
    @NotBlank
    @Length(min = 8,max = 8)
	private String TradingDay;//交易日期
	
	@Column(name = "trade_time", nullable = false,length=30)
    @NotNull
    @NotBlank
    @Length(min = 1,max = 30)
	private String TradeTime;//交易时间

	@Column(name = "volumemultiple", nullable = true, precision = 22)
	@Digits(integer=22, fraction=0)
	private double  volumeMultiple;//合约当前数量乘数
	
	// Unlike the other price and money fields, it carries no @Digits, so any double passes
	// validation.
	@Column(name = "last_price", nullable = true, precision = 22, scale = 6)
	private double marketLastPrice;//最新价
	
	@Column(name = "position_cost", nullable = false, precision = 22, scale = 6)
    @NotNull
    @Digits(integer=16, fraction=6)
	private double  positionCost;//持仓成本

	@Column(name = "offset_Profitloss", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer=16, fraction=6)
	private double offsetProfitloss;//平仓盈亏

	@Column(name = "trade_fee", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer=16, fraction=6)
	private double fee;//交易费用

	// These optional identifiers have only a column length of 20 and no validation annotation, so
	// Bean Validation does not check their length; the database does.
	@Column(name = "User_ID" ,nullable = true,length=20)
	private String UserID;//用户代码

	@Column(name= "User_Custom",nullable = true,length=20)
	private String UserCustom;//交易行为代码

	@Column(name = "Clearing_PartID" ,nullable = true, length=20)
	private String ClearingPartID;//清算会员号

	// Nullable column held in a primitive double, so an unset amount is written as 0.
	@Column(name = "Trade_Amnt", nullable = true, precision = 22, scale = 6)
	private double TradeAmnt;//成交金额

	// An int mapped to a column declared with scale 6; the stored value is always a whole number.
	@Column(name= "Rec_Num", nullable = true, precision = 22, scale = 6)
	private int RecNum;//记录数

	@Column(name= "Trade_Type" ,nullable = true, length=10)
	private String TradeType;//成交类型

	@Column(name= "Hold_Type" ,nullable = true, length=10)
	private String HoldType;//持仓类型

	// Set by neither constructor, so it stays 0 until setTimestamp is called.
	@Column(name = "timestamp", nullable = true)
    private long timestamp;//时间戳

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getInvestorID() {
		return investorID;
	}

	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}

	public String getUserOrderLocalID() {
		return UserOrderLocalID;
	}

	public void setUserOrderLocalID(String userOrderLocalID) {
		UserOrderLocalID = userOrderLocalID;
	}

	public String getExchangeID() {
		return ExchangeID;
	}

	public void setExchangeID(String exchangeID) {
		ExchangeID = exchangeID;
	}

	public String getTradeID() {
		return TradeID;
	}

	public void setTradeID(String tradeID) {
		TradeID = tradeID;
	}

	public String getOrderSysID() {
		return OrderSysID;
	}

	public void setOrderSysID(String orderSysID) {
		OrderSysID = orderSysID;
	}

	public String getInstrumentID() {
		return InstrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		InstrumentID = instrumentID;
	}

	public String getDirection() {
		return Direction;
	}

	public void setDirection(String direction) {
		Direction = direction;
	}

	public String getOffsetFlag() {
		return OffsetFlag;
	}

	public void setOffsetFlag(String offsetFlag) {
		OffsetFlag = offsetFlag;
	}

	public String getHedgeFlag() {
		return HedgeFlag;
	}

	public void setHedgeFlag(String hedgeFlag) {
		HedgeFlag = hedgeFlag;
	}

	public double getTradePrice() {
		return TradePrice;
	}

	public void setTradePrice(double tradePrice) {
		TradePrice = tradePrice;
	}

	public int getTradeVolume() {
		return TradeVolume;
	}

	public void setTradeVolume(int tradeVolume) {
		TradeVolume = tradeVolume;
	}

	public String getTradingDay() {
		return TradingDay;
	}

	public void setTradingDay(String tradingDay) {
		TradingDay = tradingDay;
	}

	public String getTradeTime() {
		return TradeTime;
	}

	public void setTradeTime(String tradeTime) {
		TradeTime = tradeTime;
	}


	public double getVolumeMultiple() {
		return volumeMultiple;
	}

	public void setVolumeMultiple(double volumeMultiple) {
		this.volumeMultiple = volumeMultiple;
	}

	public double getMarketLastPrice() {
		return marketLastPrice;
	}

	public void setMarketLastPrice(double marketLastPrice) {
		this.marketLastPrice = marketLastPrice;
	}

	public double getPositionCost() {
		return positionCost;
	}

	public void setPositionCost(double positionCost) {
		this.positionCost = positionCost;
	}

	public double getOffsetProfitloss() {
		return offsetProfitloss;
	}

	public void setOffsetProfitloss(double offsetProfitloss) {
		this.offsetProfitloss = offsetProfitloss;
	}

	public double getFee() {
		return fee;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getUserCustom() {
		return UserCustom;
	}

	public void setUserCustom(String userCustom) {
		UserCustom = userCustom;
	}

	public String getClearingPartID() {
		return ClearingPartID;
	}

	public void setClearingPartID(String clearingPartID) {
		ClearingPartID = clearingPartID;
	}

	public double getTradeAmnt() {
		return TradeAmnt;
	}

	public void setTradeAmnt(double tradeAmnt) {
		TradeAmnt = tradeAmnt;
	}

	public int getRecNum() {
		return RecNum;
	}

	public void setRecNum(int recNum) {
		RecNum = recNum;
	}

	public String getTradeType() {
		return TradeType;
	}

	public void setTradeType(String tradeType) {
		TradeType = tradeType;
	}

	public String getHoldType() {
		return HoldType;
	}

	public void setHoldType(String holdType) {
		HoldType = holdType;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	// Used by JPA to create instances when loading rows; every field starts at 0 or null.
	public RealRiskInvestorTrade() {
	}

	public RealRiskInvestorTrade(String brokerID, String investorID,
			String userOrderLocalID, String exchangeID, String tradeID,
			String orderSysID, String instrumentID, String direction,
			String offsetFlag, String hedgeFlag, double tradePrice,
			int tradeVolume, String TradingDay, String tradeTime,
			double volumeMultiple, double marketLastPrice,
			double positionCost, double offsetProfitloss, double fee,
			String userID, String userCustom, String clearingPartID,
			double tradeAmnt, int recNum, String tradeType, String holdType) {
		// id and timestamp are not parameters and stay 0; id is filled by the database when the
		// row is inserted.
		this.brokerID = brokerID;
		this.investorID = investorID;
		UserOrderLocalID = userOrderLocalID;
		ExchangeID = exchangeID;
		TradeID = tradeID;
		OrderSysID = orderSysID;
		InstrumentID = instrumentID;
		Direction = direction;
		OffsetFlag = offsetFlag;
		HedgeFlag = hedgeFlag;
		TradePrice = tradePrice;
		TradeVolume = tradeVolume;
		// The parameter TradingDay has the same name as the field, so this. is required. Without
		// it, the statement would assign the parameter to itself and leave the field null.
		this.TradingDay = TradingDay;
		TradeTime = tradeTime;
		this.volumeMultiple = volumeMultiple;
		this.marketLastPrice = marketLastPrice;
		this.positionCost = positionCost;
		this.offsetProfitloss = offsetProfitloss;
		this.fee = fee;
		UserID = userID;
		UserCustom = userCustom;
		ClearingPartID = clearingPartID;
		TradeAmnt = tradeAmnt;
		RecNum = recNum;
		TradeType = tradeType;
		HoldType = holdType;
	}
}
