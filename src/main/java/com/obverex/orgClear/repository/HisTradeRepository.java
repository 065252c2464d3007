/*
 * Query methods over historical trade records, each built from JPQL or native SQL. Nearly every
 * filter takes the form "(column = :param or :param is null)", so a null argument switches that
 * condition off, and an all-null call returns every row the fixed joins and exclusions allow. The
 * JPQL methods either return HisTrade entities or build TmpHisTrade objects with a constructor
 * expression. The native methods return Object[] rows, and callers read them by column index, so
 * the order of the SELECT list is part of each method's contract. Date bounds are Strings compared
 * directly with the stored columns, so they must use the same format.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.his.HisTrade;
import com.obverex.orgClear.tmp.TmpHisTrade;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * The Long type argument is the identifier type used by the inherited CrudRepository methods such
 * as findById and deleteById.
 */
@Repository
@Forbid(forbiddenMethods = "deleteAll")
@EntityClass(entityClass = HisTrade.class)
public interface HisTradeRepository extends CrudRepository<HisTrade, Long> {
    /**
     * Filters on an inclusive settleDate range. instClientID is used twice: it matches
     * brokerageFirmID, and it limits investorID to the CapitalAccount innerAccountIDs of that
     * client. With a null instClientID the subquery still returns every CapitalAccount, so trades
     * whose investor has no capital account are always dropped. strategyBatch and originTradeID
     * are substring matches, so "123" matches "A1234". Trades whose tradeID contains "OTC" are
     * always excluded. The tradeSrc != '3' test also drops rows whose tradeSrc is null, under SQL
     * null comparison rules.
     */
    @Query("select p from HisTrade p " +
            "\twhere  (p.settleDate >=:startDate or :startDate is null) and (p.settleDate <=:endDate  or :endDate is null) " +
            "\tand (p.exchID = :exchangeId or :exchangeId is null)  and (p.brokerageFirmID = :instClientID or :instClientID is null)" +
            "\tand (p.investorID in (Select cp.innerAccountID from   CapitalAccount cp where cp.instClientID = :instClientID or :instClientID is null ) )" +
            "\tand (p.investorID = :innerAccountID or :innerAccountID is null )" +
            "\tand (p.instrumentID =:instrumentId  or :instrumentId is null )" +
            "\tand (p.productID =:productID  or :productID is null )" +
            "\tand (p.direction = :direction or :direction is null )" +
            "\tand (p.strategyID =:strategyID  or :strategyID is null )" +
            "\tand (p.strategyBatch like CONCAT('%', :strategyBatch,'%')or :strategyBatch is null )" +
            "\tand (  p.id NOT IN (SELECT  o.id  FROM HisTrade\to WHERE o.tradeID LIKE '%OTC%' )) " +
            " and (p.tradeID like CONCAT('%', :originTradeID,'%')or :originTradeID is null ) and p.tradeSrc != '3'")
    List<HisTrade> findTradeByCap(@Param("startDate") String startDate, @Param("endDate") String endDate, @Param("exchangeId") String exchangeId,
                                  @Param("innerAccountID") String innerAccountID, @Param("productID") String productID,
                                  @Param("instrumentId") String instrumentId, @Param("direction") String direction,
                                  @Param("originTradeID") String originTradeID,@Param("instClientID") String instClientID,
                                  @Param("strategyID") String strategyID, @Param("strategyBatch") String strategyBatch);




    /**
     * The join keeps only trades whose investorID is a Trader of the same client, and it filters
     * on tradingDay, not settleDate. The CASE expression always yields '', so seatSystem and the
     * last two constructor arguments are empty strings. instrumentID is a substring match. Results
     * are sorted by tradeID first.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpHisTrade(o.settleDate,o.tradingDay,o.tradeTime,o.tradeID,o.accountID,o.investorID,o.exchID,o.instrumentID,o.direction,o.offsetFlag,o.hedgeFlag,o.tradeVolume,o.tradePrice,o.orderSysID,o.seatID,case when 0 = 0 then '' else '' end as seatSystem,o.usedFee,o.brokerageFirmID,o.userID,'','') from HisTrade o, Trader t where o.investorID = t.traderID and o.brokerageFirmID = t.instClientID and (o.tradingDay >=:startDate or :startDate is null) and (o.tradingDay <=:endDate  or :endDate is null) and (o.brokerageFirmID = :instClientID or :instClientID is null) and (t.instClientID = :instClientID or :instClientID is null) and (o.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null) order by o.tradeID asc,o.brokerageFirmID asc,o.accountID asc ,o.investorID asc ,o.instrumentID asc")
    List<TmpHisTrade> findAllTraderByQuery(@Param("instrumentID") String instrumentID,
                                           @Param("startDate") String startDate, @Param("endDate") String endDate, @Param("instClientID") String instClientID);


    /**
     * Uses the same projection and Trader join as findAllTraderByQuery, and adds exact, optional
     * accountID and investorID filters. t.instClientID gets no separate test here, because the
     * join already ties it to brokerageFirmID.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpHisTrade(o.settleDate,o.tradingDay,o.tradeTime,o.tradeID,o.accountID,o.investorID,o.exchID,o.instrumentID,o.direction,o.offsetFlag,o.hedgeFlag,o.tradeVolume,o.tradePrice,o.orderSysID,o.seatID, case when 0 = 0 then '' else '' end as seatSystem,o.usedFee,o.brokerageFirmID,o.userID,'','') from HisTrade o, Trader t where o.investorID = t.traderID and o.brokerageFirmID = t.instClientID and (o.tradingDay >=:startDate or :startDate is null) and (o.tradingDay <=:endDate  or :endDate is null) and (o.accountID = :accountID or :accountID is null) and (o.investorID = :investorID or :investorID is null) and (o.brokerageFirmID = :instClientID or :instClientID is null) and (o.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null) order by o.tradeID asc,o.brokerageFirmID asc,o.accountID asc ,o.investorID asc ,o.instrumentID asc")
    List<TmpHisTrade> findHisTradeBySubQuery(@Param("accountID") String accountID, @Param("investorID") String investorID, @Param("instrumentID") String instrumentID, @Param("startDate") String startDate, @Param("endDate") String endDate, @Param("instClientID") String instClientID);





    /**
     * The inner join on t_capital_account keeps only trades that have a capital account for the
     * same client. The fund product and workflow joins are left joins, so invest_manager and
     * trade_user come back null when no workflow matches on fund product, adviser userid and
     * client. The row has 21 columns: index 0 is tradeTime, 13 is the empty seat field, 15 is
     * brokerid, 16 is userid, 17 is invest_manager, 18 is trade_user, 19 is tradingday and 20 is
     * settle_date.
     */
    @Query(value = "SELECT o.tradeTime,o.tradeID,o.accountID,o.investorid,o.exchangeID,o.instrumentID,o.direction,o.offsetFlag,o.hedgeFlag,o.tradeVolume,o.tradePrice,o.orderSysID,o.seatID,'',o.usedFee,o.brokerid,o.userid,w.invest_manager,w.trade_user,o.tradingday,o.settle_date  FROM t_his_trade o INNER JOIN t_capital_account c ON o.investorid = c.inner_Account_ID and o.brokerid = c.inst_client_id LEFT JOIN t_fund_product f ON c.fund_product_id = f.fund_product_id and c.inst_client_id = f.inst_client_id LEFT JOIN t_work_flow_set w ON w.fund_product_id = f.fund_product_id AND w.invest_adviser = o.userid and w.inst_client_id = o.brokerid WHERE (o.investorID = :investorID or :investorID is null) and (o.brokerid = :instClientID or :instClientID is null) and (o.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null) and (o.tradingday >= :startDate or :startDate is null) and (o.tradingday <= :endDate or :endDate is null) ORDER BY o.tradingday asc,o.tradeID ASC,o.brokerid asc,o.accountID ASC,o.investorID ASC,o.instrumentID ASC ", nativeQuery = true)
    List<Object[]> findCapitalInfosByQuery(@Param("investorID") String investorID, @Param("instrumentID") String instrumentID,
                                           @Param("startDate") String startDate, @Param("endDate") String endDate, @Param("instClientID") String instClientID);


    /**
     * Differs from findCapitalInfosByQuery in several ways. It adds account_name and the client
     * abbreviation from t_inst_client, drops accountID, and uses CASE to turn a null investManager
     * or tradeUser into ''. Its 21 columns end with investAdviser (16), investManager (17),
     * tradeUser (18), tradeDate (19) and settleDate (20). Sorting uses the settleDate and
     * tradeDate aliases.
     */
    @Query(value = " SELECT o.tradetime as tradeTime,o.tradeid as tradeID,o.investorid as investorID ," +
            "c.account_name as accountName," +
            "o.exchangeid as exchID," +
            "  o.instrumentid as instrumentID,o.direction as direction ," +
            "o.offsetflag as offsetFlag,  " +
            " o.hedgeflag as hedgeFlag,o.tradevolume as tradeVolume ," +
            "o.tradeprice as tradePrice,o.ordersysid as orderSysID,o.seatid as seatID,'' as seatSystem,  " +
            " o.usedfee as usedFee,ic.inst_client_abbr_name as instClientName,o.userid as investAdviser , " +
            "  CASE  WHEN w.invest_manager IS NULL THEN  '' ELSE w.invest_manager END AS investManager , " +
            " CASE  WHEN w.trade_user IS NULL THEN  '' ELSE w.trade_user END AS tradeUser, " +
            " o.tradingday as tradeDate, o.settle_date as settleDate " +
            " FROM t_his_trade o INNER JOIN t_capital_account c  " +
            " ON o.investorid = c.inner_account_id and o.brokerid = c.inst_client_id LEFT JOIN t_inst_client ic ON " +
            " o.brokerid = ic.inst_client_id   " +
            " LEFT JOIN t_fund_product f ON c.fund_product_id = f.fund_product_id and c.inst_client_id = f.inst_client_id  " +
            " LEFT JOIN t_work_flow_set w ON w.fund_product_id = f.fund_product_id AND w.invest_adviser = o.userid  " +
            " and w.inst_client_id = o.brokerid  " +
            " where (o.tradingday >=:beginDate or :beginDate is null)  " +
            "and (o.tradingday <=:endDate  or :endDate is null)  " +
            "and (o.investorid = :investorID or :investorID is null)  " +
            "and (o.brokerid = :brokerageFirmID or :brokerageFirmID is null)  " +
            "and (o.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null)  " +
            "order by settleDate asc,tradeDate asc", nativeQuery = true)
    List<Object[]> findTradeInfoByCap(@Param("beginDate") String beginDate, @Param("endDate") String endDate, @Param("investorID") String investorID,
                                      @Param("instrumentID") String instrumentID, @Param("brokerageFirmID") String brokerageFirmID);

    /**
     * Matches investorid against sub capital accounts, not capital accounts, and has no fund
     * product or workflow join. tradeUser and investManager are therefore constant '', and their
     * positions are swapped compared with findTradeInfoByCap: tradeUser is index 17 and
     * investManager is index 18. accountName comes from sub_account_name.
     */
    @Query(value = " SELECT   o.tradetime as tradeTime,o.tradeid as tradeID,o.investorid as investorID ,c.sub_account_name as accountName," +
                   "o.exchangeid as exchID,  o.instrumentid as instrumentID,o.direction as direction ," +
                   "o.offsetflag as offsetFlag,  " +
                   "o.hedgeflag as hedgeFlag,o.tradevolume as tradeVolume ,o.tradeprice as tradePrice,o.ordersysid as orderSysID,o.seatid as seatID,'' as seatSystem,  " +
                   "o.usedfee as usedFee,f.inst_client_abbr_name as instClientName,o.userid as investAdviser ,  " +
                   "'' AS tradeUser, " +
                   "'' AS investManager ," +
                   "o.tradingday as tradeDate, o.settle_date as settleDate  " +
                   "FROM t_his_trade o  " +
                   "INNER JOIN t_sub_capital_account c  " +
                   "ON o.investorid = c.sub_account_id and o.brokerid = c.inst_client_id LEFT JOIN t_inst_client f ON  o.brokerid = f.inst_client_id   " +
                   "where (o.tradingday >=:beginDate or :beginDate is null)  " +
                   "and (o.tradingday <=:endDate  or :endDate is null)  " +
                   "and (o.investorid = :investorID or :investorID is null)  " +
                   "and (o.brokerid = :brokerageFirmID or :brokerageFirmID is null)  " +
                   "and (o.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null)  " +
                   "order by settleDate asc,tradeDate asc", nativeQuery = true)
    List<Object[]> findTradeInfoBySubCap(@Param("beginDate") String beginDate, @Param("endDate") String endDate, @Param("investorID") String investorID,
                                         @Param("instrumentID") String instrumentID, @Param("brokerageFirmID") String brokerageFirmID);

    @Query("select count(p) from  HisTrade p " +
            "\twhere  (p.settleDate =:settleDate or :settleDate is null) " +
            "\tand (p.exchID = :exchangeId or :exchangeId is null)  and (p.brokerageFirmID = :instClientID or :instClientID is null)" +

            "\tand (p.investorID = :innerAccountID or :innerAccountID is null )" +
            "\tand (p.instrumentID =:instrumentId  or :instrumentId is null )" +

            "\tand (p.direction = :direction or :direction is null )" +

            "   and (p.tradeID like CONCAT('%', :originTradeID,'%')or :originTradeID is null ) ")
    int queryExist(@Param("settleDate") String settleDate,  @Param("instClientID") String instClientID,
                                  @Param("instrumentId") String instrumentId, @Param("direction") String direction,
                                  @Param("innerAccountID") String innerAccountID, @Param("exchangeId") String exchangeId,
                                  @Param("originTradeID") String originTradeID) ;



    /**
     * Counts trade rows for a settle date, excluding trade_src '3', that join an active capital
     * account (is_active '1') on client and inner account. settleDate has no null branch, so a
     * null argument matches nothing and the count is 0.
     */
    @Query(value = "SELECT COUNT(*) FROM "+
      "(SELECT brokerid, investorid, accountid, exchangeid, instrumentid FROM t_his_trade h "+
			"\t\t\t\t\t\t\t\tWHERE h.`trade_src` <> '3' and  h.settle_date = :settleDate) a INNER JOIN t_capital_account c ON a.brokerid = c.inst_client_id AND a.investorid = c.inner_account_id AND c.is_active = '1'", nativeQuery = true)
    int getCapSupplement(@Param("settleDate") String settleDate);

    /**
     * Every filter is an optional exact match, settleDate included. The 13 columns run from
     * accountID (0) to direction (12), and include orderlocalid aliased as userOrderLocalID and
     * tradeamnt. The Java parameter order differs from the order of the SQL conditions.
     */
    @Query(value = "select p.accountid as accountID,p.investorid as investorID , p.exchangeid as exchID , p.instrumentid as instrumentID , p.tradeid as tradeID , p.offsetflag as offsetFlag , p.orderlocalid as userOrderLocalID , p.ordersysid as orderSysID , p.tradeprice as tradePrice," +
            "p.tradevolume as tradeVolume , p.tradeamnt as tradeAmnt , p.tradetime as tradeTime , p.direction as direction from t_his_trade p where (p.settle_date = :settleDate or :settleDate is null) " +
            "\tand (p.brokerid = :brokerID or :brokerID is null )  " +
            "\tand (p.investorid = :investorID or :investorID is null )  " +
            "\tand (p.instrumentid = :instrumentID or :instrumentID is null )  " +
            "\tand (p.userid = :userID or :userID is null )  " +
            "\tand (p.exchangeid = :exchID or :exchID is null )  ", nativeQuery = true)
    List<Object[]> findHistyByTrade(@Param("settleDate") String settleDate, @Param("brokerID") String brokerID, @Param("userID") String userID, @Param("investorID") String investorID, @Param("exchID") String exchID, @Param("instrumentID") String instrumentID);

}
