package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.orgClear.entity.his.HisOrder;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 历史委托表 服务类
 * </p>
 *
 */
@Gateway
public interface HisOrderService {

    /**
     * The range is two strings. Because both are String, a swapped start and end still compiles.
     */
    List<HisOrder> findQuery(HisOrder hisOrder,
                             String startTime,
                             String endTime);

    /**
     * Same parameter shape as findQuery, so the same swap risk applies.
     */
    List<HisOrder> findAllTraderByQuery(HisOrder hisOrder,
                                              String startTime,
                                              String endTime);

    /**
     * Takes a begin and end time like findQuery and returns untyped maps.
     */
    List<Map<String, Object>> findCapitalInfosByQuery(HisOrder hisOrder,
                                                          String beginTime,
                                                          String endTime);

    /**
     * 历史委托-模糊查询与多表联查
     *
     * @param hisOrder
     * @param pageable
     * @param orderType
     * @param orderWay
     * @return
     */

    FrameworkPage<Map<String, Object>> findAllHisOrderQueryInMapper(HisOrder hisOrder, FrameworkPageable pageable, Integer orderType, Integer orderWay);

    /**
     * 委托页面导出到Excel
     *
     * @param hisOrder
     * @return
     */
    List<HisOrder> exportExcelHO(HisOrder hisOrder);

}
