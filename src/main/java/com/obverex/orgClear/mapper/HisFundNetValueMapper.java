/*
 * Reads fund net-value rows as column maps in two forms: one bounded by a begin date and an end
 * date, one with no date range. Both share fundProductID, instClientID, a FrameworkPageable and
 * the boxed orderType and orderWay. A caller can switch from the dated query to the undated one by
 * dropping the two dates.
 */
package com.obverex.orgClear.mapper;

import com.dev.framework.core.bean.FrameworkPageable;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface HisFundNetValueMapper {

    List<Map<String, Object>> findHisFundNetByContent(@Param("beginDate") String beginDate,
                                                           @Param("endDate") String endDate,
                                                           @Param("fundProductID") String fundProductID,
                                                           @Param("instClientID") String instClientID,
                                                           FrameworkPageable pageable,
                                                           @Param("orderType") Integer orderType,
                                                           @Param("orderWay") Integer orderWay);

    /**
     * Same filters and paging as findHisFundNetByContent, minus the dates. The statement receives
     * no beginDate or endDate parameter at all.
     */
    List<Map<String, Object>> findFundNetByContent(
                                                        @Param("fundProductID") String fundProductID,
                                                        @Param("instClientID") String instClientID,
                                                        FrameworkPageable pageable,
                                                        @Param("orderType") Integer orderType,
                                                        @Param("orderWay") Integer orderWay);


}
