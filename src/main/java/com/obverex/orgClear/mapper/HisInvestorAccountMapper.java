/*
 * Offers two parallel statements for historical investor-account rows, ByCap and BySubCap, with
 * identical parameter lists. A caller passes the same date range, investor, firm and paging values
 * to either and gets column-name maps back.
 */
package com.obverex.orgClear.mapper;

import com.dev.framework.core.bean.FrameworkPageable;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface HisInvestorAccountMapper {

    /**
     * investorID comes before brokerageFirmID here. HisTradeMapper puts instrumentID between them,
     * so check the argument order when copying a call across mappers.
     */
    List<Map<String, Object>> findHisAccountByCapQuery(@Param("beginDate") String beginDate,
                                                       @Param("endDate") String endDate,
                                                       @Param("investorID") String investorID,
                                                       @Param("brokerageFirmID") String brokerageFirmID,
                                                       FrameworkPageable pageable,
                                                       @Param("orderType") Integer orderType,
                                                       @Param("orderWay") Integer orderWay);

    /**
     * Keep this parameter list identical to findHisAccountByCapQuery, so callers can swap the two
     * methods without touching arguments.
     */
    List<Map<String, Object>> findHisAccountBySubCapQuery(@Param("beginDate") String beginDate,
                                                          @Param("endDate") String endDate,
                                                          @Param("investorID") String investorID,
                                                          @Param("brokerageFirmID") String brokerageFirmID,
                                                          FrameworkPageable pageable,
                                                          @Param("orderType") Integer orderType,
                                                          @Param("orderWay") Integer orderWay);
}
