/*
 * Reads current trade data through two paged queries over investor, instrument and firm, a single
 * margin lookup, and an unpaged per-user trade list. The paged pair and findTradeByUser return
 * column-name maps, while getMargin returns one String value.
 */
package com.obverex.orgClear.mapper;

import com.dev.framework.core.bean.FrameworkPageable;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface OperTradeMapper {

    /**
     * Shares its parameter list with findTradeInfosByQuery; the two differ only in which statement
     * runs.
     */
    List<Map<String, Object>> findCapitalInfosByQuery(@Param("investorID") String investorID,
                                                      @Param("instrumentID") String instrumentID,
                                                      @Param("brokerageFirmID") String brokerageFirmID,
                                                      FrameworkPageable pageable,
                                                      @Param("orderType") Integer orderType,
                                                      @Param("orderWay") Integer orderWay
                                                    );

    List<Map<String, Object>> findTradeInfosByQuery(@Param("investorID") String investorID,
                                                           @Param("instrumentID") String instrumentID,
                                                           @Param("brokerageFirmID") String brokerageFirmID,
                                                           FrameworkPageable pageable,
                                                           @Param("orderType") Integer orderType,
                                                           @Param("orderWay") Integer orderWay
    );

    /**
     * A single-result select: no row yields null and more than one row raises a MyBatis error.
     * Callers must handle a null margin before using it.
     */
    String getMargin(@Param("brokerageFirmID") String brokerageFirmID,
                             @Param("investorID") String investorID,
                             @Param("direction") String direction
    );

    /**
     * Keyed by firm, investor and userID only, with no paging or instrument filter.
     */
    List<Map<String, Object>> findTradeByUser(@Param("brokerageFirmID") String brokerageFirmID,
                                                      @Param("investorID") String investorID,
                                                      @Param("userID") String userID
    );

}
