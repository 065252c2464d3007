/*
 * Builds and reads the daily per-sub-account position rows (SubPosition). generateSubPosition
 * aggregates the detail table for one settle date into position rows, and
 * generateSubAccountCapital then rolls those rows into SubAccountCapital totals, so it sees a
 * date's positions only after they have been generated. The insert does not replace existing rows,
 * so deleteCurrSubPosition must clear a date before it is regenerated, or the date ends up with
 * two sets of rows. The remaining methods look up positions by date, by full key or through a
 * multi-table join for display.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.dailysettle.SubAccountCapital;
import com.obverex.orgClear.entity.dailysettle.SubPosition;
import com.obverex.orgClear.tmp.TmpSubPositionQuery;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/****
 * 分账户持仓服务数据层
 *
 */
@Repository("subPositionRepository")
@EntityClass(entityClass = SubPosition.class)
public interface SubPositionRepository extends CrudRepository<SubPosition, Long> {

    /**
     * Inner-joins positions with trader, capital account, brokerage firm, sub-account, instrument,
     * product and settle price, so a position that lacks any of these, such as a settle price for
     * the same date, instrument and exchange, is left out. netPosition is |long − short|: long 10
     * and short 4 give 6, and long 3 and short 8 give 5, so the sign of the net direction is lost.
     * Null arguments disable their filters.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpSubPositionQuery(sp.settleDate, ca.accountID, bf.brokerageFirmID, bf.brokerageFirmName, t.traderID, t.traderName, "
            + "sp.exchID, p.productID, p.productName, i.delivDate, ABS(sp.longPosition - sp.shortPosition) as netPosition, "
            + "s.settlePrice, sp.offsetProfitloss, sp.positionProfitloss, p.tradeCurrency ) from SubPosition sp, Trader t, CapitalAccount ca, "
            + "BrokerageFirm bf, SubCapitalAccount sc, Instrument i, Product p, SettlePrice s where sp.innerAccountID = ca.innerAccountID and sp.productID = p.productID "
            + "and ca.brokerageFirmID = bf.brokerageFirmID and sp.subAccountID = sc.subAccountID and sc.traderID = t.traderID and sp.instrumentID = i.instrumentID "
            + "and sp.instrumentID = s.instrumentID and sp.settleDate = s.settleDate "
            + "and sp.exchID = i.exchID and sp.exchID = p.exchID and sp.exchID = s.exchID "
            + "and (sp.settleDate = :settleDate or :settleDate is null ) and (t.traderID = :traderID or :traderID is null ) and (ca.accountID = :accountID or :accountID is null ) "
            + "and (p.tradeCurrency = :currency or :currency is null ) ")
    List<TmpSubPositionQuery> findByQuery(@Param("settleDate") String settleDate, @Param("traderID") String traderID, @Param("accountID") String accountID,
            @Param("currency") String currency);

    /**
     * Produces one SubAccountCapital per date, client, sub-account and trade currency, joining
     * Product to find the currency. MAX(innerAccountID) picks a single inner account when a group
     * spans several. Multiplying each sum by 1.0 makes it a floating-point expression, and literal
     * 0.0 fills the fields these positions cannot supply. The summed long plus short margin is
     * passed in two argument positions.
     */
    @Query("select new com.obverex.orgClear.entity.dailysettle.SubAccountCapital(s.settleDate, s.instClientID, s.subAccountID, MAX(s.innerAccountID), "
            + "sum(s.longMargin + s.shortMargin) * 1.0, sum(s.longMargin + s.shortMargin) * 1.0, 0.0, sum(s.profitloss) * 1.0, sum(s.tradeFee) * 1.0, "
            + "sum(s.settleFee) * 1.0, sum(s.delivFee) * 1.0, sum(s.brokerTradeFee) * 1.0, sum(s.brokerSettleFee) * 1.0, "
            + "sum(s.brokerDelivFee) * 1.0, 0.0, 0.0, 0.0, 0.0, 0.0, sum(s.positionProfitloss) * 1.0, sum(s.positionProfitlossByTrade) * 1.0, "
            + "sum(s.offsetProfitloss) * 1.0, sum(s.offsetProfitlossByTrade) * 1.0, 0.0, 0.0, 0.0, 0.0, sum(s.longMargin) * 1.0, "
            + "sum(s.shortMargin) * 1.0, 0.0, 0.0, p.tradeCurrency, sum(s.originLongMargin) * 1.0, sum(s.originShortMargin) * 1.0, 0.0, 0.0) "
            + "from SubPosition s, Product p where s.settleDate = :settleDate and s.exchID = p.exchID and s.productID = p.productID "
            + "group by s.settleDate, s.instClientID, s.subAccountID, p.tradeCurrency")
    List<SubAccountCapital> generateSubAccountCapital(@Param("settleDate") String settleDate);

    /**
     * Iterates a date's positions sorted by inner account, sub-account, exchange and product.
     */
    @Query("select s from SubPosition s where s.settleDate = :settleDate order by s.innerAccountID, s.subAccountID, s.exchID, s.productID")
    Iterable<SubPosition> findByOrder(@Param("settleDate") String settleDate);

    /**
     * Returns how many rows were deleted, which is 0 when the date has no positions.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from SubPosition s where s.settleDate = :settleDate")
    int deleteCurrSubPosition(@Param("settleDate") String settleDate);

    /**
     * Native insert-select that groups t_sub_position_detail rows by date, client, sub-account,
     * exchange, product, instrument and trade type. Direction 0 feeds long position and margin,
     * and direction 1 feeds short: details (0, 3), (0, 2) and (1, 4) give long 5 and short 4.
     * Premium in and out come from trade_money of product_type '2' rows in directions 1 and 0,
     * many columns start at 0, and the method returns the number of rows inserted.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "insert into t_sub_position(settle_date, inst_client_id, sub_account_id, exch_id, product_id, instrument_id, inner_account_id, "
            + "buy_volume, sell_volume, buy_money, sell_money, buy_offset_volume, buy_offset_money, sell_offset_volume, "
            + "sell_offset_money, buy_ot_volume, buy_ot_money, sell_ot_volume, sell_ot_money, long_position, long_money, "
            + "short_position, short_money, trade_fee, settle_fee, deliv_fee, broker_trade_fee, "
            + "broker_settle_fee, broker_deliv_fee, origin_long_margin, origin_short_margin, long_margin, short_margin, "
            + "profitloss, position_profitloss,position_profitloss_by_trade, offset_profitloss,offset_profitloss_by_trade, premium_in, "
            + "premium_out,trade_type) " + "select s.settle_date, s.inst_client_id, s.sub_account_id, s.exch_id, s.product_id, s.instrument_id, "
            + "MAX(s.inner_account_id), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, " +
            "sum(case when s.direction = 0 then s.position else 0 end), " +
            "0, sum(case when s.direction = 1 then s.position else 0 end), " +
            "0, 0, 0, 0, 0, 0, 0, " +
            "sum(case when s.direction = 0 then s.origin_margin else 0 end), " +
            "sum(case when s.direction = 1 then s.origin_margin else 0 end), " +
            "sum(case when s.direction = 0 then s.margin else 0 end), " +
            "sum(case when s.direction = 1 then s.margin else 0 end), " +
            "sum(s.profitloss_by_date), sum(s.profitloss_by_date),sum(s.profitloss_by_trade), 0, 0,   " +
            "sum(case when s.direction = 1 and product_type ='2'  then s.trade_money else 0 end),  " +
            "sum(case when s.direction = 0 and product_type ='2'  then s.trade_money else 0 end),s.trade_type   from t_sub_position_detail s " +
            "where s.settle_date = :settleDate group by s.settle_date, s.inst_client_id, s.sub_account_id, s.exch_id, s.product_id, s.instrument_id,s.trade_type",
            nativeQuery = true)
    int generateSubPosition(@Param("settleDate") String settleDate);

    /**
     * Derived query with an exact match on all seven keys. A null argument becomes "= null" here
     * rather than a skipped filter, and no match returns null.
     */
    SubPosition findBySettleDateAndInstClientIDAndSubAccountIDAndExchIDAndProductIDAndInstrumentIDAndTradeType(String settleDate, String instClientID,
            String subAccountID, String exchID, String productID, String instrumentID, String tradeType);

    /**
     * Loads all positions of one settle date as an unordered list.
     */
    @Query("select s from SubPosition s where s.settleDate = :settleDate")
    List<SubPosition> findBySettleDay4Risk(@Param("settleDate") String settleDate);
}
