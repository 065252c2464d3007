/*
 * Holds one row of t_account_capital: a single internal account's capital figures for one
 * settlement date, with the unique constraint allowing at most one row per settle_date and
 * inner_account_id pair. Every amount is a BigDecimal in a column of precision 19 and scale 3. The
 * no-argument constructor serves JPA loading. The two convenience constructors turn double inputs
 * into 3-place values before storing them. Setters store whatever they are given, so the Bean
 * Validation annotations are the only place the digit limits, non-negative rules and required
 * fields are checked, and only when validation actually runs.
 */
package com.obverex.orgClear.entity.dailysettle;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 账户资金表
 * 
 */
@Entity
@Table(name = "t_account_capital", uniqueConstraints = @UniqueConstraint(columnNames = { "settle_date", "inner_account_id" }))
public class AccountCapital implements Serializable {

	// Fixed at 1, so Java serialization treats instances written before and after field changes as
	// the same class version unless this value is changed.
	private static final long serialVersionUID = 1L;
	// The database assigns this value on insert under the IDENTITY strategy. Because the field is
	// a primitive long, a new instance reads 0 until then, never null.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;
	// 交易日 YYYYMMDD
	@Column(name = "settle_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 8, max = 8)
	private String settleDate;
	// 内部账号ID
	@Column(name = "inner_account_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String innerAccountID;
	// 总保证金
	@Column(name = "total_margin", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal totalMargin;
	// 期货占用保证金
	@Column(name = "trade_margin", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal tradeMargin;
	// 期权买方占用保证金
	@Column(name = "long_margin", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal longMargin;
	// 期权卖方占用保证金
	@Column(name = "short_margin", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal shortMargin;
	// 交割保证金
	@Column(name = "deliv_margin", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal delivMargin;
	// 盈亏
	@Column(name = "profitloss", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal profitloss;
	// 交易手续费
	@Column(name = "trade_fee", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal tradeFee;
	// 结算手续费
	@Column(name = "settle_fee", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal settleFee;
	// 交割手续费
	@Column(name = "deliv_fee", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal delivFee;
	// 留存费用
	@Column(name = "remain_fee", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal remainFee;
	// 权利金收入
	@Column(name = "premium_in", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal premiumIn;
	// 权利金支出
	@Column(name = "premium_out", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal premiumOut;
	// 质押可用资金
	@Column(name = "mort_avail_money", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal mortAvailMoney;
	// 质押占用保证金
	@Column(name = "mort_margin", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal mortMargin;
	// 配资资金
	@Column(name = "with_funding", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal withFunding;
	// 出金
	@Column(name = "money_out", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal moneyOut;
	// 入金
	@Column(name = "money_in", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal moneyIn;
	// 总自有资金
	@Column(name = "total_own_money", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal totalOwnMoney;
	// 资金留存
	@Column(name = "reserve", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal reserve;
	// 上一日总自有资金
	@Column(name = "last_total_own_money", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal lastTotalOwnMoney;
	// 当日利息
	@Column(name = "final_interest", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal finalInterest;
	// 上日利息
	@Column(name = "last_interest", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal lastInterest;
	// 持仓盈亏
	@Column(name = "position_profitloss", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal positionProfitloss;
	// 平仓盈亏
	@Column(name = "offset_profitloss", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal offsetProfitloss;
	// 未到期盈亏
	@Column(name = "undue_profitloss", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal undueProfitloss;
	// 到期盈亏
	@Column(name = "due_profitloss", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal dueProfitloss;
	// 余额
	@Column(name = "balance", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal balance;
	// 昨日余额
	@Column(name = "last_balance", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal lastBalance;
	// 可用余额
	@Column(name = "avail_money", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal availMoney;
	// 昨日可用余额
	@Column(name = "last_avail_money", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal lastAvailMoney;
	// 内部出入金
	@Column(name = "inner_io_money", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal innerIOMoney;

	// JPA needs this no-argument constructor to create instances when loading rows. Every
	// BigDecimal field starts as null, so a caller building a new row must set all 31 amounts and
	// both strings before validation can pass.
	public AccountCapital() {
		super();
	}

	// Sets the two strings and 18 of the 31 amounts. It leaves longMargin, shortMargin, the two
	// interest fields, the four split profit/loss fields, balance, lastBalance, availMoney,
	// lastAvailMoney and innerIOMoney null. Those must be set through their setters before the
	// NotNull checks and non-null columns accept the row. Every amount parameter is a double in an
	// order unlike the field order, so swapping two arguments compiles without error.
	public AccountCapital(String settleDate, String innerAccountID, double totalMargin, double tradeMargin,
			double delivMargin, double profitloss, double tradeFee, double settleFee, double delivFee,
			double remainFee, double premiumIn, double premiumOut, double mortAvailMoney, double mortMargin,
			double withFunding, double moneyOut, double moneyIn, double totalOwnMoney, double reserve,
			double lastTotalOwnMoney) {
		// Only Object's constructor runs here, so every field keeps its default until the setter
		// calls below.
		super();
		@SuppressWarnings("unused")
		DecimalFormat decimalFormat = new DecimalFormat("0.000");
		// The date and account strings are stored without any check. The 8-character length and
		// non-blank rules apply only when validation runs.
		this.setSettleDate(settleDate);
		this.setInnerAccountID(innerAccountID);
		// Each double goes through BigDecimal.valueOf(double), which takes its shortest decimal
		// string, and is then rounded half-up to the columns' 3 places. So 1.005 stays 1.005 and
		// 0.0125 becomes 0.013. A NaN or infinite argument throws NumberFormatException.
		this.setTotalMargin(BigDecimal.valueOf(totalMargin).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setTradeMargin(BigDecimal.valueOf(tradeMargin).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setDelivMargin(BigDecimal.valueOf(delivMargin).setScale(3, BigDecimal.ROUND_HALF_UP));
		// Profit/loss has no @Min, so negative values are allowed. Half-up rounding moves ties
		// away from zero, so -0.0125 becomes -0.013.
		this.setProfitloss(BigDecimal.valueOf(profitloss).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setTradeFee(BigDecimal.valueOf(tradeFee).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setSettleFee(BigDecimal.valueOf(settleFee).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setDelivFee(BigDecimal.valueOf(delivFee).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setRemainFee(BigDecimal.valueOf(remainFee).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setPremiumIn(BigDecimal.valueOf(premiumIn).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setPremiumOut(BigDecimal.valueOf(premiumOut).setScale(3, BigDecimal.ROUND_HALF_UP));
		// Amounts marked @Min(0) still accept a negative double at this point. For example, -0.5
		// is stored as -0.500 and fails only later, under validation.
		this.setMortAvailMoney(BigDecimal.valueOf(mortAvailMoney).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setMortMargin(BigDecimal.valueOf(mortMargin).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setWithFunding(BigDecimal.valueOf(withFunding).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setMoneyOut(BigDecimal.valueOf(moneyOut).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setMoneyIn(BigDecimal.valueOf(moneyIn).setScale(3, BigDecimal.ROUND_HALF_UP));
		// totalOwnMoney and reserve carry no @Min, so they may hold negative results, unlike the
		// margin and fee fields before them.
		this.setTotalOwnMoney(BigDecimal.valueOf(totalOwnMoney).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setReserve(BigDecimal.valueOf(reserve).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setLastTotalOwnMoney(BigDecimal.valueOf(lastTotalOwnMoney).setScale(3, BigDecimal.ROUND_HALF_UP));
	}

	// Sets all 31 amounts plus the two strings. The parameter order differs from the other
	// constructor: premiumIn and premiumOut come before the interest fields, moneyIn comes before
	// moneyOut (the reverse of the 20-argument form), and remainFee comes after them. Callers
	// switching between the two constructors must therefore reorder their arguments, and the
	// compiler cannot catch a mismatch.
	public AccountCapital(String settleDate, String innerAccountID, double totalMargin, double tradeMargin,
			double delivMargin, double profitloss, double tradeFee, double settleFee, double delivFee,
			double premiumIn, double premiumOut, double finalInterest, double lastInterest, double positionProfitloss,
			double offsetProfitloss, double undueProfitloss, double dueProfitloss, double balance, double lastBalance,
			double longMargin, double shortMargin, double moneyIn, double moneyOut, double remainFee,
			double mortAvailMoney, double mortMargin, double withFunding, double totalOwnMoney, double reserve,
			double lastTotalOwnMoney, double availMoney, double lastAvailMoney, double innerIOMoney) {
		// The fields are filled one by one through the public setters, so any subclass that
		// overrides a setter also takes part in construction.
		super();
		this.setSettleDate(settleDate);
		this.setInnerAccountID(innerAccountID);
		// Same rounding as the other constructor: decimal string of the double, half-up to 3
		// places. Rounding does not cap size, so an amount with more than 16 integer digits fails
		// @Digits(integer = 16) under validation.
		this.setTotalMargin(BigDecimal.valueOf(totalMargin).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setTradeMargin(BigDecimal.valueOf(tradeMargin).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setDelivMargin(BigDecimal.valueOf(delivMargin).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setProfitloss(BigDecimal.valueOf(profitloss).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setTradeFee(BigDecimal.valueOf(tradeFee).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setSettleFee(BigDecimal.valueOf(settleFee).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setDelivFee(BigDecimal.valueOf(delivFee).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setPremiumIn(BigDecimal.valueOf(premiumIn).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setPremiumOut(BigDecimal.valueOf(premiumOut).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setFinalInterest(BigDecimal.valueOf(finalInterest).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setLastInterest(BigDecimal.valueOf(lastInterest).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setPositionProfitloss(BigDecimal.valueOf(positionProfitloss).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setOffsetProfitloss(BigDecimal.valueOf(offsetProfitloss).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setUndueProfitloss(BigDecimal.valueOf(undueProfitloss).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setDueProfitloss(BigDecimal.valueOf(dueProfitloss).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setBalance(BigDecimal.valueOf(balance).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setLastBalance(BigDecimal.valueOf(lastBalance).setScale(3, BigDecimal.ROUND_HALF_UP));
		// Rounding happens before @Min(0) is checked. A margin of -0.0004 rounds to 0.000 and
		// passes, while -0.0005 rounds to -0.001 and fails validation.
		this.setLongMargin(BigDecimal.valueOf(longMargin).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setShortMargin(BigDecimal.valueOf(shortMargin).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setMoneyIn(BigDecimal.valueOf(moneyIn).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setMoneyOut(BigDecimal.valueOf(moneyOut).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setRemainFee(BigDecimal.valueOf(remainFee).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setMortAvailMoney(BigDecimal.valueOf(mortAvailMoney).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setMortMargin(BigDecimal.valueOf(mortMargin).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setWithFunding(BigDecimal.valueOf(withFunding).setScale(3, BigDecimal.ROUND_HALF_UP));
		// Unlike the margin and fee fields, the balance, own-money, reserve and interest fields
		// have no lower bound. This lets a deficit be recorded as a negative amount.
		this.setTotalOwnMoney(BigDecimal.valueOf(totalOwnMoney).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setReserve(BigDecimal.valueOf(reserve).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setLastTotalOwnMoney(BigDecimal.valueOf(lastTotalOwnMoney).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setAvailMoney(BigDecimal.valueOf(availMoney).setScale(3, BigDecimal.ROUND_HALF_UP));
		this.setLastAvailMoney(BigDecimal.valueOf(lastAvailMoney).setScale(3, BigDecimal.ROUND_HALF_UP));
		// innerIOMoney is unbounded in sign, so one signed value can represent a net internal
		// transfer in either direction.
		this.setInnerIOMoney(BigDecimal.valueOf(innerIOMoney).setScale(3, BigDecimal.ROUND_HALF_UP));
	}

	// Returns 0 for an instance that has not been inserted yet. A nonzero value means the row came
	// from, or was written to, the table.
	public long getId() {
		return id;
	}

	// The value set here becomes the primary key used by JPA. Ordinary inserts leave it to the
	// database's IDENTITY generation.
	public void setId(long id) {
		this.id = id;
	}

	// The date is stored as an 8-character YYYYMMDD string. For well-formed values, string order
	// matches date order, for example "20240131" < "20240201".
	public String getSettleDate() {
		return settleDate;
	}

	// No format check is made here. A value such as "2024-1-1" is stored as given and rejected
	// only by @Length(min = 8, max = 8) when validation runs.
	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public String getInnerAccountID() {
		return innerAccountID;
	}

	// Together with settleDate, this identifier forms the unique key. Saving a second row with the
	// same pair fails at the database.
	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}

	public BigDecimal getTotalMargin() {
		return totalMargin;
	}

	// Setters, unlike the constructors, do not rescale. new BigDecimal("1.0005") is stored with
	// scale 4 and fails @Digits(fraction = 3) under validation, so callers must round beforehand
	// if they bypass the constructors.
	public void setTotalMargin(BigDecimal totalMargin) {
		this.totalMargin = totalMargin;
	}

	public BigDecimal getTradeMargin() {
		return tradeMargin;
	}

	public void setTradeMargin(BigDecimal tradeMargin) {
		this.tradeMargin = tradeMargin;
	}

	public BigDecimal getDelivMargin() {
		return delivMargin;
	}

	public void setDelivMargin(BigDecimal delivMargin) {
		this.delivMargin = delivMargin;
	}

	// The returned value is the stored BigDecimal itself. Because BigDecimal is immutable,
	// arithmetic on it produces new objects and leaves this field unchanged.
	public BigDecimal getProfitloss() {
		return profitloss;
	}

	public void setProfitloss(BigDecimal profitloss) {
		this.profitloss = profitloss;
	}

	public BigDecimal getTradeFee() {
		return tradeFee;
	}

	public void setTradeFee(BigDecimal tradeFee) {
		this.tradeFee = tradeFee;
	}

	public BigDecimal getSettleFee() {
		return settleFee;
	}

	public void setSettleFee(BigDecimal settleFee) {
		this.settleFee = settleFee;
	}

	public BigDecimal getDelivFee() {
		return delivFee;
	}

	public void setDelivFee(BigDecimal delivFee) {
		this.delivFee = delivFee;
	}

	// remainFee is filled by both constructors, though from a different argument position in each.
	public BigDecimal getRemainFee() {
		return remainFee;
	}

	public void setRemainFee(BigDecimal remainFee) {
		this.remainFee = remainFee;
	}

	public BigDecimal getPremiumIn() {
		return premiumIn;
	}

	public void setPremiumIn(BigDecimal premiumIn) {
		this.premiumIn = premiumIn;
	}

	public BigDecimal getPremiumOut() {
		return premiumOut;
	}

	public void setPremiumOut(BigDecimal premiumOut) {
		this.premiumOut = premiumOut;
	}

	public BigDecimal getMortAvailMoney() {
		return mortAvailMoney;
	}

	public void setMortAvailMoney(BigDecimal mortAvailMoney) {
		this.mortAvailMoney = mortAvailMoney;
	}

	public BigDecimal getMortMargin() {
		return mortMargin;
	}

	public void setMortMargin(BigDecimal mortMargin) {
		this.mortMargin = mortMargin;
	}

	// withFunding carries @Min(0) like the other margin and fee amounts, so a negative value set
	// here is caught only by validation.
	public BigDecimal getWithFunding() {
		return withFunding;
	}

	public void setWithFunding(BigDecimal withFunding) {
		this.withFunding = withFunding;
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

	// Both constructors fill this field. It may be negative because it has no @Min constraint.
	public BigDecimal getTotalOwnMoney() {
		return totalOwnMoney;
	}

	public void setTotalOwnMoney(BigDecimal totalOwnMoney) {
		this.totalOwnMoney = totalOwnMoney;
	}

	public BigDecimal getReserve() {
		return reserve;
	}

	public void setReserve(BigDecimal reserve) {
		this.reserve = reserve;
	}

	public BigDecimal getLastTotalOwnMoney() {
		return lastTotalOwnMoney;
	}

	public void setLastTotalOwnMoney(BigDecimal lastTotalOwnMoney) {
		this.lastTotalOwnMoney = lastTotalOwnMoney;
	}

	// The 20-argument constructor leaves this field null, so callers reading it from such an
	// instance get null until setFinalInterest is called.
	public BigDecimal getFinalInterest() {
		return finalInterest;
	}

	public void setFinalInterest(BigDecimal finalInterest) {
		this.finalInterest = finalInterest;
	}

	public BigDecimal getLastInterest() {
		return lastInterest;
	}

	public void setLastInterest(BigDecimal lastInterest) {
		this.lastInterest = lastInterest;
	}

	// Null when the instance came from the 20-argument constructor and balance was not set
	// afterwards.
	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public BigDecimal getLastBalance() {
		return lastBalance;
	}

	public void setLastBalance(BigDecimal lastBalance) {
		this.lastBalance = lastBalance;
	}

	public BigDecimal getAvailMoney() {
		return availMoney;
	}

	public void setAvailMoney(BigDecimal availMoney) {
		this.availMoney = availMoney;
	}

	public BigDecimal getInnerIOMoney() {
		return innerIOMoney;
	}

	public void setInnerIOMoney(BigDecimal innerIOMoney) {
		this.innerIOMoney = innerIOMoney;
	}

	// longMargin and shortMargin are set only by the 33-argument constructor or these setters.
	// Both carry @Min(0).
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

	// The four split profit/loss fields (position, offset, undue, due) are stored independently of
	// profitloss. Nothing in this class adds them up or checks that they agree with it.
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

	public BigDecimal getUndueProfitloss() {
		return undueProfitloss;
	}

	public void setUndueProfitloss(BigDecimal undueProfitloss) {
		this.undueProfitloss = undueProfitloss;
	}

	// Like the other split profit/loss amounts, this field has no sign constraint, so a loss is
	// stored as a negative value.
	public BigDecimal getDueProfitloss() {
		return dueProfitloss;
	}

	public void setDueProfitloss(BigDecimal dueProfitloss) {
		this.dueProfitloss = dueProfitloss;
	}

	// Set only by the 33-argument constructor or setLastAvailMoney. Otherwise it remains null,
	// which the non-null column and NotNull check reject.
	public BigDecimal getLastAvailMoney() {
		return lastAvailMoney;
	}

	public void setLastAvailMoney(BigDecimal lastAvailMoney) {
		this.lastAvailMoney = lastAvailMoney;
	}
}
