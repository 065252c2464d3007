/*
 * Reads order rows through two kinds of query: JPQL queries that return OperOrder objects, either
 * whole entities or built with the constructor expression plus names joined in from account,
 * client and advice-order tables, and native SQL over t_oper_order that returns positional
 * Object[] rows. Nearly every filter has the form (:p is null or column = :p), so a caller passes
 * null to drop that filter instead of building another query. The native lists split orders by
 * clientid: the != '' queries and the = '' queries select disjoint rows, and a NULL clientid
 * satisfies neither. The methods keep no state and may be called in any order.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.OperOrder;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Spring bean named operWFOrderRepository; CrudRepository keyed by Long supplies the basic save,
 * find and delete operations on OperOrder next to the custom queries.
 */
@Repository("operWFOrderRepository")
@EntityClass(entityClass = OperOrder.class)
public interface OperWFOrderRepository extends CrudRepository<OperOrder, Long> {

    /**
     * Returns whole OperOrder entities; each of the four parameters is optional, so all nulls
     * return every order. Matching is exact equality with no wildcards, and sorting by
     * investorType first groups rows by account kind before firm and investor.
     */
    @Query("select o from OperOrder o where (:accountID Is Null or o.investorID = :accountID) and (:orderSysID Is Null or o.orderSysID = :orderSysID) and (:subOrderSysID Is Null or o.subOrderSysID = :subOrderSysID) and (o.brokerageFirmID = :instClientID or :instClientID is null) order by o.investorType asc,o.brokerageFirmID asc,o.investorID asc")
    List<OperOrder> findByQuerySysID(@Param("accountID") String accountID, @Param("orderSysID") String orderSysID,
				     @Param("subOrderSysID") String subOrderSysID, @Param("instClientID") String instClientID);

    /**
     * Builds each OperOrder through its constructor, taking advisor, manager and trader from
     * OperAdviceOrder and appending the client abbreviation and the account name; the literal ''
     * fills one constructor slot. The joins are inner, so an order appears only with a
     * CapitalAccount whose innerAccountID equals investorID under the same firm, an InstClient for
     * the firm and an OperAdviceOrder with its orderSysID, and two advice rows for one orderSysID
     * return the order twice. investorType has no null branch, so null matches nothing.
     * instrumentID is a substring match: "ab" matches "xaby", and % or _ in it act as wildcards.
     */
    @Query("select new com.obverex.orgClear.entity.sync.OperOrder(o.id, o.brokerageFirmID, o.exchID, o.orderSysID, o.investorID, o.userID, o.instrumentID, o.userOrderLocalID, o.orderPriceType,o.direction, o.offsetFlag, o.hedgeFlag, o.limitPrice, o.volume, o.timeCondition, o.gtdDate, o.volumeCondition, o.minVolume, o.stopPrice, o.forceCloseReason, o.isAutoSuspend, o.businessUnit, o.userCustom, o.recNum, o.businessType, a.investorAdvisor, a.investorManager, a.userTrader, '', o.tradingDay, o.insertTime, o.orderSource, o.orderStatus, o.cancelTime, o.cancelUserID, o.volumeTraded, o.volumeRemain, o.participantID, o.clientID, o.seatID, o.orderLocalID, o.eachFee, o.eachMargin, o.eachPremium, o.accountID, o.subAccountID, o.orderUserID, o.tradeType, o.dealFlag, o.tradeCommision, o.tradeAmnt, o.volumeCancled, o.volumeIncCancled, o.volumeIncTraded, o.subInvestorID, o.investorType, o.frontID, o.sessionID, o.requestID, o.subOrderSysID, o.parentInvestorCode, o.apiID, o.ipAddress, o.macAddress, o.volumeFrozenClosing, o.volumeFrozen, o.errorID, o.errorMsg, o.frozenMoney, i.instClientAbbrName, c.accountName,o.branchID,o.branchName) from OperOrder o,CapitalAccount c,InstClient i,OperAdviceOrder a where o.investorID = c.innerAccountID and o.brokerageFirmID = c.instClientID and o.brokerageFirmID = i.instClientID and o.orderSysID = a.orderSysID and (:accountID Is Null or o.investorID = :accountID) and (:instrumentID Is Null or o.instrumentID like CONCAT('%',:instrumentID,'%')) and (o.orderStatus = :orderStatus or :orderStatus is null) and (o.brokerageFirmID = :instClientID or :instClientID is null) and (o.investorType = :investorType) order by o.orderSysID asc,o.brokerageFirmID asc,o.investorID asc")
    List<OperOrder> findByCapital(@Param("accountID") String accountID, @Param("instrumentID") String instrumentID,
				  @Param("orderStatus") String orderStatus, @Param("investorType") String investorType, @Param("instClientID") String instClientID);

    /**
     * Same projection, filters and ordering as findByCapital, except the account side is
     * SubCapitalAccount joined on subAccountID, whose subAccountName takes the place of
     * accountName in the constructor; investorType is again required while the other parameters
     * may be null.
     */
    @Query("select new com.obverex.orgClear.entity.sync.OperOrder(o.id, o.brokerageFirmID, o.exchID, o.orderSysID, o.investorID, o.userID, o.instrumentID, o.userOrderLocalID, o.orderPriceType, o.direction, o.offsetFlag, o.hedgeFlag, o.limitPrice, o.volume, o.timeCondition, o.gtdDate, o.volumeCondition, o.minVolume, o.stopPrice, o.forceCloseReason, o.isAutoSuspend, o.businessUnit, o.userCustom, o.recNum, o.businessType, a.investorAdvisor, a.investorManager, a.userTrader, '', o.tradingDay, o.insertTime, o.orderSource, o.orderStatus, o.cancelTime, o.cancelUserID, o.volumeTraded, o.volumeRemain, o.participantID, o.clientID, o.seatID, o.orderLocalID, o.eachFee, o.eachMargin, o.eachPremium, o.accountID, o.subAccountID, o.orderUserID, o.tradeType, o.dealFlag, o.tradeCommision, o.tradeAmnt, o.volumeCancled, o.volumeIncCancled, o.volumeIncTraded, o.subInvestorID, o.investorType, o.frontID, o.sessionID, o.requestID, o.subOrderSysID, o.parentInvestorCode, o.apiID, o.ipAddress, o.macAddress, o.volumeFrozenClosing, o.volumeFrozen, o.errorID, o.errorMsg, o.frozenMoney, i.instClientAbbrName, t.subAccountName,o.branchID,o.branchName) from OperOrder o,SubCapitalAccount t,InstClient i,OperAdviceOrder a where o.investorID = t.subAccountID and o.brokerageFirmID = t.instClientID and o.brokerageFirmID = i.instClientID and o.orderSysID = a.orderSysID and (:accountID Is Null or o.investorID = :accountID) and (:instrumentID Is Null or o.instrumentID like CONCAT('%',:instrumentID,'%')) and (o.orderStatus = :orderStatus or :orderStatus is null) and (o.investorType = :investorType) and (o.brokerageFirmID = :instClientID or :instClientID is null) order by o.orderSysID asc,o.brokerageFirmID asc,o.investorID asc")
    List<OperOrder> findBySubAccount(@Param("accountID") String accountID, @Param("instrumentID") String instrumentID,
				     @Param("orderStatus") String orderStatus, @Param("investorType") String investorType, @Param("instClientID") String instClientID);
    
    /**
     * Each Object[] holds 35 columns in SELECT order, from id at index 0 to subinvestorid at 34,
     * and usertrader at index 13 repeats userid at index 5, so readers index by position and must
     * change with this list. DISTINCT applies to the whole row, not only id. The product filter
     * keeps an order only if its instrumentid appears in t_oper_instrument; with productType null
     * the subquery lists every instrument there, so orders on instruments absent from that table
     * are still dropped.
     */
    @Query(value = "SELECT  DISTINCT  (o.id),o.brokerid,o.exchangeid,o.ordersysid,o.investorid, o.userid, o.instrumentid,o.orderpricetype,o.direction, o.offsetFlag,o.hedgeFlag,  o.limitPrice,o.volume, o.userid AS usertrader,o.tradingDay,o.insertTime,  o.orderStatus,o.volumeTraded,o.volumeRemain,o.seatID,o.eachFee,  o.eachMargin,o.subOrderSysID,o.ipAddress,o.macAddress,o.volumeFrozenClosing, o.volumeFrozen,o.errormsg,o.frozenMoney,o.cancelUserid,o.canceltime,  o.accountid ,o.branchid,o.branchname ,o.subinvestorid  FROM t_oper_order o  WHERE  o.clientid != '' and (:accountID Is Null or o.investorid = :accountID) and (:instrumentID Is Null or o.instrumentid like CONCAT('%',:instrumentID,'%')) and (o.instrumentid  in (select instrumentid from  t_oper_instrument  where productclass =:productType or :productType is null )) and (o.orderStatus = :orderStatus or :orderStatus is null) and (o.brokerid = :instClientID or :instClientID is null) and (o.investortype = :investorType or :investorType is null) order by o.orderSysID asc,o.brokerid asc,o.investorid asc", nativeQuery = true)
    List<Object[]> findByTrueFlowCapitalT(@Param("accountID") String accountID, @Param("instrumentID") String instrumentID,
				  @Param("orderStatus") String orderStatus, @Param("investorType") String investorType, 
				  @Param("productType") String productType,
				  @Param("instClientID") String instClientID);

    /**
     * Same WHERE clause and ordering as findByTrueFlowCapitalT, but without DISTINCT and with 32
     * columns ending at accountid (index 31); branchid, branchname and subinvestorid are not
     * returned, so a reader written for the 35-column rows does not fit these.
     */
    @Query(value = " SELECT (o.id),o.brokerid,o.exchangeid,o.ordersysid,o.investorid, o.userid,o.instrumentid,o.orderpricetype,o.direction, o.offsetFlag,o.hedgeFlag,o.limitPrice,o.volume, o.userid AS usertrader,o.tradingDay,o.insertTime,o.orderStatus,o.volumeTraded,o.volumeRemain,o.seatID,o.eachFee,  o.eachMargin,o.subOrderSysID,o.ipAddress,o.macAddress,o.volumeFrozenClosing,o.volumeFrozen,o.errormsg,  o.frozenMoney,o.cancelUserid,o.canceltime, o.accountid   FROM t_oper_order o WHERE  o.clientid != '' and (:accountID Is Null or o.investorid = :accountID) and (:instrumentID Is Null or o.instrumentid like CONCAT('%',:instrumentID,'%')) and (o.instrumentid  in (select instrumentid from  t_oper_instrument  where productclass =:productType or :productType is null )) and (o.orderStatus = :orderStatus or :orderStatus is null) and (o.brokerid = :instClientID or :instClientID is null) and (o.investortype = :investorType or :investorType is null) order by o.orderSysID asc,o.brokerid asc,o.investorid asc", nativeQuery = true)
    List<Object[]> findByTrueFlowCapital(@Param("accountID") String accountID, @Param("instrumentID") String instrumentID,
				  @Param("orderStatus") String orderStatus, @Param("investorType") String investorType, 
				  @Param("productType") String productType,
                                  @Param("instClientID") String instClientID);


    /**
     * Filters and columns match findByTrueFlowCapital except clientid = '', which picks the
     * complementary orders; the 32-column layout is identical, so one row reader serves both.
     */
    @Query(value = " SELECT  (o.id),o.brokerid,o.exchangeid,o.ordersysid,o.investorid, o.userid,o.instrumentid,o.orderpricetype,o.direction,   o.offsetFlag,o.hedgeFlag,o.limitPrice,o.volume, o.userid AS usertrader,o.tradingDay,o.insertTime,o.orderStatus,o.volumeTraded,o.volumeRemain,o.seatID,o.eachFee,   o.eachMargin,o.subOrderSysID,o.ipAddress,o.macAddress,o.volumeFrozenClosing,o.volumeFrozen,o.errormsg,   o.frozenMoney,o.cancelUserid,o.canceltime,o.accountid   FROM t_oper_order o WHERE o.clientid = ''  and (:accountID Is Null or o.investorid = :accountID) and (:instrumentID Is Null or o.instrumentid like CONCAT('%',:instrumentID,'%')) and (o.instrumentid  in (select instrumentid from  t_oper_instrument  where productclass =:productType or :productType is null )) and (o.orderStatus = :orderStatus or :orderStatus is null) and (o.brokerid = :instClientID or :instClientID is null) and (o.investortype = :investorType or :investorType is null) order by o.orderSysID asc,o.brokerid asc,o.investorid asc", nativeQuery = true)
    List<Object[]>findBySubCapital(@Param("accountID") String accountID, @Param("instrumentID") String instrumentID,
                                  @Param("orderStatus") String orderStatus, @Param("investorType") String investorType, 
				  @Param("productType") String productType,
                                  @Param("instClientID") String instClientID);

    /**
     * Counterpart of findByTrueFlowCapitalT for clientid = '': DISTINCT and the same 35 columns,
     * with branchid, branchname and subinvestorid at indices 32 to 34.
     */
    @Query(value = " SELECT DISTINCT (o.id),	o.brokerid,	o.exchangeid,o.ordersysid,o.investorid,	o.userid, o.instrumentid,	o.orderpricetype,o.direction,  o.offsetFlag, o.hedgeFlag,  o.limitPrice, o.volume, o.userid AS usertrader,o.tradingDay, o.insertTime,  o.orderStatus,	o.volumeTraded,o.volumeRemain,o.seatID,	o.eachFee,  o.eachMargin, o.subOrderSysID, o.ipAddress, o.macAddress, o.volumeFrozenClosing,  o.volumeFrozen, o.errormsg, o.frozenMoney, o.cancelUserid, o.canceltime,  o.accountid, o.branchid,o.branchname ,o.subinvestorid  FROM t_oper_order o  WHERE   o.clientid = '' and (:accountID Is Null or o.investorid = :accountID) and (:instrumentID Is Null or o.instrumentid like CONCAT('%',:instrumentID,'%')) and (o.instrumentid  in (select instrumentid from  t_oper_instrument  where productclass =:productType or :productType is null )) and (o.orderStatus = :orderStatus or :orderStatus is null) and (o.brokerid = :instClientID or :instClientID is null) and (o.investortype = :investorType or :investorType is null) order by o.orderSysID asc,o.brokerid asc,o.investorid asc", nativeQuery = true)
    List<Object[]> findByTrueFlowSubAccount(@Param("accountID") String accountID, @Param("instrumentID") String instrumentID,
				  @Param("orderStatus") String orderStatus, @Param("investorType") String investorType, 
				  @Param("productType") String productType,
                                  @Param("instClientID") String instClientID);
 
   
    /**
     * Fetches IP and MAC addresses of the advisor and manager named on an order's advice rows.
     * Each left join matches t_oper_user on both brokerid and userid, so a missing or null user
     * still yields a row, and the CASE expressions turn every NULL into a single space: each row
     * is four non-null strings, advisor ip, advisor mac, manager ip, manager mac. An orderSysID
     * without advice rows gives an empty list.
     */
    @Query(value="select CASE WHEN u1.ipaddress IS NULL THEN ' ' ELSE u1.ipaddress END,CASE WHEN u1.macaddress IS NULL THEN ' ' ELSE u1.macaddress END,CASE WHEN u2.ipaddress IS NULL THEN ' ' ELSE u2.ipaddress END,CASE WHEN u2.macaddress IS NULL THEN ' ' ELSE u2.macaddress END from t_oper_adviceorder a left join t_oper_user u1 on a.investoradvicer Is NOT NULL and a.brokerid=u1.brokerid and a.investoradvicer=u1.userid left join t_oper_user u2 on a.investormanager Is NOT NULL and a.brokerid=u2.brokerid and a.investormanager=u2.userid where a.ordersysid=:orderSysID", nativeQuery = true)
    List<Object[]> findAdvisorManager(@Param("orderSysID") String orderSysID);

    /**
     * Same filters and ordering as findByTrueFlowCapital, but each row is only [volume,
     * volumeTraded]; nothing is summed in SQL, so any total has to be added up over the returned
     * pairs.
     */
    @Query(value="SELECT o.volume,o.volumeTraded   FROM t_oper_order o     WHERE o.clientid != '' and   (:accountID Is Null or o.investorid = :accountID) and (:instrumentID Is Null or o.instrumentid like CONCAT('%',:instrumentID,'%')) and (o.instrumentid  in (select instrumentid from  t_oper_instrument  where productclass =:productType or :productType is null )) and (o.orderStatus = :orderStatus or :orderStatus is null) and (o.brokerid = :instClientID or :instClientID is null) and (o.investortype = :investorType or :investorType is null) order by o.orderSysID asc,o.brokerid asc,o.investorid asc", nativeQuery = true)
    List<Object[]> findtotleByTrueFlowCapital(@Param("accountID") String accountID, @Param("instrumentID") String instrumentID,
				  @Param("orderStatus") String orderStatus, @Param("investorType") String investorType, 
				  @Param("productType") String productType,
				  @Param("instClientID") String instClientID);
    

    /**
     * The clientid = '' counterpart of findtotleByTrueFlowCapital, with findBySubCapital's
     * filters; rows are [volume, volumeTraded].
     */
    @Query(value="SELECT o.volume,o.volumeTraded   FROM t_oper_order o     WHERE o.clientid = '' and  (:accountID Is Null or o.investorid = :accountID) and (:instrumentID Is Null or o.instrumentid like CONCAT('%',:instrumentID,'%')) and (o.instrumentid  in (select instrumentid from  t_oper_instrument  where productclass =:productType or :productType is null )) and (o.orderStatus = :orderStatus or :orderStatus is null) and (o.brokerid = :instClientID or :instClientID is null) and (o.investortype = :investorType or :investorType is null) order by o.orderSysID asc,o.brokerid asc,o.investorid asc", nativeQuery = true)
    List<Object[]> findByTotleTrueFlowSubAccount(@Param("accountID") String accountID, @Param("instrumentID") String instrumentID,
                                  @Param("orderStatus") String orderStatus, @Param("investorType") String investorType,
                                  @Param("productType") String productType,
                                  @Param("instClientID") String instClientID);

    
}
