/*
 * Spring Data repository for daily settlement prices keyed by settle date, exchange, product and
 * instrument, with settle dates stored as strings. Most reads filter on these keys, and several
 * treat a null argument as "any value". Two native queries find which instruments need a price for
 * a settle date by gathering instruments from positions and trades.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.settleparam.SettlePrice;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository
@EntityClass(entityClass = com.obverex.orgClear.entity.settleparam.SettlePrice.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface SettlePriceRepository extends CrudRepository<SettlePrice,Long> {
    /**
     * Spring Data derives an exact-match filter on settleDate from the method name.
     */
    List<SettlePrice> findBySettleDate(String date);

    /**
     * Each null argument drops its condition, so passing all four as null returns every price row.
     */
    @Query("select o from SettlePrice o where (o.settleDate = :settleDate or :settleDate is null) and (o.exchID = :exchID or :exchID is null) and (o.productID = :productID or :productID is null)  and  (o.instrumentID = :instrumentID or :instrumentID is null)")
    List<SettlePrice> findByCondition(@Param("settleDate") String date,
                                      @Param("exchID") String exchID,
                                      @Param("productID") String productID,
                                      @Param("instrumentID") String instrumentID);
    /**
     * Returns every row dated before the given date, not only the latest day. The comparison is on
     * strings, so it follows date order only when all dates use one fixed-width format.
     */
    @Query("select s from SettlePrice s where s.settleDate < :settleDate")
    List<SettlePrice> findLastDayPrice(@Param("settleDate") String date);

    /**
     * Sorted newest first, so element 0 is the latest stored price and an empty list means no
     * price exists.
     */
    @Query(" from SettlePrice sp where sp.exchID=:exchID and sp.productID=:productID and sp.instrumentID=:instrumentID order by sp.settleDate desc ")
    List<SettlePrice> getlastPrice(@Param("exchID") String exchID,@Param("productID") String productID,@Param("instrumentID") String instrumentID);

    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(" from SettlePrice sp where sp.priceSrc=:source and sp.settleDate=:date")
    List<SettlePrice> queryBySource(@Param("source") String source,@Param("date") String date);

    /**
     * productID is not part of this filter, so rows for every product with that date, exchange and
     * instrument are removed. Returns the deleted count.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from SettlePrice s where s.settleDate = :settleDate and s.exchID = :exchID and s.instrumentID = :instrumentID")
    int deleteCurrSettlePrice(@Param("settleDate") String settleDate, @Param("exchID") String exchID, @Param("instrumentID") String instrumentID);

    /**
     * The previous day is the highest settleDate in SubAccountCapital below the given date, not
     * one taken from this table. Returns null if no price exists for that day.
     */
    @Query("select s from SettlePrice s where s.exchID = :exchID and s.productID = :productID and s.instrumentID = :instrumentID and s.settleDate = (select MAX(settleDate) from SubAccountCapital where settleDate < :settleDate)")
    SettlePrice getLastSettlePrice(@Param("settleDate") String settleDate, @Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID);

    /**
     * Reads the rows that deleteCurrSettlePrice would remove with the same arguments.
     */
    @Query("select s from SettlePrice s where s.settleDate = :settleDate and s.exchID = :exchID and s.instrumentID = :instrumentID")
    List<SettlePrice> findCurrSettlePrice(@Param("settleDate") String settleDate, @Param("exchID") String exchID, @Param("instrumentID") String instrumentID);

    /**
     * Finds instruments still missing a price on settleDate. Candidates are combined with UNION
     * from three sources: nonzero positions on the last capital settle date before settleDate,
     * t_oper_trade rows of active sub accounts, and trades dated settleDate. A candidate is
     * dropped if it is already priced for that date or its exchange+instrument ends trading before
     * settleDate. Only products with an instrument of type '1', '2' or 'a' are kept. Each row is
     * (exchange, product, instrument).
     */
    @Query(value = "SELECT distinct exch_id, product_id,instrument_id FROM " +
            "(SELECT p.`exch_id`,p.`product_id`,p.`instrument_id`" +
            "FROM t_sub_position p " +
            "WHERE (p.short_position != 0 or long_position != 0 ) and p.`settle_date`=" +
            "(SELECT MAX(sac.settle_date) FROM t_sub_account_capital sac WHERE sac.settle_date < :settleDate) " +
            "UNION " +
            "(SELECT ot.`exchangeid`,ti.`product_id`,ot.`instrumentid` FROM t_oper_trade ot , t_instrument ti, t_sub_capital_account sc  WHERE ot.exchangeid = ti.exch_id and ot.instrumentid = ti.instrument_id and  ot.brokerid = sc.inst_client_id  and ot.investorid = sc.sub_account_id and sc.is_active = '1' ) " +
            "UNION " +
            "(SELECT t.`exchangeid`,t.`product_id`,t.`instrument_id` FROM t_trade t WHERE t.`trade_date`= :settleDate) " +
            ") tmp WHERE NOT EXISTS (SELECT s.`exch_id`,s.`product_id`,s.`instrument_id` FROM t_settle_price s WHERE s.`settle_date` = :settleDate AND s.`exch_id` = tmp.exch_id AND s.`product_id` = tmp.product_id AND s.`instrument_id` = tmp.instrument_id)" +
            " and CONCAT(exch_id,instrument_id) NOT IN ( SELECT  CONCAT(ss.exch_id,ss.instrument_id) FROM t_instrument ss WHERE ss.end_trade_date < :settleDate ) " +
            " and  product_id in (select distinct tp.product_id from t_instrument tp  where tp.product_type in ('1', '2', 'a'))" +
            "ORDER BY tmp.exch_id,tmp.product_id,tmp.instrument_id",nativeQuery = true)
    List<Object[]> getAddItems(@Param("settleDate") String settleDate);

    /**
     * Uses the same candidates as getAddItems but keeps instruments that are already priced. It
     * also requires the exchange+instrument pair itself to have product_type '2', instead of
     * checking the product.
     */
    @Query(value = "SELECT distinct exch_id, product_id,instrument_id FROM " +
            "(SELECT p.`exch_id`,p.`product_id`,p.`instrument_id`" +
            "FROM t_sub_position p " +
            "WHERE (p.short_position != 0 or long_position != 0 ) and p.`settle_date`=" +
            "(SELECT MAX(sac.settle_date) FROM t_sub_account_capital sac WHERE sac.settle_date < :settleDate) " +
            "UNION " +
            "(SELECT ot.`exchangeid`,ti.`product_id`,ot.`instrumentid` FROM t_oper_trade ot , t_instrument ti, t_sub_capital_account sc  WHERE ot.exchangeid = ti.exch_id and ot.instrumentid = ti.instrument_id and  ot.brokerid = sc.inst_client_id  and ot.investorid = sc.sub_account_id and sc.is_active = '1' ) " +
            "UNION " +
            "(SELECT t.`exchangeid`,t.`product_id`,t.`instrument_id` FROM t_trade t WHERE t.`trade_date`= :settleDate) " +
            ") tmp WHERE CONCAT(exch_id,instrument_id) NOT IN " +
            "( SELECT  CONCAT(ss.exch_id,ss.instrument_id) FROM t_instrument ss WHERE ss.end_trade_date < :settleDate ) " +
            " and  CONCAT(exch_id, instrument_id) in (select CONCAT(tp.exch_id, tp.instrument_id) from t_instrument tp where tp.product_type = '2')" +
            "ORDER BY tmp.exch_id,tmp.product_id,tmp.instrument_id",nativeQuery = true)
    List<Object[]> getAddItems1(@Param("settleDate") String settleDate);

    /**
     * Removes every price row for customerName across all dates and returns the deleted count.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from SettlePrice s where s.customerName = :customerName")
    int deleteByCustomerName(@Param("customerName") String customerName);

    /**
     * Returns the same rows as findBySettleDate, written as explicit JPQL.
     */
    @Query("select s from SettlePrice s where s.settleDate = :settleDate")
    List<SettlePrice> findBySettleDay4Risk(@Param("settleDate") String settleDate);
}
