/*
 * Holds one futures capital account as a JPA entity mapped to t_risk_account_capital, with a
 * database-generated id and at most one row per broker, investor and account triple. The money
 * figures are BigDecimal columns whose limits Bean Validation checks before a write. The
 * @Transient fields (fund product, frozen and held position counts, long and short option money)
 * live only in memory, so they come back null or zero on any object loaded from the table.
 * Instances are built with the no-arg constructor plus setters, or with one of four constructors
 * that each fill a different subset of fields.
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
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * redis 期货资金账号对象
 */
@Entity
@Table(name = "t_risk_account_capital", uniqueConstraints = { @UniqueConstraint(columnNames = { "broker_id", "investorid", "account_id" }) })
public class RedisAccountCapital implements Serializable {
	// Fixed serial version, so instances written through java.io.Serializable can still be read
	// after a recompile as long as the field types stay compatible.
	private static final long serialVersionUID = 1L;
	/**
	 * 自增主键
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * 经纪公司代码
	 */
	@Column(name = "broker_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String brokerID;
	/**
	 * 投资者代码
	 */
	@Column(name = "investorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String investorID;

	/**
	 * 投资者类型
	 */
	@Column(name = "investor_type", nullable = true, length = 4)
	@Length(min = 0, max = 4)
	private String investorType;

	/**
	 * 资金账号
	 */
	@Column(name = "account_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String accountID;

	/**
	 * 上次结算准备金
	 */
	@Column(name = "pre_balance", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal preBalance;

	/**
	 * 可用资金
	 */
	@Column(name = "avail_money", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal availMoney;

	/**
	 * 当前保证金总额
	 */
	@Column(name = "balance", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal balance;

	/**
	 * 保证金 总额
	 */
	@Column(name = "trade_margin", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal tradeMargin;

	/**
	 * 保证金 净额
	 */
	@Column(name = "net_trade_margin", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal nettradeMargin;

	/**
	 * 多保证金额
	 */
	@Column(name = "long_margin", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal longMargin;

	/**
	 * 空保证金额
	 */
	@Column(name = "short_margin", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal shortMargin;

	/**
	 * 持仓总值
	 */
	@Column(name = "position_value", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal positionValue;

	/**
	 * 净持仓总值
	 */
	@Column(name = "net_position_value", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal netpositionValue;

	/**
	 * 多持仓总值
	 */
	@Column(name = "long_position_value", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal longpositionValue;

	/**
	 * 空持仓总值
	 */
	@Column(name = "short_position_value", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal shortpositionValue;
	/**
	 * 买卖基金手续费
	 */
	@Column(name = "trade_fee", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal tradeFee;

	/**
	 * 其它费用
	 */
	@Column(name = "other_fee", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal otherFee;

	/**
	 * 出金金额
	 */
	@Column(name = "money_out", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal moneyOut;

	/**
	 * 入金金额
	 */
	@Column(name = "money_in", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal moneyIn;

	/**
	 * 累计持仓盈亏
	 */
	@Column(name = "position_profitloss", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal positionProfitloss;

	/**
	 * 累计平仓盈亏
	 */
	@Column(name = "offset_profitloss", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal offsetProfitloss;

	/**
	 * 冻结保证金
	 */
	@Column(name = "frozen_margin", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal FrozenMargin;

	/**
	 * 冻结手续费
	 */
	@Column(name = "frozen_fee", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal FrozenFee;

	/**
	 * 买入金额
	 */
	@Column(name = "buy_payment_amt", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal buyPaymentAmt;

	/**
	 * 卖出金额
	 */
	@Column(name = "sell_payment_amt", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal sellPaymentAmt;

	/**
	 * 人工冻结
	 */
	@Column(name = "manualfrozen", precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private BigDecimal manualfrozen;

	/**
	 * 币种
	 */
	@Column(name = "currency", length = 4)
	@Length(min = 1, max = 4)
	private String currency;

	/**
	 * 基金产品代码
	 */
	@Transient
	private String fundProductID;

	/**
	 * 冻结仓位
	 */
	@Transient
	private int frozenPosition;

	/**
	 * 权利金收入
	 */
	@Column(name = "premiumin", precision = 23, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal premiumIn;
	/**
	 * 权利金支出
	 */
	@Column(name = "premiumout", precision = 24, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal premiumOut;

	/**
	 * 权利金
	 */
	@Column(name = "premium", precision = 25, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal premium;

	/**
	 * 时间戳
	 */
	@Column(name = "timestamp", nullable = true)
	private long timestamp;

	/**
	 * 持仓手数
	 */
	@Transient
	private int position;

	// Not mapped to any column, so it is never written to or read from the table, and it stays
	// null until its setter is called.
	@Transient
	private BigDecimal longOptionMoney;

	// Transient like longOptionMoney, so it is null on every object loaded from the table.
	@Transient
	private BigDecimal shortOptionMoney;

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

	public String getBrokerID() {
		return brokerID;
	}

	// The setter accepts anything, but @NotBlank with @Length(min = 1, max = 50) makes a null,
	// empty, whitespace-only or 51-character broker fail validation.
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

	// The column is optional, and @Length(min = 0, max = 4) lets through null or any string of up
	// to 4 characters, empty included.
	public void setInvestorType(String investorType) {
		this.investorType = investorType;
	}

	public String getAccountID() {
		return accountID;
	}

	// Part of the unique broker, investor and account key, so changing it on a stored object moves
	// the row to a different key, and that key must not already be taken.
	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	public BigDecimal getPreBalance() {
		return preBalance;
	}

	// No check runs here; the @Digits limit of 16 integer and 6 fraction digits applies only when
	// the object is validated, so 12345678901234567.5, with 17 integer digits, passes this setter
	// but fails validation.
	public void setPreBalance(BigDecimal preBalance) {
		this.preBalance = preBalance;
	}

	public BigDecimal getAvailMoney() {
		return availMoney;
	}

	public void setAvailMoney(BigDecimal availMoney) {
		this.availMoney = availMoney;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public BigDecimal getTradeMargin() {
		return tradeMargin;
	}

	public void setTradeMargin(BigDecimal tradeMargin) {
		this.tradeMargin = tradeMargin;
	}

	public BigDecimal getNettradeMargin() {
		return nettradeMargin;
	}

	public void setNettradeMargin(BigDecimal nettradeMargin) {
		this.nettradeMargin = nettradeMargin;
	}

	public BigDecimal getLongMargin() {
		return longMargin;
	}

	public void setLongMargin(BigDecimal longMargin) {
		this.longMargin = longMargin;
	}

	public BigDecimal getShortMargin() {
		return shortMargin;
	}

	public void setShortMargin(BigDecimal shortMargin) {
		this.shortMargin = shortMargin;
	}

	public BigDecimal getPositionValue() {
		return positionValue;
	}

	public void setPositionValue(BigDecimal positionValue) {
		this.positionValue = positionValue;
	}

	public BigDecimal getNetpositionValue() {
		return netpositionValue;
	}

	public void setNetpositionValue(BigDecimal netpositionValue) {
		this.netpositionValue = netpositionValue;
	}

	public BigDecimal getLongpositionValue() {
		return longpositionValue;
	}

	public void setLongpositionValue(BigDecimal longpositionValue) {
		this.longpositionValue = longpositionValue;
	}

	public BigDecimal getShortpositionValue() {
		return shortpositionValue;
	}

	public void setShortpositionValue(BigDecimal shortpositionValue) {
		this.shortpositionValue = shortpositionValue;
	}

	public BigDecimal getTradeFee() {
		return tradeFee;
	}

	public void setTradeFee(BigDecimal tradeFee) {
		this.tradeFee = tradeFee;
	}

	public BigDecimal getMoneyOut() {
		return moneyOut;
	}

	public void setMoneyOut(BigDecimal moneyOut) {
		this.moneyOut = moneyOut;
	}

	public BigDecimal getMoneyIn() {
		return moneyIn;
	}

	public void setMoneyIn(BigDecimal moneyIn) {
		this.moneyIn = moneyIn;
	}

	public BigDecimal getPositionProfitloss() {
		return positionProfitloss;
	}

	public void setPositionProfitloss(BigDecimal positionProfitloss) {
		this.positionProfitloss = positionProfitloss;
	}

	public BigDecimal getOffsetProfitloss() {
		return offsetProfitloss;
	}

	public void setOffsetProfitloss(BigDecimal offsetProfitloss) {
		this.offsetProfitloss = offsetProfitloss;
	}

	public BigDecimal getFrozenMargin() {
		return FrozenMargin;
	}

	// The field name is capitalized and the parameter is not, so this plain assignment reaches the
	// field without this.
	public void setFrozenMargin(BigDecimal frozenMargin) {
		FrozenMargin = frozenMargin;
	}

	public BigDecimal getFrozenFee() {
		return FrozenFee;
	}

	// Same case difference as setFrozenMargin, so no this. is needed.
	public void setFrozenFee(BigDecimal frozenFee) {
		FrozenFee = frozenFee;
	}

	public Long getId() {
		return id;
	}

	// The identity strategy has the database fill this column on insert, so a new object leaves it
	// null until it is persisted.
	public void setId(Long id) {
		this.id = id;
	}

	public BigDecimal getOtherFee() {
		return otherFee;
	}

	public void setOtherFee(BigDecimal otherFee) {
		this.otherFee = otherFee;
	}

	public BigDecimal getBuyPaymentAmt() {
		return buyPaymentAmt;
	}

	public void setBuyPaymentAmt(BigDecimal buyPaymentAmt) {
		this.buyPaymentAmt = buyPaymentAmt;
	}

	public BigDecimal getSellPaymentAmt() {
		return sellPaymentAmt;
	}

	public void setSellPaymentAmt(BigDecimal sellPaymentAmt) {
		this.sellPaymentAmt = sellPaymentAmt;
	}

	public BigDecimal getManualfrozen() {
		return manualfrozen;
	}

	// Unlike most money fields this column is nullable and has no @NotNull, so null is a valid
	// value here.
	public void setManualfrozen(BigDecimal manualfrozen) {
		this.manualfrozen = manualfrozen;
	}

	// Transient primitive, so an unset count and a real zero both read as 0 and cannot be told
	// apart.
	public int getFrozenPosition() {
		return frozenPosition;
	}

	public void setFrozenPosition(int frozenPosition) {
		this.frozenPosition = frozenPosition;
	}

	// Primitive long, so an object whose timestamp was never set reports 0, not null.
	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getCurrency() {
		return currency;
	}

	// @Length(min = 1, max = 4) rejects an empty string at validation, but null still passes
	// because there is no @NotNull and the column is nullable.
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getPremiumIn() {
		return premiumIn;
	}

	// The premium fields allow only 3 fraction digits, so 1.2345 passes this setter but fails
	// validation, while the 6-digit money fields would accept it.
	public void setPremiumIn(BigDecimal premiumIn) {
		this.premiumIn = premiumIn;
	}

	public BigDecimal getPremiumOut() {
		return premiumOut;
	}

	public void setPremiumOut(BigDecimal premiumOut) {
		this.premiumOut = premiumOut;
	}

	public BigDecimal getPremium() {
		return premium;
	}

	public void setPremium(BigDecimal premium) {
		this.premium = premium;
	}

	// Transient, so the held lot count is lost on save and reads 0 after a load.
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	// Leaves every field at its default, which the JPA provider needs in order to create instances
	// when it loads rows.
	public RedisAccountCapital() {
		super();
	}

	// Sets only broker and account, so investorID and every @NotNull amount stay null and the
	// object fails validation until they are filled.
	public RedisAccountCapital(String brokerID, String accountID) {
		super();
		this.brokerID = brokerID;
		this.accountID = accountID;
	}

	// Sets broker, investor, available money and balance only; accountID and the other money
	// fields stay null.
	public RedisAccountCapital(String brokerID, String investorID, BigDecimal availMoney, BigDecimal balance) {
		super();
		this.brokerID = brokerID;
		this.investorID = investorID;
		this.availMoney = availMoney;
		this.balance = balance;
	}

	// Fills only margin, position-value and position profit/loss figures, leaving every identifier
	// null.
	public RedisAccountCapital(BigDecimal tradeMargin, BigDecimal nettradeMargin, BigDecimal longMargin,
			BigDecimal shortMargin, BigDecimal positionValue, BigDecimal netpositionValue, BigDecimal longpositionValue,
			BigDecimal shortpositionValue, BigDecimal positionProfitloss) {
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

	// Parameters do not follow field order, and nearly all are BigDecimal, so swapped arguments
	// still compile; for example FrozenMargin and FrozenFee come right after offsetProfitloss, and
	// premiumIn, premiumOut and premium come last. The constructor leaves id, investorType,
	// currency, timestamp, fundProductID, position and both option-money fields unset.
	public RedisAccountCapital(String brokerID, String investorID, String accountID, BigDecimal preBalance,
			BigDecimal availMoney, BigDecimal balance, BigDecimal tradeMargin, BigDecimal nettradeMargin,
			BigDecimal longMargin, BigDecimal shortMargin, BigDecimal tradeFee, BigDecimal moneyOut,
			BigDecimal moneyIn, BigDecimal positionProfitloss, BigDecimal offsetProfitloss, BigDecimal FrozenMargin,
			BigDecimal FrozenFee, BigDecimal positionValue, BigDecimal netpositionValue, BigDecimal longpositionValue,
			BigDecimal shortpositionValue, BigDecimal otherFee, BigDecimal buyPaymentAmt, BigDecimal sellPaymentAmt,
			BigDecimal manualfrozen, int frozenPosition, BigDecimal premiumIn, BigDecimal premiumOut,
			BigDecimal premium) {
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
		// The parameter has the field's capitalized name and shadows it, so this. is required;
		// without it the parameter would be assigned to itself and the field would stay null.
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
