/*
 * Stores forward trades and serves the trade-maintenance screens. getMaxTradeID finds the highest
 * numeric tail of the trade IDs for a settle date. findByCondtion projects filtered rows into
 * OtherTradeMaintainRequest objects, and findByTradeID loads a single trade.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.dailysettle.TradeForwardInfo;
import com.obverex.orgClear.model.request.OtherTradeMaintainRequest;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * getMaxTradeID keeps trade_id from character 12 to the end, casts that to a decimal, and takes
 * the maximum over the given settle_date. A 15-character ID therefore gives its last 4 characters,
 * so "0042" counts as 42. With no rows for the date, MAX yields null, so the method returns null.
 * The result comes back as a String, not a number.
 */
@Repository
@EntityClass(entityClass = TradeForwardInfo.class)

@Forbid(forbiddenMethods = "deleteAll")
public interface TradeForwardInfoRepository extends CrudRepository<TradeForwardInfo, Long> {

  /**
   * 根据结算日期查询最大的成交编号
   * @param tradeingDate
   * @return
   */
  @Query(value = "SELECT MAX(CAST(SUBSTRING(s.trade_id, 12, LENGTH(s.trade_id)-11) AS DECIMAL)) AS tradeid FROM t_trade_forward s WHERE s.settle_date = :tradeingDate", nativeQuery = true)
  String getMaxTradeID(@Param("tradeingDate") String tradeingDate);

  /**
   * Exact-match filters are skipped when null. instrumentID and tradeID use a contains match, so
   * instrumentID "24" matches "AU2401". Because LIKE is used, any % or _ inside those arguments
   * works as a wildcard. The sixteen constructor arguments, including forwardPrice, expirationDate
   * and currency, must match a constructor of OtherTradeMaintainRequest in this order.
   */
  @Query("select new com.obverex.orgClear.model.request.OtherTradeMaintainRequest(o.id, o.tradeID,"
          + " o.instClientID, o.tradeingDate, o.tradeingTime, o.subAccountID, o.accountID, o.innerAccountID,"
          + " o.userID, o.exchID, o.instrumentID, o.direction, o.forwardPrice, o.volume, o.expirationDate,"
          + " o.currency)  from TradeForwardInfo o where (o.instClientID = :instClientID or :instClientID is null)"
          + " and (o.tradeingDate = :tradeingDate or :tradeingDate is null)"
          + " and (o.accountID = :accountID or :accountID is null)"
          + " and (o.subAccountID = :subAccountID or :subAccountID is null)"
          + " and (o.userID = :userID or :userID is null)"
          + " and (o.exchID = :exchID or :exchID is null)"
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
   * This derived query returns null when no row has the ID. If several rows share it, Spring Data
   * throws IncorrectResultSizeDataAccessException.
   */
  TradeForwardInfo findByTradeID(String tradeID);
}
