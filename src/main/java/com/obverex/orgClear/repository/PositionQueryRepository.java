package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.dailysettle.AccountCapital;
import com.obverex.orgClear.entity.dailysettle.Position;
import com.obverex.orgClear.tmp.TmpPositionQuery;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 持仓Repository接口
 */

@Repository("positionRepository")
@EntityClass(entityClass = Position.class)
@Forbid(forbiddenMethods = {"deleteAll"})
public interface PositionQueryRepository extends CrudRepository<Position, Long> {

    /**
     * 根据起始结算日期（区间）查询
     *
     * @param startDate
     * @param endDate
     * @return
     */
    List<Position> findBySettleDateBetween(@NotNull String startDate, @NotNull String endDate);

    /**
     * 根据子账户查询持仓
     *
     * @return
     */
    @Query("select p from Position p,CapitalAccount ca where p.innerAccountID = ca.innerAccountID and ca.accountID= :subAccountId ")
    List<Position> query(@Param("subAccountId") String subAccountId);

    /**
     * 删除当期持仓
     *
     * @param settleDate
     * @return
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from Position p where p.settleDate = :settleDate")
    int deleteCurrPosition(@Param("settleDate") String settleDate);

    /**
     * 根据条件查询
     * @param settleDate
     * @param innerAccountID
     * @param exchID
     * @param productID
     * @param instrumentID
     * @return
     */
    @Query("from Position d where (d.settleDate = :settleDate or :settleDate is null) and (d.innerAccountID = :innerAccountID or :innerAccountID is null) " +
            " and (d.exchID = :exchID or :exchID is null) and (d.productID = :productID or :productID is null) and (d.instrumentID = :instrumentID or :instrumentID is null)")
    List<Position> findByCondition(@Param("settleDate") String settleDate, @Param("innerAccountID") String innerAccountID,
                                   @Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID);

    /**
     * 批量查询
     *
     * @param settleDate
     * @param accountID
     * @param currency
     * @return
     */
    @Query("select new com.obverex.orgClear.tmp.TmpPositionQuery(p.settleDate, ca.accountID, bf.brokerageFirmID, bf.brokerageFirmName, p.exchID, " +
            "pt.productID, pt.productName, i.delivDate, " +
            "ABS(p.longPosition - p.shortPosition) as netPosition, s.settlePrice, " +
            "p.offsetProfitloss, p.positionProfitloss, pt.tradeCurrency) " +
            "from Position p, CapitalAccount ca, BrokerageFirm bf, Instrument i, Product pt, SettlePrice s where " +
            "p.innerAccountID = ca.innerAccountID and ca.brokerageFirmID = bf.brokerageFirmID " +
            "and p.instrumentID = i.instrumentID and p.productID = pt.productID and p.instrumentID = s.instrumentID and p.settleDate = s.settleDate " +
            "and p.exchID = i.exchID and p.exchID = pt.exchID and p.exchID = s.exchID " +
            "and (p.settleDate = :settleDate or :settleDate is null ) " +
            "and (ca.accountID = :accountID or :accountID is null ) and (pt.tradeCurrency = :currency or :currency is null ) ")
    List<TmpPositionQuery> findByQueryCondition(@Param("settleDate") String settleDate, @Param("accountID") String accountID,
                                                @Param("currency") String currency);

    /**
     * 持仓生成(需要判定持仓数据是否存在, 如果存在, 那么不重新生成, 所以在调用这个只需要注意判断是否已经生成否则会重复!!!!)
     * @param settleDate
     * @return
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "insert into t_position(settle_date, exch_id, product_id, instrument_id, inner_account_id, buy_volume, sell_volume, buy_money, sell_money, " +
            "buy_offset_volume, buy_offset_money, sell_offset_volume, sell_offset_money, buy_ot_volume, buy_ot_money, sell_ot_volume, sell_ot_money, " +
            "long_position, long_money, short_position, short_money, trade_fee, settle_fee, deliv_fee, origin_long_margin, origin_short_margin, " +
            "long_margin, short_margin, profitloss, position_profitloss, offset_profitloss, premium_in, premium_out) " +
            "select s.settle_date, s.exch_id, s.product_id, s.instrument_id, s.inner_account_id, 0, 0, 0, 0, " +
            "0, 0, 0, 0, 0, 0, 0, 0, " +
            "sum(case when s.direction = 0 then s.position else 0 end), 0, sum(case when s.direction = 1 then s.position else 0 end), 0, " +
            "0, 0, 0, sum(case when s.direction = 0 then s.origin_margin else 0 end), sum(case when s.direction = 1 then s.origin_margin else 0 end), " +
            "sum(case when s.direction = 0 then s.margin else 0 end), sum(case when s.direction = 1 then s.margin else 0 end), " +
            "sum(s.profitloss_by_date), sum(s.profitloss_by_date), 0, 0, 0 " +
            "from t_position_detail s where s.settle_date = :settleDate group by s.settle_date, s.inner_account_id, s.exch_id, s.product_id, s.instrument_id", nativeQuery = true)
    int generatePosition(@Param("settleDate") String settleDate);

    /**
     * 根据结算日期、账户、交易所、品种和合约查询持仓
     * @param settleDate
     * @param innerAccountId
     * @param exchID
     * @param productID
     * @param instrumentID
     * @return
     */
    Position findBySettleDateAndInnerAccountIDAndExchIDAndProductIDAndInstrumentID(String settleDate, String innerAccountId, String exchID, String productID, String instrumentID);

    /**
     * 按结算日汇总持仓（按汇率折算）生成账户资金
     * @param settleDate
     * @return
     */
    @Query("select new com.obverex.orgClear.entity.dailysettle.AccountCapital(s.settleDate, s.innerAccountID, sum((s.longMargin + s.shortMargin) * e.exchangeRate) * 1.0, " +
            "sum((s.longMargin + s.shortMargin) * e.exchangeRate) * 1.0, " +
            "0.0, sum(s.profitloss * e.exchangeRate) * 1.0, sum(s.tradeFee * e.exchangeRate) * 1.0, " +
            "sum(s.settleFee * e.exchangeRate) * 1.0, sum(s.delivFee * e.exchangeRate) * 1.0, " +
            "sum(s.premiumIn * e.exchangeRate) * 1.0, sum(s.premiumOut * e.exchangeRate) * 1.0, " +
            "0.0, 0.0, sum(s.positionProfitloss * e.exchangeRate) * 1.0, " +
            "sum(s.offsetProfitloss * e.exchangeRate) * 1.0, 0.0, 0.0, " +
            "0.0, 0.0, sum(s.longMargin * e.exchangeRate) * 1.0, " +
            "sum(s.shortMargin * e.exchangeRate) * 1.0, 0.0, 0.0, 0.0, " +
            "0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0) " +
            "from Position s, Product p, CapitalAccount c, ExchangeRate e " +
            "where s.settleDate = :settleDate and e.isCurrent = 1 and s.exchID = p.exchID and " +
            "s.productID = p.productID and s.innerAccountID = c.innerAccountID and " +
            "p.tradeCurrency = e.currency and c.currency = e.exchangeCurrency " +
            "group by s.settleDate, s.innerAccountID")
    List<AccountCapital> generateAccountCapital(@Param("settleDate") String settleDate);
}
