/*
 * Runs two paged queries over current investor-account rows, split into ByCap and BySubCap
 * statements. Both take investorID, brokerageFirmID, a FrameworkPageable and the boxed orderType
 * and orderWay, and return column-name maps.
 */
package com.obverex.orgClear.mapper;

import com.dev.framework.core.bean.FrameworkPageable;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface OperInvestorAccountMapper {

     /**
      * Has no date range, unlike HisInvestorAccountMapper. Otherwise the investor and firm come in
      * the same order, so a caller can reuse the same values.
      */
     List<Map<String, Object>> findRealAccountByCapQuery(@Param("investorID") String investorID,
                                                              @Param("brokerageFirmID") String brokerageFirmID,
                                                              FrameworkPageable pageable,
                                                              @Param("orderType") Integer orderType,
                                                              @Param("orderWay") Integer orderWay
                                                              );

    /**
     * Same parameter list as findRealAccountByCapQuery.
     */
    List<Map<String, Object>> findRealAccountBySubCapQuery(@Param("investorID") String investorID,
                                                                 @Param("brokerageFirmID") String brokerageFirmID,
                                                                 FrameworkPageable pageable,
                                                                 @Param("orderType") Integer orderType,
                                                                 @Param("orderWay") Integer orderWay
    );
}
