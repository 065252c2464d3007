/*
 * Stores stock trades and serves the trade-maintenance screens. getMaxTradeID finds the highest
 * numeric tail of the trade IDs for a settle date. findByCondtion projects filtered rows into
 * OtherTradeMaintainRequest objects, and findByTradeID loads a single trade.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.dailysettle.TradeStockInfo;
import com.obverex.orgClear.model.request.OtherTradeMaintainRequest;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * getMaxTradeID keeps trade_id from character 15 to the end, casts that to a decimal, and takes
 * the maximum over the given settle_date. An 18-character ID therefore gives its last 4
 * characters, so "0107" counts as 107. With no rows for the date, MAX is null, so the method
 * returns null. The value comes back as a String.
 */
@Repository
@EntityClass(entityClass = TradeStockInfo.class)

@Forbid(forbiddenMethods = "deleteAll")
public interface TradeStockInfoRepository extends CrudRepository<TradeStockInfo, Long> {

  /**
   * 根据结算日期查询最大的成交编号
   * @param tradeingDate
   * @return
   */
  @Query(value = "SELECT MAX(CAST(SUBSTRING(s.trade_id, 15, LENGTH(s.trade_id)-14) AS DECIMAL)) AS tradeid FROM t_trade_stock s WHERE s.settle_date = :tradeingDate", nativeQuery = true)
  String getMaxTradeID(@Param("tradeingDate") String tradeingDate);

  /**
   * Exact filters are skipped when null. instrumentID and tradeID use a contains match through
   * CONCAT, so a % or _ in those arguments acts as a wildcard. This projection passes fifteen
   * values, including tradePrice and commission rather than any forward-specific fields, so
   * OtherTradeMaintainRequest needs a constructor with that exact order.
   */
  @Query("select new com.obverex.orgClear.model.request.OtherTradeMaintainRequest(o.id, o.tradeID,"
          + " o.instClientID, o.tradeingDate, o.tradeingTime, o.subAccountID, o.accountID, o.innerAccountID,"
          + " o.userID, o.exchID, o.instrumentID, o.direction, o.tradePrice, o.volume, o.commission)  from TradeStockInfo o where (o.instClientID = :instClientID or :instClientID is null)"
          + " and (o.tradeingDate = :tradeingDate or :tradeingDate is null)"
          + " and (o.accountID = :accountID or :accountID is null)"
          + " and (o.subAccountID = :subAccountID or :subAccountID is null)"
          + " and (o.userID = :userID or :userID is null)"
          + " and (o.exchID = :exchID or :exchID is null)"
          + " and (o.direction = :direction or :direction is null)"
          + " and (o.instrumentID like CONCAT('%', :instrumentID, '%') or :instrumentID is null)"
          + " and (o.tradeID like CONCAT('%', :tradeID, '%') or :tradeID is null)")
  List<OtherTradeMaintainRequest> findByCondtion(@Param("instClientID") String instClientID,
                                                 @Param("tradeingDate") String tradeingDate,
                                                 @Param("accountID") String accountID,
                                                 @Param("subAccountID") String subAccountID,
                                                 @Param("userID") String userID,
                                                 @Param("exchID") String exchID,
                                                 @Param("direction") String direction,
                                                 @Param("instrumentID") String instrumentID,
                                                 @Param("tradeID") String tradeID);

  /**
   * Returns null when no row has this trade ID. If several rows share it, Spring Data throws
   * IncorrectResultSizeDataAccessException.
   */
  TradeStockInfo findByTradeID(String tradeID);
}
