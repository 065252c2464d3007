/*
 * Lists current failed order-insert records page by page, through ByCap and BySubCap statements
 * that share one parameter list and return column-name maps.
 */
package com.obverex.orgClear.mapper;

import com.dev.framework.core.bean.FrameworkPageable;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface OperOrderInsertFailedMapper {

   List<Map<String, Object>> findOrderFailedByCapQuery(@Param("investorID") String investorID,
                                                            @Param("instrumentID") String instrumentID,
                                                            @Param("brokerageFirmID") String brokerageFirmID,
                                                            FrameworkPageable pageable,
                                                            @Param("orderType") Integer orderType,
                                                            @Param("orderWay") Integer orderWay
   );

    /**
     * Keep in step with findOrderFailedByCapQuery, so callers can switch statements without
     * reordering arguments.
     */
    List<Map<String, Object>> findOrderFailedBySubCapQuery(@Param("investorID") String investorID,
                                                                @Param("instrumentID") String instrumentID,
                                                                @Param("brokerageFirmID") String brokerageFirmID,
                                                                FrameworkPageable pageable,
                                                                @Param("orderType") Integer orderType,
                                                                @Param("orderWay") Integer orderWay
    );
}
