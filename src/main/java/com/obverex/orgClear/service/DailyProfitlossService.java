/*
 * Queries Trade rows three ways, by sub, by strategy ID and by strategy batch, and gives each
 * query a matching export method; every method takes a Trade as the filter.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.dailysettle.Trade;

import java.util.List;

/**
 * 每日报盈
 *
 */
@Gateway
public interface DailyProfitlossService {

    public List<Trade> findBySub(Trade tradeReq);

    public List<Trade> findByStrategyID(Trade tradeReq);
    public List<Trade> findByStrategyBatch(Trade tradeReq);

    /**
     * The export methods return the same List<Trade> as the find methods, not a file.
     */
    public List<Trade> exportExcelBySub(Trade tradeReq);

    public List<Trade> exportExcelByStrategyID(Trade tradeReq);

    public List<Trade> exportExcelByStrategyBatch(Trade tradeReq);

}
