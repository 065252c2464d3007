/*
 * Gateway contract over trades in which every filter is an untyped String-to-Object map rather
 * than an entity. Capital-account and sub-account views come both paged and as full export lists,
 * and totleTrade returns a single TmpOperTrade for the same kind of map.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.orgClear.tmp.TmpOperTrade;

import java.util.List;
import java.util.Map;

/**
 * 描述 运营工作方案 在途信息之成交查询
 */
@Gateway
public interface OperWFTradeService {

    /**
     * Paging comes in the FrameworkPageable; orderType and orderWay pick the sort and are boxed,
     * so callers can pass null.
     */
    FrameworkPage<TmpOperTrade> findByCapital(Map<String, Object> operTrade, FrameworkPageable pageable, Integer orderType, Integer orderWay);

    FrameworkPage<TmpOperTrade> findBySubAccount(Map<String, Object> operTrade, FrameworkPageable pageable, Integer orderType, Integer orderWay);

    /**
     * 导出Excel---资金账号查看成交
     * @param operTrade
     * @return
     */
    List<TmpOperTrade> exportExcelOWFTCap(Map<String, Object> operTrade);

    /**
     * 导出Excel--- 子账号查看成交
     * @param operTrade
     * @return
     */
    List<TmpOperTrade> exportExcelOWFTSubCap(Map<String, Object> operTrade);


    TmpOperTrade totleTrade(Map<String, Object> operTrade);
}
