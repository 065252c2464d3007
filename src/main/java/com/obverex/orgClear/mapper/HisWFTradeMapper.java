/*
 * Pages historical WF-trade rows with int paging and matching count methods, in capital and
 * sub-account forms. Each count takes the six filters of its find method, in the same order, minus
 * pageSize and pageNumber. Unlike HisWFOrderMapper, there is no orderStatus or investorType
 * filter.
 */
package com.obverex.orgClear.mapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface HisWFTradeMapper {
    /**
     * beginDate and endDate come third and fourth, after investorID and instrumentID. pageSize
     * comes before pageNumber, and both ints are always bound.
     */
    List<Map<String, Object>> findByCapital(@Param("investorID") String investorID,
                                            @Param("instrumentID") String instrumentID,
                                            @Param("beginDate") String beginDate,
                                            @Param("endDate") String endDate,
                                            @Param("productType") String productType,
                                            @Param("instClientID") String instClientID,
                                            @Param("pageSize") int pageSize,
                                            @Param("pageNumber") int pageNumber);

    /**
     * Named findBySubAccount rather than findBySubCapital as in HisWFOrderMapper, though its count
     * is still countSub.
     */
    List<Map<String, Object>> findBySubAccount(@Param("investorID") String investorID,
                                               @Param("instrumentID") String instrumentID,
                                               @Param("beginDate") String beginDate,
                                               @Param("endDate") String endDate,
                                               @Param("productType") String productType,
                                               @Param("instClientID") String instClientID,
                                               @Param("pageSize") int pageSize,
                                               @Param("pageNumber") int pageNumber
                                               );

    /**
     * Pass the same six values given to findByCapital, so the total covers the same rows the pages
     * come from.
     */
    Long countCapital(@Param("investorID") String investorID,
                      @Param("instrumentID") String instrumentID,
                      @Param("beginDate") String beginDate,
                      @Param("endDate") String endDate,
                      @Param("productType") String productType,
                      @Param("instClientID") String instClientID);

    /**
     * Returns a boxed Long from a single-row select, so no row yields null rather than zero.
     */
    Long countSub(@Param("investorID") String investorID,
                      @Param("instrumentID") String instrumentID,
                      @Param("beginDate") String beginDate,
                      @Param("endDate") String endDate,
                      @Param("productType") String productType,
                      @Param("instClientID") String instClientID);
}
