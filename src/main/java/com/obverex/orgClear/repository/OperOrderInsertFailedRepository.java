/*
 * Reads failed order insertions, either as entities through JPQL or as raw rows through native
 * SQL. It separates capital-account failures from trader failures by joining on investor ID and
 * broker ID. Every search treats a null argument as no filter and matches the instrument ID as a
 * substring. The native queries also pull the account name, the workflow trade user and invest
 * manager, and the adviser user ID. The two later native queries share one aliased 14-column
 * layout.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.OperOrderInsertFailed;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 报单失败数据持久层
 * 
 *
 */
@Repository("operOrderInsertFailedRepository")
@EntityClass(entityClass=OperOrderInsertFailed.class)
public interface OperOrderInsertFailedRepository extends CrudRepository<OperOrderInsertFailed, Long>{
	
	//资金账户报单异常
	@Query("select o from OperOrderInsertFailed o where (o.accountID = :accountID or :accountID is null) "
			+ "and (o.investorID = :investorID or :investorID is null) "
			+ "and (o.brokerageFirmID = :instClientID or :instClientID is null)"
			+ " and (o.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null) "
			+ "order by o.orderSysID asc,o.brokerageFirmID asc,o.investorID asc ")
	List<OperOrderInsertFailed> findByQuery(@Param("accountID") String accountID,
			@Param("investorID") String investorID,
			@Param("instrumentID") String instrumentID,
			@Param("instClientID") String instClientID);

	//交易员报单异常
	@Query("select o from OperOrderInsertFailed o,Trader t "
			+ "where o.investorID = t.traderID "
			+ " and o.brokerageFirmID = t.instClientID "
			+ " and (o.brokerageFirmID = :instClientID or :instClientID is null) and (t.instClientID = :instClientID or :instClientID is null)"
			+ " and (o.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null) "
			+ "order by o.orderSysID asc,o.brokerageFirmID asc,o.investorID asc ")
	List<OperOrderInsertFailed> findAllTraderByQuery(@Param("instrumentID") String instrumentID,
			@Param("instClientID") String instClientID);


	/**
	 * Object[] indices: 0 ordersysid, 1 inserttime, 2 investorid, 3 account_name, 4 instrumentid,
	 * 5 direction, 6 offsetflag, 7 volume, 8 hedgeflag, 9 errormsg, 10 trade_user, 11
	 * invest_manager, 12 userid, 13 brokerid. The inner join keeps only failures whose investor is
	 * a capital account of the same client. The left joins reach workflow settings whose
	 * invest_adviser equals the order's userid. Columns 10 and 11 are null when no setting
	 * matches, and a failure repeats once for each matching setting.
	 */
	@Query(value="SELECT "
			+ "	o.ordersysid, "
			+ "	o.inserttime, "
			+ "	o.investorid, "
			+ "	c.account_name, "
			+ "	o.instrumentid, "
			+ "	o.direction, "
			+ "	o.offsetflag, "
			+ "	o.volume, "
			+ "	o.hedgeflag, "
			+ "	o.errormsg, "
			+ "	w.trade_user, "
			+ "	w.invest_manager, "
			+ "	o.userid, "
			+ "	o.brokerid "
			+ "FROM "
			+ "	t_oper_orderinsertfailed o "
			+ "INNER JOIN t_Capital_Account c ON o.investorid = c.inner_Account_ID and o.brokerid = c.inst_client_id "
			+ "LEFT JOIN t_fund_product f ON c.fund_product_id = f.fund_product_id and c.inst_client_id = f.inst_client_id "
			+ "LEFT JOIN t_work_flow_set w ON w.fund_product_id = f.fund_product_id "
			+ "AND w.invest_adviser = o.userid and f.inst_client_id = w.inst_client_id "
			+ "WHERE "
			+ "(o.investorID = :investorID or :investorID is null) "
			+ "and (o.brokerid = :instClientID or :instClientID is null) "
			+ "and (o.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null) "
			+ "ORDER BY "
			+ "	o.orderSysID ASC,o.brokerid asc,o.investorID ASC,o.instrumentID ASC ", nativeQuery = true)
		List<Object[]> findCapitalInfosByQuery(@Param("investorID") String investorID,
				@Param("instrumentID") String instrumentID,
				@Param("instClientID") String instClientID);

	/**
	 * Same joins as findCapitalInfosByQuery plus t_inst_client, giving 14 columns. The CASE
	 * expressions replace a missing workflow trade user or invest manager with ''. Index 12 is the
	 * order's userid, aliased investAdviser. Index 13 is the client's abbreviated name, not the
	 * broker ID. No ORDER BY, so row order is up to the database.
	 */
	@Query(value=" SELECT o.ordersysid as orderSysID ,o.inserttime as insertTime, o.investorid as accountID , c.account_name as accountName , "
			+" o.instrumentid as instrumentID ,o.direction as direction ,o.offsetflag as offsetFlag,o.volume as volume,o.hedgeflag as hedgeFlag, "
			+" o.errormsg as errorMsg, "
			+" CASE " 
			+" 	 WHEN w.trade_user IS NULL THEN " 
			+" 		'' " 
			+" 	ELSE " 
			+" 		w.trade_user " 
			+" END AS tradeUser, " 
			+" CASE " 
			+" 	 WHEN w.invest_manager IS NULL THEN " 
			+" 		'' " 
			+" 	ELSE " 
			+" 		w.invest_manager " 
			+" END AS investManager, " 
			+" o.userid as investAdviser,ic.inst_client_abbr_name as instClientName " 
			+" FROM t_oper_orderinsertfailed o INNER JOIN t_Capital_Account c " 
			+" ON o.investorid = c.inner_Account_ID and o.brokerid = c.inst_client_id " 
			+" LEFT JOIN t_fund_product f ON c.fund_product_id = f.fund_product_id  "
			+"  and c.inst_client_id = f.inst_client_id "
			+" LEFT JOIN t_work_flow_set w ON w.fund_product_id = f.fund_product_id AND w.invest_adviser = o.userid "
			+"  and f.inst_client_id = w.inst_client_id "
			+" LEFT JOIN t_inst_client ic ON  o.brokerid = ic.inst_client_id "
			+" WHERE (o.investorID = :investorID or :investorID is null) "
			+" and (o.brokerid = :instClientID or :instClientID is null) "
			+" and (o.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null) "
			,nativeQuery = true)
		List<Object[]> findOrderFailedByCapQuery(@Param("investorID") String investorID, @Param("instrumentID") String instrumentID,
										 		 @Param("instClientID") String instClientID);

	/**
	 * Trader counterpart to findOrderFailedByCapQuery, with the same 14-column order. The inner
	 * join to t_trader keeps only failures whose investor is a trader of the same client, and
	 * trader_name fills accountName. Trade user and invest manager are constant '' so callers can
	 * read both result sets the same way.
	 */
	@Query(value=" SELECT o.ordersysid as orderSysID ,o.inserttime as insertTime, o.investorid as accountID , c.trader_name as accountName , "
			+" 	 o.instrumentid as instrumentID ,o.direction as direction ,o.offsetflag as offsetFlag,o.volume as volume,o.hedgeflag as hedgeFlag,  "
			+" 	 o.errormsg as errorMsg,'' as tradeUser,'' as investManager,o.userid as investAdviser,ic.inst_client_abbr_name as instClientName  "
			+" 	 FROM t_oper_orderinsertfailed o INNER JOIN t_trader c ON o.investorid = c.trader_id and o.brokerid = c.inst_client_id  "
			+" LEFT JOIN t_inst_client ic ON  o.brokerid = ic.inst_client_id "
			+" WHERE (o.investorID = :investorID or :investorID is null) "
			+" and (o.brokerid = :instClientID or :instClientID is null) "
			+" and (o.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null) "
			,nativeQuery = true)
	List<Object[]> findOrderFailedBySubCapQuery(@Param("investorID") String investorID, @Param("instrumentID") String instrumentID,
												@Param("instClientID") String instClientID);
}
