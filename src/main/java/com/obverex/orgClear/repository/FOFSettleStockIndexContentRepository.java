/*
 * Reads benchmark index industry rows over a trading-date range, with no client, fund or index
 * filter.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.settle.FOFSettleStockIndexContent;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF结算：基准指数行业成分（行业权重、收益）
 */
@Repository("fOFSettleStockIndexContentRepository")
@EntityClass(entityClass = FOFSettleStockIndexContent.class)
public interface FOFSettleStockIndexContentRepository extends CrudRepository<FOFSettleStockIndexContent, Long> {

    /**
     * The range includes both end dates. There is no id in the sort, so rows that share a date,
     * index and industry come back in database order.
     */
    @Query("select f from FOFSettleStockIndexContent f where f.tradingDate between :beginDate and :endDate "
            + "order by f.tradingDate, f.indexID, f.stockIndustry")
    List<FOFSettleStockIndexContent> findByRange(@Param("beginDate") String beginDate, @Param("endDate") String endDate);
}
