/*
 * Reads, aggregates and deletes the per-sub-account position report rows (SubPositionReport) that
 * daily settlement produces. Most queries share one filter pattern, "(field = :param or :param is
 * null)", so a null argument switches that filter off, and only the list-based parameters lack
 * that bypass. Settle dates are Strings, so MAX, < and >= compare them as text, and chronological
 * order holds only if every date has the same fixed-width layout, such as yyyyMMdd. Aggregate
 * queries build TmpPositionReport objects through JPQL constructor expressions, using a
 * 13-argument form for chart and report series and 6-argument forms for currency totals. The
 * inherited deleteAll is listed as forbidden, so removal goes through the date-scoped delete
 * methods.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.dailysettle.SubPositionReport;
import com.obverex.orgClear.tmp.TmpPositionReport;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 分账户持仓统计
 *
 */
@Repository("subPositionReportRepository")
@Forbid(
        forbiddenMethods = { "deleteAll" })
@EntityClass(
        entityClass = SubPositionReport.class)
public interface SubPositionReportRepository
        extends CrudRepository<SubPositionReport, Long> {

    // Returns whole report rows matching every non-null argument. For example,
    // findByCondition("USD", "20240105", null, null, null, null, null) returns every USD row of
    // that date, whatever its client, sub-account, product or instrument.
    @Query(value =
            "select p from SubPositionReport p "
            + "	where (p.settleDate =:settleDate  or :settleDate is null ) and (p.currency = :currency or :currency is null) and (p.instClientID = :instClientID or :instClientID is null)"
            + "	and (p.subAccountID =:subAccountID  or :subAccountID is null)"
            + "	and (p.productID = :productID or :productID is null ) " + "	and (p.productType = :productType or :productType is null )  and (p.instrumentID=:instrumentID or :instrumentID is null)  ")
    public List<SubPositionReport> findByCondition(@Param("currency") String currency, @Param("settleDate") String settleDate,
            @Param("subAccountID") String subAccountID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
            @Param("instClientID") String instClientID, @Param("productType") String productType);

    // The subquery finds the latest settle date strictly before :settleDate among rows matching
    // client, sub-account, product, type and instrument, and the outer query returns that date's
    // rows, with currency also filtered. Because currency is checked only outside, the chosen date
    // can hold no row in that currency, and the result is then empty. Sub-account uses LIKE '%' +
    // value, a suffix match: "A01" also matches "XA01". settleDate has no null bypass, and a null
    // makes the comparison unknown, so no row qualifies.
    @Query(value =
            "select p from SubPositionReport p "
            + "	where p.settleDate = ( select MAX(sp.settleDate) from SubPositionReport sp where sp.settleDate < :settleDate  and (sp.instClientID = :instClientID or :instClientID is null)"
            + "	and (sp.subAccountID like CONCAT('%',:subAccountID) or :subAccountID is null )"
            + "	and (sp.productID = :productID or :productID is null ) " + "	and (sp.productType = :productType or :productType is null )  and (sp.instrumentID=:instrumentId or :instrumentId is null)   ) "
            + " and (p.currency = :currency or :currency is null) and (p.instClientID = :instClientID or :instClientID is null)"
            + "	and (p.subAccountID like CONCAT('%',:subAccountID) or :subAccountID is null )"
            + "	and (p.productID = :productID or :productID is null ) " + "	and (p.productType = :productType or :productType is null )  and (p.instrumentID=:instrumentId or :instrumentId is null)  ")
    public List<SubPositionReport> findByMaxReport(@Param("currency") String currency, @Param("settleDate") String settleDate,
            @Param("subAccountID") String subAccountID, @Param("productID") String productID, @Param("instrumentId") String instrumentId,
            @Param("instClientID") String instClientID, @Param("productType") String productType);

    // A native SQL query on the t_trade table rather than on the report entity. Each Object[] row
    // holds, in order, sub_account_id, summed volume, summed trade_fee and inst_client_id, with
    // one row per sub-account and client pair.
    @Query(value =
            " select t.sub_account_id,sum(t.volume),sum(t.trade_fee),t.inst_client_id  from t_trade t " + "where (t.trade_date = :tradeDate or :tradeDate is null) "
            + " and (t.inst_client_id = :instClientID or :instClientID is null) and (t.exchangeid = :exchangeId or :exchangeId is null) "
            + "and (t.direction = :direction or :direction is null) " + " and (t.sub_account_id = :subAccountId or :subAccountId is null) "
            + " group by t.sub_account_id,t.inst_client_id",
            nativeQuery = true)
    public List<Object[]> findTradeGroup(@Param("tradeDate") String tradeDate, @Param("exchangeId") String exchangeId, @Param("direction") String direction,
            @Param("subAccountId") String subAccountId, @Param("instClientID") String instClientID);

    // Groups rows by client, product and sub-account over an inclusive date range. All six numeric
    // constructor arguments receive the same SUM(dailylProfit), and exchID and settleDate are
    // selected without being grouped.
    @Query(value =
            "SELECT new com.obverex.orgClear.tmp.TmpPositionReport(t.exchID,t.settleDate,t.instClientID,t.instClientID,t.subAccountID,t.productID,t.productID, "
                    + "SUM(t.dailylProfit),SUM(t.dailylProfit),SUM(t.dailylProfit),SUM(t.dailylProfit),SUM(t.dailylProfit),SUM(t.dailylProfit))" + " FROM SubPositionReport t "
                    + " WHERE(t.settleDate >= :starteSettleDate or :starteSettleDate is null) and (t.settleDate <= :endSettleDate or :endSettleDate is null) and (t.instClientID = :instClientId or :instClientId is null) and (t.productID = :productID or :productID is null) and (t.subAccountID = :subAccountId or :subAccountId is null) GROUP BY"
                    + " t.instClientID,t.productID,t.subAccountID ")
    public List<TmpPositionReport> findReport(@Param("starteSettleDate") String starteSettleDate, @Param("endSettleDate") String endSettleDate,
            @Param("instClientId") String instClientId, @Param("subAccountId") String subAccountId, @Param("productID") String productID);

    // Builds one chart point per settle date, splitting position and daily profit by productType 1
    // and 9, while the last two arguments total profit across all types. Example for one date:
    // type 1 (position 5, profit 10), type 9 (3, -4) and type 2 (profit 7) give (5, 10, 3, -4, 13,
    // 13).
    @Query(value =
            "SELECT new com.obverex.orgClear.tmp.TmpPositionReport(t.exchID,t.settleDate,t.instClientID,t.instClientID,t.subAccountID,t.productID,t.productID, "
                    + "sum(case when t.productType = 1 then t.postion else 0 end),sum(case when t.productType = 1 then t.dailylProfit else 0 end), "
                    + " sum(case when t.productType = 9 then t.postion else 0 end),sum(case when t.productType = 9 then t.dailylProfit else 0 end),  "
                    + " SUM(t.dailylProfit),SUM(t.dailylProfit)) "
                    + " FROM SubPositionReport t  "
                    + " WHERE(t.settleDate >= :starteSettleDate or :starteSettleDate is null) and (t.settleDate <= :endSettleDate or :endSettleDate is null) and (t.instClientID = :instClientId or :instClientId is null) and (t.productID = :productID or :productID is null) and (t.subAccountID = :subAccountId or :subAccountId is null) GROUP BY"
                    + " t.settleDate")
    public List<TmpPositionReport> findChart(@Param("starteSettleDate") String starteSettleDate, @Param("endSettleDate") String endSettleDate,
            @Param("instClientId") String instClientId, @Param("subAccountId") String subAccountId, @Param("productID") String productID);

    // @Modifying is needed for a JPQL bulk delete, and REQUIRED joins the caller's transaction or
    // starts one. Each null argument widens the delete, so passing null for all four removes every
    // row of the entity.
    @Modifying
    @Transactional(
            propagation = Propagation.REQUIRED)
    @Query(value = "delete from SubPositionReport t where (t.settleDate=:settleDate or :settleDate is null) "
            + "and (t.productType=:productType or :productType is null)  " + "and (t.subAccountID=:subAccountID or :subAccountID is null)  "
            + "and (t.instClientID=:instClientID or :instClientID is null) ")
    public void deleteBySettleDate(@Param("settleDate") String settleDate, @Param("productType") String productType,
            @Param("subAccountID") String subAccountID, @Param("instClientID") String instClientID);

    // Deletes the given settle date and every later date (>=), for example so a resettlement from
    // that day can rebuild the rows. A null argument makes the comparison unknown, so nothing is
    // deleted.
    @Modifying
    @Transactional(
            propagation = Propagation.REQUIRED)
    @Query(value = "delete from SubPositionReport t where (t.settleDate>=:settleDate)")
    public void deleteByOnlySettleDate(@Param("settleDate") String settleDate);

    // Unlike deleteByOnlySettleDate, this removes only rows whose date exactly equals the argument
    // and leaves later dates in place.
    @Modifying
    @Transactional(
            propagation = Propagation.REQUIRED)
    @Query(value = "delete from SubPositionReport t where (t.settleDate=:settleDate)")
    public void deleteOnSettleDate(@Param("settleDate") String settleDate);

    // For each client, sub-account, product, type and instrument combination, this takes the row
    // from its latest date before :settleDate and keeps it only if its position is non-zero and no
    // row for the same client, sub-account, product and instrument exists on :settleDate. The
    // result is the set of open positions that are not yet reported on :settleDate. The NOT EXISTS
    // check ignores productType, so any same-keyed row on :settleDate suppresses the older one.
    @Query(value =
            "select p from SubPositionReport p "
            + "	where p.settleDate =  ( select MAX(sp.settleDate) from SubPositionReport sp where sp.settleDate < :settleDate and (sp.instClientID = p.instClientID ) "
            + "	and (sp.subAccountID =p.subAccountID)" + "	and (sp.productID = p.productID ) and (sp.productType = p.productType )  and (sp.instrumentID=p.instrumentID)  )   "
            + "and p.postion != 0 " + " and  not exists (select 1 from SubPositionReport o where o.settleDate = :settleDate and o.instClientID = p.instClientID "
            + " and o.subAccountID = p.subAccountID and o.productID =p.productID and  o.instrumentID =p.instrumentID  ) "
            + " and (p.productType = :productType or :productType is null)  and (p.instClientID = :instClientID or :instClientID is null) ")
    public List<SubPositionReport> checkLastDailylProfit(@Param("settleDate") String settleDate, @Param("productType") String productType,
            @Param("instClientID") String instClientID);

    // Same per-date series as findChart, but the sub-account filter is a mandatory IN list with no
    // null bypass. The rows of all listed sub-accounts merge into one point per settle date.
    @Query(value =
            "SELECT new com.obverex.orgClear.tmp.TmpPositionReport(t.exchID, t.settleDate,t.instClientID,t.instClientID,t.subAccountID,t.productID,t.productID, "
                    + "sum(case when t.productType = 1 then t.postion else 0 end),sum(case when t.productType = 1 then t.dailylProfit else 0 end), "
                    + " sum(case when t.productType = 9 then t.postion else 0 end),sum(case when t.productType = 9 then t.dailylProfit else 0 end),  "
                    + " SUM(t.dailylProfit),SUM(t.dailylProfit)) " + " FROM SubPositionReport t  "
                    + " WHERE(t.settleDate >= :starteSettleDate or :starteSettleDate is null) and (t.settleDate <= :endSettleDate or :endSettleDate is null) and (t.instClientID = :instClientId or :instClientId is null) "
                    + "and (t.productID = :productID or :productID is null) and t.subAccountID  in (:subAccountIds)  " + " GROUP BY" + " t.settleDate")
    public List<TmpPositionReport> findChartByList(@Param("starteSettleDate") String starteSettleDate, @Param("endSettleDate") String endSettleDate,
            @Param("instClientId") String instClientId, @Param("subAccountIds") List<String> subAccountIds, @Param("productID") String productID);

    // Joins each report row to the current (isCurrent = 1) ExchangeRate from its currency into CNY
    // and sums originalProfit × rate per settle date. Example: 100 USD at a rate of 7.1 adds 710.
    // The inner join drops rows whose currency has no current CNY rate, and the sub-account filter
    // is a single optional value.
    @Query(value =
            "SELECT new com.obverex.orgClear.tmp.TmpPositionReport(t.subAccountID,t.productID,t.currency,t.instClientID ,"
                    + "t.settleDate , sum( t.originalProfit * e.exchangeRate)) " + " FROM SubPositionReport t ,ExchangeRate e " + " WHERE(t.settleDate >= :startSettleDate or "
                    + ":startSettleDate is null) and (t.settleDate <= :endSettleDate or :endSettleDate is null) and (t.instClientID = :instClientId or :instClientId is null) and (t.productID = :productID or :productID is null) "
                    + " and e.currency = t.currency  and e.exchangeCurrency = 'CNY'  and e.isCurrent =1  and (t.subAccountID = :subAccountId or :subAccountId is null)  "
                    + " GROUP BY t.settleDate ")
    public List<TmpPositionReport> checkChartByList(@Param("startSettleDate") String startSettleDate, @Param("endSettleDate") String endSettleDate,
            @Param("instClientId") String instClientId, @Param("subAccountId") String subAccountId, @Param("productID") String productID);

    // Same constructor and product-type split as findChart, but grouped by settle date and
    // exchange, so a date with two exchanges yields two points.
    @Query(value =
            "SELECT new com.obverex.orgClear.tmp.TmpPositionReport(t.exchID,t.settleDate,t.instClientID,t.instClientID,t.subAccountID,t.productID,t.productID, "
                    + "sum(case when t.productType = 1 then t.postion else 0 end),sum(case when t.productType = 1 then t.dailylProfit else 0 end), "
                    + " sum(case when t.productType = 9 then t.postion else 0 end),sum(case when t.productType = 9 then t.dailylProfit else 0 end),  "
                    + " SUM(t.dailylProfit),SUM(t.dailylProfit)) " + " FROM SubPositionReport t  "
                    + " WHERE(t.settleDate >= :starteSettleDate or :starteSettleDate is null) and (t.settleDate <= :endSettleDate or :endSettleDate is null) and (t.instClientID = :instClientId or :instClientId is null) and (t.productID = :productID or :productID is null) and (t.subAccountID = :subAccountId or :subAccountId is null) GROUP BY"
                    + " t.settleDate,t.exchID")
    public List<TmpPositionReport> checkChart(@Param("starteSettleDate") String starteSettleDate, @Param("endSettleDate") String endSettleDate,
            @Param("instClientId") String instClientId, @Param("subAccountId") String subAccountId, @Param("productID") String productID);

    // Totals daily profit and original profit per currency and client over the date range. The
    // subAccountID and productID arguments are not grouped, so they do not describe the whole
    // group.
    @Query(value =
            "SELECT new com.obverex.orgClear.tmp.TmpPositionReport(t.subAccountID,t.productID,t.currency,t.instClientID," + "sum( t.dailylProfit),sum( t.originalProfit)) "
                    + " FROM SubPositionReport t   WHERE(t.settleDate >= :starteSettleDate or :starteSettleDate is null)"
                    + " and (t.settleDate <= :endSettleDate or :endSettleDate is null) and (t.instClientID = :instClientId or :instClientId is null) GROUP BY t.currency,t.instClientID")
    public List<TmpPositionReport> findReportByInstId(@Param("starteSettleDate") String starteSettleDate, @Param("endSettleDate") String endSettleDate,
            @Param("instClientId") String instClientId);

    // Both list filters are optional here: "(:list) is null" lets a null list skip its filter,
    // while a non-null list restricts by IN. Grouping stays at currency and client, as in
    // findReportByInstId.
    @Query(value =
            "SELECT new com.obverex.orgClear.tmp.TmpPositionReport(t.subAccountID,t.productID,t.currency,t.instClientID," + "sum( t.dailylProfit),sum( t.originalProfit)) "
                    + " FROM SubPositionReport t   WHERE(t.settleDate >= :starteSettleDate or :starteSettleDate is null)"
                    + " and (t.settleDate <= :endSettleDate or :endSettleDate is null) and (t.instClientID = :instClientId or :instClientId is null) and ((:subAccountIds) is null or t.subAccountID in (:subAccountIds) ) "
                    + "and ((:productIDs) is null or t.productID in (:productIDs)) GROUP BY t.currency,t.instClientID")
    public List<TmpPositionReport> findReportByInstIdAndAccAndPro(@Param("starteSettleDate") String starteSettleDate, @Param("endSettleDate") String endSettleDate,
            @Param("instClientId") String instClientId, @Param("subAccountIds") List<String> subAccountIds, @Param("productIDs") List<String> productIDs);

    // Both lists are mandatory IN filters with no null bypass. Grouping adds sub-account and
    // product, so each currency, client, sub-account and product combination gets its own total.
    @Query(value =
            "SELECT new com.obverex.orgClear.tmp.TmpPositionReport(t.subAccountID,t.productID,t.currency,t.instClientID," + "sum( t.dailylProfit),sum( t.originalProfit)) "
                    + " FROM SubPositionReport t   WHERE(t.settleDate >= :starteSettleDate or :starteSettleDate is null) "
                    + "and (t.settleDate <= :endSettleDate or :endSettleDate is null) and (t.instClientID = :instClientId or :instClientId is null) "
                    + " and t.subAccountID in :subAccList " + " and t.productID in :proList " + " GROUP BY t.currency ,t.instClientID,t.subAccountID, t.productID")
    public List<TmpPositionReport> findReportBySubIdAndProIdAndInstId(@Param("starteSettleDate") String starteSettleDate, @Param("endSettleDate") String endSettleDate,
            @Param("instClientId") String instClientId, @Param("subAccList") List<String> subAccList, @Param("proList") List<String> proList);

    // Same four-key grouping as findReportBySubIdAndProIdAndInstId, but with no sub-account or
    // product filter, so it covers every sub-account and product of the client in range.
    @Query(value =
            "SELECT new com.obverex.orgClear.tmp.TmpPositionReport(t.subAccountID,t.productID,t.currency,t.instClientID," + "sum( t.dailylProfit),sum( t.originalProfit)) "
                    + " FROM SubPositionReport t   WHERE(t.settleDate >= :starteSettleDate or :starteSettleDate is null)"
                    + " and (t.settleDate <= :endSettleDate or :endSettleDate is null) and (t.instClientID = :instClientId or :instClientId is null) GROUP BY "
                    + "t.currency,t.instClientID, t.subAccountID, t.productID")
    public List<TmpPositionReport> findReportByInstClientId(@Param("starteSettleDate") String starteSettleDate, @Param("endSettleDate") String endSettleDate,
            @Param("instClientId") String instClientId);

    // Four-key grouping restricted to a mandatory sub-account list, with products left unfiltered.
    @Query(value =
            "SELECT new com.obverex.orgClear.tmp.TmpPositionReport(t.subAccountID,t.productID,t.currency,t.instClientID," + "sum( t.dailylProfit),sum( t.originalProfit)) "
                    + " FROM SubPositionReport t   WHERE(t.settleDate >= :starteSettleDate or :starteSettleDate is null)"
                    + " and (t.settleDate <= :endSettleDate or :endSettleDate is null) and (t.instClientID = :instClientId or :instClientId is null)  and t.subAccountID "
                    + "in :subAccList " + " GROUP BY t.currency,t.instClientID ,t.subAccountID, t.productID")
    public List<TmpPositionReport> findReportBySubIdAndInstId(@Param("starteSettleDate") String starteSettleDate, @Param("endSettleDate") String endSettleDate,
            @Param("instClientId") String instClientId, @Param("subAccList") List<String> subAccList);

    // Four-key grouping restricted to a mandatory product list, with sub-accounts left unfiltered.
    @Query(value =
            "SELECT new com.obverex.orgClear.tmp.TmpPositionReport(t.subAccountID,t.productID,t.currency,t.instClientID," + "sum( t.dailylProfit),sum( t.originalProfit)) "
                    + " FROM SubPositionReport t   WHERE(t.settleDate >= :starteSettleDate or :starteSettleDate is null)"
                    + " and (t.settleDate <= :endSettleDate or :endSettleDate is null) and (t.instClientID = :instClientId or :instClientId is null)  and t.productID "
                    + "in :proList " + " GROUP BY t.currency ,t.instClientID,t.subAccountID, t.productID")
    public List<TmpPositionReport> findReportByProIdAndInstId(@Param("starteSettleDate") String starteSettleDate, @Param("endSettleDate") String endSettleDate,
            @Param("instClientId") String instClientId, @Param("proList") List<String> proList);

}
