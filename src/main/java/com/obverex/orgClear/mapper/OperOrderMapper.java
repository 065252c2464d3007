/*
 * Reads current orders in two ways. Paged ByCap and BySubCap queries filter by account, status,
 * instrument and firm. Two unpaged per-user lookups are keyed by firm, investor and userID, and
 * findOperOrderByUser narrows further by a list of statuses, while findOperOrderAndFailedByUser
 * takes no status filter.
 */
package com.obverex.orgClear.mapper;

import com.dev.framework.core.bean.FrameworkPageable;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface OperOrderMapper {

     /**
      * The account filter is accountID, not investorID, and the statement reads it under that key.
      */
     List<Map<String, Object>> findOperOrderByCapQuery(@Param("accountID") String accountID,
                                                            @Param("orderStatus") String orderStatus,
                                                            @Param("instrumentID") String instrumentID,
                                                            @Param("brokerageFirmID") String brokerageFirmID,
                                                            FrameworkPageable pageable,
                                                            @Param("orderType") Integer orderType,
                                                            @Param("orderWay") Integer orderWay
    );

     /**
      * Same parameter list as findOperOrderByCapQuery.
      */
     List<Map<String, Object>> findOperOrderBySubCapQuery(@Param("accountID") String accountID,
                                                               @Param("orderStatus") String orderStatus,
                                                               @Param("instrumentID") String instrumentID,
                                                               @Param("brokerageFirmID") String brokerageFirmID,
                                                               FrameworkPageable pageable,
                                                               @Param("orderType") Integer orderType,
                                                               @Param("orderWay") Integer orderWay
     );

     /**
      * statusList is bound whole under one name, so the statement receives the list itself rather
      * than separate status parameters.
      */
     List<Map<String, Object>> findOperOrderByUser(@Param("brokerageFirmID") String brokerageFirmID,
                                                        @Param("investorID") String investorID,
                                                        @Param("userID") String userID,
                                                        @Param("statusList") List<String> statusList
     );
     /**
      * Takes the same three keys as findOperOrderByUser, without statusList. There is no paging,
      * so every row the statement returns comes back at once.
      */
     List<Map<String, Object>> findOperOrderAndFailedByUser(@Param("brokerageFirmID") String brokerageFirmID,
                                                                 @Param("investorID") String investorID,
                                                                 @Param("userID") String userID
     );
}
