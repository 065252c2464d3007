package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.FOFRiskOperTrade;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF风控中的投顾客户成交（子基金节点推送）
 */
@Repository("fOFRiskOperTradeRepository")
@EntityClass(entityClass = FOFRiskOperTrade.class)
public interface FOFRiskOperTradeRepository extends CrudRepository<FOFRiskOperTrade, Long> {

    /**
     * 按客户号、子基金产品、子基金所属机构、投资者查询（参数为空则不限）
     */
    @Query("select f from FOFRiskOperTrade f where (:instClientID is null or f.brokerID = :instClientID) "
            + "and (:fundID is null or f.fofFundID = :fundID) and (:fofInstClientID is null or f.fofInstClientID = :fofInstClientID) "
            + "and (:investorID is null or f.investorID = :investorID) order by f.fofFundID, f.investorID, f.TradingDay, f.id")
    List<FOFRiskOperTrade> findByCondition(@Param("instClientID") String instClientID, @Param("fundID") String fundID,
            @Param("fofInstClientID") String fofInstClientID, @Param("investorID") String investorID);

    /**
     * 客户号在交易日区间内的成交（子基金产品为空则不限）
     */
    @Query("select f from FOFRiskOperTrade f where f.brokerID = :instClientID and (:fundID is null or f.fofFundID = :fundID) "
            + "and f.TradingDay between :beginDate and :endDate order by f.TradingDay, f.TradeTime, f.id")
    List<FOFRiskOperTrade> findByTradingDay(@Param("instClientID") String instClientID, @Param("fundID") String fundID,
            @Param("beginDate") String beginDate, @Param("endDate") String endDate);
}
