package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;

@Gateway
public interface SyncRealTimeToTradeService {
    /**
     * Takes an array of field values with a command type, trading day and command number, and
     * returns nothing.
     */
    void syncOtherTradeMaintain(String[] values, String commandType, String tradingDay,double currCommandNo);

}
