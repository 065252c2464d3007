package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.orgClear.entity.his.HisTrade;
import com.obverex.orgClear.tmp.TmpHisTrade;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 历史交易表 服务类
 * </p>
 *
 */
@Gateway
public interface HisTradeService {
    List<TmpHisTrade> findByQuery(HisTrade hisTrade,
                                String startTime,
                                String endTime);

    List<TmpHisTrade> findHisTradeBySubQuery(HisTrade hisTrade,
                                             String startTime,
                                             String endTime);

    /**
     * Takes a start and end date like the neighbouring methods. Since both trailing parameters
     * are Strings, swapped arguments compile without error.
     */
    List<TmpHisTrade> findAllCapitalByQuery(HisTrade hisTrade,
                                            String startDate,
                                            String endDate);

    List<TmpHisTrade> findAllTraderByQuery(HisTrade hisTrade,
                                           String startTime,
                                           String endTime);

    /**
     * The paged query takes TmpHisTrade, not the HisTrade the other finders use, and returns
     * untyped map rows.
     */
    FrameworkPage<Map<String, Object>> findAllHisByQueryInMapper(TmpHisTrade hisTrade,FrameworkPageable pageable, Integer orderType,Integer orderWay);

    /**
     * 交易页面导出到Excel
     * @param tmpHisTrade
     * @return
     */
    List<TmpHisTrade> exportExcelHT(TmpHisTrade tmpHisTrade);

}
