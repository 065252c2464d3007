/*
 * Plain serializable bean with no JPA annotations that holds capital figures for a fund and an
 * investor. Five String fields (fund ID and name, investor ID and name, currency) identify a row,
 * and ten BigDecimal fields carry the amounts. All fields start null, and no arithmetic is done
 * here, so any balance or total is computed elsewhere. FOFRiskFuturesCapital extends this class,
 * so renaming or removing a property here also changes that subclass.
 */
package com.obverex.orgClear.entity.account;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 风控证券资金统计实体（不映射表）。FOFRiskCapitalAccountListService按同名属性从子基金资金行填写。
 */
public class FOFRiskSecuritiesCapital implements Serializable {
	/**
	 * Also governs FOFRiskFuturesCapital instances, because their serialized form includes these
	 * inherited fields.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Identity and label fields. None is checked or required, so any of them may stay null.
	 */
	private String fundID;
	private String fundName;
	private String investorID;
	private String investorName;
	private String currency;
	/**
	 * Amounts use BigDecimal, so exact decimal values copied in keep their scale. A field that is
	 * never filled stays null rather than zero, so code summing these fields has to handle null.
	 */
	private BigDecimal preBalance;
	private BigDecimal availMoney;
	private BigDecimal balance;
	private BigDecimal tradeMargin;
	private BigDecimal positionValue;
	private BigDecimal tradeFee;
	private BigDecimal moneyIn;
	private BigDecimal moneyOut;
	private BigDecimal positionProfitloss;
	private BigDecimal offsetProfitloss;

	public String getFundID() {
		return fundID;
	}

	public void setFundID(String fundID) {
		this.fundID = fundID;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public String getInvestorID() {
		return investorID;
	}

	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}

	public String getInvestorName() {
		return investorName;
	}

	public void setInvestorName(String investorName) {
		this.investorName = investorName;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getPreBalance() {
		return preBalance;
	}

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

	public BigDecimal getPositionValue() {
		return positionValue;
	}

	public void setPositionValue(BigDecimal positionValue) {
		this.positionValue = positionValue;
	}

	public BigDecimal getTradeFee() {
		return tradeFee;
	}

	public void setTradeFee(BigDecimal tradeFee) {
		this.tradeFee = tradeFee;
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

}
