/*
 * Reads clearing-side account, seat, position, fee, margin, risk and permission tables and turns
 * them into the sync entities that feed the trading side. Most select methods build Sync objects
 * directly through JPQL constructor expressions, so each argument list must keep the constructor's
 * parameter order. Insert and delete methods write the sync tables themselves and join the
 * caller's transaction, so a rollback undoes them. Several reads depend on sync tables filled
 * earlier: getFatherInvestor and getSubInvestorByFather read SyncInvestor, and
 * getIntegratedFatherInvestorAccount skips accounts already in SyncInvestorAccount. The call order
 * therefore changes the output.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.AccountRelation;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.dailysettle.SubPosition;
import com.obverex.orgClear.entity.riskparam.FundDelivRiskParam;
import com.obverex.orgClear.entity.sync.OperClientPosition;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperInvestor;
import com.obverex.orgClear.entity.sync.SyncAccountRisk;
import com.obverex.orgClear.entity.sync.SyncClientFee;
import com.obverex.orgClear.entity.sync.SyncClientMargin;
import com.obverex.orgClear.entity.sync.SyncClientOptionFee;
import com.obverex.orgClear.entity.sync.SyncClientPosition;
import com.obverex.orgClear.entity.sync.SyncInvestor;
import com.obverex.orgClear.entity.sync.SyncInvestorAccount;
import com.obverex.orgClear.entity.sync.SyncInvestorTradingRight;
import com.obverex.orgClear.entity.sync.SyncProduct;
import com.obverex.orgClear.entity.sync.SyncSeat;
import com.obverex.orgClear.entity.sync.SyncUserRelation;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.tmp.TmpInvestorPosition;
import com.obverex.orgClear.tmp.TmpSingleEdgePosition;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Inherited CRUD methods act on SubPosition with Long ids, while the declared queries return many
 * other types. In the fee queries, receiveType 2 copies template values unchanged, receiveType 3
 * multiplies them by the matching default, and receiveType 1 adds the default. Rates are rounded
 * to 8 decimals and amounts to 2. For example, a template rate of 0.5 with a default of 0.0001
 * gives 0.00005 under type 3. A template amount of 1.5 with a default of 2.0 gives 3.5 under type
 * 1. Rows carrying '00000000' as the client come from the default fee and margin sets.
 */
@Repository("dataToTradeRepository")
@EntityClass(entityClass = SubPosition.class)
public interface DataToTradeRepository extends CrudRepository<SubPosition, Long> {

	/**
	 * 4.14	客户持仓(tb_sync_clientposition) get最近的SubPositionDetail
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientPosition(s.instClientID,s.exchID,MAX(s.traderID),s.instrumentID," + "s.direction,s.tradeType,sum(s.originMargin * e.exchangeRate) * 1.0,sum(s.position) * 1.0,"
			+ "sum(s.position * s.settlePrice * i.volumeMultiple * e.exchangeRate) * 1.0," + "sum(s.position) * 1.0,sum(s.position * s.settlePrice * i.volumeMultiple * e.exchangeRate) * 1.0,0.0,0.0,0.0,0.0," + "s.subAccountID,0.0,0.0,0.0,sum(s.position) * 1.0,sum(s.position) * 1.0," + "0.0,0.0,0.0,s.productID,'0','0','0','0'," + "sum(s.position * s.openPrice * i.volumeMultiple * e.exchangeRate) * 1.0) from SubPositionDetail s, "
			+ "Instrument i, Product p, SubCapitalAccount sc,ExchangeRate e " + "where s.settleDate = (select MAX(settleDate) from SubAccountCapital where settleDate < :settleDate) " + "and s.exchID = i.exchID and s.productID = i.productID and s.instrumentID = i.instrumentID "
			+ "and s.exchID = p.exchID and s.productID = p.productID and sc.instClientID = s.instClientID " + "and sc.subAccountID = s.subAccountID and e.currency = p.tradeCurrency and e.exchangeCurrency = sc.currency and e.isCurrent = '1'  "
			+ "and i.endTradeDate > (select MAX(settleDate) from SubAccountCapital where settleDate < :settleDate) " + "group by s.settleDate, s.instClientID, s.subAccountID, s.exchID, "
			+ "s.productID, s.instrumentID, s.direction, s.tradeType")
	Iterable<SyncClientPosition> getLastSubPositionDetail(@Param("settleDate") String settleDate);

	/**
	 * 4.19	风控参数(tb_sync_accountrisk) get SubAccountRiskParam
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncAccountRisk(sc.instClientID, sc.traderID, s.subAccountID," + " s.initFund, s.callRisk, s.forceRisk, '0', sc.tradeRight) " + "from SubAccountRiskParam s, SubCapitalAccount sc where s.subAccountID = sc.subAccountID and "
			+ "s.instClientID = sc.instClientID and sc.isActive = 1")
	Iterable<SyncAccountRisk> getAccountRisk();

	/**
	 * 查询所有物理账户-创建seat
	 * 
	 * @return
	 */
	@Query(value = " SELECT " + "	ct.inst_client_id, "  // 经纪公司代码
									// BrokerID
			+ "	CASE WHEN st.api_link_type = 1 THEN st.exch_ID ELSE 'Broker' END, " // 交易所代码
								+ "	case when st.member_id is null then '1111' else st.member_id end, " // 经纪公司内部代码
																										// BrokerAPPID
			+ "	ct.account_id, " // 用户代码 TraderID
			+ "	ct.password, " + "	st.api_link_type, " + "	st.is_active, " + "	st.ip_address, " + "	st.seat_system, " + " 10000+ ct.id ,st.app_id,st.certl_info, " + "	ct.branch_id,tb.branch_name, st.link_manager_type, st.api_link_type as temApiLinkType, "
			+ "st.code_type as codeType " + " FROM " + "	t_capital_account ct " + "INNER JOIN t_seat st ON st.seat_id = ct.seat_id  and st.seat_system in (1,4,5,7,9,10,11,12,13,14,16) "
			+ " left join t_branch tb ON tb.branch_id = ct.branch_id where ct.is_active = 1", nativeQuery = true)
	List<Object[]> getSeatObject();

	/**
	 * 查询所有物理账户绑定的seatUser账号-创建seat
	 * 
	 * @return
	 */
	@Query(value = " SELECT " + "	ct.inst_client_id, "  // 经纪公司代码
									// BrokerID
			+ "	CASE WHEN st.api_link_type = 1 THEN st.exch_ID ELSE 'Broker' END, " // 交易所代码
								+ "	case when st.member_id is null then '1111' else st.member_id end, " // 经纪公司内部代码
																										// BrokerAPPID
			+ "	ct.seat_user_id, " // 用户代码 TraderID
			+ "	ct.seat_password, " + "	st.api_link_type, " + "	st.is_active, " + "	st.ip_address, " + "	st.seat_system, " + " ct.id ,st.app_id,st.certl_info, " + "	'' as branch_id,'' as branch_name , st.link_manager_type, st.api_link_type as temApiLinkType, "
			+ "st.code_type as codeType " + " FROM " + "	t_capital_account c,t_seat_user ct " + "INNER JOIN t_seat st ON st.seat_id = ct.seat_id "
			+ "where c.seat_id = ct.seat_id and c.seat_user_id = ct.seat_user_id and c.is_active = '1'  group by   ct.seat_user_id , ct.seat_id    " , nativeQuery = true)
	List<Object[]> getSeatUserObject();

	/**
	 * Builds SyncSeat rows only from seats with apiLinkType 1. The broker column is always the
	 * literal 'Broker'. The six flag values '1', '0', '1', '1', '1', '60' and the four empty
	 * strings are the same for every seat, and only the Seat fields vary. isActive is passed
	 * through unfiltered, so inactive seats are returned as well, carrying their own flag. The
	 * literals take their positions in the SyncSeat constructor, so inserting a field means
	 * inserting at the matching position.
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncSeat('Broker', s.seatID, s.exchID, s.memberID, s.seatUser, s.seatPassword, " + "s.apiLinkType, '1', '0', '1', '1', '1', '60', s.isActive, s.ipAddress, '0', s.seatSystem ,s.appID, s.certlInfo,'','','','',s.codeType) from Seat s "
			+ "where s.apiLinkType = 1 ")
	List<SyncSeat> getSeat();

	/**
	 * get OperInvestor in tb_sync_investor
	 * 
	 * @return
	 */
	@Query("select o from OperInvestor o, SubCapitalAccount s where s.isActive = 1 and o.traderID = s.subAccountID and o.brokerageFirmID =s.instClientID")
	List<OperInvestor> getOperSubAccount();

	/**
	 * 4.6 交易用户(tb_sync_investor)
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncInvestor(sc.instClientID, sc.subAccountID, t.traderName," + " '2', sc.innerAccountID, sc.positionType, '0', sc.tradeRight, '0', 1, 1, 0, 0, '1',"
			+ " case when sc.parentInvestorOrder = '2' then 'c' else 'b' end, '0') from SubCapitalAccount sc, Trader t"
			+ " where sc.traderID = t.traderID and sc.instClientID = t.instClientID and sc.isActive = 1 ")
	Iterable<SyncInvestor> getTrader();
	
	// 父投资者
	@Query("select new com.obverex.orgClear.entity.sync.SyncInvestor(s.brokerageFirmID, '', '','',s.parentTraderID,"
			+ " '', '', '', '', 1, 1, 0,0, '1','1','0') from SyncInvestor s "
			+ " where   s.parentTraderID is not null group by  s.brokerageFirmID,s.parentTraderID  ")
	List<SyncInvestor> getFatherInvestor();

	
	/**
	 * Copies every SyncInvestor field, id included, into a new SyncInvestor for the sub investors
	 * under one parent. The constructor argument order must match the SyncInvestor constructor.
	 * Both parameters are compared with "=", so a null broker or parent never matches and gives an
	 * empty list. The pairs returned by getFatherInvestor always have a non-null parentTraderID,
	 * so they can be passed here directly.
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncInvestor(s.id,s.brokerageFirmID,s.traderID,s.traderName,"
			+ "s.investorType ,s.groupID,s.groupName,s.alias,s.linkType, s.parentTraderID, "
			+ "s.apiID ,s.positionType ,s.selfTradeAvoidType ,s.tradingRight, s.checkAccount, "
			+ "s.checkPosition, s.orderWarning, s.qryUpAccPosi, s.loginStatus, s.distributeType, s.parentInvestorCode ,s.checkRisk ) from SyncInvestor s "
			+ " where s.brokerageFirmID =:brokerageFirmID and s.parentTraderID=:parentTraderID ")
	List<SyncInvestor> getSubInvestorByFather(@Param("brokerageFirmID") String brokerageFirmID,@Param("parentTraderID") String parentTraderID);
	
	/**
	 * 发送CapitalAccount后修改CapitalAccount
	 * 
	 * @return
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("update CapitalAccount c set c.tradeRight = '1' where exists (select 1 from FundProduct f "
			+ "where c.fundProductID = f.fundProductID and f.instClientID = c.instClientID and f.notOpenDate <= :settleDate)")
	int updateCapitalAccountRight(@Param("settleDate") String settleDate);

	/**
	 * all OperInvestor in tb_sync_investor
	 * 
	 * @return
	 */
	@Query("select o from OperInvestor o, CapitalAccount c where c.isActive = 1 and o.traderID = c.innerAccountID")
	List<OperInvestor> getOperInvestor();

	/**
	 * 4.6 交易用户(tb_sync_investor
	 * 
	 * @return
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_sync_investor(" + "brokerid, investorid, investorname, investortype, "
			+ "groupid, groupname, linktype, apiid, positiontype, selftradeavoidtype, "
			+ "tradingright, checkaccount, checkposition, orderwarning, loginstatus, parentinvestorcode, distributetype, checkrisk) select " + "c.inst_client_id, c.inner_account_id, "
			+ " CONCAT(c.market,c.account_name), '1', " + "c.account_group_id, a.account_group_name, case when c.seat_id is null then '1' else '2' end, "
			+ "case when c.seat_id is null then null else  10000+ c.id + (10 * :instNum) end, "
			+ "c.position_type, c.self_trade_avoid_type, c.trade_right, case when c.seat_id is null then 1 else 0 end, "
			+ "case when c.seat_id is null then 1 when s.seat_system in ('4','5','6','7','8','11','12','15','16','17','18','19','20') then 1 else 0 end, 0, 0, '0', '0', :checkRisk from t_capital_account c " + "left join t_account_group a on c.account_group_id = a.account_group_id and c.inst_client_id=a.inst_client_id  "
			+ "left join t_seat s on c.seat_id = s.seat_id   "
			+ " where c.is_active = 1 and not exists (select 1   from t_seat_user tt  where tt.inst_client_id =c.inst_client_id and tt.seat_user_id = c.seat_user_id  )    ", nativeQuery = true)
	int insertCASyncInvestor(@Param("instNum") int instNum, @Param("checkRisk") String checkRisk);

	/**
	 * 客户端独立钱包物理账户发送三方
	 * 
	 * @return
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_sync_investor(" + "brokerid, investorid, investorname, investortype, "
			+ "groupid, groupname, linktype, apiid, positiontype, selftradeavoidtype, "
			+ "tradingright, checkaccount, checkposition, orderwarning, loginstatus, parentinvestorcode, distributetype, checkrisk) select " + "c.inst_client_id, c.inner_account_id, "
			+ " CONCAT(c.market,c.account_name), '1', " + "c.account_group_id, a.account_group_name, case when c.seat_id is null then '1' else '2' end, "
			+ "case when c.seat_id is null then null else  su.id + (10 * :instNum) end, "
			+ "c.position_type, c.self_trade_avoid_type, c.trade_right, case when c.seat_id is null then 1 else 0 end, "
			+ "case when c.seat_id is null then 1 when s.seat_system in ('4','5','6','7','8','11','12','15','16','17','18','19','20') then 1 else 0 end, 0, 0, '0', '0', :checkRisk from t_capital_account c " + "left join t_account_group a on c.account_group_id = a.account_group_id and c.inst_client_id=a.inst_client_id  "
			+ " INNER JOIN t_seat_user su ON su.seat_id = c.seat_id "
			+ " and  su.seat_user_id = c.seat_user_id  " + "left join t_seat s on c.seat_id = s.seat_id "
			+ " and s.seat_system not in  (1,4,5,7,9,10,11,12,13,14,16) 	"
			+ " where c.is_active = 1", nativeQuery = true)
	int insertCaManySyncInvestor(@Param("instNum") int instNum, @Param("checkRisk") String checkRisk);

	/**
	 * 4.8 交易者帐号关系表(tb_sync_investorrelation)
	 * 
	 * @return
	 */
	@Query("select c from AccountRelation c, CapitalAccount ca where c.instClientID = ca.instClientID and c.innerAccountID = ca.innerAccountID and ca.isActive = 1 ")
	List<AccountRelation> selectSyncInvestorRelation();

	/**
	 * 4.8 交易者帐号关系表(tb_sync_investorrelation)
	 * 
	 * @return
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("insert into SyncInvestorRelation(brokerID, traderID, " + "parentTraderID) select c.instClientID, c.subAccountID, c.innerAccountID "
			+ "from AccountRelation c, CapitalAccount ca where c.instClientID = ca.instClientID and c.innerAccountID = ca.innerAccountID and ca.isActive = 1  order by c.instClientID asc, c.innerAccountID  asc , c.accountSequence asc ")
	int insertSyncInvestorRelation();

	/**
	 * 4.12 交易权限(tb_sync_investortradingright)
	 * 
	 * @return
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("insert into SyncInvestorTradingRight(brokerID, traderID, exchID, instrumentID, tradingRight) select " + "s.instClientID, s.subAccountID, s.exchID, s.instrumentID, '1' from SubCapitalAccountTradingLimit s")
	int insertSyncInvestorTradingRight();

	/**
	 * 4.12 交易权限(tb_sync_investortradingright) （期货分控）
	 * 
	 * @return
	 */
	@Query(value = "SELECT " + "	m.brokerid, " + "	m.investorid, " + "	m.exchangeid, " + "	m.instrumentid, " + "	MAX(m.tradingright), " + "	m.productclass " + "FROM " + "	( "
			+ "	SELECT " + "		indexs.broker_id AS brokerid, " + "		account.inner_account_id AS investorid, " + "		contract.exchange_id AS exchangeid, " + "		contract.contracts AS instrumentid, " + "		MAX( " + "			CASE "
			+ "			WHEN indexs.buy_flat = '1'  AND indexs.buy_open = '1'  " + "			AND indexs.sell_flat = '1' AND indexs.sell_open = '1' THEN '2' " + "			WHEN indexs.buy_flat = '0'  AND indexs.buy_open = '1'  " + "			AND indexs.sell_flat = '0'  AND indexs.sell_open = '1' THEN '1' " + "			WHEN indexs.buy_flat = '0'  AND  indexs.buy_open = '0'  "
			+ "			AND  indexs.sell_flat = '0'  AND  indexs.sell_open = '0'  " + "			THEN '0' ELSE ''  END " + "	) AS tradingright," + "contract.productClass AS productclass " + "FROM "
			+ "	t_future_varieties_restriction_index indexs ," + "	t_future_varieties_restriction_contracts contract ," + "	t_capital_account account ," + "	t_exchange e " + "WHERE "
			+ "	indexs.id=contract.p_id " + " AND e.market = account.market " + " AND e.exch_id = contract.exchange_id " + "AND account.is_active = '1' " + "AND indexs.broker_id = account.inst_client_id " + "AND indexs.fund_id = account.fund_product_id "
			+ "AND contract.exchange_id != 'default' " + "GROUP BY " + "	indexs.broker_id," + "	account.inner_account_id," + " contract.exchange_id," + " contract.contracts ," + "contract.productClass " + " union " + " SELECT "
			+ "		indexs.broker_id AS brokerid, " + "		account.inner_account_id AS investorid, " + "		contract.exchange_id AS exchangeid, " + "		contract.contracts AS instrumentid, " + "		MAX( " + "			CASE "
			+ "			WHEN indexs.buy_flat = '1'  AND indexs.buy_open = '1'  " + "			AND indexs.sell_flat = '1' AND indexs.sell_open = '1' THEN '2' " + "			WHEN indexs.buy_flat = '0'  AND indexs.buy_open = '1'  " + "			AND indexs.sell_flat = '0'  AND indexs.sell_open = '1' THEN '1' " + "			WHEN indexs.buy_flat = '0'  AND  indexs.buy_open = '0'  "
			+ "			AND  indexs.sell_flat = '0'  AND  indexs.sell_open = '0'  " + "			THEN '0' ELSE ''  END " + "	) AS tradingright," + "contract.productClass AS productclass " + "FROM "
			+ "	t_future_varieties_restriction_index indexs ," + "	t_future_varieties_restriction_contracts contract," + "	t_capital_account account " + " WHERE " + "	indexs.id=contract.p_id " + " AND contract.exchange_id = 'default' "
			+ " AND indexs.broker_id = account.inst_client_id " + " AND indexs.fund_id = account.fund_product_id " + " GROUP BY " + "	indexs.broker_id," + "	account.inner_account_id," + " contract.exchange_id," + " contract.contracts ,"
			+ "contract.productClass " + " union " 
			//证券分控
			+ " SELECT " + "	ts_index.broker_id AS brokerid, " + "	ts_cap.inner_account_id AS investorid," + "ts_contract.exchange_id AS exchangeid, " + "ts_contract.contracts AS instrumentid,  " + "MAX( " + " 	 CASE " + "  	WHEN ts_index.buy = '1'  AND ts_index.sell = '1'  THEN '2' "
			+ "   	WHEN ts_index.buy = '1'  AND ts_index.sell = '0'  THEN '1' " + "   	WHEN ts_index.buy = '0'  AND ts_index.sell = '0'  THEN '0' " + "   	ELSE '' " + "   END " + " ) AS tradingright," + "ts_contract.productClass AS productclass " + " FROM "
			+ " 	t_stock_trading_varieties_restriction_index ts_index ," + "t_stock_trading_varieties_restriction_contracts ts_contract ," + "t_capital_account ts_cap, t_exchange e " + " WHERE " + "ts_index.id = ts_contract.p_id " + " AND e.market = ts_cap.market "
			+ " AND e.exch_id = ts_contract.exchange_id " + " AND ts_cap.is_active = '1' " + " AND ts_index.broker_id = ts_cap.inst_client_id " + " AND ts_index.fund_id = ts_cap.fund_product_id " + " GROUP BY " + "	ts_index.broker_id, "
			+ "	ts_cap.inner_account_id, " + "ts_contract.exchange_id," + "ts_contract.contracts ," + "ts_contract.productClass " 
			// 交易分控 期货 子账户
			+ "union " + " SELECT " 
			+ "	a.broker_id AS brokerid, " + " 	c.sub_account_id AS investorid," + "	b.exchange_id AS exchangeid, " + "	b.contracts AS instrumentid, " + "	MAX( " + "		CASE "
			+ "		WHEN a.buy_flat = '1' AND a.buy_open = '1' AND a.sell_flat = '1' AND a.sell_open = '1' THEN '2' " + "		WHEN a.buy_flat = '0' AND a.buy_open = '1' AND a.sell_flat = '0' AND a.sell_open = '1' THEN '1' "
			+ "		WHEN a.buy_flat = '0' AND a.buy_open = '0' AND a.sell_flat = '0' AND a.sell_open = '0' THEN '0' " + "		ELSE '' " + "		END " + "	) AS tradingright," + "	b.productClass AS productclass " + "FROM "
			+ "	t_future_varieties_restriction_index a ," + "	t_future_varieties_restriction_contracts b , " + "	t_sub_capital_account c," + "	t_capital_account d," + "	t_exchange e," + "t_account_relation f " + "WHERE "
			+ "	a.id = b.p_id " + "AND a.broker_id = c.inst_client_id " + "AND a.fund_id = c.fund_product_id " + "AND c.inst_client_id = f.inst_client_id " + "AND c.sub_account_id = f.sub_account_id "
			+ "AND f.inner_account_id = d.inner_account_id " + "AND f.inst_client_id = d.inst_client_id " + "AND d.market = e.market " + "AND e.exch_id = b.exchange_id " + "AND c.is_active = '1' " + "AND c.inner_account_id IS NULL "
			+ "AND b.exchange_id != 'default' " + "GROUP BY " + "	a.broker_id," + "	c.sub_account_id," + "	b.exchange_id," + "	b.contracts ," + "	b.productClass "
			
			+ "union " + " SELECT " + "	a.broker_id AS brokerid, " + " 	c.sub_account_id AS investorid," + "	b.exchange_id AS exchangeid, " + "	b.contracts AS instrumentid, " + "	MAX( " + "		CASE "
			+ "		WHEN a.buy_flat = '1' AND a.buy_open = '1' AND a.sell_flat = '1' AND a.sell_open = '1' THEN '2' " + "		WHEN a.buy_flat = '0' AND a.buy_open = '1' AND a.sell_flat = '0' AND a.sell_open = '1' THEN '1' "
			+ "		WHEN a.buy_flat = '0' AND a.buy_open = '0' AND a.sell_flat = '0' AND a.sell_open = '0' THEN '0' " + "		ELSE '' " + "		END " + "	) AS tradingright," + "	b.productClass AS productclass " + "FROM "
			+ "	t_future_varieties_restriction_index a ," + "	t_future_varieties_restriction_contracts b , " + "	t_sub_capital_account c," + "	t_capital_account d," + "	t_exchange e " + "WHERE " + "	a.id = b.p_id "
			+ "AND a.broker_id = c.inst_client_id " + "AND a.fund_id = c.fund_product_id " + "AND c.inner_account_id = d.inner_account_id " + "AND c.inst_client_id = d.inst_client_id " + "AND d.market = e.market "
			+ "AND e.exch_id = b.exchange_id " + "AND c.is_active = '1' " + "AND c.inner_account_id is not null " + "AND b.exchange_id != 'default' " + "GROUP BY " + "	a.broker_id," + "	c.sub_account_id," + "	b.exchange_id,"
			+ "	b.contracts ," + "	b.productClass " + "union " + " SELECT " + "	a.broker_id AS brokerid, " + " 	c.sub_account_id AS investorid," + "	b.exchange_id AS exchangeid, " + "	b.contracts AS instrumentid, " + "	MAX( " + "		CASE "
			+ "		WHEN a.buy_flat = '1' AND a.buy_open = '1' AND a.sell_flat = '1' AND a.sell_open = '1' THEN '2' " + "		WHEN a.buy_flat = '0' AND a.buy_open = '1' AND a.sell_flat = '0' AND a.sell_open = '1' THEN '1' "
			+ "		WHEN a.buy_flat = '0' AND a.buy_open = '0' AND a.sell_flat = '0' AND a.sell_open = '0' THEN '0' " + "		ELSE '' " + "		END " + "	) AS tradingright," + "	b.productClass AS productclass " + "FROM "
			+ "	t_future_varieties_restriction_index a ," + "	t_future_varieties_restriction_contracts b , " + "	t_sub_capital_account c " + "WHERE " + "	a.id = b.p_id " + "AND a.broker_id = c.inst_client_id "
			+ "AND a.fund_id = c.fund_product_id " + "AND b.exchange_id = 'default' " + "AND c.is_active = '1' " + "GROUP BY " + "	a.broker_id," + "	c.sub_account_id," + "	b.exchange_id," + "	b.contracts ," + "	b.productClass "
			// 证券分控子
			+ "union " + " SELECT " + "	a.broker_id AS brokerid, " + " 	c.sub_account_id AS investorid," + "	b.exchange_id AS exchangeid, " + "	b.contracts AS instrumentid, " + "	MAX( " + "		CASE "
			+ "		WHEN a.buy = '1'  AND a.sell = '1'  THEN '2' " + "    	WHEN a.buy = '1'  AND a.sell = '0'  THEN '1' " + "    	WHEN a.buy = '0'  AND a.sell = '0'  THEN '0'  " + "    	ELSE '' " + "    END " + "	) AS tradingright,"
			+ "	b.productClass AS productclass " + "FROM " + "	t_stock_trading_varieties_restriction_index a ," + "	t_stock_trading_varieties_restriction_contracts b , " + "	t_sub_capital_account c," + "	t_capital_account d," + "	t_exchange e,"
			+ "t_account_relation f " + "WHERE " + "	a.id = b.p_id " + "AND a.broker_id = c.inst_client_id " + "AND a.fund_id = c.fund_product_id " + "AND c.inst_client_id = f.inst_client_id " + "AND c.sub_account_id = f.sub_account_id "
			+ "AND f.inner_account_id = d.inner_account_id " + "AND f.inst_client_id = d.inst_client_id " + "AND d.market = e.market " + "AND e.exch_id = b.exchange_id " + "AND c.is_active = '1' " + "AND c.inner_account_id IS NULL " + "GROUP BY "
			+ "	a.broker_id," + "	c.sub_account_id," + "	b.exchange_id," + "	b.contracts ," + "	b.productClass " + "union " + " SELECT " + "	a.broker_id AS brokerid, " + " 	c.sub_account_id AS investorid,"
			+ "	b.exchange_id AS exchangeid, " + "	b.contracts AS instrumentid, " + "	MAX( " + "		CASE " + "             	WHEN a.buy = '1'  AND a.sell = '1'  THEN '2'                 "
			+ "                   		WHEN a.buy = '1'  AND a.sell = '0'  THEN '1'                     " + "                   		WHEN a.buy = '0'  AND a.sell = '0'  THEN '0'    " + "    		ELSE '' " + "    	END " + "	) AS tradingright,"
			+ "	b.productClass AS productclass " + "FROM " + "	t_stock_trading_varieties_restriction_index a ," + "	t_stock_trading_varieties_restriction_contracts b , " + "	t_sub_capital_account c," + "	t_capital_account d,"
			+ "	t_exchange e " + "WHERE " + "	a.id = b.p_id " + "AND a.broker_id = c.inst_client_id " + "AND a.fund_id = c.fund_product_id " + "AND c.inner_account_id = d.inner_account_id "
			+ "AND c.inst_client_id = d.inst_client_id " + "AND d.market = e.market " + "AND e.exch_id = b.exchange_id " + "AND c.is_active = '1' " + "AND c.inner_account_id IS NOT NULL " + "GROUP BY " + "	a.broker_id,"
			+ "	c.sub_account_id," + "	b.exchange_id," + "	b.contracts ," + "	b.productClass "
			// 证券风控
			+ "union " + " select a.broker_id as brokerid,  a.risk_account as investorid,"
			+ " b.exchange_id as exchangeid,  b.contract as instrumentid, "
			+ "		 max( " + "		 case "
			+ "     	when a.buy = '1' and a.sell = '1' then '2' "
			+ "       	when a.buy = '1' and a.sell = '0' then '1' "
			+ "       	when a.buy = '0' and a.sell = '0' then '0'  "
			+ "       	ELSE '' "
			+ "       END  " + " ) AS tradingright ," + " b.productClass AS productclass "
			+ "from  t_risk_account_stock_set_index a ," + "t_risk_account_stock_set_contract b,t_sub_capital_account c,t_capital_account d,t_exchange e,"
			+ "t_account_relation f " + "where a.id = b.p_id  and a.risk_account = c.sub_account_id "
			+ "and a.broker_id = c.inst_client_id "
			+ "and c.inst_client_id = f.inst_client_id "
			+ "and c.sub_account_id = f.sub_account_id "
			+ "and f.inst_client_id = d.inst_client_id "
			+ "and f.inner_account_id = d.inner_account_id "
			+ "and d.market = e.market "
			+ "and e.exch_id = b.exchange_id "
			+ "and c.fund_product_id is null "
			+ "and c.inner_account_id is null "
			+ "GROUP BY " + " a.broker_id,"
			+ " a.risk_account,"
			+ "b.exchange_id," + "b.contract ," + "b.productClass " + "union "

			+ " select a.broker_id as brokerid,  a.risk_account as investorid,"
			+ " b.exchange_id as exchangeid,  b.contract as instrumentid, "
			+ "		 max( " + "		 case "
			+ "       	when a.buy = '1' and a.sell = '1' then '2' "
			+ "       	when a.buy = '1' and a.sell = '0' then '1' "
			+ "       	when a.buy = '0' and a.sell = '0' then '0'  "
			+ "       	else '' "
			+ "       end  " + " ) as tradingright ," + " b.productClass AS productclass "
			+ "from  t_risk_account_stock_set_index a ," + "t_risk_account_stock_set_contract b,t_sub_capital_account c,t_capital_account d,t_exchange e "
			+ "where a.id = b.p_id  and a.risk_account = c.sub_account_id "
			+ "and a.broker_id = c.inst_client_id "
			+ "and c.inst_client_id = d.inst_client_id "
			+ "and c.inner_account_id = d.inner_account_id "
			+ "and d.market = e.market "
			+ "and e.exch_id = b.exchange_id "
			+ "and c.fund_product_id is null "
			+ "and c.inner_account_id is not null "
			+ "GROUP BY " + " a.broker_id,"
			+ " a.risk_account,"
			+ "b.exchange_id," + "b.contract ," + "b.productClass "
			// 期货风控 子
			+ "union " + " select a.broker_id as brokerid,  a.risk_account as investorid,"
			+ "b.exchange_id as exchangeid, " + " b.contract as instrumentid, " + " max( " + "		 case "
			+ "           	when a.buy_flat = '1' and a.buy_open = '1' and a.sell_flat = '1' and a.sell_open = '1' then '2' "
			+ "     	when a.buy_flat = '0' and a.buy_open = '1' and a.sell_flat = '0' and a.sell_open = '1' then '1' "
			+ "           	when a.buy_flat = '0' and a.buy_open = '0' and a.sell_flat = '0' and a.sell_open = '0' then '0' "
			+ "     	else '' " + "     end " + "  ) as tradingright,"
			+ "b.productClass AS productclass " + "from  t_risk_account_future_set_index a ,"
			+ "t_risk_account_future_set_contract b,t_sub_capital_account c,t_capital_account d,t_exchange e,"
			+ "t_account_relation f " + "where a.id = b.p_id  and a.broker_id = c.inst_client_id "
			+ "and a.risk_account = c.sub_account_id "
			+ "and c.inst_client_id = f.inst_client_id "
			+ "and c.sub_account_id = f.sub_account_id "
			+ "and f.inner_account_id = d.inner_account_id "
			+ "and f.inst_client_id = d.inst_client_id "
			+ "and d.market = e.market "
			+ "and e.exch_id = b.exchange_id "
			+ "and c.inner_account_id is null and c.fund_product_id is null and b.exchange_id != 'default' "
			+ "group by a.broker_id," + "a.risk_account," + "b.exchange_id," + "b.contract,"
			+ "b.productClass " + "union " + " select a.broker_id as brokerid,  a.risk_account as investorid,"
			+ "b.exchange_id as exchangeid, " + " b.contract as instrumentid, " + " max( " + "		 case "
			+ "           	when a.buy_flat = '1' and a.buy_open = '1' and a.sell_flat = '1' and a.sell_open = '1' then '2' "
			+ "     	when a.buy_flat = '0' and a.buy_open = '1' and a.sell_flat = '0' and a.sell_open = '1' then '1' "
			+ "           	when a.buy_flat = '0' and a.buy_open = '0' and a.sell_flat = '0' and a.sell_open = '0' then '0' "
			+ "     	else '' " + "     end " + "  ) as tradingright,"
			+ "b.productClass AS productclass " + "from  t_risk_account_future_set_index a ,"
			+ "t_risk_account_future_set_contract b,t_sub_capital_account c,t_capital_account d,t_exchange e "
			+ "where a.id = b.p_id  and a.broker_id = c.inst_client_id "
			+ "and a.risk_account = c.sub_account_id "
			+ "and c.inner_account_id = d.inner_account_id "
			+ "and c.inst_client_id = d.inst_client_id "
			+ "and d.market = e.market "
			+ "and e.exch_id = b.exchange_id "
			+ "and c.inner_account_id is not null and c.fund_product_id is null and b.exchange_id !='default' "
			+ "group by a.broker_id," + "a.risk_account," + "b.exchange_id," + "b.contract,"
			+ "b.productClass " + "union " + " select a.broker_id as brokerid,  a.risk_account as investorid,"
			+ "b.exchange_id as exchangeid, " + " b.contract as instrumentid, " + " max( " + "		 case "
			+ "           	when a.buy_flat = '1' and a.buy_open = '1' and a.sell_flat = '1' and a.sell_open = '1' then '2' "
			+ "     	when a.buy_flat = '0' and a.buy_open = '1' and a.sell_flat = '0' and a.sell_open = '1' then '1' "
			+ "           	when a.buy_flat = '0' and a.buy_open = '0' and a.sell_flat = '0' and a.sell_open = '0' then '0' "
			+ "     	else '' " + "     end " + "  ) as tradingright,"
			+ "b.productClass AS productclass " + "from  t_risk_account_future_set_index a ,"
			+ "t_risk_account_future_set_contract b,t_sub_capital_account c " + "where a.id = b.p_id  and a.broker_id = c.inst_client_id "
			+ "and a.risk_account = c.sub_account_id " + "and b.exchange_id = 'default' " + "and c.fund_product_id is null "
			+ "group by a.broker_id," + "a.risk_account," + "b.exchange_id," + "b.contract,"
			+ "b.productClass " + " " + " ) m GROUP BY " + "	m.brokerid," + "	m.investorid," + "	m.exchangeid,"
			+ "	m.instrumentid," + "	m.productclass ", nativeQuery = true)
	List<Object[]> getRiskTradingRight();
	
	/**
	 * Produces exactly one row per active capital account, with exchange 'default', instrument
	 * 'default', trading right '2' and product class '0'. The columns follow getRiskTradingRight:
	 * 0 broker, 1 investor, 2 exchange, 3 instrument, 4 trading right, 5 product class. Callers
	 * can therefore read both results with the same Object[] indexes. The outer GROUP BY with MAX
	 * keeps that shape and merges rows when the same inst_client_id and inner_account_id appear on
	 * more than one active account. No inactive account is returned.
	 */
	@Query(value = "SELECT " + 
			"	m.brokerid, " + 
			"	m.investorid, " + 
			"	m.exchangeid, " + 
			"	m.instrumentid, " + 
			"	MAX(m.tradingright), " + 
			"	m.productclass " + 
			"FROM " + 
			"	( " + 
			" select c.inst_client_id as  brokerid,  c.inner_account_id as investorid,"
			+ " 'default' as exchangeid,  'default' as instrumentid, "
			+ "'2' as tradingright," + "'0' AS productclass "
			+ "from  t_capital_account c "
			+ " where c.is_active = 1 " 		
			+ " ) m GROUP BY " + "	m.brokerid," + "	m.investorid," + "	m.exchangeid,"
			+ "	m.instrumentid," + "	m.productclass ", nativeQuery = true)
	List<Object[]> getRiskTradingRightDefault();

	/**
	 * 4.10 客户账户(tb_sync_investoraccount
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncInvestorAccount(s.instClientID, s.accountID, s.accountID, s.finalInterest * 1.0, s.balance * 1.0," + " 0.0, 0.0, s.totalMargin * 1.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0," + " s.balance * 1.0, s.finalInterest * 1.0, s.originLongMargin * 1.0, s.originShortMargin * 1.0, 0.0,"
			+ " 0.0, s.finalInterest * 1.0, 0.0, 0.0, 0.0, s.currency, 0.0, 0.0, 0.0, 0,0.0,"
			+ " 0.0, 0.0, 0.0, 0.0, 0.0) from BaseAccountCapital s ,SubCapitalAccount sc "
			+ " where s.accountType = '2'   and s.instClientID=sc.instClientID  and sc.subAccountID =s.accountID  and sc.isActive =1 and s.settleDate = (select MAX(settleDate) from BaseAccountCapital where settleDate < :settleDate)")
	Iterable<SyncInvestorAccount> getInvestorAccount(@Param("settleDate") String settleDate);

	/**
	 * 建议查询 未查询过的母账户 4.10 客户账户(tb_sync_investoraccount)
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncInvestorAccount(c.instClientID, c.innerAccountID, c.accountID, 0.0, 0.0," + " 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0," + " 0.0, 0.0, 0.0, 0.0, 0.0,"
			+ " 0.0, 0.0, 0.0, 0.0, 0.0, c.currency, 0.0, 0.0, 0.0, 0,0.0,"
			+ " 0.0, 0.0, 0.0, 0.0, 0.0) from CapitalAccount c where " + "c.isActive = 1 and not exists (select 1 from SyncInvestorAccount s where s.brokerageFirmID = c.instClientID and s.traderID = c.innerAccountID)")
	Iterable<SyncInvestorAccount> getIntegratedFatherInvestorAccount();

	/**
	 * 4.16 多品种费率(tb_sync_clientfee)
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(d.instClientID, d.exchID, '00000000'," + " d.productID, d.tradeFeeRate, " + "d.tradeFeeAmt, d.offsetFeeRate, d.offsetFeeAmt, d.otFeeRate, d.otFeeAmt) from DefaultFeeSet d "
			+ "where d.productType <> '2' and d.instClientID is not null ")
	List<SyncClientFee> getSubDefaultProductFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientoptionfee)
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(d.instClientID, d.exchID, '00000000'," + " d.productID, d.tradeFeeRate, " + "d.tradeFeeAmt, d.offsetFeeRate, d.offsetFeeAmt, d.otFeeRate, d.otFeeAmt, d.strikeFeeRate, d.strikeFeeAmt) from DefaultFeeSet d "
			+ "where d.productType = 2 and d.instClientID is not null ")
	List<SyncClientOptionFee> getSubDefaultOptionFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientfee)
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(i.instClientID, d.exchID, '00000000'," + " d.productID, d.tradeFeeRate, " + "d.tradeFeeAmt, d.offsetFeeRate, d.offsetFeeAmt, d.otFeeRate, d.otFeeAmt) from InstClient i, DefaultFeeSet d "
			+ "where d.instClientID is null " + " and d.productType <> '2' " + " ")
	List<SyncClientFee> getDefaultProductFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientoptionfee)
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(i.instClientID, d.exchID, '00000000'," + " d.productID, d.tradeFeeRate, " + "d.tradeFeeAmt, d.offsetFeeRate, d.offsetFeeAmt, d.otFeeRate, d.otFeeAmt, d.strikeFeeRate, d.strikeFeeAmt) from InstClient i, "
			+ "DefaultFeeSet d " + "where d.instClientID is null " + " and d.productType = 2 " + " ")
	List<SyncClientOptionFee> getDefaultOptionFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientfee)
	 * 
	 * 子账户模板-模板费率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(s.instClientID, ftp.exchID, " + "s.subAccountID, ftp.productID, " + "ftp.tradeFeeRate, ftp.tradeFeeAmt, ftp.offsetFeeRate, ftp.offsetFeeAmt, " + "ftp.otFeeRate, ftp.otFeeAmt) from SubCapitalAccount s, "
			+ "SubAccountTemplate sat, FeeTemplateProduct ftp " + "where s.isActive = 1 " + "and sat.templateType = 2 " + " and ftp.productType <> '2' " + " and ftp.receiveType = 2 "
			+ " and s.instClientID = sat.instClientID " + " and s.instClientID = ftp.instClientID " + "and s.subAccountID = sat.subAccountID and sat.templateID = ftp.templateID")
	List<SyncClientFee> getSubTemplateProductFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientfee)
	 * 
	 * 子账户模板-子期货倍率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(s.instClientID, ftp.exchID, " + "s.subAccountID, ftp.productID, " + "round(ftp.tradeFeeRate * d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt * d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate * d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt * d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate * d.otFeeRate , 8)," + "round(ftp.otFeeAmt * d.otFeeAmt , 2)) from SubCapitalAccount s, "
			+ "SubAccountTemplate sat, FeeTemplateProduct ftp," + " DefaultFeeSet d " + "where s.isActive = 1 " + "and sat.templateType = 2 " + "and ftp.productType <> '2' " + " and ftp.receiveType = 3 "
			+ " and s.instClientID = sat.instClientID " + " and ftp.instClientID = d.instClientID " + " and ftp.exchID = d.exchID " + " and ftp.productID = d.productID " + " and ftp.productType = d.productType "
			+ " and s.instClientID = ftp.instClientID " + "and s.subAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientFee> getSubInstTimesTemplateProductFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientfee)
	 * 
	 * 子账户模板-默认期货倍率
	 * 
	 * @return
	 */

	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(s.instClientID, ftp.exchID, " + "s.subAccountID, ftp.productID, " + "round(ftp.tradeFeeRate * d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt * d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate * d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt * d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate * d.otFeeRate , 8)," + "round(ftp.otFeeAmt * d.otFeeAmt , 2)) from SubCapitalAccount s, "
			+ "SubAccountTemplate sat, FeeTemplateProduct ftp," + " DefaultFeeSet d " + "where s.isActive = 1 " + "and sat.templateType = 2 " + "and ftp.productType <> '2' " + " and ftp.receiveType = 3 "
			+ " and s.instClientID = sat.instClientID " + " and d.instClientID is null  " + " and ftp.exchID = d.exchID " + " and ftp.productID = d.productID " + " and ftp.productType = d.productType "
			+ " and s.instClientID = ftp.instClientID " + "and s.subAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")

	List<SyncClientFee> getSubTimesTemplateProductFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientfee)
	 * 
	 * 子账户模板-合约期货倍率
	 * 
	 * @return
	 */

	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(s.instClientID, ftp.exchID, " + "s.subAccountID, ftp.productID, " + "round(ftp.tradeFeeRate * d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt * d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate * d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt * d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate * d.otFeeRate , 8)," + "round(ftp.otFeeAmt * d.otFeeAmt , 2)) from SubCapitalAccount s, "
			+ "SubAccountTemplate sat, FeeTemplateProduct ftp," + " DefaultFeeSet d,Instrument i " + "where s.isActive = 1 " + "and sat.templateType = 2 " + "and ftp.productType <> '2' " + " and ftp.receiveType = 3 "
			+ " and s.instClientID = sat.instClientID " + " and ftp.instClientID = d.instClientID " + " and ftp.exchID = d.exchID " + " and ftp.exchID = i.exchID " + " and ftp.productID = i.instrumentID "
			+ " and i.productID = d.productID " + " and ftp.productType = d.productType " + " and s.instClientID = ftp.instClientID " + "and s.subAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientFee> getSubInstTimesTemplateInstrumentProductFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientfee)
	 * 
	 * 子账户模板-默认合约期货倍率
	 * 
	 * @return
	 */

	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(s.instClientID, ftp.exchID, " + "s.subAccountID, ftp.productID, " + "round(ftp.tradeFeeRate * d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt * d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate * d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt * d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate * d.otFeeRate , 8)," + "round(ftp.otFeeAmt * d.otFeeAmt , 2)) from SubCapitalAccount s, "
			+ "SubAccountTemplate sat, FeeTemplateProduct ftp," + " DefaultFeeSet d,Instrument i " + "where s.isActive = 1 " + "and sat.templateType = 2 " + "and ftp.productType <> '2' " + " and ftp.receiveType = 3 "
			+ " and s.instClientID = sat.instClientID " + " and d.instClientID is null " + " and ftp.exchID = d.exchID " + " and ftp.exchID = i.exchID " + " and ftp.productID = i.instrumentID "
			+ " and i.productID = d.productID " + " and ftp.productType = d.productType " + " and s.instClientID = ftp.instClientID " + "and s.subAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientFee> getSubTimesTemplateInstrumentProductFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientfee)
	 * 
	 * 子账户模板-期货绝对费率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(s.instClientID, ftp.exchID, " + "s.subAccountID, ftp.productID, " + "round(ftp.tradeFeeRate + d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt + d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate + d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt + d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate + d.otFeeRate , 8)," + "round(ftp.otFeeAmt + d.otFeeAmt , 2)) from SubCapitalAccount s, "
			+ "SubAccountTemplate sat, FeeTemplateProduct ftp," + " DefaultFeeSet d " + "where s.isActive = 1 " + "and sat.templateType = 2 " + "and ftp.productType <> '2' " + " and ftp.receiveType = 1 "
			+ " and s.instClientID = sat.instClientID " + " and d.instClientID is null " + " and ftp.exchID = d.exchID " + " and ftp.productID = d.productID " + " and ftp.productType = d.productType "
			+ " and s.instClientID = ftp.instClientID " + "and s.subAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientFee> getSubRelativeTemplateProductFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientfee)
	 * 
	 * 子账户模板-期货绝对费率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(s.instClientID, ftp.exchID, " + "s.subAccountID, ftp.productID, " + "round(ftp.tradeFeeRate + d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt + d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate + d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt + d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate + d.otFeeRate , 8)," + "round(ftp.otFeeAmt + d.otFeeAmt , 2)) from SubCapitalAccount s, "
			+ "SubAccountTemplate sat, FeeTemplateProduct ftp," + " DefaultFeeSet d " + "where s.isActive = 1 " + "and sat.templateType = 2 " + "and ftp.productType <> '2' " + " and ftp.receiveType = 1 "
			+ " and s.instClientID = sat.instClientID " + " and ftp.instClientID = d.instClientID " + " and ftp.exchID = d.exchID " + " and ftp.productID = d.productID " + " and ftp.productType = d.productType "
			+ " and s.instClientID = ftp.instClientID " + "and s.subAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientFee> getSubInstRelativeTemplateProductFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientfee)
	 * 
	 * 子账户模板-合约期货绝对费率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(s.instClientID, ftp.exchID, " + "s.subAccountID, ftp.productID, " + "round(ftp.tradeFeeRate + d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt + d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate + d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt + d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate + d.otFeeRate , 8)," + "round(ftp.otFeeAmt + d.otFeeAmt , 2)) from SubCapitalAccount s, "
			+ "SubAccountTemplate sat, FeeTemplateProduct ftp," + " DefaultFeeSet d,Instrument i " + "where s.isActive = 1 " + "and sat.templateType = 2 " + "and ftp.productType <> '2' " + " and ftp.receiveType = 1 "
			+ " and s.instClientID = sat.instClientID " + " and ftp.instClientID = d.instClientID " + " and ftp.exchID = d.exchID " + " and ftp.exchID = i.exchID " + " and ftp.productID = i.instrumentID "
			+ " and i.productID = d.productID " + " and ftp.productType = d.productType " + " and s.instClientID = ftp.instClientID " + "and s.subAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientFee> getSubInstRelativeTemplateInstrumentProductFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientfee)
	 * 
	 * 子账户模板-合约期货绝对费率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(s.instClientID, ftp.exchID, " + "s.subAccountID, ftp.productID, " + "round(ftp.tradeFeeRate + d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt + d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate + d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt + d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate + d.otFeeRate , 8)," + "round(ftp.otFeeAmt + d.otFeeAmt , 2)) from SubCapitalAccount s, "
			+ "SubAccountTemplate sat, FeeTemplateProduct ftp," + " DefaultFeeSet d,Instrument i " + "where s.isActive = 1 " + "and sat.templateType = 2 " + "and ftp.productType <> '2' " + " and ftp.receiveType = 1 "
			+ " and s.instClientID = sat.instClientID " + " and d.instClientID is null " + " and ftp.exchID = d.exchID " + " and ftp.exchID = i.exchID " + " and ftp.productID = i.instrumentID "
			+ " and i.productID = d.productID " + " and ftp.productType = d.productType " + " and s.instClientID = ftp.instClientID " + "and s.subAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientFee> getSubRelativeTemplateInstrumentProductFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientfee)
	 * 
	 * 模板-绝对费率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(c.instClientID, ftp.exchID, " + "c.innerAccountID, ftp.productID, " + "round(ftp.tradeFeeRate + d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt + d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate + d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt + d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate + d.otFeeRate , 8)," + "round(ftp.otFeeAmt + d.otFeeAmt , 2)) from CapitalAccount c, "
			+ "SubAccountTemplate sat, FeeTemplateProduct ftp,  " + "DefaultFeeSet d " + "where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is null " + " and ftp.productType <> '2' "
			+ " and ftp.receiveType = 1 " + "and ftp.instClientID is null " + " and d.instClientID is null " + " and ftp.exchID = d.exchID " + " and ftp.productID = d.productID " + " and ftp.productType = d.productType "
			+ "and c.innerAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientFee> getRelativeTemplateProductFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientfee)
	 * 
	 * 模板-绝对
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(c.instClientID, ftp.exchID, " + "c.innerAccountID, ftp.productID, " + "round(ftp.tradeFeeRate + d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt + d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate + d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt + d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate + d.otFeeRate , 8)," + "round(ftp.otFeeAmt + d.otFeeAmt , 2)) from CapitalAccount c, "
			+ "SubAccountTemplate sat, FeeTemplateProduct ftp,  " + "DefaultFeeSet d " + "where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is null " + " and ftp.productType <> '2' "
			+ " and ftp.receiveType = 1 " + "and ftp.instClientID is null " + " and d.instClientID = c.instClientID " + " and ftp.exchID = d.exchID " + " and ftp.productID = d.productID "
			+ " and ftp.productType = d.productType " + "and c.innerAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientFee> getInstRelativeTemplateProductFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientfee)
	 * 
	 * 模板-绝对费率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(c.instClientID, ftp.exchID, " + "c.innerAccountID, ftp.productID, " + "round(ftp.tradeFeeRate + d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt + d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate + d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt + d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate + d.otFeeRate , 8)," + "round(ftp.otFeeAmt + d.otFeeAmt , 2)) from CapitalAccount c, "
			+ "SubAccountTemplate sat, FeeTemplateProduct ftp,  " + "DefaultFeeSet d,Instrument i " + "where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is null " + " and ftp.productType <> '2' "
			+ " and ftp.receiveType = 1 " + "and ftp.instClientID is null " + " and d.instClientID is null " + " and ftp.exchID = d.exchID " + " and ftp.exchID = i.exchID " + " and ftp.productID = i.instrumentID "
			+ " and i.productID = d.productID " + " and ftp.productType = d.productType " + "and c.innerAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientFee> getRelativeTemplateInstrumentProductFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientfee)
	 * 
	 * 模板-绝对费率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(c.instClientID, ftp.exchID, " + "c.innerAccountID, ftp.productID, " + "round(ftp.tradeFeeRate + d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt + d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate + d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt + d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate + d.otFeeRate , 8)," + "round(ftp.otFeeAmt + d.otFeeAmt , 2)) from CapitalAccount c, "
			+ "SubAccountTemplate sat, FeeTemplateProduct ftp,  " + "DefaultFeeSet d,Instrument i " + "where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is null " + " and ftp.productType <> '2' "
			+ " and ftp.receiveType = 1 " + "and ftp.instClientID is null " + " and d.instClientID = c.instClientID " + " and ftp.exchID = d.exchID " + " and ftp.exchID = i.exchID " + " and ftp.productID = i.instrumentID "
			+ " and i.productID = d.productID " + " and ftp.productType = d.productType " + "and c.innerAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientFee> getInstRelativeTemplateInstrumentProductFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientfee)
	 * 
	 * 模板-确定倍率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(c.instClientID, ftp.exchID, " + "c.innerAccountID, ftp.productID, " + "round(ftp.tradeFeeRate * d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt * d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate * d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt * d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate * d.otFeeRate , 8)," + "round(ftp.otFeeAmt * d.otFeeAmt , 2)) from CapitalAccount c, "
			+ "SubAccountTemplate sat, FeeTemplateProduct ftp,  " + "DefaultFeeSet d,Instrument i " + " where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is null " + " and ftp.productType <> '2' "
			+ " and ftp.receiveType = 3 " + " and ftp.instClientID is null " + " and d.instClientID is null " + " and ftp.exchID = d.exchID " + " and ftp.exchID = i.exchID " + " and ftp.productID = i.instrumentID "
			+ " and i.productID = d.productID " + " and ftp.productType = d.productType " + "and c.innerAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientFee> getTimesTemplateInstrumentProductFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientfee)
	 * 
	 * 模板-确定倍率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(c.instClientID, ftp.exchID, " + "c.innerAccountID, ftp.productID, " + "round(ftp.tradeFeeRate * d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt * d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate * d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt * d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate * d.otFeeRate , 8)," + "round(ftp.otFeeAmt * d.otFeeAmt , 2)) from CapitalAccount c, "
			+ "SubAccountTemplate sat, FeeTemplateProduct ftp,  " + "DefaultFeeSet d,Instrument i " + " where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is null " + " and ftp.productType <> '2' "
			+ " and ftp.receiveType = 3 " + " and ftp.instClientID is null " + " and d.instClientID = c.instClientID " + " and ftp.exchID = d.exchID " + " and ftp.exchID = i.exchID " + " and ftp.productID = i.instrumentID "
			+ " and i.productID = d.productID " + " and ftp.productType = d.productType " + "and c.innerAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientFee> getInstTimesTemplateInstrumentProductFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientfee)
	 * 
	 * 模板-确定倍率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(c.instClientID, ftp.exchID, " + "c.innerAccountID, ftp.productID, " + "round(ftp.tradeFeeRate * d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt * d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate * d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt * d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate * d.otFeeRate , 8)," + "round(ftp.otFeeAmt * d.otFeeAmt , 2)) from CapitalAccount c, "
			+ "SubAccountTemplate sat, FeeTemplateProduct ftp,  " + "DefaultFeeSet d where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is null " + " and ftp.productType <> '2' "
			+ " and ftp.receiveType = 3 " + " and ftp.instClientID is null " + " and d.instClientID is null " + " and ftp.exchID = d.exchID " + " and ftp.productID = d.productID " + " and ftp.productType = d.productType "
			+ "and c.innerAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientFee> getTimesTemplateProductFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientfee)
	 * 
	 * 模板-确定倍率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(c.instClientID, ftp.exchID, " + "c.innerAccountID, ftp.productID, " + "round(ftp.tradeFeeRate * d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt * d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate * d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt * d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate * d.otFeeRate , 8)," + "round(ftp.otFeeAmt * d.otFeeAmt , 2)) from CapitalAccount c, "
			+ "SubAccountTemplate sat, FeeTemplateProduct ftp,  " + "DefaultFeeSet d where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is null " + " and ftp.productType <> '2' "
			+ " and ftp.receiveType = 3 " + " and ftp.instClientID is null " + " and d.instClientID = c.instClientID " + " and ftp.exchID = d.exchID " + " and ftp.productID = d.productID " + " and ftp.productType = d.productType "
			+ "and c.innerAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientFee> getInstTimesTemplateProductFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientfee)
	 * 
	 * 模板费率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(c.instClientID, ftp.exchID, " + "c.innerAccountID, ftp.productID, " + "ftp.tradeFeeRate, ftp.tradeFeeAmt, ftp.offsetFeeRate, ftp.offsetFeeAmt, "
			+ "ftp.otFeeRate, ftp.otFeeAmt) from CapitalAccount c, " + "SubAccountTemplate sat, FeeTemplateProduct ftp " + "where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is null "
			+ " and ftp.productType <> '2' " + " and ftp.receiveType = 2 " + "and ftp.instClientID is null " + "and c.innerAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientFee> getTemplateProductFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientoptionfee)
	 * 
	 * 确定倍率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(c.instClientID, ftp.exchID, " + "c.innerAccountID, ftp.productID, " + "round(ftp.tradeFeeRate * d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt * d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate * d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt * d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate * d.otFeeRate , 8)," + "round(ftp.otFeeAmt * d.otFeeAmt , 2), "
			+ "round(ftp.strikeFeeRate * d.strikeFeeRate , 8)," + "round(ftp.strikeFeeAmt * d.strikeFeeAmt , 2)) from CapitalAccount c, " + "SubAccountTemplate sat, FeeTemplateProduct ftp,  " + "DefaultFeeSet d "
			+ "where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is null " + " and ftp.productType = 2 " + " and ftp.receiveType = 3 " + "and ftp.instClientID is null "
			+ " and d.instClientID is null " + " and ftp.exchID = d.exchID " + " and ftp.productID = d.productID " + " and ftp.productType = d.productType " + "and c.innerAccountID = sat.subAccountID "
			+ "and sat.templateID = ftp.templateID")
	List<SyncClientOptionFee> getTimesTemplateOptionFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientoptionfee)
	 * 
	 * * 确定倍率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(c.instClientID, ftp.exchID, " + "c.innerAccountID, ftp.productID, " + "round(ftp.tradeFeeRate * d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt * d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate * d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt * d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate * d.otFeeRate , 8)," + "round(ftp.otFeeAmt * d.otFeeAmt , 2), "
			+ "round(ftp.strikeFeeRate * d.strikeFeeRate , 8)," + "round(ftp.strikeFeeAmt * d.strikeFeeAmt , 2)) from CapitalAccount c, " + "SubAccountTemplate sat, FeeTemplateProduct ftp,  " + "DefaultFeeSet d "
			+ "where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is null " + " and ftp.productType = 2 " + " and ftp.receiveType = 3 " + "and ftp.instClientID is null "
			+ " and d.instClientID = c.instClientID " + " and ftp.exchID = d.exchID " + " and ftp.productID = d.productID " + " and ftp.productType = d.productType " + "and c.innerAccountID = sat.subAccountID "
			+ "and sat.templateID = ftp.templateID")
	List<SyncClientOptionFee> getInstTimesTemplateOptionFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientoptionfee)
	 * 
	 * * 确定倍率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(c.instClientID, ftp.exchID, " + "c.innerAccountID, ftp.productID, " + "round(ftp.tradeFeeRate * d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt * d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate * d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt * d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate * d.otFeeRate , 8)," + "round(ftp.otFeeAmt * d.otFeeAmt , 2), "
			+ "round(ftp.strikeFeeRate * d.strikeFeeRate , 8)," + "round(ftp.strikeFeeAmt * d.strikeFeeAmt , 2)) from CapitalAccount c, " + "SubAccountTemplate sat, FeeTemplateProduct ftp,DefaultFeeSet d,Instrument i "
			+ "where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is null " + " and ftp.productType = 2 " + " and ftp.receiveType = 3 " + "and ftp.instClientID is null "
			+ " and d.instClientID is null " + " and ftp.exchID = d.exchID " + " and ftp.exchID = i.exchID " + " and ftp.productID = i.instrumentID " + " and i.productID = d.productID "
			+ " and ftp.productType = d.productType " + "and c.innerAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientOptionFee> getTimesInstrumentTemplateOptionFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientoptionfee)
	 * 
	 * * 确定倍率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(c.instClientID, ftp.exchID, " + "c.innerAccountID, ftp.productID, " + "round(ftp.tradeFeeRate * d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt * d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate * d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt * d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate * d.otFeeRate , 8)," + "round(ftp.otFeeAmt * d.otFeeAmt , 2), "
			+ "round(ftp.strikeFeeRate * d.strikeFeeRate , 8)," + "round(ftp.strikeFeeAmt * d.strikeFeeAmt , 2)) from CapitalAccount c, " + "SubAccountTemplate sat, FeeTemplateProduct ftp,DefaultFeeSet d,Instrument i "
			+ "where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is null " + " and ftp.productType = 2 " + " and ftp.receiveType = 3 " + "and ftp.instClientID is null "
			+ " and d.instClientID = c.instClientID " + " and ftp.exchID = d.exchID " + " and ftp.exchID = i.exchID " + " and ftp.productID = i.instrumentID " + " and i.productID = d.productID "
			+ " and ftp.productType = d.productType " + "and c.innerAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientOptionFee> getInstTimesInstrumentTemplateOptionFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientoptionfee)
	 * 
	 * 确定倍率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(c.instClientID, ftp.exchID, " + "c.subAccountID, ftp.productID, " + "round(ftp.tradeFeeRate * d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt * d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate * d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt * d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate * d.otFeeRate , 8)," + "round(ftp.otFeeAmt * d.otFeeAmt , 2), "
			+ "round(ftp.strikeFeeRate * d.strikeFeeRate , 8)," + "round(ftp.strikeFeeAmt * d.strikeFeeAmt , 2)) from SubCapitalAccount c, " + "SubAccountTemplate sat, FeeTemplateProduct ftp, DefaultFeeSet d "
			+ "where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is not null " + " and ftp.productType = 2 " + " and ftp.receiveType = 3 " + " and ftp.instClientID  =c.instClientID  "
			+ "   and ftp.instClientID  =sat.instClientID  " + "   and d.instClientID is null " + " and ftp.exchID = d.exchID " + " and ftp.productID = d.productID " + " and ftp.productType = d.productType "
			+ "and c.subAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientOptionFee> getTimesSubTemplateOptionFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientoptionfee)
	 * 
	 * 确定倍率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(c.instClientID, ftp.exchID, " + "c.subAccountID, ftp.productID, " + "round(ftp.tradeFeeRate * d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt * d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate * d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt * d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate * d.otFeeRate , 8)," + "round(ftp.otFeeAmt * d.otFeeAmt , 2), "
			+ "round(ftp.strikeFeeRate * d.strikeFeeRate , 8)," + "round(ftp.strikeFeeAmt * d.strikeFeeAmt , 2)) from SubCapitalAccount c, " + "SubAccountTemplate sat, FeeTemplateProduct ftp, DefaultFeeSet d "
			+ "where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is not null " + " and ftp.productType = 2 " + " and ftp.receiveType = 3 " + " and ftp.instClientID  =c.instClientID  "
			+ "   and ftp.instClientID  =sat.instClientID  " + "   and ftp.instClientID  =d.instClientID  " + " and ftp.exchID = d.exchID " + " and ftp.productID = d.productID " + " and ftp.productType = d.productType "
			+ "and c.subAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientOptionFee> getInstTimesSubTemplateOptionFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientoptionfee)
	 * 
	 * 确定倍率
	 * 
	 * @return
	 */

	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(c.instClientID, ftp.exchID, " + "c.subAccountID, ftp.productID, " + "round(ftp.tradeFeeRate * d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt * d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate * d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt * d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate * d.otFeeRate , 8)," + "round(ftp.otFeeAmt * d.otFeeAmt , 2), "
			+ "round(ftp.strikeFeeRate * d.strikeFeeRate , 8)," + "round(ftp.strikeFeeAmt * d.strikeFeeAmt , 2)) from SubCapitalAccount c, " + "SubAccountTemplate sat, FeeTemplateProduct ftp, DefaultFeeSet d,Instrument i "
			+ "where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is not null " + " and ftp.productType = 2 " + " and ftp.receiveType = 3 " + " and ftp.instClientID  =c.instClientID  "
			+ "   and ftp.instClientID  =sat.instClientID  " + "   and d.instClientID is null " + " and ftp.exchID = d.exchID " + " and ftp.exchID = i.exchID " + " and ftp.productID = i.instrumentID "
			+ " and i.productID = d.productID " + " and ftp.productType = d.productType " + "and c.subAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientOptionFee> getTimesSubTemplateInstrumentOptionFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientoptionfee)
	 * 
	 * 确定倍率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(c.instClientID, ftp.exchID, " + "c.subAccountID, ftp.productID, " + "round(ftp.tradeFeeRate * d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt * d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate * d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt * d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate * d.otFeeRate , 8)," + "round(ftp.otFeeAmt * d.otFeeAmt , 2), "
			+ "round(ftp.strikeFeeRate * d.strikeFeeRate , 8)," + "round(ftp.strikeFeeAmt * d.strikeFeeAmt , 2)) from SubCapitalAccount c, " + "SubAccountTemplate sat, FeeTemplateProduct ftp, DefaultFeeSet d,Instrument i "
			+ "where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is not null " + " and ftp.productType = 2 " + " and ftp.receiveType = 3 " + " and ftp.instClientID  =c.instClientID  "
			+ "   and ftp.instClientID  =sat.instClientID  " + "   and ftp.instClientID  =d.instClientID  " + " and ftp.exchID = d.exchID " + " and ftp.exchID = i.exchID " + " and ftp.productID = i.instrumentID "
			+ " and i.productID = d.productID " + " and ftp.productType = d.productType " + "and c.subAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientOptionFee> getInstTimesSubTemplateInstrumentOptionFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientoptionfee)
	 * 
	 * 绝对
	 * 
	 * @return
	 */

	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(c.instClientID, ftp.exchID, " + "c.subAccountID, ftp.productID, " + "round(ftp.tradeFeeRate + d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt + d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate + d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt + d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate + d.otFeeRate , 8)," + "round(ftp.otFeeAmt + d.otFeeAmt , 2), "
			+ "round(ftp.strikeFeeRate + d.strikeFeeRate , 8)," + "round(ftp.strikeFeeAmt + d.strikeFeeAmt , 2)) from SubCapitalAccount c, " + "SubAccountTemplate sat, FeeTemplateProduct ftp, DefaultFeeSet d "
			+ "where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is not null " + " and ftp.productType = 2 " + " and ftp.receiveType = 1 " + " and ftp.instClientID  =c.instClientID  "
			+ "   and ftp.instClientID  =sat.instClientID  " + "   and d.instClientID is null " + " and ftp.exchID = d.exchID " + " and ftp.productID = d.productID " + " and ftp.productType = d.productType "
			+ "and c.subAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientOptionFee> getRelativeSubTemplateOptionFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientoptionfee)
	 * 
	 * 绝对
	 * 
	 * @return
	 */

	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(c.instClientID, ftp.exchID, " + "c.subAccountID, ftp.productID, " + "round(ftp.tradeFeeRate + d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt + d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate + d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt + d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate + d.otFeeRate , 8)," + "round(ftp.otFeeAmt + d.otFeeAmt , 2), "
			+ "round(ftp.strikeFeeRate + d.strikeFeeRate , 8)," + "round(ftp.strikeFeeAmt + d.strikeFeeAmt , 2)) from SubCapitalAccount c, " + "SubAccountTemplate sat, FeeTemplateProduct ftp, DefaultFeeSet d "
			+ "where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is not null " + " and ftp.productType = 2 " + " and ftp.receiveType = 1 " + " and ftp.instClientID  =c.instClientID  "
			+ "   and ftp.instClientID  =sat.instClientID  " + "   and ftp.instClientID  =d.instClientID  " + " and ftp.exchID = d.exchID " + " and ftp.productID = d.productID " + " and ftp.productType = d.productType "
			+ "and c.subAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientOptionFee> getInstRelativeSubTemplateOptionFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientoptionfee)
	 * 
	 * 绝对费率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(c.instClientID, ftp.exchID, " + "c.subAccountID, ftp.productID, " + "round(ftp.tradeFeeRate + d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt + d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate + d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt + d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate + d.otFeeRate , 8)," + "round(ftp.otFeeAmt + d.otFeeAmt , 2), "
			+ "round(ftp.strikeFeeRate + d.strikeFeeRate , 8)," + "round(ftp.strikeFeeAmt + d.strikeFeeAmt , 2)) from SubCapitalAccount c, " + "SubAccountTemplate sat, FeeTemplateProduct ftp, DefaultFeeSet d,Instrument i "
			+ "where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is not null " + " and ftp.productType = 2 " + " and ftp.receiveType = 1 " + " and ftp.instClientID  =c.instClientID  "
			+ "   and ftp.instClientID  =sat.instClientID  " + "   and d.instClientID is null " + " and ftp.exchID = d.exchID " + " and ftp.exchID = i.exchID " + " and ftp.productID = i.instrumentID "
			+ " and i.productID = d.productID " + " and ftp.productType = d.productType " + "and c.subAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientOptionFee> getRelativeSubTemplateInstrumentOptionFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientoptionfee)
	 * 
	 * 绝对费率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(c.instClientID, ftp.exchID, " + "c.subAccountID, ftp.productID, " + "round(ftp.tradeFeeRate + d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt + d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate + d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt + d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate + d.otFeeRate , 8)," + "round(ftp.otFeeAmt + d.otFeeAmt , 2), "
			+ "round(ftp.strikeFeeRate + d.strikeFeeRate , 8)," + "round(ftp.strikeFeeAmt + d.strikeFeeAmt , 2)) from SubCapitalAccount c, " + "SubAccountTemplate sat, FeeTemplateProduct ftp, DefaultFeeSet d,Instrument i "
			+ "where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is not null " + " and ftp.productType = 2 " + " and ftp.receiveType = 1 " + " and ftp.instClientID  =c.instClientID  "
			+ "   and ftp.instClientID  =sat.instClientID  " + "   and ftp.instClientID  =d.instClientID  " + " and ftp.exchID = d.exchID " + " and ftp.exchID = i.exchID " + " and ftp.productID = i.instrumentID "
			+ " and i.productID = d.productID " + " and ftp.productType = d.productType " + "and c.subAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientOptionFee> getInstRelativeSubTemplateInstrumentOptionFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientoptionfee)
	 * 
	 * 绝对
	 * 
	 * @return
	 */

	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(c.instClientID, ftp.exchID, " + "c.innerAccountID, ftp.productID, " + "round(ftp.tradeFeeRate + d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt + d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate + d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt + d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate + d.otFeeRate , 8)," + "round(ftp.otFeeAmt + d.otFeeAmt , 2), "
			+ "round(ftp.strikeFeeRate + d.strikeFeeRate , 8)," + "round(ftp.strikeFeeAmt + d.strikeFeeAmt , 2)) from CapitalAccount c, " + "SubAccountTemplate sat, FeeTemplateProduct ftp,  " + "DefaultFeeSet d "
			+ "where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is null " + " and ftp.productType = 2 " + " and ftp.receiveType = 1 " + "and ftp.instClientID is null "
			+ " and d.instClientID is null " + " and ftp.exchID = d.exchID " + " and ftp.productID = d.productID " + " and ftp.productType = d.productType " + "and c.innerAccountID = sat.subAccountID "
			+ "and sat.templateID = ftp.templateID")
	List<SyncClientOptionFee> getRelativeTemplateOptionFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientoptionfee)
	 * 
	 * 绝对
	 * 
	 * @return
	 */

	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(c.instClientID, ftp.exchID, " + "c.innerAccountID, ftp.productID, " + "round(ftp.tradeFeeRate + d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt + d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate + d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt + d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate + d.otFeeRate , 8)," + "round(ftp.otFeeAmt + d.otFeeAmt , 2), "
			+ "round(ftp.strikeFeeRate + d.strikeFeeRate , 8)," + "round(ftp.strikeFeeAmt + d.strikeFeeAmt , 2)) from CapitalAccount c, " + "SubAccountTemplate sat, FeeTemplateProduct ftp,  " + "DefaultFeeSet d "
			+ "where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is null " + " and ftp.productType = 2 " + " and ftp.receiveType = 1 " + "and ftp.instClientID is null "
			+ " and d.instClientID = c.instClientID " + " and ftp.exchID = d.exchID " + " and ftp.productID = d.productID " + " and ftp.productType = d.productType " + "and c.innerAccountID = sat.subAccountID "
			+ "and sat.templateID = ftp.templateID")
	List<SyncClientOptionFee> getInstRelativeTemplateOptionFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientoptionfee)
	 * 
	 * 绝对
	 * 
	 * @return
	 */

	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(c.instClientID, ftp.exchID, " + "c.innerAccountID, ftp.productID, " + "round(ftp.tradeFeeRate + d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt + d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate + d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt + d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate + d.otFeeRate , 8)," + "round(ftp.otFeeAmt + d.otFeeAmt , 2), "
			+ "round(ftp.strikeFeeRate + d.strikeFeeRate , 8)," + "round(ftp.strikeFeeAmt + d.strikeFeeAmt , 2)) from CapitalAccount c, " + "SubAccountTemplate sat, FeeTemplateProduct ftp,  " + "DefaultFeeSet d,Instrument i "
			+ "where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is null " + " and ftp.productType = 2 " + " and ftp.receiveType = 1 " + "and ftp.instClientID is null "
			+ " and d.instClientID is null " + " and ftp.exchID = d.exchID " + " and ftp.exchID = i.exchID " + " and ftp.productID = i.instrumentID " + " and i.productID = d.productID "
			+ " and ftp.productType = d.productType " + "and c.innerAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientOptionFee> getRelativeInstrumentTemplateOptionFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientoptionfee)
	 * 
	 * 绝对
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(c.instClientID, ftp.exchID, " + "c.innerAccountID, ftp.productID, " + "round(ftp.tradeFeeRate + d.tradeFeeRate , 8)," + "round(ftp.tradeFeeAmt + d.tradeFeeAmt , 2), "
			+ "round(ftp.offsetFeeRate + d.offsetFeeRate , 8)," + "round(ftp.offsetFeeAmt + d.offsetFeeAmt , 2), " + "round(ftp.otFeeRate + d.otFeeRate , 8)," + "round(ftp.otFeeAmt + d.otFeeAmt , 2), "
			+ "round(ftp.strikeFeeRate + d.strikeFeeRate , 8)," + "round(ftp.strikeFeeAmt + d.strikeFeeAmt , 2)) from CapitalAccount c, " + "SubAccountTemplate sat, FeeTemplateProduct ftp,  " + "DefaultFeeSet d,Instrument i "
			+ "where c.isActive = 1 " + "and sat.templateType = 2 " + "and sat.instClientID is null " + " and ftp.productType = 2 " + " and ftp.receiveType = 1 " + "and ftp.instClientID is null "
			+ " and d.instClientID = c.instClientID " + " and ftp.exchID = d.exchID " + " and ftp.exchID = i.exchID " + " and ftp.productID = i.instrumentID " + " and i.productID = d.productID "
			+ " and ftp.productType = d.productType " + "and c.innerAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientOptionFee> getInstRelativeInstrumentTemplateOptionFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientoptionfee)
	 * 
	 * 模板费率
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(c.instClientID, ftp.exchID, " + "c.innerAccountID, ftp.productID, " + "ftp.tradeFeeRate, ftp.tradeFeeAmt, ftp.offsetFeeRate, ftp.offsetFeeAmt, "
			+ "ftp.otFeeRate, ftp.otFeeAmt, ftp.strikeFeeRate, ftp.strikeFeeAmt) from CapitalAccount c, " + "SubAccountTemplate sat, FeeTemplateProduct ftp " + "where c.isActive = 1 " + "and sat.templateType = 2 "
			+ "and sat.instClientID is null " + " and ftp.productType = 2 " + " and ftp.receiveType = 2 " + "and ftp.instClientID is null " + "and c.innerAccountID = sat.subAccountID "
			+ "and sat.templateID = ftp.templateID")
	List<SyncClientOptionFee> getTemplateOptionFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientoptionfee)
	 * 
	 * 子账户模板
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(c.instClientID, ftp.exchID, " + "c.subAccountID, ftp.productID, " + "ftp.tradeFeeRate, ftp.tradeFeeAmt, ftp.offsetFeeRate, ftp.offsetFeeAmt, "
			+ "ftp.otFeeRate, ftp.otFeeAmt, ftp.strikeFeeRate, ftp.strikeFeeAmt) from SubCapitalAccount c, " + "SubAccountTemplate sat, FeeTemplateProduct ftp " + "where c.isActive = 1 " + "and sat.templateType = 2 "
			+ " and ftp.productType = 2 " + " and ftp.receiveType = 2 " + " and ftp.instClientID  =c.instClientID  " + "   and ftp.instClientID  =sat.instClientID  "
			+ "and c.subAccountID = sat.subAccountID " + "and sat.templateID = ftp.templateID")
	List<SyncClientOptionFee> getTemplateSubOptionFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientfee)
	 * 
	 * 子账户持仓默认表
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(s.instClientID, sp.exchID, "
			+ "s.subAccountID, sp.productID, " + "sp.tradeFeeRate, sp.tradeFeeAmt, sp.offsetFeeRate, sp.offsetFeeAmt, "
			+ "sp.otFeeRate, sp.otFeeAmt) from SubCapitalAccount s, " + "SubProductFeeSet sp " + "where s.isActive = 1 " + " and sp.productType != '2' " + "and s.instClientID = sp.instClientID "
			+ "and s.subAccountID = sp.subAccountID")
	List<SyncClientFee> getSubProductFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientfee)
	 * 
	 * 持仓默认表
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(c.instClientID, sp.exchID, " + "c.innerAccountID, sp.productID, " + "sp.tradeFeeRate, sp.tradeFeeAmt, sp.offsetFeeRate, sp.offsetFeeAmt, "
			+ "sp.otFeeRate, sp.otFeeAmt) from CapitalAccount c, " + "SubProductFeeSet sp " + "where c.isActive = 1 " + " and sp.productType != '2' " + "and sp.instClientID is null "
			+ "and c.innerAccountID = sp.subAccountID")
	List<SyncClientFee> getProductFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientoptionfee)
	 * 
	 * 期权持仓默认表
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(c.instClientID, sp.exchID, " + "c.innerAccountID, sp.productID, " + "sp.tradeFeeRate, sp.tradeFeeAmt, sp.offsetFeeRate, sp.offsetFeeAmt, "
			+ "sp.otFeeRate, sp.otFeeAmt, sp.strikeFeeRate, sp.strikeFeeAmt) from CapitalAccount c, " + "SubProductFeeSet sp " + "where c.isActive = 1 " + " and sp.productType = 2 "
			+ "and sp.instClientID is null " + "and c.innerAccountID = sp.subAccountID")
	List<SyncClientOptionFee> getProductOptionFee();

	/**
	 * 4.16 多品种费率(tb_sync_clientoptionfee)
	 * 
	 * 子账户期权持仓默认表
	 * 
	 * @return
	 */

	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(c.instClientID, sp.exchID, " + "c.subAccountID, sp.productID, " + "sp.tradeFeeRate, sp.tradeFeeAmt, sp.offsetFeeRate, sp.offsetFeeAmt, "
			+ "sp.otFeeRate, sp.otFeeAmt, sp.strikeFeeRate, sp.strikeFeeAmt) from SubCapitalAccount c, " + "SubProductFeeSet sp " + "where c.isActive = 1 " + " and sp.productType = 2 "
			+ "and sp.instClientID =c.instClientID " + "and c.subAccountID = sp.subAccountID")
	List<SyncClientOptionFee> getProductSubOptionFee();

	/**
	 * 4.23 费率(tb_sync_investorFee)
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientFee(" + "dh.brokerageFirmID, dh.exchID, dh.clientID, " + "dh.instrumentID, dh.openFeeRate, "
			+ "dh.openFeeAmt, dh.offsetFeeRate, dh.offsetFeeAmt, dh.otFeeRate, dh.otFeeAmt)from SInvestorFee dh")
	List<SyncClientFee> getSInvestorFee();

	/**
	 * 4.23 费率(tb_sync_investoroptionFee)
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientOptionFee(" + "dh.brokerageFirmID, dh.exchID, dh.clientID, " + "dh.instrumentID, dh.openFeeRate, "
			+ "dh.openFeeAmt, dh.offsetFeeRate, dh.offsetFeeAmt, dh.otFeeRate, dh.otFeeAmt,"
			+ "dh.strikeFeeRate, dh.strikeFeeAmt)from SInvestorOptionFee dh")
	List<SyncClientOptionFee> getSInvestorOptionFee();

	/**
	 * 4.17 多品种保证金(【订单表】tb_sync_clientmargin)
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientMargin(d.instClientID, d.exchID, '00000000'," + " d.productID, d.longMarginRate, " + "d.longMarginAmt, d.shortMarginRate, d.shortMarginAmt, d.tradeType) from DefaultMarginSet d "
			+ "where d.instClientID is not null ")
	List<SyncClientMargin> getSubDefaultProductMargin();

	/**
	 * 4.17 多品种保证金(【订单表】tb_sync_clientmargin)
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientMargin(i.instClientID, d.exchID, '00000000'," + " d.productID, d.longMarginRate, " + "d.longMarginAmt, d.shortMarginRate, d.shortMarginAmt, d.tradeType) from "
			+ "InstClient i, DefaultMarginSet d " + "where d.instClientID is null ")
	List<SyncClientMargin> getDefaultProductMargin();

	/**
	 * 4.17 多品种保证金(【订单表】tb_sync_clientmargin)
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientMargin(d.instClientID, d.exchID, '00000000'," + " d.instrumentID, d.longMarginRate, " + "d.longMarginAmt, d.shortMarginRate, d.shortMarginAmt, d.tradeType) "
			+ "from DefaultInstrumentMarginSet d " + "where d.instClientID is not null")
	List<SyncClientMargin> getSubDefaultInstrumentMargin();

	/**
	 * 4.17 多品种保证金(【订单表】tb_sync_clientmargin)
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientMargin(i.instClientID, d.exchID, '00000000'," + " d.instrumentID, d.longMarginRate, " + "d.longMarginAmt, d.shortMarginRate, d.shortMarginAmt, d.tradeType) from "
			+ "InstClient i, DefaultInstrumentMarginSet d " + "where d.instClientID is null")
	List<SyncClientMargin> getDefaultInstrumentMargin();

	/**
	 * 4.17 多品种保证金(【订单表】tb_sync_clientmargin)
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientMargin(s.instClientID, mtp.exchID, " + "s.subAccountID, mtp.productID, " + "mtp.longMarginRate, mtp.longMarginAmt, mtp.shortMarginRate, "
			+ "mtp.shortMarginAmt, mtp.tradeType) from SubCapitalAccount s, " + "SubAccountTemplate sat, MarginTemplateProduct mtp " + "where s.isActive = 1 " + " and sat.templateType = 1 "
			+ "and s.instClientID = sat.instClientID " + "and s.instClientID = mtp.instClientID " + "and s.subAccountID = sat.subAccountID " + "and sat.templateID = mtp.templateID")
	List<SyncClientMargin> getSubTemplateMargin();

	/**
	 * 4.17 多品种保证金(【订单表】tb_sync_clientmargin)
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientMargin(c.instClientID, mtp.exchID, " + "c.innerAccountID, mtp.productID, " + "mtp.longMarginRate, mtp.longMarginAmt, mtp.shortMarginRate, "
			+ "mtp.shortMarginAmt, mtp.tradeType) from CapitalAccount c, " + "SubAccountTemplate sat, MarginTemplateProduct mtp " + "where c.isActive = 1 " + "and sat.templateType = 1 "
			+ "and sat.instClientID is null " + "and mtp.instClientID is null " + "and c.innerAccountID = sat.subAccountID " + "and sat.templateID = mtp.templateID")
	List<SyncClientMargin> getTemplateMargin();


	/**
	 * 接收三方，不需要交易所的合约
	 * 
	 * @return
	 */
	@Query("select t from Instrument t " + " where t.exchID not in ('SSE','SZSE') " + " ")
	List<Instrument> findInstrumentID();

	/**
	 * 4.17 多品种保证金(【订单表】tb_sync_clientmargin)
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientMargin(s.instClientID, spm.exchID, " + "s.subAccountID, spm.productID, " + "spm.longMarginRate, spm.longMarginAmt, spm.shortMarginRate, "
			+ "spm.shortMarginAmt, spm.tradeType) from SubCapitalAccount s, " + "SubProductMarginSet spm " + "where s.isActive = 1 " + "and s.subAccountID = spm.subAccountID "
			+ "and s.instClientID = spm.instClientID ")
	List<SyncClientMargin> getSubProductMargin();

	/**
	 * 4.17 多品种保证金(【订单表】tb_sync_clientmargin)
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientMargin(c.instClientID, spm.exchID, " + "c.innerAccountID, spm.productID, " + "spm.longMarginRate, spm.longMarginAmt, "
			+ "spm.shortMarginRate, spm.shortMarginAmt, spm.tradeType) from CapitalAccount c, " + "SubProductMarginSet spm  " + "where c.isActive = 1 " + "and c.innerAccountID = spm.subAccountID "
			+ "and spm.instClientID is null ")
	List<SyncClientMargin> getProductMargin();

	/**
	 * 4.17 多品种保证金(【订单表】tb_sync_clientmargin)
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientMargin(s.instClientID, sim.exchID, " + "s.subAccountID, sim.instrumentID, " + "sim.longMarginRate, sim.longMarginAmt, sim.shortMarginRate, "
			+ "sim.shortMarginAmt, sim.tradeType) from SubCapitalAccount s, " + "SubInstrumentMarginSet sim " + "where s.isActive = 1 " + "and s.subAccountID = sim.subAccountID "
			+ "and s.instClientID = sim.instClientID ")
	List<SyncClientMargin> getSubInstrumentMargin();

	/**
	 * 4.17 多品种保证金(【订单表】tb_sync_clientmargin)
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientMargin(c.instClientID, sim.exchID, " + "c.innerAccountID, sim.instrumentID, " + "sim.longMarginRate, sim.longMarginAmt, sim.shortMarginRate, "
			+ "sim.shortMarginAmt, sim.tradeType) from CapitalAccount c, " + "SubInstrumentMarginSet sim  " + "where c.isActive = 1 " + "and c.innerAccountID = sim.subAccountID "
			+ "and sim.instClientID is null ")
	List<SyncClientMargin> getInstrumentMargin();

	/**
	 * 4.22 保证金(tb_sync_investorMargin)
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncClientMargin(" +
			"dh.brokerID, dh.exchID, dh.investorID, " +
			"dh.instrumentID,dh.longMarginRate, " +
			"dh.longMarginAmt, dh.shortMarginRate, dh.shortMarginAmt, dh.hedgeFlag) "+
			"from SInvestorMargin dh") 
	List<SyncClientMargin> getSInvestorMargin();

	/**
	 * @Title: isExistMargin 
	 * @Description: 判断交易者客户保证金表是否存在
	 * @return: List<SyncClientMargin>
	 */
	@Query("select s from SyncClientMargin s where s.brokerageFirmID = :brokerID and s.clientID = :traderID "
			+ "and s.exchID = :exchID and s.instrumentID = :instrumentID")
	List<SyncClientMargin> isExistMargin(@Param("brokerID") String brokerID, @Param("traderID") String traderID,
			@Param("exchID") String exchID, @Param("instrumentID") String instrumentID);

	/**
	 * 4.13 交易品种(tb_sync_product)
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncProduct(" + " p.exchID, p.productID, p.productName, p.tradeCurrency, 1.0) " + "from Product p, Exchange e " + "where p.exchID = e.exchID "
			+ "and e.isDomestic = '1' group by  p.exchID, p.productID ")
	Iterable<SyncProduct> getInsideProduct();

	/**
	 * 4.13 交易品种(tb_sync_product)
	 * 
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncProduct(p.exchID, p.productID, p.productName," + " p.tradeCurrency, er.exchangeRate * 1.0) "
			+ "from Product p, Exchange e, ExchangeRate er where p.exchID = e.exchID " + "and e.isDomestic = '0' and er.isCurrent = '1' "
			+ "and er.currency = p.tradeCurrency and er.exchangeCurrency = 'USD' group by  p.exchID, p.productID ")
	Iterable<SyncProduct> getOutsideProduct();

	/**
	 * Empties t_risk_warn_result completely, with no filter. Being a native statement, it bypasses
	 * the persistence context, so entities already loaded from that table stay in memory
	 * unchanged. Because it joins the caller's transaction, the rows return if that transaction
	 * rolls back. The return value is the number of rows deleted.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from t_risk_warn_result", nativeQuery = true)
	int deleteRiskWarn();

	/**
	 * Empties t_fund_net_value completely, with no filter, in the caller's transaction if one is
	 * open. The native statement does not touch entities already loaded in the persistence
	 * context. The return value is the number of rows deleted.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from t_fund_net_value", nativeQuery = true)
	int deleteFundNetValue();
	
	/**
	 * Empties t_risk_right_detail completely, with no filter. It follows the same transaction and
	 * persistence-context rules as the other whole-table deletes, and returns the number of rows
	 * removed.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from t_risk_right_detail", nativeQuery = true)
	int deleteRiskRight();
	
	/**
	 * 提取有子账户参数的期货公司
	 * @param settleDate
	 * @return
	 */
	@Query("select f from FundProduct f where f.isActive = 1 and ((f.startDate = null and f.endDate = null)"
			+ " or  (f.startDate = null and f.endDate >= :settleDate)"
			+ " or  (f.startDate <= :settleDate and f.endDate = null)" 
			+ " or  (f.startDate <= :settleDate and f.endDate >= :settleDate))"
			+" and exists (select 1 from FundDelivRiskParam fd where fd.fundProductID = f.fundProductID)")
	List<FundProduct> getDelivFund(@Param("settleDate") String settleDate);
	
	/**
	 * 提取期货公司参数
	 * @param fundProductID
	 * @return
	 */
	@Query("select f from FundDelivRiskParam f "
			+ "where (f.instClientID =:instClientID or :instClientID is null ) and  f.fundProductID = :fundProductID and f.productID = 'default' ")
	FundDelivRiskParam getDefaultDelivRiskParam(@Param("fundProductID") String fundProductID,
			@Param("instClientID") String instClientID);
	
	/**
	 * 提取期货公司品种参数
	 * @param fundProductID
	 * @return
	 */
	@Query("select f from FundDelivRiskParam f "
			+ "where (f.instClientID =:instClientID or :instClientID is null ) and  f.fundProductID = :fundProductID and f.productID != 'default' ")
	List<FundDelivRiskParam> getFundDelivRiskParam(@Param("fundProductID") String fundProductID,
			@Param("instClientID") String instClientID);
	
	/**
	 * A null productID makes the second condition true for every row, so null returns all
	 * OperInstrument rows and a non-null value filters to that product. getDefaultDelivRiskParam
	 * and getFundDelivRiskParam use the same "or :param is null" pattern for instClientID. With a
	 * null instClientID, getDefaultDelivRiskParam can match rows for several institutions, and its
	 * single-entity return type then throws.
	 */
	@Query("select o from OperInstrument o where o.productID = :productID or :productID is null ")
	List<OperInstrument> getInstrument(@Param("productID") String productID);

	/**
	 * Looks up a single trading right by broker, investor, exchange and instrument. It returns
	 * null when no row matches. A single-entity return type makes Spring Data throw when more than
	 * one row matches, so the table must hold at most one row per key for this call to succeed.
	 * Equality in SQL never matches null, so a null argument always yields null here. The rows
	 * inserted with instrumentID 'default' are found only when 'default' is passed literally.
	 */
	@Query("select s from SyncInvestorTradingRight s where s.brokerID = :brokerID and s.traderID = :investorID "
			+ "and s.exchID = :exchID and s.instrumentID = :instrumentID")
	SyncInvestorTradingRight getExistTradingRight(@Param("brokerID") String brokerID, @Param("investorID") String investorID,
			@Param("exchID") String exchID, @Param("instrumentID") String instrumentID);
	
	/**
	 * 发送敞口持仓
	 * @param brokerID
	 * @param investorID
	 * @param instrumentID
	 * @return
	 */
	@Query("select o from OperClientPosition o where o.position <> 0 and o.brokerageFirmID = :brokerID "
			+ "and o.traderID = :investorID  "
			+ "and o.exchID = :exchID and o.instrumentID = :instrumentID")
	List<OperClientPosition> getDelivPosition(
			 @Param("brokerID") String brokerID,
			 @Param("investorID") String investorID,
			 @Param("exchID") String exchID,
			 @Param("instrumentID") String instrumentID);
	
	/**
	 * 单边期货数据
	 * @return
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpInvestorPosition(s.brokerageFirmID, s.exchID, s.traderID, s.instrumentID, s.direction, s.hedgeFlag, s.usedMargin, s.usedMargin, s.accountid, s.productID) "
			+ "from SyncClientPosition s, CapitalAccount c where s.brokerageFirmID = c.instClientID and s.traderID = c.innerAccountID")
	Iterable<TmpInvestorPosition> getTmpInvestorPosition();
	
	/**
	 * 查询持仓频率分组
	 * 
	 * @return
	 */

	@Query("select new com.obverex.orgClear.tmp.TmpSingleEdgePosition(s.brokerageFirmID, s.traderID, s.exchID, se.instrumentGroupID,"
			+ " sum(case when s.direction = 0 then s.usedMargin else 0 end) as longMargin, "
			+ "sum(case when s.direction = 1 then s.usedMargin else 0 end) as shortMargin)"
			+ " from SyncClientPosition s, CapitalAccount c, SyncInstrumentGroup se"
			+ " where s.productID = se.instrumentID and s.brokerageFirmID = c.instClientID and s.traderID = c.innerAccountID"
			+ " group by s.brokerageFirmID, s.traderID, s.exchID, se.instrumentGroupID")
	List<TmpSingleEdgePosition> getSingleEdgePosition();
	
	/**
	 * 更新单边保证金为零
	 * @param brokerID
	 * @param investorID
	 * @param instrumentGroupID
	 * @param direction
	 * @return
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("update TmpInvestorPosition s set s.margin = 0 where s.brokerageFirmID = :brokerID and s.traderID = :investorID "
			+ "and s.direction = :direction and exists (select 1 from SyncInstrumentGroup se where se.instrumentGroupID = :instrumentGroupID "
			+ "and se.instrumentID = s.productID)")
	int updateSingleEdgeMargin(@Param("brokerID") String brokerID, @Param("investorID") String investorID, @Param("instrumentGroupID") String instrumentGroupID,
			@Param("direction") String direction);
	
	/**
	 * 汇总单笔持仓保证金，为静态权益
	 * @param brokerID
	 * @param investorID
	 * @return
	 */
	@Query("select sum(t.margin) from TmpInvestorPosition t where t.brokerageFirmID = :brokerID and t.traderID = :investorID")
	Double getTotalMargin(@Param("brokerID") String brokerID, @Param("investorID") String investorID);
	
	
	/**
	 * Returns only positions whose broker and trader equal a CapitalAccount's instClientID and
	 * innerAccountID, so positions held under sub-account IDs that match no CapitalAccount are
	 * left out. There is no isActive filter, so positions of inactive capital accounts are
	 * included. If several CapitalAccount rows share the same instClientID and innerAccountID,
	 * each matching position is returned once per such row. Results are sorted by instrumentID
	 * ascending, which keeps all positions of one instrument next to each other when iterated.
	 */
	@Query("select s from SyncClientPosition s, CapitalAccount c where s.brokerageFirmID = c.instClientID "
			+ "and s.traderID = c.innerAccountID  order By s.instrumentID  ASC ")
	Iterable<SyncClientPosition> getCAInvestorPosition();
	
	/**
	 * Returns SyncInvestorAccount rows that belong to a CapitalAccount, leaving out accounts whose
	 * market is '4'. Because "!=" with a null market is not true in SQL, accounts with a null
	 * market are excluded too. There is no isActive filter, and an account matched by several
	 * CapitalAccount rows is returned once per match.
	 */
	@Query("select s from SyncInvestorAccount s, CapitalAccount c where s.brokerageFirmID = c.instClientID "
			+ "and s.traderID = c.innerAccountID and c.market != '4'")
	Iterable<SyncInvestorAccount> getCAInvestorAccount();
	
	/**
	 * Removes every SyncClientPosition whose broker and trader match a SubCapitalAccount, whatever
	 * that sub account's isActive value. Positions keyed by a capital account's innerAccountID are
	 * kept unless the same ID also exists as a sub account under that broker. As a bulk JPQL
	 * delete, it skips cascades and callbacks and leaves already-loaded positions in the
	 * persistence context unchanged. The return value is the number of rows deleted.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from SyncClientPosition s where exists (select 1 from SubCapitalAccount sc where sc.instClientID = s.brokerageFirmID "
			+ "and sc.subAccountID = s.traderID)")
	int deleteSubInvestorPosition();
	
	/**
	 * Deletes SyncInvestorAccount rows matching either of two independent conditions joined by OR.
	 * The first removes every row whose broker and trader match a SubCapitalAccount, whatever that
	 * sub account's isActive value. The second removes rows for a CapitalAccount whose
	 * BrokerageFirm has isMainBroker null. Only null triggers it, so any non-null isMainBroker
	 * value, '0' included, keeps the row. Rows removed here no longer satisfy the "not exists" in
	 * getIntegratedFatherInvestorAccount. An active CapitalAccount deleted this way is therefore
	 * returned there again as a zero-filled account if that query runs afterwards, so the order of
	 * the two calls decides the result. As a bulk JPQL delete, it skips entity lifecycle callbacks
	 * and cascades and leaves already-loaded SyncInvestorAccount instances in the persistence
	 * context unchanged. The return value is the number of rows deleted.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from SyncInvestorAccount s where exists (select 1 from SubCapitalAccount sc where sc.instClientID = s.brokerageFirmID "
			+ "and sc.subAccountID = s.traderID) or exists (select 1 from CapitalAccount c, BrokerageFirm b "
			+ "where c.brokerageFirmID = b.brokerageFirmID and b.isMainBroker is null and c.instClientID = s.brokerageFirmID and c.innerAccountID = s.traderID)")
	int deleteSubInvestorAccount();
	
	/**
	 * Counts every InstClient row, active or not. The "Default..." fee and margin queries cross
	 * join their shared default rows with this same table. Their result size is therefore this
	 * count times the number of default rows; with zero InstClient rows, they return nothing.
	 */
	@Query("select count(i) from InstClient i")
	int getCountInstClient();
	
	/**
	 * 删除普通资管保证金
	 * @return
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from t_sync_investormargin", nativeQuery = true)
	int deleteSyncInvestorMargin();

    /**
    * 删除普通资管交易费率
    */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from t_sync_investorfee", nativeQuery = true)
	int deleteSyncInvestorFee();

    /**
    * 删除普通资管期权费率
    */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from t_sync_investoroptionfee", nativeQuery = true)
	int deleteSyncInvestorOptionFee();
	/**
	 * 4.18用户账户关系
	 *     
	 *     投资经理
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncUserRelation(u.instClientID, u.innerAccountID, u.userID, f.investManager) from UserAccount u, "
			+ "TradeUser t, FundWorkFlow f where u.instClientID = f.instClientID and u.instClientID = t.instClientID and u.userID = t.userID "
			+ "and t.role = '6' and u.innerAccountID = f.innerAccountID and f.investAdviser like concat('%(', u.userID, ')%') ")
	Iterable<SyncUserRelation> getSyncUserRelationAdvisor();
	
	/**
	 * Pairs each investment manager with the trade users of the same account and builds
	 * SyncUserRelation(instClientID, innerAccountID, manager userID, trade userID). The manager
	 * must hold role '8' and be the FundWorkFlow investManager. The trade user must hold role '13'
	 * and hold the same innerAccountID in UserAccount. The trade user is matched only when
	 * FundWorkFlow.tradeUser contains the user ID wrapped in parentheses. For example,
	 * "x(u01),y(u02)" matches u01 and u02 but not u0, because the closing ")" must follow
	 * directly. A user ID stored without parentheses is never matched. The GROUP BY collapses
	 * repeats caused by several FundWorkFlow or TradeUser rows for the same pair, so each (broker,
	 * manager, account, trade user) combination appears once.
	 */
	@Query("select new com.obverex.orgClear.entity.sync.SyncUserRelation(u.instClientID, u.innerAccountID, u.userID, u2.userID) from UserAccount u, TradeUser t, FundWorkFlow f, "
			+ "UserAccount u2, TradeUser t2 where u.instClientID = f.instClientID and u.instClientID = t.instClientID and u.userID = t.userID "
			+ "and t.role = '8' and u.innerAccountID = f.innerAccountID and f.investManager = u.userID "
			+ "and u.instClientID = u2.instClientID and u.instClientID = t2.instClientID and u2.userID = t2.userID and t2.role = '13' "
			+ "and u2.innerAccountID = f.innerAccountID and f.tradeUser like concat('%(', u2.userID, ')%') group by u.instClientID, u.userID, u.innerAccountID, u2.userID")
	Iterable<SyncUserRelation> getSyncUserRelationManager();
	
	/**
	 * 交易与账户关系
	 * @return
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_sync_investortradingright(brokerid, investorid, exchangeid, instrumentid, tradingright) " + 
			"select c.inst_client_id, c.inner_account_id, e.exch_id, 'default', '0' from t_capital_account c, t_exchange e " + 
			"where c.is_active = 1 and (c.market = e.market or (c.market = '5' and e.market = '1')) and not exists " + 
			"(select 1 from t_sync_investortradingright s where s.brokerid = c.inst_client_id and s.investorid = c.inner_account_id " + 
			"and s.exchangeid = e.exch_id and s.instrumentid = 'default')", nativeQuery = true)
	int insertInvestorExchange();
	
	/**
	 * 默认交易账户关系
	 * @return
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("insert into SyncInvestorTradingRight(brokerID, traderID, exchID, instrumentID, tradingRight) select c.instClientID, c.innerAccountID, 'default', 'default', '2' "
			+ "from CapitalAccount c where c.isActive = 1")
	int insertDefaultNotTradingRight();
	
	/**
	 * Empties t_sync_userip completely, with no filter. The leading spaces in the SQL have no
	 * effect. It runs in the caller's transaction when one is open and returns the number of rows
	 * removed.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "  delete from t_sync_userip", nativeQuery = true)
	int deleteSyncUserIP();
}
