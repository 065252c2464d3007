/*
 * Reads trade rows joined to their order and advice data, either as TmpOperTrade objects from JPQL
 * constructor expressions or as positional Object[] rows from native SQL over t_oper_trade.
 * Filters use the (:p is null or column = :p) form, so null switches a filter off, and
 * instrumentID is a substring LIKE match. The native lists split trades by clientid != '' versus =
 * '', while findAdvisorManager fetches user addresses for a single trade identified by its key
 * columns. No state is kept between calls.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.OperTrade;
import com.obverex.orgClear.tmp.TmpOperTrade;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("operWFTradeRepository")
@EntityClass(entityClass = OperTrade.class)
public interface OperWFTradeRepository extends CrudRepository<OperTrade, Long> {

    /**
     * Inner joins require, for each trade, a CapitalAccount matching investorID and firm, an
     * InstClient, an OperOrder with the same orderSysID and an OperAdviceOrder for it; duplicate
     * order or advice rows for one orderSysID repeat the trade. Parameters come as instrumentID,
     * accountID, instClientID, and no investorType filter applies.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpOperTrade(o.tradeTime, o.brokerageFirmID, o.tradeID, o.accountID, o.investorID, o.exchID, o.instrumentID, o.direction, o.offsetFlag, o.hedgeFlag, o.tradeVolume, o.tradePrice, o.orderSysID, o.seatID, '', o.usedFee, a.investorAdvisor, a.investorManager, a.userTrader, i.instClientAbbrName, c.accountName, o.branchID,o.branchName) from OperTrade o, CapitalAccount c, InstClient i, OperOrder d, OperAdviceOrder a where o.investorID = c.innerAccountID and o.brokerageFirmID = c.instClientID and o.brokerageFirmID = i.instClientID and o.orderSysID = d.orderSysID and d.orderSysID = a.orderSysID and (o.brokerageFirmID = :instClientID or :instClientID is null) and (o.investorID = :accountID or :accountID is null) and (o.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null) order by o.tradeID asc,o.brokerageFirmID asc,o.investorID asc ,o.instrumentID asc")
    List<TmpOperTrade> findByCapital(@Param("instrumentID") String instrumentID, @Param("accountID") String accountID, @Param("instClientID") String instClientID);

    /**
     * Same as findByCapital with SubCapitalAccount joined on subAccountID supplying
     * subAccountName.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpOperTrade(o.tradeTime, o.brokerageFirmID, o.tradeID, o.accountID, o.investorID, o.exchID, o.instrumentID, o.direction, o.offsetFlag, o.hedgeFlag, o.tradeVolume, o.tradePrice, o.orderSysID, o.seatID, '', o.usedFee, a.investorAdvisor, a.investorManager, a.userTrader, i.instClientAbbrName, c.subAccountName,o.branchID,o.branchName) from OperTrade o, SubCapitalAccount c, InstClient i, OperOrder d, OperAdviceOrder a where o.investorID = c.subAccountID and o.brokerageFirmID = c.instClientID and o.brokerageFirmID = i.instClientID and o.orderSysID = d.orderSysID and d.orderSysID = a.orderSysID and (o.brokerageFirmID = :instClientID or :instClientID is null) and (o.investorID = :accountID or :accountID is null) and (o.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null) order by o.tradeID asc,o.brokerageFirmID asc,o.investorID asc ,o.instrumentID asc")
    List<TmpOperTrade> findBySubAccount(@Param("instrumentID") String instrumentID, @Param("accountID") String accountID, @Param("instClientID") String instClientID);

    /**
     * Each row has 21 columns in SELECT order, and IFNULL turns a null adviceordersysid into '' at
     * index 18. Rows sort by tradetime first, unlike the JPQL queries that sort by tradeID; with
     * productType null, trades on instruments missing from t_oper_instrument are still excluded.
     */
    @Query(value = " SELECT DISTINCT (o.id),o.brokerid,o.exchangeid,o.ordersysid,o.investorid,o.tradeid,o.instrumentid,o.direction,o.offsetFlag,  o.hedgeFlag,o.tradeprice,o.tradevolume,  o.userid AS usertrader,o.tradingday,o.tradetime,o.usedfee,  o.branchid,o.branchname ,IFNULL(o.adviceordersysid,'')as adviceordersysid ,   o.ipaddress,o.macaddress  FROM t_oper_trade o  WHERE  o.clientid != '' and  (o.brokerid = :instClientID or :instClientID is null)  and (o.investorid = :accountID or :accountID is null)  and (o.instrumentid like CONCAT('%',:instrumentID,'%') or :instrumentID is null)  and (o.instrumentid  in (select instrumentid from  t_oper_instrument  where productclass =:productType or :productType is null ))  ORDER BY o.tradetime ASC,o.tradeid ASC,o.investorid ASC ", nativeQuery = true)
    List<Object[]> findWFByCaptial(@Param("instrumentID") String instrumentID, @Param("accountID") String accountID,
				   @Param("productType") String productType,
                                   @Param("instClientID") String instClientID);

    /**
     * Returns six strings per row: ip and mac of the trade's own user, then of the
     * advicerinvestuserid user, then of the advicerinvestmguserid user, each NULL replaced by a
     * single space. All five keys are compared by plain equality with no null branch, so every one
     * must be supplied.
     */
    @Query(value = "select CASE WHEN u1.ipaddress IS NULL THEN ' ' ELSE u1.ipaddress END,CASE WHEN u1.macaddress IS NULL THEN ' ' ELSE u1.macaddress END,CASE WHEN u2.ipaddress IS NULL THEN ' ' ELSE u2.ipaddress END,CASE WHEN u2.macaddress IS NULL THEN ' ' ELSE u2.macaddress END,CASE WHEN u3.ipaddress IS NULL THEN ' ' ELSE u3.ipaddress END,CASE WHEN u3.macaddress IS NULL THEN ' ' ELSE u3.macaddress END from t_oper_trade o left join t_oper_user u1 on o.brokerid=u1.brokerid  and  o.userid=u1.userid  left join t_oper_user u2 on o.advicerinvestuserid Is NOT NULL and o.brokerid=u2.brokerid and o.advicerinvestuserid=u2.userid left join t_oper_user u3 on o.advicerinvestmguserid Is NOT NULL and o.brokerid=u3.brokerid and o.advicerinvestmguserid=u3.userid where o.brokerid=:brokerageFirmID and o.tradetime=:tradeTime and o.exchangeid=:exchID and o.tradeid=:tradeID and o.direction=:direction", nativeQuery = true)
    List<Object[]> findAdvisorManager(@Param("brokerageFirmID") String brokerageFirmID,@Param("tradeTime") String tradeTime,@Param("exchID") String exchID,@Param("tradeID") String tradeID,
@Param("direction") String direction);
    /**
     * Returns 22 columns: subinvestorid sits at index 18 before adviceordersysid, which has no
     * IFNULL here and may be null, shifting ip and mac to indices 20 and 21.
     */
    @Query(value = " SELECT DISTINCT  (o.id),o.brokerid,o.exchangeid,o.ordersysid,o.investorid,o.tradeid,o.instrumentid,o.direction,o.offsetFlag,  o.hedgeFlag,o.tradeprice,o.tradevolume, o.userid AS usertrader,  o.tradingday,o.tradetime,o.usedfee,  o.branchid,o.branchname ,o.subinvestorid ,o.adviceordersysid,  o.ipaddress,o.macaddress  FROM t_oper_trade o WHERE o.clientid = '' and   (o.brokerid = :instClientID or :instClientID is null) and (o.investorid = :accountID or :accountID is null) and (o.instrumentid like CONCAT('%',:instrumentID,'%') or :instrumentID is null) and (o.instrumentid  in (select instrumentid from  t_oper_instrument  where productclass =:productType or :productType is null )) ORDER BY o.tradetime ASC,o.tradeid ASC,o.investorid ASC ", nativeQuery = true)
    List<Object[]> findWFBySubAccount(@Param("instrumentID") String instrumentID, @Param("accountID") String accountID,
				   @Param("productType") String productType,
                                   @Param("instClientID") String instClientID);
}
