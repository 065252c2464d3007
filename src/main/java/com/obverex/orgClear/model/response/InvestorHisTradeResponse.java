/*
 * Holds one trade row of thirteen values fixed at construction: there are no setters and no
 * no-argument constructor, so the constructor is the only way to fill it and the class offers no
 * way to change a value afterwards.
 */
package com.obverex.orgClear.model.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One history trade as returned to the JNI front; the constructor takes the columns of
 * HisTradeRepository.findHistyByTrade in select order.
 */
public class InvestorHisTradeResponse implements Serializable {
    /**
     * Fixed so serialized instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String accountID;
    private String investorID;
    private String exchID;
    private String instrumentID;
    private String tradeID;
    private String offsetFlag;
    private String userOrderLocalID;
    private String orderSysID;
    /**
     * Price, volume and amount are exact decimals; no check here ties the amount to price times
     * volume, and volume is not restricted to whole numbers.
     */
    private BigDecimal tradePrice;
    private BigDecimal tradeVolume;
    private BigDecimal tradeAmnt;
    private String tradeTime;
    private String direction;

    /**
     * Eight String parameters come first, then three BigDecimal, then two String. Swapping two
     * neighbouring strings, such as tradeID and offsetFlag, still compiles and silently stores
     * each value in the other's field, so callers must keep this exact order.
     */
    public InvestorHisTradeResponse(String accountID, String investorID, String exchID, String instrumentID, String tradeID, String offsetFlag, String userOrderLocalID, String orderSysID, BigDecimal tradePrice, BigDecimal tradeVolume, BigDecimal tradeAmnt, String tradeTime, String direction) {
        this.accountID = accountID;
        this.investorID = investorID;
        this.exchID = exchID;
        this.instrumentID = instrumentID;
        this.tradeID = tradeID;
        this.offsetFlag = offsetFlag;
        this.userOrderLocalID = userOrderLocalID;
        this.orderSysID = orderSysID;
        this.tradePrice = tradePrice;
        this.tradeVolume = tradeVolume;
        this.tradeAmnt = tradeAmnt;
        this.tradeTime = tradeTime;
        this.direction = direction;
    }

    public String getAccountID() {
        return accountID;
    }

    public String getInvestorID() {
        return investorID;
    }

    public String getExchID() {
        return exchID;
    }

    public String getInstrumentID() {
        return instrumentID;
    }

    public String getTradeID() {
        return tradeID;
    }

    public String getOffsetFlag() {
        return offsetFlag;
    }

    public String getUserOrderLocalID() {
        return userOrderLocalID;
    }

    public String getOrderSysID() {
        return orderSysID;
    }

    public BigDecimal getTradePrice() {
        return tradePrice;
    }

    public BigDecimal getTradeVolume() {
        return tradeVolume;
    }

    public BigDecimal getTradeAmnt() {
        return tradeAmnt;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getDirection() {
        return direction;
    }
}
