package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.his.HisOrderInsertFailed;
import com.obverex.orgClear.entity.sync.OperOrderInsertFailed;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 报单失败查询
 */
@Repository("hisWFOrderInsertFailedRepository")
@EntityClass(entityClass = HisOrderInsertFailed.class)
public interface HisWFOrderInsertFailedRepository extends CrudRepository<OperOrderInsertFailed, Long> {

	/**
	 * 资金账号 报单失败查询
	 *
	 * @param accountID
	 * @param investorID
	 * @param instrumentID
	 * @param instClientID
	 */
	@Query(value = "SELECT DISTINCT " +
			" (o.id), o.brokerid, o.exchangeid, o.ordersysid, o.investorid, o.userid, o.instrumentid, " +
			"o.userorderlocalid, o.orderpricetype, o.direction, o.offsetflag, o.hedgeflag, o.limitprice, o.volume, " +
			"o.timecondition, o.gtddate, o.volumecondition, o.minvolume, o.stopprice, o.forceclosereason, o.isautosuspend, " +
			"o.businessunit, o.usercustom, o.branchid, o.recnum, o.businesstype, " +
			"  (case when a.investoradvicer = a.investormanager then '' else a.investoradvicer end) " +
			" AS investoradvicer, "+
			" ad.investormanager " +
			" AS investormanager, " +
			"o.userid as userTrader ," +
			" '', " +
			"o.tradingday, o.inserttime, o.ordersource, o.orderstatus, o.cancelTime, o.canceluserid, o.volumetraded, " +
			"o.volumeremain, o.participantid,     o.clientid, o.seatid, o.orderlocalid, o.eachfee, o.eachmargin, " +
			"o.eachpremium, o.accountid, o.subAccountid,     o.orderuserid, o.tradetype, o.dealflag, " +
			"o.tradecommision, o.tradeamnt, o.volumecancled,     o.volumeinccancled, o.volumeinctraded, o.subinvestorid, " +
			"o.investortype, o.frontid, o.sessionid, o.requestid,     o.subordersysid, o.parentinvestorcode, o.apiid, " +
			"o.ipaddress, o.macaddress, o.errorid, o.errormsg,     o.volumefrozenclosing, o.volumefrozen, o.frozenmoney, i.inst_client_abbr_name, " +
			" c.account_name, tu.user_name as userTraderName, (case when a.investoradvicer = a.investormanager then '' else  tu1.user_name end) as investorAdvisorName, tu2.user_name as investorManagerName , " +
			"(case when a.investoradvicer = a.investormanager then '' else a.ipaddress end) " +
			"  as advIpAddr, "+
			" (case when a.investoradvicer = a.investormanager then '' else a.macaddress end) "+
			" as advMacAddr , ad.ipaddress as mngIpAddr, ad.macaddress as mngMacAddr" +
			" FROM t_his_orderinsertfailed o INNER JOIN t_capital_account c " +
			" ON o.brokerid = c.inst_client_id AND o.investorid = c.inner_account_id " +
			"   LEFT JOIN t_inst_client i " +
			" ON  o.brokerid = i.inst_client_id"+
			" LEFT JOIN t_oper_adviceorder a" +
			" ON o.adviceordersysid = a.ordersysid "+
			"  LEFT JOIN t_oper_adviceorderaction ad " +
			 " on a.brokerid =ad.brokerid and a.investorid =ad.investorid "+
			 " and  a.investormanager =ad.userid "+
			"  and a.ordersysid = ad.ordersysid" +
			" LEFT JOIN t_trade_user tu ON o.brokerid = tu.inst_client_id AND o.userid = tu.user_id " +
			"  LEFT JOIN t_trade_user tu1 ON a.brokerid = tu1.inst_client_id AND a.investoradvicer = tu1.user_id "+
			" LEFT JOIN t_trade_user tu2 ON ad.brokerid = tu2.inst_client_id AND ad.investormanager = tu2.user_id " +
			"WHERE (o.accountid = :accountID OR :accountID IS NULL) " +
			" AND (o.investorid = :investorID OR :investorID IS NULL) " +
			" AND (o.brokerid = :instClientID OR :instClientID IS NULL) " +
			"AND (o.instrumentid LIKE CONCAT('%',:instrumentID,'%') OR :instrumentID IS NULL)" +
			" ORDER BY o.ordersysid ASC, o.brokerid ASC, o.investorid ASC",nativeQuery = true)
	public List<Object[]> findByCapital(@Param("accountID") String accountID,
										@Param("investorID") String investorID, @Param("instrumentID") String instrumentID,
										@Param("instClientID") String instClientID);

	/**
	 * 资金账号 报单失败查询(带时间区间)
	 *
	 * @param accountID
	 * @param investorID
	 * @param beginTime
	 * @param endTime
	 * @param instrumentID
	 * @param productType
	 * @param instClientID
	 */
	@Query(value = "SELECT DISTINCT " +
			" (o.id), o.brokerid, o.exchangeid, o.ordersysid, o.investorid, o.userid, o.instrumentid, " +
			"o.userorderlocalid, o.orderpricetype, o.direction, o.offsetflag, o.hedgeflag, o.limitprice, o.volume, " +
			"o.timecondition, o.gtddate, o.volumecondition, o.minvolume, o.stopprice, o.forceclosereason, o.isautosuspend, " +
			"o.businessunit, o.usercustom, o.branchid, o.recnum, o.businesstype, " +
			"  (case when a.investoradvicer = a.investormanager then '' else a.investoradvicer end) " +
			" AS investoradvicer, "+
			" ad.investormanager " +
			" AS investormanager, " +
			"o.userid as userTrader ," +
			" '', " +
			"o.tradingday, o.inserttime, o.ordersource, o.orderstatus, o.cancelTime, o.canceluserid, o.volumetraded, " +
			"o.volumeremain, o.participantid,     o.clientid, o.seatid, o.orderlocalid, o.eachfee, o.eachmargin, " +
			"o.eachpremium, o.accountid, o.subAccountid,     o.orderuserid, o.tradetype, o.dealflag, " +
			"o.tradecommision, o.tradeamnt, o.volumecancled,     o.volumeinccancled, o.volumeinctraded, o.subinvestorid, " +
			"o.investortype, o.frontid, o.sessionid, o.requestid,     o.subordersysid, o.parentinvestorcode, o.apiid, " +
			"o.ipaddress, o.macaddress, o.errorid, o.errormsg,     o.volumefrozenclosing, o.volumefrozen, o.frozenmoney, i.inst_client_abbr_name, " +
			" c.account_name, tu.user_name as userTraderName, (case when a.investoradvicer = a.investormanager then '' else  tu1.user_name end) as investorAdvisorName, tu2.user_name as investorManagerName , " +
			"(case when a.investoradvicer = a.investormanager then '' else a.ipaddress end) " +
			"  as advIpAddr, "+
			" (case when a.investoradvicer = a.investormanager then '' else a.macaddress end) "+
			" as advMacAddr , ad.ipaddress as mngIpAddr, ad.macaddress as mngMacAddr,o.settle_date" +
			" FROM t_his_orderinsertfailed o INNER JOIN t_capital_account c " +
			" ON o.brokerid = c.inst_client_id AND o.investorid = c.inner_account_id " +
			"   LEFT JOIN t_inst_client i " +
			" ON  o.brokerid = i.inst_client_id"+
			" LEFT JOIN t_oper_adviceorder a" +
			" ON o.adviceordersysid = a.ordersysid "+
			"  LEFT JOIN t_oper_adviceorderaction ad " +
			" on a.brokerid =ad.brokerid and a.investorid =ad.investorid "+
			" and  a.investormanager =ad.userid "+
			"  and a.ordersysid = ad.ordersysid" +
			" LEFT JOIN t_trade_user tu ON o.brokerid = tu.inst_client_id AND o.userid = tu.user_id " +
			"  LEFT JOIN t_trade_user tu1 ON a.brokerid = tu1.inst_client_id AND a.investoradvicer = tu1.user_id "+
			" LEFT JOIN t_trade_user tu2 ON ad.brokerid = tu2.inst_client_id AND ad.investormanager = tu2.user_id " +
			"WHERE (o.accountid = :accountID OR :accountID IS NULL) " +
			" and (:beginTime <= o.settle_date or :beginTime Is Null) " +
			" and (:endTime >= o.settle_date or :endTime Is Null) " +
			" AND (o.investorid = :investorID OR :investorID IS NULL) " +
			" AND (o.brokerid = :instClientID OR :instClientID IS NULL) " +
			"AND (o.instrumentid LIKE CONCAT('%',:instrumentID,'%') OR :instrumentID IS NULL)" +
			" and (o.instrumentid " +
			" in (select instrument_id from  t_instrument  where product_type =:productType or :productType is null )) "+
			"ORDER BY o.ordersysid ASC, o.brokerid ASC, o.investorid ASC",nativeQuery = true)
	public List<Object[]> findByCapital1(@Param("accountID") String accountID,
										@Param("investorID") String investorID, @Param("beginTime") String beginTime,
										@Param("endTime") String endTime,@Param("instrumentID") String instrumentID,
										 @Param("productType") String productType,
										@Param("instClientID") String instClientID);
	/**
	 * 子账号账号 报单失败查询
	 *
	 * @param accountID
	 * @param investorID
	 * @param instrumentID
	 * @param instClientID
	 */
	@Query(value = "SELECT DISTINCT " +
			" (o.id), o.brokerid, o.exchangeid, o.ordersysid, o.investorid, o.userid, o.instrumentid, " +
			"o.userorderlocalid, o.orderpricetype, o.direction, o.offsetflag, o.hedgeflag, o.limitprice, o.volume, " +
			"o.timecondition, o.gtddate, o.volumecondition, o.minvolume, o.stopprice, o.forceclosereason, o.isautosuspend, " +
			"o.businessunit, o.usercustom, o.branchid, o.recnum, o.businesstype, " +
			"  (case when a.investoradvicer = a.investormanager then '' else a.investoradvicer end) " +
			" AS investoradvicer, "+
			" ad.investormanager " +
			" AS investormanager, " +
			"o.userid as userTrader ," +
			" '', " +
			"o.tradingday, o.inserttime, o.ordersource, o.orderstatus, o.cancelTime, o.canceluserid, o.volumetraded, " +
			"o.volumeremain, o.participantid,     o.clientid, o.seatid, o.orderlocalid, o.eachfee, o.eachmargin, " +
			"o.eachpremium, o.accountid, o.subAccountid,     o.orderuserid, o.tradetype, o.dealflag, " +
			"o.tradecommision, o.tradeamnt, o.volumecancled,     o.volumeinccancled, o.volumeinctraded, o.subinvestorid, " +
			"o.investortype, o.frontid, o.sessionid, o.requestid,     o.subordersysid, o.parentinvestorcode, o.apiid, " +
			"o.ipaddress, o.macaddress, o.errorid, o.errormsg,     o.volumefrozenclosing, o.volumefrozen, o.frozenmoney, i.inst_client_abbr_name, " +
			" c.sub_account_name, tu.user_name as userTraderName,  (case when a.investoradvicer = a.investormanager then '' else  tu1.user_name end) as investorAdvisorName, tu2.user_name as investorManagerName," +
			"(case when a.investoradvicer = a.investormanager then '' else a.ipaddress end) " +
			"  as advIpAddr, "+
			" (case when a.investoradvicer = a.investormanager then '' else a.macaddress end) "+
			" as advMacAddr , ad.ipaddress as mngIpAddr, ad.macaddress as mngMacAddr" +
			" FROM t_his_orderinsertfailed o INNER JOIN t_sub_capital_account" +
			" c ON o.brokerid = c.inst_client_id AND o.investorid = c.sub_account_id " +
			"   LEFT JOIN t_inst_client i " +
			" ON  o.brokerid = i.inst_client_id"+
			" LEFT JOIN t_oper_adviceorder a" +
			" ON o.adviceordersysid = a.ordersysid "+
			"  LEFT JOIN t_oper_adviceorderaction ad " +
			" on a.brokerid =ad.brokerid and a.investorid =ad.investorid "+
			" and  a.investormanager =ad.userid "+
			"  and a.ordersysid = ad.ordersysid" +
			" LEFT JOIN t_trade_user tu ON o.brokerid = tu.inst_client_id AND o.userid = tu.user_id " +
			"  LEFT JOIN t_trade_user tu1 ON a.brokerid = tu1.inst_client_id AND a.investoradvicer = tu1.user_id "+
			" LEFT JOIN t_trade_user tu2 ON ad.brokerid = tu2.inst_client_id AND ad.investormanager = tu2.user_id " +
			"WHERE (o.accountid = :accountID OR :accountID IS NULL) " +
			" AND (o.investorid = :investorID OR :investorID IS NULL) " +
			" AND (o.brokerid = :instClientID OR :instClientID IS NULL)" +
			" AND (o.instrumentid LIKE CONCAT('%',:instrumentID,'%') OR :instrumentID IS NULL)" +
			" ORDER BY o.ordersysid ASC, o.brokerid ASC, o.investorid ASC",nativeQuery = true)
	public List<Object[]> findBySubAccount(@Param("accountID") String accountID,
										   @Param("investorID") String investorID, @Param("instrumentID") String instrumentID,
										   @Param("instClientID") String instClientID);

	/**
	 * 子账号账号 报单失败查询(带时间区间)
	 *
	 * @param accountID
	 * @param investorID
	 * @param beginTime
	 * @param endTime
	 * @param instrumentID
	 * @param productType
	 * @param instClientID
	 */
	@Query(value = "SELECT DISTINCT " +
			" (o.id), o.brokerid, o.exchangeid, o.ordersysid, o.investorid, o.userid, o.instrumentid, " +
			"o.userorderlocalid, o.orderpricetype, o.direction, o.offsetflag, o.hedgeflag, o.limitprice, o.volume, " +
			"o.timecondition, o.gtddate, o.volumecondition, o.minvolume, o.stopprice, o.forceclosereason, o.isautosuspend, " +
			"o.businessunit, o.usercustom, o.branchid, o.recnum, o.businesstype, " +
			"  (case when a.investoradvicer = a.investormanager then '' else a.investoradvicer end) " +
			" AS investoradvicer, "+
			" ad.investormanager " +
			" AS investormanager, " +
			"o.userid as userTrader ," +
			" '', " +
			"o.tradingday, o.inserttime, o.ordersource, o.orderstatus, o.cancelTime, o.canceluserid, o.volumetraded, " +
			"o.volumeremain, o.participantid,  " +
			"   o.clientid, o.seatid, o.orderlocalid, o.eachfee, o.eachmargin, " +
			"o.eachpremium, o.accountid, o.subAccountid,     o.orderuserid, o.tradetype, o.dealflag, " +
			"o.tradecommision, o.tradeamnt, o.volumecancled,     o.volumeinccancled, o.volumeinctraded, o.subinvestorid, " +
			"o.investortype, o.frontid, o.sessionid, o.requestid,     o.subordersysid, o.parentinvestorcode, o.apiid, " +
			"o.ipaddress, o.macaddress, o.errorid, o.errormsg,     o.volumefrozenclosing, o.volumefrozen, o.frozenmoney, i.inst_client_abbr_name, " +
			" c.sub_account_name, tu.user_name as userTraderName,  (case when a.investoradvicer = a.investormanager then '' else  tu1.user_name end) as investorAdvisorName, tu2.user_name as investorManagerName, " +
			"(case when a.investoradvicer = a.investormanager then '' else a.ipaddress end) " +
			"  as advIpAddr, "+
			" (case when a.investoradvicer = a.investormanager then '' else a.macaddress end) "+
			" as advMacAddr , ad.ipaddress as mngIpAddr, ad.macaddress as mngMacAddr" +
			" ,o.settle_date " +
			" FROM t_his_orderinsertfailed o INNER JOIN t_sub_capital_account" +
			" c ON o.brokerid = c.inst_client_id AND o.investorid = c.sub_account_id " +
			"   LEFT JOIN t_inst_client i " +
			" ON  o.brokerid = i.inst_client_id"+
			" LEFT JOIN t_oper_adviceorder a" +
			" ON o.adviceordersysid = a.ordersysid "+
			"  LEFT JOIN t_oper_adviceorderaction ad " +
			" on a.brokerid =ad.brokerid and a.investorid =ad.investorid "+
			" and  a.investormanager =ad.userid "+
			"  and a.ordersysid = ad.ordersysid" +
			" LEFT JOIN t_trade_user tu ON o.brokerid = tu.inst_client_id AND o.userid = tu.user_id " +
			"  LEFT JOIN t_trade_user tu1 ON a.brokerid = tu1.inst_client_id AND a.investoradvicer = tu1.user_id "+
			" LEFT JOIN t_trade_user tu2 ON ad.brokerid = tu2.inst_client_id AND ad.investormanager = tu2.user_id " +
			"WHERE (o.accountid = :accountID OR :accountID IS NULL)" +
			" and (:beginTime <= o.settle_date or :beginTime Is Null) " +
			" and (:endTime >= o.settle_date or :endTime Is Null) " +
			" AND (o.investorid = :investorID OR :investorID IS NULL) " +
			" AND (o.brokerid = :instClientID OR :instClientID IS NULL)" +
			" AND (o.instrumentid LIKE CONCAT('%',:instrumentID,'%') OR :instrumentID IS NULL)" +
			" and (o.instrumentid " +
			" in (select instrument_id from  t_instrument  where product_type =:productType or :productType is null )) "+
			" ORDER BY o.ordersysid ASC, o.brokerid ASC, o.investorid ASC",nativeQuery = true)
	public List<Object[]> findBySubAccount1(@Param("accountID") String accountID,
										   @Param("investorID") String investorID,@Param("beginTime") String beginTime,
										   @Param("endTime") String endTime,
										   @Param("instrumentID") String instrumentID, @Param("productType") String productType,
										   @Param("instClientID") String instClientID);
}
