package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncCombPositionLegDetail;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Reads and seeds synchronized combined-position leg rows. insertSubComPosition copies sub-account
 * combined positions from a settlement date under a new trading day, with recID -1, and the two
 * recID queries select exactly those seeded rows. getCombPositionByCondition finds combinations
 * where either leg matches an instrument and direction.
 */
@Repository("syncCombPositionLegDetailRepository")
@EntityClass(entityClass = SyncCombPositionLegDetail.class)
public interface SyncCombPositionLegDetailRepository
    extends CrudRepository<SyncCombPositionLegDetail, Long> {

  /**
   * A row matches when leg 1 or leg 2 has both the given instrument and the given direction; leg 3
   * is not checked. Every parameter is compared with plain equality, so a null argument matches
   * nothing.
   */
  @Query("select p from SyncCombPositionLegDetail p "
      + "where p.brokerID = :brokerID "
      + "and p.exchID = :exchID "
      + "and p.investorID = :investorID "
      + "and ((p.leg1InstrumentID = :instrumentID and p.leg1Direction = :direction)"
      + " or (p.leg2InstrumentID = :instrumentID and p.leg2Direction = :direction))")
  List<SyncCombPositionLegDetail> getCombPositionByCondition(@Param("brokerID") String brokerID,
      @Param("exchID") String exchID,
      @Param("investorID") String investorID,
      @Param("instrumentID") String instrumentID,
      @Param("direction") String direction);

  /**
   * IFNULL(-1,1) always yields -1, so every copied row gets recID -1, which the recID queries
   * below rely on. Rows are chosen by settle_date = lastTradeDay and stamped with tradingDay, and
   * leg3direction is filled from direction1.
   */
  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query(value = "insert into t_sync_combpositionlegdetail(recid, tradingday,"
      + "brokerid, exchangeid, investorid, combinstrumentid,usedmargin, "
      + " hedgeflag, position, leg1instrumentid,leg1margin,leg1direction,leg1position, leg2instrumentid, leg2margin,leg2direction,leg2position,leg3direction) "
      + " select IFNULL(-1,1)," + ":tradingDay ,"
      + "c.inst_client_id, c.exchange_id , c.sub_account_id,c.combine_instrument_id,c.margin ,"
      + " c.hedgeflag,c.position,"
      + "c.instrument_id1,c.margin1 ,c.direction1,c.position1,"
      + " c.instrument_id2,c.margin2 ,c.direction2,c.position2,"
      + "c.direction1 "
      + " from t_sub_combine_position_detail c where c.settle_date ="
      + ":lastTradeDay ",nativeQuery = true)
  void insertSubComPosition(@Param("tradingDay") String tradingDay,
      @Param("lastTradeDay") String lastTradeDay);

  /**
   * Returns the rows seeded by insertSubComPosition, since only they carry recID -1.
   */
  @Query("select p from SyncCombPositionLegDetail p where p.recID = -1 ")
  List<SyncCombPositionLegDetail> getCombPositionByRecID();
  
  /**
   * Because the filter fixes recID at -1, the result is -1 when any seeded row exists and null
   * otherwise.
   */
  @Query("select max(p.recID) from SyncCombPositionLegDetail p where p.recID = -1 ")
  Long getMaxRecID();
  
  /**
   * Unfiltered fetch of all rows, returned as a List.
   */
  @Query("select p from SyncCombPositionLegDetail p ")
  List<SyncCombPositionLegDetail> getAllCombPosition();
}
