package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.settle.FOFSettleClientPosition;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF结算：子基金持仓
 */
@Repository("fOFSettleClientPositionRepository")
@EntityClass(entityClass = FOFSettleClientPosition.class)
public interface FOFSettleClientPositionRepository extends CrudRepository<FOFSettleClientPosition, Long> {

    /**
     * 客户号在日期区间内的记录（基金为空则不限）
     */
    @Query("select f from FOFSettleClientPosition f where f.instClientID = :instClientID and (:fundID is null or f.fundID = :fundID) "
            + "and f.settleDate between :beginDate and :endDate order by f.settleDate, f.fundID, f.instrumentID, f.id")
    List<FOFSettleClientPosition> findByRange(@Param("instClientID") String instClientID, @Param("fundID") String fundID,
            @Param("beginDate") String beginDate, @Param("endDate") String endDate);

    /**
     * 客户号早于给定日期的最近持仓结算日
     */
    @Query("select max(f.settleDate) from FOFSettleClientPosition f where f.instClientID = :instClientID and f.settleDate < :settleDate")
    String findPreSettleDate(@Param("instClientID") String instClientID, @Param("settleDate") String settleDate);

    /**
     * 某投资者某合约的持仓（各方向）
     */
    @Query("select f from FOFSettleClientPosition f where f.settleDate = :settleDate and f.instClientID = :instClientID "
            + "and f.fundID = :fundID and f.investorID = :investorID and f.instrumentID = :instrumentID order by f.id")
    List<FOFSettleClientPosition> findByInstrument(@Param("settleDate") String settleDate, @Param("instClientID") String instClientID,
            @Param("fundID") String fundID, @Param("investorID") String investorID, @Param("instrumentID") String instrumentID);
}
