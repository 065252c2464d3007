package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.settle.FOFSettleFundProduct;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF结算：子基金产品日结果（净值、收益、风险指标、归因）
 */
@Repository("fOFSettleFundProductRepository")
@EntityClass(entityClass = FOFSettleFundProduct.class)
public interface FOFSettleFundProductRepository extends CrudRepository<FOFSettleFundProduct, Long> {

    /**
     * 客户号在日期区间内的记录（基金为空则不限）
     */
    @Query("select f from FOFSettleFundProduct f where f.instClientID = :instClientID and (:fundID is null or f.fundID = :fundID) "
            + "and f.settleDate between :beginDate and :endDate order by f.settleDate, f.fundID, f.id")
    List<FOFSettleFundProduct> findByRange(@Param("instClientID") String instClientID, @Param("fundID") String fundID,
            @Param("beginDate") String beginDate, @Param("endDate") String endDate);

    /**
     * 客户号不晚于给定日期的最近结算日
     */
    @Query("select max(f.settleDate) from FOFSettleFundProduct f where f.instClientID = :instClientID and f.settleDate <= :settleDate")
    String findLastSettleDate(@Param("instClientID") String instClientID, @Param("settleDate") String settleDate);

    /**
     * 按结算日、基金类型、基金查询（参数为空则不限）
     */
    @Query("select f from FOFSettleFundProduct f where f.instClientID = :instClientID and f.settleDate = :settleDate "
            + "and (:fundType is null or f.fundType = :fundType) and (:fundID is null or f.fundID = :fundID) order by f.fundID")
    List<FOFSettleFundProduct> findByCondition(@Param("instClientID") String instClientID, @Param("settleDate") String settleDate,
            @Param("fundType") String fundType, @Param("fundID") String fundID);
}
