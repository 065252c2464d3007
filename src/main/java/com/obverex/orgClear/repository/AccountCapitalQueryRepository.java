/*
 * Reads and bulk-edits daily AccountCapital rows, keyed by a settle date string and an inner
 * account ID. Settle dates are passed and compared as strings, so range, `<` and `MAX` comparisons
 * follow string order. That matches date order only when every date has the same fixed-width
 * format. The two `@Modifying` methods join the caller's transaction or open one (REQUIRED) and
 * return the affected row count. The other methods are read-only JPQL, derived or native queries.
 * `deleteAll` is listed in the framework's `@Forbid` annotation.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.dailysettle.AccountCapital;
import com.obverex.orgClear.tmp.TmpAccountCapital;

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
 * 复杂场景用到的AccountCapital的专属Repository
 */
@Repository(value = "accountCapitalQueryRepository")
@EntityClass(entityClass = AccountCapital.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface AccountCapitalQueryRepository extends CrudRepository<AccountCapital, Long> {

    /**
     * Derived query whose Between condition includes both ends, so rows on `startDate` and on
     * `endDate` are returned. The result covers every account.
     */
    List<AccountCapital> findBySettleDateBetween(@NotNull String startDate, @NotNull String endDate);

    /**
     * Despite the name, this takes the external `accountID` of a CapitalAccount. It joins on
     * `innerAccountID` and returns that account's capital rows for every settle date, in no set
     * order.
     */
    @Query("select ap from AccountCapital ap,CapitalAccount ca where ap.innerAccountID = ca.innerAccountID and ca.accountID= :accountID ")
    List<AccountCapital> findByInnerAccountID(@Param(value = "accountID") String accountID);

    /**
     * 根据结算日期删除该结算日期下所有客户资金数据
     * 
     * @param settleDate
     * @return int
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from AccountCapital a where a.settleDate = :settleDate")
    int deleteCurrAccountCapital(@Param(value = "settleDate") String settleDate);

    /**
     * 查找该结算日期下的最后结算的客户资金
     * 
     * @param settleDate
     * @return AccountCapital
     */
    @Query("select a from AccountCapital a where a.innerAccountID = :innerAccountID and a.settleDate = (select MAX(b.settleDate) from AccountCapital b where b.innerAccountID = :innerAccountID and b.settleDate < :settleDate) ")
    public AccountCapital findLastAccountCapital(@Param("settleDate") String settleDate,
            @Param("innerAccountID") String innerAccountID);

    /**
     * 查找该结算日期范围和账户下的客户资金
     * 
     * @param startDate
     * @param endDate
     * @param innerAccountID
     * @return List<AccountCapital>
     */
    @Query(" from AccountCapital ac where (ac.settleDate  between  :startDate and  :endDate) and (ac.innerAccountID = :innerAccountID or :innerAccountID is null)")
    List<AccountCapital> findByCondition(@Param("startDate") String startDate,
            @Param("endDate") String endDate, @Param("innerAccountID") String innerAccountID);

    /**
     * 根据结算日期，账户代码和币种查询客户资金数据
     * 
     * @param settleDate
     * @param accountID
     * @param currency 币种
     * @return List<TmpAccountCapital>
     */
    @Query("select new com.obverex.orgClear.tmp.TmpAccountCapital(ac.settleDate, ca.accountID, "
            + "bf.brokerageFirmID, bf.brokerageFirmName, ca.currency, ac.finalInterest, "
            + "ac.lastBalance, ac.lastAvailMoney, ac.moneyIn, ac.moneyOut, ac.availMoney, "
            + "ac.offsetProfitloss, ac.positionProfitloss, ac.dueProfitloss, ac.undueProfitloss, "
            + "ac.longMargin, ac.shortMargin, ac.totalMargin, ac.tradeFee, ac.remainFee ) "
            + "from AccountCapital ac, CapitalAccount ca, BrokerageFirm bf where ac.innerAccountID = ca.innerAccountID and "
            + "ca.brokerageFirmID = bf.brokerageFirmID and (ac.settleDate = :settleDate or :settleDate is null ) and "
            + "(ca.accountID = :accountID or :accountID is null ) and "
            + "(ca.currency = :currency or :currency is null ) ")
    List<TmpAccountCapital> findByQueryCondition(@Param("settleDate") String settleDate,
            @Param("accountID") String accountID, @Param("currency") String currency);

    /**
     * For each account with no row on `settleDate`, copies its row from the latest settle date
     * before `settleDate` into a new row dated `settleDate`. Margins, fees, premiums, money in/out
     * and the profit/loss fields are set to 0.0. Own money, interest, reserve, funding and
     * available money are carried over, and each `last_*` column takes the prior row's current
     * value: `last_balance` gets `balance`, `last_avail_money` gets `avail_money`. The `MAX` is
     * taken over the whole table, not per account. If the latest earlier date is D, only accounts
     * with a row on D are copied. Returns the number of rows inserted.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "insert into t_account_capital(settle_date, inner_account_id, total_margin, trade_margin, long_margin, short_margin, "
            + "deliv_margin, profitloss, trade_fee, settle_fee, deliv_fee, remain_fee, premium_in, premium_out, mort_avail_money, "
            + "mort_margin, with_funding, money_out, money_in, total_own_money, reserve, last_total_own_money, final_interest, "
            + "last_interest, position_profitloss, offset_profitloss, undue_profitloss, due_profitloss, balance, last_balance, "
            + "avail_money, last_avail_money, inner_io_money) "
            + "select :settleDate, inner_account_id, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, remain_fee, 0.0, 0.0, mort_avail_money, "
            + "0.0, with_funding, 0.0, 0.0, total_own_money, reserve, total_own_money, final_interest, final_interest, "
            + "0.0, 0.0, 0.0, 0.0, final_interest, balance, avail_money, avail_money, inner_io_money from t_account_capital s "
            + "where s.settle_date = (select MAX(settle_date) from t_account_capital where settle_date < :settleDate) "
            + "and s.inner_account_id not in (select inner_account_id from t_account_capital where settle_date = :settleDate)", nativeQuery = true)
    int generateNoPosCapital(@Param(value = "settleDate") String settleDate);
    
    /**
     * Exact match on `settleDate`; returns every account's row for that day, or an empty list.
     */
    @Query("select a from AccountCapital a where a.settleDate = :settleDate")
    List<AccountCapital> findCurrAccountCapital(@Param(value = "settleDate") String settleDate);

    /**
     * Derived query whose arguments bind by position: the first to `settleDate`, the second to
     * `innerAccountID`. Returns null when nothing matches. Spring Data throws if more than one row
     * matches.
     */
    AccountCapital findBySettleDateAndInnerAccountID(String formatDate, String innerAccountId);

}
