/*
 * Reads hedge-strategy statistics rows through Spring Data with two JPQL queries. One returns a
 * client's rows over an inclusive settle-date range, and the other returns rows for one fund,
 * settle date and statistical type.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.settle.FOFSettleHedgeStrategy;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF结算：对冲策略统计（统计类型 1 股票日内对冲，2 股指跨期对冲）
 */
@Repository("fOFSettleHedgeStrategyRepository")
@EntityClass(entityClass = FOFSettleHedgeStrategy.class)
public interface FOFSettleHedgeStrategyRepository extends CrudRepository<FOFSettleHedgeStrategy, Long> {

    /**
     * 客户号在日期区间内的记录（基金为空则不限）
     */
    @Query("select f from FOFSettleHedgeStrategy f where f.instClientID = :instClientID and (:fundID is null or f.fundID = :fundID) "
            + "and f.settleDate between :beginDate and :endDate order by f.settleDate, f.fundID, f.id")
    List<FOFSettleHedgeStrategy> findByRange(@Param("instClientID") String instClientID, @Param("fundID") String fundID,
            @Param("beginDate") String beginDate, @Param("endDate") String endDate);

    /**
     * Only a null instClientID widens the search. fundID, settleDate and statisticalType are
     * always compared with "=", so they need real values to match rows. Results are ordered by id.
     */
    @Query("select f from FOFSettleHedgeStrategy f where (:instClientID is null or f.instClientID = :instClientID) "
            + "and f.fundID = :fundID and f.settleDate = :settleDate and f.statisticalType = :statisticalType order by f.id")
    List<FOFSettleHedgeStrategy> findByCondition(@Param("instClientID") String instClientID, @Param("fundID") String fundID,
            @Param("settleDate") String settleDate, @Param("statisticalType") String statisticalType);
}
