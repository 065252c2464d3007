package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.dailysettle.PositionDetail;
import com.obverex.orgClear.tmp.TmpLockPosition;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 持仓明细Repository
 */
@Repository("positionDetailRepository")
@EntityClass(entityClass = PositionDetail.class)
public interface PositionDetailRepository extends CrudRepository<PositionDetail, Long> {

    /**
     * 新纪录
     * @param settleDate
     * @return
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "insert into t_position_detail (settle_date, exch_id, product_id, instrument_id, inner_account_id, trade_id, " +
            "direction, trade_type, position, open_price, settle_price, last_settle_price, " +
            "profitloss_by_date, profitloss_by_trade, client_id, margin, origin_margin, currency, trade_date, is_today) " +
            "select :settleDate, exch_id, product_id, instrument_id, inner_account_id, trade_id, direction, " +
            "trade_type, position, open_price, settle_price, last_settle_price, " +
            "0, 0, client_id, 0, 0, currency, trade_date, '0' from t_position_detail s " +
            "where s.settle_date = (select MAX(settle_date) from t_position_detail where settle_date < :settleDate)", nativeQuery = true)
    int insertNewPositionDetail(@Param("settleDate") String settleDate);

    /**
     * 查询持仓明细数据
     *
     * @param settleDate
     * @param innerAccountID
     * @param exchID
     * @param productID
     * @param instrumentID
     * @param direction
     * @return
     */
    @Query("select s from PositionDetail s where s.settleDate = :settleDate and s.innerAccountID = :innerAccountID and " +
            "s.exchID = :exchID and s.productID = :productID and s.instrumentID = :instrumentID and (s.direction = :direction or :direction is null) " +
            "order by s.tradeID, s.id")
    List<PositionDetail> findPosDetail(@Param("settleDate") String settleDate, @Param("innerAccountID") String innerAccountID,
                                       @Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
                                       @Param("direction") String direction);

    /**
     * 获取昨持仓明细数据
     * @param settleDate
     * @return
     */
    @Query("select new com.obverex.orgClear.entity.dailysettle.PositionDetail(spd.id, spd.settleDate, spd.exchID, spd.productID, spd.instrumentID, " +
            "spd.innerAccountID, spd.tradeID, spd.direction, spd.tradeType, spd.position, " +
            "spd.openPrice, s.settlePrice, s.lastSettlePrice, spd.clientID, spd.currency, " +
            "spd.tradeDate, i.volumeMultiple, i.productType, i.optionSeriesID, i.optionType, i.strikePrice, spd.isToday) " +
            "from PositionDetail spd, Instrument i, SettlePrice s where spd.settleDate = :settleDate and (spd.margin = 0 and spd.originMargin = 0 " +
            "and spd.profitlossByDate = 0 and spd.profitlossByTrade = 0 and spd.isToday = 0) " +
            "and spd.exchID = i.exchID and spd.productID = i.productID and spd.instrumentID = i.instrumentID " +
            "and s.settleDate = :settleDate and spd.exchID = s.exchID and spd.productID = s.productID and spd.instrumentID = s.instrumentID ")
    List<PositionDetail> getLastPositionDetail(@Param("settleDate") String settleDate);

    /**
     * 按品种汇总设置了锁仓保证金的多空持仓
     * @param settleDate
     * @return
     */
    @Query("select new com.obverex.orgClear.tmp.TmpLockPosition(s.settleDate, s.innerAccountID, s.exchID, s.productID, " +
            "sum(case when s.direction = 0 then s.position else 0 end) as longPosition, sum(case when s.direction = 1 then s.position else 0 end) as shortPosition, " +
            "MAX(p.lockMarginAmt) as lockAmt) from PositionDetail s, ProductMarginSet p " +
            "where s.settleDate = :settleDate and p.isLockMargin = 1 and " +
            "s.innerAccountID = p.innerAccountID and s.exchID = p.exchID and s.productID = p.productID " +
            "group by s.settleDate, s.innerAccountID, s.exchID, s.productID")
    List<TmpLockPosition> findLockPosition(@Param("settleDate") String settleDate);

    /**
     * 根据多字段查询
     * @param settleDate
     * @param innerAccountID
     * @param exchID
     * @param productID
     * @return
     */
    List<PositionDetail> findBySettleDateAndInnerAccountIDAndExchIDAndProductID(String settleDate, String innerAccountID, String exchID,
                                                                                String productID);

    /**
     * 删除当期持仓明细
     * @param settleDate
     * @return
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from PositionDetail p where p.settleDate = :settleDate")
    int deleteCurrPositionDetail(@Param("settleDate") String settleDate);
}
