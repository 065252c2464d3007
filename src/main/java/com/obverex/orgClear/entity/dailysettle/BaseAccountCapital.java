/*
 * Holds one settlement-day record of an account's capital figures: margins, fees, premiums, money
 * moved in and out, interest, profit and loss, and balances. JPA maps each field to a column of
 * t_base_account_capital. Bean Validation annotations bound string lengths, decimal digits and
 * signs before a row is written. Two full-argument constructors round each monetary input to two
 * decimals with half-up rounding, while the setters store values unchanged, so a row's scale
 * depends on which path filled it. The second constructor differs from the first only in also
 * taking the two by-trade profit/loss figures.
 */
package com.obverex.orgClear.entity.dailysettle;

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
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * The unique constraint allows at most one row per settle date, institution client, account and
 * account type, so inserting a second row with the same four values fails at the database. id is
 * only a surrogate key and plays no part in that rule.
 */
@Entity
@Table(name = "t_base_account_capital", uniqueConstraints = { @UniqueConstraint(columnNames = { "settle_date",
		"inst_client_id", "account_id", "account_type" }) })
public class BaseAccountCapital implements Serializable {

	// Changing this value makes objects serialized under the old value fail to deserialize.
	private static final long serialVersionUID = 1L;

	// Filled by the database identity column on insert, so it stays null on new objects until they
	// are persisted and flushed; neither constructor sets it.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	// Exactly eight characters, required by both validation and the column; what those characters
	// contain is not checked here.
	@Column(name = "settle_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 8, max = 8)
	private String settleDate;

	// NotBlank also rejects whitespace-only values, which the non-null column alone would accept.
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;

	@Column(name = "account_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String accountID;

	// Only the length is validated, so a null account type passes Bean Validation and is refused
	// only by the non-null column at insert time. A present value must be exactly one character.
	@Column(name = "account_type", nullable = false, length = 1)
	@Length(min = 1, max = 1)
	private String accountType;

	// Optional: min 0 lets an empty string through, and the column is nullable.
	@Column(name = "currency", length = 4)
	@Length(min = 0, max = 4)
	private String currency;

	// Optional like currency, capped at 50 characters to match the column length.
	@Column(name = "inner_account_id", length = 50)
	@Length(min = 0, max = 50)
	private String innerAccountID;

	// Digits with 16 integer and 3 fraction digits matches the column's precision 19 and scale 3,
	// so a value like 1234.5678 fails validation on its fourth decimal instead of being cut by the
	// database. Min(0) rejects any negative margin, even -0.001.
	@Column(name = "total_margin", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal totalMargin;

	@Column(name = "trade_margin", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal tradeMargin;

	@Column(name = "long_margin", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal longMargin;

	@Column(name = "short_margin", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal shortMargin;

	@Column(name = "deliv_margin", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal delivMargin;

	// Unlike the margins and fees, profitloss has no Min bound, so negative values validate; it is
	// still required non-null.
	@Column(name = "profitloss", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal profitloss;

	// Every fee field from here to brokerDelivFee shares the same bounds: required, non-negative,
	// at most 16 integer and 3 fractional digits.
	@Column(name = "trade_fee", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal tradeFee;

	@Column(name = "settle_fee", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal settleFee;

	@Column(name = "deliv_fee", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal delivFee;
	
	@Column(name = "exercise_fee", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal exerciseFee;

	@Column(name = "broker_trade_fee", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal brokerTradeFee;

	@Column(name = "broker_settle_fee", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal brokerSettleFee;

	@Column(name = "broker_deliv_fee", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal brokerDelivFee;

	@Column(name = "premium_in", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal premiumIn;

	@Column(name = "premium_out", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal premiumOut;

	// restQuota is nullable and has no sign bound. Both constructors call setScale on it, though,
	// so a null passed there throws NullPointerException; only the setter or the no-arg
	// constructor leaves it null.
	@Column(name = "rest_quota", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal restQuota;

	// moneyOut and moneyIn are separate non-negative amounts, so each carries its direction in
	// which field holds it, not in a sign.
	@Column(name = "money_out", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal moneyOut;

	@Column(name = "money_in", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal moneyIn;

	// The interest, profit/loss and balance fields from here through lastBalance carry no Min
	// bound and may be negative, but each is required non-null.
	@Column(name = "final_interest", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal finalInterest;

	@Column(name = "last_interest", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal lastInterest;

	@Column(name = "position_profitloss", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal positionProfitloss;

	// Required non-null, yet only the second constructor assigns it. Objects built with the first
	// constructor or the no-arg constructor must get it through the setter before validation or
	// insert.
	@Column(name = "position_profitloss_by_trade", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal positionProfitlossByTrade;

	@Column(name = "offset_profitloss", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal offsetProfitloss;
	
	// Same requirement as positionProfitlossByTrade: only the second constructor or the setter
	// fills it.
	@Column(name = "offset_profitloss_by_trade", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal offsetProfitlossByTrade;

	@Column(name = "undue_profitloss", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal undueProfitloss;

	@Column(name = "due_profitloss", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal dueProfitloss;

	// balance and lastBalance are both stored as given; nothing in this class derives one from the
	// other or from the other fields.
	@Column(name = "balance", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal balance;

	@Column(name = "last_balance", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal lastBalance;

	// Wider scale than the money fields: 14 integer and 8 fractional digits, matching precision 22
	// and scale 8. Neither constructor sets it, so it stays null unless setRiskValue is called.
	@Column(name = "risk_value", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal riskValue;

	// The fields from deferredFee to originShortMargin are nullable and have no sign bound. Both
	// constructors still need non-null arguments for them, because each one is rescaled.
	@Column(name = "deferred_fee", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal deferredFee;

	@Column(name = "buy_money", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal buyMoney;

	@Column(name = "sell_money", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal sellMoney;
	
	@Column(name = "origin_long_margin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal originLongMargin;

	@Column(name = "origin_short_margin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal originShortMargin;

	// JPA needs this to instantiate loaded rows. It leaves every field null, including the
	// required ones, so code that fills an object through setters must set all of them before
	// persisting.
	public BaseAccountCapital() {

	}

	// Rounds each monetary argument to two decimals with ROUND_HALF_UP: 10.005 becomes 10.01,
	// 10.004 becomes 10.00 and -2.345 becomes -2.35, and the three-scale column then stores
	// 10.010. Strings are stored as given. Every BigDecimal argument must be non-null because
	// setScale is called on it. id, riskValue, positionProfitlossByTrade and
	// offsetProfitlossByTrade stay null.
	public BaseAccountCapital(String settleDate, String instClientID, String accountID, String accountType,
			String currency, String innerAccountID, BigDecimal totalMargin, BigDecimal tradeMargin,
			BigDecimal longMargin, BigDecimal shortMargin, BigDecimal delivMargin, BigDecimal profitloss,
			BigDecimal tradeFee, BigDecimal settleFee, BigDecimal delivFee, BigDecimal brokerTradeFee,
			BigDecimal brokerSettleFee, BigDecimal brokerDelivFee, BigDecimal premiumIn, BigDecimal premiumOut,
			BigDecimal restQuota, BigDecimal moneyOut, BigDecimal moneyIn, BigDecimal finalInterest,
			BigDecimal lastInterest, BigDecimal positionProfitloss, BigDecimal offsetProfitloss,
			BigDecimal undueProfitloss, BigDecimal dueProfitloss, BigDecimal balance, BigDecimal lastBalance,
			BigDecimal buyMoney, BigDecimal sellMoney,BigDecimal originLongMargin,BigDecimal originShortMargin,BigDecimal deferredFee, BigDecimal exerciseFee) {
		super();
		this.settleDate = settleDate;
		this.instClientID = instClientID;
		this.accountID = accountID;
		this.accountType = accountType;
		this.currency = currency;
		this.innerAccountID = innerAccountID;
		// Every amount here is a BigDecimal in one long positional list, so swapping two arguments
		// still compiles and silently stores figures in the wrong columns.
		this.totalMargin = totalMargin.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.tradeMargin = tradeMargin.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.longMargin = longMargin.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.shortMargin = shortMargin.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.delivMargin = delivMargin.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.profitloss = profitloss.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.tradeFee = tradeFee.setScale(2, BigDecimal.ROUND_HALF_UP);
		// exerciseFee is the last parameter in the signature but is assigned here next to
		// tradeFee. Assignment order has no effect, since each line touches only its own field.
		this.exerciseFee = exerciseFee.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.settleFee = settleFee.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.delivFee = delivFee.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.brokerTradeFee = brokerTradeFee.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.brokerSettleFee = brokerSettleFee.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.brokerDelivFee = brokerDelivFee.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.premiumIn = premiumIn.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.premiumOut = premiumOut.setScale(2, BigDecimal.ROUND_HALF_UP);
		// Throws NullPointerException if restQuota is null, even though its column allows null.
		this.restQuota = restQuota.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.moneyOut = moneyOut.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.moneyIn = moneyIn.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.finalInterest = finalInterest.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.lastInterest = lastInterest.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.positionProfitloss = positionProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.offsetProfitloss = offsetProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.undueProfitloss = undueProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.dueProfitloss = dueProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.balance = balance.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.lastBalance = lastBalance.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.buyMoney = buyMoney.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.sellMoney = sellMoney.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.originLongMargin = originLongMargin.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.originShortMargin = originShortMargin.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.deferredFee = deferredFee.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	
	// Same as the first constructor, except it also takes positionProfitlossByTrade and
	// offsetProfitlossByTrade, placed right after positionProfitloss and offsetProfitloss. Every
	// column marked nullable=false therefore gets assigned from its arguments. All BigDecimal
	// arguments must be non-null, and riskValue still stays null.
	public BaseAccountCapital(String settleDate, String instClientID, String accountID, String accountType,
			String currency, String innerAccountID, BigDecimal totalMargin, BigDecimal tradeMargin,
			BigDecimal longMargin, BigDecimal shortMargin, BigDecimal delivMargin, BigDecimal profitloss,
			BigDecimal tradeFee, BigDecimal settleFee, BigDecimal delivFee, BigDecimal brokerTradeFee,
			BigDecimal brokerSettleFee, BigDecimal brokerDelivFee, BigDecimal premiumIn, BigDecimal premiumOut,
			BigDecimal restQuota, BigDecimal moneyOut, BigDecimal moneyIn, BigDecimal finalInterest,
			BigDecimal lastInterest, BigDecimal positionProfitloss,BigDecimal positionProfitlossByTrade,
			BigDecimal offsetProfitloss,BigDecimal offsetProfitlossByTrade, BigDecimal undueProfitloss,
			BigDecimal dueProfitloss, BigDecimal balance, BigDecimal lastBalance,
			BigDecimal buyMoney, BigDecimal sellMoney,BigDecimal originLongMargin,BigDecimal originShortMargin,BigDecimal deferredFee, BigDecimal exerciseFee) {
		super();
		this.settleDate = settleDate;
		this.instClientID = instClientID;
		this.accountID = accountID;
		this.accountType = accountType;
		this.currency = currency;
		this.innerAccountID = innerAccountID;
		this.totalMargin = totalMargin.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.tradeMargin = tradeMargin.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.longMargin = longMargin.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.shortMargin = shortMargin.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.delivMargin = delivMargin.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.profitloss = profitloss.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.tradeFee = tradeFee.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.exerciseFee = exerciseFee.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.settleFee = settleFee.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.delivFee = delivFee.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.brokerTradeFee = brokerTradeFee.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.brokerSettleFee = brokerSettleFee.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.brokerDelivFee = brokerDelivFee.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.premiumIn = premiumIn.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.premiumOut = premiumOut.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.restQuota = restQuota.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.moneyOut = moneyOut.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.moneyIn = moneyIn.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.finalInterest = finalInterest.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.lastInterest = lastInterest.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.positionProfitloss = positionProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP);
		// This line and the offsetProfitlossByTrade assignment below are the only ones that differ
		// from the first constructor's body. Both are rounded to two decimals like the rest.
		this.positionProfitlossByTrade = positionProfitlossByTrade.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.offsetProfitloss = offsetProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.offsetProfitlossByTrade = offsetProfitlossByTrade.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.undueProfitloss = undueProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.dueProfitloss = dueProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.balance = balance.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.lastBalance = lastBalance.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.buyMoney = buyMoney.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.sellMoney = sellMoney.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.originLongMargin = originLongMargin.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.originShortMargin = originShortMargin.setScale(2, BigDecimal.ROUND_HALF_UP);
		this.deferredFee = deferredFee.setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	// Returns null until the entity has been inserted and the identity value assigned.
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSettleDate() {
		return settleDate;
	}

	// The setter does not enforce the eight-character rule; it is checked only when validation
	// runs.
	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getInnerAccountID() {
		return innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}

	public BigDecimal getTotalMargin() {
		return totalMargin;
	}

	// Setters store the value unchanged, without the two-decimal rounding the constructors apply.
	// A value set here keeps up to three decimals, and four or more fail the Digits check.
	public void setTotalMargin(BigDecimal totalMargin) {
		this.totalMargin = totalMargin;
	}

	public BigDecimal getTradeMargin() {
		return tradeMargin;
	}

	public void setTradeMargin(BigDecimal tradeMargin) {
		this.tradeMargin = tradeMargin;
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

	public BigDecimal getDelivMargin() {
		return delivMargin;
	}

	public void setDelivMargin(BigDecimal delivMargin) {
		this.delivMargin = delivMargin;
	}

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

	public BigDecimal getBrokerTradeFee() {
		return brokerTradeFee;
	}

	public void setBrokerTradeFee(BigDecimal brokerTradeFee) {
		this.brokerTradeFee = brokerTradeFee;
	}

	public BigDecimal getBrokerSettleFee() {
		return brokerSettleFee;
	}

	public void setBrokerSettleFee(BigDecimal brokerSettleFee) {
		this.brokerSettleFee = brokerSettleFee;
	}

	public BigDecimal getBrokerDelivFee() {
		return brokerDelivFee;
	}

	public void setBrokerDelivFee(BigDecimal brokerDelivFee) {
		this.brokerDelivFee = brokerDelivFee;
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

	public BigDecimal getRestQuota() {
		return restQuota;
	}

	// Accepts null, which the constructors cannot take for this field.
	public void setRestQuota(BigDecimal restQuota) {
		this.restQuota = restQuota;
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

	public BigDecimal getDueProfitloss() {
		return dueProfitloss;
	}

	public void setDueProfitloss(BigDecimal dueProfitloss) {
		this.dueProfitloss = dueProfitloss;
	}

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

	// Read only as stored; this class never computes it from the margins or balances.
	public BigDecimal getRiskValue() {
		return riskValue;
	}

	// The only way to set riskValue. The value keeps whatever scale is given, and more than eight
	// decimals fail validation.
	public void setRiskValue(BigDecimal riskValue) {
		this.riskValue = riskValue;
	}

	public BigDecimal getDeferredFee() {
		return deferredFee;
	}

	public void setDeferredFee(BigDecimal deferredFee) {
		this.deferredFee = deferredFee;
	}

	public BigDecimal getBuyMoney() {
		return buyMoney;
	}

	public void setBuyMoney(BigDecimal buyMoney) {
		this.buyMoney = buyMoney;
	}

	public BigDecimal getSellMoney() {
		return sellMoney;
	}

	public void setSellMoney(BigDecimal sellMoney) {
		this.sellMoney = sellMoney;
	}

	public BigDecimal getOriginLongMargin() {
		return originLongMargin;
	}

	public void setOriginLongMargin(BigDecimal originLongMargin) {
		this.originLongMargin = originLongMargin;
	}

	public BigDecimal getOriginShortMargin() {
		return originShortMargin;
	}

	public void setOriginShortMargin(BigDecimal originShortMargin) {
		this.originShortMargin = originShortMargin;
	}

	public BigDecimal getExerciseFee() {
		return exerciseFee;
	}

	public void setExerciseFee(BigDecimal exerciseFee) {
		this.exerciseFee = exerciseFee;
	}

	public BigDecimal getPositionProfitlossByTrade() {
		return positionProfitlossByTrade;
	}

	// Needed after the first constructor or the no-arg constructor, since both leave this required
	// field null.
	public void setPositionProfitlossByTrade(BigDecimal positionProfitlossByTrade) {
		this.positionProfitlossByTrade = positionProfitlossByTrade;
	}

	public BigDecimal getOffsetProfitlossByTrade() {
		return offsetProfitlossByTrade;
	}

	// Same requirement as setPositionProfitlossByTrade, for the offset figure.
	public void setOffsetProfitlossByTrade(BigDecimal offsetProfitlossByTrade) {
		this.offsetProfitlossByTrade = offsetProfitlossByTrade;
	}

}
