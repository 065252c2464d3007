/*
 * Gateway contract for querying orders. Filters arrive as an OperOrder example, as separate
 * account and group strings, or as a string map. Results come back as OperOrder entities,
 * TmpOperOrder rows, untyped maps, or a page of maps sorted by orderType and orderWay.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.DisabledLog;
import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.orgClear.entity.sync.OperOrder;
import com.obverex.orgClear.tmp.TmpOperOrder;

import java.util.List;
import java.util.Map;

/**
 * 报单查询
 */
@Gateway
public interface OperOrderService {

    /**
     * 根据条件查询
     * @param operOrder
     * @return
     */
    List<OperOrder> findByQueryAccount(OperOrder operOrder);

    List<OperOrder> findByQuerySysID(OperOrder operOrder);

    /**
     * 说明: 报单查询
     */
    List<OperOrder> findAllTraderByQuery(OperOrder operOrder);

    /**
     * 返回全部对象
     * @return
     */
    List<OperOrder> findAll();


    @DisabledLog
    List<TmpOperOrder> findAllByAccountIdOrGroupId(String investorId, String groupId, String accflag, String instClientID);

    /**
     * 资金账号查看入口查询
     * @param operOrder
     * @return
     */
    List<Map<String,Object>> findCapitalInfosByQuery(OperOrder operOrder);
    /**
     * 查看详情
     * @param operOrder
     * @return
     */
    FrameworkPage<Map<String, Object>> findAllOperOrderQueryInMapper(OperOrder operOrder, FrameworkPageable pageable, Integer orderType, Integer orderWay);

    /**
     * 导出Excel
     * @param operOrder
     * @return
     */
    List<TmpOperOrder> exportExcelOO(OperOrder operOrder);

    List<TmpOperOrder> findALLOrders4CS();

    /**
     * Filters come as a string map, and each result row is a string-to-string map.
     */
    List<Map<String, String>> findOrders4CS(Map<String, String> params);
}
