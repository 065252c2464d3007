/*
 * Maps one row of t_sync_investoraccount, a trader's fund snapshot. The columns cover previous
 * balance and availability, deposits and withdrawals, margins (total, long, short and their frozen
 * parts), premiums, fees, profits, balance, available funds, dynamic rights, risk, mortgage,
 * currency, and further frozen, in/out, release and manual-freeze amounts. The entity computes
 * nothing. The long constructor copies the figures a caller supplies, and the getters and setters
 * expose each column. Broker and trader are the only required columns.
 */
package com.obverex.orgClear.entity.sync;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 同步到交易的客户资金
 */
@Entity
@Table(name = "t_sync_investoraccount")
public class SyncInvestorAccount implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation; neither constructor sets id, so it is null until insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;
	@Column(name = "investorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String traderID;
	/**
	 * Optional account id of up to 20 characters.
	 */
	@Column(name = "accountid", length = 20)
	@Length(min = 0, max = 20)
	private String accountID;
	@Column(name = "prebalance", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double preBalance;
	@Column(name = "preavailable", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double preAvailable;
	@Column(name = "deposit", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double deposit;
	@Column(name = "withdraw", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double withdraw;
	@Column(name = "margin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double margin;
	@Column(name = "premium", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double premium;
	@Column(name = "fee", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double fee;
	@Column(name = "frozenmargin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double frozenMargin;
	@Column(name = "frozenpremium", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double frozenPremium;
	@Column(name = "frozenfee", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double frozenFee;
	@Column(name = "closeprofit", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double closeProfit;
	@Column(name = "positionprofit", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double positionProfit;
	/**
	 * Available funds and balance are stored exactly as supplied. Nothing here recomputes them
	 * from the previous balance, deposits, withdrawals, margin or fees.
	 */
	@Column(name = "available", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double available;
	@Column(name = "balance", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double balance;
	/**
	 * Long and short margins and their frozen counterparts are separate columns. Nothing here
	 * checks that they add up to margin or frozenMargin.
	 */
	@Column(name = "longmargin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double longMargin;
	@Column(name = "shortmargin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double shortMargin;
	@Column(name = "longfrozenmargin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double longFrozenMargin;
	@Column(name = "shortfrozenmargin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double shortFrozenMargin;
	/**
	 * Dynamic rights and risk are stored as given; this entity does not derive risk from balance
	 * or margin.
	 */
	@Column(name = "dynamicrights", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double dynamicRights;
	@Column(name = "risk", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double risk;
	@Column(name = "otherfee", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double otherFee;
	@Column(name = "mortgage", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double mortgage;
	/**
	 * Capped at 3 characters and optional.
	 */
	@Column(name = "currency", length = 3)
	@Length(min = 0, max = 3)
	private String currency;
	@Column(name = "totalfrozenpos", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double totalFrozenPos;
	@Column(name = "todayinout", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double todayInOut;
	@Column(name = "releasemargin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double releaseMargin;
	/**
	 * Plain int with no validation, so any integer is accepted; a new instance holds 0.
	 */
	@Column(name = "isprofitcanuse")
	private int isProfitCanUse;
	/**
	 * The field name has a lower-case f, so the accessors are getManualfrozen and setManualfrozen,
	 * and the JPA property name is manualfrozen.
	 */
	@Column(name = "manualfrozen", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double manualfrozen;

	public SyncInvestorAccount() {
	}

	/**
	 * 字段顺序同交易核心的资金结构（至币种），其后为冻结持仓、当日出入金、释放保证金、盈利可用标志和手动冻结。
	 * 最后五个金额两个调用方都传0.0，表中没有对应的列，不保存。
	 */
	public SyncInvestorAccount(String brokerageFirmID, String traderID, String accountID, double preBalance,
			double preAvailable, double deposit, double withdraw, double margin,
			double premium, double fee, double frozenMargin, double frozenPremium,
			double frozenFee, double closeProfit, double positionProfit, double available,
			double balance, double longMargin, double shortMargin, double longFrozenMargin,
			double shortFrozenMargin, double dynamicRights, double risk, double otherFee,
			double mortgage, String currency, double totalFrozenPos, double todayInOut,
			double releaseMargin, int isProfitCanUse, double manualfrozen, double unused1,
			double unused2, double unused3, double unused4, double unused5) {
		// Assigns the 31 named values one to one, in parameter order. Nearly all of them are
		// doubles, so an argument shifted by one position still compiles and lands in the
		// neighbouring column. Call sites must therefore be checked against this order whenever it
		// changes.
		this.brokerageFirmID = brokerageFirmID;
		this.traderID = traderID;
		this.accountID = accountID;
		this.preBalance = preBalance;
		this.preAvailable = preAvailable;
		this.deposit = deposit;
		this.withdraw = withdraw;
		this.margin = margin;
		this.premium = premium;
		this.fee = fee;
		this.frozenMargin = frozenMargin;
		this.frozenPremium = frozenPremium;
		this.frozenFee = frozenFee;
		this.closeProfit = closeProfit;
		this.positionProfit = positionProfit;
		this.available = available;
		this.balance = balance;
		this.longMargin = longMargin;
		this.shortMargin = shortMargin;
		this.longFrozenMargin = longFrozenMargin;
		this.shortFrozenMargin = shortFrozenMargin;
		this.dynamicRights = dynamicRights;
		this.risk = risk;
		this.otherFee = otherFee;
		this.mortgage = mortgage;
		// Currency is the only String after the first three arguments. It sits between mortgage
		// and totalFrozenPos.
		this.currency = currency;
		this.totalFrozenPos = totalFrozenPos;
		this.todayInOut = todayInOut;
		this.releaseMargin = releaseMargin;
		// isProfitCanUse is the only int among the amounts. Passing a double variable here does
		// not compile, which pins the argument order at this point.
		this.isProfitCanUse = isProfitCanUse;
		this.manualfrozen = manualfrozen;
	}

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

	public String getTraderID() {
		return traderID;
	}

	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public double getPreBalance() {
		return preBalance;
	}

	public void setPreBalance(double preBalance) {
		this.preBalance = preBalance;
	}

	public double getPreAvailable() {
		return preAvailable;
	}

	public void setPreAvailable(double preAvailable) {
		this.preAvailable = preAvailable;
	}

	public double getDeposit() {
		return deposit;
	}

	public void setDeposit(double deposit) {
		this.deposit = deposit;
	}

	public double getWithdraw() {
		return withdraw;
	}

	public void setWithdraw(double withdraw) {
		this.withdraw = withdraw;
	}

	public double getMargin() {
		return margin;
	}

	public void setMargin(double margin) {
		this.margin = margin;
	}

	public double getPremium() {
		return premium;
	}

	public void setPremium(double premium) {
		this.premium = premium;
	}

	public double getFee() {
		return fee;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public double getFrozenMargin() {
		return frozenMargin;
	}

	public void setFrozenMargin(double frozenMargin) {
		this.frozenMargin = frozenMargin;
	}

	public double getFrozenPremium() {
		return frozenPremium;
	}

	public void setFrozenPremium(double frozenPremium) {
		this.frozenPremium = frozenPremium;
	}

	public double getFrozenFee() {
		return frozenFee;
	}

	public void setFrozenFee(double frozenFee) {
		this.frozenFee = frozenFee;
	}

	public double getCloseProfit() {
		return closeProfit;
	}

	public void setCloseProfit(double closeProfit) {
		this.closeProfit = closeProfit;
	}

	public double getPositionProfit() {
		return positionProfit;
	}

	public void setPositionProfit(double positionProfit) {
		this.positionProfit = positionProfit;
	}

	public double getAvailable() {
		return available;
	}

	public void setAvailable(double available) {
		this.available = available;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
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

	public double getLongFrozenMargin() {
		return longFrozenMargin;
	}

	public void setLongFrozenMargin(double longFrozenMargin) {
		this.longFrozenMargin = longFrozenMargin;
	}

	public double getShortFrozenMargin() {
		return shortFrozenMargin;
	}

	public void setShortFrozenMargin(double shortFrozenMargin) {
		this.shortFrozenMargin = shortFrozenMargin;
	}

	public double getDynamicRights() {
		return dynamicRights;
	}

	public void setDynamicRights(double dynamicRights) {
		this.dynamicRights = dynamicRights;
	}

	public double getRisk() {
		return risk;
	}

	public void setRisk(double risk) {
		this.risk = risk;
	}

	public double getOtherFee() {
		return otherFee;
	}

	public void setOtherFee(double otherFee) {
		this.otherFee = otherFee;
	}

	public double getMortgage() {
		return mortgage;
	}

	public void setMortgage(double mortgage) {
		this.mortgage = mortgage;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public double getTotalFrozenPos() {
		return totalFrozenPos;
	}

	public void setTotalFrozenPos(double totalFrozenPos) {
		this.totalFrozenPos = totalFrozenPos;
	}

	public double getTodayInOut() {
		return todayInOut;
	}

	public void setTodayInOut(double todayInOut) {
		this.todayInOut = todayInOut;
	}

	public double getReleaseMargin() {
		return releaseMargin;
	}

	public void setReleaseMargin(double releaseMargin) {
		this.releaseMargin = releaseMargin;
	}

	/**
	 * The getter keeps the field's "Is" prefix, so the bean property is isProfitCanUse, not
	 * profitCanUse.
	 */
	public int getIsProfitCanUse() {
		return isProfitCanUse;
	}

	public void setIsProfitCanUse(int isProfitCanUse) {
		this.isProfitCanUse = isProfitCanUse;
	}

	/**
	 * Returns the manually frozen amount; 0.0 if it was never set.
	 */
	public double getManualfrozen() {
		return manualfrozen;
	}

	public void setManualfrozen(double manualfrozen) {
		this.manualfrozen = manualfrozen;
	}

}
