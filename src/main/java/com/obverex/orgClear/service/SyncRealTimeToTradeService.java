package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;

@Gateway
public interface SyncRealTimeToTradeService {
    /**
     * Takes an array of IDs with one status, user and numeric value, and returns nothing.
     */
    void syncOtherTradeMaintain(String[] ids, String statuOr, String userOR,double valueOR);

}
