/*
 * Holds one investor position row in table t_risk_investor_position_pre, with its key, quantities,
 * costs, margins, market value and profit. Persistent fields are mapped by JPA and checked by Bean
 * Validation annotations. The @Transient fields carry per-calculation data such as buy and sell
 * trade volumes, product class and currency. They are never written, so they come back as 0 or
 * null after a load. One constructor sets only position, margin, value, profit and trade volume.
 * The other sets the key and most figures but leaves price, multiplier, leg and combination counts
 * and timestamp to their setters.
 */
package com.obverex.orgClear.entity.riskstorm.real;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/** 客户持仓
 *
 */
@Entity
@Table(name = "t_risk_investor_position_pre", uniqueConstraints = {@UniqueConstraint(columnNames = {"broker_id", "investorid", "exchange_id", "product_id", "instrument_id", "direction", "hedge_flag"})})
public class RealRiskInvestorPosition implements Serializable{

	private static final long serialVersionUID = 1L;
	
	// Primary key assigned by the database on insert; as a primitive long it reads 0 until the
	// entity has been persisted or loaded.
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private long id;
	
	// Part of the seven-column unique key: a second row with the same broker, investor, exchange,
	// product, instrument, direction and hedge flag is rejected by the database. @NotBlank with
	// @Length(min = 1) refuses null, empty and whitespace-only values before that point.
	@Column(name = "broker_id", nullable = false,length=100)
	@NotNull
	@NotBlank
	@Length(min = 1,max = 100)
	private String brokerID;//机构号
	
	@Column(name = "investorid", nullable = false,length=100)
	@NotNull
	@NotBlank
	@Length(min = 1,max = 100)
	private String investorID;//指令清算号

	// Not part of the unique key, so two different accounts cannot each hold a row for the same
	// broker, investor, exchange, product, instrument, direction and hedge flag.
	@Column(name = "account_id", nullable = false,length=100)
	@NotNull
	@NotBlank
	@Length(min = 1,max = 100)
	private String accountID;//资金账号
	
	@Column(name = "exchange_id", nullable = false,length=10)
	@NotNull
	@NotBlank
	@Length(min = 1,max = 10)
	private String exchangeID; //交易所
	
	@Column(name = "product_id", nullable = false,length=30)
	@NotNull
	@NotBlank
	@Length(min = 1,max = 30)
	private String productID;//产品

	@Column(name = "instrument_id", nullable = false,length=30)
	@NotNull
	@NotBlank
	@Length(min = 1,max = 30)
	private String instrumentID;//合约
	
	// Exactly one character, required both by the column length of 1 and by @Length(min = 1, max =
	// 1).
	@Column(name = "direction", nullable = false,length=1)
    @NotNull
    @NotBlank
    @Length(min = 1,max = 1)
	private String direction;//买卖方向
	
	// Optional and may be empty or null, yet it is still one of the unique-key columns.
	@Column(name = "hedge_flag", length=1)
    @Length(min = 0,max = 1)
	private String hedgeFlag;//投机套保


	// Primitive int, so an unset value is stored as 0 rather than null, and @NotNull never rejects
	// it.
	@Column(name = "position", nullable = false, precision = 22)
	@NotNull
	@Digits(integer=22, fraction=0)
	private int position;//总持仓

	// @Digits(16, 6) matches the column's precision 22 and scale 6, since 16 integer digits plus 6
	// fraction digits make 22. For example, 1234.5678901 fails validation because it has 7
	// fraction digits.
	@Column(name = "position_cost", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer=16, fraction=6)
	private double positionCost;//持仓成本
	
	
	@Column(name = "used_margin", nullable = false, precision = 22, scale = 6)
    @NotNull
    @Digits(integer=16, fraction=6)
	private double usedMargin; //已使用资金
	
	
	@Column(name = "position_value", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer=16, fraction=6)
	private double positionValue;//持仓市值

	@Column(name = "position_profit", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer=16, fraction=6)
	private double positionProfit;//持仓盈亏

	// The column is declared nullable, but the field is a primitive double, so anything this
	// entity writes is a number, 0 when never set.
	@Column(name = "volumemultiple", nullable = true, precision = 22)
	@Digits(integer=22, fraction=0)
	private double  volumeMultiple;//合约当前数量乘数
	
	@Column(name = "last_price", nullable = true, precision = 22, scale = 6)
	@Digits(integer=16, fraction=6)
	private double marketLastPrice;//最新价
	
	// Carries neither @Column nor @Transient, so JPA persists it, together with ydpositionCost
	// below, under its default column mapping.
	private int ydposition;//昨仓

	private double ydpositionCost; //昨仓成本

	// @Transient only keeps the field out of the table. It is not Java's transient keyword, so the
	// value still travels through Java serialization of this Serializable entity.
	@Transient   //临时数据，不存入库
	private int tradeVol;//总成交量


	@Transient  //临时数据，不存入库
	private int buytradeVol;//买入总成交量

	@Transient  //临时数据，不存入库
	private int selltradeVol;//卖出总成交量

	@Transient   //临时数据，不存入库
	private String productClass;//产品类型

	@Transient   //临时数据，不存入库
	private String productGroupID;//品种

	@Column(name = "leg_position", nullable = true, precision = 22)
	@Digits(integer=22, fraction=0)
	private int leg_position;//单腿持仓

	@Column(name = "comb_position", nullable = true, precision = 22)
	@Digits(integer=22, fraction=0)
	private int comb_position;//模拟(组合持仓)

	@Column(name = "leg_used_margin", nullable = true, precision = 22, scale = 6)
    @Digits(integer=16, fraction=6)
	private double legUsedMargin;//单腿持仓使用的保证金

	@Column(name = "big_leg_margin", nullable = true, precision = 22, scale = 6)
    @Digits(integer=16, fraction=6)
	private double bigLegUsedMargin;//模拟组合的大边保证金

	@Transient   //临时数据，不存入库
	private String currency;

	@Transient   //临时数据，不存入库
	private String fundProductID;

	// Nullable column backed by a primitive long; nothing in this class fills it, so it is 0
	// unless setTimestamp is called.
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

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getExchangeID() {
		return exchangeID;
	}

	public void setExchangeID(String exchangeID) {
		this.exchangeID = exchangeID;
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

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getHedgeFlag() {
		return hedgeFlag;
	}

	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public double getPositionCost() {
		return positionCost;
	}

	public void setPositionCost(double positionCost) {
		this.positionCost = positionCost;
	}

	public double getUsedMargin() {
		return usedMargin;
	}

	public void setUsedMargin(double usedMargin) {
		this.usedMargin = usedMargin;
	}

	public double getPositionValue() {
		return positionValue;
	}

	public void setPositionValue(double positionValue) {
		this.positionValue = positionValue;
	}

	public double getPositionProfit() {
		return positionProfit;
	}

	public void setPositionProfit(double positionProfit) {
		this.positionProfit = positionProfit;
	}

	public double getVolumeMultiple() {
		return volumeMultiple;
	}

	public void setVolumeMultiple(double volumeMultiple) {
		this.volumeMultiple = volumeMultiple;
	}

	public int getTradeVol() {
		return tradeVol;
	}

	public void setTradeVol(int tradeVol) {
		this.tradeVol = tradeVol;
	}

	public int getBuytradeVol() {
		return buytradeVol;
	}

	public void setBuytradeVol(int buytradeVol) {
		this.buytradeVol = buytradeVol;
	}

	public int getSelltradeVol() {
		return selltradeVol;
	}

	public void setSelltradeVol(int selltradeVol) {
		this.selltradeVol = selltradeVol;
	}

	public double getMarketLastPrice() {
		return marketLastPrice;
	}

	public void setMarketLastPrice(double marketLastPrice) {
		this.marketLastPrice = marketLastPrice;
	}

	public int getYdposition() {
		return ydposition;
	}

	public void setYdposition(int ydposition) {
		this.ydposition = ydposition;
	}

	public double getYdpositionCost() {
		return ydpositionCost;
	}

	public void setYdpositionCost(double ydpositionCost) {
		this.ydpositionCost = ydpositionCost;
	}

	public String getProductClass() {
		return productClass;
	}

	public void setProductClass(String productClass) {
		this.productClass = productClass;
	}

	public String getProductGroupID() {
		return productGroupID;
	}

	public void setProductGroupID(String productGroupID) {
		this.productGroupID = productGroupID;
	}

	public int getLeg_position() {
		return leg_position;
	}

	public void setLeg_position(int leg_position) {
		this.leg_position = leg_position;
	}

	public int getComb_position() {
		return comb_position;
	}

	public void setComb_position(int comb_position) {
		this.comb_position = comb_position;
	}

	public double getBigLegUsedMargin() {
		return bigLegUsedMargin;
	}

	public void setBigLegUsedMargin(double bigLegUsedMargin) {
		this.bigLegUsedMargin = bigLegUsedMargin;
	}

	public double getLegUsedMargin() {
		return legUsedMargin;
	}

	public void setLegUsedMargin(double legUsedMargin) {
		this.legUsedMargin = legUsedMargin;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	// No-argument constructor that JPA uses to instantiate loaded rows; every field starts at 0 or
	// null.
	public RealRiskInvestorPosition() {
	}

	/**
	 * 构造函数
	 * @param position 总持仓
	 * @param usedMargin 保证金
	 * @param positionValue 持仓市值
	 * @param positionProfit 持仓盈亏
	 * @param tradeVol 总成交量
	 */
	public RealRiskInvestorPosition(int position, double usedMargin,
			double positionValue, double positionProfit, int tradeVol) {
		// Leaves every key and account string null, so the object fails @NotNull and @NotBlank
		// until brokerID, investorID, accountID, exchangeID, productID, instrumentID and direction
		// are set. tradeVol is @Transient and is never stored.
		super();
		this.position = position;
		this.usedMargin = usedMargin;
		this.positionValue = positionValue;
		this.positionProfit = positionProfit;
		this.tradeVol = tradeVol;
	}

	public RealRiskInvestorPosition(String brokerID,
			String investorID, String exchangeID, String productID,
			String instrumentID, String direction, String hedgeFlag,
			int position, double positionCost, double usedMargin,
			double positionValue, double positionProfit, String accountID,
			int tradeVol, int ydposition, double ydpositionCost, int buytradeVol, int selltradeVol, 
			double bigLegUsedMargin, double legUsedMargin, String currency,String fundProductID ) {
		// Fills the key, costs, margins and transient trade data in one call. id, volumeMultiple,
		// marketLastPrice, leg_position, comb_position, timestamp, productClass and productGroupID
		// keep their 0 or null defaults and need setters.
		super();
		this.brokerID = brokerID;
		this.investorID = investorID;
		this.exchangeID = exchangeID;
		this.productID = productID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.hedgeFlag = hedgeFlag;
		this.position = position;
		this.positionCost = positionCost;
		this.usedMargin = usedMargin;
		this.positionValue = positionValue;
		this.positionProfit = positionProfit;
		this.accountID = accountID;
		this.tradeVol = tradeVol;
		this.ydposition = ydposition;
		this.ydpositionCost = ydpositionCost;
		this.buytradeVol=buytradeVol;
		this.selltradeVol=selltradeVol;
		this.bigLegUsedMargin=bigLegUsedMargin;
		this.legUsedMargin=legUsedMargin;
		this.currency=currency;
		this.fundProductID=fundProductID;
	}
}
