/*
 * Read-only queries over order records held in three tables: live orders (t_Oper_Order, mapped to
 * OperOrder), orders whose insert failed (t_oper_orderinsertfailed), and pending input orders
 * (t_risk_investor_input_order_pre). Each query joins these rows to account tables for names, to
 * fund-product and workflow tables for trade user and investment manager, and to t_oper_instrument
 * for the price tick. Most filters use the pattern "(col = :p or :p is null)", so passing null
 * switches that filter off. Native queries return positional Object[] rows, so callers depend on
 * the exact column order of each SELECT list. The order and input-order variants keep that order
 * aligned so their rows can be read the same way.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.SubAccountGroup;
import com.obverex.orgClear.entity.sync.OperOrder;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Spring Data builds the implementation of this interface at runtime and registers it as the bean
 * "operOrderRepository". Extending CrudRepository with a Long key also gives the standard save,
 * findById, findAll and delete operations for OperOrder. Every method declared here only reads,
 * and none of them pages its results, so each returns the full matching set in one list.
 */
@Repository("operOrderRepository")
@EntityClass(entityClass = OperOrder.class)
public interface OperOrderRepository extends CrudRepository<OperOrder, Long> {
    /**
     * JPQL query that returns managed OperOrder entities. Account, order status and client id are
     * optional filters, each skipped when its argument is null. The instrument filter is a
     * substring match: passing "AB" matches "AB", "XABY" and "XAB", because the value is wrapped
     * in '%' on both sides. The investorType filter has no null escape, so a null investorType
     * compares with "=" against NULL and the query returns nothing. An empty string is not null,
     * so it filters on equality with "" rather than switching the filter off.
     */
    @Query("select o from OperOrder o where (:accountID Is Null or o.investorID = :accountID) and" +
            " (:instrumentID Is Null or o.instrumentID like CONCAT('%',:instrumentID,'%')) and (o.orderStatus = :orderStatus or :orderStatus is null)" +
            " and (o.brokerageFirmID = :instClientID or :instClientID is null) and (o.investorType = :investorType) " +
            "order by o.orderSysID asc,o.brokerageFirmID asc,o.investorID asc")
    List<OperOrder> findByQueryAccount(@Param("accountID") String accountID, @Param("instrumentID") String instrumentID,
                                       @Param("orderStatus") String orderStatus, @Param("investorType") String investorType,
                                       @Param("instClientID") String instClientID);

    /**
     * Finds OperOrder entities by exact order id, sub-order id, account and client. Every filter
     * here is optional, so passing all nulls returns every OperOrder row. Unlike
     * findByQueryAccount, this query does not filter on investorType. It sorts first by
     * investorType, so rows with the same investor type end up next to each other.
     */
    @Query("select o from OperOrder o where (:accountID Is Null or o.investorID = :accountID) and" +
            " (:orderSysID Is Null or o.orderSysID = :orderSysID) and  (:subOrderSysID Is Null or o.subOrderSysID = :subOrderSysID) " +
            " and (o.brokerageFirmID = :instClientID or :instClientID is null) " +
            " order by o.investorType asc,o.brokerageFirmID asc,o.investorID asc")
    List<OperOrder> findByQuerySysID(@Param("accountID") String accountID, @Param("orderSysID") String orderSysID,
                                     @Param("subOrderSysID") String subOrderSysID,
                                     @Param("instClientID") String instClientID);

    /**
     * Theta-join between OperOrder and Trader: an order is kept only if some Trader has traderID
     * equal to the order's investorID and instClientID equal to the order's brokerageFirmID. If
     * several Trader rows match one order, that order appears once per match. The instClientID
     * argument is tested against both the order and the trader. Because the join already makes the
     * two columns equal, the two tests always agree. investorType must be non-null, or no rows
     * come back.
     */
    @Query("select o from OperOrder o,Trader t where o.investorID = t.traderID " +
            "and (o.brokerageFirmID = t.instClientID ) and " +
            " (:instrumentID Is Null or o.instrumentID like CONCAT('%',:instrumentID,'%')) " +
            "and (o.orderStatus = :orderStatus or :orderStatus is null)" +
            " and (o.investorType = :investorType) and (o.brokerageFirmID = :instClientID or :instClientID is null) and (t.instClientID = :instClientID or :instClientID is null)" +
            " order by o.orderSysID asc,o.brokerageFirmID asc,o.investorID asc")
    List<OperOrder> findAllTraderByQuery(@Param("instrumentID") String instrumentID,
                                         @Param("orderStatus") String orderStatus, @Param("investorType") String investorType,
                                         @Param("instClientID") String instClientID);

    /**
     * Returns live orders for main capital accounts as 28-column rows. Index 0 is ordersysid, 3 is
     * account_name, 16 and 17 are trade_user and invest_manager, 26 is brokerid and 27 is
     * pricetick. The INNER JOIN drops any order with no t_Capital_Account row for the same
     * investor and client. The LEFT JOINs keep the order but leave workflow or instrument columns
     * null when nothing matches. If several workflow rows match one order, that order is repeated
     * once per match.
     */
    @Query(value = "SELECT " +
            "o.ordersysid,o.inserttime,o.investorid,c.account_name,o.instrumentid,o.direction,o.offsetflag, " +
            "o.limitprice,o.volume,o.volumetraded,o.orderstatus,o.exchangeid,o.hedgeflag," +
            "o.eachfee,o.volumeremain, o.eachmargin," +
            "w.trade_user,w.invest_manager,o.userid,o.subordersysid,o.cancelUserid,o.canceltime, o.seatid," +
            "o.ipaddress,o.macaddress,o.errormsg,o.brokerid,i.pricetick " +
            " FROM t_Oper_Order o  " +
            "INNER JOIN t_Capital_Account c ON o.investorid = c.inner_Account_ID and o.brokerid = c.inst_client_id   " +
            "LEFT JOIN t_fund_product f ON c.fund_product_id = f.fund_product_id and c.inst_client_id = f.inst_client_id  " +
            "LEFT JOIN t_work_flow_set w ON w.fund_product_id = f.fund_product_id AND w.invest_adviser = o.userid and w.inst_client_id = o.brokerid  " +
            "LEFT JOIN t_oper_instrument i ON i.exchangeid = o.exchangeid AND i.instrumentid = o.instrumentid  " +
            "WHERE (o.brokerid =:instClientID or :instClientID is null)  " +
            "and (o.investorid =:investorID or :investorID is null)  " +
            "ORDER BY o.orderSysID ASC,o.brokerid asc,o.investorid asc " , nativeQuery = true)
    List<Object[]> findAllByAccountId(@Param("instClientID") String instClientID,
                                        @Param("investorID") String investorID);

    /**
     * Same 28-column layout as findAllByAccountId, but for sub-accounts. The order's investorid is
     * matched to t_sub_Capital_Account.trader_id, and index 3 holds sub_account_name instead of
     * account_name. The fund product is reached in two steps: from the sub-account to its parent
     * t_Capital_Account through inner_account_id, then to the fund product. When no parent account
     * exists, trade_user and invest_manager are null.
     */
    @Query(value = "SELECT " +
            "o.ordersysid,o.inserttime,o.investorid,c.sub_account_name,o.instrumentid,o.direction,o.offsetflag, " +
            "o.limitprice,o.volume,o.volumetraded,o.orderstatus,o.exchangeid,o.hedgeflag," +
            "o.eachfee,o.volumeremain, o.eachmargin," +
            "w.trade_user,w.invest_manager,o.userid,o.subordersysid,o.cancelUserid,o.canceltime, o.seatid," +
            "o.ipaddress,o.macaddress,o.errormsg,o.brokerid,i.pricetick " +
            " FROM t_Oper_Order o  " +
            "INNER JOIN t_sub_Capital_Account c ON o.investorid = c.trader_id and o.brokerid = c.inst_client_id   " +
            "LEFT JOIN t_Capital_Account mc ON c.inst_client_id=mc.inst_client_id AND c.inner_account_id=mc.inner_account_id " +
            "LEFT JOIN t_fund_product f ON mc.fund_product_id = f.fund_product_id and mc.inst_client_id = f.inst_client_id  " +
            "LEFT JOIN t_work_flow_set w ON w.fund_product_id = f.fund_product_id AND w.invest_adviser = o.userid and w.inst_client_id = o.brokerid  " +
            "LEFT JOIN t_oper_instrument i ON i.exchangeid = o.exchangeid AND i.instrumentid = o.instrumentid  " +
            "WHERE (o.brokerid =:instClientID or :instClientID is null)  " +
            "and (o.investorid =:investorID or :investorID is null)  " +
            "ORDER BY o.orderSysID ASC,o.brokerid asc,o.investorid asc " , nativeQuery = true)
    List<Object[]> findAllByAccountIdOfSub(@Param("instClientID") String instClientID,
                                        @Param("investorID") String investorID);


    /**
     * Same joins and 28-column layout as findAllByAccountId. It filters on the account's
     * account_group_id instead of the investor, so it gathers live orders for every main account
     * in one group. A null accountGroupID returns orders for all groups. The grouping is read from
     * t_Capital_Account, not from the order row.
     */
    @Query(value = "SELECT " +
            "o.ordersysid,o.inserttime,o.investorid,c.account_name,o.instrumentid,o.direction,o.offsetflag, " +
            "o.limitprice,o.volume,o.volumetraded,o.orderstatus,o.exchangeid,o.hedgeflag," +
            "o.eachfee,o.volumeremain, o.eachmargin," +
            "w.trade_user,w.invest_manager,o.userid,o.subordersysid,o.cancelUserid,o.canceltime, o.seatid," +
            "o.ipaddress,o.macaddress,o.errormsg,o.brokerid ,i.pricetick " +
            " FROM t_Oper_Order o  " +
            "INNER JOIN t_Capital_Account c ON o.investorid = c.inner_Account_ID and o.brokerid = c.inst_client_id   " +
            "LEFT JOIN t_fund_product f ON c.fund_product_id = f.fund_product_id and c.inst_client_id = f.inst_client_id  " +
            "LEFT JOIN t_work_flow_set w ON w.fund_product_id = f.fund_product_id AND w.invest_adviser = o.userid and w.inst_client_id = o.brokerid  " +
            "LEFT JOIN t_oper_instrument i ON i.exchangeid = o.exchangeid AND i.instrumentid = o.instrumentid  " +
            "WHERE (o.brokerid =:instClientID or :instClientID is null)  " +
            "and (c.account_group_id =:accountGroupID or :accountGroupID is null)  " +
            "ORDER BY o.orderSysID ASC,o.brokerid asc,o.investorid asc " , nativeQuery = true)
    List<Object[]> findAllByAccountGroupId(@Param("instClientID") String instClientID,
                                        @Param("accountGroupID") String accountGroupID);

    /**
     * Returns a 27-column variant of the main-account order row: the layout ends at brokerid
     * (index 26) with no pricetick, because t_oper_instrument is not joined. Unlike the JPQL
     * findByQueryAccount, investorType is optional here. The instrument filter is a substring
     * LIKE, and the null check comes second, so a null instrumentID makes CONCAT yield NULL and
     * the "is null" branch keeps the row.
     */
    @Query(value = "SELECT o.ordersysid,o.inserttime,o.investorid,c.account_name,o.instrumentid,o.direction,o.offsetflag,o.limitprice,o.volume," +
            "o.volumetraded,o.orderstatus,o.exchangeid,o.hedgeflag,o.eachfee,o.volumeremain,o.eachmargin," +
            "w.trade_user,w.invest_manager,o.userid,o.subordersysid,o.cancelUserid,o.canceltime," +
            "o.seatid,o.ipaddress,o.macaddress,o.errormsg,o.brokerid " +
            "FROM t_Oper_Order o " +
            "INNER JOIN t_Capital_Account c ON o.investorid = c.inner_Account_ID and o.brokerid = c.inst_client_id " +
            "LEFT JOIN t_fund_product f ON c.fund_product_id = f.fund_product_id and c.inst_client_id = f.inst_client_id " +
            "LEFT JOIN t_work_flow_set w ON w.fund_product_id = f.fund_product_id AND w.invest_adviser = o.userid and w.inst_client_id = o.brokerid " +
            "WHERE (o.investorID = :investorID or :investorID is null) and (o.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null) " +
            "and (o.orderStatus = :orderStatus or :orderStatus is null) and (o.investorType = :investorType or :investorType is null) and (o.brokerid = :instClientID or :instClientID is null) " +
            "ORDER BY o.orderSysID ASC,o.brokerid asc,o.investorid asc ", nativeQuery = true)
    List<Object[]> findCapitalInfosByQuery(@Param("investorID") String investorID,
                                           @Param("instrumentID") String instrumentID,
                                           @Param("orderStatus") String orderStatus,
                                           @Param("investorType") String investorType,
                                           @Param("instClientID") String instClientID);

    /**
     * Unlike the other positional queries, this one gives each column an alias. It returns 26
     * columns ending with instClientName, taken from t_inst_client. eachFee and eachMargin are
     * per-unit values multiplied by volumeremain: a fee of 2.5 with 4 lots remaining gives 10, and
     * either factor being NULL gives NULL. The CASE expressions turn a missing workflow match into
     * '' rather than NULL. The instrument filter here is an exact match, not LIKE. With no ORDER
     * BY, the row order is whatever the database returns.
     */
    @Query(value = "SELECT o.ordersysid as orderSysID ,o.inserttime as insertTime, o.investorid as accountID , c.account_name as accountName ,  o.instrumentid as instrumentID ,o.direction as direction ,o.offsetflag as offsetFlag,o.limitprice as limitPrice ,o.volume as volume,  o.volumetraded as volumeTraded,   o.orderstatus as orderStatus,  o.exchangeid as exchID,  o.hedgeflag as hedgeFlag,  o.eachfee * o.volumeremain as eachFee, o.eachmargin * o.volumeremain as eachMargin,  CASE  WHEN w.trade_user IS NULL THEN  '' ELSE w.trade_user END AS tradeUser,  CASE  WHEN w.invest_manager IS NULL THEN  '' ELSE w.invest_manager END AS investManager ,o.userid as userID,  o.subordersysid as subOrderSysID ,o.cancelUserid as cancelUserID,o.canceltime as cancelTime,  o.seatid as seatID,o.ipaddress as ipAddress ,o.macaddress as macAddress,o.errormsg as errorMsg,  ic.inst_client_abbr_name as instClientName   FROM t_Oper_Order o INNER JOIN t_Capital_Account c  ON o.investorid = c.inner_Account_ID and o.brokerid = c.inst_client_id LEFT JOIN t_fund_product f ON c.fund_product_id = f.fund_product_id   and c.inst_client_id = f.inst_client_id LEFT JOIN t_work_flow_set w ON w.fund_product_id = f.fund_product_id AND w.invest_adviser = o.userid    and f.inst_client_id = w.inst_client_id LEFT JOIN t_inst_client ic ON  o.brokerid = ic.inst_client_id    " +
                                                                "where( o.investorid =:investorid or :investorid is null) "+
                                                                "	 and  ( o.orderStatus =:orderStatus or :orderStatus is null)  "+
                                                                "	 and  ( o.instrumentID =:instrumentID or :instrumentID is null)  "+
                                                                "	 and  ( o.brokerid =:brokerageFirmID or :brokerageFirmID is null)  ", nativeQuery = true)
    List<Object[]> findOrderInfoByCap(@Param("investorid") String investorid,
                                      @Param("orderStatus") String orderStatus,
                                      @Param("instrumentID") String instrumentID,
                                      @Param("brokerageFirmID") String brokerageFirmID);

    /**
     * Mirrors findOrderInfoByCap column for column, so both results can be mapped by the same
     * positional reader. Here the account comes from t_trader (trader_id), and its trader_name
     * fills accountName. There is no fund-product or workflow join, so tradeUser and investManager
     * are always the literal ''. Orders with no matching t_trader row for the same client are
     * excluded by the INNER JOIN.
     */
    @Query(value = " SELECT o.ordersysid as orderSysID ,o.inserttime as insertTime, o.investorid as accountID , c.trader_name as accountName ,  o.instrumentid as instrumentID ,o.direction as direction ,o.offsetflag as offsetFlag,o.limitprice as limitPrice ,o.volume as volume,  o.volumetraded as volumeTraded,   o.orderstatus as orderStatus,  o.exchangeid as exchID,  o.hedgeflag as hedgeFlag,   " +
            " o.eachfee * o.volumeremain as eachFee, o.eachmargin * o.volumeremain as eachMargin, " +
            " '' as tradeUser,'' as investManager,o.userid as userID,  o.subordersysid as subOrderSysID ," +
            "o.cancelUserid as cancelUserID,o.canceltime as cancelTime,  o.seatid as seatID,o.ipaddress as ipAddress ," +
            "o.macaddress as macAddress,o.errormsg as errorMsg,  ic.inst_client_abbr_name as instClientName  " +
            " FROM t_Oper_Order o INNER JOIN t_trader c  ON o.investorid = c.trader_id and o.brokerid = c.inst_client_id  " +
            "LEFT JOIN t_inst_client ic ON  o.brokerid = ic.inst_client_id   " +
            "where( o.investorid =:investorid or :investorid is null) "+
            "	 and  ( o.orderStatus =:orderStatus or :orderStatus is null)  "+
            "	 and  ( o.instrumentID =:instrumentID or :instrumentID is null)  "+
            "	 and  ( o.brokerid =:brokerageFirmID or :brokerageFirmID is null)  ", nativeQuery = true)
    List<Object[]> findOrderInfoBySubCap(@Param("investorid") String investorid,
                                         @Param("orderStatus") String orderStatus,
                                         @Param("instrumentID") String instrumentID,
                                         @Param("brokerageFirmID") String brokerageFirmID);

    /**
     * 按经纪公司、账户、合约，查找委托笔数和失败笔数均不低于给定值的账户信息
     */
    @Query(value = "select tbf.brokerage_firm_name as brokerageName, tic.inst_client_abbr_name  as instName, investorid,instrumentid,orderNum,failNum " +
            " from " +
            " ( " +
            " 	select * from ( select oo.brokerid,oo.investorid,oo.instrumentid,count(1) as orderNum, " +
            " 	IFNULL( (select count(1) from t_oper_order oot where oot.brokerid =oo.brokerid  " +
            " 	and oot.investortype =1 and oot.orderstatus='5' and oot.clientid =oo.clientid and oot.instrumentid=oo.instrumentid),0) as failNum" +
            " 	from t_oper_order oo " +
            " 	where (oo.brokerid = :brokerid or :brokerid is null ) and " +
            " 	  oo.investortype =1 and (oo.investorid = :investorid or :investorid is null) and (oo.instrumentid LIKE CONCAT('%', :instrumentid,'%') or :instrumentid is null ) " +
            " 	group by oo.brokerid,oo.investorid,oo.exchangeid, oo.clientid,oo.instrumentid " +
            "   ) tmp " +
            " 	where tmp.orderNum >=:orderNum and tmp.failNum >=:failNum " +
            " " +
            " " +
            " ) tempTwo ,  " +
            " t_brokerage_firm tbf, " +
            " t_capital_account tcp, " +
            " t_inst_client tic " +
            " where " +
            "  tempTwo.brokerid =tcp.inst_client_id and " +
            " tempTwo.investorid = inner_account_id " +
            " and tempTwo.brokerid =tic.inst_client_id " +
            "  and tcp.brokerage_firm_id =tbf.brokerage_firm_id ", nativeQuery = true)
    List<Object[]> flowQuery(@Param("brokerid") String brokerid,
                             @Param("investorid") String investorid,
                             @Param("instrumentid")String instrumentid,
                             @Param("orderNum") String orderNum,
                             @Param("failNum") String failNum);

    /**
     * Live sub-account orders visible to one user. The order's investorid must equal
     * sub_account_id, and t_user_account must link that sub-account to user_id for the same
     * client. A null userID removes only the user filter; the INNER JOIN to t_user_account still
     * drops sub-accounts with no user link at all. An account linked to several users appears once
     * per link when userID is null. The columns use the same 28-column layout as
     * findAllByAccountIdOfSub.
     */
    @Query(value = "SELECT " +
            "o.ordersysid,o.inserttime,o.investorid,c.sub_account_name,o.instrumentid,o.direction,o.offsetflag, " +
            "o.limitprice,o.volume,o.volumetraded,o.orderstatus,o.exchangeid,o.hedgeflag," +
            "o.eachfee,o.volumeremain, o.eachmargin," +
            "w.trade_user,w.invest_manager,o.userid,o.subordersysid,o.cancelUserid,o.canceltime, o.seatid," +
            "o.ipaddress,o.macaddress,o.errormsg,o.brokerid,i.pricetick " +
            " FROM t_Oper_Order o  " +
            "INNER JOIN t_sub_Capital_Account c ON o.investorid = c.sub_account_id and o.brokerid = c.inst_client_id   " +
            "INNER JOIN t_user_account ua ON c.sub_account_id = ua.inner_account_id and c.inst_client_id = ua.inst_client_id " +
            "LEFT JOIN t_Capital_Account mc ON c.inst_client_id=mc.inst_client_id AND c.inner_account_id=mc.inner_account_id " +
            "LEFT JOIN t_fund_product f ON mc.fund_product_id = f.fund_product_id and mc.inst_client_id = f.inst_client_id  " +
            "LEFT JOIN t_work_flow_set w ON w.fund_product_id = f.fund_product_id AND w.invest_adviser = o.userid and w.inst_client_id = o.brokerid  " +
            "LEFT JOIN t_oper_instrument i ON i.exchangeid = o.exchangeid AND i.instrumentid = o.instrumentid  " +
            "WHERE (o.brokerid =:brokerID or :brokerID is null)  " +
            "and (ua.user_id =:userID or :userID is null)  " +
            "ORDER BY o.orderSysID ASC,o.brokerid asc,o.investorid asc " , nativeQuery = true)
    public List<Object[]> findAllOeders4sub(@Param("brokerID") String brokerID,
                                     @Param("userID") String userID);

    /**
     * Main-account counterpart of findAllOeders4sub. It joins the order to t_Capital_Account and
     * then to t_user_account on inner account id and client, filtering by the user's id. The rest
     * of the joins and the 28-column layout match findAllByAccountId, so the same row reader
     * serves both. The same repetition applies when userID is null and one account has several
     * user links.
     */
    @Query(value = "SELECT " +
            "o.ordersysid,o.inserttime,o.investorid,c.account_name,o.instrumentid,o.direction,o.offsetflag, " +
            "o.limitprice,o.volume,o.volumetraded,o.orderstatus,o.exchangeid,o.hedgeflag," +
            "o.eachfee,o.volumeremain, o.eachmargin," +
            "w.trade_user,w.invest_manager,o.userid,o.subordersysid,o.cancelUserid,o.canceltime, o.seatid," +
            "o.ipaddress,o.macaddress,o.errormsg,o.brokerid,i.pricetick " +
            " FROM t_Oper_Order o  " +
            "INNER JOIN t_Capital_Account c ON o.investorid = c.inner_Account_ID and o.brokerid = c.inst_client_id   " +
            "INNER JOIN t_user_account ua ON c.inner_Account_ID = ua.inner_account_id and c.inst_client_id = ua.inst_client_id " +
            "LEFT JOIN t_fund_product f ON c.fund_product_id = f.fund_product_id and c.inst_client_id = f.inst_client_id  " +
            "LEFT JOIN t_work_flow_set w ON w.fund_product_id = f.fund_product_id AND w.invest_adviser = o.userid and w.inst_client_id = o.brokerid  " +
            "LEFT JOIN t_oper_instrument i ON i.exchangeid = o.exchangeid AND i.instrumentid = o.instrumentid  " +
            "WHERE (o.brokerid =:brokerID or :brokerID is null)  " +
            "and (ua.user_id =:userID or :userID is null)  " +
            "ORDER BY o.orderSysID ASC,o.brokerid asc,o.investorid asc " , nativeQuery = true)
    public List<Object[]> findAllOeders4Investor(@Param("brokerID") String brokerID,
                                     @Param("userID") String userID);

    /**
     * Reads t_oper_orderinsertfailed instead of live orders, using the same joins, filters and
     * 28-column layout as findAllByAccountId. This lets callers merge failed inserts with live
     * orders positionally. Index 25 carries the failed row's errormsg. Ordering by orderSysID,
     * then broker, then investor matches the live-order queries.
     */
    @Query(value = "SELECT " +
            "o.ordersysid,o.inserttime,o.investorid,c.account_name,o.instrumentid,o.direction,o.offsetflag, " +
            "o.limitprice,o.volume,o.volumetraded,o.orderstatus,o.exchangeid,o.hedgeflag," +
            "o.eachfee,o.volumeremain, o.eachmargin," +
            "w.trade_user,w.invest_manager,o.userid,o.subordersysid,o.cancelUserid,o.canceltime, o.seatid," +
            "o.ipaddress,o.macaddress,o.errormsg,o.brokerid,i.pricetick " +
            " FROM t_oper_orderinsertfailed o  " +
            "INNER JOIN t_Capital_Account c ON o.investorid = c.inner_Account_ID and o.brokerid = c.inst_client_id   " +
            "LEFT JOIN t_fund_product f ON c.fund_product_id = f.fund_product_id and c.inst_client_id = f.inst_client_id  " +
            "LEFT JOIN t_work_flow_set w ON w.fund_product_id = f.fund_product_id AND w.invest_adviser = o.userid and w.inst_client_id = o.brokerid  " +
            "LEFT JOIN t_oper_instrument i ON i.exchangeid = o.exchangeid AND i.instrumentid = o.instrumentid  " +
            "WHERE (o.brokerid =:instClientID or :instClientID is null)  " +
            "and (o.investorid =:investorID or :investorID is null)  " +
            "ORDER BY o.orderSysID ASC,o.brokerid asc,o.investorid asc " , nativeQuery = true)
    public List<Object[]> findFailedOrder4invesS(@Param("instClientID") String instClientID,
                                         @Param("investorID") String investorID);


    /**
     * Failed-insert rows for sub-accounts, matched on trader_id like findAllByAccountIdOfSub.
     * Here, however, fund_product_id is read straight from t_sub_Capital_Account instead of going
     * through the parent account. That means trade_user and invest_manager depend on whether the
     * sub-account row itself carries a fund product id.
     */
    @Query(value = "SELECT " +
            "o.ordersysid,o.inserttime,o.investorid,c.sub_account_name,o.instrumentid,o.direction,o.offsetflag, " +
            "o.limitprice,o.volume,o.volumetraded,o.orderstatus,o.exchangeid,o.hedgeflag," +
            "o.eachfee,o.volumeremain, o.eachmargin," +
            "w.trade_user,w.invest_manager,o.userid,o.subordersysid,o.cancelUserid,o.canceltime, o.seatid," +
            "o.ipaddress,o.macaddress,o.errormsg,o.brokerid,i.pricetick " +
            " FROM t_oper_orderinsertfailed o  " +
            "INNER JOIN t_sub_Capital_Account c ON o.investorid = c.trader_id and o.brokerid = c.inst_client_id   " +
            "LEFT JOIN t_fund_product f ON c.fund_product_id = f.fund_product_id and c.inst_client_id = f.inst_client_id  " +
            "LEFT JOIN t_work_flow_set w ON w.fund_product_id = f.fund_product_id AND w.invest_adviser = o.userid and w.inst_client_id = o.brokerid  " +
            "LEFT JOIN t_oper_instrument i ON i.exchangeid = o.exchangeid AND i.instrumentid = o.instrumentid  " +
            "WHERE (o.brokerid =:instClientID or :instClientID is null)  " +
            "and (o.investorid =:investorID or :investorID is null)  " +
            "ORDER BY o.orderSysID ASC,o.brokerid asc,o.investorid asc " , nativeQuery = true)
    public List<Object[]> findFailedOrder4subS(@Param("instClientID") String instClientID,
                                         @Param("investorID") String investorID);

    /**
     * Failed-insert rows for main accounts linked to one user through t_user_account. The joins
     * match findAllOeders4Investor, with the order source switched to t_oper_orderinsertfailed.
     * When userID is null, every linked account is returned, and an account with several user
     * links is repeated once per link.
     */
    @Query(value = "SELECT " +
            "o.ordersysid,o.inserttime,o.investorid,c.account_name,o.instrumentid,o.direction,o.offsetflag, " +
            "o.limitprice,o.volume,o.volumetraded,o.orderstatus,o.exchangeid,o.hedgeflag," +
            "o.eachfee,o.volumeremain, o.eachmargin," +
            "w.trade_user,w.invest_manager,o.userid,o.subordersysid,o.cancelUserid,o.canceltime, o.seatid," +
            "o.ipaddress,o.macaddress,o.errormsg,o.brokerid,i.pricetick " +
            " FROM t_oper_orderinsertfailed o  " +
            "INNER JOIN t_Capital_Account c ON o.investorid = c.inner_Account_ID and o.brokerid = c.inst_client_id   " +
            "INNER JOIN t_user_account ua ON c.inner_Account_ID = ua.inner_account_id and c.inst_client_id = ua.inst_client_id " +
            "LEFT JOIN t_fund_product f ON c.fund_product_id = f.fund_product_id and c.inst_client_id = f.inst_client_id  " +
            "LEFT JOIN t_work_flow_set w ON w.fund_product_id = f.fund_product_id AND w.invest_adviser = o.userid and w.inst_client_id = o.brokerid  " +
            "LEFT JOIN t_oper_instrument i ON i.exchangeid = o.exchangeid AND i.instrumentid = o.instrumentid  " +
            "WHERE (o.brokerid =:brokerID or :brokerID is null)  " +
            "and (ua.user_id =:userID or :userID is null)  " +
            "ORDER BY o.orderSysID ASC,o.brokerid asc,o.investorid asc " , nativeQuery = true)
    public List<Object[]> findFailedOrder4Inves(@Param("brokerID") String brokerID,
                                         @Param("userID") String userID);

    /**
     * Failed-insert rows for sub-accounts linked to one user. The order is matched on
     * sub_account_id (not trader_id as in findFailedOrder4subS), and the fund product is read from
     * the sub-account row directly. The columns keep the 28-column order with sub_account_name at
     * index 3.
     */
    @Query(value = "SELECT " +
            "o.ordersysid,o.inserttime,o.investorid,c.sub_account_name,o.instrumentid,o.direction,o.offsetflag, " +
            "o.limitprice,o.volume,o.volumetraded,o.orderstatus,o.exchangeid,o.hedgeflag," +
            "o.eachfee,o.volumeremain, o.eachmargin," +
            "w.trade_user,w.invest_manager,o.userid,o.subordersysid,o.cancelUserid,o.canceltime, o.seatid," +
            "o.ipaddress,o.macaddress,o.errormsg,o.brokerid,i.pricetick " +
            " FROM t_oper_orderinsertfailed o  " +
            "INNER JOIN t_sub_Capital_Account c ON o.investorid = c.sub_account_id and o.brokerid = c.inst_client_id   " +
            "INNER JOIN t_user_account ua ON c.sub_account_id = ua.inner_account_id and c.inst_client_id = ua.inst_client_id " +
            "LEFT JOIN t_fund_product f ON c.fund_product_id = f.fund_product_id and c.inst_client_id = f.inst_client_id  " +
            "LEFT JOIN t_work_flow_set w ON w.fund_product_id = f.fund_product_id AND w.invest_adviser = o.userid and w.inst_client_id = o.brokerid  " +
            "LEFT JOIN t_oper_instrument i ON i.exchangeid = o.exchangeid AND i.instrumentid = o.instrumentid  " +
            "WHERE (o.brokerid =:brokerID or :brokerID is null)  " +
            "and (ua.user_id =:userID or :userID is null)  " +
            "ORDER BY o.orderSysID ASC,o.brokerid asc,o.investorid asc " , nativeQuery = true)
    public List<Object[]> findFailedOrder4sub(@Param("brokerID") String brokerID,
                                          @Param("userID") String userID);

    /**
     * Builds rows from pending input orders in the same 28-column order as the live-order queries.
     * Columns absent from this table are filled with literals: volumetraded, eachfee and
     * eachmargin are '0', orderstatus (index 10) is the constant 'a', and volumeremain copies
     * volume, since nothing has traded yet. remark sits in the errormsg slot at index 25. Only
     * rows with status '-3' on the given trading day are included; tradyDay has no null escape, so
     * null returns nothing.
     */
    @Query(value = "SELECT " +
            "o.ordersysid,o.inserttime,o.investorid,c.account_name,o.instrumentid,o.direction,o.offsetflag, " +
            "o.limitprice,o.volume,'0' as volumetraded,'a',o.exchangeid,o.hedgeflag," +
            "'0' as eachfee,o.volume as volumeremain, '0' as eachmargin," +
            "w.trade_user,w.invest_manager,o.userid,'' as subordersysid,'' as cancelUserid,'' as canceltime, '' as seatid," +
            "'' as ipaddress,'' as macaddress,o.remark,o.brokerid,i.pricetick " +
            " FROM t_risk_investor_input_order_pre o  " +
            "INNER JOIN t_Capital_Account c ON o.investorid = c.inner_Account_ID and o.brokerid = c.inst_client_id   " +
            "LEFT JOIN t_fund_product f ON c.fund_product_id = f.fund_product_id and c.inst_client_id = f.inst_client_id  " +
            "LEFT JOIN t_work_flow_set w ON w.fund_product_id = f.fund_product_id AND w.invest_adviser = o.userid and w.inst_client_id = o.brokerid  " +
            "LEFT JOIN t_oper_instrument i ON i.exchangeid = o.exchangeid AND i.instrumentid = o.instrumentid  " +
            "WHERE (o.brokerid =:instClientID or :instClientID is null)  " +
            "and (o.investorid =:investorID or :investorID is null)  " +
            "and o.status = '-3' and o.tradingday = :tradyDay "+
            "ORDER BY o.orderSysID ASC,o.brokerid asc,o.investorid asc " , nativeQuery = true)
    public List<Object[]> findInputOrder4invesS(@Param("instClientID") String instClientID,
                                        @Param("investorID") String investorID,
                                                @Param("tradyDay")String tradyDay);

    /**
     * Sub-account version of findInputOrder4invesS, matched on trader_id, with the fund product
     * read from the sub-account row. It uses the same literal fillers, the status '-3' filter and
     * the required trading day. index 3 is sub_account_name, so rows line up with
     * findFailedOrder4subS and findAllByAccountIdOfSub.
     */
    @Query(value = "SELECT " +
            "o.ordersysid,o.inserttime,o.investorid,c.sub_account_name,o.instrumentid,o.direction,o.offsetflag, " +
            "o.limitprice,o.volume,'0' as volumetraded,'a',o.exchangeid,o.hedgeflag," +
            "'0' as eachfee,o.volume as volumeremain, '0' as eachmargin," +
            "w.trade_user,w.invest_manager,o.userid,'' as subordersysid,'' as cancelUserid,'' as canceltime, '' as seatid," +
            "'' as ipaddress,'' as macaddress,o.remark,o.brokerid,i.pricetick " +
            " FROM t_risk_investor_input_order_pre o  " +
            "INNER JOIN t_sub_Capital_Account c ON o.investorid = c.trader_id and o.brokerid = c.inst_client_id   " +
            "LEFT JOIN t_fund_product f ON c.fund_product_id = f.fund_product_id and c.inst_client_id = f.inst_client_id  " +
            "LEFT JOIN t_work_flow_set w ON w.fund_product_id = f.fund_product_id AND w.invest_adviser = o.userid and w.inst_client_id = o.brokerid  " +
            "LEFT JOIN t_oper_instrument i ON i.exchangeid = o.exchangeid AND i.instrumentid = o.instrumentid  " +
            "WHERE (o.brokerid =:instClientID or :instClientID is null)  " +
            "and (o.investorid =:investorID or :investorID is null)  " +
            "and o.status = '-3' and o.tradingday = :tradyDay "+
            "ORDER BY o.orderSysID ASC,o.brokerid asc,o.investorid asc " , nativeQuery = true)
    public List<Object[]> findInputOrder4subS(@Param("instClientID") String instClientID,
                                          @Param("investorID") String investorID,
                                              @Param("tradyDay")String tradyDay);

    /**
     * Pending input orders for main accounts linked to a user through t_user_account. It combines
     * the user join of findAllOeders4Investor with the literal column fillers and status and
     * trading-day filters of findInputOrder4invesS. A null userID drops only the user filter;
     * accounts without any user link are still excluded.
     */
    @Query(value = "SELECT " +
            "o.ordersysid,o.inserttime,o.investorid,c.account_name,o.instrumentid,o.direction,o.offsetflag, " +
            "o.limitprice,o.volume,'0' as volumetraded,'a',o.exchangeid,o.hedgeflag," +
            "'0' as eachfee,o.volume as volumeremain, '0' as eachmargin," +
            "w.trade_user,w.invest_manager,o.userid,'' as subordersysid,'' as cancelUserid,'' as canceltime, '' as seatid," +
            "'' as ipaddress,'' as macaddress,o.remark,o.brokerid,i.pricetick " +
            " FROM t_risk_investor_input_order_pre o  " +
            "INNER JOIN t_Capital_Account c ON o.investorid = c.inner_Account_ID and o.brokerid = c.inst_client_id   " +
            "INNER JOIN t_user_account ua ON c.inner_Account_ID = ua.inner_account_id and c.inst_client_id = ua.inst_client_id " +
            "LEFT JOIN t_fund_product f ON c.fund_product_id = f.fund_product_id and c.inst_client_id = f.inst_client_id  " +
            "LEFT JOIN t_work_flow_set w ON w.fund_product_id = f.fund_product_id AND w.invest_adviser = o.userid and w.inst_client_id = o.brokerid  " +
            "LEFT JOIN t_oper_instrument i ON i.exchangeid = o.exchangeid AND i.instrumentid = o.instrumentid  " +
            "WHERE (o.brokerid =:brokerID or :brokerID is null)  " +
            "and (ua.user_id =:userID or :userID is null)  " +
            "and o.status = '-3' and o.tradingday = :tradyDay "+
            "ORDER BY o.orderSysID ASC,o.brokerid asc,o.investorid asc " , nativeQuery = true)
    public List<Object[]> findInputOrder4Inves(@Param("brokerID") String brokerID,
                                           @Param("userID") String userID,
                                           @Param("tradyDay")String tradyDay);

    /**
     * Pending input orders for sub-accounts linked to a user, matched on sub_account_id like
     * findFailedOrder4sub. It is the last of the per-source query sets: live, failed and input
     * rows can each be fetched for investor, sub-account, user-investor and user-sub-account
     * scopes with one shared column layout.
     */
    @Query(value = "SELECT " +
            "o.ordersysid,o.inserttime,o.investorid,c.sub_account_name,o.instrumentid,o.direction,o.offsetflag, " +
            "o.limitprice,o.volume,'0' as volumetraded,'a',o.exchangeid,o.hedgeflag," +
            "'0' as eachfee,o.volume as volumeremain, '0' as eachmargin," +
            "w.trade_user,w.invest_manager,o.userid,'' as subordersysid,'' as cancelUserid,'' as canceltime, '' as seatid," +
            "'' as ipaddress,'' as macaddress,o.remark,o.brokerid,i.pricetick " +
            " FROM t_risk_investor_input_order_pre o  " +
            "INNER JOIN t_sub_Capital_Account c ON o.investorid = c.sub_account_id and o.brokerid = c.inst_client_id   " +
            "INNER JOIN t_user_account ua ON c.sub_account_id = ua.inner_account_id and c.inst_client_id = ua.inst_client_id " +
            "LEFT JOIN t_fund_product f ON c.fund_product_id = f.fund_product_id and c.inst_client_id = f.inst_client_id  " +
            "LEFT JOIN t_work_flow_set w ON w.fund_product_id = f.fund_product_id AND w.invest_adviser = o.userid and w.inst_client_id = o.brokerid  " +
            "LEFT JOIN t_oper_instrument i ON i.exchangeid = o.exchangeid AND i.instrumentid = o.instrumentid  " +
            "WHERE (o.brokerid =:brokerID or :brokerID is null)  " +
            "and (ua.user_id =:userID or :userID is null)  " +
            "and o.status = '-3' and o.tradingday = :tradyDay "+
            "ORDER BY o.orderSysID ASC,o.brokerid asc,o.investorid asc " , nativeQuery = true)
    public List<Object[]> findInputOrder4sub(@Param("brokerID") String brokerID,
                                         @Param("userID") String userID,
                                         @Param("tradyDay")String tradyDay);



    /**
     * JPQL that loads every SubAccountGroup with no filter and no ordering. It is declared here
     * even though the repository's own entity is OperOrder. An empty table yields an empty list.
     */
    @Query("select a from SubAccountGroup a")
    List<SubAccountGroup> findGroup();

    /**
     * Broker-wide view that stacks three sources with UNION ALL into one 18-column row: live
     * orders, pending input orders and failed inserts. Group id, investor id and investor name are
     * all the literal '-', and no account table is joined. DISTINCT applies within each branch, so
     * identical rows from different sources are both kept. Only the pending-input branch is
     * limited to tradyDay and status '-3'. That branch also drops remarks that begin with the
     * bracketed prefix in the pattern; a NULL remark fails NOT LIKE and is dropped as well. Input
     * rows put 'a' at orderstatus, '0' at volumetraded, and volume at volumeRemain.
     */
    @Query(value = "select distinct a.brokerid,b.inst_client_abbr_name,'-' as groupId,'-' as investorId,'-' as investorName, " +
                    "a.exchangeid,a.instrumentid,a.direction,a.offsetflag,a.hedgeflag,a.orderstatus,a.limitprice,a.volumetraded,a.volume, " +
                    "a.volumeRemain,a.insertTime,a.errorMsg,i.pricetick " +
                    "from t_Oper_Order a " +
                    "left join t_inst_client b on a.brokerid = b.inst_client_id " +
                    " left join t_oper_instrument i on i.exchangeid = a.exchangeid and i.instrumentid = a.instrumentid " +
                    " where (a.brokerid = :brokerID or :brokerID is null) " +
                    " union all " +
                    "select distinct aa.brokerid,bb.inst_client_abbr_name,'-' as groupId,'-' as investorId,'-' as investorName, " +
                    "aa.exchangeid,aa.instrumentid,aa.direction,aa.offsetflag,aa.hedgeflag,'a' as orderstatus,aa.limitprice,'0' as volumetraded,aa.volume, " +
                    "aa.volume as volumeRemain,aa.insertTime,aa.remark as errorMsg,ii.pricetick " +
                    "from t_risk_investor_input_order_pre aa " +
                    "left join t_inst_client bb on aa.brokerid = bb.inst_client_id " +
                    " left join t_oper_instrument ii on ii.exchangeid = aa.exchangeid and ii.instrumentid = aa.instrumentid " +
                    " where (aa.brokerid = :brokerID or :brokerID is null) " +
                    " and aa.status = '-3' and aa.remark not like '[交易]%' and aa.tradingday = :tradyDay "+
                    "union all " +
                    "select distinct ae.brokerid,be.inst_client_abbr_name,'-' as groupId,'-' as investorId,'-' as investorName, " +
                    "ae.exchangeid,ae.instrumentid,ae.direction,ae.offsetflag,ae.hedgeflag,ae.orderstatus,ae.limitprice,ae.volumetraded,ae.volume, " +
                    "ae.volumeRemain,ae.insertTime,ae.errorMsg,ie.pricetick " +
                    "from t_oper_orderinsertfailed ae " +
                    "left join t_inst_client be on ae.brokerid = be.inst_client_id " +
                    " left join t_oper_instrument ie on ie.exchangeid = ae.exchangeid and ie.instrumentid = ae.instrumentid " +
                    " where (ae.brokerid = :brokerID or :brokerID is null) " , nativeQuery = true)
    public List<Object[]> findOrder4Broker(@Param("brokerID") String brokerID,
                                           @Param("tradyDay")String tradyDay);


    /**
     * Same three-source UNION ALL as findOrder4Broker, with the same 18-column order. Every branch
     * inner-joins t_sub_Capital_Account on sub_account_id, so only sub-account orders appear, and
     * index 2 to 4 carry the real group id, sub-account id and name. There is no DISTINCT, so
     * repeated source rows stay repeated. The source order here is live, then failed, then input,
     * which differs from findOrder4Broker; positions within a row are unaffected.
     */
    @Query(value = " select a.brokerid,b.inst_client_abbr_name,c.sub_account_group_id,c.sub_account_id as investorId,c.sub_account_name as investorName, " +
            " a.exchangeid,a.instrumentid,a.direction,a.offsetflag,a.hedgeflag,a.orderstatus,a.limitprice,a.volumetraded,a.volume, " +
            " a.volumeRemain,a.insertTime,a.errorMsg,i.pricetick " +
            " from t_Oper_Order a inner join t_sub_Capital_Account c on a.brokerid = c.inst_client_id and a.investorid = c.sub_account_id" +
            " left join t_inst_client b on a.brokerid = b.inst_client_id" +
            " left join t_oper_instrument i on i.exchangeid = a.exchangeid and i.instrumentid = a.instrumentid " +
            " where (a.brokerid =:brokerID or :brokerID is null)" +
            " union all " +
            " select aa.brokerid,ba.inst_client_abbr_name,ca.sub_account_group_id,ca.sub_account_id as investorId,ca.sub_account_name as investorName, " +
            " aa.exchangeid,aa.instrumentid,aa.direction,aa.offsetflag,aa.hedgeflag,aa.orderstatus,aa.limitprice,aa.volumetraded,aa.volume, " +
            " aa.volumeRemain,aa.insertTime,aa.errorMsg,ia.pricetick " +
            " from t_oper_orderinsertfailed aa inner join t_sub_Capital_Account ca on aa.brokerid = ca.inst_client_id and aa.investorid = ca.sub_account_id" +
            " left join t_inst_client ba on aa.brokerid = ba.inst_client_id" +
            " left join t_oper_instrument ia on ia.exchangeid = aa.exchangeid and ia.instrumentid = aa.instrumentid " +
            " where (aa.brokerid =:brokerID or :brokerID is null)" +
            " union all " +
            " select ae.brokerid,be.inst_client_abbr_name,ce.sub_account_group_id,ce.sub_account_id as investorId,ce.sub_account_name as investorName, " +
            " ae.exchangeid,ae.instrumentid,ae.direction,ae.offsetflag,ae.hedgeflag,'a' as orderstatus,ae.limitprice,'0' as volumetraded,ae.volume, " +
            " ae.volume as volumeRemain,ae.insertTime,ae.remark,ie.pricetick " +
            " from t_risk_investor_input_order_pre ae inner join t_sub_Capital_Account ce on ae.brokerid = ce.inst_client_id and ae.investorid = ce.sub_account_id" +
            " left join t_inst_client be on ae.brokerid = be.inst_client_id" +
            " left join t_oper_instrument ie on ie.exchangeid = ae.exchangeid and ie.instrumentid = ae.instrumentid " +
            " where (ae.brokerid =:brokerID or :brokerID is null)" +
            " and ae.status = '-3' and ae.remark not like '[交易]%' and ae.tradingday = :tradyDay",
            nativeQuery = true)
    public List<Object[]> findOrders4Group(@Param("brokerID") String brokerID,
                                           @Param("tradyDay")String tradyDay);

    /**
     * Extends findOrders4Group with an optional riskObj filter that is applied to investorid in
     * all three branches. Passing one sub-account id limits the result to that sub-account's live,
     * failed and pending rows; null returns every sub-account. tradyDay and the status '-3' and
     * remark rules still apply only to the pending-input branch, so live and failed rows come back
     * for every day stored.
     */
    @Query(value = " select a.brokerid,b.inst_client_abbr_name,c.sub_account_group_id,c.sub_account_id,c.sub_account_name, " +
            " a.exchangeid,a.instrumentid,a.direction,a.offsetflag,a.hedgeflag,a.orderstatus,a.limitprice,a.volumetraded,a.volume, " +
            " a.volumeRemain,a.insertTime,a.errorMsg,i.pricetick " +
            " from t_Oper_Order a inner join t_sub_Capital_Account c on a.brokerid = c.inst_client_id and a.investorid = c.sub_account_id" +
            " left join t_inst_client b on a.brokerid = b.inst_client_id" +
            " left join t_oper_instrument i on i.exchangeid = a.exchangeid and i.instrumentid = a.instrumentid " +
            " where (a.brokerid =:brokerID or :brokerID is null) and (a.investorid = :riskObj or :riskObj is null)" +
            " union all " +
            " select aa.brokerid,ba.inst_client_abbr_name,ca.sub_account_group_id,ca.sub_account_id,ca.sub_account_name, " +
            " aa.exchangeid,aa.instrumentid,aa.direction,aa.offsetflag,aa.hedgeflag,aa.orderstatus,aa.limitprice,aa.volumetraded,aa.volume, " +
            " aa.volumeRemain,aa.insertTime,aa.errorMsg,ia.pricetick " +
            " from t_oper_orderinsertfailed aa inner join t_sub_Capital_Account ca on aa.brokerid = ca.inst_client_id and aa.investorid = ca.sub_account_id" +
            " left join t_inst_client ba on aa.brokerid = ba.inst_client_id" +
            " left join t_oper_instrument ia on ia.exchangeid = aa.exchangeid and ia.instrumentid = aa.instrumentid " +
            " where (aa.brokerid =:brokerID or :brokerID is null) and (aa.investorid = :riskObj or :riskObj is null)" +
            " union all " +
            " select ae.brokerid,be.inst_client_abbr_name,ce.sub_account_group_id,ce.sub_account_id,ce.sub_account_name, " +
            " ae.exchangeid,ae.instrumentid,ae.direction,ae.offsetflag,ae.hedgeflag,'a' as orderstatus,ae.limitprice,'0' as volumetraded,ae.volume, " +
            " ae.volume as volumeRemain,ae.insertTime,ae.remark,ie.pricetick" +
            " from t_risk_investor_input_order_pre ae inner join t_sub_Capital_Account ce on ae.brokerid = ce.inst_client_id and ae.investorid = ce.sub_account_id" +
            " left join t_inst_client be on ae.brokerid = be.inst_client_id" +
            " left join t_oper_instrument ie on ie.exchangeid = ae.exchangeid and ie.instrumentid = ae.instrumentid " +
            " where (ae.brokerid =:brokerID or :brokerID is null)" +
            " and ae.status = '-3' and ae.remark not like '[交易]%' and ae.tradingday = :tradyDay"+
            " and (ae.investorid = :riskObj or :riskObj is null)",
            nativeQuery = true)
    public List<Object[]> findOrders4Sub(@Param("brokerID") String brokerID,
                                                @Param("riskObj") String riskObj,
                                                @Param("tradyDay")String tradyDay);

    /**
     * Main-account counterpart of findOrders4Sub. Each branch joins t_capital_account on
     * inner_account_id, puts the literal '-' at index 2 because main accounts carry no sub-account
     * group here, and places inner_account_id and account_name at index 3 and 4. riskObj is
     * optional in every branch. The 18-column layout matches the sub-account query, so one reader
     * serves both.
     */
    @Query(value = " select a.brokerid,b.inst_client_abbr_name,'-' as groupId,c.inner_account_id,c.account_name, " +
            " a.exchangeid,a.instrumentid,a.direction,a.offsetflag,a.hedgeflag,a.orderstatus,a.limitprice,a.volumetraded,a.volume, " +
            " a.volumeRemain,a.insertTime,a.errorMsg ,i.pricetick " +
            " from t_Oper_Order a inner join t_capital_account c on a.brokerid = c.inst_client_id and a.investorid = c.inner_account_id" +
            " left join t_inst_client b on a.brokerid = b.inst_client_id" +
            " left join t_oper_instrument i on i.exchangeid = a.exchangeid and i.instrumentid = a.instrumentid " +
            " where (a.brokerid =:brokerID or :brokerID is null) and (a.investorid = :riskObj or :riskObj is null)" +
            " union all " +
            " select aa.brokerid,ba.inst_client_abbr_name,'-' as groupId,ca.inner_account_id,ca.account_name, " +
            " aa.exchangeid,aa.instrumentid,aa.direction,aa.offsetflag,aa.hedgeflag,aa.orderstatus,aa.limitprice,aa.volumetraded,aa.volume, " +
            " aa.volumeRemain,aa.insertTime,aa.errorMsg,ia.pricetick " +
            " from t_oper_orderinsertfailed aa inner join t_capital_account ca on aa.brokerid = ca.inst_client_id and aa.investorid = ca.inner_account_id" +
            " left join t_inst_client ba on aa.brokerid = ba.inst_client_id" +
            " left join t_oper_instrument ia on ia.exchangeid = aa.exchangeid and ia.instrumentid = aa.instrumentid " +
            " where (aa.brokerid =:brokerID or :brokerID is null) and (aa.investorid = :riskObj or :riskObj is null)" +
            " union all " +
            " select ae.brokerid,be.inst_client_abbr_name,'-' as groupId,ce.inner_account_id,ce.account_name, " +
            " ae.exchangeid,ae.instrumentid,ae.direction,ae.offsetflag,ae.hedgeflag,'a' as orderstatus,ae.limitprice,'0' as volumetraded,ae.volume, " +
            " ae.volume as volumeRemain,ae.insertTime,ae.remark,ie.pricetick" +
            " from t_risk_investor_input_order_pre ae inner join t_capital_account ce on ae.brokerid = ce.inst_client_id and ae.investorid = ce.inner_account_id" +
            " left join t_inst_client be on ae.brokerid = be.inst_client_id" +
            " left join t_oper_instrument ie on ie.exchangeid = ae.exchangeid and ie.instrumentid = ae.instrumentid " +
            " where (ae.brokerid =:brokerID or :brokerID is null)" +
            " and ae.status = '-3' and ae.remark not like '[交易]%' and ae.tradingday = :tradyDay"+
            " and (ae.investorid = :riskObj or :riskObj is null)",
            nativeQuery = true)
    public List<Object[]> findOrders4Acc(@Param("brokerID") String brokerID,
                                         @Param("riskObj") String riskObj,
                                         @Param("tradyDay")String tradyDay);


    /**
     * findOrders4Sub with an extra INNER JOIN to t_user_account in every branch, requiring
     * u.user_id = :userId. That user filter has no null escape, so a null userId returns no rows.
     * An order is kept only if its investorid is both a sub_account_id and an inner_account_id
     * listed for that user and client. The remark rule and the trading-day filter remain limited
     * to the pending-input branch.
     */
    @Query(value = " select a.brokerid,b.inst_client_abbr_name,c.sub_account_group_id,c.sub_account_id,c.sub_account_name, " +
            " a.exchangeid,a.instrumentid,a.direction,a.offsetflag,a.hedgeflag,a.orderstatus,a.limitprice,a.volumetraded,a.volume, " +
            " a.volumeRemain,a.insertTime,a.errorMsg,i.pricetick " +
            " from t_Oper_Order a inner join t_user_account u on a.brokerid = u.inst_client_id and a.investorid = u.inner_account_id " +
            " inner join t_sub_Capital_Account c on a.brokerid = c.inst_client_id and a.investorid = c.sub_account_id " +
            " left join t_inst_client b on a.brokerid = b.inst_client_id" +
            " left join t_oper_instrument i on i.exchangeid = a.exchangeid and i.instrumentid = a.instrumentid " +
            " where (a.brokerid =:brokerID or :brokerID is null) and (a.investorid = :riskObj or :riskObj is null)" +
            " and u.user_id = :userId" +
            " union all " +
            " select aa.brokerid,ba.inst_client_abbr_name,ca.sub_account_group_id,ca.sub_account_id,ca.sub_account_name, " +
            " aa.exchangeid,aa.instrumentid,aa.direction,aa.offsetflag,aa.hedgeflag,aa.orderstatus,aa.limitprice,aa.volumetraded,aa.volume, " +
            " aa.volumeRemain,aa.insertTime,aa.errorMsg,ia.pricetick " +
            " from t_oper_orderinsertfailed aa inner join t_user_account ua on aa.brokerid = ua.inst_client_id and aa.investorid = ua.inner_account_id " +
            " inner join t_sub_Capital_Account ca on aa.brokerid = ca.inst_client_id and aa.investorid = ca.sub_account_id" +
            " left join t_inst_client ba on aa.brokerid = ba.inst_client_id" +
            " left join t_oper_instrument ia on ia.exchangeid = aa.exchangeid and ia.instrumentid = aa.instrumentid " +
            " where (aa.brokerid =:brokerID or :brokerID is null) and (aa.investorid = :riskObj or :riskObj is null)" +
            " and ua.user_id = :userId" +
            " union all " +
            " select ae.brokerid,be.inst_client_abbr_name,ce.sub_account_group_id,ce.sub_account_id,ce.sub_account_name, " +
            " ae.exchangeid,ae.instrumentid,ae.direction,ae.offsetflag,ae.hedgeflag,'a' as orderstatus,ae.limitprice,'0' as volumetraded,ae.volume, " +
            " ae.volume as volumeRemain,ae.insertTime,ae.remark,ie.pricetick " +
            " from t_risk_investor_input_order_pre ae inner join t_user_account ue on ae.brokerid = ue.inst_client_id and ae.investorid = ue.inner_account_id " +
            " inner join t_sub_Capital_Account ce on ae.brokerid = ce.inst_client_id and ae.investorid = ce.sub_account_id" +
            " left join t_inst_client be on ae.brokerid = be.inst_client_id" +
            " left join t_oper_instrument ie on ie.exchangeid = ae.exchangeid and ie.instrumentid = ae.instrumentid " +
            " where (ae.brokerid =:brokerID or :brokerID is null) " +
            "  and ae.status = '-3' and ae.remark not like '[交易]%' and ae.tradingday = :tradyDay " +
            " and (ae.investorid = :riskObj or :riskObj is null)"+
            " and ue.user_id = :userId",
            nativeQuery = true)
    public List<Object[]> findOrders4Sub_fky(@Param("brokerID") String brokerID,
                                         @Param("riskObj") String riskObj,
                                         @Param("tradyDay")String tradyDay,
                                         @Param("userId")String userId);

    /**
     * findOrders4Acc restricted to accounts linked to a given user. Each branch joins
     * t_user_account and t_capital_account on the same investor and client, with u.user_id =
     * :userId required, so a null userId yields an empty list. The '-' group placeholder and the
     * 18-column order match findOrders4Acc. If the user has two links to one account, each of that
     * account's rows is returned twice.
     */
    @Query(value = " select a.brokerid,b.inst_client_abbr_name,'-' as groupId,c.inner_account_id,c.account_name, " +
            " a.exchangeid,a.instrumentid,a.direction,a.offsetflag,a.hedgeflag,a.orderstatus,a.limitprice,a.volumetraded,a.volume, " +
            " a.volumeRemain,a.insertTime,a.errorMsg ,i.pricetick " +
            " from t_Oper_Order a inner join t_user_account u on a.brokerid = u.inst_client_id and a.investorid = u.inner_account_id " +
            " inner join t_capital_account c on a.brokerid = c.inst_client_id and a.investorid = c.inner_account_id " +
            " left join t_inst_client b on a.brokerid = b.inst_client_id" +
            " left join t_oper_instrument i on i.exchangeid = a.exchangeid and i.instrumentid = a.instrumentid " +
            " where (a.brokerid =:brokerID or :brokerID is null) and (a.investorid = :riskObj or :riskObj is null)" +
            " and u.user_id = :userId" +
            " union all " +
            " select aa.brokerid,ba.inst_client_abbr_name,'-' as groupId,ca.inner_account_id,ca.account_name, " +
            " aa.exchangeid,aa.instrumentid,aa.direction,aa.offsetflag,aa.hedgeflag,aa.orderstatus,aa.limitprice,aa.volumetraded,aa.volume, " +
            " aa.volumeRemain,aa.insertTime,aa.errorMsg,ia.pricetick " +
            " from t_oper_orderinsertfailed aa inner join t_user_account ua on aa.brokerid = ua.inst_client_id and aa.investorid = ua.inner_account_id " +
            " inner join t_capital_account ca on aa.brokerid = ca.inst_client_id and aa.investorid = ca.inner_account_id" +
            " left join t_inst_client ba on aa.brokerid = ba.inst_client_id" +
            " left join t_oper_instrument ia on ia.exchangeid = aa.exchangeid and ia.instrumentid = aa.instrumentid " +
            " where (aa.brokerid =:brokerID or :brokerID is null) and (aa.investorid = :riskObj or :riskObj is null)" +
            " and ua.user_id = :userId" +
            " union all " +
            " select ae.brokerid,be.inst_client_abbr_name,'-' as groupId,ce.inner_account_id,ce.account_name, " +
            " ae.exchangeid,ae.instrumentid,ae.direction,ae.offsetflag,ae.hedgeflag,'a' as orderstatus,ae.limitprice,'0' as volumetraded,ae.volume, " +
            " ae.volume as volumeRemain,ae.insertTime,ae.remark,ie.pricetick " +
            " from t_risk_investor_input_order_pre ae inner join t_user_account ue on ae.brokerid = ue.inst_client_id and ae.investorid = ue.inner_account_id " +
            " inner join t_capital_account ce on ae.brokerid = ce.inst_client_id and ae.investorid = ce.inner_account_id" +
            " left join t_inst_client be on ae.brokerid = be.inst_client_id" +
            " left join t_oper_instrument ie on ie.exchangeid = ae.exchangeid and ie.instrumentid = ae.instrumentid " +
            " where (ae.brokerid =:brokerID or :brokerID is null)" +
            " and ae.status = '-3' and ae.remark not like '[交易]%' and ae.tradingday = :tradyDay"+
            " and (ae.investorid = :riskObj or :riskObj is null)" +
            " and ue.user_id = :userId",
            nativeQuery = true)
    public List<Object[]> findOrders4Acc_fky(@Param("brokerID") String brokerID,
                                         @Param("riskObj") String riskObj,
                                         @Param("tradyDay")String tradyDay,
                                         @Param("userId")String userId);

}
