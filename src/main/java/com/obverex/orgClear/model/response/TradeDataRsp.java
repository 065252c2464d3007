/*
 * Holds one trade of fourteen values set once through the constructor; with no setters and no
 * no-argument constructor, that constructor is the only way to fill it, and the class offers no
 * way to change a value afterwards.
 */
package com.obverex.orgClear.model.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One real-time trade as returned to the JNI front.
 */
public class TradeDataRsp implements Serializable {
    /**
     * Fixed so serialized instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String investorId;
    private String exchangeId;
    private String instrumentId;
    private String userId;
    private String tradeId;
    private String direction;
    private String offsetFlag;
    private String hedgeFlag;
    private BigDecimal tradeVolume;
    private BigDecimal tradePrice;
    private String tradeTime;
    /**
     * Trade time and trading day are separate strings with no format check here.
     */
    private String tradingDay;
    private String userOrderLocalId;
    /**
     * Free text carried through unchanged; this class gives it no meaning.
     */
    private String userCustom;

    /**
     * Eight Strings come first, then two BigDecimals, then four Strings. Swapping two adjacent
     * strings, such as direction and offsetFlag, compiles and silently stores each value in the
     * other's field, so callers must match this order exactly. Volume comes before price here, the
     * reverse of InvestorHisTradeResponse, and a swap of the two still compiles.
     */
    public TradeDataRsp(String investorId, String exchangeId, String instrumentId, String userId, String tradeId, String direction, String offsetFlag, String hedgeFlag, BigDecimal tradeVolume, BigDecimal tradePrice, String tradeTime, String tradingDay, String userOrderLocalId, String userCustom) {
        this.investorId = investorId;
        this.exchangeId = exchangeId;
        this.instrumentId = instrumentId;
        this.userId = userId;
        this.tradeId = tradeId;
        this.direction = direction;
        this.offsetFlag = offsetFlag;
        this.hedgeFlag = hedgeFlag;
        this.tradeVolume = tradeVolume;
        this.tradePrice = tradePrice;
        this.tradeTime = tradeTime;
        this.tradingDay = tradingDay;
        this.userOrderLocalId = userOrderLocalId;
        this.userCustom = userCustom;
    }

    public String getInvestorId() {
        return investorId;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public String getInstrumentId() {
        return instrumentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getDirection() {
        return direction;
    }

    public String getOffsetFlag() {
        return offsetFlag;
    }

    public String getHedgeFlag() {
        return hedgeFlag;
    }

    public BigDecimal getTradeVolume() {
        return tradeVolume;
    }

    public BigDecimal getTradePrice() {
        return tradePrice;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getTradingDay() {
        return tradingDay;
    }

    public String getUserOrderLocalId() {
        return userOrderLocalId;
    }

    public String getUserCustom() {
        return userCustom;
    }
}
