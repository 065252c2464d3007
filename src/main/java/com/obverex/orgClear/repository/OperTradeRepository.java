/*
 * Read-only queries over stored trades, each joining the trade rows to account, instrument, seat,
 * user or exchange tables and returning either TmpOperTrade objects or raw column arrays. JPQL
 * queries build TmpOperTrade with constructor expressions, so the argument order in each select
 * must line up with a TmpOperTrade constructor. Native queries return Object[] rows, and callers
 * read them by column position. Most filters use the form "(column = :p or :p is null)", so
 * passing null for that parameter drops the condition rather than matching null. The methods share
 * no state and can be called in any order.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.SubAccountGroup;
import com.obverex.orgClear.entity.sync.OperTrade;
import com.obverex.orgClear.tmp.TmpOperTrade;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * CrudRepository supplies the basic save, find and delete operations for OperTrade keyed by Long.
 * None of the queries declared here change data.
 */
@Repository("operTradeRepository")
@EntityClass(entityClass = OperTrade.class)
public interface OperTradeRepository extends CrudRepository<OperTrade, Long> {

	/**
	 * Inner join to SubCapitalAccount on investor and firm, so trades without a matching sub
	 * account are left out. seatSystem and the last two constructor slots are always empty
	 * strings. The instrument filter is a substring match: "ab" matches "xaby", and % or _ in the
	 * argument act as wildcards. The firm filter is applied to both sides of the join; because the
	 * join already equates them, this gives the same rows as one filter.
	 */
	@Query(
            "select new com.obverex.orgClear.tmp.TmpOperTrade(o.tradeTime,o.tradeID,o.accountID,o.investorID,o.exchID,o.instrumentID,o.direction,o.offsetFlag,"
            		+ "o.hedgeFlag,o.tradeVolume,o.tradePrice,o.orderSysID,o.seatID," + "case when 0 = 0 then '' else '' end as seatSystem,o.usedFee,o.brokerageFirmID,o.userID,'','')"
            		+ " from OperTrade o, SubCapitalAccount t where" 
            		+ " o.investorID = t.subAccountID and o.brokerageFirmID = t.instClientID and"
            		+ " (o.brokerageFirmID = :instClientID or :instClientID is null)"
            		+ " and (t.instClientID = :instClientID or :instClientID is null)"
            		+ " and (o.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null)"
            		+ " order by o.tradeID asc,o.brokerageFirmID asc,o.accountID asc ,o.investorID asc ,o.instrumentID asc")
	List<TmpOperTrade> findAllTraderByQuery(@Param("instrumentID") String instrumentID,
			@Param("instClientID") String instClientID);

	/**
	 * Same join and projection as findAllTraderByQuery, with five nullable filters. accountID,
	 * investorID and tradeType are exact matches, and instrumentID is a substring match. Passing
	 * all five as null returns every trade that has a matching sub account, sorted by trade ID,
	 * firm, account, investor and instrument.
	 */
	@Query(
					"select new com.obverex.orgClear.tmp.TmpOperTrade(o.tradeTime,o.tradeID,o.accountID,o.investorID,o.exchID,o.instrumentID,o.direction,o.offsetFlag,"
							+ "o.hedgeFlag,o.tradeVolume,o.tradePrice,o.orderSysID,o.seatID, case when 0 = 0 then '' else '' end as seatSystem,o.usedFee,o.brokerageFirmID,o.userID,'','')"
							+ " from OperTrade o, SubCapitalAccount t where" +
					" o.investorID = t.subAccountID and o.brokerageFirmID = t.instClientID" +
					" and (o.accountID = :accountID or :accountID is null)" +
					" and (o.investorID = :investorID or :investorID is null)" +
					" and (o.brokerageFirmID = :instClientID or :instClientID is null)" +
					" and (o.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null)" +
					" and (o.tradeType = :tradeType or :tradeType is null)" +
					" order by o.tradeID asc,o.brokerageFirmID asc,o.accountID asc ,o.investorID asc ,o.instrumentID asc")
			
	List<TmpOperTrade> findOperTradeBySubQuery(@Param("accountID") String accountID, @Param("investorID") String investorID,
			@Param("instrumentID") String instrumentID, @Param("instClientID") String instClientID, @Param("tradeType") String tradeType);

	@Query("select new com.obverex.orgClear.tmp.TmpOperTrade(o.tradingDay,o.tradeTime,o.tradeID,o.accountID,o.investorID,o.exchID,"
			+ " o.instrumentID,o.direction,o.offsetFlag,o.hedgeFlag,o.tradeVolume,o.tradePrice,o.orderSysID,o.seatID,"
			+ " '',o.usedFee,o.brokerageFirmID,t.priceTick,o.subAccountID)  from OperTrade o, CapitalAccount c, OperInstrument t"
			+ " where o.brokerageFirmID = c.instClientID " + " and o.investorID = c.innerAccountID "
			+ " and o.exchID = t.exchID " + " and o.instrumentID = t.instrumentID"
			+ " and (o.brokerageFirmID = :instClientID or :instClientID is null) "
			+ " and (c.instClientID = :instClientID or :instClientID is null) "
			+ " and (o.investorID = :investorId or :investorId is null) "
			+ " and (o.tradeType = :tradeType or :tradeType is null) "
			+ " order by o.tradeID asc,o.accountID asc ,o.investorID asc ,o.instrumentID asc")
	List<TmpOperTrade> findAllCapitalByQueryByAccountId(@Param("instClientID") String instClientID,
			@Param("investorId") String investorId, @Param("tradeType") String tradeType);

	/**
	 * Unlike the other sub-account queries, this joins on sc.traderID rather than subAccountID.
	 * Both filters lack an "is null" fallback, so a null instClientID or investorId compares to
	 * null and returns an empty list.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpOperTrade(o.tradingDay,o.tradeTime,o.tradeID,o.accountID,o.investorID,o.exchID,"
			+ " o.instrumentID,o.direction,o.offsetFlag,o.hedgeFlag,o.tradeVolume,o.tradePrice,o.orderSysID,o.seatID,"
			+ " '' ,o.usedFee,o.brokerageFirmID,t.priceTick,o.subAccountID)  from OperTrade o, SubCapitalAccount sc, OperInstrument t"
			+ " where o.brokerageFirmID=sc.instClientID and o.investorID=sc.traderID"
			+ " and o.exchID = t.exchID " + " and o.instrumentID = t.instrumentID"
			+ " and o.brokerageFirmID = :instClientID " + " and sc.instClientID = :instClientID "
			+ " and o.investorID = :investorId "
			+ " order by o.tradeID asc,o.accountID asc ,o.investorID asc ,o.instrumentID asc")
	List<TmpOperTrade> findAllCapitalByQueryByAccountIdOfSub(@Param("instClientID") String instClientID,
			@Param("investorId") String investorId);

	/**
	 * seatSystem comes from Seat here, reached through CapitalAccount (o.seatID = c.accountID,
	 * then s.id = c.seatID). The trade and account are not joined on firm directly, but both are
	 * pinned to :instClientID, so they still agree. All three parameters are required; any null
	 * yields no rows.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpOperTrade(o.tradingDay,o.tradeTime,o.tradeID,o.accountID,o.investorID,o.exchID,"
			+ " o.instrumentID,o.direction,o.offsetFlag,o.hedgeFlag,o.tradeVolume,o.tradePrice,o.orderSysID,o.seatID,"
			+ " s.seatSystem,o.usedFee,o.brokerageFirmID,t.priceTick,o.subAccountID)  from OperTrade o, Seat s, CapitalAccount c, OperInstrument t"
			+ " where o.seatID = c.accountID " + " and s.id =c.seatID " + " and o.investorID = c.innerAccountID "
			+ " and o.exchID = t.exchID " + " and o.instrumentID = t.instrumentID"
			+ " and o.brokerageFirmID = :instClientID " + " and c.instClientID = :instClientID "
			+ " and c.accountGroupID = :accountGroupID "
			+ " order by o.tradeID asc,o.accountID asc ,o.investorID asc ,o.instrumentID asc")
	List<TmpOperTrade> findAllCapitalByQueryByAccountGroupId(@Param("instClientID") String instClientID,
			@Param("accountGroupID") String accountGroupID);

	/**
	 * 按成交ID,经纪商,资金账号,投资者,合约排序
	 */
	@Query(value = "SELECT o.tradeTime,o.tradeID,o.accountID,o.investorid,"
			+ "o.exchangeID,o.instrumentID,o.direction,o.offsetFlag,o.hedgeFlag,o.tradeVolume,o.tradePrice,"
			+ "o.orderSysID,o.seatID,'',o.usedFee,o.brokerid,o.userid,w.invest_manager,w.trade_user "
			+ "FROM t_oper_trade o "
			+ "INNER JOIN t_capital_account c "
			+ "ON o.investorid = c.inner_Account_ID and o.brokerid = c.inst_client_id "
			+ "LEFT JOIN t_fund_product f ON c.fund_product_id = f.fund_product_id and c.inst_client_id = f.inst_client_id "
				+ "LEFT JOIN t_work_flow_set w " 
				+ "ON w.fund_product_id = f.fund_product_id AND w.invest_adviser = o.userid and w.inst_client_id = o.brokerid "
				+ "WHERE (o.investorID = :investorID or :investorID is null) and (o.brokerid = :instClientID or :instClientID is null) "
				+ "and (o.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null) "
				+ "ORDER BY o.tradeID ASC,o.brokerid asc,"
			+ "o.accountID ASC,o.investorID ASC,o.instrumentID ASC ", nativeQuery = true)
	List<Object[]> findCapitalInfosByQuery(@Param("investorID") String investorID,
			@Param("instrumentID") String instrumentID, @Param("instClientID") String instClientID);

	/**
	 * Returns 19 columns per row in this order: trade time, trade ID, investor, account name,
	 * exchange, instrument, direction, offset, hedge, volume, price, order ID, seat, an empty
	 * string, fee, firm short name, user, invest_manager, trade_user. The left joins leave the
	 * name and workflow columns null when no row matches. If several t_work_flow_set rows match,
	 * the trade repeats once per match. Instrument is an exact match here, and there is no ORDER
	 * BY, so row order depends on the database.
	 */
	@Query(value = "SELECT  o.tradetime,o.tradeid,o.investorid,c.account_name as accountName,o.exchangeid,o.instrumentid,o.direction,o.offsetflag,  "
			+ " o.hedgeflag,o.tradevolume,o.tradeprice,o.ordersysid,o.seatid,'',o.usedfee,ic.inst_client_abbr_name as instClientName,o.userid,w.invest_manager,w.trade_user "
			+ " FROM t_oper_trade o INNER JOIN t_capital_account c  ON o.investorid = c.inner_account_id and o.brokerid = c.inst_client_id"
			+ " LEFT JOIN t_inst_client ic ON  o.brokerid = ic.inst_client_id   "
			+ " LEFT JOIN t_fund_product f ON c.fund_product_id = f.fund_product_id and c.inst_client_id = f.inst_client_id  "
			+ " LEFT JOIN t_work_flow_set w ON w.fund_product_id = f.fund_product_id AND w.invest_adviser = o.userid  "
			+ " and w.inst_client_id = o.brokerid  "
			+ " where (o.investorid = :investorID or :investorID is null)  and (o.brokerid = :brokerageFirmID or :brokerageFirmID is null) "
			+ " and (o.instrumentid = :instrumentID or :instrumentID is null ) ", nativeQuery = true)
	List<Object[]> findTradeInfoByCap(@Param("investorID") String investorID,
			@Param("instrumentID") String instrumentID, @Param("brokerageFirmID") String brokerageFirmID);

	/**
	 * Keeps the same 19-column layout as findTradeInfoByCap so both results can be read with one
	 * index mapping. invest_manager and trade_user are always empty strings, and only trades with
	 * a matching t_sub_capital_account row are returned.
	 */
	@Query(value = " SELECT  o.tradetime,o.tradeid,o.investorid,c.sub_account_name as accountName,o.exchangeid,o.instrumentid,o.direction,o.offsetflag, "
			+ " o.hedgeflag,o.tradevolume,o.tradeprice,o.ordersysid,o.seatid,'',o.usedfee,f.inst_client_abbr_name as instClientName ,o.userid,'' as invest_manager,'' as trade_user "
			+ " FROM t_oper_trade o INNER JOIN t_sub_capital_account c  "
			+ " ON o.investorid = c.sub_account_id and o.brokerid = c.inst_client_id LEFT JOIN t_inst_client f ON  o.brokerid = f.inst_client_id   "
			+ "  where (o.investorid = :investorID or :investorID is null)  and (o.brokerid = :brokerageFirmID or :brokerageFirmID is null) "
			+ " and (o.instrumentid = :instrumentID or :instrumentID is null ) ", nativeQuery = true)
	List<Object[]> findTradeInfoBySubCap(@Param("investorID") String investorID,
			@Param("instrumentID") String instrumentID, @Param("brokerageFirmID") String brokerageFirmID);

	/**
	 * Joins UserAccount on firm and investor to restrict trades to those linked to a user. When
	 * userID is null, the trade appears once for each UserAccount row linked to that investor, so
	 * results can repeat.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpOperTrade(o.tradingDay,o.tradeTime,o.tradeID,o.accountID,o.investorID,o.exchID,"
			+ " o.instrumentID,o.direction,o.offsetFlag,o.hedgeFlag,o.tradeVolume,o.tradePrice,o.orderSysID,o.seatID,"
			+ " '' ,o.usedFee,o.brokerageFirmID,t.priceTick,o.subAccountID)  from OperTrade o, SubCapitalAccount sc, OperInstrument t,UserAccount u"
			+ " where o.brokerageFirmID=sc.instClientID and o.instrumentID = t.instrumentID and o.investorID = sc.subAccountID"
			+ " and o.exchID = t.exchID " + " and o.brokerageFirmID = u.instClientID"
			+ " and o.investorID = u.innerAccountID and (o.brokerageFirmID = :brokerID or :brokerID is null) and (u.userID = :userID or :userID is null)"
			+ " order by o.tradeID asc,o.accountID asc ,o.investorID asc ,o.instrumentID asc")
	List<TmpOperTrade> findAllTraderDetail4Sub(@Param("brokerID") String brokerID, 
			@Param("userID") String userID);

	/**
	 * Capital-account counterpart of findAllTraderDetail4Sub, with the same UserAccount join. A
	 * null userID can likewise repeat a trade once per linked user row.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpOperTrade(o.tradingDay,o.tradeTime,o.tradeID,o.accountID,o.investorID,o.exchID,"
			+ " o.instrumentID,o.direction,o.offsetFlag,o.hedgeFlag,o.tradeVolume,o.tradePrice,o.orderSysID,o.seatID,"
			+ " '',o.usedFee,o.brokerageFirmID,t.priceTick,o.subAccountID)  from OperTrade o, CapitalAccount c, OperInstrument t,UserAccount u"
			+ " where o.brokerageFirmID =c.instClientID " + " and o.investorID = c.innerAccountID "
			+ " and o.exchID = t.exchID " + " and o.instrumentID = t.instrumentID"
			+ " and o.investorID = u.innerAccountID and o.brokerageFirmID = u.instClientID"
			+ " and (o.brokerageFirmID = :brokerID or :brokerID is null)"
			+ " and (u.userID = :userID or :userID is null)"
                        + " order by o.tradeID asc,o.accountID asc ,o.investorID asc ,o.instrumentID asc")
	List<TmpOperTrade> findAllTraderDetail4Investor(@Param("brokerID") String brokerID,
                                                    @Param("userID") String userID);
	
	/**
	 * Takes no filters and returns every trade that has both a matching sub account and an
	 * instrument row on the same exchange.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpOperTrade(o.tradingDay,o.tradeTime,o.tradeID,o.accountID,o.investorID,o.exchID,"
			+ " o.instrumentID,o.direction,o.offsetFlag,o.hedgeFlag,o.tradeVolume,o.tradePrice,o.orderSysID,o.seatID,"
			+ " '' ,o.usedFee,o.brokerageFirmID,t.priceTick,o.subAccountID)  from OperTrade o, SubCapitalAccount sc, OperInstrument t"
			+ " where o.brokerageFirmID=sc.instClientID and o.instrumentID = t.instrumentID and o.investorID = sc.subAccountID"
			+ " and o.exchID = t.exchID " +
			" order by o.tradeID asc,o.accountID asc ,o.investorID asc ,o.instrumentID asc")
	List<TmpOperTrade> findAllTraderDetail4Sub_cjfky();
	
	/**
	 * Takes no filters and returns every trade that has a matching capital account and instrument
	 * row. It uses the same projection and ordering as findAllTraderDetail4Investor.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpOperTrade(o.tradingDay,o.tradeTime,o.tradeID,o.accountID,o.investorID,o.exchID," +
			" o.instrumentID,o.direction,o.offsetFlag,o.hedgeFlag,o.tradeVolume,o.tradePrice,o.orderSysID,o.seatID," +
			" '',o.usedFee,o.brokerageFirmID,t.priceTick,o.subAccountID)  from OperTrade o, CapitalAccount c, OperInstrument t" +
			" where o.brokerageFirmID =c.instClientID " +
			" and o.investorID = c.innerAccountID " +
			" and o.exchID = t.exchID " +
			" and o.instrumentID = t.instrumentID" +
			" order by o.tradeID asc,o.accountID asc ,o.investorID asc ,o.instrumentID asc")
	List<TmpOperTrade> findAllTraderDetail4Investor_cjfky();


	/**
	 * Returns all SubAccountGroup rows, unfiltered. It does not touch OperTrade.
	 */
	@Query("select a from SubAccountGroup a")
	List<SubAccountGroup> findGroup();
	
	// 查询持仓客户明细
	@Query(value = "select a.brokerid,b.inst_client_abbr_name,a.exchangeid,a.instrumentid,a.direction," +
			"a.offsetflag,a.hedgeflag,a.ordersysid,a.tradeid,a.tradingday,a.tradetime," +
			" '-' as groupID," +
			"'-' as investorID," +
			"'-' as investorName," +
			" a.tradeprice,a.tradevolume,a.tradeamnt from t_oper_trade a," +
			"t_inst_client b where a.brokerid = b.inst_client_id " +
			"and (a.brokerid = :brokerID or :brokerID is null)" ,
			nativeQuery = true)
	List<Object[]> findPosition4Broker(@Param("brokerID") String brokerID);

	/**
	 * Uses the same 17-column layout as findPosition4Broker, but columns 12 to 14 carry the
	 * sub-account group ID, sub-account ID and name instead of '-'. Each row is one t_oper_trade
	 * record, not an aggregate. Trades with no matching t_inst_client or t_sub_capital_account row
	 * are excluded by the inner joins.
	 */
	@Query(value = "select a.brokerid,b.inst_client_abbr_name,a.exchangeid,a.instrumentid,a.direction," +
			"a.offsetflag,a.hedgeflag,a.ordersysid,a.tradeid,a.tradingday,a.tradetime," +
			" c.sub_account_group_id," +
			"c.sub_account_id," +
			"c.sub_account_name," +
			" a.tradeprice,a.tradevolume,a.tradeamnt from t_oper_trade a," +
			"t_inst_client b," +
			"t_sub_capital_account c where a.brokerid = b.inst_client_id " +
			"and a.brokerid = c.inst_client_id and a.investorid = c.sub_account_id " +
			"and (a.brokerid = :brokerID or :brokerID is null)" ,
			nativeQuery = true)
	List<Object[]> findPosition4Groups(@Param("brokerID") String brokerID);

	/**
	 * Same rows as findPosition4Groups, further narrowed by riskObjID, which is compared against
	 * the trade's investor ID. A null riskObjID drops that filter.
	 */
	@Query(value = "select a.brokerid,b.inst_client_abbr_name,a.exchangeid,a.instrumentid,a.direction," +
			"a.offsetflag,a.hedgeflag,a.ordersysid,a.tradeid,a.tradingday,a.tradetime," +
			" c.sub_account_group_id," +
			"c.sub_account_id," +
			"c.sub_account_name," +
			" a.tradeprice,a.tradevolume,a.tradeamnt from t_oper_trade a," +
			"t_inst_client b," +
			"t_sub_capital_account c where a.brokerid = b.inst_client_id " +
			"and a.brokerid = c.inst_client_id and a.investorid = c.sub_account_id " +
			"and (a.brokerid = :brokerID or :brokerID is null)" +
			" and (a.investorid = :riskObjID or :riskObjID is null)" ,
			nativeQuery = true)
	List<Object[]> findPosition4Sub(@Param("brokerID") String brokerID, 
			@Param("riskObjID") String riskObjID);

	/**
	 * Capital-account version of findPosition4Sub. Column 12 is the constant '-' because capital
	 * accounts carry no group, and columns 13 and 14 are the inner account ID and account name.
	 */
	@Query(value = "select a.brokerid,b.inst_client_abbr_name,a.exchangeid,a.instrumentid,a.direction," +
			"a.offsetflag,a.hedgeflag,a.ordersysid,a.tradeid,a.tradingday,a.tradetime," +
			" '-' as groupID," +
			"c.inner_account_id," +
			"c.account_name," +
			" a.tradeprice,a.tradevolume,a.tradeamnt from t_oper_trade a," +
			"t_inst_client b," +
			"t_capital_account c where a.brokerid = b.inst_client_id " +
			"and a.brokerid = c.inst_client_id and a.investorid = c.inner_account_id " +
			"and (a.brokerid = :brokerID or :brokerID is null)" +
			" and (a.investorid = :riskObjID or :riskObjID is null)" ,
			nativeQuery = true)
	List<Object[]> findPosition4Acc(@Param("brokerID") String brokerID, 
			@Param("riskObjID") String riskObjID);
	
	// 按用户查询持仓监控明细
		@Query(value = "select a.brokerid,b.inst_client_abbr_name,a.exchangeid,a.instrumentid,a.direction,"
				+ "a.offsetflag,a.hedgeflag,a.ordersysid,a.tradeid,a.tradingday,a.tradetime,"
				+ " c.sub_account_group_id," + "c.sub_account_id," + "c.sub_account_name,"
				+ " a.tradeprice,a.tradevolume,a.tradeamnt from t_oper_trade a," + "t_inst_client b,"
				+ "t_sub_capital_account c," + "t_user_account d where a.brokerid = b.inst_client_id "
				+ "and a.brokerid = c.inst_client_id and a.investorid = c.sub_account_id "
				+ "and a.brokerid = d.inst_client_id and a.investorid = d.inner_account_id "
				+ "and d.user_id = :userID " + "and (a.brokerid = :brokerID or :brokerID is null)"
				+ " and (a.investorid = :riskObjID or :riskObjID is null)", nativeQuery = true)
		List<Object[]> findPosition4Sub_fky(@Param("brokerID") String brokerID, @Param("riskObjID") String riskObjID,
				@Param("userID") String userID);

		// 按用户查询持仓监控明细
		@Query(value = "select a.brokerid,b.inst_client_abbr_name,a.exchangeid,a.instrumentid,a.direction,"
				+ "a.offsetflag,a.hedgeflag,a.ordersysid,a.tradeid,a.tradingday,a.tradetime,"
				+ " '-' as groupID," + "c.inner_account_id," + "c.account_name," + " a.tradeprice,a.tradevolume,"
				+ "a.tradeamnt from t_oper_trade a," + "t_inst_client b," + "t_capital_account c,"
				+ "t_user_account d where a.brokerid = b.inst_client_id " + "and a.brokerid = c.inst_client_id "
				+ "and a.investorid = c.inner_account_id "
				+ "and a.brokerid = d.inst_client_id and a.investorid = d.inner_account_id "
				+ "and d.user_id = :userID " + "and (a.brokerid = :brokerID or :brokerID is null)"
				+ " and (a.investorid = :riskObjID or :riskObjID is null)", nativeQuery = true)
		List<Object[]> findPosition4Acc_fky(@Param("brokerID") String brokerID, @Param("riskObjID") String riskObjID,
				@Param("userID") String userID);

	/**
	 * Uses a seven-argument TmpOperTrade constructor holding only firm, investor, sub-investor,
	 * exchange, instrument, direction and volume. SubCapitalAccount is joined only to keep trades
	 * that have a sub account; none of its columns are selected. market has no null fallback, so
	 * null returns an empty list.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpOperTrade(o.brokerageFirmID, o.investorID, o.subInvestorID, o.exchID,"
			+ "o.instrumentID, o.direction, o.tradeVolume) from OperTrade o, SubCapitalAccount t, Exchange e where " 
			+ "o.investorID = t.subAccountID and o.brokerageFirmID = t.instClientID " 
			+ "and e.exchID = o.exchID and e.market = :market")
	List<TmpOperTrade> findOperTradeByMarket(@Param("market") String market);
}
