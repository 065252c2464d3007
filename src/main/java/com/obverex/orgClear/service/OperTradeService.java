package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.DisabledLog;
import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.orgClear.entity.sync.OperTrade;
import com.obverex.orgClear.tmp.TmpOperTrade;

import java.util.List;
import java.util.Map;

/**
 * 描述 成交查询
 */
@Gateway
public interface OperTradeService {


    /**
     * 根据条件查询
     * @param operTrade
     * @return
     */
    List<TmpOperTrade> findByQuery(OperTrade operTrade);

    /**
     * 根据条件查询成交汇总
     * @param operTrade
     * @return
     */
    List<TmpOperTrade> findOperTradeBySubQuery(OperTrade operTrade);

    /**
     *  说明: 根据条件查询所有账号信息
     * @param operTrade
     * @return
     */
    List<TmpOperTrade> findAllCapitalByQuery(OperTrade operTrade);

    /**
     * 说明: 成交查询
     * @param operTrade
     */
    List<TmpOperTrade> findAllTraderByQuery(OperTrade operTrade);


    /**
     * 说明: 根据账号或组等多种条件查询成交
     * @param investorId
     */
    @DisabledLog
    List<TmpOperTrade> findAllCapitalByQueryByAccountIdOrGroupId(String investorId, String groupId, String accflag, String instClientID);


    /**
     * 查看详情
     * @param operTrade
     * @return
     */
    FrameworkPage<TmpOperTrade> findAllByQueryInMapper(TmpOperTrade operTrade, FrameworkPageable pageable, Integer orderType, Integer orderWay);

    /**
     * 导出Excel 委托查询与操作
     * @param operTrade
     * @return
     */
    List<TmpOperTrade> exportExcelOT(TmpOperTrade operTrade);

    /**
     * Takes no filter argument and returns TmpOperTrade rows, like the other queries here.
     */
    List<TmpOperTrade> findAllTraderDetail();

    /**
     * Filters come in as a string map and rows go out as string maps, so key names are an
     * unchecked contract between caller and implementation.
     */
    List<Map<String, String>> fidTradeDetail4RiskCS(Map<String, String> params);
}
