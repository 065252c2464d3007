/*
 * Holds one investor fund-account snapshot: identifiers, previous-day figures, today's deposits
 * and withdrawals, and margin, premium and fee amounts split into used and frozen. It also holds
 * long and short margin, profit figures, balance, available funds and risk. Each amount is a
 * separate double passed through its getter and setter, and none is computed from the others. A
 * caller that changes deposit or fee must therefore set balance, available and risk itself if they
 * are to agree. Standard Java serialization can write and read instances.
 */
package com.obverex.orgClear.model.response;

import java.io.Serializable;

public class OperInvestorAccountResponse implements Serializable {
	
	/**
	 * Held at 1L so that serialized snapshots remain readable after fields are added, with the
	 * added amounts read back as 0.0.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Boxed Long, so an unset id is null; every amount below is a primitive double that reads 0.0
	 * when unset, which cannot be told apart from a real zero.
	 */
	private Long id;
	
	private String brokerageFirmID;
	
	private String traderID;
	/**
	 * 资金账号
	 */
	private String accountID;
	/**
	 * 上日权益
	 */
	private double preBalance;
	/**
	 * 上日可用
	 */
	private double preAvailable;
	/**
	 * 入金金额
	 */
	private double deposit;
	/**
	 * 出金金额
	 */
	private double withdraw;
	/**
	 * 占用的保证金
	 */
	private double margin;
	/**
	 * 占用权利金
	 */
	private double premium;
	/**
	 * 手续费
	 */
	private double fee;
	/**
	 * 冻结的保证金
	 */
	private double frozenMargin;
	/**
	 * 冻结的权利金
	 */
	private double frozenPremium;
	/**
	 * 冻结的手续费
	 */
	private double frozenFee;
	/**
	 * 平仓盈亏
	 */
	private double closeProfit;
	/**
	 * 持仓盈亏
	 */
	private double positionProfit;
	/**
	 * 可用资金
	 */
	private double available;
	/**
	 * 账户权益
	 */
	private double balance;
	/**
	 * 多头占用保证金数量
	 */
	private double longMargin;
	/**
	 * 空头占用保证金数量
	 */
	private double shortMargin;
	/**
	 * 多头冻结保证金数量
	 */
	private double longFrozenMargin;
	/**
	 * 空头冻结保证金数量
	 */
	private double shortFrozenMargin;
	/**
	 * 动态权益
	 */
	private double dynamicRights;
	/**
	 * 风险度
	 */
	private double risk;
	/**
	 * 其它费用
	 */
	private double otherFee;
	/**
	 * 折抵质押物金额
	 */
	private double mortgage;
	
	/**
	 * Stored as a free-form string with no check against any list of codes.
	 */
	private String currency;
	/**
	 * 冻结的持仓量
	 */
	private double totalFrozenPos;
	/**
	 * 当日转入转出资金
	 */
	private double todayInOut;
	/**
	 * 释放保证金
	 */
	private double releaseMargin;
	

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

	/**
	 * The previous-day figures preBalance and preAvailable sit beside today's balance and
	 * available; no method here rolls one into the other, so both pairs are filled independently.
	 */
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

	/**
	 * Long and short margin, and long and short frozen margin, are kept apart from the combined
	 * margin and frozenMargin fields. Nothing here checks that the two sides add up to the
	 * combined figure, so any such agreement rests on the code that fills the row.
	 */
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

	/**
	 * Risk is stored as given; nothing here derives it from margin and balance or bounds its
	 * range, so it holds whatever scale the filler uses.
	 */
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

	/**
	 * Held separately from deposit and withdraw; nothing here nets those two into it.
	 */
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

}
