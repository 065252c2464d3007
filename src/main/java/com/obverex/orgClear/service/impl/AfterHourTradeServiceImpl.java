/*
 * Maintains after-hours trades for the current trading day, which getSysDate takes from the first
 * sync-system status record. update saves and logs each trade. When that day's settle status is
 * "3", it also copies each trade's strategy batch and strategy ID onto the matching trade
 * profit-loss record, so settled results follow the edit. findByQuery and isSettled read the same
 * trading day, and isSettled applies the same "3" test that update uses.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.dailysettle.SettleStatus;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.dailysettle.TradeProfitloss;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.SettleStatusRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.TradeProfitlossRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.service.AfterHourTradeService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 盘后成交单维护
 *
 */
@Named("afterHourTradeService")
public class AfterHourTradeServiceImpl implements AfterHourTradeService {

    @Inject
    TradeRepository tradeRepository;

    @Inject
    OperLogService	operLogService;

    @Inject
    SettleStatusRepository settleStatusRepository;

    @Inject
    TradeProfitlossRepository tradeProfitlossRepository;

    @Inject
    private SyncSystemStatusRepository syncSystemStatusRepository;

    /**
     *
     * 盘后成交单维护
     */
    @Override
    public List<Trade> update(List<Trade> trades) {

        // Every trade is saved and logged before the settlement check, so the trades are stored
        // even when no status exists for the day.
        for (Trade trade : trades) {
            tradeRepository.save(trade);
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "AfterHourTradeService.update","盘后成交单维护",operLogService.getOperContent(trade),"成交单【"+trade.getTradeId()+"】更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
        }
        String settleDate = getSysDate();
        // If there is no status row for the trading day, the profit-loss records are left as they
        // are.
        SettleStatus tem = settleStatusRepository.findCurrStatus(settleDate);
        if(null == tem){
            return trades;
        }
        String status = tem.getSettleStatus();
        if(status.equals("3")){
            for(int i=0;i<trades.size();i++){
                //如果是已结算的情况下，更新成交单的同时也要更新持仓盈亏的策略
                TradeProfitloss tradeProfitloss = tradeProfitlossRepository.findByQuery(trades.get(i).getTradeDate(),trades.get(i).getInstClientID(),trades.get(i).getSubAccountId(),trades.get(i).getTradeId());
                // The profit-loss row is matched on trade date, client, sub-account and trade ID.
                // A trade with no match is skipped, and only the two strategy fields are copied.
                if(tradeProfitloss != null){
                    tradeProfitloss.setStrategyBatch(trades.get(i).getStrategyBatch());
                    tradeProfitloss.setStrategyID(trades.get(i).getStrategyID());
                    tradeProfitlossRepository.save(tradeProfitloss);
                }
            }
        }
        return trades;
    }

    /**
     * 查询盘后成交单
     */
    @Override
    public List<Trade> findByQuery(Trade trade) {
        String settleDate = getSysDate();
        // The trading day is always applied as a filter, and the other five criteria from the
        // example trade each pass through PsUtil.convertToNull.
        return tradeRepository.findAfterHourTrade(settleDate,PsUtil.convertToNull(trade.getInstClientID()),PsUtil.convertToNull(trade.getSubAccountId()),PsUtil.convertToNull(trade.getInstrumentId()),
                PsUtil.convertToNull(trade.getStrategyID()),PsUtil.convertToNull(trade.getStrategyBatch()));
    }

    /**
     * 查询结算状态
     */
    @Override
    public Boolean isSettled() {
        String settleDate = getSysDate();
        SettleStatus tem = settleStatusRepository.findCurrStatus(settleDate);
        if(null == tem){
            return false;
        }
        String status = tem.getSettleStatus();
        if(status.equals("3")){
            return true;
        }else{
            return false;
        }
    }

    private String getSysDate() {
        // Only the first record the repository yields is read. With no records the trading day is
        // null, and that null reaches findCurrStatus and findAfterHourTrade as is.
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();
        if (iterator.hasNext()) {
            SyncSystemStatus syncSystemStatus = iterator.next();
            return syncSystemStatus.getTradingDay();
        }
        return null;
    }
}
