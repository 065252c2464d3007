package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.orgClear.tmp.TmpHisAdviceOrder;

import java.util.List;

/**
 * <p>
 * 历史委托详情服务接口
 * </p>
 */

@Gateway
public interface HisAdviceOrderService {

    /**
     * 模糊查询所有的历史委托详情信息
     *
     * @param hisAdviceorder 对象传值
     * @param pageable
     * @param orderType
     * @param orderWay
     * @return
     */
    FrameworkPage<TmpHisAdviceOrder> findHisAdviceOrderInMapper(TmpHisAdviceOrder hisAdviceorder, FrameworkPageable pageable, Integer orderType, Integer orderWay);

    /**
     * Export takes the same filter object as the paged query but no paging arguments. The result
     * is a plain list.
     */
    List<TmpHisAdviceOrder> exportExcel(TmpHisAdviceOrder hisAdviceorder);

    /**
     * 委托页面总计
     *
     * @param hisAdviceorder
     * @return
     */
    TmpHisAdviceOrder totalHisAdviceOrder(TmpHisAdviceOrder hisAdviceorder);

}
