/*
 * Pairs a paged search of historical option self-close records with a count over the same eight
 * String filters. It has the same shape as HisExerciseOrderMapper, with optSelfCloseFlag in place
 * of actionType and execResultType.
 */
package com.obverex.orgClear.mapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface HisOptionSelfCloseMapper {

    /**
     * Paging is pageSize plus recordNum as primitive ints. All the filters are Strings, so a
     * swapped pair such as exchID and instrumentID compiles without complaint.
     */
    List<Map<String, Object>> findByQuery(@Param("beginDate") String beginDate,
                                          @Param("endDate") String endDate,
                                          @Param("brokerageFirmID") String brokerageFirmID,
                                          @Param("investorID") String investorID,
                                          @Param("exchID") String exchID,
                                          @Param("instrumentID") String instrumentID,
                                          @Param("optSelfCloseFlag") String optSelfCloseFlag,
                                          @Param("hedgeFlag") String hedgeFlag,
                                          @Param("pageSize") int pageSize,
                                          @Param("recordNum") int recordNum);

    /**
     * Returns a boxed Long from a single-result select. No row gives null, more than one row
     * raises a MyBatis error, and unboxing a null throws.
     */
    Long countFindByQuery(@Param("beginDate") String beginDate,
                          @Param("endDate") String endDate,
                          @Param("brokerageFirmID") String brokerageFirmID,
                          @Param("investorID") String investorID,
                          @Param("exchID") String exchID,
                          @Param("instrumentID") String instrumentID,
                          @Param("optSelfCloseFlag") String optSelfCloseFlag,
                          @Param("hedgeFlag") String hedgeFlag);

}
