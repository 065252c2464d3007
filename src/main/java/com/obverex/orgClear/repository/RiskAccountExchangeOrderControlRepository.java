/*
 * Keeps per-sub-account exchange order-control rows, keyed by broker, sub account and exchange.
 * Rows can be listed for a broker and sub account, found or deleted by all three keys, or listed
 * in full. findByExchangeIDBrokerIDSunAccountID and deleteByExhangeIDBrokeIDSubAccountID match the
 * same triple, so the find shows what the delete would remove. Their parameter orders differ,
 * however: exchange first in the find, last in the delete. insertIntoSync writes to
 * t_sync_investorriskrule, a separate native table, rather than to the entity's own table.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskAccountExchangeOrderControlEntity;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 交易所存取Repository
 */
@Repository("riskAccountExchangeOrderControlRepository")
@EntityClass(entityClass = RiskAccountExchangeOrderControlEntity.class)
public interface RiskAccountExchangeOrderControlRepository
    extends CrudRepository<RiskAccountExchangeOrderControlEntity, Long> {
  /**
   * 根据brokerID和subAccountID获取限制信息
   * 
   * @param brokerID
   * @param subAccountID
   * @return
   */
  @Query("select t from RiskAccountExchangeOrderControlEntity t  "
      + "where t.subAccountID = :subAccountID and t.brokerID = :brokerID")
  List<RiskAccountExchangeOrderControlEntity> getAllByBrokerIDAndSubAccountID(
      @Param("brokerID") String brokerID, @Param("subAccountID") String subAccountID);

  /**
   * 删除指定交易所数据
   * 
   * @param brokerID
   * @param subAccountID
   * @param exchangeID
   */
  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query("delete from RiskAccountExchangeOrderControlEntity t where "
      + "t.brokerID = :brokerID and t.subAccountID = :subAccountID and t.exchangeID = :exchangeID")
  void deleteByExhangeIDBrokeIDSubAccountID(@Param("brokerID") String brokerID, 
      @Param("subAccountID") String subAccountID, @Param("exchangeID") String exchangeID);

  /**
   * 查询exchangeID、brokerID、subAccountID的信息
   * 
   * @param exchID
   * @param brokerID
   * @param subAccountID
   * @return
   */
  @Query("select t from RiskAccountExchangeOrderControlEntity t  where "
      + "t.subAccountID = :subAccountID and t.brokerID = :brokerID and t.exchangeID = :exchID")
  List<RiskAccountExchangeOrderControlEntity> findByExchangeIDBrokerIDSunAccountID(
      @Param("exchID") String exchID, 
      @Param("brokerID") String brokerID, @Param("subAccountID") String subAccountID);

  /**
   * 查询全部数据
   * 
   * @return
   */
  @Query("select t from RiskAccountExchangeOrderControlEntity t ")
  List<RiskAccountExchangeOrderControlEntity> getAllData();

  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query(value = "insert into t_sync_investorriskrule"
          + "(brokerID, investorID, riskCode, riskName, riskDimType, riskDimID, riskCtrlValInt, resetTimeGap)"
          + " VALUES"
          + "(:brokerID,:InvestorID,:RiskCode,:RiskName,:RiskDimType,:RiskDimID,:RiskCtrlValInt,:ResetTimeGap); ",
          nativeQuery = true)
  int insertIntoSync(@Param("brokerID") String brokerID, 
          @Param("InvestorID") String investorID, @Param("RiskCode") String riskCode, 
          @Param("RiskName") String riskName, @Param("RiskDimType") String riskDimType, 
          @Param("RiskDimID") String riskDimID, @Param("RiskCtrlValInt") String riskCtrlValInt, 
          @Param("ResetTimeGap") String resetTimeGap);
}
