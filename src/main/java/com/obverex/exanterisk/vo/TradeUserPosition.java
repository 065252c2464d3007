/*
 * Holds one user's position in one instrument at one broker: a position count, closed and last
 * profit-and-loss figures, an average price, and buy and sell volume and turnover totals. It is a
 * plain data holder with no calculation, so keeping volumes, turnover and the average price
 * consistent is up to the code that fills it.
 */
package com.obverex.exanterisk.vo;

import java.io.Serializable;

public class TradeUserPosition implements Serializable {
    private static final long serialVersionUID = 1L;
    private String brokerid;
    private String userid;
    private String instrumentID;
    private String instrumentName;
    /**
     * type is free text; this class does not tie it to the BuySellEnums codes or check any value.
     */
    private String type;
    /**
     * position and the volume counts are Integer, unlike the Long counts in MarketData, so int
     * arithmetic on them overflows past 2,147,483,647.
     */
    private Integer position;
    /**
     * Profit-and-loss fields are nullable Double; summing them across positions needs a null
     * check, since unboxing null throws NullPointerException.
     */
    private Double closeProfitLoss;
    private Double lastProfitLoss;
    private Double avgPrice;
    /**
     * Buy and sell totals are kept per side, so a net figure, such as buyVolume 5 minus sellVolume
     * 3 giving 2, must be computed by the caller.
     */
    private Integer buyVolume;
    private Double buyTurnover;
    private Integer sellVolume;
    private Double sellTurnover;

    public String getBrokerid() {
        return brokerid;
    }

    public void setBrokerid(String brokerid) {
        this.brokerid = brokerid;
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Double getCloseProfitLoss() {
        return closeProfitLoss;
    }

    public void setCloseProfitLoss(Double closeProfitLoss) {
        this.closeProfitLoss = closeProfitLoss;
    }

    public Double getLastProfitLoss() {
        return lastProfitLoss;
    }

    public void setLastProfitLoss(Double lastProfitLoss) {
        this.lastProfitLoss = lastProfitLoss;
    }

    public Double getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(Double avgPrice) {
        this.avgPrice = avgPrice;
    }

    public Integer getBuyVolume() {
        return buyVolume;
    }

    public void setBuyVolume(Integer buyVolume) {
        this.buyVolume = buyVolume;
    }

    public Double getBuyTurnover() {
        return buyTurnover;
    }

    public void setBuyTurnover(Double buyTurnover) {
        this.buyTurnover = buyTurnover;
    }

    public Integer getSellVolume() {
        return sellVolume;
    }

    public void setSellVolume(Integer sellVolume) {
        this.sellVolume = sellVolume;
    }

    public Double getSellTurnover() {
        return sellTurnover;
    }

    public void setSellTurnover(Double sellTurnover) {
        this.sellTurnover = sellTurnover;
    }
}
