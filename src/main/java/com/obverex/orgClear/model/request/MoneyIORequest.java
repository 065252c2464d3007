/*
 * Carries six optional text filter values through plain getters and setters, with no checking,
 * trimming or defaults, so every field stays null until its setter runs.
 */
package com.obverex.orgClear.model.request;

import java.io.Serializable;

/**
 * Filter of the money in/out query. A blank field does not filter; startDate and endDate bound
 * settleDate (yyyyMMdd) inclusively. With subAccountID set, the query returns nothing.
 */
public class MoneyIORequest implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after compatible changes to the fields; a
     * computed UID would change with the class shape and reject older streams.
     */
    private static final long serialVersionUID = 1L;

    private String settleDate;
    /**
     * Both range ends are plain strings; nothing here checks their format or that the start is not
     * after the end.
     */
    private String startDate;
    private String endDate;
    private String innerAccountID;
    private String subAccountID;
    private String moneyType;

    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getInnerAccountID() {
        return innerAccountID;
    }

    public void setInnerAccountID(String innerAccountID) {
        this.innerAccountID = innerAccountID;
    }

    public String getSubAccountID() {
        return subAccountID;
    }

    public void setSubAccountID(String subAccountID) {
        this.subAccountID = subAccountID;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }
}
