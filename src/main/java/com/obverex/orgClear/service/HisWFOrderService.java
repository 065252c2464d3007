/*
 * Declares reads of historical orders split by capital account and sub-account. It covers paged
 * queries, Excel exports over a trading-day range, a totals row and a map of lists.
 */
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
public interface HisWFOrderService {

    /**
     * The paged variants take the filter, page and sort settings but no date arguments, unlike the
     * exports.
     */
    FrameworkPage<HisOrder> findByCapital(HisOrder hisOrder,
                                          FrameworkPageable pageable,
                                          Integer orderType,
                                          Integer orderWay);

    FrameworkPage<HisOrder> findBySubAccount(HisOrder hisOrder,
                                             FrameworkPageable pageable,
                                             Integer orderType,
                                             Integer orderWay);

    List<HisOrder> exportExcelHWFOCap(HisOrder order, String TradingDayStart, String TradingDayEnd);
    List<HisOrder> exportExcelHWFOSubCap(HisOrder order, String TradingDayStart, String TradingDayEnd);

    HisOrder  totleHisOrder(HisOrder HisOrder);

    /**
     * Returns a map of raw Lists, so element types are not checked at compile time.
     */
    Map<String, List> getHisAdviceorde();

}
