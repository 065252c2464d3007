/*
 * Declares reads of historical trades split by capital account and sub-account. Paged queries are
 * filtered by a ParameterTrade, Excel exports by a HisTrade and a trading-day range, and a totals
 * row is also provided.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.orgClear.entity.his.HisTrade;
import com.obverex.orgClear.tmp.ParameterTrade;
import com.obverex.orgClear.tmp.TmpHisTrade;

import java.util.List;

/**
 * <p>
 * 历史交易表 服务类
 * </p>
 *
 */
@Gateway
public interface HisWFTradeService {

    /**
     * The paged queries and totalHisTrade take a ParameterTrade, while the exports take a HisTrade
     * with separate start and end days. Both paths return TmpHisTrade rows.
     */
    FrameworkPage<TmpHisTrade> findByCapital(ParameterTrade parameterTrade,
                                                               FrameworkPageable pageable,
                                                               Integer orderType,
                                                               Integer orderWay);

    FrameworkPage<TmpHisTrade> findBySubAccount(ParameterTrade parameterTrade,
                                                FrameworkPageable pageable,
                                                Integer orderType,
                                                Integer orderWay);

    List<TmpHisTrade> exportExcelHWFTCap(HisTrade trade, String TradingDayStart, String TradingDayEnd);
    List<TmpHisTrade> exportExcelHWFTSubCap(HisTrade trade, String TradingDayStart, String TradingDayEnd);

    /**
     * Returns one TmpHisTrade of totals, using the same filter type as the paged queries.
     */
    TmpHisTrade totalHisTrade(ParameterTrade parameterTrade);
}
