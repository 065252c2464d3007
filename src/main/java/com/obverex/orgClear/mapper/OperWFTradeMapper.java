/*
 * Pages current WF trades with int paging in capital and sub-account forms. Each has a count
 * method that takes the same four filters minus paging. The argument order puts instrumentID
 * before investorID, the reverse of the other WF mappers.
 */
package com.obverex.orgClear.mapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface OperWFTradeMapper {

    /**
     * instrumentID comes first and investorID second. Both are Strings, so a call copied from
     * OperWFOrderMapper compiles with the two swapped.
     */
    List<Map<String, Object>> findWFByCaptial(@Param("instrumentID") String instrumentID,
                                              @Param("investorID") String investorID,
                                              @Param("productType") String productType,
                                              @Param("instClientID") String instClientID,
                                              @Param("pageSize") int pageSize,
                                              @Param("pageNumber") int pageNumber
                                               );

    /**
     * Same parameters, in the same order, as findWFByCaptial.
     */
    List<Map<String, Object>> findWFBySubAccount(@Param("instrumentID") String instrumentID,
                                                 @Param("investorID") String investorID,
                                                 @Param("productType") String productType,
                                                 @Param("instClientID") String instClientID,
                                                 @Param("pageSize") int pageSize,
                                                 @Param("pageNumber") int pageNumber
                                                  );

    /**
     * Takes findWFByCaptial's filters in the same order. Pass the same values to both, so the
     * total describes the pages shown.
     */
    Long countCapital(@Param("instrumentID") String instrumentID,
                      @Param("investorID") String investorID,
                      @Param("productType") String productType,
                      @Param("instClientID") String instClientID
                      );

    /**
     * Returns a boxed Long from a single-row select, so a missing row gives null rather than zero.
     */
    Long countSub(@Param("instrumentID") String instrumentID,
                     @Param("investorID") String investorID,
                     @Param("productType") String productType,
                     @Param("instClientID") String instClientID
                     );
}
