/*
 * Declares a batch update that takes and returns a list of Trade, a query taking a Trade, and a
 * no-argument Boolean isSettled.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.dailysettle.Trade;

import java.util.List;

@Gateway
public interface AfterHourTradeService {

    List<Trade> update(List<Trade> trade);

    List<Trade> findByQuery(Trade query);

    Boolean isSettled();

}
