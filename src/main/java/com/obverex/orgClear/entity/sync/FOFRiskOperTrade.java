/*
 * Maps one row of table t_fof_risk_oper_trade to a JPA entity that holds a single trade. It
 * carries the broker, fund, investor and instrument identifiers, the trade's side and flags, its
 * price, volume and time, and money figures such as position cost, close profit, fee and amount.
 * The database assigns id on insert. The three @Transient fields live only in memory and are never
 * read or written by the persistence provider. Hibernate Validator checks the @Length and @Digits
 * bounds, and the four argument constructors each fill a different subset of fields, converting
 * numeric inputs as they go.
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
import javax.persistence.Transient;
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

/**
 * 资产端成交信息
 */
@Entity
@Table(name = "t_fof_risk_oper_trade")
public class FOFRiskOperTrade implements Serializable {

	/**
	 * Kept at 1 because the class implements Serializable; deserialization compares this value
	 * with the one in the sending class.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	@Column(name = "brokerid",length=10)
	@Length(min = 0, max = 10)
	private String brokerID;
	
	@Column(name = "fof_inst_client_id",length=50)
	@Length(min = 0, max = 50)
	private String fofInstClientID;
	
	@Column(name = "fof_fund_id",length=50)
	@Length(min = 0, max = 50)
	private String fofFundID;
	
	/**
	 * Only the length, up to 8 characters, is checked; no format is enforced on the day string.
	 */
	@Column(name = "trade_date",length=8)
	@Length(min = 0, max = 8)
	private String TradingDay;
	
	@Column(name = "exchangeid",length=10)
	@Length(min = 0, max = 10)
	private String ExchangeID;
	
	@Column(name = "investorid",length=20)
	@Length(min = 0, max = 20)
	private String investorID;
	
	@Column(name = "user_order_localID",length=20)
	@Length(min = 0, max = 20)
	private String  UserOrderLocalID;             //	用户报单号
	
	@Column(name = "trade_ID",length=20)
	@Length(min = 0, max = 20)
	private String  TradeID;              //	成交编号
	
	@Column(name = "order_sysID",length=20)
	@Length(min = 0, max = 20)
	private String  OrderSysID;           //	报单编号
	
	@Column(name = "instrumentid",length=30)
	@Length(min = 0, max = 30)
	private String InstrumentID;             //	instrument编号
	
	@Column(name = "direction",length=1)
	@Length(min = 0, max = 1)
	private String Direction;                //	买卖方向
	
	@Column(name = "offsetflag",length=1)
	@Length(min = 0, max = 1)
	private String OffsetFlag;               //	开平标志
	
	@Column(name = "hedgeflag",length=1)
	@Length(min = 0, max = 1)
	private String HedgeFlag;                //	投机套保标志
	
	@Column(name = "trade_price",precision=22,scale=8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal TradePrice;                 //	成交价格
	
	/**
	 * Volume carries no validation annotation; the constructors that take a BigDecimal volume
	 * narrow it to this Integer.
	 */
	@Column(name = "tradevolume")
	private Integer TradeVolume;                 //	总累计成交数量
	
	@Column(name = "trade_time",length=30)
	@Length(min = 0, max = 30)
	private String TradeTime;                 //	成交时间
	
	@Column(name = "volumemultiple")
	private Long volumeMultiple;                 //	合约乘数

	@Column(name = "last_price", precision = 22, scale = 6)
	private BigDecimal marketLastPrice;              //上次价/行情最新价 
	
	@Column(name = "position_cost", precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private BigDecimal positionCost;               //	持仓成本
	@Column(name = "offset_Profitloss", precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private  BigDecimal offsetProfitloss;             //	平仓盈亏
	
	@Column(name = "trade_fee", precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private  BigDecimal fee;                             //	手续费
	
	@Column(name = "User_ID",length=20)
	private String  UserID;           //	用户id
	@Column(name = "User_Custom",length=20)
	private String  UserCustom;           //	用户自定义id
	@Column(name = "Clearing_PartID" ,length=20)
	private String  ClearingPartID;           //	清算交易单元号
	
	@Column(name = "Trade_Amnt", precision = 22, scale = 6)
    private BigDecimal   TradeAmnt;           //成交金额   
    
	@Column(name = "Rec_Num" ,precision = 22, scale = 6)
    private Integer   RecNum;                      //接收次数
    
	@Column(name = "Trade_Type",length=10)
    private String   TradeType;           //调仓类型
	 @Column(name = "Hold_Type",length=10)
    private String   HoldType;           //持仓类型
	 
	 
    /**
     * updateDate and updateTime are plain strings capped at 8 characters, and no constructor here
     * fills them, so callers must set them before saving.
     */
    @Column(name = "update_date",length=8)
	@Length(min = 0, max = 8)
	private String updateDate;
	
	@Column(name = "update_time",length=8)
	@Length(min = 0, max = 8)
	private String updateTime;
	 
	/**
	 * timestamp and srcID are stored as given; no constructor sets either of them.
	 */
	@Column(name = "timestamp")
	private Long timestamp;
	
	@Column(name = "src_id")
	private Long srcID;
	
	@Transient
	private String instClientID;
	
	@Transient
	private String fundProductID;
	
	@Transient
	private String settleDate;
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getSrcID() {
		return srcID;
	}

	public void setSrcID(Long srcID) {
		this.srcID = srcID;
	}


	public String getExchangeID() {
		return ExchangeID;
	}

	public void setExchangeID(String exchangeID) {
		ExchangeID = exchangeID;
	}

	public String getUserOrderLocalID() {
		return UserOrderLocalID;
	}

	public void setUserOrderLocalID(String userOrderLocalID) {
		UserOrderLocalID = userOrderLocalID;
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

	public String getTradeTime() {
		return TradeTime;
	}

	public void setTradeTime(String tradeTime) {
		TradeTime = tradeTime;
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

	public String getFofInstClientID() {
		return fofInstClientID;
	}


	public void setFofInstClientID(String fofInstClientID) {
		this.fofInstClientID = fofInstClientID;
	}


	public String getFofFundID() {
		return fofFundID;
	}


	public void setFofFundID(String fofFundID) {
		this.fofFundID = fofFundID;
	}


	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getTradingDay() {
		return TradingDay;
	}

	public void setTradingDay(String tradingDay) {
		TradingDay = tradingDay;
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

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	public Integer getTradeVolume() {
		return TradeVolume;
	}

	public void setTradeVolume(Integer tradeVolume) {
		TradeVolume = tradeVolume;
	}

	public Integer getRecNum() {
		return RecNum;
	}

	public void setRecNum(Integer recNum) {
		RecNum = recNum;
	}



	public String getInstClientID() {
		return instClientID;
	}



	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}



	public String getFundProductID() {
		return fundProductID;
	}



	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}
	



	public String getSettleDate() {
		return settleDate;
	}



	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

    /**
     * JPA needs a no-argument constructor to instantiate entities when it loads rows; every field
     * starts null.
     */
    public FOFRiskOperTrade(){}

	/**
	 * Converts the Double with new BigDecimal(double), which keeps the exact binary value, then
	 * rounds half-up to 8 places to match the column scale. For example, 1.1 becomes 1.10000000
	 * instead of its long binary expansion. A null tradePrice throws NullPointerException when it
	 * is unboxed.
	 */
	public FOFRiskOperTrade(String brokerID, String fofInstClientID,
			String fofFundID, String direction, Double tradePrice) {
		super();
		this.brokerID = brokerID;
		this.fofInstClientID = fofInstClientID;
		this.fofFundID = fofFundID;
		Direction = direction;
		TradePrice = new BigDecimal(tradePrice).setScale(8, BigDecimal.ROUND_HALF_UP);
	}

	
    /**
     * Fills the transient fields together with investor, direction, price, volume and multiplier.
     * The price keeps whatever scale the caller passes, and the transient values are lost once the
     * entity is saved and reloaded.
     */
    public FOFRiskOperTrade(String instClientID, String fundProductID,
			String settleDate, String investorID, String direction,
			BigDecimal tradePrice, Integer tradeVolume, Long volumeMultiple) {
		super();
		this.instClientID = instClientID;
		this.fundProductID = fundProductID;
		this.settleDate = settleDate;
		this.investorID = investorID;
		Direction = direction;
		TradePrice = tradePrice;
		TradeVolume = tradeVolume;
		this.volumeMultiple = volumeMultiple;
	}

    /**
     * Narrows the BigDecimal volume with intValue(), which drops any fraction (12.7 becomes 12)
     * and keeps only the low-order 32 bits for values beyond the int range. A null volume throws
     * NullPointerException.
     */
    public FOFRiskOperTrade(String tradingDay, BigDecimal tradePrice,
			BigDecimal tradeVolume, String tradeTime) {
		super();
		TradingDay = tradingDay;
		TradePrice = tradePrice;
		TradeVolume = tradeVolume.intValue();
		TradeTime = tradeTime;
	}

	/**
	 * Sets the identifiers, flags, price, volume and time, but leaves fofInstClientID, the money
	 * figures, id and the update fields null. Volume is narrowed the same way as in the
	 * four-argument constructor.
	 */
	public FOFRiskOperTrade(String brokerID, String fofFundID, String tradingDay,
			String exchangeID, String investorID, String instrumentID,
			String direction, String offsetFlag, String hedgeFlag,
			BigDecimal tradePrice, BigDecimal tradeVolume, String tradeTime) {
		super();
		this.brokerID = brokerID;
		this.fofFundID = fofFundID;
		TradingDay = tradingDay;
		ExchangeID = exchangeID;
		this.investorID = investorID;
		InstrumentID = instrumentID;
		Direction = direction;
		OffsetFlag = offsetFlag;
		HedgeFlag = hedgeFlag;
		TradePrice = tradePrice;
		TradeVolume = tradeVolume.intValue();
		TradeTime = tradeTime;
	}

	
	
}
