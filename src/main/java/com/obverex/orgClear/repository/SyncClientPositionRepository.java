/*
 * Reads and bulk-maintains synchronized client position rows: a margin total per firm, trader and
 * direction, lookups with optional filters, and bulk deletes or cost resets chosen by instrument
 * product type. The two delete methods and the native update find instruments by matching exchange
 * and instrument ID against the instrument table, then act only on product type 1 or 2, so
 * instruments must already be loaded there. The modifying methods join the caller's transaction or
 * start one.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncClientPosition;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/*
 * 结算同步用户持仓
 */
@Repository("syncClientPositionRepository")
@EntityClass(entityClass = SyncClientPosition.class)
public interface SyncClientPositionRepository extends CrudRepository<SyncClientPosition, Long> {
  
  /**
   * The case expression turns an empty match into 0, so when no position matches, callers get 0
   * rather than null.
   */
  @Query("select case when sum(s.usedMargin) is null then 0 else sum(s.usedMargin) end from SyncClientPosition s "
      + "where s.brokerageFirmID = :brokerageFirmID "
      + "and s.traderID = :investorID "
      + "and s.direction = :direction")
  Double getMargin(@Param("brokerageFirmID") String brokerageFirmID,
      @Param("investorID") String investorID, @Param("direction") String direction);

  /**
   * Despite the parameter name, this matches the value as a substring of traderID, so "12" matches
   * trader "A12B"; a null argument returns every row.
   */
  @Query("select s from SyncClientPosition s "
      + "where  (:brokerageID Is Null or s.traderID like CONCAT('%',:brokerageID,'%'))")
  List<SyncClientPosition> findAllByBrokerageID(@Param("brokerageID") String brokerageID);

  /**
   * Each criterion is skipped when its argument is null. Because the method returns a single
   * entity, no match gives null and more than one match makes Spring Data throw
   * IncorrectResultSizeDataAccessException.
   */
  @Query("select s from SyncClientPosition s "
      + "where  (:brokerageFirmID Is Null or s.brokerageFirmID = :brokerageFirmID) "
      + " and  (:traderID Is Null or s.traderID = :traderID) "
      + " and  (:exchID Is Null or s.exchID = :exchID) "
      + " and  (:instrumentID Is Null or s.instrumentID = :instrumentID) "
      + " and  (:direction Is Null or s.direction = :direction) "
      + " and  (:hedgeFlag Is Null or s.hedgeFlag = :hedgeFlag) ")
  SyncClientPosition findPostionByContent(@Param("traderID") String traderID,
      @Param("exchID") String exchID, @Param("instrumentID") String instrumentID,
      @Param("direction") String direction,
      @Param("hedgeFlag") String hedgeFlag,
      @Param("brokerageFirmID") String brokerageFirmID);

  /**
   * Deletes positions whose exchange-plus-instrument string equals that of a type 1 instrument on
   * the same exchange, and returns the number of deleted rows.
   */
  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query("delete from SyncClientPosition s "
      + " where CONCAT(s.exchID,s.instrumentID) "
      + "in (select CONCAT(i.exchID,i.instrumentID) from Instrument i "
      + "where i.productType=1"
      + " and s.exchID =i.exchID ) ")
  int deleteAllFutures();

  /**
   * Same matching as deleteAllFutures, but for instruments of product type 2.
   */
  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query("delete from SyncClientPosition s "
      + " where CONCAT(s.exchID,s.instrumentID) "
      + "in (select CONCAT(i.exchID,i.instrumentID) from Instrument i "
      + "where i.productType=2"
      + " and s.exchID =i.exchID ) ")
  int deleteAllOptions();
  
  
  /**
   * Inner theta join: a position is kept when a capital account has instClientID equal to its
   * brokerageFirmID and innerAccountID equal to its traderID, and it appears once for each such
   * account.
   */
  @Query("select s from SyncClientPosition s,CapitalAccount c where (s.brokerageFirmID = c.instClientID and s.traderID = c.innerAccountID) ")
  List<SyncClientPosition> findCapSyncClientPosition();
  
  /**
   * Native multi-table update that sets open cost, position cost and yesterday position cost to 0
   * for every position whose instrument has product type '2'. Returns the affected row count.
   */
  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query(value = "UPDATE t_sync_investorposition s,t_instrument i SET s.`opencost` = 0,s.`positioncost` = 0,s.`ydpositioncost` =0 WHERE s.`exchangeid` = i.`exch_id` AND s.`instrumentid` = i.`instrument_id` AND i.`product_type` = '2'",nativeQuery = true)
  int updateSyncClientOptionPosition();

  
}
