/*
 * Runs one paged query over current advice orders, filtered by instClientID, fundProductID and
 * orderStatus, and returns column-name maps.
 */
package com.obverex.orgClear.mapper;

import com.dev.framework.core.bean.FrameworkPageable;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface OperAdviceOrderMapper {

    /**
     * Has no date range, unlike HisAdviceOrderMapper. Paging and sorting come from the
     * FrameworkPageable and the boxed orderType and orderWay, and any of these may be null.
     */
    List<Map<String, Object>> findOperAdviceOrderByQuery(@Param("instClientID") String instClientID,
                                                              @Param("fundProductID") String fundProductID,
                                                              @Param("orderStatus") String orderStatus,
                                                              FrameworkPageable pageable,
                                                              @Param("orderType") Integer orderType,
                                                              @Param("orderWay") Integer orderWay
                                                              );
}
