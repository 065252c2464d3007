/*
 * Holds an account's profit and loss split into due and undue amounts, with its currency. The full
 * constructor rounds both amounts to two decimals, while the setters store values unchanged.
 * Unlike several other row classes in this package, it does not implement Serializable.
 */
package com.obverex.orgClear.tmp;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class TmpSubProfitloss {

    private String instClientID;// 内部客户名称

    private String subAccountID;// 子账号标识

    private BigDecimal dueProfitloss;// 到期盈亏

    private BigDecimal undueProfitloss;// 未到期盈亏

    private String currency;// 币种

    public TmpSubProfitloss() {
    }

    /**
     * Rounds both amounts to scale 2 with HALF_UP: 12.345 becomes 12.35, -12.345 becomes -12.35
     * and 8 becomes 8.00. A null amount throws NullPointerException at setScale, after the two ids
     * have already been set.
     */
    public TmpSubProfitloss(String instClientID, String subAccountID, BigDecimal dueProfitloss, BigDecimal undueProfitloss,
                            String currency) {
        setInstClientID(instClientID);
        setSubAccountID(subAccountID);
        setDueProfitloss(dueProfitloss.setScale(2, RoundingMode.HALF_UP));
        setUndueProfitloss(undueProfitloss.setScale(2, RoundingMode.HALF_UP));
        setCurrency(currency);
    }

    public String getInstClientID() {
        return instClientID;
    }

    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    public String getSubAccountID() {
        return subAccountID;
    }

    public void setSubAccountID(String subAccountID) {
        this.subAccountID = subAccountID;
    }

    public BigDecimal getDueProfitloss() {
        return dueProfitloss;
    }

    /**
     * Stores the value as given with no rounding, so two decimals are certain only on the
     * constructor path.
     */
    public void setDueProfitloss(BigDecimal dueProfitloss) {
        this.dueProfitloss = dueProfitloss;
    }

    public BigDecimal getUndueProfitloss() {
        return undueProfitloss;
    }

    public void setUndueProfitloss(BigDecimal undueProfitloss) {
        this.undueProfitloss = undueProfitloss;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

}
