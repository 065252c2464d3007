/*
 * Gives two historical-trade queries, ByCap and BySubCap, that share one parameter list: a date
 * range, investor, instrument and firm, plus FrameworkPageable paging and boxed sort selectors.
 */
package com.obverex.orgClear.mapper;

import com.dev.framework.core.bean.FrameworkPageable;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface HisTradeMapper {

    /**
     * Unlike HisOrderMapper, the account filter here is investorID and there is no order-status
     * filter.
     */
    List<Map<String, Object>> findHisTradeByCapQuery(@Param("beginDate") String beginDate,
            @Param("endDate") String endDate,
            @Param("investorID") String investorID,
            @Param("instrumentID") String instrumentID,
            @Param("brokerageFirmID") String brokerageFirmID,
            FrameworkPageable pageable,
            @Param("orderType") Integer orderType,
            @Param("orderWay") Integer orderWay);

    List<Map<String, Object>> findHisTradeBySubCapQuery(@Param("beginDate") String beginDate,
            @Param("endDate") String endDate,
            @Param("investorID") String investorID,
            @Param("instrumentID") String instrumentID,
            @Param("brokerageFirmID") String brokerageFirmID,
            FrameworkPageable pageable,
            @Param("orderType") Integer orderType,
            @Param("orderWay") Integer orderWay);
}
