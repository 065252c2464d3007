/*
 * Pairs the per-instrument check result with the account-level check result so both can be
 * returned together.
 */
package com.obverex.exanterisk.vo;

import java.io.Serializable;

public class InstrumentRelTradeUserRiskResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both references start null; reading one that was never set gives null, not an empty result.
     */
    private InstrumentRiskResult instrumentRiskResult;
    private TradeUserRiskResult tradeUserRiskResult;

    public InstrumentRiskResult getInstrumentRiskResult() {
        return instrumentRiskResult;
    }

    public void setInstrumentRiskResult(
            InstrumentRiskResult instrumentRiskResult) {
        this.instrumentRiskResult = instrumentRiskResult;
    }

    public TradeUserRiskResult getTradeUserRiskResult() {
        return tradeUserRiskResult;
    }

    public void setTradeUserRiskResult(TradeUserRiskResult tradeUserRiskResult) {
        this.tradeUserRiskResult = tradeUserRiskResult;
    }

}
