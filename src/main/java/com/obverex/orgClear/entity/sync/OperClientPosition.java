/*
 * Maps one row of the t_oper_investorposition table to a Java object describing a client's holding
 * in one instrument: broker, exchange, instrument, direction and hedge-flag strings, plus volumes,
 * costs, margins, profits and frozen amounts as numeric columns. Bean Validation annotations set
 * each string length and digit count to match the column's length, precision and scale. A block of
 * @Transient fields carries aggregate sums and option amounts that are never stored and are null
 * after a load. Most accessors are plain, but the four frozen-amount setters come in Double and
 * double overloads, and the Double form turns null into zero.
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
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

@Entity
//类的注解
@Table(name = "t_oper_investorposition")
//表名
public class OperClientPosition implements Serializable {
	/**
	 * Kept constant so serialized instances stay readable after compatible field changes; changing
	 * it makes earlier serialized streams fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	// 经纪公司代码
	@Column(name = "brokerid", nullable = false,length=10)
	@NotNull
//多个约束
	@NotBlank
	@Length(min =1, max = 10)
	private String brokerageFirmID;

	// 交易所代码
	@Column(name = "exchangeid", nullable = false,length=10)
	@NotNull
	@NotBlank
	@Length(min =1,max = 10)
	private String exchID;

	// 投资者代码
	@Column(name = "investorid",length=20)
	@Length(min =0,max = 20)
	private String traderID;

	// 合约代码
	@Column(name = "instrumentid", nullable = false,length=30)
	@NotNull
	@NotBlank
	@Length(min =1,max = 30)
	private String instrumentID;

	// 多空方向
	@Column(name = "direction", nullable = false,length=1)
	@NotNull
	@NotBlank
	@Length(min =1,max = 1)	
	private String direction;

	// 投机套保标志
	@Column(name = "hedgeflag", nullable = false,length=1)
	@NotNull
	@NotBlank
	@Length(min =1,max = 1)		
	private String hedgeFlag;

	// 占用保证金
	@Column(name = "usedmargin",precision = 19,scale=3)
	@Digits(integer=16,fraction=3)
	private double usedMargin;

	// 今日持仓
	@Column(name = "position",precision = 19,scale=6)
	@Digits(integer=13,fraction=6)
	private double position;

	// 持仓成本
	@Column(name = "positioncost",precision = 22,scale=8)
	@Digits(integer=14,fraction=8)
	private double positionCost;

	 //昨持仓
	@Column(name = "ydposition",precision = 19,scale=6)
	@Digits(integer=13,fraction=6)
	private double ydPosition;

	// 昨日持仓成本
	@Column(name = "ydpositioncost",precision = 22,scale=8)
	@Digits(integer=14,fraction=8)
	private double ydPositionCost;

	// 冻结的占用保证金
	@Column(name = "frozenmargin",precision = 19,scale=3)
	@Digits(integer=16,fraction=3)
	private double frozenMargin;

	// 冻结的持仓
	@Column(name = "frozenposition",precision = 19,scale=6)
	@Digits(integer=13,fraction=6)
	private double frozenPosition;

	// 冻结的平仓
	@Column(name = "frozenclosing",precision = 19,scale=6)
	@Digits(integer=13,fraction=6)
	private double frozenClosing;

	// 冻结的权利金
	@Column(name = "frozenpremium",precision = 19,scale=3)
	@Digits(integer=16,fraction=3)
	private double frozenPremium;

	// 客户账号
	@Column(name = "accountid",length=20)
	@Length(min =0,max = 20)
	private String accountID;

	// 客户代码
	@Column(name = "clientid",length=20)
	@Length(min =0,max = 20)
	private String clientID;

	// 成交编号(最后一次成交编号)
	@Column(name = "lasttradeid",length=20)
	@Length(min =0,max = 20)
	private String lastTradeID;
	// 本地报单号
	@Column(name = "lastorderlocalid",length=32)
	@Length(min =0,max = 32)
	private String lastOrderLocalID;

	// 持仓盈亏
	@Column(name="positionprofit",precision=19,scale=3)
	@Digits(integer=16,fraction=3)
	private double positionProfit;

	// 会员代码
	@Column(name = "participantid",length=20)
	@Length(min =0,max = 20)
	private String participantID;

	// 昨冻结平仓
	@Column(name="ydFrozenclosing",precision=19,scale=6)
	@Digits(integer=13,fraction=6)
	private double ydFrozenClosing;
	
	// 最新价
	@Column(name = "lastprice",precision = 22,scale=8)
	@Digits(integer=14,fraction=8)
	private BigDecimal lastPrice;
	
	// 产品代码
	@Column(name = "productid",length=30)
	@Length(min =0,max = 30)
	private String productID;

	// 行权冻结
	@Column(name = "strikefrozenposition",precision=8,scale=0)
	@Digits(integer=8,fraction=0)
	private BigDecimal strikeFrozenPosition;
	
	// 放弃行权冻结
	@Column(name = "abandonfrozenposition",precision=8,scale=0)
	@Digits(integer=8,fraction=0)
	private BigDecimal abandonFrozenPosition;
	
	// 今日持仓
	@Column(name = "todayposition",precision=19,scale=6)
	@Digits(integer=13,fraction=6)
	private BigDecimal todayPosition;
	
	// 今日持仓冻结
	@Column(name = "todayfrozenclosing", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal todayFrozenClosing;
	
	// 平仓量
	@Column(name = "closevolume", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private double closeVolume;
	
	// 平仓盈亏
	@Column(name = "closeprofit", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double closeProfit;
	
	// 开仓量
	@Column(name = "openvolume", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private double openVolume;
	
	// 开仓成本
	@Column(name = "opencost", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private double openCost;
	
	// 持仓平仓量
	@Column(name = "positionclose", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private double positionClose;
	
	
	//持仓平昨仓
	@Column(name = "ydpositionclose", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private double ydPositionClose;
	
		@Column(name = "shortclose", precision = 19, scale = 6)
		@Digits(integer = 13, fraction = 6)
		private BigDecimal shortclose;

	// #########################非持久化字段################################
	@Transient
	private String instClientAbbrName;
	@Transient
	private String groupID;

	/**
	 * Nothing in this class computes these aggregates; they stay null until a caller sets them.
	 */
	@Transient
	private BigDecimal  sumPositionMoney;
	@Transient
	private BigDecimal  sumPositionProfit;
	@Transient
	private BigDecimal  longOptionMoney;
	@Transient
	private BigDecimal  shortOptionMoney;
	@Transient
	private BigDecimal  optionMoneyBlance;
	@Transient
	private BigDecimal  accSumPositionProfit;

	public BigDecimal getAccSumPositionProfit() {
		return accSumPositionProfit;
	}

	public void setAccSumPositionProfit(BigDecimal accSumPositionProfit) {
		this.accSumPositionProfit = accSumPositionProfit;
	}

	public BigDecimal getLongOptionMoney() {
		return longOptionMoney;
	}

	public void setLongOptionMoney(BigDecimal longOptionMoney) {
		this.longOptionMoney = longOptionMoney;
	}

	public BigDecimal getShortOptionMoney() {
		return shortOptionMoney;
	}

	public void setShortOptionMoney(BigDecimal shortOptionMoney) {
		this.shortOptionMoney = shortOptionMoney;
	}

	public BigDecimal getOptionMoneyBlance() {
		return optionMoneyBlance;
	}

	public void setOptionMoneyBlance(BigDecimal optionMoneyBlance) {
		this.optionMoneyBlance = optionMoneyBlance;
	}

	public BigDecimal getSumPositionMoney() {
		return sumPositionMoney;
	}

	public void setSumPositionMoney(BigDecimal sumPositionMoney) {
		this.sumPositionMoney = sumPositionMoney;
	}

	public BigDecimal getSumPositionProfit() {
		return sumPositionProfit;
	}

	public void setSumPositionProfit(BigDecimal sumPositionProfit) {
		this.sumPositionProfit = sumPositionProfit;
	}

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	/**
	 * Returns null for an entity that has not yet been persisted.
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

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getClientID() {
		return clientID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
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

	/**
	 * Primitive double amounts default to 0.0 and cannot represent a missing value, unlike the
	 * BigDecimal fields, which start as null.
	 */
	public double getUsedMargin() {
		return usedMargin;
	}

	public void setUsedMargin(double usedMargin) {
		this.usedMargin = usedMargin;
	}

	public double getPosition() {
		return position;
	}

	public void setPosition(double position) {
		this.position = position;
	}

	public double getPositionCost() {
		return positionCost;
	}

	public void setPositionCost(double positionCost) {
		this.positionCost = positionCost;
	}

	public double getYdPosition() {
		return ydPosition;
	}

	public void setYdPosition(double ydPosition) {
		this.ydPosition = ydPosition;
	}

	public double getYdPositionCost() {
		return ydPositionCost;
	}

	public void setYdPositionCost(double ydPositionCost) {
		this.ydPositionCost = ydPositionCost;
	}

	public double getFrozenMargin() {
		return frozenMargin;
	}

	/**
	 * Takes a boxed value and stores zero for null, since the primitive field cannot hold null.
	 * Java overload resolution sends primitive arguments to the double overload further down, so
	 * only Double objects or a null literal reach this method.
	 */
	public void setFrozenMargin(Double frozenMargin) {
		if (null == frozenMargin) {
			this.frozenMargin = 0;
		} else {
			// Unboxing here cannot throw, because null was handled in the branch above.
			this.frozenMargin = frozenMargin;
		}
	}

	public double getFrozenPosition() {
		return frozenPosition;
	}

	/**
	 * Same null-to-zero rule as the boxed frozen-margin setter: setFrozenPosition((Double) null)
	 * leaves frozenPosition at 0.0.
	 */
	public void setFrozenPosition(Double frozenPosition) {
		if (null == frozenPosition) {
			this.frozenPosition = 0;
		} else {
			this.frozenPosition = frozenPosition;
		}
	}

	public double getFrozenClosing() {
		return frozenClosing;
	}

	/**
	 * Boxed overload: a null Double stores 0.0, and any other value is unboxed as given.
	 */
	public void setFrozenClosing(Double frozenClosing) {
		if (null == frozenClosing) {
			this.frozenClosing = 0;
		} else {
			this.frozenClosing = frozenClosing;
		}
	}

	public double getFrozenPremium() {
		return frozenPremium;
	}

	/**
	 * Boxed overload: a null Double stores 0.0 for the premium, and any other value is unboxed and
	 * stored.
	 */
	public void setFrozenPremium(Double frozenPremium) {
		if (null == frozenPremium) {
			this.frozenPremium = 0;
		} else {
			this.frozenPremium = frozenPremium;
		}
	}

	public String getLastTradeID() {
		return lastTradeID;
	}

	public void setLastTradeID(String lastTradeID) {
		this.lastTradeID = lastTradeID;
	}
	public String getLastOrderLocalID() {
		return lastOrderLocalID;
	}

	public void setLastOrderLocalID(String lastOrderLocalID) {
		this.lastOrderLocalID = lastOrderLocalID;
	}
	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getTraderID() {
		return traderID;
	}

	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	public String getParticipantID() {
		return participantID;
	}

	public void setParticipantID(String participantID) {
		this.participantID = participantID;
	}

	

	public double getYdFrozenClosing() {
		return ydFrozenClosing;
	}

	/**
	 * Takes only a primitive, so passing a null Double here throws NullPointerException during
	 * unboxing before the method runs.
	 */
	public void setYdFrozenClosing(double ydFrozenClosing) {
		this.ydFrozenClosing = ydFrozenClosing;
	}

	public double getPositionProfit() {
		return positionProfit;
	}

	public void setPositionProfit(double positionProfit) {
		this.positionProfit = positionProfit;
	}

	/**
	 * Primitive overload of the frozen-margin setter; it stores the argument as given, including
	 * negative values, with no null case to handle.
	 */
	public void setFrozenMargin(double frozenMargin) {
		this.frozenMargin = frozenMargin;
	}

	public void setFrozenPosition(double frozenPosition) {
		this.frozenPosition = frozenPosition;
	}

	public void setFrozenClosing(double frozenClosing) {
		this.frozenClosing = frozenClosing;
	}

	public void setFrozenPremium(double frozenPremium) {
		this.frozenPremium = frozenPremium;
	}

	/**
	 * May return null, as BigDecimal fields have no default value.
	 */
	public BigDecimal getLastPrice() {
		return lastPrice;
	}

	public void setLastPrice(BigDecimal lastPrice) {
		this.lastPrice = lastPrice;
	}

	public double getPositionClose() {
		return positionClose;
	}

	public void setPositionClose(double positionClose) {
		this.positionClose = positionClose;
	}

	public double getYdPositionClose() {
		return ydPositionClose;
	}

	public void setYdPositionClose(double ydPositionClose) {
		this.ydPositionClose = ydPositionClose;
	}

	public double getOpenVolume() {
		return openVolume;
	}

	public void setOpenVolume(double openVolume) {
		this.openVolume = openVolume;
	}

	public double getCloseVolume() {
		return closeVolume;
	}

	public void setCloseVolume(double closeVolume) {
		this.closeVolume = closeVolume;
	}

	public double getCloseProfit() {
		return closeProfit;
	}

	public void setCloseProfit(double closeProfit) {
		this.closeProfit = closeProfit;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getInstClientAbbrName() {
		return instClientAbbrName;
	}

	public void setInstClientAbbrName(String instClientAbbrName) {
		this.instClientAbbrName = instClientAbbrName;
	}

	public BigDecimal getStrikeFrozenPosition() {
		return strikeFrozenPosition;
	}

	public void setStrikeFrozenPosition(BigDecimal strikeFrozenPosition) {
		this.strikeFrozenPosition = strikeFrozenPosition;
	}

	public BigDecimal getAbandonFrozenPosition() {
		return abandonFrozenPosition;
	}

	public void setAbandonFrozenPosition(BigDecimal abandonFrozenPosition) {
		this.abandonFrozenPosition = abandonFrozenPosition;
	}

	
	/**
	 * No-argument constructor required by JPA so the provider can instantiate the entity before
	 * filling its fields.
	 */
	public OperClientPosition() {
	}

	public BigDecimal getTodayPosition() {
		return todayPosition;
	}

	public void setTodayPosition(BigDecimal todayPosition) {
		this.todayPosition = todayPosition;
	}

	public BigDecimal getTodayFrozenClosing() {
		return todayFrozenClosing;
	}

	public void setTodayFrozenClosing(BigDecimal todayFrozenClosing) {
		this.todayFrozenClosing = todayFrozenClosing;
	}

	public OperClientPosition(String brokerageFirmID, String instClientAbbrName, String exchID, String instrumentID,
			String direction, double position) {
		// Sets only the identifying strings, the transient abbreviation name and position.
		// hedgeFlag stays null, so an object built this way fails the @NotNull and @NotBlank
		// checks on hedgeFlag unless it is set before validation. Every other double field stays
		// 0.0 and every BigDecimal stays null.
		this.brokerageFirmID = brokerageFirmID;
		this.instClientAbbrName = instClientAbbrName;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.position = position;
	}

	/**
	 * The accessor name follows the field's lowercase spelling shortclose, giving getShortclose
	 * rather than getShortClose.
	 */
	public BigDecimal getShortclose() {
		return shortclose;
	}

	public void setShortclose(BigDecimal shortclose) {
		this.shortclose = shortclose;
	}

	/**
	 * Returns 0.0 rather than null when no open cost has been set.
	 */
	public double getOpenCost() {
		return openCost;
	}

	public void setOpenCost(double openCost) {
		this.openCost = openCost;
	}

	
}
