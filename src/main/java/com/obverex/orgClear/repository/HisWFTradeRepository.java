/*
 * Spring Data repository over the HisTrade history-trade table. Two native queries return each
 * trade as a raw column array, split by investortype 1 or 2, and one JPQL query returns HisTrade
 * entities. Every filter follows the pattern "(column = :p or :p is null)", so passing null for a
 * parameter drops that condition. deleteAll is listed as forbidden through the framework's Forbid
 * annotation.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.his.HisTrade;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 历史成交表 Repository 。
 *
 */
@Repository
@Forbid(forbiddenMethods = {"deleteAll"})
@EntityClass(entityClass = HisTrade.class)
public interface HisWFTradeRepository extends CrudRepository<HisTrade, Long> {
    // Native query for investortype = 1, where accountID is matched against investorid.
    // instrumentID is a substring match through CONCAT('%', x, '%'), so "rb" matches "rb2405".
    // Dates are compared as strings against settle_date, with both bounds inclusive, so they need
    // the column's stored format. The product-type subquery still applies when productType is
    // null: it then yields every instrument_id in t_instrument, so trades whose instrument is
    // absent there are never returned. Each row holds 22 values in SELECT order (ID at 0,
    // macaddress at 21), and callers read them by position.
    @Query(value = " SELECT DISTINCT (o.id)as ID," +
            "\to.brokerid as brokerid ,o.exchangeid as  exchID ,o.ordersysid as orderSysID , o.investorid as investorID ,o.tradeid as tradeid  ," +
            "\to.instrumentid as instrumentID ,o.direction as direction ,  o.offsetFlag as offsetFlag,o.hedgeFlag as hedgeFlag ,"
            + "o.tradeprice as tradePrice ,o.tradevolume as tradeVolume ,  o.userid AS tradeUser ," +
            "\to.tradingday as tradeDate ," +
            "\to.tradetime as tradeTime ," +
            "\to.usedfee as usedFee ,  o.settle_date as settleDate ,o.branchid as branchID ,o.branchname as branchName" +
            ",o.adviceordersysid ,  o.ipaddress, o.macaddress  FROM t_his_trade o  WHERE o.investortype = 1 and  " +
            "(o.brokerid = :instClientID or :instClientID is null) and (o.investorid = " +
            ":accountID or :accountID is null) " +
            "and (o.settle_date >= :startDate or :startDate is null) and (o.settle_date <= :endDate  or :endDate is null) " +
            "and (o.instrumentid like CONCAT('%',:instrumentID,'%') or :instrumentID is null) and (o.instrumentid  " +
            "in (select instrument_id from  t_instrument  where product_type =:productType or :productType is null )) " +
            "ORDER BY o.settle_date,o.tradingday,o.tradetime,o.tradeid ASC,o.brokerid ASC,o.investorid ASC ", nativeQuery = true)
    List<Object[]> findByCapital(@Param(value = "accountID") String capitalAccountId, @Param(value = "instrumentID") String instrumentID,
                                 @Param(value = "startDate") String startDate, @Param(value = "endDate") String endDate,
                                 @Param(value = "productType") String productType, @Param(value = "instClientID") String instClientID);

    // Same filters and ordering as findByCapital, but for investortype = 2, with accountID matched
    // against the accountid column rather than investorid. subinvestorid is inserted after
    // adviceordersysid, so each row has 23 values. ipaddress and macaddress therefore sit at
    // indexes 21 and 22 instead of 20 and 21, and code that reads both result shapes must index
    // them differently.
    @Query(value = " SELECT DISTINCT (o.id), o.brokerid as brokerid ,  o.exchangeid as exchID ,o.ordersysid as orderSysID ," +
            "o.investorid as investorID ,  o.tradeid as tradeid  ,o.instrumentid as instrumentID  ,o.direction as direction ,o.offsetFlag as offsetFlag ," +
            "  o.hedgeFlag as hedgeFlag  ," +
            "\to.tradeprice as tradePrice ,o.tradevolume as tradeVolume ,o.userid AS tradeUser,  o.tradingday as tradeDate ," +
            "o.tradetime as tradeTime ,o.usedfee as usedFee,o.settle_date as settleDate ,o.branchid as branchID" +
            " ,  o.branchname as branchName,o.adviceordersysid,o.subinvestorid ,  o.ipaddress, o.macaddress  " +
            " FROM t_his_trade o WHERE  o.investortype = 2 and  (o.brokerid = :instClientID or :instClientID is null) and (o.accountid = " +
            ":accountID or :accountID is null) and (o.settle_date >= :startDate or :startDate is null) and (o.settle_date <= :endDate  or :endDate is null) " +
            "and (o.instrumentid like CONCAT('%',:instrumentID,'%') or :instrumentID is null) and " +
            "(o.instrumentid  in " +
            "(select instrument_id from  t_instrument  where product_type =:productType or :productType is null )) " +
            "ORDER BY o.settle_date,o.tradingday,o.tradetime,o.tradeid ASC,o.brokerid ASC,o.investorid ASC ", nativeQuery = true)
    List<Object[]> findBySubAccount(@Param(value = "accountID") String subCapitalId, @Param(value = "instrumentID") String instrumentID,
                                    @Param(value = "startDate") String startDate, @Param(value = "endDate") String endDate,
                                    @Param(value = "productType") String productType, @Param(value = "instClientID") String instClientID);

    // JPQL over entity fields, with no investortype restriction and no ORDER BY. innerAccountID is
    // compared with investorID and instClientID with brokerageFirmID. productID is a suffix match,
    // CONCAT('%', x), so "05" matches "rb2405" but not "rb2406". Any null argument removes its
    // condition, so passing all nulls returns every HisTrade row.
    @Query(value = "select p from HisTrade p " +
            "\twhere  (p.settleDate >=:startDate or :startDate is null) " +
            "and (p.settleDate <=:endDate  or :endDate is null) " +
            "\tand (p.exchID = :exchangeId or :exchangeId is null)" +
            "  and (p.brokerageFirmID = :instClientID or" +
            " :instClientID is null)" +
            "\tand (p.investorID = :innerAccountID or" +
            " :innerAccountID is null )" +
            "\tand (p.instrumentID like CONCAT('%',:productID) or" +
            " :productID is null )" +
            "\tand (p.direction = :direction or :direction is null )  " +
            " and (p.tradeID = :originTradeID or " +
            ":originTradeID is null ) ")
    List<HisTrade> findTradeByCap(@Param(value = "startDate") String startDate, @Param(value = "endDate") String endDate,
                                  @Param(value = "exchangeId") String exchangeId,
                                  @Param(value = "innerAccountID") String innerAccountID,
                                  @Param(value = "productID") String productID, @Param(value = "direction") String direction,
                                  @Param(value = "originTradeID") String originTradeID, @Param(value = "instClientID") String instClientID);
}
