/*
 * Serializable holder that pairs one settlement date string with three primitive double rates for
 * the begin, middle and end points. Each field is set and read through plain accessors with no
 * checks. The rates are primitives, so a rate that was never set reads as 0.0 and cannot be told
 * apart from a real zero.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

public class TmpFOFFundRiskTraderTimes implements Serializable {

    private static final long serialVersionUID = 1L;

    private String settleDate;
    private double beginTraderRate;
    private double middleTraderRate;
    private double endTraderRate;

    public String getSettleDate() {
        return settleDate;
    }
    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }
    public double getBeginTraderRate() {
        return beginTraderRate;
    }
    public void setBeginTraderRate(double beginTraderRate) {
        this.beginTraderRate = beginTraderRate;
    }
    public double getMiddleTraderRate() {
        return middleTraderRate;
    }
    public void setMiddleTraderRate(double middleTraderRate) {
        this.middleTraderRate = middleTraderRate;
    }
    public double getEndTraderRate() {
        return endTraderRate;
    }
    public void setEndTraderRate(double endTraderRate) {
        this.endTraderRate = endTraderRate;
    }
}
