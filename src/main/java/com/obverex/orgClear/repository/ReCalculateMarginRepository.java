/*
 * Recomputes margin figures for one settle date in three layers with MySQL-style multi-table
 * native UPDATEs. Position details roll up into sub positions. Sub positions, joined with products
 * for their trade currency, roll up into sub account capital. Sub account capital, converted by
 * exchange rate, rolls up into base account capital. Each step reads the table the previous step
 * writes. For a given settleDate the calls must therefore run in the order updateSubPositon,
 * updateSubAccountCapital, updateBaseAccountCapital, or later layers aggregate stale margins.
 * Target rows with no matching aggregated group keep their old values.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.dailysettle.Trade;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Inherits basic CRUD on Trade from CrudRepository. Each custom method is a native update marked
 * REQUIRED, so when called inside a service transaction the three layers commit or roll back
 * together.
 */
@Repository("reCalculateMarginRepository")
@EntityClass(entityClass = Trade.class)
public interface ReCalculateMarginRepository extends CrudRepository<Trade, Long> {

  /**
   * Groups t_sub_position_detail rows for the date by client, sub account, exchange, product,
   * instrument and trade type. Direction 0 sums into the long columns and direction 1 into the
   * short ones; any other direction adds to neither. Example: detail margins 100 and 50 at
   * direction 0 and 30 at direction 1 give long_margin 150 and short_margin 30. Only
   * t_sub_position rows whose seven key columns match a group are written. The return value is the
   * affected row count.
   */
  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query(value = "UPDATE t_sub_position sp,"
      + "(SELECT s.settle_date, s.inst_client_id, s.sub_account_id, s.exch_id, s.product_id, s.instrument_id, " 
      + " SUM(CASE WHEN s.direction = 0 THEN s.origin_margin ELSE 0 END) AS origin_long_margin, "
      + " SUM(CASE WHEN s.direction = 1 THEN s.origin_margin ELSE 0 END) AS origin_short_margin, "
      + " SUM(CASE WHEN s.direction = 0 THEN s.margin ELSE 0 END) AS long_margin, "
      + " SUM(CASE WHEN s.direction = 1 THEN s.margin ELSE 0 END) AS short_margin,"
      + "s.trade_type FROM t_sub_position_detail s "
      + " WHERE s.settle_date = :settleDate GROUP BY s.settle_date, s.inst_client_id, s.sub_account_id, s.exch_id, s.product_id, s.instrument_id,s.trade_type) tmp " 
      + " SET sp.origin_long_margin = tmp.origin_long_margin,"
      + "sp.origin_short_margin = tmp.origin_short_margin, "
      + "sp.long_margin = tmp.long_margin,"
      + "sp.short_margin = tmp.short_margin " 
      + " WHERE sp.settle_date = tmp.settle_date AND sp.inst_client_id = tmp.inst_client_id "
      + "AND sp.sub_account_id = tmp.sub_account_id AND " 
      + " sp.exch_id = tmp.exch_id AND sp.product_id = tmp.product_id AND sp.instrument_id = tmp.instrument_id AND sp.trade_type = tmp.trade_type ", nativeQuery = true)
  int updateSubPositon(@Param("settleDate") String settleDate);
  
  /**
   * Sums sub position margins per client, sub account and product trade currency. The inner join
   * to t_product on exch_id and product_id drops positions whose product is absent. total_margin
   * and trade_margin both receive the long+short sum. balance is final_interest minus that total,
   * and risk_value is the total divided by final_interest, rounded to 4 places. Example: long 600,
   * short 400 and final_interest 5000 give total 1000, balance 4000 and risk_value 0.2000.
   */
  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query(value = "UPDATE t_sub_account_capital sa," 
      + "(SELECT s.settle_date,s.inst_client_id,s.sub_account_id,p.trade_currency AS currency, "
      + " SUM(s.long_margin+s.short_margin) AS total_margin,"
      + "SUM(s.long_margin+s.short_margin) AS trade_margin, "
      + "SUM(s.long_margin) AS long_margin, SUM(s.short_margin) AS short_margin, "
      + " SUM(s.origin_long_margin) AS origin_long_margin,"
      + "SUM(s.origin_short_margin) AS origin_short_margin FROM t_sub_position s, t_product p "
      + " WHERE s.settle_date = :settleDate AND s.exch_id = p.exch_id AND s.product_id = p.product_id "
      + " GROUP BY s.settle_date,s.inst_client_id,s.sub_account_id,p.trade_currency) tmp "
      + " SET sa.total_margin = tmp.total_margin,"
      + "sa.trade_margin = tmp.trade_margin,"
      + "sa.long_margin = tmp.long_margin,"
      + "sa.short_margin = tmp.short_margin, "
      + " sa.origin_long_margin = tmp.origin_long_margin,"
      + "sa.origin_short_margin = tmp.origin_short_margin,"
      + "sa.balance = sa.final_interest - tmp.total_margin, "
      + " sa.risk_value = ROUND(tmp.total_margin/sa.final_interest,4) WHERE sa.settle_date = tmp.settle_date AND "
      + " sa.inst_client_id = tmp.inst_client_id AND sa.sub_account_id = tmp.sub_account_id AND sa.currency = tmp.currency ", nativeQuery = true)
  int updateSubAccountCapital(@Param("settleDate") String settleDate);
  
  /**
   * Converts each sub account capital row into the currency of its t_sub_capital_account, using
   * the t_last_exchange_rate row with is_current '1'. Sub accounts without such a rate row drop
   * out of the join. The converted values are summed per client, sub account and target currency
   * and rounded to 3 places, and sub_account_id is matched to the base account_id. risk_value uses
   * the base row's own final_interest, which this statement does not change. Example: total_margin
   * 1000 at rate 7.1 becomes 7100.000; with final_interest 35500, risk_value is 0.2000.
   */
  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query(value = "UPDATE t_base_account_capital b," 
      + "(SELECT s.settle_date,s.inst_client_id,s.sub_account_id AS account_id,sc.currency, "
      + " ROUND(SUM(s.balance*e.exchange_rate),3) AS balance,"
      + "ROUND(SUM(s.total_margin*e.exchange_rate),3) AS total_margin, "
      + " ROUND(SUM(s.trade_margin*e.exchange_rate),3) AS trade_margin,"
      + "ROUND(SUM(s.long_margin*e.exchange_rate),3) AS long_margin, "
      + " ROUND(SUM(s.short_margin*e.exchange_rate),3) AS short_margin,"
      + "ROUND(SUM(s.origin_long_margin*e.exchange_rate),3) AS origin_long_margin, "
      + " ROUND(SUM(s.origin_short_margin*e.exchange_rate),3) AS origin_short_margin "
      + "FROM t_sub_account_capital s,t_last_exchange_rate e,t_sub_capital_account sc "
      + " WHERE s.settle_date = :settleDate AND s.currency = e.currency AND sc.currency = e.exchange_currency AND e.is_current = '1' "
      + " AND s.inst_client_id = sc.inst_client_id AND s.sub_account_id = sc.sub_account_id GROUP BY s.settle_date,s.inst_client_id,s.sub_account_id,sc.currency) tmp "
      + " SET b.balance = tmp.balance,"
      + "b.total_margin = tmp.total_margin,"
      + "b.trade_margin = tmp.trade_margin,"
      + "b.long_margin = tmp.long_margin, " 
      + " b.short_margin = tmp.short_margin,"
      + "b.origin_long_margin = tmp.origin_long_margin,"
      + "b.origin_short_margin = tmp.origin_short_margin,"
      + "b.risk_value = ROUND(tmp.total_margin/b.final_interest,4) " 
      + " WHERE b.settle_date = tmp.settle_date AND b.inst_client_id = tmp.inst_client_id AND b.account_id = tmp.account_id AND b.currency = tmp.currency ", nativeQuery = true)
  int updateBaseAccountCapital(@Param("settleDate") String settleDate);
  
}
