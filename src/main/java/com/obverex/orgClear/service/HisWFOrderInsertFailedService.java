/*
 * Declares reads of failed historical order inserts, split by capital account and by sub-account.
 * Each side has a query and an Excel export over a trading-day range.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.his.HisOrderInsertFailed;

import java.util.List;

/**
 * <p>
 * 历史委托错误表 服务类
 * </p>
 *
 */
@Gateway
public interface HisWFOrderInsertFailedService {

    /**
     * The capital and sub-account variants share one signature, and start and end are both
     * Strings. Calling the wrong method or swapping the range still compiles.
     */
    List<HisOrderInsertFailed> findByCapital(HisOrderInsertFailed hisOrderInsertFailed,
                                                      String startTime,
                                                      String endTime);

    List<HisOrderInsertFailed> findBySubAccount(HisOrderInsertFailed hisOrderInsertFailed,
                                            String startTime,
                                            String endTime);

    List<HisOrderInsertFailed> exportExcelFWFOIFCap(HisOrderInsertFailed hisOrderInsertFailed, String TradingDayStart, String TradingDayEnd);

    List<HisOrderInsertFailed> exportExcelFWFOIFSubCap(HisOrderInsertFailed hisOrderInsertFailed, String TradingDayStart, String TradingDayEnd);

}
