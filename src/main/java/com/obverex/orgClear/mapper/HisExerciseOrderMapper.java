/*
 * Pairs a paged search of historical exercise orders with a count over the same nine String
 * filters, so a caller can fetch one page and the total for a pager from one set of values. Paging
 * here uses two plain ints rather than a FrameworkPageable. Rows come back as column-name maps.
 */
package com.obverex.orgClear.mapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface HisExerciseOrderMapper {


    /**
     * pageSize and recordNum are primitive ints, so they are always bound, while any of the String
     * filters may be null. The second int is named recordNum, not pageNumber as in the WF mappers.
     */
    List<Map<String, Object>> findByQuery(
            @Param("beginDate") String beginDate,
            @Param("endDate") String endDate,
            @Param("brokerageFirmID") String brokerageFirmID,
            @Param("investorID") String investorID,
            @Param("exchID") String exchID,
            @Param("instrumentID") String instrumentID,
            @Param("actionType") String actionType,
            @Param("hedgeFlag") String hedgeFlag,
            @Param("execResultType") String execResultType,
            @Param("pageSize") int pageSize,
            @Param("recordNum") int recordNum);

    /**
     * Takes exactly the filters of findByQuery without the two ints. If the two calls get
     * different filter values, the total may not describe the pages shown.
     */
    Long countFindByQuery(@Param("beginDate") String beginDate,
                          @Param("endDate") String endDate,
                          @Param("brokerageFirmID") String brokerageFirmID,
                          @Param("investorID") String investorID,
                          @Param("exchID") String exchID,
                          @Param("instrumentID") String instrumentID,
                          @Param("actionType") String actionType,
                          @Param("hedgeFlag") String hedgeFlag,
                          @Param("execResultType") String execResultType);

}
