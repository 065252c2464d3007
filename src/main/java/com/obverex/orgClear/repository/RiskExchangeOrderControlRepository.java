/*
 * Spring Data repository for the reasonable order-count limits per exchange, keyed by a Long id,
 * which looks rows up by broker and fund (and optionally exchange) and deletes them by all three.
 * It also writes the shared sync table t_sync_investorriskrule through native SQL. deleteSync
 * empties that table and insertIntoSync adds one row, so rebuilding it means calling deleteSync
 * and then inserting each rule.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskExchangeOrderControlEntity;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 *交易所报单合理上限
 */
@Repository("riskExchangeOrderControlRepository")
@EntityClass(entityClass = RiskExchangeOrderControlEntity.class)
public interface RiskExchangeOrderControlRepository extends CrudRepository<RiskExchangeOrderControlEntity,Long> {
    /**
     * 根据期货公司机构和产品代码查询交易所报单合理上限
     * @param fundID 产品代码
     * @param brokerID 期货公司机构
     * @return 交易所报单合理上限列表
     */
    @Query("select t from RiskExchangeOrderControlEntity t  where t.fundID = :fundID and t.brokerID = :brokerID")
    List<RiskExchangeOrderControlEntity> getAllByFundIDAndBrokerID(@Param("brokerID") String brokerID,
                                                                   @Param("fundID") String fundID);
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RiskExchangeOrderControlEntity t where t.brokerID = :brokerID and t.fundID = :fundID and t.exchangeID = :exchangeID")
    void deleteByExhangeIDBrokeIDFundeID(@Param("brokerID") String brokerID,
                                         @Param("fundID") String fundID,
                                         @Param("exchangeID") String exchangeID);
    //按交易所、期货公司机构和产品代码查询
    @Query("select t from RiskExchangeOrderControlEntity t  where t.fundID = :fundID and t.brokerID = :brokerID and t.exchangeID = :exchID")
    List<RiskExchangeOrderControlEntity> findByExchangeIDBrokerIDFundeID(@Param("exchID") String exchID,
                                                                         @Param("brokerID") String brokerID,
                                                                         @Param("fundID") String fundID);
    /**
     * Loads every row with no filter and no ordering.
     */
    @Query("select t from RiskExchangeOrderControlEntity t ")
    List<RiskExchangeOrderControlEntity> getAllData();

    /**
     * Native insert of one rule whose value goes into riskCtrlValInt, passed as a String. It
     * returns the affected row count. Bind names are case-sensitive and must match the
     * placeholders exactly.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "insert into t_sync_investorriskrule(brokerID, investorID, riskCode, riskName, riskDimType, riskDimID, riskCtrlValInt, resetTimeGap) VALUES(:brokerID,:InvestorID,:RiskCode,:RiskName,:RiskDimType,:RiskDimID,:RiskCtrlValInt,:ResetTimeGap); ", nativeQuery = true)
    int insertIntoSync(@Param("brokerID") String brokerID,
                       @Param("InvestorID") String investorID,
                       @Param("RiskCode") String riskCode,
                       @Param("RiskName") String riskName,
                       @Param("RiskDimType") String riskDimType,
                       @Param("RiskDimID") String riskDimID,
                       @Param("RiskCtrlValInt") String riskCtrlValInt,
                       @Param("ResetTimeGap") String resetTimeGap);

    /**
     * Removes every row of the sync table with no condition. This includes rows written by
     * RiskFutureOrderPriceControlRepository.insertIntoSync, because both repositories insert into
     * the same table.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_sync_investorriskrule", nativeQuery = true)
    void deleteSync();
}
