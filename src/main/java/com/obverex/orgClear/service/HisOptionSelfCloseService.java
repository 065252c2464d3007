/*
 * Declares a paged query and an Excel export over historical option self-close records. Each is
 * filtered by a HisOptionSelfClose and a trading-day range.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.orgClear.entity.his.HisOptionSelfClose;

import java.util.List;
import java.util.Map;

@Gateway
public interface HisOptionSelfCloseService {

    /**
     * orderType and orderWay are boxed Integers, so callers may pass null; the implementation
     * decides what null means.
     */
    FrameworkPage<Map<String, Object>> findByQuery(HisOptionSelfClose hisOptionSelfClose,
                                                   String startTime,
                                                   String endTime,
                                                   FrameworkPageable pageable,
                                                   Integer orderType,
                                                   Integer orderWay);

    List<HisOptionSelfClose> exportExcelHisOptionSelfClose(HisOptionSelfClose hisOptionSelfClose, String TradingDayStart, String TradingDayEnd);

}
