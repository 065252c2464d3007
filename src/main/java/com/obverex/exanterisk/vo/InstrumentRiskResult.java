/*
 * Holds the outcome of a per-instrument check: the configured buy-open and sell-open lot limits
 * next to the lots already applied on each side, keyed by broker, user and instrument codes. It
 * mirrors the limit fields of the instrument entity without its id or audit fields. It computes
 * nothing itself, so comparing applied lots with limits happens in calling code.
 */
package com.obverex.exanterisk.vo;

import java.io.Serializable;

public class InstrumentRiskResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Broker code, the first of the three key fields.
     */
    private String brokerid;
    //用户代码
    private String userid;
    //合约代码
    private String instrumentID;
    //合约名称
    private String instrumentName;
    //买开 手数限制
    private Integer buyTicket;
    //卖开 手数限制
    private Integer sellTicket;
    //买开 已挂单未成交
    private Integer appliedBuyTicket;
    //卖开 已挂单未成交
    private Integer appliedSellTicket;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public Integer getBuyTicket() {
        return buyTicket;
    }

    public void setBuyTicket(Integer buyTicket) {
        this.buyTicket = buyTicket;
    }

    public Integer getSellTicket() {
        return sellTicket;
    }

    public void setSellTicket(Integer sellTicket) {
        this.sellTicket = sellTicket;
    }

    /**
     * All counts are Integer wrappers that start null; unboxing an unset count, for example in
     * appliedBuyTicket + 1, throws NullPointerException.
     */
    public Integer getAppliedBuyTicket() {
        return appliedBuyTicket;
    }

    public void setAppliedBuyTicket(Integer appliedBuyTicket) {
        this.appliedBuyTicket = appliedBuyTicket;
    }

    public Integer getAppliedSellTicket() {
        return appliedSellTicket;
    }

    public void setAppliedSellTicket(Integer appliedSellTicket) {
        this.appliedSellTicket = appliedSellTicket;
    }

    public String getBrokerid() {
        return brokerid;
    }

    public void setBrokerid(String brokerid) {
        this.brokerid = brokerid;
    }

}
