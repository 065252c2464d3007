/*
 * Records one executed trade for an investor and maps it to t_risk_investor_trade through
 * field-level JPA annotations. Each record covers order references, instrument, direction, offset
 * and hedge flags, price, volume, timing, cost, profit and fee. Data enters through the
 * 26-argument constructor or through setters, and neither checks anything, so the length, digit
 * and not-null annotations apply only when a bean validator runs. Most fields are named in upper
 * camel case, so their setters assign the field without this. and rely on the parameter name
 * differing in case.
 */
package com.obverex.orgClear.entity.riskstorm;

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
 * The table's only unique constraint is on id, which is already the primary key, so nothing in
 * this mapping stops the same trade ID from being stored twice.
 */
@Entity
@Table(name = "t_risk_investor_trade", uniqueConstraints = {@UniqueConstraint(columnNames = {"id"})})
public class RedisInvestorTradeField implements Serializable {

    private static final long serialVersionUID = 1L;

    // Generated by the database on insert, and no method of this class reads or writes it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    @Column(name = "broker_id", nullable = false, length = 100)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 100)
    private String brokerID; // 对应成员ID

    @Column(name = "investor_id", nullable = false, length = 100)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 100)
    private String investorID; // 对应投资者ID

    // Because @Id sits on a field, JPA uses field access and sees these capitalized field names,
    // with the columns named explicitly. Bean property names come from the getters instead, for
    // example userOrderLocalID.
    @Column(name = "user_order_localID", nullable = true, length = 100)
    @Length(min = 0, max = 100)
    private String UserOrderLocalID;// 交易中心报单流水号

    @Column(name = "exchange_id", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
    private String ExchangeID; // 对应交易所ID

    // The trade and order numbers are optional here, and the full constructor takes tradeID and
    // orderSysID as adjacent String parameters, so their order must be kept.
    @Column(name = "trade_ID", nullable = true, length = 100)
    @Length(min = 0, max = 100)
    private String TradeID; // 成交单号

    @Column(name = "order_sysID", nullable = true, length = 100)
    @Length(min = 0, max = 100)
    private String OrderSysID; // 报单编号

    @Column(name = "instrument_id", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    private String InstrumentID; // 对应合约ID

    // Direction and the offset flag are each required and exactly one character, so an empty
    // string fails validation.
    @Column(name = "direction", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    private String Direction; // 买卖方向

    @Column(name = "offset_flag", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    private String OffsetFlag; // 开平标志

    @Column(name = "hedge_flag", length = 1)
    @Length(min = 0, max = 1)
    private String HedgeFlag; // 投机、套保标志

    @Column(name = "trade_price", nullable = false, precision = 22, scale = 6)
    @NotNull
    @Digits(integer = 16, fraction = 6)
    private BigDecimal TradePrice; // 成交价格

    // A primitive int, so volume defaults to 0 and cannot be null, and any int stays within the
    // 16-digit @Digits bound.
    @Column(name = "trade_volume", nullable = false, precision = 22, scale = 6)
    @NotNull
    @Digits(integer = 16, fraction = 6)
    private int TradeVolume;

    // Stored in trade_date and must be exactly 8 characters, so a 7- or 9-character day string
    // fails @Length.
    @Column(name = "trade_date", nullable = false, length = 8)
    @NotNull
    @NotBlank
    @Length(min = 8, max = 8)
    private String TradingDay; // 交易日
    
    @Column(name = "trade_time", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    private String TradeTime; // 成交时间

    // A nullable wrapper type, so an absent multiplier stays null rather than becoming 0.
    @Column(name = "volumemultiple", nullable = true)
    private Long volumeMultiple; // 合约乘数

    @Column(name = "last_price", nullable = true, precision = 22, scale = 6)
    private BigDecimal marketLastPrice; // 最新价

    // Cost, offset profit/loss and fee are required decimals with at most 16 integer and 6
    // fractional digits, so a value with a seventh decimal place fails @Digits.
    @Column(name = "position_cost", nullable = false, precision = 22, scale = 6)
    @NotNull
    @Digits(integer = 16, fraction = 6)
    private BigDecimal positionCost; // 开仓均价

    @Column(name = "offset_Profitloss", nullable = false, precision = 22, scale = 6)
    @NotNull
    @Digits(integer = 16, fraction = 6)
    private BigDecimal offsetProfitloss; // 平仓盈亏

    @Column(name = "trade_fee", nullable = false, precision = 22, scale = 6)
    @NotNull
    @Digits(integer = 16, fraction = 6)
    private BigDecimal fee; // 交易费用
    
    // The optional columns from here on declare their lengths only in @Column, with no @Length, so
    // an over-long value passes bean validation and its limit shows only in the column definition.
    @Column(name = "User_ID", nullable = true, length = 20)
    private String UserID; // 用户ID
    
    @Column(name = "User_Custom", nullable = true, length = 64)
    private String UserCustom; // 用户中台特有的信息
    
    @Column(name = "Clearing_PartID", nullable = true, length = 20)
    private String ClearingPartID; // 清算会员号
    
    @Column(name = "Trade_Amnt", nullable = true, precision = 22, scale = 6)
    private BigDecimal TradeAmnt; // 交易额
    
    // A primitive int in a nullable column, so a trade without a sequence number is stored as 0.
    @Column(name = "Rec_Num", nullable = true, precision = 22, scale = 6)
    private int RecNum; // 交易成交序号
    
    @Column(name = "Trade_Type", nullable = true, length = 10)
    private String TradeType; // 成交类型
    
    @Column(name = "Hold_Type", nullable = true, length = 10)
    private String HoldType; // 持仓类型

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
		// Assigns the upper-case field. Only the parameter's lower-case first letter keeps this
		// from being a self-assignment, so renaming the parameter to match the field would
		// silently drop the value.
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

    public BigDecimal getTradePrice() {
        return TradePrice;
    }

    public void setTradePrice(BigDecimal tradePrice) {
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

	public Long getVolumeMultiple() {
        return volumeMultiple;
    }

    public void setVolumeMultiple(Long volumeMultiple) {
        this.volumeMultiple = volumeMultiple;
    }

    public BigDecimal getMarketLastPrice() {
        return marketLastPrice;
    }

    public void setMarketLastPrice(BigDecimal marketLastPrice) {
        this.marketLastPrice = marketLastPrice;
    }

    public BigDecimal getPositionCost() {
        return positionCost;
    }

    public void setPositionCost(BigDecimal positionCost) {
        this.positionCost = positionCost;
    }

    public BigDecimal getOffsetProfitloss() {
        return offsetProfitloss;
    }

    public void setOffsetProfitloss(BigDecimal offsetProfitloss) {
        this.offsetProfitloss = offsetProfitloss;
    }

    public BigDecimal getFee() {
        return fee;
    }

    public void setFee(BigDecimal fee) {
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

	public BigDecimal getTradeAmnt() {
		return TradeAmnt;
	}

	public void setTradeAmnt(BigDecimal tradeAmnt) {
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

	// This no-argument constructor is what JPA uses to build the entity when loading a row.
	public RedisInvestorTradeField() {
    }

    // Returns the boxed value, which is null until setTimestamp is called because the full
    // constructor leaves it unset.
    public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	// Declared after the methods but mapped like every other field, and unlike the position
	// entity's timestamp it is a nullable Long.
	@Column(name = "timestamp", nullable = true)
	private Long timestamp;
	
	// Takes 26 arguments in field declaration order and sets every mapped field except id and
	// timestamp. Many of them are adjacent Strings, so a positional mix-up compiles without
	// warning.
	public RedisInvestorTradeField(String brokerID, String investorID, String userOrderLocalID, String exchangeID,
			String tradeID, String orderSysID, String instrumentID, String direction, String offsetFlag,
			String hedgeFlag, BigDecimal tradePrice, int tradeVolume, String tradingDay,
			String tradeTime, Long volumeMultiple, BigDecimal marketLastPrice,
			BigDecimal positionCost, BigDecimal offsetProfitloss, BigDecimal fee, String userID, String userCustom,
			String clearingPartID, BigDecimal tradeAmnt, int recNum, String tradeType, String holdType) {
		super();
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
		TradingDay = tradingDay;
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
