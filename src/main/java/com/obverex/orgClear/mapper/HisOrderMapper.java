/*
 * Exposes two historical-order queries with identical parameters, split into ByCap and BySubCap
 * statements. Both take a date range, an account, an order status, an instrument and a firm
 * filter, plus a FrameworkPageable and two boxed sort selectors. Both return rows as column-name
 * maps, so callers read values by the column labels the statements produce.
 */
package com.obverex.orgClear.mapper;

import com.dev.framework.core.bean.FrameworkPageable;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface HisOrderMapper {

    /**
     * The account filter here is accountID, not the investorID used by most other historical
     * mappers, and the statement reads it under that key. orderType and orderWay are Integer, so a
     * null reaches the statement as null rather than zero.
     */
    List<Map<String, Object>> findHisOrderByCapQuery(@Param("beginDate") String beginDate,
                                                                @Param("endDate") String endDate,
                                                                @Param("accountID") String accountID,
                                                                @Param("orderStatus") String orderStatus,
                                                                @Param("instrumentID") String instrumentID,
                                                                @Param("brokerageFirmID") String brokerageFirmID,
                                                                FrameworkPageable pageable,
                                                                @Param("orderType") Integer orderType,
                                                                @Param("orderWay") Integer orderWay);
    /**
     * Keep this in step with findHisOrderByCapQuery, since callers pass the same arguments in the
     * same order to either method.
     */
    List<Map<String, Object>> findHisOrderBySubCapQuery(@Param("beginDate") String beginDate,
                                                                 @Param("endDate") String endDate,
                                                                 @Param("accountID") String accountID,
                                                                 @Param("orderStatus") String orderStatus,
                                                                 @Param("instrumentID") String instrumentID,
                                                                 @Param("brokerageFirmID") String brokerageFirmID,
                                                                 FrameworkPageable pageable,
                                                                 @Param("orderType") Integer orderType,
                                                                 @Param("orderWay") Integer orderWay);

}
