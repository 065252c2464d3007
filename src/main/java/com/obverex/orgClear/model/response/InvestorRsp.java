package com.obverex.orgClear.model.response;

import java.io.Serializable;

/**
 * An account a user may trade, for the JNI front. accountType is "1" for an inner capital account
 * and "2" for a sub account. Built by the JPQL constructor expressions of the account repositories.
 */
public class InvestorRsp implements Serializable {
    private static final long serialVersionUID = 1L;

    private String brokerID;
    private String investorID;
    private String investorName;
    private String accountType;
    private String userID;
    private String currency;

    public InvestorRsp(String brokerID, String investorID, String investorName, String accountType, String userID, String currency) {
        this.brokerID = brokerID;
        this.investorID = investorID;
        this.investorName = investorName;
        this.accountType = accountType;
        this.userID = userID;
        this.currency = currency;
    }

    public String getBrokerID() {
        return brokerID;
    }

    public String getInvestorID() {
        return investorID;
    }

    public String getInvestorName() {
        return investorName;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getUserID() {
        return userID;
    }

    public String getCurrency() {
        return currency;
    }
}
