/*
 * Filters synchronized investor trading rights by broker, trader, exchange and product class, and
 * any of these may be left null.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncInvestorTradingRight;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * SyncInvestorTradingRightRepository for entity SyncInvestorTradingRight.
 */
@Repository("syncInvestorTradingRightRepository")
@EntityClass(entityClass = SyncInvestorTradingRight.class)
public interface SyncInvestorTradingRightRepository
    extends CrudRepository<SyncInvestorTradingRight, Long> {

  /**
   * Each criterion is ignored when its argument is null, so all nulls return every row. Passing
   * only exchID returns every right on that exchange for any broker or trader.
   */
  @Query("select sc from SyncInvestorTradingRight sc "
      + "where (sc.brokerID = :brokerID or :brokerID is null ) and  "
      + " (sc.traderID = :traderID or :traderID is null ) and "
      + " (sc.exchID = :exchID or :exchID is null ) and "
      + " (sc.productClass = :productClass or :productClass is null ) ")
  List<SyncInvestorTradingRight> findSyncInvestorTradingRight(@Param("brokerID") String brokerID,
      @Param("traderID") String traderID,
      @Param("exchID") String exchID,
      @Param("productClass") String productClass);

}
