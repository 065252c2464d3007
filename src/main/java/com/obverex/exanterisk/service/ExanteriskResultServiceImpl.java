/*
 * Turns risk parameter pairs from ExanteriskParamService into risk results by comparing configured
 * limits with applied amounts read from ExanteriskIndexService.
 * buildInstrumentRelTradeUserRiskResult does this work for both the per-user list query and the
 * single broker/user/instrument lookup. A result's status starts as CN_YES and becomes CN_NO when
 * applied capital exceeds capital, when applied profit/loss plus the profit/loss setting is
 * negative, or when applied buy or sell tickets exceed their limits. All four checks write to the
 * user-level result.
 */
package com.obverex.exanterisk.service;

import com.obverex.exanterisk.vo.InstrumentRelTradeUserRiskParam;
import com.obverex.exanterisk.vo.InstrumentRelTradeUserRiskResult;
import com.obverex.exanterisk.vo.InstrumentRiskResult;
import com.obverex.exanterisk.vo.TradeUserRiskResult;
import com.obverex.orgClear.enums.IsNotEnum;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Named("exanteriskResultService")
@Singleton
public class ExanteriskResultServiceImpl implements ExanteriskResultService {
    @Inject
    private ExanteriskParamService exanteriskParamService;

    @Inject
    private ExanteriskIndexService exanteriskIndexService;

    public List<InstrumentRelTradeUserRiskResult> queryTradeUserRiskResult(String userid) {
        List<InstrumentRelTradeUserRiskParam> riskParamList = this.exanteriskParamService.queryTradeUserRiskParam(userid);

        List<InstrumentRelTradeUserRiskResult> riskResultList = new ArrayList();

        InstrumentRelTradeUserRiskResult riskResult = null;
        // There is one result per param entry, in the order the param service sorted them; an
        // entry without a user row gives null, which is still added to the list.
        for (InstrumentRelTradeUserRiskParam riskParam : riskParamList) {
            riskResult = buildInstrumentRelTradeUserRiskResult(riskParam);

            riskResultList.add(riskResult);
        }

        return riskResultList;
    }


    public InstrumentRelTradeUserRiskResult getInstrumentRelTradeUserRiskResult(String brokerid, String userid, String instrumentID) {
        InstrumentRelTradeUserRiskParam instrumentRelTradeUserRiskParam = this.exanteriskParamService.getInstrumentRelTradeUserRiskParam(brokerid, userid, instrumentID);

        InstrumentRelTradeUserRiskResult instrumentRelTradeUserRiskResult = buildInstrumentRelTradeUserRiskResult(instrumentRelTradeUserRiskParam);

        return instrumentRelTradeUserRiskResult;
    }


    /**
     * Returns null when there is no pair or no user row, so an instrument row on its own never
     * yields a result.
     */
    private InstrumentRelTradeUserRiskResult buildInstrumentRelTradeUserRiskResult(InstrumentRelTradeUserRiskParam riskParam) {
        if (riskParam != null && riskParam.getTradeUserRiskParam() != null) {

            InstrumentRelTradeUserRiskResult riskResult = new InstrumentRelTradeUserRiskResult();
            TradeUserRiskResult tradeUserRiskResult = new TradeUserRiskResult();
            tradeUserRiskResult.setBrokerid(riskParam.getTradeUserRiskParam().getBrokerid());
            tradeUserRiskResult.setUserid(riskParam.getTradeUserRiskParam().getUserid());
            tradeUserRiskResult.setCapital(riskParam.getTradeUserRiskParam().getCapital());
            tradeUserRiskResult.setProfitLoss(riskParam.getTradeUserRiskParam().getProfitLoss());
            // Applied amounts default to zero, so the checks below still run when the index
            // service has no record for this user.
            tradeUserRiskResult.setAppliedCapital(0D);
            tradeUserRiskResult.setAppliedProfitLoss(0D);
            tradeUserRiskResult.setStatus(IsNotEnum.CN_YES.getStringValue());


            String errorMsg;
            TradeUserRiskResult tmptrr = this.exanteriskIndexService.getTradeUserRiskIndex(tradeUserRiskResult.getBrokerid(), tradeUserRiskResult.getUserid());
            if (tmptrr != null) {
                tradeUserRiskResult.setAppliedCapital(tmptrr.getAppliedCapital());
                tradeUserRiskResult.setAppliedProfitLoss(tmptrr.getAppliedProfitLoss());
            }

            // Example: a capital of 100000 with applied capital of 120000 fails this check and
            // sets a message that reports both amounts.
            if (tradeUserRiskResult.getAppliedCapital() > tradeUserRiskResult.getCapital()) {
                tradeUserRiskResult.setStatus(IsNotEnum.CN_NO.getStringValue());
                errorMsg = "已用资金【" + tradeUserRiskResult.getAppliedCapital() + "】";
                errorMsg = errorMsg + "大于可用资金【" + tradeUserRiskResult.getCapital() + "】";
                tradeUserRiskResult.setErrorMsg(errorMsg);
            }

            // The profit/loss setting works as an allowed loss. With profitLoss 5000, an applied
            // profit/loss of -6000 sums to -1000 and fails, while -4000 sums to 1000 and passes.
            if (tradeUserRiskResult.getAppliedProfitLoss() + tradeUserRiskResult.getProfitLoss() < 0) {
                tradeUserRiskResult.setStatus(IsNotEnum.CN_NO.getStringValue());
                // Each failing check overwrites errorMsg, so only the message of the last failing
                // check is kept, while status is CN_NO whichever check failed.
                errorMsg = "盈亏点【" + tradeUserRiskResult.getAppliedProfitLoss() + "】";
                errorMsg = errorMsg + "超过盈亏点设置【" + tradeUserRiskResult.getProfitLoss() + "】";
                tradeUserRiskResult.setErrorMsg(errorMsg);
            }
            riskResult.setTradeUserRiskResult(tradeUserRiskResult);

            if (riskParam.getInstrumentRiskParam() != null) {
                InstrumentRiskResult instrumentRiskResult = new InstrumentRiskResult();
                instrumentRiskResult.setBrokerid(riskParam.getInstrumentRiskParam().getBrokerid());
                instrumentRiskResult.setUserid(riskParam.getInstrumentRiskParam().getUserid());
                instrumentRiskResult.setInstrumentID(riskParam.getInstrumentRiskParam().getInstrumentID());
                instrumentRiskResult.setInstrumentName(riskParam.getInstrumentRiskParam().getInstrumentName());
                instrumentRiskResult.setBuyTicket(riskParam.getInstrumentRiskParam().getBuyTicket());
                instrumentRiskResult.setSellTicket(riskParam.getInstrumentRiskParam().getSellTicket());
                instrumentRiskResult.setAppliedBuyTicket(0);
                instrumentRiskResult.setAppliedSellTicket(0);

                // Applied buy and sell tickets also default to zero when the index has no record
                // for this instrument.
                InstrumentRiskResult tmpirr = this.exanteriskIndexService.getInstrumentRiskIndex(instrumentRiskResult.getBrokerid(), instrumentRiskResult.getUserid(),
                        instrumentRiskResult.getInstrumentID());
                if (tmpirr != null) {
                    instrumentRiskResult.setAppliedBuyTicket(tmpirr.getAppliedBuyTicket());
                    instrumentRiskResult.setAppliedSellTicket(tmpirr.getAppliedSellTicket());
                }


                // Ticket breaches mark the user-level result rather than the instrument result, so
                // one status covers both levels.
                if (instrumentRiskResult.getAppliedBuyTicket().intValue() > instrumentRiskResult.getBuyTicket().intValue()) {
                    tradeUserRiskResult.setStatus(IsNotEnum.CN_NO.getStringValue());
                    errorMsg = "已用股数(多)【" + instrumentRiskResult.getAppliedBuyTicket() + "】";
                    errorMsg = errorMsg + "大于可用股数(多)【" + instrumentRiskResult.getBuyTicket() + "】";
                    tradeUserRiskResult.setErrorMsg(errorMsg);
                }

                if (instrumentRiskResult.getAppliedSellTicket().intValue() > instrumentRiskResult.getSellTicket().intValue()) {
                    tradeUserRiskResult.setStatus(IsNotEnum.CN_NO.getStringValue());
                    errorMsg = "已用股数(空)【" + instrumentRiskResult.getAppliedSellTicket() + "】";
                    errorMsg = errorMsg + "大于可用股数(空)【" + instrumentRiskResult.getSellTicket() + "】";
                    tradeUserRiskResult.setErrorMsg(errorMsg);
                }
                riskResult.setInstrumentRiskResult(instrumentRiskResult);
            }

            return riskResult;
        }
        return null;
    }
}
