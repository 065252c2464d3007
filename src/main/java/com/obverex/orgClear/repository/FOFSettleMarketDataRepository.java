/*
 * Reads stored market-data rows for a single instrument over a trading-date range. The only query
 * is a JPQL query with named parameters.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.settle.FOFSettleMarketData;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF结算：行情
 */
@Repository("fOFSettleMarketDataRepository")
@EntityClass(entityClass = FOFSettleMarketData.class)
public interface FOFSettleMarketDataRepository extends CrudRepository<FOFSettleMarketData, Long> {

    /**
     * "between" includes both end dates, and the dates are compared as strings. Both bounds and
     * the stored dates therefore need the same fixed-width format, such as 20240101 to 20240131.
     */
    @Query("select f from FOFSettleMarketData f where f.instrumentID = :instrumentID and f.tradingDate between :beginDate and :endDate "
            + "order by f.tradingDate, f.id")
    List<FOFSettleMarketData> findByRange(@Param("instrumentID") String instrumentID, @Param("beginDate") String beginDate,
            @Param("endDate") String endDate);
}
