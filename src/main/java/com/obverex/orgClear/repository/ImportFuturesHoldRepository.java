/*
 * Repository for imported futures position rows, which are grouped by trade date.
 * deleteAllByTradeDate clears one date and trade-type batch, and the finders read the rows back by
 * date. checkHold fetches the single row for a date, account, exchange, instrument and direction;
 * like any single-result Spring Data query, it yields null when nothing matches and fails when
 * several rows match. findCapPositionByGroup sums position per exchange and instrument for a list
 * of inner accounts, putting the direction 0 total in the column aliased settle_price, the
 * direction 1 total in margin, and their difference in position (10 and 4 give 6).
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.dailysettle.ImportFuturesHold;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The bean is registered under an explicit name, and deleteAll is listed as forbidden, so batches
 * are removed through the date-scoped delete below.
 */
@Repository(value = "importFuturesHoldRepository")
@Forbid(forbiddenMethods = {"deleteAll"})
@EntityClass(entityClass = ImportFuturesHold.class)
public interface ImportFuturesHoldRepository extends CrudRepository<ImportFuturesHold, Long> {
    // Bulk JPQL delete that joins the caller's transaction or starts one (REQUIRED) and returns
    // the number of rows removed. Both parameters must match, and a null tradeType matches nothing
    // because "= null" is never true in SQL. A bulk delete skips the persistence context, so
    // entities already loaded in it are not updated.
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from ImportFuturesHold h where h.tradeDate = :tradeDate and h.tradeType = :tradeType")
    int deleteAllByTradeDate(@Param(value = "tradeDate") String tradeDate, @Param(value = "tradeType") String tradeType);

    // Each element is an ImportFuturesHold entity even though the list is declared as Object. A
    // date with no rows gives an empty list.
    @Query("select a from ImportFuturesHold a where a.tradeDate = :tradeDate")
    List<Object> findByQuery(@Param(value = "tradeDate") String tradeDate);

    /**
     * 检查单条记录是否正确
     *
     * @param tradeDate      交易日
     * @param innerAccountID 资金账户
     * @param exchangeId     交易所
     * @param instrumentId   合约
     * @param direction      买卖方向
     * @return 返回符合数据
     */
    @Query(value = "select a from ImportFuturesHold a where a.tradeDate = :tradeDate " +
            "and a.innerAccountID = :innerAccountID " +
            " and a.exchangeId = :exchangeId and a.instrumentId = :instrumentId and a.direction = :direction")
    public ImportFuturesHold checkHold(@Param(value = "tradeDate") String tradeDate, @Param(value = "innerAccountID") String innerAccountID,
                                       @Param(value = "exchangeId") String exchangeId, @Param(value = "instrumentId") String instrumentId,
                                       @Param(value = "direction") String direction);

    /**
     * @param capialAccountId  资金账号
     * @param tradeDate        交割日期
     * @return
     */
    @Query(value = "select trade_date," +
            "exchangeid," +
            "instrument_id," +
            "hedgeflag," +
            "sum(case when direction = 0 then position else 0 end) as settle_price, " +
            " sum(case when direction = 1 then position else 0 end) as margin, " +
            " (sum(case when direction = 0 then position else 0 end)) - (sum(case when direction = 1 then position else 0 end)) as position " +
            " from t_import_futures_hold WHERE inner_account_id IN :sql and trade_date = :settleDate group by exchangeid,instrument_id ", nativeQuery = true)

    List<Object[]> findCapPositionByGroup(@Param(value = "sql") List<String> capialAccountId, @Param(value = "settleDate") String tradeDate);
}
