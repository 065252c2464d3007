/*
 * Reads current client positions through two paged pairs and one per-user lookup. The ClientPos
 * and ComClientPos pairs each split into ByCap and BySubCap statements. All four share one
 * parameter list: investor, instrument, product type, firm, a FrameworkPageable and boxed sort
 * selectors. findPosByUserQuery has no paging or instrument filter and narrows by firm, investor
 * and userID instead.
 */
package com.obverex.orgClear.mapper;

import com.dev.framework.core.bean.FrameworkPageable;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface OperClientPositionMapper {

     /**
      * productType comes before brokerageFirmID here but after it in HisPositionMapper's ComClient
      * queries. Both are Strings, so a call copied across compiles with the two swapped, and there
      * is also no date range here.
      */
     List<Map<String, Object>> findClientPosByCapQuery(@Param("investorID") String investorID,
                                                            @Param("instrumentID") String instrumentID,
                                                            @Param("productType") String productType,
                                                            @Param("brokerageFirmID") String brokerageFirmID,
                                                            FrameworkPageable pageable,
                                                            @Param("orderType") Integer orderType,
                                                            @Param("orderWay") Integer orderWay
    );

     /**
      * Identical parameter list to findClientPosByCapQuery, so callers switch statements by name
      * alone.
      */
     List<Map<String, Object>> findClientPosBySubCapQuery(@Param("investorID") String investorID,
                                                               @Param("instrumentID") String instrumentID,
                                                               @Param("productType") String productType,
                                                               @Param("brokerageFirmID") String brokerageFirmID,
                                                               FrameworkPageable pageable,
                                                               @Param("orderType") Integer orderType,
                                                               @Param("orderWay") Integer orderWay
    );
    /**
     * Takes the same parameters as the ClientPos pair; only the statement that runs differs.
     */
    List<Map<String, Object>> findComClientPosByCapQuery(@Param("investorID") String investorID,
                                                                @Param("instrumentID") String instrumentID,
                                                                @Param("productType") String productType,
                                                                @Param("brokerageFirmID") String brokerageFirmID,
                                                                FrameworkPageable pageable,
                                                                @Param("orderType") Integer orderType,
                                                                @Param("orderWay") Integer orderWay
    );
    /**
     * Mirrors findComClientPosByCapQuery, so keep the two lists in step.
     */
    List<Map<String, Object>> findComClientPosBySubCapQuery(@Param("investorID") String investorID,
                                                                   @Param("instrumentID") String instrumentID,
                                                                   @Param("productType") String productType,
                                                                   @Param("brokerageFirmID") String brokerageFirmID,
                                                                   FrameworkPageable pageable,
                                                                   @Param("orderType") Integer orderType,
                                                                   @Param("orderWay") Integer orderWay
    );

     /**
      * brokerageFirmID comes first here, then investorID, the reverse of the paged queries. There
      * is no pageable, so every row the statement returns comes back in one list.
      */
     List<Map<String, Object>> findPosByUserQuery(@Param("brokerageFirmID") String brokerageFirmID,
                                                       @Param("investorID") String investorID,
                                                       @Param("userID") String userID
    );
}
