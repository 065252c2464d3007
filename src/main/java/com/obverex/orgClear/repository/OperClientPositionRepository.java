/*
 * Spring Data repository over OperClientPosition rows keyed by Long. Its finders read positions
 * alone or joined with capital accounts, sub-capital accounts, user-account mappings, instruments,
 * products, current exchange rates, broker records and market data, and some of them sum
 * quantities per broker, account, instrument or combination leg. Many finders come in pairs: one
 * joins t_capital_account on inner_account_id, the other joins t_sub_capital_account on
 * sub_account_id. Each delete method empties one whole table with no WHERE clause. Emptying the
 * tables that the finders read or inner-join leaves those finders with nothing to return until
 * rows are written again.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.SubAccountGroup;
import com.obverex.orgClear.entity.sync.OperClientPosition;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Rows come back either as OperClientPosition entities or as Object[] whose column order is fixed
 * by each select list, so callers index by position and a column added mid-list shifts every later
 * index. The "(col = :p or :p is null)" pattern makes a null argument switch that filter off. An
 * empty string is not null, so it filters on equality with '' instead.
 */
@Repository("operClientPositionRepository")
@EntityClass(entityClass = OperClientPosition.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface OperClientPositionRepository extends CrudRepository<OperClientPosition, Long> {

    /**
     * 根据内部账号获取相应的持仓信息
     *
     * @param brokerageFirmID 期货公司ID
     * @param innerAccountID  内部账号
     * @param direction       买卖方向
     * @param exchID          交易所ID
     * @param productID       品种ID
     * @return List<Object [ ]>
     */
    @Query("select ac.brokerageFirmID,ac.traderID,ac.exchID,ac.instrumentID,ac.direction,ac.position,p.tradeCurrency " +
            " from OperClientPosition ac,Product p " +
            "where (ac.traderID  = :innerAccountID or :innerAccountID is null ) " +
            "and  (ac.brokerageFirmID  = :brokerageFirmID or :brokerageFirmID is null ) " +
            "and  (ac.direction  = :direction or :direction is null ) " +
            "and  (ac.exchID  = :exchID or :exchID is null ) " +
            "and p.exchID = ac.exchID " +
            "and  (ac.productID  = :productID or :productID is null ) " +
            "and p.productID = ac.productID " +
            "and ac.position > 0 ")
    List<Object[]> findPositionByInnerAccountID(@Param("brokerageFirmID") String brokerageFirmID, @Param("innerAccountID") String innerAccountID,
                                                @Param("direction") String direction, @Param("exchID") String exchID, @Param("productID") String productID);

    /**
     * 根据查询条件获取全部期货公司账号持仓信息
     *
     * @param accountID    投资者账号
     * @param instrumentID 合约ID
     * @param instClientID 期货公司监控中心ID
     * @param direction    买卖方向
     * @param exchangeid   市场ID
     * @return List<Object [ ]>
     */
    @Query(value = "SELECT o.investorid,o.exchangeid,i.instrumentid,o.direction,o.hedgeflag,o.position," +
            "o.positioncost," +
            "CASE WHEN o.positioncost <> 0 AND p.trade_currency = c.currency THEN o.positioncost / o.position / i.volumemultiple " +
            "WHEN e.exchange_rate IS NULL AND o.positioncost <> 0 THEN o.positioncost / o.position / i.volumemultiple " +
            "WHEN o.positioncost <> 0 AND p.trade_currency <> c.currency AND e.exchange_rate IS NOT NULL " +
            "THEN o.positioncost / o.position / i.volumemultiple / e.exchange_rate ELSE 0 END AS positionAvg," +
            " o.usedmargin,o.lastprice,o.positionprofit,o.brokerid, o.ydposition,o.ydpositioncost " +
            "FROM t_oper_investorposition o " +
            "INNER JOIN t_capital_account c ON o.investorid = c.inner_account_id and o.brokerid = c.inst_client_id " +
            "INNER JOIN t_oper_instrument i ON i.instrumentid = o.instrumentid and i.exchangeid = o.exchangeid " +
            "LEFT JOIN t_product p ON p.product_id = i.productid and p.exch_id= i.exchangeid  " +
            "LEFT JOIN t_exchange_rate e ON e.currency = p.trade_currency " +
            "AND e.exchange_currency = c.currency " +
            "AND e.is_current = '1'  " +
            "WHERE o.position <> 0 " +
            "and (o.investorid = :accountID or :accountID is null) " +
            "and (o.instrumentid like CONCAT('%',:instrumentID,'%') or :instrumentID is null) " +
            "and (o.brokerid = :instClientID or :instClientID is null)  " +
            "and (o.direction = :direction or :direction is null) " +
            "and (o.exchangeid = :exchangeid or :exchangeid is null)" +
            "ORDER BY o.investorid ASC,i.instrumentid ASC ", nativeQuery = true)
    List<Object[]> findAllCapitalByQuery(@Param("accountID") String accountID, @Param("instrumentID") String instrumentID,
                                         @Param("instClientID") String instClientID, @Param("direction") String direction,
                                         @Param("exchangeid") String exchangeid);

    /**
     * 根据查询条件获取全部客户账号持仓信息
     *
     * @param accountID    账号ID
     * @param instrumentID 合约ID
     * @param instClientID 期货公司监控中心ID
     * @param direction    买卖方向
     * @param exchangeid   市场ID
     * @return List<Object [ ]>
     */
    @Query(value = "SELECT o.investorid,o.exchangeid,i.instrumentid,o.direction,o.hedgeflag,o.position," +
            "o.positioncost," +
            "CASE WHEN o.positioncost <> 0 AND p.trade_currency = c.currency THEN o.positioncost / o.position / i.volumemultiple " +
            "WHEN e.exchange_rate IS NULL AND o.positioncost <> 0 THEN o.positioncost / o.position / i.volumemultiple " +
            "WHEN o.positioncost <> 0 AND p.trade_currency <> c.currency AND e.exchange_rate IS NOT NULL " +
            "THEN o.positioncost / o.position / i.volumemultiple / e.exchange_rate ELSE 0 END AS positionAvg," +
            " o.usedmargin,o.lastprice,o.positionprofit, o.brokerid " +
            "FROM t_oper_investorposition o " +
            "INNER JOIN t_sub_capital_account c ON o.investorid = c.sub_account_id and o.brokerid = c.inst_client_id " +
            "INNER JOIN t_oper_instrument i ON i.instrumentid = o.instrumentid and i.exchangeid = o.exchangeid " +
            "LEFT JOIN t_product p ON p.product_id = i.productid and p.exch_id= i.exchangeid  " +
            "LEFT JOIN t_exchange_rate e ON e.currency = p.trade_currency " +
            "AND e.exchange_currency = c.currency " +
            "AND e.is_current = '1' " +
            "WHERE o.position <> 0 " +
            "and (o.investorid = :accountID or :accountID is null) " +
            "and (o.instrumentid like CONCAT('%',:instrumentID,'%') or :instrumentID is null) " +
            "and (o.brokerid = :instClientID or :instClientID is null) " +
            "and (o.direction = :direction or :direction is null) " +
            "and (o.exchangeid = :exchangeid or :exchangeid is null) " +
            "ORDER BY o.investorid ASC,i.instrumentid ASC ", nativeQuery = true)
    List<Object[]> findAllTraderByQuery(@Param("accountID") String accountID, @Param("instrumentID") String instrumentID,
                                        @Param("instClientID") String instClientID, @Param("direction") String direction,
                                        @Param("exchangeid") String exchangeid);

    /**
     * Like findAllTraderByQuery, this query joins the sub account on investor id and broker, and
     * the instrument and product on id and exchange, so one position comes back once. Columns 0 to
     * 13 are investorid, exchangeid, instrumentid, direction, hedgeflag, position, positioncost,
     * positionAvg, usedmargin, lastprice, positionprofit, brokerid, ydposition and ydpositioncost.
     * The first WHEN that matches decides positionAvg, and position <> 0 keeps the division
     * defined. For example, cost 1,200,000 over 10 lots with multiplier 10 gives 12,000. With a
     * current rate of 7 for a foreign trade currency it gives about 1,714.29. If no product row
     * matches, trade_currency is null and no rate can join, so the unconverted figure is used. A
     * zero cost gives 0.
     */
    @Query(value = "SELECT o.investorid,o.exchangeid,i.instrumentid,o.direction,o.hedgeflag,o.position," +
            "o.positioncost," +
            "CASE WHEN o.positioncost <> 0 AND p.trade_currency = c.currency THEN o.positioncost / o.position / i.volumemultiple " +
            "WHEN e.exchange_rate IS NULL AND o.positioncost <> 0 THEN o.positioncost / o.position / i.volumemultiple " +
            "WHEN o.positioncost <> 0 AND p.trade_currency <> c.currency AND e.exchange_rate IS NOT NULL " +
            "THEN o.positioncost / o.position / i.volumemultiple / e.exchange_rate ELSE 0 END AS positionAvg," +
            " o.usedmargin,o.lastprice,o.positionprofit, o.brokerid,o.ydposition,o.ydpositioncost " +
            "FROM t_oper_investorposition o " +
            "INNER JOIN t_sub_capital_account c ON o.investorid = c.sub_account_id and o.brokerid = c.inst_client_id " +
            "INNER JOIN t_oper_instrument i ON i.instrumentid = o.instrumentid and i.exchangeid = o.exchangeid " +
            "LEFT JOIN t_product p ON p.product_id = i.productid and p.exch_id= i.exchangeid " +
            "LEFT JOIN t_exchange_rate e ON e.currency = p.trade_currency " +
            "AND e.exchange_currency = c.currency " +
            "AND e.is_current = '1' " +
            "WHERE o.position <> 0 " +
            "and (o.investorid = :traderID or :traderID is null) " +
            "and (o.instrumentid like CONCAT('%',:instrumentID,'%') or :instrumentID is null) " +
            "and (o.brokerid = :instClientID or :instClientID is null) " +
            "and (o.direction = :direction or :direction is null) " +
            "and (o.exchangeid = :exchangeid or :exchangeid is null) " +
            "ORDER BY o.brokerid ASC,o.investorid ASC,i.instrumentid ASC ", nativeQuery = true)
    List<Object[]> findAllTraderByQueryOfRisk(@Param("traderID") String traderID, @Param("instrumentID") String instrumentID,
                                              @Param("instClientID") String instClientID, @Param("direction") String direction,
                                              @Param("exchangeid") String exchangeid);

    /**
     * The user-account join can match several users for one account, and with userID null every
     * one of them matches. DISTINCT folds the copies back to one row per position. Columns and
     * positionAvg are as in findAllCapitalByQuery, with ydposition and ydpositioncost at 12 and
     * 13.
     */
    @Query(value = "SELECT DISTINCT o.investorid,o.exchangeid,i.instrumentid,o.direction,o.hedgeflag,o.position," +
            "o.positioncost," +
            "CASE WHEN o.positioncost <> 0 AND p.trade_currency = c.currency THEN o.positioncost / o.position / i.volumemultiple " +
            "WHEN e.exchange_rate IS NULL AND o.positioncost <> 0 THEN o.positioncost / o.position / i.volumemultiple " +
            "WHEN o.positioncost <> 0 AND p.trade_currency <> c.currency AND e.exchange_rate IS NOT NULL " +
            "THEN o.positioncost / o.position / i.volumemultiple / e.exchange_rate ELSE 0 END AS positionAvg," +
            " o.usedmargin,o.lastprice,o.positionprofit,o.brokerid, o.ydposition,o.ydpositioncost " +
            "FROM t_oper_investorposition o " +
            "INNER JOIN t_capital_account c ON o.investorid = c.inner_account_id and o.brokerid = c.inst_client_id " +
            "INNER JOIN t_oper_instrument i ON i.instrumentid = o.instrumentid and i.exchangeid = o.exchangeid " +
            "LEFT JOIN t_product p ON p.product_id = i.productid and p.exch_id= i.exchangeid  " +
            "LEFT JOIN t_exchange_rate e ON e.currency = p.trade_currency " +
            "AND e.exchange_currency = c.currency " +
            "AND e.is_current = '1'  " +
            "INNER JOIN t_user_account t ON t.inst_client_id = c.inst_client_id and t.inner_account_id = c.inner_account_id " +
            "WHERE o.position <> 0 " +
            "and (o.investorid = :accountID or :accountID is null) " +
            "and (o.instrumentid like CONCAT('%',:instrumentID,'%') or :instrumentID is null) " +
            "and (o.brokerid = :instClientID or :instClientID is null)  " +
            "and (o.direction = :direction or :direction is null) " +
            "and (o.exchangeid = :exchangeid or :exchangeid is null) " +
            "and (t.user_id =:userID or :userID is null)" +
            "ORDER BY o.investorid ASC,i.instrumentid ASC ", nativeQuery = true)
    List<Object[]> findAllCapitalByQuery2(@Param("accountID") String accountID, @Param("instrumentID") String instrumentID,
                                          @Param("instClientID") String instClientID, @Param("direction") String direction,
                                          @Param("exchangeid") String exchangeid, @Param("userID") String userID);

    /**
     * Sub-account form of findAllCapitalByQuery2. The user account's inner_account_id is matched
     * against sub_account_id, and DISTINCT removes copies from several user rows. As in
     * findAllTraderByQueryOfRisk, instrument and product are joined by id and exchange.
     */
    @Query(value = "SELECT DISTINCT o.investorid,o.exchangeid,i.instrumentid,o.direction,o.hedgeflag,o.position," +
            "o.positioncost," +
            "CASE WHEN o.positioncost <> 0 AND p.trade_currency = c.currency THEN o.positioncost / o.position / i.volumemultiple " +
            "WHEN e.exchange_rate IS NULL AND o.positioncost <> 0 THEN o.positioncost / o.position / i.volumemultiple " +
            "WHEN o.positioncost <> 0 AND p.trade_currency <> c.currency AND e.exchange_rate IS NOT NULL " +
            "THEN o.positioncost / o.position / i.volumemultiple / e.exchange_rate ELSE 0 END AS positionAvg," +
            " o.usedmargin,o.lastprice,o.positionprofit, o.brokerid,o.ydposition,o.ydpositioncost " +
            "FROM t_oper_investorposition o " +
            "INNER JOIN t_sub_capital_account c ON o.investorid = c.sub_account_id and o.brokerid = c.inst_client_id " +
            "INNER JOIN t_oper_instrument i ON i.instrumentid = o.instrumentid and i.exchangeid = o.exchangeid " +
            " LEFT JOIN t_product p ON p.product_id = i.productid and p.exch_id= i.exchangeid" +
            " LEFT JOIN t_exchange_rate e ON e.currency = p.trade_currency " +
            "AND e.exchange_currency = c.currency " +
            "AND e.is_current = '1'  " +
            "INNER JOIN t_user_account t ON t.inst_client_id = c.inst_client_id and t.inner_account_id = c.sub_account_id WHERE o.position <> 0 " +
            "and (o.investorid = :traderID or :traderID is null) " +
            "and (o.instrumentid like CONCAT('%',:instrumentID,'%') or :instrumentID is null) " +
            "and (o.brokerid = :instClientID or :instClientID is null) " +
            "and (o.direction = :direction or :direction is null) " +
            "and (o.exchangeid = :exchangeid or :exchangeid is null)  " +
            "and (t.user_id =:userID or :userID is null)" +
            "ORDER BY o.brokerid ASC,o.investorid ASC,i.instrumentid ASC ", nativeQuery = true)
    List<Object[]> findAllTraderByQueryOfRisk2(@Param("traderID") String traderID, @Param("instrumentID") String instrumentID,
                                               @Param("instClientID") String instClientID, @Param("direction") String direction,
                                               @Param("exchangeid") String exchangeid, @Param("userID") String userID);

    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_oper_investorposition", nativeQuery = true)
    int deleteOperClientPosition();

    /**
     * Clears t_oper_datasyncstatus, which no query in this interface reads. Propagation.REQUIRED,
     * the default spelled out, joins a caller's open transaction or starts a new one. Inside one
     * transaction, a run of these deletes commits or rolls back as a unit. Called with no
     * transaction open, each delete commits by itself, so a failure partway leaves the earlier
     * tables already empty.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_oper_datasyncstatus", nativeQuery = true)
    int deleteOperDataSyncStatus();

    /**
     * Clears t_oper_exchange. No finder in this interface joins that table, so their results do
     * not depend on it. The returned count is the number of rows removed, or 0 when the table was
     * already empty.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_oper_exchange", nativeQuery = true)
    int deleteOperExchange();

    /**
     * Empties t_oper_instrument. findAllCapitalByQuery, findAllTraderByQuery, the two OfRisk
     * queries, findAllCapitalByQuery2, both findClientPos…CapQuery forms and
     * findClientPosByDirection inner-join it on instrument and exchange. While it is empty they
     * return nothing, even when t_oper_investorposition still holds positions. If positions are
     * written back before instruments, those queries stay empty until instruments are written too.
     * positionAvg also needs i.volumemultiple from this table, so no partial row can come back
     * without it.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_oper_instrument", nativeQuery = true)
    int deleteOperInstrument();

    /**
     * Clears t_oper_investoraccount. This is not t_capital_account or t_sub_capital_account, which
     * the account-joined finders use, so those joins and the account names they return are
     * unaffected.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_oper_investoraccount", nativeQuery = true)
    int deleteOperInvestorAccount();

    /**
     * Clears t_oper_order, which no finder in this interface reads. It runs as one unconditional
     * native DELETE, and the row count comes back as the int result.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_oper_order", nativeQuery = true)
    int deleteOperOrder();

    /**
     * Clears t_oper_orderinsertfailed, which is separate from the table cleared by
     * deleteOperOrder. Each needs its own call, and no finder here reads either table.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_oper_orderinsertfailed", nativeQuery = true)
    int deleteOperOrderInsertFailed();

    /**
     * Clears t_oper_tmdbaccomplish with one native DELETE. No finder in this interface reads the
     * table. The int result is the number of rows removed.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_oper_tmdbaccomplish", nativeQuery = true)
    int deleteOperTmdbAccomplish();

    /**
     * Clears t_oper_trade. The position finders read stored position rows, not trades, so emptying
     * this table does not change any result returned here.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_oper_trade", nativeQuery = true)
    int deleteOperTrade();

    /**
     * Clears t_oper_user. This is not t_user_account, which the user-filtered finders such as
     * findAllCapitalByQuery2 and findPosition4Acc_fky join, so the user restrictions in those
     * queries still apply after this call.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_oper_user", nativeQuery = true)
    int deleteOperUser();

    /**
     * Clears t_oper_usersession with one native DELETE. No query in this interface reads it, and
     * the int result counts the rows removed.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_oper_usersession", nativeQuery = true)
    int deleteOperUserSession();

    /**
     * Empties t_oper_marketdata, which findClientPosByCapQuery and findClientPosBySubCapQuery
     * left-join. With no market row, IFNULL(m.lastprice, o.lastprice) falls back to the position's
     * own last price, so positions are still returned. For a buy (direction 0) of 2 lots,
     * multiplier 10, stored last price 3,000, cost 58,000 and no rate, floatProfit is
     * 2×10×3,000−58,000 = 2,000.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_oper_marketdata", nativeQuery = true)
    int deleteOperMarketData();

    /**
     * Clears t_oper_messagenotify, which no finder in this interface reads. It is one
     * unconditional native DELETE returning the removed-row count.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_oper_messagenotify", nativeQuery = true)
    int deleteOperMessageNotify();

    /**
     * Clears t_oper_investor. The finders here match investors through t_capital_account,
     * t_sub_capital_account and the investorid column of the position tables, not through this
     * table, so their results do not depend on it.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_oper_investor", nativeQuery = true)
    int deleteOperInvestor();

    /**
     * This clears t_s_investorposition, not the t_oper_investorposition table emptied by
     * deleteOperClientPosition.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_s_investorposition", nativeQuery = true)
    int deleteSInvestorPosition();

    /**
     * The method name drops the Oper prefix, but the table cleared is t_oper_investortradingright.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_oper_investortradingright", nativeQuery = true)
    int deleteInvestorRight();

    /**
     * Clears the risk copy of trading rights, which is kept separate from the table cleared by
     * deleteInvestorRight.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_oper_investortradingrightrisk", nativeQuery = true)
    int deleteInvestorRightRisk();

    /**
     * Clears t_oper_investorfee with one native DELETE. No query in this interface reads fee
     * rates, so position results and their cost and margin columns are unaffected.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_oper_investorfee", nativeQuery = true)
    int deleteInvestorFee();

    /**
     * Clears t_oper_investormargin. The usedmargin fallback in both findClientPos…CapQuery forms
     * reads t_risk_investor_position instead. With o.usedmargin 0 and no matching risk row,
     * usedmargin is still reported as 0 whether or not this table holds rows.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_oper_investormargin", nativeQuery = true)
    int deleteInvestorMargin();

    /**
     * Empties the leg-detail table that the findComClientPos queries read, so they return nothing
     * until it is filled again.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_oper_combpositionlegdetail", nativeQuery = true)
    int deleteCombPosition();

    /**
     * 根据内部账号获取相应的持仓信息
     *
     * @param accountID    投资者ID
     * @param instClientID 期货公司ID
     * @return List<OperClientPosition>
     */
    @Query("select ac from OperClientPosition ac where (ac.traderID  = :accountID or :accountID is null ) and (ac.brokerageFirmID  = :instClientID or :instClientID is null ) and ac.position >0 ")
    List<OperClientPosition> findByAccountIDAndBroId(@Param("accountID") String accountID, @Param("instClientID") String instClientID);

    /**
     * Filters on accountID, not traderID as findByAccountIDAndBroId does, and has no position > 0
     * test, so zero positions are returned too. Both filters turn off on null.
     */
    @Query("select ac from OperClientPosition ac where (ac.brokerageFirmID=:instClientID or :instClientID is null)  and (ac.accountID=:accountID or :accountID is null)")
    List<OperClientPosition> findByAccountIDAndBroId2(@Param("accountID") String accountID, @Param("instClientID") String instClientID);

    /**
     * 根据期货公司,投资者获取持仓信息
     *
     * @param brokerageFirmID 期货公司
     * @param investorId      投资者id
     */
    @Query("select ac from OperClientPosition ac where ac.brokerageFirmID=:brokerageFirmID and ac.traderID=:investorId and ac.position>0")
    List<OperClientPosition> findAllByAccountId(@Param("brokerageFirmID") String brokerageFirmID, @Param("investorId") String investorId);


    /**
     * 根据期货公司,投资组id获取持仓信息
     *
     * @param accountGroupID  投资组id
     * @param brokerageFirmID 期货公司
     */
    @Query("select ac from OperClientPosition ac,CapitalAccount c " +
            " where ac.brokerageFirmID=c.instClientID " +
            "  and ac.traderID=c.innerAccountID " +
            "  and ac.brokerageFirmID=:brokerageFirmID  " +
            "  and c.accountGroupID=:accountGroupID and ac.position>0")
    List<OperClientPosition> findAllByAccountGroupId(@Param("brokerageFirmID") String brokerageFirmID, @Param("accountGroupID") String accountGroupID);

    /**
     * 根据查询条件获取全部期货公司账号持仓信息
     *
     * @param accountID      投资者账号
     * @param instrumentID   合约ID
     * @param productType    品种类型
     * @param instClientID   期货公司ID
     * @return List<Object [ ]>
     */
    @Query(value = " SELECT o.investorid,c.account_name as accountName, o.exchangeid,i.instrumentid," +
            "o.direction,o.hedgeflag,o.position," +
            "o.positioncost," +
            "CASE WHEN o.positioncost <> 0 AND p.trade_currency = c.currency THEN o.positioncost / o.position / i.volumemultiple " +
            "   WHEN e.exchange_rate IS NULL AND o.positioncost <> 0 THEN o.positioncost / o.position / i.volumemultiple " +
            "   WHEN o.positioncost <> 0 AND p.trade_currency <> c.currency AND e.exchange_rate IS NOT NULL" +
            "   THEN o.positioncost / o.position / i.volumemultiple / e.exchange_rate ELSE 0 END AS positionAvg," +
            "  CASE WHEN o.usedmargin <> 0   " +
            "THEN o.usedmargin  " +
            "ELSE  IFNULL((SELECT  rip.used_margin FROM  t_risk_investor_position rip WHERE rip.broker_id = o.brokerid AND rip.investorid = o.investorid  " +
            " AND rip.exchange_id=o.exchangeid AND rip.product_id =o.productid AND rip.instrument_id =o.instrumentid  " +
            " AND rip.direction =o.direction AND rip.hedge_flag =o.hedgeflag),0)  " +
            "END AS usedmargin,  IFNULL( m.lastprice,o.lastprice) as lastprice ," +
            "o.positionprofit,ic.inst_client_abbr_name as instClientName,  " +
            "CASE WHEN o.direction = 0 AND e.exchange_rate IS NULL THEN o.position * i.volumemultiple * IFNULL( m.lastprice,o.lastprice) -  o.positioncost " +
            "              WHEN o.direction = 0 AND e.exchange_rate IS NOT NULL THEN o.position * i.volumemultiple * IFNULL( m.lastprice,o.lastprice) * e.exchange_rate -  o.positioncost " +
            "              WHEN o.direction = 1 AND e.exchange_rate IS  NULL THEN o.positioncost - (o.position * i.volumemultiple * IFNULL( m.lastprice,o.lastprice))" +
            " ELSE o.positioncost - (o.position * i.volumemultiple * IFNULL( m.lastprice,o.lastprice) * e.exchange_rate)  END AS floatProfit " +
            "  FROM t_oper_investorposition o INNER JOIN t_capital_account c ON o.investorid = c.inner_account_id and o.brokerid = c.inst_client_id INNER JOIN   " +
            " t_oper_instrument i ON i.instrumentid = o.instrumentid and i.exchangeid = o.exchangeid LEFT JOIN t_product p ON p.product_id = i.productid and p.exch_id= i.exchangeid " +
            "  LEFT JOIN   " +
            " t_exchange_rate e ON e.currency = p.trade_currency AND e.exchange_currency = c.currency AND e.is_current = '1'    " +
            "LEFT JOIN t_inst_client ic ON  o.brokerid = ic.inst_client_id   " +
            " left join t_oper_marketdata m on o.exchangeid = m.exchangeid and m.instrumentid = o.instrumentid" +
            " WHERE (o.investorid = :accountID or :accountID is null) and (o.instrumentid like CONCAT('%',:instrumentID,'%') or :instrumentID is null)  " +
            "and (i.productclass = :productType or :productType is null) and (o.brokerid = :instClientID or :instClientID is null)  and (o.position > 0 ) " +
            "and i.productclass <> '3' ORDER BY ic.inst_client_abbr_name,o.investorid ASC,o.exchangeid,i.instrumentid ASC,o.direction ", nativeQuery = true)
    List<Object[]> findClientPosByCapQuery(@Param("accountID") String accountID,
                                           @Param("instrumentID") String instrumentID,
                                           @Param("productType") String productType,
                                           @Param("instClientID") String instClientID);

    /**
     * 根据查询条件获取全部客户账号持仓信息
     *
     * @param accountID    账号ID
     * @param instrumentID 合约ID
     * @param productType  品种类型
     * @param instClientID 期货公司ID
     * @return List<Object [ ]>
     */
    @Query(value = " SELECT o.investorid,c.sub_account_name as accountName, o.exchangeid,i.instrumentid,o.direction,o.hedgeflag,o.position,o.positioncost,  " +
            " CASE WHEN o.positioncost <> 0 AND p.trade_currency = c.currency THEN o.positioncost / o.position / i.volumemultiple    " +
            "WHEN e.exchange_rate IS NULL AND o.positioncost <> 0 THEN o.positioncost / o.position / i.volumemultiple     " +
            "WHEN o.positioncost <> 0 AND p.trade_currency <> c.currency AND e.exchange_rate IS NOT NULL     " +
            "THEN o.positioncost / o.position / i.volumemultiple / e.exchange_rate ELSE 0 END AS positionAvg, " +
            "  CASE WHEN o.usedmargin <> 0   " +
            "THEN o.usedmargin  " +
            "ELSE IFNULL((SELECT  rip.used_margin FROM  t_risk_investor_position rip WHERE rip.broker_id = o.brokerid AND rip.investorid = o.investorid  " +
            "AND rip.exchange_id=o.exchangeid AND rip.product_id =o.productid AND rip.instrument_id =o.instrumentid  " +
            "AND rip.direction =o.direction AND rip.hedge_flag =o.hedgeflag),0)  " +
            "END AS usedmargin,  IFNULL( m.lastprice,o.lastprice) as lastprice," +
            "o.positionprofit,ic.inst_client_abbr_name as instClientName ,  " +
            " CASE WHEN o.direction = 0 AND e.exchange_rate IS NULL THEN o.position * i.volumemultiple * IFNULL( m.lastprice,o.lastprice) -  o.positioncost\n" +
            "              WHEN o.direction = 0 AND e.exchange_rate IS NOT NULL THEN o.position * i.volumemultiple * IFNULL( m.lastprice,o.lastprice) * e.exchange_rate -  o.positioncost\n" +
            "              WHEN o.direction = 1 AND e.exchange_rate IS  NULL THEN o.positioncost - (o.position * i.volumemultiple * IFNULL( m.lastprice,o.lastprice))" +
            " ELSE o.positioncost - (o.position * i.volumemultiple * IFNULL( m.lastprice,o.lastprice) * e.exchange_rate)  END AS floatProfit " +
            "  FROM t_oper_investorposition o   " +
            "INNER JOIN t_sub_capital_account c ON o.investorid = c.sub_account_id and o.brokerid = c.inst_client_id " +
            "INNER JOIN " +
            "    t_oper_instrument i ON i.instrumentid = o.instrumentid and i.exchangeid = o.exchangeid LEFT JOIN t_product p ON p.product_id = i.productid and p.exch_id= i.exchangeid " +
            " " +
            "LEFT JOIN     " +
            "t_exchange_rate e ON e.currency = p.trade_currency AND e.exchange_currency = c.currency AND e.is_current = '1'    " +
            "LEFT JOIN t_inst_client ic ON  o.brokerid = ic.inst_client_id " +
            "    " +
            " left join t_oper_marketdata m on o.exchangeid = m.exchangeid and m.instrumentid = o.instrumentid" +
            " WHERE  (o.investorid = :accountID or :accountID is null) " +
            "and (o.instrumentid like CONCAT('%',:instrumentID,'%') or :instrumentID is null) " +
            "and (o.brokerid = :instClientID or :instClientID is null)  and (i.productclass = :productType " +
            "or :productType is null)  and (o.position > 0 and i.productclass <> '3' )  " +
            "ORDER BY ic.inst_client_abbr_name,o.investorid ASC,c.inner_account_id,o.exchangeid,i.instrumentid ASC,o.direction", nativeQuery = true)
    List<Object[]> findClientPosBySubCapQuery(@Param("accountID") String accountID,
                                              @Param("instrumentID") String instrumentID,
                                              @Param("productType") String productType,
                                              @Param("instClientID") String instClientID);

    /**
     * Both arguments are required. A null instClientID or userID matches no row, because "= null"
     * is never true. DISTINCT drops copies when several account or user rows link to the same
     * position. No position filter is applied, so zero positions are included.
     */
    @Query(" select distinct a from OperClientPosition a,CapitalAccount b,UserAccount c " +
            "where a.brokerageFirmID = b.instClientID " +
            "and b.instClientID = c.instClientID " +
            "and a.traderID = b.innerAccountID " +
            "and b.innerAccountID = c.innerAccountID " +
            "and a.brokerageFirmID = :instClientID and c.userID = :userID")
    List<OperClientPosition> getSysPostitionForInvestorID(@Param("instClientID") String instClientID, @Param("userID") String userID);

    /**
     * Sub-account form of getSysPostitionForInvestorID. The user account's innerAccountID holds
     * the subAccountID. Both arguments are required, and zero positions are included.
     */
    @Query(" select distinct a from OperClientPosition a,SubCapitalAccount b,UserAccount c " +
            "where a.brokerageFirmID = b.instClientID " +
            "and b.instClientID = c.instClientID " +
            "and a.traderID = b.subAccountID " +
            "and b.subAccountID = c.innerAccountID " +
            "and a.brokerageFirmID = :instClientID and c.userID = :userID")
    List<OperClientPosition> getSysPostitionForSubAccountID(@Param("instClientID") String instClientID, @Param("userID") String userID);

    /**
     * A null instClientID returns positions of every broker that have a matching capital account.
     * No user restriction and no position filter are applied.
     */
    @Query(" select distinct a from OperClientPosition a,CapitalAccount b " +
            "where a.brokerageFirmID = b.instClientID " +
            "and a.traderID = b.innerAccountID " +
            "and (a.brokerageFirmID = :instClientID or :instClientID is null)")
    List<OperClientPosition> getSysPostitionForInvestorID4Superfk(@Param("instClientID") String instClientID);

    /**
     * Sub-account form of getSysPostitionForInvestorID4Superfk. A null instClientID covers every
     * broker.
     */
    @Query(" select distinct a from OperClientPosition a,SubCapitalAccount b " +
            "where a.brokerageFirmID = b.instClientID " +
            "and a.traderID = b.subAccountID " +
            "and (a.brokerageFirmID = :instClientID or :instClientID is null)")
    List<OperClientPosition> getSysPostitionForSubAccountID4Superfk(@Param("instClientID") String instClientID);

    /**
     * 根据查询条件获取全部期货公司账号组合持仓信息
     *
     * @param accountID    投资者账号
     * @param instrumentID 合约ID
     * @param instClientID 期货公司ID
     * @return List<Object [ ]>
     */
    @Query(value = "   SELECT o.investorid,ic.inst_client_abbr_name as instClientName,o.exchangeid ," +
            "o.combinstrumentid,o.leg1instrumentid,o.leg1margin, " +
            " o.leg1position,o.leg2instrumentid,o.leg2margin,o.leg2position,o.leg1direction," +
            "o.position, c.account_name as accountName " +
            " FROM t_oper_combpositionlegdetail o " +
            "INNER JOIN t_capital_account c ON o.investorid = c.inner_account_id and o.brokerid = c.inst_client_id " +
            " LEFT JOIN t_inst_client ic ON  o.brokerid = ic.inst_client_id  " +
            "" +
            " WHERE (o.investorid = :accountID or :accountID is null) " +
            "and (o.combinstrumentid like CONCAT('%',:instrumentID,'%') or :instrumentID is null) " +
            " and (o.brokerid = :instClientID or :instClientID is null)  " +
            " and (o.position > 0 ) " +
            " ORDER BY o.investorid ASC,o.exchangeid ASC ", nativeQuery = true)
    List<Object[]> findComClientPosByCapQuery(@Param("accountID") String accountID,
                                              @Param("instrumentID") String instrumentID,
                                              @Param("instClientID") String instClientID);

    /**
     * 根据查询条件获取全部客户账号组合持仓信息
     *
     * @param accountID    账号ID
     * @param instrumentID 合约ID
     * @param instClientID 期货公司ID
     * @return List<Object [ ]>
     */
    @Query(value = "   SELECT o.investorid,ic.inst_client_abbr_name as instClientName,o.exchangeid ," +
            "o.combinstrumentid,o.leg1instrumentid,o.leg1margin, " +
            " o.leg1position,o.leg2instrumentid,o.leg2margin,o.leg2position,o.leg1direction,o.position," +
            "c.sub_account_name as accountName " +
            " FROM t_oper_combpositionlegdetail o " +
            "INNER  JOIN t_sub_capital_account c ON o.investorid = c.sub_account_id and o.brokerid = c.inst_client_id  " +
            "LEFT JOIN t_inst_client ic ON  o.brokerid = ic.inst_client_id " +
            " WHERE (o.investorid = :accountID or :accountID is null) " +
            "and (o.combinstrumentid like CONCAT('%',:instrumentID,'%') or :instrumentID is null) " +
            "" +
            "and (o.brokerid = :instClientID or :instClientID is null)  " +
            " and (o.position > 0 ) " +
            " ORDER BY o.investorid ASC,o.exchangeid ASC ", nativeQuery = true)
    List<Object[]> findComClientPosBySubCapQuery(@Param("accountID") String accountID,
                                                 @Param("instrumentID") String instrumentID,
                                                 @Param("instClientID") String instClientID);


    /**
     * 根据查询条件汇总全部期货公司账号组合持仓信息
     *
     * @param accountID    投资者账号
     * @param instrumentID 合约ID
     * @param instClientID 期货公司ID
     * @return List<Object [ ]>
     */
    @Query(value = " SELECT   tempp.investorid, tempp.instClientName,tempp.exchangeid ," +
            "tempp.combinstrumentid,tempp.leg1instrumentid," +
            " SUM(tempp.leg1margin) AS leg1margin,    SUM(tempp.leg1position) AS leg1position," +
            "tempp.leg2instrumentid, " +
            "SUM(tempp.leg2margin) AS leg2margin, " +
            " SUM(tempp.leg2position) AS leg2position,tempp.leg1direction,SUM(tempp.position) AS position, " +
            "tempp.accountName  , tempp.brokerid  \n" +
            "  FROM   ( SELECT   o.investorid,ic.inst_client_abbr_name AS instClientName,o.exchangeid ," +
            "o.combinstrumentid,o.leg1instrumentid,o.leg1margin,   \n" +
            " o.leg1position,o.leg2instrumentid,o.leg2margin,o.leg2position,o.leg1direction,o.position, c.account_name AS accountName ,o.brokerid   " +
            " FROM  (SELECT oo.investorid, oo.brokerid,oo.exchangeid,oo.combinstrumentid,oo.leg1instrumentid,oo.leg2instrumentid,oo.leg1direction  FROM t_oper_combpositionlegdetail oo  GROUP BY oo.investorid," +
            " oo.brokerid ,oo.exchangeid,oo.combinstrumentid,oo.leg1instrumentid,oo.leg2instrumentid,oo.leg1direction  ) temp ," +
            " t_oper_combpositionlegdetail o INNER JOIN t_capital_account c ON o.investorid = c.inner_account_id AND o.brokerid = c.inst_client_id   " +
            "LEFT JOIN t_inst_client ic ON  o.brokerid = ic.inst_client_id   " +
            "WHERE  temp.investorid =o.investorid " +
            "AND temp.brokerid= o.brokerid AND temp.exchangeid= o.exchangeid " +
            "AND temp.combinstrumentid= o.combinstrumentid AND temp.leg1instrumentid= o.leg1instrumentid   " +
            "AND temp.leg2instrumentid= o.leg2instrumentid AND temp.leg1direction= o.leg1direction   ) tempp   " +
            "WHERE (tempp.investorid = :accountID or :accountID is null) and (tempp.combinstrumentid like CONCAT('%',:instrumentID,'%') or :instrumentID is null) and " +
            "(tempp.brokerid = :instClientID or :instClientID is null)  and (tempp.position > 0 ) " +
            "GROUP BY tempp.investorid, tempp.instClientName ,tempp.exchangeid," +
            "tempp.combinstrumentid,tempp.leg1instrumentid,tempp.leg2instrumentid,tempp.leg1direction  " +
            "ORDER BY  tempp.investorid ASC,tempp.instClientName ASC,tempp.exchangeid ASC ,tempp.leg1direction  ASC " +
            "", nativeQuery = true)
    List<Object[]> findComClientPosExpByCapQuery(@Param("accountID") String accountID,
                                                 @Param("instrumentID") String instrumentID,
                                                 @Param("instClientID") String instClientID);

    /**
     * 根据查询条件汇总全部客户账号组合持仓信息
     *
     * @param accountID    账号ID
     * @param instrumentID 合约ID
     * @param instClientID 期货公司ID
     * @return List<Object [ ]>
     */
    @Query(value = "   SELECT   tempp.investorid, tempp.instClientName,tempp.exchangeid ," +
            "tempp.combinstrumentid,tempp.leg1instrumentid, " +
            "SUM(tempp.leg1margin) AS leg1margin,    SUM(tempp.leg1position) AS leg1position," +
            "tempp.leg2instrumentid, SUM(tempp.leg2margin) AS leg2margin,  SUM(tempp.leg2position) AS leg2position," +
            "tempp.leg1direction,SUM(tempp.position) AS position, tempp.accountName  ,tempp.brokerid  \n" +
            "  FROM   ( SELECT   o.investorid,ic.inst_client_abbr_name AS instClientName,o.exchangeid ," +
            "o.combinstrumentid,o.leg1instrumentid,o.leg1margin,   \n" +
            " o.leg1position,o.leg2instrumentid,o.leg2margin,o.leg2position,o.leg1direction,o.position," +
            " c.sub_account_name AS accountName ,o.brokerid     FROM  (SELECT oo.investorid, oo.brokerid," +
            "oo.exchangeid,oo.combinstrumentid,oo.leg1instrumentid,oo.leg2instrumentid,oo.leg1direction  FROM t_oper_combpositionlegdetail oo  GROUP BY oo.investorid, " +
            "oo.brokerid ,oo.exchangeid,oo.combinstrumentid,oo.leg1instrumentid,oo.leg2instrumentid,oo.leg1direction  ) temp , " +
            "t_oper_combpositionlegdetail o INNER JOIN t_sub_capital_account c ON o.investorid = c.sub_account_id AND o.brokerid = c.inst_client_id " +
            "  LEFT JOIN t_inst_client ic ON  o.brokerid = ic.inst_client_id   " +
            "WHERE  temp.investorid =o.investorid " +
            "AND temp.brokerid= o.brokerid AND temp.exchangeid= o.exchangeid " +
            "AND temp.combinstrumentid= o.combinstrumentid AND temp.leg1instrumentid= o.leg1instrumentid   " +
            "AND temp.leg2instrumentid= o.leg2instrumentid AND temp.leg1direction= o.leg1direction   ) tempp   " +
            "WHERE (tempp.investorid = :accountID or :accountID is null) and " +
            "(tempp.combinstrumentid like CONCAT('%',:instrumentID,'%') or :instrumentID is null) " +
            "and (tempp.brokerid = :instClientID or :instClientID is null)  and (tempp.position > 0 ) " +
            "GROUP BY tempp.investorid, tempp.instClientName ,tempp.exchangeid," +
            "tempp.combinstrumentid,tempp.leg1instrumentid,tempp.leg2instrumentid," +
            "tempp.leg1direction  " +
            "ORDER BY  tempp.investorid ASC,tempp.instClientName ASC,tempp.exchangeid ASC ," +
            "tempp.leg1direction  ASC  " +
            "", nativeQuery = true)
    List<Object[]> findComClientPosExpBySubCapQuery(@Param("accountID") String accountID,
                                                    @Param("instrumentID") String instrumentID,
                                                    @Param("instClientID") String instClientID);

    /**
     * Same join and filters as findAllByAccountGroupId, but DISTINCT removes copies when several
     * capital account rows match one position. Both arguments are required.
     */
    @Query("select distinct ac from OperClientPosition ac,CapitalAccount c " +
            " where ac.brokerageFirmID=c.instClientID " +
            "  and ac.traderID=c.innerAccountID " +
            "  and ac.brokerageFirmID = :brokerID  " +
            "  and c.accountGroupID=:accountGroupID and ac.position>0")
    List<OperClientPosition> findCurrentPosition4InvestorGroup(@Param("brokerID") String brokerID, @Param("accountGroupID") String accountGroupID);

    /**
     * Both filters are optional, so with both null every positive sub-account position that has at
     * least one user mapping is returned, once.
     */
    @Query("select distinct a from OperClientPosition a,SubCapitalAccount b,UserAccount c " +
            "where a.brokerageFirmID = b.instClientID " +
            "and b.instClientID = c.instClientID " +
            "and a.traderID = b.subAccountID " +
            "and b.subAccountID = c.innerAccountID " +
            "and (c.userID = :userID or :userID is null) " +
            "and (a.brokerageFirmID = :brokerID or :brokerID is null) and a.position>0")
    List<OperClientPosition> findCurrentPosition4riskAccount(@Param("brokerID") String brokerID, @Param("userID") String userID);

    /**
     * Capital-account form of findCurrentPosition4riskAccount. A position with no user mapping is
     * never returned, even when both arguments are null.
     */
    @Query("select distinct a from OperClientPosition a,CapitalAccount b,UserAccount c " +
            "where a.brokerageFirmID = b.instClientID " +
            "and b.instClientID = c.instClientID " +
            "and a.traderID = b.innerAccountID " +
            "and b.innerAccountID = c.innerAccountID " +
            "and (c.userID = :userID or :userID is null) " +
            "and (a.brokerageFirmID = :brokerID or :brokerID is null) and a.position>0")
    List<OperClientPosition> findCurrentPosition4investor(@Param("brokerID") String brokerID, @Param("userID") String userID);

    /**
     * 获取期货公司下所有子账号的持仓信息
     */
    @Query("select distinct a from OperClientPosition a,SubCapitalAccount b where a.brokerageFirmID = b.instClientID and a.traderID = b.subAccountID and a.position>0")
    List<OperClientPosition> findCurrentPosition4riskAccount_cjfky();

    /**
     * 获取期货公司下的所有客户账号持仓信息
     */
    @Query("select distinct a from OperClientPosition a,CapitalAccount b where a.brokerageFirmID = b.instClientID and a.traderID = b.innerAccountID and a.position>0")
    List<OperClientPosition> findCurrentPosition4investor_cjfky();

    /**
     * 按合约和买卖方向汇总指定账号的持仓数量
     *
     * @param sql          账号ID列表
     * @param instClientID 期货公司ID
     */
    @Query(value = "select sum(position),instrumentid ,direction from   t_oper_investorposition where investorid in :sql and brokerid = :instClientID group by instrumentid,direction order by instrumentid ,direction", nativeQuery = true)
    List<Object[]> findClientPosByCapQuery(@Param("sql") List<String> sql, @Param("instClientID") String instClientID);

    /**
     * Net quantity per instrument: direction 0 adds and direction 1 subtracts; any other value
     * adds nothing. For example, 5 lots at 0 and 3 at 1 give 2. Equal sides give 0, and HAVING
     * drops that instrument. The same expression is repeated in HAVING because the alias is not
     * used there. Instruments with productclass '3' are left out.
     */
    @Query(value = "select (sum(case when p.direction = 0 then p.position else 0 end) - sum(case when p.direction = 1 then p.position else 0 end)) AS position, " +
            " p.exchangeid,p.instrumentid from " +
            "t_oper_investorposition p,t_oper_instrument i where p.investorid in :sql and p.brokerid = :instClientID and p.position != 0  " +
            "and p.exchangeid = i.exchangeid and p.instrumentid = i.instrumentid and i.productclass <> '3'  " +
            "group by p.exchangeid,p.instrumentid having (sum(case when p.direction = 0 then p.position else 0 end) - sum(case when p.direction = 1 then p.position else 0 end)) <> 0 ",
            nativeQuery = true)
    List<Object[]> findClientPosByDirection(@Param("sql") List<String> sql, @Param("instClientID") String instClientID);

    /**
     * Two branches joined by UNION ALL keyed on the broker's am_type. For '1', every position of
     * the broker is summed. For '2', only positions that match a capital account row are summed.
     * Each broker has one am_type, so the branches never add the same broker twice. The literal
     * '-' columns keep the 13-column layout shared with findPosition4Sub and findPosition4Acc.
     */
    @Query(value = "SELECT a.brokerid,b.inst_client_abbr_name,a.exchangeid,a.instrumentid,a.direction,a.hedgeflag,'-' AS groupID,'-' AS traderID,'-' AS graderName, " +
            "SUM(a.position),SUM(a.positioncost),SUM(a.ydposition),SUM(a.ydpositioncost) FROM t_oper_investorposition a,t_inst_client b " +
            "WHERE a.brokerid = b.inst_client_id AND b.am_type = '1' AND a.position >0 and (a.brokerid = :brokerID or :brokerID is null)  " +
            "GROUP BY a.brokerid,a.exchangeid,a.instrumentid,a.direction,a.hedgeflag " +
            "UNION ALL " +
            "SELECT a1.brokerid,b1.inst_client_abbr_name,a1.exchangeid,a1.instrumentid,a1.direction,a1.hedgeflag,'-' AS groupID,'-' AS traderID,'-' AS graderName, " +
            "SUM(a1.position),SUM(a1.positioncost),SUM(a1.ydposition),SUM(a1.ydpositioncost) FROM t_oper_investorposition a1,t_inst_client b1,t_capital_account c1 WHERE a1.brokerid = b1.inst_client_id " +
            "AND b1.am_type = '2' AND a1.investorid = c1.inner_account_id AND a1.brokerid = c1.inst_client_id AND a1.position >0 and (a1.brokerid = :brokerID or :brokerID is null) " +
            "GROUP BY a1.brokerid,a1.exchangeid,a1.instrumentid,a1.direction,a1.hedgeflag"
            ,nativeQuery = true)
    List<Object[]> findPosition4Broker(@Param("brokerID") String brokerID);

    /**
     * One row per broker, sub account, exchange, instrument, direction and hedge flag, in the
     * 13-column layout of findPosition4Broker. Only positive positions are summed. riskObjID
     * filters on the investor id, which is the sub account id here.
     */
    @Query(value = "select a.brokerid,b.inst_client_abbr_name,a.exchangeid,a.instrumentid,a.direction,a.hedgeflag," +
            "c.sub_account_group_id,c.sub_account_id,c.sub_account_name, " +
            "sum(a.position),sum(a.positioncost),sum(a.ydposition),sum(a.ydpositioncost) from t_oper_investorposition a,t_inst_client b,t_sub_capital_account c where a.brokerid = b.inst_client_id and a.brokerid = c.inst_client_id and a.investorid = c.sub_account_id and a.position>0 " +
            "and (a.brokerid = :brokerID or :brokerID is null)  " +
            "and (a.investorid = :riskObjID or :riskObjID is null) " +
            "group by a.brokerid,c.sub_account_id,a.exchangeid,a.instrumentid,a.direction,a.hedgeflag",nativeQuery = true)
    List<Object[]> findPosition4Sub(@Param("brokerID") String brokerID,@Param("riskObjID") String riskObjID);

    /**
     * Capital-account form of findPosition4Sub. There is no group column, so '-' fills index 6 to
     * keep the same 13-column layout.
     */
    @Query(value = "select a.brokerid,b.inst_client_abbr_name,a.exchangeid,a.instrumentid,a.direction,a.hedgeflag,'-' as groupID," +
            "c.inner_account_id,c.account_name, " +
            "sum(a.position),sum(a.positioncost),sum(a.ydposition),sum(a.ydpositioncost) from t_oper_investorposition a,t_inst_client b,t_capital_account c where a.brokerid = b.inst_client_id and a.brokerid = c.inst_client_id and a.investorid = c.inner_account_id and a.position>0 " +
            "and (a.brokerid = :brokerID or :brokerID is null)  " +
            "and (a.investorid = :riskObjID or :riskObjID is null) " +
            "group by a.brokerid,c.inner_account_id,a.exchangeid,a.instrumentid,a.direction,a.hedgeflag",nativeQuery = true)
    List<Object[]> findPosition4Acc(@Param("brokerID") String brokerID,@Param("riskObjID") String riskObjID);

    /**
     * Like findPosition4Sub, but userID is required: with null no row matches. Only positions
     * mapped to that user are summed.
     */
    @Query(value = "select a.brokerid,b.inst_client_abbr_name,a.exchangeid,a.instrumentid,a.direction,a.hedgeflag," +
            "c.sub_account_group_id,c.sub_account_id,c.sub_account_name, " +
            "sum(a.position),sum(a.positioncost),sum(a.ydposition),sum(a.ydpositioncost) from t_oper_investorposition a,t_inst_client b,t_sub_capital_account c,t_user_account d where a.brokerid = b.inst_client_id and a.brokerid = c.inst_client_id and a.investorid = c.sub_account_id " +
            "and a.brokerid = d.inst_client_id and a.investorid = d.inner_account_id " +
            "and a.position>0 and d.user_id = :userID " +
            "and (a.brokerid = :brokerID or :brokerID is null)  " +
            "and (a.investorid = :riskObjID or :riskObjID is null) " +
            "group by a.brokerid,c.sub_account_id,a.exchangeid,a.instrumentid,a.direction,a.hedgeflag",nativeQuery = true)
    List<Object[]> findPosition4Sub_fky(@Param("brokerID") String brokerID,@Param("riskObjID") String riskObjID,@Param("userID") String userID);

    /**
     * Like findPosition4Acc, but userID is required: with null no row matches.
     */
    @Query(value = "select a.brokerid,b.inst_client_abbr_name,a.exchangeid,a.instrumentid,a.direction,a.hedgeflag,'-' as groupID," +
            "c.inner_account_id,c.account_name, " +
            "sum(a.position),sum(a.positioncost),sum(a.ydposition),sum(a.ydpositioncost) from t_oper_investorposition a,t_inst_client b,t_capital_account c,t_user_account d where a.brokerid = b.inst_client_id and a.brokerid = c.inst_client_id and a.investorid = c.inner_account_id " +
            "and a.brokerid = d.inst_client_id and a.investorid = d.inner_account_id " +
            "and a.position>0 and d.user_id = :userID " +
            "and (a.brokerid = :brokerID or :brokerID is null)  " +
            "and (a.investorid = :riskObjID or :riskObjID is null) " +
            "group by a.brokerid,c.inner_account_id,a.exchangeid,a.instrumentid,a.direction,a.hedgeflag",nativeQuery = true)
    List<Object[]> findPosition4Acc_fky(@Param("brokerID") String brokerID,@Param("riskObjID") String riskObjID,@Param("userID") String userID);

    /**
     * Not grouped, so each positive position row comes back on its own, in the same column order
     * as findPosition4Sub.
     */
    @Query(value = "select a.brokerid,b.inst_client_abbr_name,a.exchangeid,a.instrumentid,a.direction,a.hedgeflag," +
            "c.sub_account_group_id,c.sub_account_id,c.sub_account_name, " +
            "a.position,a.positioncost,a.ydposition,a.ydpositioncost from t_oper_investorposition a,t_inst_client b,t_sub_capital_account c where a.brokerid = b.inst_client_id and a.brokerid = c.inst_client_id and a.investorid = c.sub_account_id " +
            "and a.position>0 " +
            "and (a.brokerid = :brokerID or :brokerID is null)",nativeQuery = true)
    List<Object[]> findPosition4Groups(@Param("brokerID") String brokerID);


    /**
     * Returns every SubAccountGroup with no filter. Its entity type differs from this repository's
     * own.
     */
    @Query("select a from SubAccountGroup a")
    List<SubAccountGroup> findGroup();
}
