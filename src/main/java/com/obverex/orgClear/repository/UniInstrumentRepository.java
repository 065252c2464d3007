/*
 * Maintains instrument rows in t_uni_instrument and copies them into t_sync_instrument tagged with
 * productclass '1'. A refresh must run deleteSyncInstrument before insertFutureInstruments,
 * because the insert copies every source row without checking for existing ones.
 * deleteUniInstrument empties the source, so running it before the insert leaves nothing to copy.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.qdinstrulist.entity.UniInstrument;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description: 合约信息仓储
 */
@Repository("uniInstrumentRepository")
@EntityClass(entityClass = UniInstrument.class)
@Forbid(forbiddenMethods = {"deleteAll"})
public interface UniInstrumentRepository extends CrudRepository<UniInstrument, Long> {

    // Removes only productclass '1' rows, the class insertFutureInstruments writes, so rows of
    // other classes survive a refresh; returns the number deleted.
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from  t_sync_instrument  where  productclass ='1' ", nativeQuery = true)
    int deleteSyncInstrument();

    // No WHERE clause, so every t_uni_instrument row is removed; the transaction setting joins a
    // caller's transaction or starts a new one.
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from  t_uni_instrument  ", nativeQuery = true)
    int deleteUniInstrument();

    // Pairs columns by position: each insert column takes the select item in the same place, so
    // adding a column means editing both lists in step. Every copied row gets productclass '1' and
    // an empty productname; the return value is the number of rows inserted.
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = " insert into t_sync_instrument(exchangeid, productid, instrumentid,"+
                        "instrumentname, deliveryyear, deliverymonth, volumemultiple, pricetick,"+
                        " instrumentstatus, createdate, opendate, expiredate, startdelivdate, enddelivdate,"+
                        " basisprice, presettlementprice, istrading,currency,productclass,positiontype,strikeprice,optionstype,"+
                        "exchangerate,optionsmode,productgroupid,legqty,  margincombtype,productname,underlyinginstrid,"+
                        "maxlimitordervolume, minlimitordervolume,maxMarketordervolume , minMarketordervolume,longposlimit ,shortposlimit ,upperlimitprice,lowerlimitprice "+
                        " ) "+
                        " select c.exchange_id,c.product_id, c.instrument_id, c.instrument_name, c.delivery_year, c.delivery_month ,"+
                        " c.volume_multiple,c.price_tick,c.instrument_status,c.create_date,c.open_date,c.expire_date,c.start_deliv_date,"+
                        "c.end_deliv_date,c.basis_price,c.pre_settlement_price,  c.is_trading ,c.currency,'1',c.position_type,c.strike_price,c.options_type ,c.exchange_rate,"+
                        "c.options_mode, c.product_group_id ,c.leg_qty,  c.margin_comb_type,'',c.underlying_instr_id ,"+
                        "c.max_limit_order_volume ,c.min_limit_order_volume, c.max_market_order_volume ,  c.min_market_order_volume, c.long_pos_limit,c.short_pos_limit, c.upper_limit_price,c.lower_limit_price   "+
                    " from t_uni_instrument c ", nativeQuery = true)
    int insertFutureInstruments();

    // Each null argument drops its condition.
    @Query("select u from UniInstrument u where (:exchangeId is null or u.exchangeId = :exchangeId) "
            + "and (:productId is null or u.productId = :productId) and (:instrumentId is null or u.instrumentId = :instrumentId) "
            + "order by u.exchangeId, u.productId, u.instrumentId")
    List<UniInstrument> findByCondition(@Param("exchangeId") String exchangeId, @Param("productId") String productId,
                                        @Param("instrumentId") String instrumentId);

    // Both arguments are required; a null one matches no rows, since SQL equality with null is
    // never true. Returns how many instruments were removed.
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from UniInstrument u where u.exchangeId = :exchangeId and u.productId = :productId")
    int deleteByExchAndPro(@Param("exchangeId") String exchangeId, @Param("productId") String productId);
}
