/*
 * Maps one row of the t_risk_account_capital_pre table to a JPA entity that holds an account's
 * capital figures: balances, available money, margins, position values, fees, fund flows, profit
 * and loss, frozen amounts and option premiums. The broker, investor and account id strings
 * identify the account, and the table keeps that combination unique, while the numeric id is the
 * database-generated primary key. Apart from plain accessors, the class offers constructors that
 * fill different subsets of fields, so an object built by one of them has zero or null in every
 * field it does not set. No method here derives one figure from another, so the caller is
 * responsible for keeping balances, margins and fees consistent.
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

/**
 * 机构实盘资金账户表
 * 
 *
 */
@Entity
@Table(name = "t_risk_account_capital_pre", uniqueConstraints = @UniqueConstraint(columnNames = { "broker_id", "investorid", "account_id" }))
public class RealRiskAccountCapital implements Serializable {
	private static final long serialVersionUID = 1L;

	// IDENTITY generation leaves the key to the database's auto-increment column, so a new object
	// holds 0 until the insert assigns a value, and the primitive type means the id is never null.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;

	// First part of the unique key. When validated, it must be non-blank and at most 50
	// characters, which matches the column length.
	@Column(name = "broker_id", length = 50, nullable = false)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String brokerID;

	// Second part of the unique key. When validated, it must be non-blank and at most 20
	// characters.
	@Column(name = "investorid", length = 20, nullable = false)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String investorID;

	// Optional. Null passes validation, and the zero minimum also admits an empty string, up to 4
	// characters.
	@Column(name = "investor_type", length = 4, nullable = true)
	@Length(min = 0, max = 4)
	private String investorType;

	// Third part of the unique key, so inserting a second row with the same broker, investor and
	// account triple fails with a constraint violation.
	@Column(name = "account_id", length = 20, nullable = false)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String accountID;

	// The money columns from here on share this mapping: 22 digits with 6 after the point,
	// validated as at most 16 integer and 6 fraction digits, so 16 + 6 = 22 fits the column
	// exactly. A primitive double is never null, so every insert writes a number, 0 if it was
	// never set.
	@Column(name = "pre_balance", precision = 22, scale = 6, nullable = false)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private double preBalance;

	@Column(name = "avail_money", precision = 22, scale = 6, nullable = false)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private double availMoney;

	// Stored exactly as given. Nothing here recomputes it from preBalance, money in or out, fees
	// or profit and loss, so setting one of those leaves balance unchanged.
	@Column(name = "balance", precision = 22, scale = 6, nullable = false)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private double balance;

	@Column(name = "trade_margin", precision = 22, scale = 6, nullable = false)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private double tradeMargin;
	
	@Column(name = "net_trade_margin", precision = 22, scale = 6, nullable = false)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private double nettradeMargin;

	@Column(name = "long_margin", precision = 22, scale = 6, nullable = false)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private double longMargin;

	@Column(name = "short_margin", precision = 22, scale = 6, nullable = false)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private double shortMargin;

	@Column(name = "position_value", precision = 22, scale = 6, nullable = false)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private double positionValue;
	
	@Column(name = "net_position_value", precision = 22, scale = 6, nullable = false)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private double netpositionValue;
	
	@Column(name = "long_position_value", precision = 22, scale = 6, nullable = false)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private double longpositionValue;
	
	@Column(name = "short_position_value", precision = 22, scale = 6, nullable = false)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private double shortpositionValue;

	@Column(name = "trade_fee", precision = 22, scale = 6, nullable = false)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private double tradeFee;

	@Column(name = "other_fee", precision = 22, scale = 6, nullable = false)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private double otherFee;

	@Column(name = "money_out", precision = 22, scale = 6, nullable = false)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private double moneyOut;

	@Column(name = "money_in", precision = 22, scale = 6, nullable = false)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private double moneyIn;

	@Column(name = "position_profitloss", precision = 22, scale = 6, nullable = false)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private double positionProfitloss;// 持仓盯市盈亏

	@Column(name = "offset_profitloss", precision = 22, scale = 6, nullable = false)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private double offsetProfitloss;// 平仓盈亏

	// This field name starts with a capital letter, but the @Id annotation sits on a field, so JPA
	// accesses the fields directly and the mapping does not depend on getter names. The setter
	// assigns it without this. because its parameter name differs in case.
	@Column(name = "frozen_margin", precision = 22, scale = 6, nullable = false)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private double FrozenMargin;

	@Column(name = "frozen_fee", precision = 22, scale = 6, nullable = false)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private double FrozenFee;	//FrozenCommission

	@Column(name = "buy_payment_amt", precision = 22, scale = 6, nullable = false)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private double buyPaymentAmt;

	@Column(name = "sell_payment_amt", precision = 22, scale = 6, nullable = false)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private double sellPaymentAmt;

	// Narrower than the other money columns: 19 digits with 6 after the point, validated as up to
	// 13 integer digits. The column has no not-null flag, but the primitive still writes 0 when
	// the field was never set.
	@Column(name = "manualfrozen", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private double manualfrozen;
	
	// Nullable. Null passes validation, but an empty string fails the 1-character minimum.
	@Column(name="currency",length = 4)
	@Length(min = 1, max = 4)
	private String currency;
	
	// @Transient fields are not mapped, so an entity loaded from the database has null or 0 here
	// until a caller sets them.
	@Transient
	private String fundProductID;

	// An in-memory count only. The large constructor fills it, but it is never written to the
	// table.
	@Transient
	private int frozenPosition;

	@Transient
	private String market;

	// Primitive long, so each insert writes a value, 0 when it was never set, even though the
	// column allows null.
	@Column(name = "timestamp", nullable = true)
	private long timestamp;
	/**************************************************** 期权 **************************************************/	
	
	@Column(name = "premiumin", precision = 23, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private transient double premiumIn;		//权利金收入
	
	// The premium fields keep 3 fraction digits rather than 6. The Java transient modifier keeps
	// all three out of standard Java serialization, so a deserialized copy has them at 0.
	@Column(name = "premiumout", precision = 24, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private transient double premiumOut;	//权利金支出
	
	@Column(name = "premium", precision = 25, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private transient double premium;		//权利金

	/**************************************************** 基本方法 **************************************************/	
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
	
	public String getInvestorType() {
		return investorType;
	}

	public void setInvestorType(String investorType) {
		this.investorType = investorType;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	public double getPreBalance() {
		return preBalance;
	}
	
	public void setPreBalance(double preBalance) {
		this.preBalance = preBalance;
	}

	public double getAvailMoney() {
		return availMoney;
	}

	public void setAvailMoney(double availMoney) {
		this.availMoney = availMoney;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public double getTradeMargin() {
		return tradeMargin;
	}

	public void setTradeMargin(double tradeMargin) {
		this.tradeMargin = tradeMargin;
	}

	public double getNettradeMargin() {
		return nettradeMargin;
	}

	public void setNettradeMargin(double nettradeMargin) {
		this.nettradeMargin = nettradeMargin;
	}	
	
	public double getLongMargin() {
		return longMargin;
	}

	public void setLongMargin(double longMargin) {
		this.longMargin = longMargin;
	}

	public double getShortMargin() {
		return shortMargin;
	}

	public void setShortMargin(double shortMargin) {
		this.shortMargin = shortMargin;
	}

	public double getPositionValue() {
		return positionValue;
	}

	public void setPositionValue(double positionValue) {
		this.positionValue = positionValue;
	}

	public double getNetpositionValue() {
		return netpositionValue;
	}

	public void setNetpositionValue(double netpositionValue) {
		this.netpositionValue = netpositionValue;
	}

	public double getLongpositionValue() {
		return longpositionValue;
	}

	public void setLongpositionValue(double longpositionValue) {
		this.longpositionValue = longpositionValue;
	}

	public double getShortpositionValue() {
		return shortpositionValue;
	}

	public void setShortpositionValue(double shortpositionValue) {
		this.shortpositionValue = shortpositionValue;
	}

	public double getTradeFee() {
		return tradeFee;
	}

	public void setTradeFee(double tradeFee) {
		this.tradeFee = tradeFee;
	}

	public double getMoneyOut() {
		return moneyOut;
	}

	public void setMoneyOut(double moneyOut) {
		this.moneyOut = moneyOut;
	}

	public double getMoneyIn() {
		return moneyIn;
	}

	public void setMoneyIn(double moneyIn) {
		this.moneyIn = moneyIn;
	}

	public double getPositionProfitloss() {
		return positionProfitloss;
	}

	public void setPositionProfitloss(double positionProfitloss) {
		this.positionProfitloss = positionProfitloss;
	}

	public double getOffsetProfitloss() {
		return offsetProfitloss;
	}

	public void setOffsetProfitloss(double offsetProfitloss) {
		this.offsetProfitloss = offsetProfitloss;
	}

	public double getFrozenMargin() {
		return FrozenMargin;
	}

	public void setFrozenMargin(double frozenMargin) {
		FrozenMargin = frozenMargin;
	}

	public double getFrozenFee() {
		return FrozenFee;
	}

	public void setFrozenFee(double frozenFee) {
		FrozenFee = frozenFee;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public double getOtherFee() {
		return otherFee;
	}

	public void setOtherFee(double otherFee) {
		this.otherFee = otherFee;
	}

	public double getBuyPaymentAmt() {
		return buyPaymentAmt;
	}

	public void setBuyPaymentAmt(double buyPaymentAmt) {
		this.buyPaymentAmt = buyPaymentAmt;
	}

	public double getSellPaymentAmt() {
		return sellPaymentAmt;
	}

	public void setSellPaymentAmt(double sellPaymentAmt) {
		this.sellPaymentAmt = sellPaymentAmt;
	}

	public double getManualfrozen() {
		return manualfrozen;
	}

	public void setManualfrozen(double manualfrozen) {
		this.manualfrozen = manualfrozen;
	}

	public int getFrozenPosition() {
		return frozenPosition;
	}

	public void setFrozenPosition(int frozenPosition) {
		this.frozenPosition = frozenPosition;
	}

	public String getMarket() {
		return market;
	}

	public void setMarket(String market) {
		this.market = market;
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

	public double getPremium() {
		return premium;
	}

	public void setPremium(double premium) {
		this.premium = premium;
	}

	// JPA needs a no-argument constructor to instantiate rows on load. Every number starts at 0
	// and every string at null.
	public RealRiskAccountCapital() {
		super();
	}

	// Fills only the broker and account ids and leaves investorID null, so a validated save fails
	// until investorID is set.
	public RealRiskAccountCapital(String brokerID, String accountID) {
		super();
		this.brokerID = brokerID;
		this.accountID = accountID;
	}

	// Sets the broker and investor ids and two money figures. accountID stays null and every other
	// figure stays 0, so accountID must be set before a validated save.
	public RealRiskAccountCapital(String brokerID, String investorID, double availMoney, double balance) {
		super();
		this.brokerID = brokerID;
		this.investorID = investorID;
		this.availMoney = availMoney;
		this.balance = balance;
	}

	// Carries only margin, position value and position profit-and-loss figures, and leaves every
	// id field null. All arguments are doubles taken by position, so swapping two of them still
	// compiles.
	public RealRiskAccountCapital(double tradeMargin, double nettradeMargin, double longMargin, double shortMargin, double positionValue,
			double netpositionValue, double longpositionValue, double shortpositionValue, double positionProfitloss) {
		super();
		this.tradeMargin = tradeMargin;
		this.nettradeMargin = nettradeMargin;
		this.longMargin = longMargin;
		this.shortMargin = shortMargin;
		this.positionValue = positionValue;
		this.netpositionValue = netpositionValue;
		this.longpositionValue = longpositionValue;
		this.shortpositionValue = shortpositionValue;
		this.positionProfitloss = positionProfitloss;
	}

	// Fills every stored figure plus frozenPosition, and leaves id, investorType, currency,
	// timestamp, fundProductID and market at their defaults. The parameter order differs from the
	// field order (tradeFee follows shortMargin, and premium comes before premiumIn and
	// premiumOut), and with this many doubles a misordered argument compiles without error.
	public RealRiskAccountCapital(String brokerID, String investorID, String accountID, double preBalance, double availMoney,
			double balance, double tradeMargin, double nettradeMargin, double longMargin, double shortMargin, double tradeFee,
			double moneyOut, double moneyIn, double positionProfitloss, double offsetProfitloss, double FrozenMargin,
			double FrozenFee, double positionValue, double netpositionValue, double longpositionValue, double shortpositionValue,
			double otherFee, double buyPaymentAmt, double sellPaymentAmt, double manualfrozen, int frozenPosition, double premium, double premiumIn, double premiumOut) {
		super();
		this.brokerID = brokerID;
		this.investorID = investorID;
		this.accountID = accountID;
		this.preBalance = preBalance;
		this.availMoney = availMoney;
		this.balance = balance;
		this.tradeMargin = tradeMargin;
		this.nettradeMargin = nettradeMargin;
		this.longMargin = longMargin;
		this.shortMargin = shortMargin;
		this.tradeFee = tradeFee;
		this.moneyOut = moneyOut;
		this.moneyIn = moneyIn;
		this.positionProfitloss = positionProfitloss;
		this.offsetProfitloss = offsetProfitloss;
		// These parameters have exactly the same names as the capitalised fields, so this. is
		// required here. Without it the parameter would be assigned to itself and the field would
		// stay 0.
		this.FrozenMargin = FrozenMargin;
		this.FrozenFee = FrozenFee;
		this.positionValue = positionValue;
		this.netpositionValue = netpositionValue;
		this.longpositionValue = longpositionValue;
		this.shortpositionValue = shortpositionValue;
		this.otherFee = otherFee;
		this.buyPaymentAmt = buyPaymentAmt;
		this.sellPaymentAmt = sellPaymentAmt;
		this.manualfrozen = manualfrozen;
		this.frozenPosition = frozenPosition;
		this.premium = premium;
		this.premiumIn = premiumIn;
		this.premiumOut = premiumOut;
	}
}
