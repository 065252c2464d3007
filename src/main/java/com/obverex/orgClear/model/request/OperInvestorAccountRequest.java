/*
 * Carries one investor's account snapshot: firm, trader and account keys plus balances, margins,
 * fees, profits and risk as doubles, with one currency for the row. Every setter stores its
 * argument unchanged and every getter returns it, so no figure here is computed from another.
 * Primitive doubles default to 0.0, so a field the caller never set cannot be told apart from a
 * true zero.
 */
package com.obverex.orgClear.model.request;

import java.io.Serializable;

public class OperInvestorAccountRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed so it can be null, unlike every amount field below.
     */
    private Long id;

    private String brokerageFirmID;

    private String traderID;

    private String accountID;

    /**
     * preBalance and preAvailable are stored independently of balance and available; nothing here
     * rolls one into the other.
     */
    private double preBalance;

    private double preAvailable;

    /**
     * deposit and withdraw are separate fields rather than one signed amount, and todayInOut is a
     * further independent field. Setting deposit 500 and withdraw 200 leaves todayInOut at
     * whatever was set, which is 0.0 by default.
     */
    private double deposit;

    private double withdraw;

    /**
     * margin is not the sum of longMargin and shortMargin here: with longMargin 100 and
     * shortMargin 50, getMargin still returns its own stored value.
     */
    private double margin;

    private double premium;

    private double fee;

    /**
     * The frozen amounts mirror margin, premium and fee but are kept apart; the class never moves
     * amounts between frozen and used.
     */
    private double frozenMargin;

    private double frozenPremium;

    private double frozenFee;

    private double closeProfit;

    private double positionProfit;

    /**
     * available and balance are plain stored values, with no formula over deposit, fee or profit
     * applied.
     */
    private double available;

    private double balance;

    private double longMargin;

    private double shortMargin;

    private double longFrozenMargin;

    private double shortFrozenMargin;

    /**
     * dynamicRights and risk are stored as given; risk is not computed from dynamicRights or
     * margin in this class.
     */
    private double dynamicRights;

    private double risk;

    private double otherFee;

    private double mortgage;

    /**
     * A single currency applies to all amounts in the object, and no conversion happens.
     */
    private String currency;

    /**
     * A double like the money fields, so fractional position counts are accepted.
     */
    private double totalFrozenPos;

    private double todayInOut;

    /**
     * Stored independently; setting it does not change margin or frozenMargin.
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

    /**
     * No check on sign or range is made, so a negative value is stored as passed.
     */
    public void setReleaseMargin(double releaseMargin) {
        this.releaseMargin = releaseMargin;
    }
}
