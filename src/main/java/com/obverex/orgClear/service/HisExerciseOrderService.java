/*
 * Declares a paged query and an Excel export over historical exercise orders. Both are filtered by
 * a HisExecOrder plus a start and end trading day.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.orgClear.entity.his.HisExecOrder;

import java.util.List;
import java.util.Map;

@Gateway
public interface HisExerciseOrderService {

    /**
     * Returns each row as an untyped map, whereas the export returns HisExecOrder entities for the
     * same filter and range.
     */
    FrameworkPage<Map<String, Object>> findByQuery(HisExecOrder hisExecOrder,
                                                   String startTime,
                                                   String endTime,
                                                   FrameworkPageable pageable,
                                                   Integer orderType,
                                                   Integer orderWay);

    List<HisExecOrder> exportExcelHisExerciseOrder(HisExecOrder hisExecOrder, String TradingDayStart, String TradingDayEnd);

}
