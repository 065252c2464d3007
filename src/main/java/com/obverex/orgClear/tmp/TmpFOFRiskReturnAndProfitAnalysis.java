/*
 * Holds one row of return and daily profit-and-loss figures for an item over an interval, as a
 * mutable bean read and written through plain getters and setters. The no-argument constructor
 * leaves every field null, while the eight-argument constructor fills every field except interval
 * and converts its Double and Long arguments to BigDecimal.
 */
package com.obverex.orgClear.tmp;

import java.math.BigDecimal;

public class TmpFOFRiskReturnAndProfitAnalysis {
    /**
     * Never set by the eight-argument constructor, so it stays null until setInterval is called.
     */
    private String interval;  // 时间区间
    private String item; // 某个品种
    private BigDecimal maxReturn;
    private BigDecimal avgDailyProfit;
    private BigDecimal maxDailyProfit;
    private BigDecimal maxDailyLoss;
    private BigDecimal avgDailyProfitInProfitDay;
    private BigDecimal avgDailyLossInLossDay;
    private BigDecimal profitDayRatio; // 盈利天占比

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public BigDecimal getMaxReturn() {
        return maxReturn;
    }

    public void setMaxReturn(BigDecimal maxReturn) {
        this.maxReturn = maxReturn;
    }

    public BigDecimal getAvgDailyProfit() {
        return avgDailyProfit;
    }

    public void setAvgDailyProfit(BigDecimal avgDailyProfit) {
        this.avgDailyProfit = avgDailyProfit;
    }

    public BigDecimal getMaxDailyProfit() {
        return maxDailyProfit;
    }

    public void setMaxDailyProfit(BigDecimal maxDailyProfit) {
        this.maxDailyProfit = maxDailyProfit;
    }

    public BigDecimal getMaxDailyLoss() {
        return maxDailyLoss;
    }

    public void setMaxDailyLoss(BigDecimal maxDailyLoss) {
        this.maxDailyLoss = maxDailyLoss;
    }

    public BigDecimal getAvgDailyProfitInProfitDay() {
        return avgDailyProfitInProfitDay;
    }

    public void setAvgDailyProfitInProfitDay(BigDecimal avgDailyProfitInProfitDay) {
        this.avgDailyProfitInProfitDay = avgDailyProfitInProfitDay;
    }

    public BigDecimal getAvgDailyLossInLossDay() {
        return avgDailyLossInLossDay;
    }

    public void setAvgDailyLossInLossDay(BigDecimal avgDailyLossInLossDay) {
        this.avgDailyLossInLossDay = avgDailyLossInLossDay;
    }

    public BigDecimal getProfitDayRatio() {
        return profitDayRatio;
    }

    public void setProfitDayRatio(BigDecimal profitDayRatio) {
        this.profitDayRatio = profitDayRatio;
    }

    /**
     * Leaves all fields null so callers can fill them one by one through the setters.
     */
    public TmpFOFRiskReturnAndProfitAnalysis() {
    }

    /**
     * Passing null for any Double or Long argument throws NullPointerException on unboxing,
     * because each one goes straight into a BigDecimal constructor; the BigDecimal arguments are
     * stored as given, null included.
     */
    public TmpFOFRiskReturnAndProfitAnalysis(String item,
                                             BigDecimal maxReturn,
                                             Double avgDailyProfit,
                                             BigDecimal maxDailyProfit,
                                             BigDecimal maxDailyLoss,
                                             Double avgDailyProfitInProfitDay,
                                             Double avgDailyLossInLossDay,
                                             Long profitDayRatio) {
        this.item = item;
        this.maxReturn = maxReturn;
        // new BigDecimal(double) keeps the double's exact binary value, so an average of 0.1 is
        // stored as 0.1000000000000000055511151231257827… rather than 0.1.
        this.avgDailyProfit = new BigDecimal(avgDailyProfit);
        this.maxDailyProfit = maxDailyProfit;
        this.maxDailyLoss = maxDailyLoss;
        this.avgDailyProfitInProfitDay = new BigDecimal(avgDailyProfitInProfitDay);
        this.avgDailyLossInLossDay = new BigDecimal(avgDailyLossInLossDay);
        // A Long becomes a whole-number BigDecimal with scale 0; for example, 42 gives 42.
        this.profitDayRatio = new BigDecimal(profitDayRatio);
    }
}
