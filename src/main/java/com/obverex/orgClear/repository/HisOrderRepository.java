/*
 * Reads historical orders through entity JPQL queries and through native SQL that returns Object[]
 * rows in select-column order. Each optional filter is written as (column = :param or :param is
 * null), so null disables it; the instrument filter is a substring match, so "IF" matches
 * "IF2306", and trading-day bounds are inclusive. In findQuery and findAllTraderByQuery the
 * investorType test has no null escape, so it always restricts results and a null value matches no
 * row under SQL null comparison. The capital-account native queries use left joins to fund product
 * and workflow tables, so orders without workflow settings still appear.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.his.HisOrder;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/***
 * 历史委托
 * 
 * @ClassName: HisOrderRepository  
 *
 */
@Repository("hisOrderRepository")
@EntityClass(entityClass = HisOrder.class)
public interface HisOrderRepository extends CrudRepository<HisOrder, Long> {

	/***
	 * 通过查询条件获得委托信息
	 * 
	 * @Title: findQuery
	 * @param @param accountID 投资者账号
	 * @param @param instrumentID 合约代码
	 * @param @param orderStatus 委托状态
	 * @param @param investorType 投资者类型
	 * @param @param beginDate 开始日期
	 * @param @param endDate 结束日期
	 * @param @param instClientID 机构ID
	 * @return List<HisOrder>    返回类型
	 */
	@Query("select h from HisOrder h where (:beginTime <= h.tradingDay or :beginTime Is Null)"
			+ " and (:endTime >= h.tradingDay or :endTime Is Null)"
			+ " and (:accountID Is Null or h.investorID = :accountID)"
			+ " and (:instrumentID Is Null or h.instrumentID like CONCAT('%',:instrumentID,'%'))"
			+ " and (h.orderStatus=:orderStatus or :orderStatus is null)"
			+ " and (h.brokerageFirmID =:instClientID or :instClientID is null)"
			+ " and (h.investorType=:investorType) order by h.settleDate asc,h.orderSysID asc,h.brokerageFirmID asc,h.investorID asc")
	List<HisOrder> findQuery(@Param("accountID") String accountID,
			@Param("instrumentID") String instrumentID,
			@Param("orderStatus") String orderStatus,
			@Param("investorType") String investorType, 
			@Param("beginTime") String beginDate,
			@Param("endTime") String endDate, 
			@Param("instClientID") String instClientID);
	
	/***
	 * 通过查询条件获得交易员委托信息
	 * 
	 * @Title: findAllTraderByQuery
	 * @param @param instrumentID 合约代码
	 * @param @param orderStatus 委托状态
	 * @param @param investorType 投资者类型
	 * @param @param beginDate 开始日期
	 * @param @param endDate 结束日期
	 * @param @param instClientID 机构ID
	 * @return List<HisOrder>    返回类型
	 */
	@Query("select h from HisOrder h,Trader t where "
			+ " h.investorID = t.traderID and " 
			+ " h.brokerageFirmID = t.instClientID and "
			+ "(:beginTime <= h.tradingDay or :beginTime Is Null)"
			+ " and (:endTime >= h.tradingDay or :endTime Is Null)"
			+ " and (:instrumentID Is Null or h.instrumentID like CONCAT('%',:instrumentID,'%'))"
			+ " and (h.orderStatus=:orderStatus or :orderStatus is null)"
			+ " and (h.brokerageFirmID =:instClientID or :instClientID is null)"
			+ " and (t.instClientID =:instClientID or :instClientID is null)"
			+ " and (h.investorType=:investorType) order by " + 
			" h.settleDate asc,h.orderSysID asc,h.brokerageFirmID asc,h.investorID asc")
	List<HisOrder> findAllTraderByQuery(@Param("instrumentID") String instrumentID,
			@Param("orderStatus") String orderStatus,
			@Param("investorType") String investorType, 
			@Param("beginTime") String beginDate,
			@Param("endTime") String endDate, 
			@Param("instClientID") String instClientID);

	/***
	 * 根据查询条件，查询资金账户委托信息
	 * 
	 * @Title: findCapitalInfosByQuery
	 * @param @param investorID 投资者账号
	 * @param @param instrumentID 合约代码
	 * @param @param orderStatus 委托状态
	 * @param @param investorType 投资者类型
	 * @param @param beginTime 开始日期
	 * @param @param endTime 结束日期
	 * @param @param instClientID 机构ID
	 * @return List<Object[]>    返回类型
	 */
	@Query(value = "SELECT o.ordersysid,o.inserttime,o.investorid," +
			"c.account_name,o.instrumentid," + 
			"o.direction,o.offsetflag,o.limitprice,o.volume," + 
			"o.volumetraded,o.orderstatus,o.exchangeid,o.hedgeflag," + 
			"o.eachfee,o.volumeremain,o.eachmargin," + 
			"w.trade_user,w.invest_manager,o.userid," + 
			"o.subordersysid,o.cancelUserid,o.canceltime,o.seatid," + 
			"o.ipaddress,o.macaddress,o.errormsg," + 
			"o.tradingday,o.brokerid  " + 
			",o.settle_date" + 
			" FROM t_His_Order o INNER JOIN t_Capital_Account c" + 
			" ON o.investorid = c.inner_Account_ID and o.brokerid = c.inst_client_id " + 
			"LEFT JOIN t_fund_product f ON c.fund_product_id = f.fund_product_id and c.inst_client_id = f.inst_client_id " + 
			"LEFT JOIN t_work_flow_set w ON w.fund_product_id = f.fund_product_id AND w.invest_adviser = o.userid and w.inst_client_id = o.brokerid " + 
			"WHERE (o.investorID = :investorID or :investorID is null) and " + 
			"(o.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null) and " + 
			"(o.orderStatus = :orderStatus or :orderStatus is null) and " + 
			"(o.investorType = :investorType or :investorType is null) and " + 
			"(:beginTime <= o.tradingday or :beginTime Is Null) and " + 
			"(:endTime >= o.tradingday or :endTime Is Null) and " + 
			"(:instClientID = o.brokerid or :instClientID Is Null) " + 
			"ORDER BY o.settle_date asc,o.orderSysID ASC,o.brokerid asc,o.investorid asc ", nativeQuery = true)
	List<Object[]> findCapitalInfosByQuery(@Param("investorID")String investorID,
			@Param("instrumentID")String instrumentID,
			@Param("orderStatus")String orderStatus,
			@Param("investorType")String investorType,
			@Param("beginTime")String beginTime,
			@Param("endTime")String endTime,
			@Param("instClientID")String instClientID);

	/***
	 * 
	 * @Title: findOrderInfoByCap
	 * @param @param beginDate 开始日期
	 * @param @param endDate 结束日期
	 * @param @param investorID 投资人ID
	 * @param @param orderStatus 委托状态
	 * @param @param instrumentID 交易品种ID
	 * @param @param instClientID 机构客户ID
	 * @return List<Object[]>    返回类型
	 */
	@Query(value = "SELECT o.ordersysid as orderSysID ,o.inserttime as insertTime, o.investorid as accountID , c.account_name as accountName ,ic.inst_client_abbr_name as instClientName,  " + 
			"o.instrumentid as instrumentID ,o.direction as direction ,o.offsetflag as offsetFlag,o.limitprice as limitPrice ,o.volume as volume,  "
			+ "o.volumetraded as volumeTraded,  " + 
			"o.orderstatus as orderStatus,  " + 
			"o.exchangeid as exchID,  " + 
			"o.hedgeflag as hedgeFlag,  " + 
			"o.eachfee * o.volumeremain as eachFee, o.eachmargin * o.volumeremain as eachMargin,  "
			+ "CASE " + 
			" WHEN w.trade_user IS NULL THEN " + 
			" '' ELSE w.trade_user END AS tradeUser,  " + 
			"CASE " + 
			" WHEN w.invest_manager IS NULL THEN " + 
			" '' ELSE w.invest_manager END AS investManager ,o.userid as userID,  " + 
			"o.subordersysid as subOrderSysID ,o.cancelUserid as cancelUserID,o.canceltime as cancelTime,  o.seatid as seatID,o.ipaddress as ipAddress ,o.macaddress as macAddress,o.errormsg as errorMsg,  o.tradingday as tradingDay,o.settle_date as settleDate  " + 
			"FROM t_His_Order o INNER JOIN t_Capital_Account c  " + 
			"ON o.investorid = c.inner_Account_ID and o.brokerid = c.inst_client_id LEFT JOIN t_fund_product f ON c.fund_product_id = f.fund_product_id   "+ 
			"and c.inst_client_id = f.inst_client_id LEFT JOIN t_work_flow_set w ON w.fund_product_id = f.fund_product_id AND w.invest_adviser = o.userid   "+ 
			"and f.inst_client_id = w.inst_client_id LEFT JOIN t_inst_client ic ON  o.brokerid = ic.inst_client_id   "+ 
			"WHERE (o.investorID = :investorID or :investorID is null)  and " + 
			"(o.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null)  and "
			+ "(o.orderStatus = :orderStatus or :orderStatus is null)  and " + 
			"(:beginDate <= o.tradingday or :beginDate Is Null)  and " + 
			"(:endDate >= o.tradingday or :endDate Is Null)  "
			+ " and (o.investorType = 1 )  and " + 
			"(:instClientID = o.brokerid or :instClientID Is Null)  " + 
			"ORDER BY tradingDay asc,settleDate ASC ", nativeQuery = true)
	List<Object[]> findOrderInfoByCap(@Param("beginDate") String beginDate,
			@Param("endDate") String endDate,
			@Param("investorID")String investorID,
			@Param("orderStatus")String orderStatus,
			@Param("instrumentID")String instrumentID,
			@Param("instClientID")String instClientID);
	
	
	/**
	 * Returns the same 28 columns in the same order as findOrderInfoByCap, so rows from either
	 * query share one layout, but inner-joins t_trader on trader_id and broker ID and takes
	 * accountName from trader_name. With no fund-product or workflow join, tradeUser and
	 * investManager are constant empty strings. investorType is fixed to 1; eachFee and eachMargin
	 * are per-unit values times the remaining volume, e.g. a fee of 2.5 with 4 lots remaining
	 * gives 10. Results sort by trading day, then settlement date.
	 */
	@Query(value = " SELECT o.ordersysid as orderSysID ,o.inserttime as insertTime, o.investorid as accountID , c.trader_name as accountName ,ic.inst_client_abbr_name as instClientName ,  o.instrumentid as instrumentID ,o.direction as direction ,o.offsetflag as offsetFlag,o.limitprice as limitPrice ,o.volume as volume,  o.volumetraded as volumeTraded,   o.orderstatus as orderStatus,  o.exchangeid as exchID,  o.hedgeflag as hedgeFlag,   o.eachfee * o.volumeremain as eachFee, o.eachmargin * o.volumeremain as eachMargin,  '' as tradeUser,'' as investManager,o.userid as userID,  o.subordersysid as subOrderSysID ,o.cancelUserid as cancelUserID,o.canceltime as cancelTime,  o.seatid as seatID,o.ipaddress as ipAddress ,o.macaddress as macAddress,o.errormsg as errorMsg,  o.tradingday as tradingDay,o.settle_date as settleDate  FROM t_His_Order o INNER JOIN t_trader c   ON o.investorid = c.trader_id and o.brokerid = c.inst_client_id   LEFT JOIN t_inst_client ic ON  o.brokerid = ic.inst_client_id    WHERE (o.investorID = :investorID or :investorID is null)  and (o.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null)  and (o.orderStatus = :orderStatus or :orderStatus is null)  and (:beginDate <= o.tradingday or :beginDate Is Null)  and (o.investorType = 1 )  and (:endDate >= o.tradingday or :endDate Is Null)  and (:instClientID = o.brokerid or :instClientID Is Null)  ORDER BY tradingDay asc,settleDate ASC ", nativeQuery = true)
	List<Object[]> findOrderInfoBySubCap(@Param("beginDate") String beginDate, @Param("endDate") String endDate,
	@Param("investorID") String investorID, @Param("orderStatus") String orderStatus,
	@Param("instrumentID") String instrumentID, @Param("instClientID") String instClientID);
}
