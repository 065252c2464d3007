/*
 * Carries risk data as a mutable, serializable bean with no logic of its own: each value enters
 * through a constructor or setter and leaves unchanged through its getter. The constructors form
 * two families. Short ones fill the exchID, instrumentID, direction and position group, optionally
 * with the broker pair, and long ones fill different subsets of the sub-account money fields.
 * Whatever a constructor leaves out stays at its default: null for the boxed Double, String and
 * BigDecimal fields, and 0.0 for premiumIn and premiumOut. A reader must therefore know how an
 * instance was built before trusting a field.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Transient;

public class TmpRiskAccount implements Serializable {
	/**
	 * Fixed at 1L, so a stream written before fields are added or removed still deserializes;
	 * added fields then come back at their defaults instead of failing with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * This group is filled only by the two short constructors below; every sub-account constructor
	 * leaves all four at null.
	 */
	private String exchID;
	private String instrumentID;
	private String direction;
	/**
	 * Boxed, so a row built by a sub-account constructor returns null here, and unboxing it in
	 * arithmetic throws NullPointerException.
	 */
	private Double position;
	
	private String subAccountID;
	private String subAccountName;
	private Double dynamicRights;
	private Double positionProfit;
	/**
	 * No constructor assigns this field; it stays null until setRiskNet is called.
	 */
	private Double riskNet; // 风险净值
	/**
	 * Set by every long constructor except the 23-argument one, which has no risk parameter and
	 * leaves it null.
	 */
	private Double risk; // 风险度
	/**
	 * Only the 26-argument constructor that ends with initialCapital and currency sets this.
	 */
	private Double marginOF; // 开仓保证金
	private Double longMargin; // 多头持仓保证金
	private Double longFrozenMargin; // 多头冻结保证金
	private Double shortMargin; // 空头持仓保证金
	private Double shortFrozenMargin; // 空头冻结保证金
	private Double available; // 可用资金
	private Double fee; // 手续费
	private Double closeProfit; // 平仓盈亏
	private Double deposit; // 入金金额
	private Double withdraw; // 出金金额
	private Double margin; // 保证金占用
	private Double premium; // 权利金支出
	private Double frozenPremium; // 权利金冻结
	private Double frozenFee; // 冻结的手续费
	private Double balance; // 静态权益
	private Double otherFee; // 其他费用
	private Double mortgage; // 质押金额
	private Double preAvailable; // 上次可用
	private Double preBalance; // 上次结算准备金
	/**
	 * Like marginOF, filled only by the constructor that ends with initialCapital and currency;
	 * every other constructor leaves it null.
	 */
	private Double initialCapital; // 初始资金
	private String currency; // 币种
	/**
	 * Set by the six-argument position constructor and by the 26- and 29-argument constructors
	 * that take broker parameters; the rest leave both broker fields null.
	 */
	private String brokerID; //期货公司编号
	private String brokerName; // 期货公司名称

	/**
	 * Held as text rather than numbers and never parsed here; no constructor takes them, so only
	 * their setters can fill them.
	 */
	private String marginRisk;
	private String allRisk;
	/**
	 * Kept apart from longFrozenMargin and shortFrozenMargin, and nothing here adds the two sides
	 * into it. It holds only what the 29-argument constructor or setFrozenMargin put there.
	 */
	private Double frozenMargin;
	/**
	 * Primitive doubles, unlike the boxed fields around them: they default to 0.0 and can never be
	 * null, so a getter result of 0.0 cannot tell an unset value from a real zero.
	 */
	private double premiumIn;
	private double premiumOut;
	@Transient
	private BigDecimal longOptionMoney;
	@Transient
	private BigDecimal shortOptionMoney;
	@Transient
	private BigDecimal optionMoneyBlance;
	@Transient
	private BigDecimal accSumPositionProfit;
	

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
	public double getPremiumIn() {
		return premiumIn;
	}
	public void setPremiumIn(double premiumIn) {
		this.premiumIn = premiumIn;
	}
	public double getPremiumOut() {
		return premiumOut;
	}
	public void setPremiumOut(double premiumOut) {
		this.premiumOut = premiumOut;
	}
	public String getMarginRisk() {
		return marginRisk;
	}
	public void setMarginRisk(String marginRisk) {
		this.marginRisk = marginRisk;
	}
	public String getAllRisk() {
		return allRisk;
	}
	public void setAllRisk(String allRisk) {
		this.allRisk = allRisk;
	}
	public Double getFrozenMargin() {
		return frozenMargin;
	}
	public void setFrozenMargin(Double frozenMargin) {
		this.frozenMargin = frozenMargin;
	}
	/**
	 * Leaves every field at its default and is the only way to build an instance without
	 * positional arguments; callers then fill it through setters.
	 */
	public TmpRiskAccount() {
    }
	
    /**
     * Builds a position row; the sub-account fields, broker fields and risk values all stay at
     * their defaults.
     */
    public TmpRiskAccount(String exchID, String instrumentID, String direction, Double position) {
    	super();
    	this.exchID = exchID;
    	this.instrumentID = instrumentID;
    	this.direction = direction;
    	this.position = position;
    }
    
    /**
     * The four-argument form plus the broker pair; its six parameters match no other overload, so
     * it is never ambiguous.
     */
    public TmpRiskAccount(String exchID, String instrumentID, String direction, Double position, String brokerID,
			String brokerName) {
		super();
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.position = position;
		this.brokerID = brokerID;
		this.brokerName = brokerName;
	}
	/**
	 * Arguments are positional and most parameters share the Double type, so swapping two of them
	 * compiles without complaint and stores the values in the wrong fields. This 23-argument form
	 * has no risk parameter, so risk stays null.
	 */
	public TmpRiskAccount(String subAccountID, String subAccountName, Double dynamicRights, Double positionProfit,
			Double longMargin, Double longFrozenMargin, Double shortMargin, Double shortFrozenMargin, Double available,
			Double fee, Double closeProfit, Double deposit, Double withdraw, Double margin, Double premium,
			Double frozenPremium, Double frozenFee, Double balance, Double otherFee, Double mortgage,
			Double preAvailable, Double preBalance, String currency) {
		super();
		this.subAccountID = subAccountID;
		this.subAccountName = subAccountName;
		this.dynamicRights = dynamicRights;
		this.positionProfit = positionProfit;
		this.longMargin = longMargin;
		this.longFrozenMargin = longFrozenMargin;
		this.shortMargin = shortMargin;
		this.shortFrozenMargin = shortFrozenMargin;
		this.available = available;
		this.fee = fee;
		this.closeProfit = closeProfit;
		this.deposit = deposit;
		this.withdraw = withdraw;
		this.margin = margin;
		this.premium = premium;
		this.frozenPremium = frozenPremium;
		this.frozenFee = frozenFee;
		this.balance = balance;
		this.otherFee = otherFee;
		this.mortgage = mortgage;
		this.preAvailable = preAvailable;
		this.preBalance = preBalance;
		this.currency = currency;
	}
    /**
     * The same as the 23-argument form except that risk is inserted after positionProfit, giving
     * 24 arguments. A call that omits risk binds to the other overload instead.
     */
    public TmpRiskAccount(String subAccountID, String subAccountName, Double dynamicRights, Double positionProfit,
			Double risk, Double longMargin, Double longFrozenMargin, Double shortMargin, Double shortFrozenMargin,
			Double available, Double fee, Double closeProfit, Double deposit, Double withdraw, Double margin,
			Double premium, Double frozenPremium, Double frozenFee, Double balance, Double otherFee, Double mortgage,
			Double preAvailable, Double preBalance, String currency) {
		super();
		this.subAccountID = subAccountID;
		this.subAccountName = subAccountName;
		this.dynamicRights = dynamicRights;
		this.positionProfit = positionProfit;
		this.risk = risk;
		this.longMargin = longMargin;
		this.longFrozenMargin = longFrozenMargin;
		this.shortMargin = shortMargin;
		this.shortFrozenMargin = shortFrozenMargin;
		this.available = available;
		this.fee = fee;
		this.closeProfit = closeProfit;
		this.deposit = deposit;
		this.withdraw = withdraw;
		this.margin = margin;
		this.premium = premium;
		this.frozenPremium = frozenPremium;
		this.frozenFee = frozenFee;
		this.balance = balance;
		this.otherFee = otherFee;
		this.mortgage = mortgage;
		this.preAvailable = preAvailable;
		this.preBalance = preBalance;
		this.currency = currency;
	}
    /**
     * The widest form, with 29 arguments, also filling brokerID, brokerName, frozenMargin,
     * premiumIn and premiumOut. The last two parameters are primitive double, so passing a null
     * Double there throws NullPointerException during unboxing before the constructor body runs.
     */
    public TmpRiskAccount(String subAccountID, String subAccountName, Double dynamicRights, Double positionProfit,
			Double risk, Double longMargin, Double longFrozenMargin, Double shortMargin, Double shortFrozenMargin,
			Double available, Double fee, Double closeProfit, Double deposit, Double withdraw, Double margin,
			Double premium, Double frozenPremium, Double frozenFee, Double balance, Double otherFee, Double mortgage,
			Double preAvailable, Double preBalance, String currency, String brokerID, String brokerName,
			Double frozenMargin, double premiumIn, double premiumOut) {
		super();
		this.subAccountID = subAccountID;
		this.subAccountName = subAccountName;
		this.dynamicRights = dynamicRights;
		this.positionProfit = positionProfit;
		this.risk = risk;
		this.longMargin = longMargin;
		this.longFrozenMargin = longFrozenMargin;
		this.shortMargin = shortMargin;
		this.shortFrozenMargin = shortFrozenMargin;
		this.available = available;
		this.fee = fee;
		this.closeProfit = closeProfit;
		this.deposit = deposit;
		this.withdraw = withdraw;
		this.margin = margin;
		this.premium = premium;
		this.frozenPremium = frozenPremium;
		this.frozenFee = frozenFee;
		this.balance = balance;
		this.otherFee = otherFee;
		this.mortgage = mortgage;
		this.preAvailable = preAvailable;
		this.preBalance = preBalance;
		this.currency = currency;
		this.brokerID = brokerID;
		this.brokerName = brokerName;
		this.frozenMargin = frozenMargin;
		this.premiumIn = premiumIn;
		this.premiumOut = premiumOut;
	}

	/**
	 * Takes 26 arguments, as the next overload does, and the compiler tells them apart by type.
	 * Here the 24th argument is a String (currency), while there the 24th and 25th are Doubles
	 * (preBalance, initialCapital). A call whose 24th argument is a String therefore binds here,
	 * and null literals in both the 24th and 25th positions make the call ambiguous. premiumIn and
	 * premiumOut remain 0.0.
	 */
	public TmpRiskAccount(String subAccountID, String subAccountName, Double dynamicRights, Double positionProfit,
			Double risk, Double longMargin, Double longFrozenMargin, Double shortMargin, Double shortFrozenMargin,
			Double available, Double fee, Double closeProfit, Double deposit, Double withdraw, Double margin,
			Double premium, Double frozenPremium, Double frozenFee, Double balance, Double otherFee, Double mortgage,
			Double preAvailable, Double preBalance, String currency, String brokerID, String brokerName) {
		super();
		this.subAccountID = subAccountID;
		this.subAccountName = subAccountName;
		this.dynamicRights = dynamicRights;
		this.positionProfit = positionProfit;
		this.risk = risk;
		this.longMargin = longMargin;
		this.longFrozenMargin = longFrozenMargin;
		this.shortMargin = shortMargin;
		this.shortFrozenMargin = shortFrozenMargin;
		this.available = available;
		this.fee = fee;
		this.closeProfit = closeProfit;
		this.deposit = deposit;
		this.withdraw = withdraw;
		this.margin = margin;
		this.premium = premium;
		this.frozenPremium = frozenPremium;
		this.frozenFee = frozenFee;
		this.balance = balance;
		this.otherFee = otherFee;
		this.mortgage = mortgage;
		this.preAvailable = preAvailable;
		this.preBalance = preBalance;
		this.currency = currency;
		this.brokerID = brokerID;
		this.brokerName = brokerName;
	}
	/**
	 * Adds marginOF after risk and initialCapital before currency but takes no broker parameters,
	 * so brokerID and brokerName stay null.
	 */
	public TmpRiskAccount(String subAccountID, String subAccountName, Double dynamicRights, Double positionProfit,
			Double risk, Double marginOF, Double longMargin, Double longFrozenMargin, Double shortMargin,
			Double shortFrozenMargin, Double available, Double fee, Double closeProfit, Double deposit, Double withdraw,
			Double margin, Double premium, Double frozenPremium, Double frozenFee, Double balance, Double otherFee,
			Double mortgage, Double preAvailable, Double preBalance, Double initialCapital, String currency) {
		super();
		this.subAccountID = subAccountID;
		this.subAccountName = subAccountName;
		this.dynamicRights = dynamicRights;
		this.positionProfit = positionProfit;
		this.risk = risk;
		this.marginOF = marginOF;
		this.longMargin = longMargin;
		this.longFrozenMargin = longFrozenMargin;
		this.shortMargin = shortMargin;
		this.shortFrozenMargin = shortFrozenMargin;
		this.available = available;
		this.fee = fee;
		this.closeProfit = closeProfit;
		this.deposit = deposit;
		this.withdraw = withdraw;
		this.margin = margin;
		this.premium = premium;
		this.frozenPremium = frozenPremium;
		this.frozenFee = frozenFee;
		this.balance = balance;
		this.otherFee = otherFee;
		this.mortgage = mortgage;
		this.preAvailable = preAvailable;
		this.preBalance = preBalance;
		this.initialCapital = initialCapital;
		this.currency = currency;
	}
    public Double getRiskNet() {
		return riskNet;
	}
	public void setRiskNet(Double riskNet) {
		this.riskNet = riskNet;
	}
	public String getSubAccountID() {
		return subAccountID;
	}
	public void setSubAccountID(String subAccountID) {
		this.subAccountID = subAccountID;
	}
	public String getSubAccountName() {
		return subAccountName;
	}
	public void setSubAccountName(String subAccountName) {
		this.subAccountName = subAccountName;
	}
	/**
	 * Like every boxed getter here, this can return null when the building constructor skipped the
	 * field, so callers doing arithmetic must check before unboxing.
	 */
	public Double getDynamicRights() {
		return dynamicRights;
	}
	public void setDynamicRights(Double dynamicRights) {
		this.dynamicRights = dynamicRights;
	}
	public Double getPositionProfit() {
		return positionProfit;
	}
	public void setPositionProfit(Double positionProfit) {
		this.positionProfit = positionProfit;
	}
	public Double getRisk() {
		return risk;
	}
	public void setRisk(Double risk) {
		this.risk = risk;
	}
	public Double getMarginOF() {
		return marginOF;
	}
	public void setMarginOF(Double marginOF) {
		this.marginOF = marginOF;
	}
	public Double getLongMargin() {
		return longMargin;
	}
	public void setLongMargin(Double longMargin) {
		this.longMargin = longMargin;
	}
	public Double getLongFrozenMargin() {
		return longFrozenMargin;
	}
	public void setLongFrozenMargin(Double longFrozenMargin) {
		this.longFrozenMargin = longFrozenMargin;
	}
	public Double getShortMargin() {
		return shortMargin;
	}
	public void setShortMargin(Double shortMargin) {
		this.shortMargin = shortMargin;
	}
	public Double getShortFrozenMargin() {
		return shortFrozenMargin;
	}
	public void setShortFrozenMargin(Double shortFrozenMargin) {
		this.shortFrozenMargin = shortFrozenMargin;
	}
	public Double getAvailable() {
		return available;
	}
	public void setAvailable(Double available) {
		this.available = available;
	}
	public Double getFee() {
		return fee;
	}
	public void setFee(Double fee) {
		this.fee = fee;
	}
	public Double getCloseProfit() {
		return closeProfit;
	}
	public void setCloseProfit(Double closeProfit) {
		this.closeProfit = closeProfit;
	}
	public Double getDeposit() {
		return deposit;
	}
	public void setDeposit(Double deposit) {
		this.deposit = deposit;
	}
	public Double getWithdraw() {
		return withdraw;
	}
	public void setWithdraw(Double withdraw) {
		this.withdraw = withdraw;
	}
	public Double getMargin() {
		return margin;
	}
	public void setMargin(Double margin) {
		this.margin = margin;
	}
	public Double getPremium() {
		return premium;
	}
	public void setPremium(Double premium) {
		this.premium = premium;
	}
	public Double getFrozenPremium() {
		return frozenPremium;
	}
	public void setFrozenPremium(Double frozenPremium) {
		this.frozenPremium = frozenPremium;
	}
	public Double getFrozenFee() {
		return frozenFee;
	}
	public void setFrozenFee(Double frozenFee) {
		this.frozenFee = frozenFee;
	}
	public Double getBalance() {
		return balance;
	}
	public void setBalance(Double balance) {
		this.balance = balance;
	}
	public Double getOtherFee() {
		return otherFee;
	}
	public void setOtherFee(Double otherFee) {
		this.otherFee = otherFee;
	}
	public Double getMortgage() {
		return mortgage;
	}
	public void setMortgage(Double mortgage) {
		this.mortgage = mortgage;
	}
	public Double getPreAvailable() {
		return preAvailable;
	}
	public void setPreAvailable(Double preAvailable) {
		this.preAvailable = preAvailable;
	}
	public Double getPreBalance() {
		return preBalance;
	}
	public void setPreBalance(Double preBalance) {
		this.preBalance = preBalance;
	}
	public Double getInitialCapital() {
		return initialCapital;
	}
	public void setInitialCapital(Double initialCapital) {
		this.initialCapital = initialCapital;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getExchID() {
		return exchID;
	}
	public void setExchID(String exchID) {
		this.exchID = exchID;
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
	public Double getPosition() {
		return position;
	}
	public void setPosition(Double position) {
		this.position = position;
	}
	/**
	 * Static accessor for the fixed version constant; it always returns 1L and reads no instance
	 * state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getBrokerID() {
		return brokerID;
	}
	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}
	public String getBrokerName() {
		return brokerName;
	}
	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}
}
