package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.his.HisFixedTimeMarketData;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The native queries use MySQL backtick quoting. Each row from getAddItems1 and getAddItems2 is an
 * Object[] of exch_id, product_id and instrument_id, in that order and sorted by them.
 * getAddItems1 collects instruments from three sources: nonzero positions on the latest capital
 * settle date before settleDate, operator trades on settleDate, and trades on settleDate. It then
 * drops instruments already stored for that date, those whose end_trade_date is before settleDate,
 * and products of any type other than 1 or 2. getAddItems2 uses productid as the instrument for
 * uploaded futures trades, and it tags spot trades with exchange 'OTC'. insertLastPrice copies
 * every t_oper_marketdata row that has a matching t_instrument, stamped with settleDate and
 * curryTime. Nothing here stops a second copy for the same date and time. countByFixedTime counts
 * the rows already stored for them.
 */
@Repository
@EntityClass(entityClass = HisFixedTimeMarketData.class)
@Forbid(forbiddenMethods = { "deleteAll" })
public interface FSGetPriceRepository extends CrudRepository<HisFixedTimeMarketData, Long> {

	
	/**
	 * 根据条件查询
	 * @param settleDate
	 * @param exchID
	 * @param productID
	 * @param instrumentID
	 * @return
	 */
	@Query("select o from HisFixedTimeMarketData o where " +
			"(o.settleDate = :settleDate or :settleDate is null) " +
			"and (o.exchID = :exchID or :exchID is null) " +
			"and (o.productID = :productID or :productID is null) " +
			" and  (o.instrumentID = :instrumentID or :instrumentID is null)")
	List<HisFixedTimeMarketData> findByCondition(@Param("settleDate") String settleDate, @Param("exchID") String exchID
			, @Param("productID") String productID, @Param("instrumentID") String instrumentID);
	

	/**
	 * 查询当天没有发送的行情合约
	 * 当天持仓，当天成交，当天过期过期合约的合约持仓，原理就是上在一天发送合约减去上一次未到期合约
	 * @param date
	 * @return
	 */
	@Query(value = "SELECT distinct exch_id, product_id,instrument_id FROM "
			+ "(SELECT p.`exch_id`,p.`product_id`,p.`instrument_id`"
			+ "FROM t_sub_position p "
			+ "WHERE (p.short_position != 0 or long_position != 0 ) and p.`settle_date`=(SELECT MAX(sac.settle_date) FROM t_sub_account_capital sac WHERE sac.settle_date < :settleDate) "
			+ "UNION "
			+ "(SELECT ot.`exchangeid`,ti.`product_id`,ot.`instrumentid` "
			+ "FROM t_oper_trade ot , t_instrument ti WHERE ot.`tradingday`= :settleDate and ot.instrumentid = ti.instrument_id) "
			+ "UNION "
			+ "(SELECT t.`exchangeid`,t.`product_id`,t.`instrument_id` "
			+ "FROM t_trade t "
			+ "WHERE t.`trade_date`= :settleDate)  "
			+ ")tmp "
			+ "WHERE NOT EXISTS ("
			+ "SELECT s.`exch_id`,s.`product_id`,s.`instrument_id` "
			+ "FROM t_his_fixed_time_marketdata s "
			+ "WHERE s.`settle_date` = :settleDate AND s.`exch_id` = tmp.exch_id "
			+ "AND s.`product_id` = tmp.product_id AND s.`instrument_id` = tmp.instrument_id"
			+ ") "
			+  //剔除过了最后交易日的合约
			"and CONCAT(exch_id,instrument_id) NOT IN ( SELECT  CONCAT(ss.exch_id,ss.instrument_id) FROM t_instrument ss WHERE ss.end_trade_date < :settleDate ) " 
			+ " and  product_id in (select distinct tp.product_id from t_instrument tp  where tp.product_type in (1,2))"
			+ "ORDER BY tmp.exch_id,tmp.product_id,tmp.instrument_id", nativeQuery = true)
	List<Object[]> getAddItems1(@Param("settleDate") String date);

	/**
	 * 查询当天期货上传成交和现货成交中没有发送的行情合约
	 * @param date
	 * @return
	 */
	@Query(value = "SELECT distinct exch_id, product_id,instrument_id FROM "
			+ "(SELECT f.`exchangeid` as exch_id,f.`productid` as product_id,f.`productid` as instrument_id "
			+ "FROM t_futures_trade_upload f "
			+ "WHERE f.`trade_date`= :settleDate "
			+ "UNION "
			+ "(SELECT 'OTC' as exch_id,st.`product_id` as product_id,st.`product_id` as instrument_id "
			+ "FROM t_spot_trade st "
			+ "WHERE st.`trade_date`= :settleDate)  "
			+ ")tmp "
			+ "WHERE NOT EXISTS (" +
			"        SELECT s.`exch_id`,s.`product_id`,s.`instrument_id` " +
			"        FROM t_his_fixed_time_marketdata s " +
			"        WHERE s.`settle_date` = :settleDate " +
			"        AND s.`exch_id` = tmp.exch_id " +
			"        AND s.`product_id` = tmp.product_id " +
			"        AND s.`instrument_id` = tmp.instrument_id" +
			"    ) "
			+ "ORDER BY tmp.exch_id,tmp.product_id,tmp.instrument_id", nativeQuery = true)
	List<Object[]> getAddItems2(@Param("settleDate") String date);
	
	
	/**
	 * 插入历史行情
	 * @param settleDate
	 * @param curryTime
	 * @return
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_his_fixed_time_marketdata"
			+ "(settle_date,fixed_time,exch_id, tradingday, presettlementprice, precloseprice, preopeninterest, predelta, openprice, highestprice, lowestprice, closeprice, upperlimitprice, lowerlimitprice, settlementprice, currdelta, lastprice, volume, turnover, openinterest,bidprice1,bidvolume1,askprice1,askvolume1,product_id,instrument_id) "
			+ "select :settleDate ,:curryTime,c.exchangeid, c.tradingday, c.presettlementprice, "
			+ "c.precloseprice, c.preopeninterest, c.predelta, "
			+ "c.openprice, c.highestprice, c.lowestprice, c.closeprice, "
			+ "c.upperlimitprice, c.lowerlimitprice, c.settlementprice, c.currdelta, "
			+ "c.lastprice, c.volume, c.turnover, c.openinterest,c.bidprice1, c.bidvolume1,c.askprice1,c.askvolume1,a.product_id,c.instrumentid "
			+ "from t_oper_marketdata c, t_instrument a "
			+ "where c.exchangeid = a.exch_id "
			+ "and c.instrumentid=a.instrument_id ", nativeQuery = true)
    int insertLastPrice(@Param("settleDate") String settleDate, @Param("curryTime") String curryTime);

	/**
	 * 查询指定日期和时点的历史行情记录数
	 * @param settleDate
	 * @param fixedTime
	 * @return
	 */
    @Query("select count(o) from HisFixedTimeMarketData o where " +
            "(o.settleDate = :settleDate or :settleDate is null) " +
            "and (o.fixedTime = :fixedTime or :fixedTime is null)")
	int countByFixedTime(@Param("settleDate") String settleDate, @Param("fixedTime") String fixedTime);

}
