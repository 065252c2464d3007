/*
 * Repository for imported trade rows, which are split by trade date and trade type. Batches are
 * deleted and listed per date and type, and checkTrade finds one trade by date, trade ID, exchange
 * and direction, returning null when nothing matches. Two native queries read tables outside
 * ImportTrade: one collects sub-account trades for a date, and one maps a broker and sub-account
 * pair to inner account IDs.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.dailysettle.ImportTrade;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The bean is registered by name, and deleteAll is listed as forbidden.
 */
@Repository(value = "importTradeRepository")
@Forbid(forbiddenMethods = {"deleteAll"})
@EntityClass(entityClass = ImportTrade.class)
public interface ImportTradeRepository extends CrudRepository<ImportTrade, Long> {
    // Removes only rows whose date and trade type both match, so other trade types imported for
    // the same day are kept. It returns the count and runs within a REQUIRED transaction.
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from ImportTrade h where h.tradeDate = :tradeDate and h.tradeType = :tradeType")
    int deleteAllByTradeDate(@Param(value = "tradeDate") String tradeDate, @Param(value = "tradeType") String tradeType);

    // tradeDate is optional, and null returns that type across all dates, but tradeType is always
    // compared. A null tradeType therefore returns an empty list. The elements are ImportTrade
    // entities typed as Object.
    @Query("select a from ImportTrade a where (a.tradeDate = :tradeDate or :tradeDate is null) and a.tradeType = " +
            ":tradeType")
    List<Object> findByQuery(@Param(value = "tradeDate") String tradeDate, @Param(value = "tradeType") String tradeType);

    /**
     * 检查单条记录是否正确
     *
     * @param tradeDate      交易日
     * @param tradeID        成交号
     * @param exchangeId     交易所
     * @param direction      买卖方向
     * @return 返回符合数据
     */
    @Query(value = "select a from ImportTrade a where a.tradeDate = :tradeDate " +
            "and a.tradeID = :tradeID " +
            "and a.exchangeId = :exchangeId and a.direction = :direction")
    public ImportTrade checkTrade(@Param(value = "tradeDate") String tradeDate, @Param(value = "tradeID") String tradeID,
                                  @Param(value = "exchangeId") String exchangeId, @Param(value = "direction") String direction);

    /**
     * 按交易日期查询导入成交
     *
     * @param tradeDate 交易日期
     * @return 符合日期的记录
     */
    @Query(value = "select a from ImportTrade a where a.tradeDate = :tradeDate")
    List<ImportTrade> findTradeQuery(@Param(value = "tradeDate") String tradeDate);

    // UNION of two sources, each joined to t_sub_capital_account on broker and sub-account. The
    // first part takes rows from t_trade with trade_src '2', and the second takes rows from
    // t_oper_trade. Both select 12 columns in the same order, and position 2 holds
    // inner_account_id in the first part but subinvestorid in the second. UNION removes rows that
    // are identical across both parts.
    @Query(value = " select t.trade_date,t.brokerid ,t.inner_account_id,t.investor_id,t.origin_trade_id,t" +
            ".exchangeid,t.instrument_id,t.direction,t.hedgeflag, t.offsetflag,t.trade_price,t.volume from t_trade" +
            " t,t_sub_capital_account s  where t.brokerid = s.inst_client_id and t.investor_id = s.sub_account_id " +
            "and t.trade_src = '2' and t.trade_date = :tradeDate UNION "
            + " select o.tradingday,o.brokerid,o.subinvestorid,o.investorid,o.tradeid,o.exchangeid,o.instrumentid," +
            "o.direction,o.hedgeflag, o.offsetflag,o.tradeprice,o.tradevolume from t_oper_trade o,t_sub_capital_account " +
            "s  where o.brokerid = s.inst_client_id and o.investorid = " +
            "s.sub_account_id and o.tradingday = :tradeDate ", nativeQuery = true)
    List<Object[]> findSubTrade(@Param("tradeDate") String tradeDate);

    // Collects inner_account_id values linked to the broker and sub-account pair from both
    // t_sub_capital_account and t_account_relation. UNION keeps an ID found in both tables only
    // once, and a pair with no link gives an empty list.
    @Query(value = " select t.inner_account_id from t_sub_capital_account t where t.inst_client_id = :instClientID and t" +
            ".sub_account_id = :subAccountID union "
            + " select r.inner_account_id from t_account_relation r where r.inst_client_id = :instClientID and r" +
            ".sub_account_id = :subAccountID ", nativeQuery = true)
    List<String> findSubCapRelation(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID);
}
