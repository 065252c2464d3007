/*
 * Carries eighteen values of one pending entry as a mutable serializable bean: the eleven values
 * that TmpMoneyIORequest also has, plus four recheck fields and three operator fields. Setters
 * store their arguments unchanged and getters return them, so nothing is derived or defaulted
 * here.
 */
package com.obverex.orgClear.model.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A money in/out entry waiting for recheck, filled by property copy from the entity.
 */
public class TmpMoneyIOResponse implements Serializable {
    /**
     * Fixed so serialized instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so a missing identifier reads as null, not zero.
     */
    private Long id;
    private String settleDate;
    private String innerAccountID;
    private String bankID;
    private String bankAccount;
    private String moneyType;
    /**
     * Outflow and inflow are separate exact BigDecimal values; no net amount is derived and
     * neither is required to be set.
     */
    private BigDecimal moneyOut;
    private BigDecimal moneyIn;
    private String currency;
    /**
     * A text flag, not a boolean; its allowed values are not fixed here.
     */
    private String isTrade;
    private String remark;
    /**
     * The recheck status is a text flag whose allowed values are not fixed here. This class does
     * not keep it consistent with the checker fields below, so a row can carry a status with no
     * checker, or a checker with no status.
     */
    private String isRecheck;
    /**
     * Checker ID, date and time are separate strings, none of them supplied by TmpMoneyIORequest,
     * which has no such fields.
     */
    private String recheckerID;
    private String recheckDate;
    private String recheckTime;
    /**
     * The operator fields are likewise absent from TmpMoneyIORequest; this class neither sets them
     * nor checks their format.
     */
    private String operatorID;
    private String operateDate;
    private String operateTime;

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

    public String getIsRecheck() {
        return isRecheck;
    }

    public void setIsRecheck(String isRecheck) {
        this.isRecheck = isRecheck;
    }

    public String getRecheckerID() {
        return recheckerID;
    }

    public void setRecheckerID(String recheckerID) {
        this.recheckerID = recheckerID;
    }

    public String getRecheckDate() {
        return recheckDate;
    }

    public void setRecheckDate(String recheckDate) {
        this.recheckDate = recheckDate;
    }

    public String getRecheckTime() {
        return recheckTime;
    }

    public void setRecheckTime(String recheckTime) {
        this.recheckTime = recheckTime;
    }

    public String getOperatorID() {
        return operatorID;
    }

    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }
}
