/*
 * Pairs a settlement date string with a LinkedHashMap of keyed BigDecimal ratios, so iteration
 * returns keys in insertion order. The setter keeps the passed map instance itself.
 */
package com.obverex.orgClear.tmp;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

public class TmpFOFFundWeightProfitRatio {

    private String settleDate;

    private LinkedHashMap<String,BigDecimal> weightProfitRatio;


    public String getSettleDate() {
        return settleDate;
    }
    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }
    public LinkedHashMap<String,BigDecimal> getWeightProfitRatio() {
        return weightProfitRatio;
    }
    public void setWeightProfitRatio(LinkedHashMap<String,BigDecimal> weightProfitRatio) {
        this.weightProfitRatio = weightProfitRatio;
    }
}
