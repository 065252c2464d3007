/*
 * Carries a user's account-level limits together with one instrument's lot limits as a single
 * serializable value, for code that checks both at once.
 */
package com.obverex.exanterisk.vo;

import com.obverex.exanterisk.entity.InstrumentRiskParam;
import com.obverex.exanterisk.entity.TradeUserRiskParam;

import java.io.Serializable;

public class InstrumentRelTradeUserRiskParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Either reference may be null, and nothing here checks that both share the same broker and
     * user codes.
     */
    private TradeUserRiskParam tradeUserRiskParam;
    private InstrumentRiskParam instrumentRiskParam;

    public TradeUserRiskParam getTradeUserRiskParam() {
        return tradeUserRiskParam;
    }

    public void setTradeUserRiskParam(TradeUserRiskParam tradeUserRiskParam) {
        this.tradeUserRiskParam = tradeUserRiskParam;
    }

    public InstrumentRiskParam getInstrumentRiskParam() {
        return instrumentRiskParam;
    }

    public void setInstrumentRiskParam(InstrumentRiskParam instrumentRiskParam) {
        this.instrumentRiskParam = instrumentRiskParam;
    }
}
