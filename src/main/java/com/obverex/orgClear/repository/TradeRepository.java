/*
 * Declares the Spring Data repository through which settlement code reads, counts and deletes
 * Trade rows, and reads related rows from other tables, all through declared JPQL or native SQL
 * queries. Most finders take String filters written as (field = :p or :p is null), so a null
 * argument turns that filter off and a non-null one applies it. Several queries come in pairs: a
 * plain one whose time window runs from start to end, and a ReverseTime one whose window wraps
 * past midnight. Other queries build Trade objects from OperTrade, Instrument and Product rows
 * through constructor expressions. A few return HisTrade, OperClientPosition, OperInvestorAccount
 * or TradeUser rows, or raw Object[] aggregates.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.his.HisTrade;
import com.obverex.orgClear.entity.sync.OperClientPosition;
import com.obverex.orgClear.entity.sync.OperInvestorAccount;
import com.obverex.orgClear.tmp.TmpTradeQuery;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Extends CrudRepository<Trade, Long>, so the inherited save, findById and delete methods key
 * Trade rows by a Long id, while the declared methods below carry their own queries. The
 * class-level annotations list deleteAll under forbiddenMethods and name Trade as the entity
 * class; what that framework does with them is decided outside this interface.
 */
@Repository
@Forbid(forbiddenMethods = "deleteAll")
@EntityClass(entityClass = Trade.class)
public interface TradeRepository extends CrudRepository<Trade, Long> {

    /**
     * Returns Trade entities whose tradeDate lies in the inclusive range startDate..endDate. Both
     * bounds are required, since a null bound makes between unknown and no row matches; the bounds
     * are Strings, so between compares them as text. subAccountID and instrumentId match by suffix
     * through like '%' + value, e.g. subAccountID "001" matches "A001" and "001" but not "0012".
     * Every other filter is an exact match that a null argument switches off. No order by is
     * given, so row order is whatever the database returns.
     */
    @Query("select p from Trade p "
        + "	where p.tradeDate between :startDate and :endDate "
        + "	and (p.exchangeId = :exchangeId or :exchangeId is null) "

        + " and (p.instClientID = :instClientID or :instClientID is null)"
        + "	and (p.innerAccountID = :innerAccountID or :innerAccountID is null )"
        + "	and (p.subAccountId like CONCAT('%',:subAccountID) or :subAccountID is null )"
        + "	and (p.productID = :productID or :productID is null ) "
        + " and (p.instrumentId like CONCAT('%',:instrumentId) or :instrumentId is null) "
        + "	and (p.direction = :direction or :direction is null )  "
        + " and (p.originTradeID = :originTradeID or :originTradeID is null ) ")
    List<Trade> findByCondition(@Param("startDate") String startDate, @Param("endDate") String endDate,
        @Param("exchangeId") String exchangeId,
        @Param("innerAccountID") String innerAccountID, @Param("subAccountID") String subAccountID,
        @Param("productID") String productID,
        @Param("instrumentId") String instrumentId, @Param("direction") String direction,
        @Param("originTradeID") String originTradeID,
        @Param("instClientID") String instClientID);

    /**
     * Exact-match listing on a single optional tradeDate, exchangeId, direction, subAccountId and
     * instClientID, each dropped when null; with all five null it returns every Trade. Rows are
     * sorted by date, exchange, product, instrument, inst client and then tradeId, so the rows of
     * one instrument sit together. instClientID comes last in the parameter list even though it is
     * the second filter in the query text.
     */
    @Query("select t from Trade t where (t.tradeDate = :tradeDate or :tradeDate is null)"
        + " and (t.instClientID = :instClientID or :instClientID is null)"
        + "and (t.exchangeId = :exchangeId or :exchangeId is null)"
        + "and (t.direction = :direction or :direction is null) and (t.subAccountId = :subAccountId or :subAccountId is null)"
        + " order by t.tradeDate asc,t.exchangeId asc,t.productID asc,t.instrumentId asc,t.instClientID asc,t.tradeId asc")
    List<Trade> findTradeQuery(@Param("tradeDate") String tradeDate, @Param("exchangeId") String exchangeId, @Param("direction") String direction,
        @Param("subAccountId") String subAccountId,@Param("instClientID") String instClientID);

    /**
     * Native SQL over t_trade that returns one Object[] per (trade_date, inst_client_id,
     * sub_account_id) group, with columns in this order: sub_account_id, sum of volume, sum of
     * trade_fee, inst_client_id, trade_date. tradeDate is the lower and endDate the upper
     * inclusive bound, each optional and compared as text. Example: two trades of one sub account
     * on one day with volumes 3 and 5 and fees 1.2 and 0.8 come back as one row holding 8 and 2.0.
     * The numeric element types depend on the JDBC driver, so callers must cast each element.
     */
    @Query(value=" select t.sub_account_id,sum(t.volume),sum(t.trade_fee),t.inst_client_id ,t.trade_date  from t_trade t "
        + " where (t.trade_date >= :tradeDate or :tradeDate is null) "
        + " and (t.trade_date <= :endDate or :endDate is null)  "
        + " and (t.inst_client_id = :instClientID or :instClientID is null) "
        + " and (t.exchangeid = :exchangeId or :exchangeId is null) "
        + " and (t.direction = :direction or :direction is null) "
        + " and (t.sub_account_id = :subAccountId or :subAccountId is null) "
        + " group by t.trade_date,t.inst_client_id,t.sub_account_id ",nativeQuery = true)
    List<Object[]> findTradeGroup(@Param("tradeDate") String tradeDate, @Param("exchangeId") String exchangeId,
        @Param("direction") String direction,
        @Param("subAccountId") String subAccountId,@Param("instClientID") String instClientID,@Param("endDate") String endDate);

    /**
     * Same grouping and column order as findTradeGroup, but the comma join to t_user_account keeps
     * only trades whose inst_client_id and sub_account_id match an account row with account_type
     * '2' and the given user_id. userID has no null escape, so a null userID returns no rows. A
     * trade joins once per matching account row and enters the sums that many times.
     */
    @Query(value=" select t.sub_account_id,sum(t.volume),sum(t.trade_fee),t.inst_client_id ,t.trade_date  from t_trade t,t_user_account a "
        + " where (t.trade_date >= :tradeDate or :tradeDate is null) "
        + " and (t.trade_date <= :endDate or :endDate is null)  "
        + " and (t.inst_client_id = :instClientID or :instClientID is null) "
        + " and (t.exchangeid = :exchangeId or :exchangeId is null) "
        + " and (t.direction = :direction or :direction is null) "
        + " and (t.sub_account_id = :subAccountId or :subAccountId is null) "
        + " and a.account_type = '2' and a.user_id = :userID and a.inst_client_id = t.inst_client_id and a.inner_account_id = t.sub_account_id "
        + " group by t.trade_date,t.inst_client_id,t.sub_account_id ",nativeQuery = true)
    List<Object[]> findTradeGroupByUserID(@Param("tradeDate") String tradeDate, @Param("exchangeId") String exchangeId,
        @Param("direction") String direction,
        @Param("subAccountId") String subAccountId,@Param("instClientID") String instClientID,@Param("endDate") String endDate,
        @Param("userID") String userID);

    /**
     * Returns the largest tradeId among the Trade rows of one tradeDate. It returns null when that
     * date has no rows, because max over an empty set is null, so the result must be checked
     * before unboxing it to int.
     */
    @Query("select max(tradeId) from Trade t where t.tradeDate=:tradeDate ")
    Integer maxTradeId(@Param("tradeDate") String tradeDate);

    /**
     * Looks up the OperInvestorAccount for an exact brokerageFirmID and traderID, both required.
     * As a single-result Spring Data query it returns null when nothing matches and throws
     * IncorrectResultSizeDataAccessException when more than one row matches.
     */
    @Query("select o from OperInvestorAccount o where o.brokerageFirmID = :brokerageFirmID and o.traderID = :traderID")
    OperInvestorAccount findOperInvestorAccount(@Param("brokerageFirmID") String brokerageFirmID,@Param("traderID") String traderID);

    /**
     * Finds the OperClientPosition with the same firm, trader, exchange, product, instrument and
     * hedge flag but a direction different from the one passed in, i.e. the other side of the
     * position. All seven parameters are required. No match yields null, and more than one match
     * makes the single-result call throw IncorrectResultSizeDataAccessException. The parameter
     * list puts exchID before traderID, unlike the query text.
     */
    @Query("select o from OperClientPosition o where o.brokerageFirmID = :brokerageFirmID and o.traderID = :traderID "
        + "and o.exchID = :exchID and o.productID = :productID and o.instrumentID = :instrumentID and o.direction != :direction "
        + "and o.hedgeFlag = :hedgeFlag")
    OperClientPosition findOperClientPosition(@Param("brokerageFirmID") String brokerageFirmID,@Param("exchID") String exchID,
        @Param("traderID") String traderID, @Param("productID") String productID,
        @Param("instrumentID") String instrumentID,@Param("direction") String direction,@Param("hedgeFlag") String hedgeFlag);

    /**
     * Like findOperClientPosition, but it matches the given direction exactly and does not filter
     * on hedgeFlag. Positions that differ only by hedge flag therefore all match, and more than
     * one match makes the single-result call throw IncorrectResultSizeDataAccessException.
     */
    @Query("select o from OperClientPosition o where o.brokerageFirmID = :brokerageFirmID and o.traderID = :traderID "
        + "and o.exchID = :exchID and o.productID = :productID and o.instrumentID = :instrumentID and o.direction = :direction")
    OperClientPosition findOperClientPositionByCon(@Param("brokerageFirmID") String brokerageFirmID,@Param("exchID") String exchID,
        @Param("traderID") String traderID, @Param("productID") String productID,
        @Param("instrumentID") String instrumentID,@Param("direction") String direction);

    /**
     * Returns every Trade with the given tradeSrc and tradeDate, both exact and required.
     * Propagation.REQUIRED joins the caller's transaction when one is active and otherwise opens
     * one for this call, so the loaded entities stay managed for as long as that transaction
     * lasts.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("from Trade t where t.tradeSrc=:source and t.tradeDate=:date")
    List<Trade> queryBySource(@Param("source") String source, @Param("date") String date);

    /**
     * Native aggregate of one sub account's trades on one date, giving one Object[] per inst
     * client, exchange, instrument, direction, offset flag and hedge flag. Columns:
     * sub_account_id, trade_date, exchangeid, max(product_id), instrument_id, direction,
     * offsetflag, hedgeflag, volume-weighted price, total volume, turnover, total fee,
     * inst_client_id. Example: 2 lots at 100 and 3 at 110 with volume_multiple 10 give price
     * (200+330)/5 = 106, volume 5 and turnover 100*10*2 + 110*10*3 = 5300. The inner joins drop
     * trades that have no matching t_instrument or t_user_account row.
     */
    @Query(value = "SELECT t.sub_account_id,t.trade_date,t.exchangeid,max(t.product_id),t.instrument_id,t.direction,t.offsetflag,t.hedgeflag,"
        + "SUM(t.trade_price * t.volume) / sum(t.volume),SUM(t.volume),SUM(t.trade_price*i.volume_multiple*t.volume),SUM(t.trade_fee),"
        + "t.inst_client_id FROM t_trade t INNER JOIN t_instrument i ON t.instrument_id=i.instrument_id and t.exchangeid = exch_id "
        + " inner join t_user_account a on a.inner_account_id = t.sub_account_id and a.inst_client_id = t.inst_client_id "
        + " WHERE  t.sub_account_id = :subAccountId AND t.trade_date= :tradeDate "
        + "  and (t.inst_client_id = :instClientID or :instClientID is null) "
        + " and (a.user_id = :userID or :userID is null) GROUP BY t.inst_client_id,t.sub_account_id,t.trade_date,t.exchangeid,t.instrument_id,"
        + "t.direction,t.offsetflag,t.hedgeflag order by t.exchangeid ASC,t.product_id ASC,t.instrument_id ASC,t.trade_id ASC",nativeQuery = true)
    List<Object[]> dealCountByUserType(@Param("subAccountId") String subAccountId,
        @Param("tradeDate") String tradeDate,@Param("instClientID") String instClientID,
        @Param("userID") String userID);

    /**
     * Same aggregate, columns and ordering as dealCountByUserType, but without the t_user_account
     * join, so no user filter applies and an account row can never duplicate a trade. subAccountId
     * and tradeDate are required; instClientID is optional.
     */
    @Query(value = "SELECT t.sub_account_id,t.trade_date,t.exchangeid,max(t.product_id),t.instrument_id,t.direction,t.offsetflag,t.hedgeflag,"
        + "SUM(t.trade_price * t.volume) / sum(t.volume),SUM(t.volume),SUM(t.trade_price*i.volume_multiple*t.volume),SUM(t.trade_fee),"
        + "t.inst_client_id FROM t_trade t INNER JOIN t_instrument i ON t.instrument_id=i.instrument_id and t.exchangeid = exch_id "
        + " WHERE t.sub_account_id = :subAccountId AND t.trade_date= :tradeDate "
        + "  and (t.inst_client_id = :instClientID or :instClientID is null) GROUP BY t.inst_client_id,t.sub_account_id,t.trade_date,t.exchangeid,t.instrument_id,"
        + "t.direction,t.offsetflag,t.hedgeflag order by t.exchangeid ASC,t.product_id ASC,t.instrument_id ASC,t.trade_id ASC",nativeQuery = true)
    List<Object[]> dealCount(@Param("subAccountId") String subAccountId, @Param("tradeDate") String tradeDate,
        @Param("instClientID") String instClientID);

    /**
     * Returns Object[] rows of 14 columns: tradeDate, exchangeId, tradeId, direction,
     * subAccountId, brokerId, brokerageFirmName, clientId, productID, instrumentId, offsetFlag,
     * hedgeFlag, tradePrice, subAccountName. A trade appears only if a SubCapitalAccount matches
     * its subAccountId and instClientID and a BrokerageFirm matches its brokerId. subAccountID and
     * instrumentId match by suffix. Callers read the columns by index, so changing the select list
     * shifts every later index.
     */
    @Query("select p.tradeDate,p.exchangeId,p.tradeId,p.direction,p.subAccountId,p.brokerId,b.brokerageFirmName,p.clientId,p.productID,p.instrumentId,p.offsetFlag,p.hedgeFlag,"
        + "p.tradePrice,s.subAccountName from Trade p,SubCapitalAccount s,BrokerageFirm b where p.subAccountId = s.subAccountID and p.brokerId = b.brokerageFirmID "
        + "and (p.instClientID = s.instClientID) and (p.instClientID = :instClientID or :instClientID is null) "
        + " and (p.tradeDate = :tradeDate or :tradeDate is null) and (p.exchangeId = :exchangeId or :exchangeId is null) "
        + "and (p.innerAccountID = :innerAccountID or :innerAccountID is null ) "
        + "and (p.subAccountId like CONCAT('%',:subAccountID) or :subAccountID is null )"
        + "and (p.productID = :productID or :productID is null ) and (p.instrumentId like CONCAT('%',:instrumentId) or :instrumentId is null)"
        + " and (p.direction = :direction or :direction is null ) "
        + " and (p.originTradeID = :originTradeID or :originTradeID is null ) order by p.tradeDate asc,p.exchangeId asc,"
        + "p.productID asc,p.instrumentId asc,p.tradeId asc")
    List<Object[]> findByConditions(@Param("tradeDate") String tradeDate, @Param("exchangeId") String exchangeId,

        @Param("innerAccountID") String innerAccountID, @Param("subAccountID") String subAccountID,
        @Param("productID") String productID,
        @Param("instrumentId") String instrumentId, @Param("direction") String direction,
        @Param("originTradeID") String originTradeID,
        @Param("instClientID") String instClientID);

    /**
     * Builds TmpTradeQuery objects directly through a constructor expression, so the 15 selected
     * values must match a TmpTradeQuery constructor in count, order and type; adding a column
     * means adding a matching constructor. The joins supply subAccountName from SubCapitalAccount
     * and instClientAbbrName from InstClient, and they drop trades that lack either match. All
     * five filters are exact and optional; subAccountID here must match exactly rather than by
     * suffix as in findByConditions.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpTradeQuery(p.tradeDate,p.exchangeId,p.tradeId,p.direction,p.subAccountId,s.subAccountName,p.clientId,p.productID,p.instrumentId,p.offsetFlag,p.hedgeFlag,p.tradePrice,p.volume,p.tradeFee,i.instClientAbbrName) from Trade p, SubCapitalAccount s, InstClient i "
        + "where p.subAccountId = s.subAccountID and (p.instClientID = s.instClientID) and (p.instClientID = i.instClientID) and (p.instClientID = :instClientID or :instClientID is null) and (p.tradeDate = :tradeDate or :tradeDate is null) and "
        + "(p.exchangeId = :exchangeId or :exchangeId is null) and (p.direction = :direction or :direction is null ) "
        + " and (p.subAccountId = :subAccountID or :subAccountID is null)  order by p.tradeDate asc,p.exchangeId asc,"
        + "p.productID asc,p.instrumentId asc,p.tradeId asc")
    List<TmpTradeQuery> exportByConditions(@Param("tradeDate") String tradeDate, @Param("exchangeId") String exchangeId,
        @Param("direction") String direction, @Param("subAccountID") String subAccountID,
        @Param("instClientID") String instClientID);

    /**
     * Same filters and required date range as findByCondition, plus a rule that subAccountId must
     * equal some CapitalAccount innerAccountID, so trades of sub accounts not listed there are
     * left out. A null subAccountID or instrumentId disables only its own suffix match, not the
     * CapitalAccount check.
     */
    @Query("select p from Trade p "
        + "	where p.tradeDate between :startDate and :endDate "
        + "	and (p.exchangeId = :exchangeId or :exchangeId is null) "
        + " and (p.instClientID = :instClientID or :instClientID is null)"
        + "	and (p.innerAccountID = :innerAccountID or :innerAccountID is null )"
        + "	and (p.subAccountId like CONCAT('%',:subAccountID) or :subAccountID is null )"
        + "	and (p.productID = :productID or :productID is null ) "
        + " and (p.instrumentId like CONCAT('%',:instrumentId) or :instrumentId is null) "
        + "	and (p.direction = :direction or :direction is null )  "
        + "	and (p.subAccountId in (Select s.innerAccountID from CapitalAccount s ) ) "
        + " and (p.originTradeID = :originTradeID or :originTradeID is null ) ")
    List<Trade> findTradeByCap(@Param("startDate") String startDate, @Param("endDate") String endDate,
        @Param("exchangeId") String exchangeId,
        @Param("innerAccountID") String innerAccountID, @Param("subAccountID") String subAccountID,
        @Param("productID") String productID,
        @Param("instrumentId") String instrumentId, @Param("direction") String direction,
        @Param("originTradeID") String originTradeID,
        @Param("instClientID") String instClientID);

    /**
     * Wide trade search whose time window wraps past midnight. Dates are optional inclusive text
     * bounds, and innerAccountID, instrumentId, strategyBatch and originTradeID match by
     * substring. The NOT IN subquery removes any trade whose originTradeID contains OTC. Only sub
     * accounts present in SubCapitalAccount pass, and tradeSrc '3' is excluded even when the
     * tradeSrc filter is null. Both times are required. Example with start '21:00:00' and end
     * '02:30:00': '22:15:00' passes the first branch, '01:00:00' passes the second, and '12:00:00'
     * passes neither.
     */
    @Query("select p from Trade p "
        + "	where (p.tradeDate >= :startDate or :startDate is null) "
        + "	and (p.tradeDate <= :endDate or :endDate is null) "
        + "	and (p.exchangeId = :exchangeId or :exchangeId is null) "
        + " and (p.instClientID = :instClientID or :instClientID is null)"
        + "	and (p.innerAccountID like CONCAT('%',:innerAccountID,'%') or :innerAccountID is null )"
        + "	and (p.subAccountId = :subAccountID or :subAccountID is null )"
        + "	and (p.productID = :productID or :productID is null ) "
        + " and (p.instrumentId like CONCAT('%',:instrumentId,'%') or :instrumentId is null) "
        + "	and (p.direction = :direction or :direction is null )  "
        + "	and (p.offsetFlag = :offsetFlag or :offsetFlag is null )  "
        + "	and (p.strategyID =:strategyID  or :strategyID is null ) "
        + "	and (p.strategyBatch like CONCAT('%', :strategyBatch,'%')or :strategyBatch is null ) "
        + " and ( "
        + " p.id NOT IN "
        + "(SELECT  o.id  FROM Trade o "
        + "WHERE o.originTradeID LIKE '%OTC%' "
        + ")) "
        + "	and (p.subAccountId in (Select s.subAccountID from SubCapitalAccount s ) ) "
        + " and (p.originTradeID like CONCAT('%',:originTradeID,'%') or :originTradeID is null ) "
        + "	and (p.tradeSrc = :tradeSrc or :tradeSrc is null) and p.tradeSrc != '3' "
        + " and ((p.tradeingTime >= :startTradeingTime and p.tradeingTime <= '23:59:59') or  (p.tradeingTime <= :endTradeingTime and p.tradeingTime >= '00:00:00') ) "
        + " order by p.originTradeID,p.subAccountId,p.exchangeId")
    List<Trade> findTradeBySubCapReverseTime(@Param("startDate") String startDate, @Param("endDate") String endDate,
        @Param("exchangeId") String exchangeId,
        @Param("innerAccountID") String innerAccountID, @Param("subAccountID") String subAccountID,
        @Param("productID") String productID,
        @Param("instrumentId") String instrumentId, @Param("direction") String direction,
        @Param("offsetFlag") String offsetFlag,
        @Param("originTradeID") String originTradeID, @Param("instClientID") String instClientID,
        @Param("strategyID") String strategyID,
        @Param("strategyBatch") String strategyBatch, @Param("tradeSrc") String tradeSrc,
        @Param("startTradeingTime") String startTradeingTime, @Param("endTradeingTime") String endTradeingTime);

    /**
     * Same filters, exclusions and ordering as findTradeBySubCapReverseTime, but the time test is
     * one inclusive text range, startTradeingTime <= tradeingTime <= endTradeingTime. When start
     * is later than end, e.g. '21:00:00' to '02:30:00', no row can satisfy both sides and the
     * result is empty; the ReverseTime variant handles that window. Both times are required.
     */
    @Query("select p from Trade p "
        + "	where (p.tradeDate >= :startDate or :startDate is null) "
        + "	and (p.tradeDate <= :endDate or :endDate is null) "
        + "	and (p.exchangeId = :exchangeId or :exchangeId is null) "
        + " and (p.instClientID = :instClientID or :instClientID is null)"
        + "	and (p.innerAccountID like CONCAT('%',:innerAccountID,'%') or :innerAccountID is null )"
        + "	and (p.subAccountId = :subAccountID or :subAccountID is null )"
        + "	and (p.productID = :productID or :productID is null ) "
        + " and (p.instrumentId like CONCAT('%',:instrumentId,'%') or :instrumentId is null) "
        + "	and (p.direction = :direction or :direction is null )  "
        + "	and (p.offsetFlag = :offsetFlag or :offsetFlag is null )  "
        + "	and (p.strategyID =:strategyID  or :strategyID is null ) "
        + "	and (p.strategyBatch like CONCAT('%', :strategyBatch,'%')or :strategyBatch is null ) "
        + " and ( "
        + " p.id NOT IN "
        + "(SELECT  o.id  FROM Trade o "
        + "WHERE o.originTradeID LIKE '%OTC%' "
        + ")) "
        + "	and (p.subAccountId in (Select s.subAccountID from SubCapitalAccount s ) ) "
        + " and (p.originTradeID like CONCAT('%',:originTradeID,'%') or :originTradeID is null ) "
        + "	and (p.tradeSrc = :tradeSrc or :tradeSrc is null) and p.tradeSrc != '3' "
        + " and (p.tradeingTime >= :startTradeingTime and p.tradeingTime <= :endTradeingTime) "
        + " order by p.originTradeID,p.subAccountId,p.exchangeId")
    List<Trade> findTradeBySubCap(@Param("startDate") String startDate, @Param("endDate") String endDate,
        @Param("exchangeId") String exchangeId,
        @Param("innerAccountID") String innerAccountID, @Param("subAccountID") String subAccountID,
        @Param("productID") String productID,
        @Param("instrumentId") String instrumentId, @Param("direction") String direction,
        @Param("offsetFlag") String offsetFlag,
        @Param("originTradeID") String originTradeID, @Param("instClientID") String instClientID,
        @Param("strategyID") String strategyID,
        @Param("strategyBatch") String strategyBatch, @Param("tradeSrc") String tradeSrc,
        @Param("startTradeingTime") String startTradeingTime, @Param("endTradeingTime") String endTradeingTime);

    /**
     * Lists trades joined to the Strategy rows of the same inst client, ordered by date and
     * tradeId. Because and binds tighter than or, the strategy clause reads ((p.strategyID =
     * s.strategyID and s.isActive = '1') or :strategyID is null). With a strategyID, a trade needs
     * a matching active strategy. With null, every Strategy row of its inst client joins, so a
     * trade repeats once per such row and drops out if there are none. The s inside the subquery
     * is SubCapitalAccount, not the outer Strategy. settleDate is matched against tradeDate.
     */
    @Query(
        "select p from Trade p,Strategy s "
            + "	where (p.tradeDate = :settleDate or :settleDate is null) "
            + " and (p.instClientID = :instClientID or :instClientID is null)"
            + "	and ((p.instClientID = s.instClientID)"
            + "  and ((p.strategyID = s.strategyID) and (s.isActive = '1') or :strategyID is null))"
            + "	and (p.subAccountId = :subAccountID or :subAccountID is null)"
            + "	and (p.instrumentId like CONCAT('%',:instrumentId,'%') or :instrumentId is null)"
            + "	and (p.strategyID =:strategyID  or :strategyID is null)"
            + "	and (p.strategyBatch like CONCAT('%', :strategyBatch,'%')or :strategyBatch is null)"
            + "	and (p.subAccountId in (Select s.subAccountID from SubCapitalAccount s)) "
            + " order by p.tradeDate,p.tradeId")
    List<Trade> findAfterHourTrade(@Param("settleDate") String settleDate,
        @Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID, @Param("instrumentId") String instrumentId,
        @Param("strategyID") String strategyID, @Param("strategyBatch") String strategyBatch);

    /**
     * Counts the Trade rows that pass the optional filters, so a result above zero means a match
     * exists. The innerAccountID parameter is compared with investorId, not innerAccountID.
     * originTradeID matches by substring, while instrumentId must match exactly. The parameter
     * list is ordered differently from the query text, so arguments must follow the method
     * signature.
     */
    @Query("select count(p) from  Trade p "
        + "	where  (p.tradeDate =:tradeDate or :tradeDate is null) "
        + "	and (p.exchangeId = :exchangeId or :exchangeId is null) "
        + " and (p.instClientID = :instClientID or :instClientID is null)"
        + "	and (p.investorId = :innerAccountID or :innerAccountID is null )"
        + "	and (p.instrumentId =:instrumentId  or :instrumentId is null )"
        + "	and (p.direction = :direction or :direction is null )   "
        + " and (p.originTradeID like CONCAT('%', :originTradeID,'%')or :originTradeID is null ) ")
    int queryExist(@Param("tradeDate") String tradeDate, @Param("instClientID") String instClientID,
        @Param("instrumentId") String instrumentId,
        @Param("direction") String direction, @Param("innerAccountID") String innerAccountID,
        @Param("exchangeId") String exchangeId, @Param("originTradeID") String originTradeID);

    /**
     * Bulk JPQL delete of the trades whose exerciseFollow equals tradeId for one inst client, date
     * and exchange, with direction optional. As a bulk statement it runs directly in the database:
     * Trade entities already loaded in the persistence context are neither removed nor refreshed,
     * and entity lifecycle callbacks and cascades do not fire. Propagation.REQUIRED joins the
     * caller's transaction, so the delete commits or rolls back with it.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(" delete from Trade t where t.instClientID =:instClientID and  t.exerciseFollow=:tradeId  "
        + " and t.tradeDate=:dateStr and t.exchangeId =:exchangeId  and (t.direction =:direction or :direction is null) ")
    void deleteByExerciseTrade(@Param("instClientID") String instClientID, @Param("dateStr") String dateStr,
        @Param("tradeId") String tradeId, @Param("exchangeId") String exchangeId, @Param("direction") String direction);

    /**
     * Returns the trades on the same date, inst client, sub account, exchange, product, instrument
     * and direction whose offsetFlag is '0' and whose id is below the given id, sorted by tradeId
     * ascending. Every parameter is required. Passing the id of the trade being processed limits
     * the result to rows with smaller ids, e.g. id 50 returns matches among ids 1 to 49 and never
     * the trade itself.
     */
    @Query("select p from Trade p where (p.tradeDate = :tradeDate) and (p.id < :id) and p.instClientID = :instClientID "
        + " and p.subAccountId =:subAccountId "
        + " and p.exchangeId =:exchangeId "
        + " and p.productID =:productID "
        + " and p.instrumentId =:instrumentId "
        + " and p.direction =:direction "
        + " and p.offsetFlag = '0'"
        + " order by  p.tradeId asc  ")
    List<Trade> findOpenTrades(@Param("tradeDate") String tradeDate, @Param("instClientID") String instClientID,
        @Param("subAccountId") String subAccountId,
        @Param("exchangeId") String exchangeId,
        @Param("productID") String productID,
        @Param("instrumentId") String instrumentId,
        @Param("direction") String direction,
        @Param("id") Long id);

    /**
     * Builds Trade objects that hold only instClientID, exchangeId, direction, investorId,
     * instrumentId and volume, using a six-argument Trade constructor. It covers trades of the
     * given date with tradeSrc '2' whose exchange belongs to the given market.
     * Constructor-expression results are not managed entities, so changing them does not update
     * the database, and their other fields keep the constructor's defaults.
     */
    @Query("select new com.obverex.orgClear.entity.dailysettle.Trade(t.instClientID, t.exchangeId, "
        + "t.direction, t.investorId, t.instrumentId, t.volume ) from Trade t, Exchange e "
        + "where t.exchangeId = e.exchID and e.market = :market and t.tradeDate = :tradeDate and "
        + "t.tradeSrc = '2'")
    List<Trade> getSubAccOtSide(@Param("market") String market , @Param("tradeDate") String tradeDate);

    /**
     * Turns OperTrade rows into unsaved Trade objects through a long Trade constructor, so the
     * selected values must stay in that constructor's exact order and types. Constants fill
     * several slots (0, '3', 0, 0.0, 0.0); investorID, tradingDay and usedFee are each passed
     * twice, and tradePrice three times. Only rows whose investorID and brokerageFirmID match a
     * SubCapitalAccount pass, and the Instrument and Product joins drop rows without reference
     * data. No tradingDay filter is applied, and the plain time range is required.
     */
    @Query("select new com.obverex.orgClear.entity.dailysettle.Trade(t.tradingDay, t.exchID, 0, t.direction, "
        + "t.investorID, t.brokerageFirmID, t.participantID, "
        + "t.clientID, t.investorID, t.orderSysID, t.userOrderLocalID, t.subInvestorID, i.productID, t.instrumentID, "
        + "t.offsetFlag, t.hedgeFlag, '3', t.tradePrice, t.tradeVolume, t.tradeID, t.tradingDay, t.tradeTime, "
        + "t.usedFee, t.usedFee, i.volumeMultiple, i.productType, t.tradePrice, t.tradePrice, i.optionSeriesID, i.optionType, "
        + "i.strikePrice, p.tradeCurrency, i.positionType, 0, 0.0, 0.0, t.brokerageFirmID,t.userID,t.tradeType) from OperTrade t, Instrument i, "
        + "Product p where exists (select 1 from SubCapitalAccount sc where sc.subAccountID = t.investorID and sc.instClientID = t.brokerageFirmID) and t.exchID = i.exchID "
        + "and t.instrumentID = i.instrumentID and (t.brokerageFirmID = :instClientID or :instClientID is null)"
        + "and t.exchID = p.exchID and i.productID = p.productID and (t.investorID = :subAccountID or :subAccountID is null) and (t.exchID = :exchID or :exchID is null) and (p.productID = :productID or :productID is null) and "
        + "(t.instrumentID like concat('%',:instrumentID,'%') or :instrumentID is null) and (t.direction = :direction or :direction is null) and (t.offsetFlag = :offsetFlag or :offsetFlag is null)"
        + " and (t.tradeTime >= :startTradeingTime and t.tradeTime <= :endTradeingTime) "
        + "order by t.tradeID,t.investorID,t.exchID")
    List<Trade> getOperSubTrade(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID, @Param("exchID") String exchID,
        @Param("productID") String productID, @Param("instrumentID") String instrumentID,
        @Param("direction") String direction, @Param("offsetFlag") String offsetFlag,
        @Param("startTradeingTime") String startTradeingTime, @Param("endTradeingTime") String endTradeingTime);

    /**
     * Same construction, joins and filters as getOperSubTrade, but with the midnight-wrapping time
     * test: a row passes when its tradeTime runs from startTradeingTime to '23:59:59' or from
     * '00:00:00' to endTradeingTime. With start '20:00:00' and end '03:00:00', '23:10:00' and
     * '02:00:00' pass and '10:00:00' does not.
     */
    @Query("select new com.obverex.orgClear.entity.dailysettle.Trade(t.tradingDay, t.exchID, 0, t.direction, "
        + "t.investorID, t.brokerageFirmID, t.participantID, "
        + "t.clientID, t.investorID, t.orderSysID, t.userOrderLocalID, t.subInvestorID, i.productID, t.instrumentID, "
        + "t.offsetFlag, t.hedgeFlag, '3', t.tradePrice, t.tradeVolume, t.tradeID, t.tradingDay, t.tradeTime, "
        + "t.usedFee, t.usedFee, i.volumeMultiple, i.productType, t.tradePrice, t.tradePrice, i.optionSeriesID, i.optionType, "
        + "i.strikePrice, p.tradeCurrency, i.positionType, 0, 0.0, 0.0, t.brokerageFirmID,t.userID,t.tradeType) from OperTrade t, Instrument i, "
        + "Product p where exists (select 1 from SubCapitalAccount sc where sc.subAccountID = t.investorID and sc.instClientID = t.brokerageFirmID) and t.exchID = i.exchID "
        + "and t.instrumentID = i.instrumentID and (t.brokerageFirmID = :instClientID or :instClientID is null)"
        + "and t.exchID = p.exchID and i.productID = p.productID and (t.investorID = :subAccountID or :subAccountID is null) and (t.exchID = :exchID or :exchID is null) and (p.productID = :productID or :productID is null) and "
        + "(t.instrumentID like concat('%',:instrumentID,'%') or :instrumentID is null) and (t.direction = :direction or :direction is null) and (t.offsetFlag = :offsetFlag or :offsetFlag is null)"
        + " and ((t.tradeTime >= :startTradeingTime and t.tradeTime <= '23:59:59') or (t.tradeTime <= :endTradeingTime and t.tradeTime >= '00:00:00')) "
        + "order by t.tradeID,t.investorID,t.exchID")
    List<Trade> getOperSubTradeReverseTime(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID, @Param("exchID") String exchID,
        @Param("productID") String productID, @Param("instrumentID") String instrumentID,
        @Param("direction") String direction, @Param("offsetFlag") String offsetFlag,
        @Param("startTradeingTime") String startTradeingTime, @Param("endTradeingTime") String endTradeingTime);

    /**
     * Builds unsaved Trade objects from OperTrade rows whose investorID and brokerageFirmID match
     * a CapitalAccount and whose InstClient has amType '2'. Unlike getOperSubTrade, subInvestorID
     * fills the 5th and 9th constructor slots and investorID the 12th, so the two ids swap places
     * in the built Trade. innerAccountID matches investorID by substring, instClientID is compared
     * with brokerageFirmID, and the plain time range is required.
     */
    @Query("select new com.obverex.orgClear.entity.dailysettle.Trade(t.tradingDay, t.exchID, 0, t.direction, "
        + "t.subInvestorID, t.brokerageFirmID, t.participantID, "
        + "t.clientID, t.subInvestorID, t.orderSysID, t.userOrderLocalID, t.investorID, i.productID, t.instrumentID, "
        + "t.offsetFlag, t.hedgeFlag, '3', t.tradePrice, t.tradeVolume, t.tradeID, t.tradingDay, t.tradeTime, "
        + "t.usedFee, t.usedFee, i.volumeMultiple, i.productType, t.tradePrice, t.tradePrice, i.optionSeriesID, i.optionType, "
        + "i.strikePrice, p.tradeCurrency, i.positionType, 0, 0.0, 0.0, t.brokerageFirmID, t.userID,t.tradeType) from OperTrade t, Instrument i, "
        + "Product p,InstClient ic where exists (select 1 from CapitalAccount c where c.innerAccountID = t.investorID and c.instClientID = t.brokerageFirmID) and t.exchID = i.exchID "
        + "and t.instrumentID = i.instrumentID and (t.brokerageFirmID = :instClientID or :instClientID is null)"
        + "and (t.investorID like CONCAT('%',:innerAccountID,'%') or :innerAccountID is null)"
        + "and t.exchID = p.exchID and i.productID = p.productID and ic.instClientID = t.brokerageFirmID and ic.amType = '2' and (t.exchID = :exchID or :exchID is null) and"
        + " (p.productID = :productID or :productID is null)"
        + " and (t.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null) and (t.direction = :direction or :direction is null) and"
        + " (t.offsetFlag = :offsetFlag or :offsetFlag is null)"
        + " and (t.tradeTime >= :startTradeingTime and t.tradeTime <= :endTradeingTime) "
        + "order by t.tradeID,t.investorID,t.exchID")
    List<Trade> getOperCapTrade(@Param("instClientID") String instClientID, @Param("innerAccountID") String innerAccountID, @Param("exchID") String exchID,
        @Param("productID") String productID, @Param("instrumentID") String instrumentID,
        @Param("direction") String direction, @Param("offsetFlag") String offsetFlag,
        @Param("startTradeingTime") String startTradeingTime, @Param("endTradeingTime") String endTradeingTime);

    /**
     * Same as getOperCapTrade except for the midnight-wrapping time test: rows from
     * startTradeingTime to '23:59:59' and rows from '00:00:00' to endTradeingTime both pass.
     */
    @Query("select new com.obverex.orgClear.entity.dailysettle.Trade(t.tradingDay, t.exchID, 0, t.direction, "
        + "t.subInvestorID, t.brokerageFirmID, t.participantID, "
        + "t.clientID, t.subInvestorID, t.orderSysID, t.userOrderLocalID, t.investorID, i.productID, t.instrumentID, "
        + "t.offsetFlag, t.hedgeFlag, '3', t.tradePrice, t.tradeVolume, t.tradeID, t.tradingDay, t.tradeTime, "
        + "t.usedFee, t.usedFee, i.volumeMultiple, i.productType, t.tradePrice, t.tradePrice, i.optionSeriesID, i.optionType, "
        + "i.strikePrice, p.tradeCurrency, i.positionType, 0, 0.0, 0.0, t.brokerageFirmID, t.userID,t.tradeType) from OperTrade t, Instrument i, "
        + "Product p,InstClient ic where exists (select 1 from CapitalAccount c where c.innerAccountID = t.investorID and c.instClientID = t.brokerageFirmID) and t.exchID = i.exchID "
        + "and t.instrumentID = i.instrumentID and (t.brokerageFirmID = :instClientID or :instClientID is null)"
        + "and (t.investorID like CONCAT('%',:innerAccountID,'%') or :innerAccountID is null)"
        + "and t.exchID = p.exchID and i.productID = p.productID and ic.instClientID = t.brokerageFirmID and ic.amType = '2' and (t.exchID = :exchID or :exchID is null) and"
        + " (p.productID = :productID or :productID is null)"
        + " and (t.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null) and (t.direction = :direction or :direction is null) and"
        + " (t.offsetFlag = :offsetFlag or :offsetFlag is null)"
        + " and ((t.tradeTime >= :startTradeingTime and t.tradeTime <= '23:59:59') or (t.tradeTime <= :endTradeingTime and t.tradeTime >= '00:00:00')) "
        + "order by t.tradeID,t.investorID,t.exchID")
    List<Trade> getOperCapTradeReverseTime(@Param("instClientID") String instClientID, @Param("innerAccountID") String innerAccountID, @Param("exchID") String exchID,
        @Param("productID") String productID, @Param("instrumentID") String instrumentID,
        @Param("direction") String direction, @Param("offsetFlag") String offsetFlag,
        @Param("startTradeingTime") String startTradeingTime, @Param("endTradeingTime") String endTradeingTime);


    /**
     * Same construction, joins and filters as getOperCapTrade, except that the InstClient must
     * have amType '1' instead of '2', so the two methods split the OperTrade rows by that inst
     * client attribute. The plain time range is required.
     */
    @Query("select new com.obverex.orgClear.entity.dailysettle.Trade(t.tradingDay, t.exchID, 0, t.direction, "
        + "t.subInvestorID, t.brokerageFirmID, t.participantID, "
        + "t.clientID, t.subInvestorID, t.orderSysID, t.userOrderLocalID, t.investorID, i.productID, t.instrumentID, "
        + "t.offsetFlag, t.hedgeFlag, '3', t.tradePrice, t.tradeVolume, t.tradeID, t.tradingDay, t.tradeTime, "
        + "t.usedFee, t.usedFee, i.volumeMultiple, i.productType, t.tradePrice, t.tradePrice, i.optionSeriesID, i.optionType, "
        + "i.strikePrice, p.tradeCurrency, i.positionType, 0, 0.0, 0.0, t.brokerageFirmID, t.userID,t.tradeType) from OperTrade t, Instrument i, "
        + "Product p,InstClient ic where exists (select 1 from CapitalAccount c where c.innerAccountID = t.investorID and c.instClientID = t.brokerageFirmID) and t.exchID = i.exchID "
        + "and t.instrumentID = i.instrumentID and (t.brokerageFirmID = :instClientID or :instClientID is null)"
        + "and (t.investorID like CONCAT('%',:innerAccountID,'%') or :innerAccountID is null)"
        + "and t.exchID = p.exchID and i.productID = p.productID and ic.instClientID = t.brokerageFirmID and ic.amType = '1' and (t.exchID = :exchID or :exchID is null) and"
        + " (p.productID = :productID or :productID is null)"
        + " and (t.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null) and (t.direction = :direction or :direction is null) and"
        + " (t.offsetFlag = :offsetFlag or :offsetFlag is null)"
        + " and (t.tradeTime >= :startTradeingTime and t.tradeTime <= :endTradeingTime) "
        + "order by t.tradeID,t.investorID,t.exchID")
    List<Trade> getOperFOFCapTrade(@Param("instClientID") String instClientID, @Param("innerAccountID") String innerAccountID, @Param("exchID") String exchID,
        @Param("productID") String productID, @Param("instrumentID") String instrumentID,
        @Param("direction") String direction, @Param("offsetFlag") String offsetFlag,
        @Param("startTradeingTime") String startTradeingTime, @Param("endTradeingTime") String endTradeingTime);

    /**
     * amType '1' counterpart of getOperCapTradeReverseTime, with the same constructor order,
     * filters and midnight-wrapping time test.
     */
    @Query("select new com.obverex.orgClear.entity.dailysettle.Trade(t.tradingDay, t.exchID, 0, t.direction, "
        + "t.subInvestorID, t.brokerageFirmID, t.participantID, "
        + "t.clientID, t.subInvestorID, t.orderSysID, t.userOrderLocalID, t.investorID, i.productID, t.instrumentID, "
        + "t.offsetFlag, t.hedgeFlag, '3', t.tradePrice, t.tradeVolume, t.tradeID, t.tradingDay, t.tradeTime, "
        + "t.usedFee, t.usedFee, i.volumeMultiple, i.productType, t.tradePrice, t.tradePrice, i.optionSeriesID, i.optionType, "
        + "i.strikePrice, p.tradeCurrency, i.positionType, 0, 0.0, 0.0, t.brokerageFirmID, t.userID,t.tradeType) from OperTrade t, Instrument i, "
        + "Product p,InstClient ic where exists (select 1 from CapitalAccount c where c.innerAccountID = t.investorID and c.instClientID = t.brokerageFirmID) and t.exchID = i.exchID "
        + "and t.instrumentID = i.instrumentID and (t.brokerageFirmID = :instClientID or :instClientID is null)"
        + "and (t.investorID like CONCAT('%',:innerAccountID,'%') or :innerAccountID is null)"
        + "and t.exchID = p.exchID and i.productID = p.productID and ic.instClientID = t.brokerageFirmID and ic.amType = '1' and (t.exchID = :exchID or :exchID is null) and"
        + " (p.productID = :productID or :productID is null)"
        + " and (t.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null) and (t.direction = :direction or :direction is null) and"
        + " (t.offsetFlag = :offsetFlag or :offsetFlag is null)"
        + " and ((t.tradeTime >= :startTradeingTime and t.tradeTime <= '23:59:59') or (t.tradeTime <= :endTradeingTime and t.tradeTime >= '00:00:00')) "
        + "order by t.tradeID,t.investorID,t.exchID")
    List<Trade> getOperFOFCapTradeReverseTime(@Param("instClientID") String instClientID, @Param("innerAccountID") String innerAccountID, @Param("exchID") String exchID,
        @Param("productID") String productID, @Param("instrumentID") String instrumentID,
        @Param("direction") String direction, @Param("offsetFlag") String offsetFlag,
        @Param("startTradeingTime") String startTradeingTime, @Param("endTradeingTime") String endTradeingTime);

    /**
     * Returns Trade entities other than tradeSrc '3' that pass the optional exact filters, with
     * instrumentID matched by substring and tradeingTime inside the required inclusive range.
     * Unlike findTradeBySubCap, it does not remove OTC origin ids or check sub accounts against
     * SubCapitalAccount.
     */
    @Query("select t from Trade t where t.tradeSrc != '3' "
        + "and (t.tradeDate = :tradeDate or :tradeDate is null) and (t.instClientID = :instClientID or :instClientID is null)"
        + "and (t.subAccountId = :subAccountID or :subAccountID is null)"
        + " and (t.exchangeId = :exchID or :exchID is null)"
        + " and (t.productID = :productID or :productID is null)"
        + " and (t.instrumentId like CONCAT('%',:instrumentID,'%') or :instrumentID is null)"
        + " and (t.direction = :direction or :direction is null) and (t.offsetFlag = :offsetFlag or :offsetFlag is null)"
        + " and (t.tradeingTime >= :startTradeingTime and t.tradeingTime <= :endTradeingTime) "
        + "order by t.originTradeID,t.subAccountId,t.exchangeId")
    List<Trade> findTradeBySrc(@Param("tradeDate") String tradeDate, @Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
        @Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
        @Param("direction") String direction, @Param("offsetFlag") String offsetFlag,
        @Param("startTradeingTime") String startTradeingTime, @Param("endTradeingTime") String endTradeingTime);

    /**
     * Midnight-wrapping twin of findTradeBySrc: rows from startTradeingTime to '23:59:59' or from
     * '00:00:00' to endTradeingTime pass. For example, start '21:00:00' and end '01:00:00' keep
     * '23:30:00' and '00:45:00'.
     */
    @Query("select t from Trade t where t.tradeSrc != '3' "
        + "and (t.tradeDate = :tradeDate or :tradeDate is null) and (t.instClientID = :instClientID or :instClientID is null)"
        + "and (t.subAccountId = :subAccountID or :subAccountID is null)"
        + " and (t.exchangeId = :exchID or :exchID is null)"
        + " and (t.productID = :productID or :productID is null)"
        + " and (t.instrumentId like CONCAT('%',:instrumentID,'%') or :instrumentID is null)"
        + " and (t.direction = :direction or :direction is null) and (t.offsetFlag = :offsetFlag or :offsetFlag is null)"
        + " and ((t.tradeingTime >= :startTradeingTime and t.tradeingTime <= '23:59:59') or (t.tradeingTime <= :endTradeingTime and t.tradeingTime >= '00:00:00')) "
        + "order by t.originTradeID,t.subAccountId,t.exchangeId")
    List<Trade> findTradeBySrcReverseTime(@Param("tradeDate") String tradeDate, @Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
        @Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
        @Param("direction") String direction, @Param("offsetFlag") String offsetFlag,
        @Param("startTradeingTime") String startTradeingTime, @Param("endTradeingTime") String endTradeingTime);


    /**
     * Reads HisTrade history rows instead of current trades, joined through brokerageFirmID to an
     * InstClient with amType '2'. settleDate is an optional exact match, innerAccountID matches
     * investorID by substring, tradeSrc '3' is excluded, and the plain tradeTime range is
     * required. Rows are sorted by tradeID, investorID and exchID, the same order the OperTrade
     * builders use.
     */
    @Query("select t from HisTrade t,InstClient ic where t.tradeSrc != '3' "
        + "and (t.settleDate = :settleDate or :settleDate is null) and (t.brokerageFirmID = :instClientID or :instClientID is null)"
        + "and (t.investorID like CONCAT('%',:innerAccountID,'%') or :innerAccountID is null)"
        + "and ic.instClientID = t.brokerageFirmID and ic.amType = '2'and (t.exchID = :exchID or :exchID is null)"
        + " and (t.productID = :productID or :productID is null)"
        + " and (t.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null)"
        + " and (t.direction = :direction or :direction is null) and (t.offsetFlag = :offsetFlag or :offsetFlag is null)"
        + " and (t.tradeTime >= :startTradeingTime and t.tradeTime <= :endTradeingTime) "
        + "order by t.tradeID,t.investorID,t.exchID")
    List<HisTrade> findHisTradeBySrc(@Param("settleDate") String settleDate, @Param("instClientID") String instClientID,
        @Param("innerAccountID") String innerAccountID,
        @Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
        @Param("direction") String direction, @Param("offsetFlag") String offsetFlag,
        @Param("startTradeingTime") String startTradeingTime, @Param("endTradeingTime") String endTradeingTime);

    /**
     * Midnight-wrapping version of findHisTradeBySrc for amType '2' inst clients; the other
     * filters and the sort are unchanged.
     */
    @Query("select t from HisTrade t,InstClient ic where t.tradeSrc != '3' "
        + "and (t.settleDate = :settleDate or :settleDate is null) and (t.brokerageFirmID = :instClientID or :instClientID is null)"
        + "and (t.investorID like CONCAT('%',:innerAccountID,'%') or :innerAccountID is null)"
        + "and ic.instClientID = t.brokerageFirmID and ic.amType = '2'and (t.exchID = :exchID or :exchID is null)"
        + " and (t.productID = :productID or :productID is null)"
        + " and (t.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null)"
        + " and (t.direction = :direction or :direction is null) and (t.offsetFlag = :offsetFlag or :offsetFlag is null)"
        + " and ((t.tradeTime >= :startTradeingTime and t.tradeTime <= '23:59:59') or (t.tradeTime <= :endTradeingTime and t.tradeTime >= '00:00:00')) "
        + "order by t.tradeID,t.investorID,t.exchID")
    List<HisTrade> findHisTradeBySrcReverseTime(@Param("settleDate") String settleDate, @Param("instClientID") String instClientID,
        @Param("innerAccountID") String innerAccountID,
        @Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
        @Param("direction") String direction, @Param("offsetFlag") String offsetFlag,
        @Param("startTradeingTime") String startTradeingTime, @Param("endTradeingTime") String endTradeingTime);

    /**
     * amType '1' counterpart of findHisTradeBySrc, with the same filters, required plain time
     * range and ordering.
     */
    @Query("select t from HisTrade t,InstClient ic where t.tradeSrc != '3' "
        + "and (t.settleDate = :settleDate or :settleDate is null) and (t.brokerageFirmID = :instClientID or :instClientID is null)"
        + "and (t.investorID like CONCAT('%',:innerAccountID,'%') or :innerAccountID is null)"
        + "and ic.instClientID = t.brokerageFirmID and ic.amType = '1'and (t.exchID = :exchID or :exchID is null)"
        + " and (t.productID = :productID or :productID is null)"
        + " and (t.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null)"
        + " and (t.direction = :direction or :direction is null) and (t.offsetFlag = :offsetFlag or :offsetFlag is null)"
        + " and (t.tradeTime >= :startTradeingTime and t.tradeTime <= :endTradeingTime) "
        + "order by t.tradeID,t.investorID,t.exchID")
    List<HisTrade> findFOFHisTradeBySrc(@Param("settleDate") String settleDate, @Param("instClientID") String instClientID,
        @Param("innerAccountID") String innerAccountID,
        @Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
        @Param("direction") String direction, @Param("offsetFlag") String offsetFlag,
        @Param("startTradeingTime") String startTradeingTime, @Param("endTradeingTime") String endTradeingTime);

    /**
     * amType '1' counterpart of findHisTradeBySrcReverseTime, keeping history rows timed from
     * startTradeingTime to '23:59:59' or from '00:00:00' to endTradeingTime.
     */
    @Query("select t from HisTrade t,InstClient ic where t.tradeSrc != '3' "
        + "and (t.settleDate = :settleDate or :settleDate is null) and (t.brokerageFirmID = :instClientID or :instClientID is null)"
        + "and (t.investorID like CONCAT('%',:innerAccountID,'%') or :innerAccountID is null)"
        + "and ic.instClientID = t.brokerageFirmID and ic.amType = '1'and (t.exchID = :exchID or :exchID is null)"
        + " and (t.productID = :productID or :productID is null)"
        + " and (t.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null)"
        + " and (t.direction = :direction or :direction is null) and (t.offsetFlag = :offsetFlag or :offsetFlag is null)"
        + " and ((t.tradeTime >= :startTradeingTime and t.tradeTime <= '23:59:59') or (t.tradeTime <= :endTradeingTime and t.tradeTime >= '00:00:00')) "
        + "order by t.tradeID,t.investorID,t.exchID")
    List<HisTrade> findFOFHisTradeBySrcReverseTime(@Param("settleDate") String settleDate, @Param("instClientID") String instClientID,
        @Param("innerAccountID") String innerAccountID,
        @Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
        @Param("direction") String direction, @Param("offsetFlag") String offsetFlag,
        @Param("startTradeingTime") String startTradeingTime, @Param("endTradeingTime") String endTradeingTime);

    /**
     * Returns trades other than tradeSrc '3', optionally limited to one tradeDate and inst client;
     * with both null it returns every such trade, in no set order.
     */
    @Query("select t from Trade t where t.tradeSrc != '3' "
        + "and (t.tradeDate = :tradeDate or :tradeDate is null) and (t.instClientID = :instClientID or :instClientID is null)")
    List<Trade> getTradeBySrc(@Param("tradeDate") String tradeDate, @Param("instClientID") String instClientID);

    /**
     * Like getTradeBySrc but with an optional subAccountId, and it leaves out trades whose id is
     * in ids. The list is bound into a not in clause, and how an empty or null list renders
     * depends on the JPA provider and the database, so a non-empty list is the dependable input.
     */
    @Query("select t from Trade t where t.tradeSrc != '3' "
        + "and (t.tradeDate = :tradeDate or :tradeDate is null) and (t.instClientID = :instClientID or :instClientID is null) "
        + "and (t.subAccountId = :subAccountId or :subAccountId is null)"
        + " and t.id not in (:ids)")
    List<Trade> getTradeBySrcAndID(@Param("tradeDate") String tradeDate, @Param("instClientID") String instClientID,
        @Param("subAccountId") String subAccountId,
        @Param("ids") List<Long> ids);

    /**
     * One-argument overload of findByConditions that returns, per trade, an Object[] of tradeDate,
     * the Product tradeCurrency and the SubCapitalAccount currency. The sub account is matched on
     * subAccountId and on brokerId against instClientID, and the product on exchange and product
     * id; trades lacking either match are dropped. Java chooses between the two findByConditions
     * overloads by argument count.
     */
    @Query("select p.tradeDate, pr.tradeCurrency, s.currency from Trade p,SubCapitalAccount s,Product pr where p.subAccountId = s.subAccountID and "
        + "p.brokerId = s.instClientID and   p.exchangeId = pr.exchID and p.productID = pr.productID and (p.tradeDate = :tradeDate or :tradeDate is null) "
        + "order by p.tradeDate asc,p.exchangeId asc,p.productID asc,p.instrumentId asc,p.tradeId asc")
    List<Object[]> findByConditions(@Param("tradeDate") String tradeDate);

    /**
     * Returns the TradeUser rows for an exact userID and instClientID, both required; an empty
     * list means no row matched.
     */
    @Query("select t from TradeUser t where t.userID = :userID and t.instClientID = :instClientID")
    List<TradeUser> findUserType(@Param("userID") String userID, @Param("instClientID") String instClientID);

    /**
     * Native lookup of user_type for one user and inst client. The single String result is null
     * when no row matches. More than one matching row makes Spring Data throw
     * IncorrectResultSizeDataAccessException, whereas findUserType returns all such rows as a
     * list.
     */
    @Query(value = "SELECT t.user_type  FROM t_trade_user t WHERE  t.user_id = :userID and t.inst_client_id = :instClientID ",nativeQuery = true)
    String findType(@Param("userID") String userID, @Param("instClientID") String instClientID);
}
