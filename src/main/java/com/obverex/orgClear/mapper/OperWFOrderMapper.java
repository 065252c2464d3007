/*
 * Pages current WF orders with int paging in capital and sub forms, and also serves five
 * parameterless lookups for names and advice orders. Unlike the count methods of the other WF
 * mappers, countCapital and countSub take no filters, so they cannot be given a filter set of
 * their own.
 */
package com.obverex.orgClear.mapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface OperWFOrderMapper {

     /**
      * Has no date range, unlike HisWFOrderMapper.findByCapital. The order is investor,
      * instrument, status, investor type, product type and client, then pageSize and pageNumber as
      * primitive ints.
      */
     List<Map<String, Object>> findOrderbyCapital(@Param("investorID") String investorID,
                                                       @Param("instrumentID") String instrumentID,
                                                       @Param("orderStatus") String orderStatus,
                                                       @Param("investorType") String investorType,
                                                       @Param("productType") String productType,
                                                       @Param("instClientID") String instClientID,
                                                       @Param("pageSize") int pageSize,
                                                       @Param("pageNumber") int pageNumber
                                                      );

     /**
      * Same parameters, in the same order, as findOrderbyCapital.
      */
     List<Map<String, Object>> findOrderbySub(@Param("investorID") String investorID,
                                                   @Param("instrumentID") String instrumentID,
                                                   @Param("orderStatus") String orderStatus,
                                                   @Param("investorType") String investorType,
                                                   @Param("productType") String productType,
                                                   @Param("instClientID") String instClientID,
                                                   @Param("pageSize") int pageSize,
                                                   @Param("pageNumber") int pageNumber
                                                  );


    /**
     * Takes no arguments: the rows the preceding findOrderbyCapital (countSub: findOrderbySub) found without its LIMIT.
     */
    Long countCapital();

    /**
     * Sub counterpart of countCapital, and likewise without parameters.
     */
    Long countSub();

    /**
     * A parameterless lookup that returns every row its statement yields as column maps; the four
     * getters below work the same way.
     */
    List<Map<String, Object>> getInstclientName();

    List<Map<String, Object>> getAccountName();

    List<Map<String, Object>> getSubAccountName();

    List<Map<String, Object>> getTradeUserName();

    List<Map<String, Object>> getAdviceOrder();
}
