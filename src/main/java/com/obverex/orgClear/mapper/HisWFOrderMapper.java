/*
 * Pages through historical WF-order rows using plain int paging and a separate count per
 * statement, rather than a FrameworkPageable. findByCapital pairs with countCapital, and
 * findBySubCapital pairs with countSub. Each count takes the same eight filters minus pageSize and
 * pageNumber, so a caller fills a page and its total from one set of values. findHisAdviceorder
 * stands apart and takes no parameters.
 */
package com.obverex.orgClear.mapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface HisWFOrderMapper {

    /**
     * pageSize and pageNumber are primitive ints and always bound, while the eight String filters
     * may be null. beginDate and endDate sit mid-list after investorType, unlike the date-first
     * order of the other historical mappers.
     */
    List<Map<String, Object>> findByCapital(@Param("investorID") String investorID,
                                            @Param("instrumentID") String instrumentID,
                                            @Param("orderStatus") String orderStatus,
                                            @Param("investorType") String investorType,
                                            @Param("beginDate") String beginDate,
                                            @Param("endDate") String endDate,
                                            @Param("productType") String productType,
                                            @Param("instClientID") String instClientID,
                                            @Param("pageSize") int pageSize,
                                            @Param("pageNumber") int pageNumber
                                            );

    /**
     * Same parameters, in the same order, as findByCapital.
     */
    List<Map<String, Object>> findBySubCapital(@Param("investorID") String investorID,
                                               @Param("instrumentID") String instrumentID,
                                               @Param("orderStatus") String orderStatus,
                                               @Param("investorType") String investorType,
                                               @Param("beginDate") String beginDate,
                                               @Param("endDate") String endDate,
                                               @Param("productType") String productType,
                                               @Param("instClientID") String instClientID,
                                               @Param("pageSize") int pageSize,
                                               @Param("pageNumber") int pageNumber
                                               );



    /**
     * Takes no filters and no paging, so the caller receives every row the statement returns in
     * one list.
     */
    List<Map<String, Object>> findHisAdviceorder();

    /**
     * Mirrors findByCapital's filters in the same order, so pass identical values to both calls or
     * the total may not match the page. It is a single-result select, so no row gives null.
     */
    Long countCapital(@Param("investorID") String investorID,
                      @Param("instrumentID") String instrumentID,
                      @Param("orderStatus") String orderStatus,
                      @Param("investorType") String investorType,
                      @Param("beginDate") String beginDate,
                      @Param("endDate") String endDate,
                      @Param("productType") String productType,
                      @Param("instClientID") String instClientID

                      );

    /**
     * Sub counterpart of countCapital, mirroring findBySubCapital's filters without the two paging
     * ints.
     */
    Long countSub(@Param("investorID") String investorID,
                      @Param("instrumentID") String instrumentID,
                      @Param("orderStatus") String orderStatus,
                      @Param("investorType") String investorType,
                      @Param("beginDate") String beginDate,
                      @Param("endDate") String endDate,
                      @Param("productType") String productType,
                      @Param("instClientID") String instClientID
                      );

}
