/*
 * Declares read-only queries over sub-account asset data: unfiltered and filtered lookups,
 * dropdown sources keyed by brokerID, per-sub-account lookups, summed totals and a daily export
 * list. Filters come either as positional Strings or as a Map<String, Object> of named parameters,
 * and no method here writes data.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.SubAccountGroup;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.dailysettle.SubAccountCapital;
import com.obverex.orgClear.tmp.TmpSubAccountCapital;

import java.util.List;
import java.util.Map;

/**
 * 子账户资产数据信息
 */

@Gateway
public interface SubAccountCapitalService {


    List<SubAccountCapital> findAll();

    /**
     * This findByQuery overload takes four Strings in the order settleDate, traderID, accountID,
     * currency and returns Tmp views. The Map overload returns entities instead.
     */
    List<TmpSubAccountCapital> findByQuery(String settleDate, String traderID, String accountID,
                                                      String currency);

    List<SubAccountGroup> findBuisnessGroup(String brokerID);

    List<TradeUser> findTradeUser(String brokerID);

    List<SubAccountCapital> findBySubAccountIDQuery(String subAccountID);

    List<SubAccountCapital> findByQuery(Map<String, Object> map);

    /**
     * 查询所有根据查询条件
     * @param settleDate
     * @param endDate
     * @param traderID
     * @param subAccountID
     * @param currency
     * @param instClientID
     * @param type
     * @return
     */
    List<TmpSubAccountCapital> findBySubAccountQuery(String settleDate, String endDate, String traderID,
                                                     String subAccountID,String currency,String instClientID,String type);

    /**
     * Takes the same seven Strings, in the same order, as findBySubAccountQuery and
     * findBySubAccountQueryExport, so swapped arguments still compile.
     */
    List<TmpSubAccountCapital> findBySubAccountQuerySingle(String settleDate, String endDate, String traderID,
                                                     String subAccountID,String currency,String instClientID,String type);

    List<TmpSubAccountCapital> findBySubAccountQueryExport(String settleDate, String endDate, String traderID,
            String subAccountID, String currency, String instClientID, String type);

    /**
     * 根据搜索条件搜索统计总和
     */
    List<Map<String,Object>> getSumSubAccountCapital(Map<String, Object> params);

    /**
     * 日终报告动态入库-导出子账户资产汇总
     */
    List<Object> getDailyExportList(Map<String,Object> params);
}
