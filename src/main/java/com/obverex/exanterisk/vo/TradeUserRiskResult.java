/*
 * Holds the outcome of an account-level check for one broker and user: the configured capital and
 * profit-and-loss limits next to the applied values, plus a status text and an error message. It
 * computes nothing, so deciding the status from the numbers happens in calling code.
 */
package com.obverex.exanterisk.vo;

import java.io.Serializable;

public class TradeUserRiskResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The key fields match those of the account-level entity, so a result can be matched back to
     * its limits by broker and user code.
     */
    private String brokerid;
    //用户代码
    private String userid;
    //总资金限制
    private Double capital;
    //浮动盈亏限制
    private Double profitLoss;
    //当前总权益+已挂单未成交的报单价值
    private Double appliedCapital;
    //用户总的浮动盈亏
    private Double appliedProfitLoss;
    //状态
    private String status;
    /**
     * status and errorMsg are free text with no enum or check, and both start null until set.
     */
    private String errorMsg;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Double getCapital() {
        return capital;
    }

    public void setCapital(Double capital) {
        this.capital = capital;
    }

    public Double getProfitLoss() {
        return profitLoss;
    }

    public void setProfitLoss(Double profitLoss) {
        this.profitLoss = profitLoss;
    }

    public Double getAppliedCapital() {
        return appliedCapital;
    }

    public void setAppliedCapital(Double appliedCapital) {
        this.appliedCapital = appliedCapital;
    }

    public Double getAppliedProfitLoss() {
        return appliedProfitLoss;
    }

    public void setAppliedProfitLoss(Double appliedProfitLoss) {
        this.appliedProfitLoss = appliedProfitLoss;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBrokerid() {
        return brokerid;
    }

    public void setBrokerid(String brokerid) {
        this.brokerid = brokerid;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
