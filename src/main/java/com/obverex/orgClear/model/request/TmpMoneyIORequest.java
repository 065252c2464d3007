/*
 * Carries the eleven values of one entry as a mutable serializable bean whose setters store what
 * they are given without validation, so any field may be null.
 */
package com.obverex.orgClear.model.request;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A money in/out entry waiting for recheck, as entered; add and update copy it onto the entity,
 * findByCondition filters by innerAccountID, bankID, bankAccount and moneyType.
 */
public class TmpMoneyIORequest implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after compatible changes to the fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so an entry with no identifier yet is represented by null rather than by zero.
     */
    private Long id;
    private String settleDate;
    private String innerAccountID;
    private String bankID;
    private String bankAccount;
    private String moneyType;
    /**
     * Both amounts are held side by side; nothing here requires one of them to be zero or either
     * to be non-negative. BigDecimal keeps exact decimal values, so an amount such as 0.10 is not
     * rounded the way a double would round it.
     */
    private BigDecimal moneyOut;
    private BigDecimal moneyIn;
    private String currency;
    /**
     * A text flag rather than a boolean; its allowed values are not fixed by this class.
     */
    private String isTrade;
    private String remark;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public String getInnerAccountID() {
        return innerAccountID;
    }

    public void setInnerAccountID(String innerAccountID) {
        this.innerAccountID = innerAccountID;
    }

    public String getBankID() {
        return bankID;
    }

    public void setBankID(String bankID) {
        this.bankID = bankID;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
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

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getIsTrade() {
        return isTrade;
    }

    public void setIsTrade(String isTrade) {
        this.isTrade = isTrade;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
