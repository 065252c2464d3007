/*
 * Holds one account's capital figures for a settlement date. Five identifying strings (settle
 * date, account ID, brokerage firm ID and name, currency) sit beside fifteen BigDecimal amounts
 * covering balances, money in and out, profit and loss, margins and fees. An instance is created
 * empty and filled through the setters, or built at once with the twenty-argument constructor,
 * which passes every value through those same setters. Nothing is computed here; each figure is
 * stored exactly as supplied.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 实体类
 * 
 * @describe 实体类
 */
public class TmpAccountCapital implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * The settlement date is a String in whatever format the caller supplies; no parsing or
	 * validation takes place.
	 */
	private String settleDate;
	private String accountID;
	private String brokerageFirmID;
	private String brokerageFirmName;
	private String currency;
	/**
	 * No amount is derived from another. totalMargin is stored as given rather than summed from
	 * longMargin and shortMargin. availMoney is not recomputed from lastBalance, moneyIn and
	 * moneyOut. Callers must keep such figures consistent themselves.
	 */
	private BigDecimal finalInterest;
	private BigDecimal lastBalance;
	private BigDecimal lastAvailMoney;
	private BigDecimal moneyIn;
	private BigDecimal moneyOut;
	private BigDecimal availMoney;
	private BigDecimal offsetProfitloss;
	private BigDecimal positionProfitloss;
	private BigDecimal dueProfitloss;
	private BigDecimal undueProfitloss;
	private BigDecimal longMargin;
	private BigDecimal shortMargin;
	private BigDecimal totalMargin;
	private BigDecimal tradeFee;
	private BigDecimal remainFee;
	
	/**
	 * Leaves every field null; code reading the BigDecimal amounts must check for null before
	 * calling add or compareTo on them.
	 */
	public TmpAccountCapital(){
		
	}
	
	/**
	 * The fifteen BigDecimal parameters come one after another, so a swapped pair still compiles;
	 * callers must match this order exactly. lastAvailMoney is the third amount, right after
	 * lastBalance, even though its getter and setter appear last in the class.
	 */
	public TmpAccountCapital(String settleDate, String accountID,
			String brokerageFirmID, String brokerageFirmName, String currency,
			BigDecimal finalInterest, BigDecimal lastBalance, BigDecimal lastAvailMoney,
			BigDecimal moneyIn, BigDecimal moneyOut,
			BigDecimal availMoney, BigDecimal offsetProfitloss,
			BigDecimal positionProfitloss, BigDecimal dueProfitloss,
			BigDecimal undueProfitloss, BigDecimal longMargin,
			BigDecimal shortMargin, BigDecimal totalMargin,
			BigDecimal tradeFee, BigDecimal remainFee) {
		super();
		// Assigns through the setters rather than the fields, so any check later added to a setter
		// also runs during construction. A subclass that overrides one of these setters would have
		// it invoked before the subclass's own field initialisers and constructor body run.
		this.setSettleDate(settleDate);
		this.setAccountID(accountID);
		this.setBrokerageFirmID(brokerageFirmID);
		this.setBrokerageFirmName(brokerageFirmName);
		this.setCurrency(currency);
		this.setFinalInterest(finalInterest);
		this.setLastBalance(lastBalance);
		this.setLastAvailMoney(lastAvailMoney);
		this.setMoneyIn(moneyIn);
		this.setMoneyOut(moneyOut);
		this.setAvailMoney(availMoney);
		this.setOffsetProfitloss(offsetProfitloss);
		this.setPositionProfitloss(positionProfitloss);
		this.setDueProfitloss(dueProfitloss);
		this.setUndueProfitloss(undueProfitloss);
		this.setLongMargin(longMargin);
		this.setShortMargin(shortMargin);
		this.setTotalMargin(totalMargin);
		this.setTradeFee(tradeFee);
		this.setRemainFee(remainFee);
	}

	public String getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getBrokerageFirmID() {
		return brokerageFirmID;
	}

	public void setBrokerageFirmID(String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
	}

	public String getBrokerageFirmName() {
		return brokerageFirmName;
	}

	public void setBrokerageFirmName(String brokerageFirmName) {
		this.brokerageFirmName = brokerageFirmName;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getFinalInterest() {
		return finalInterest;
	}

	public void setFinalInterest(BigDecimal finalInterest) {
		this.finalInterest = finalInterest;
	}

	public BigDecimal getAvailMoney() {
		return availMoney;
	}

	public void setAvailMoney(BigDecimal availMoney) {
		this.availMoney = availMoney;
	}

	public BigDecimal getLastBalance() {
		return lastBalance;
	}

	public void setLastBalance(BigDecimal lastBalance) {
		this.lastBalance = lastBalance;
	}

	public BigDecimal getMoneyIn() {
		return moneyIn;
	}

	public void setMoneyIn(BigDecimal moneyIn) {
		this.moneyIn = moneyIn;
	}

	public BigDecimal getMoneyOut() {
		return moneyOut;
	}

	public void setMoneyOut(BigDecimal moneyOut) {
		this.moneyOut = moneyOut;
	}

	public BigDecimal getOffsetProfitloss() {
		return offsetProfitloss;
	}

	public void setOffsetProfitloss(BigDecimal offsetProfitloss) {
		this.offsetProfitloss = offsetProfitloss;
	}

	public BigDecimal getPositionProfitloss() {
		return positionProfitloss;
	}

	public void setPositionProfitloss(BigDecimal positionProfitloss) {
		this.positionProfitloss = positionProfitloss;
	}

	public BigDecimal getDueProfitloss() {
		return dueProfitloss;
	}

	public void setDueProfitloss(BigDecimal dueProfitloss) {
		this.dueProfitloss = dueProfitloss;
	}

	public BigDecimal getUndueProfitloss() {
		return undueProfitloss;
	}

	public void setUndueProfitloss(BigDecimal undueProfitloss) {
		this.undueProfitloss = undueProfitloss;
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

	public BigDecimal getTotalMargin() {
		return totalMargin;
	}

	public void setTotalMargin(BigDecimal totalMargin) {
		this.totalMargin = totalMargin;
	}

	public BigDecimal getTradeFee() {
		return tradeFee;
	}

	public void setTradeFee(BigDecimal tradeFee) {
		this.tradeFee = tradeFee;
	}

	public BigDecimal getRemainFee() {
		return remainFee;
	}

	public void setRemainFee(BigDecimal remainFee) {
		this.remainFee = remainFee;
	}

	public BigDecimal getLastAvailMoney() {
		return lastAvailMoney;
	}

	public void setLastAvailMoney(BigDecimal lastAvailMoney) {
		this.lastAvailMoney = lastAvailMoney;
	}
	
}
