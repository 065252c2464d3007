package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.orgClear.tmp.TmpOperAdviceOrder;

import java.util.List;
import java.util.Map;

/**
 * 大宗交易定价申报信息
 *
 */
@Gateway
public interface OperAdviceOrderService
{
    /**
     * 根据条件查询大宗交易定价申报信息
     *
     * @param tmpOperAdviceOrder
     * @return
     */
    FrameworkPage<Map<String, Object>> findOperAdviceOrderByQuery(TmpOperAdviceOrder tmpOperAdviceOrder, FrameworkPageable pageable,Integer orderType,Integer orderWay);

    /**
     * 导出大宗交易定价申报信息
     *
     * @param tmpOperAdviceOrder
     * @return
     */
    List<TmpOperAdviceOrder> exportExcelOperAdviceOrder(TmpOperAdviceOrder tmpOperAdviceOrder);
}
