/*
 * Reads historical investor fund-account records, returning either HisInvestorAccount entities
 * through JPQL or flat column arrays through native SQL, each pair split between capital accounts
 * and sub-capital accounts. Every filter has the form (column = :param or :param is null), so a
 * null argument switches that condition off, and passing all nulls returns every row the joins or
 * subquery allow. Settlement dates arrive as String parameters and are compared with >= and <=, so
 * both bounds are inclusive. The two entity queries also require traderID to appear among the
 * account IDs of the matching account table for the same institution.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.his.HisInvestorAccount;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/***
 * 历史投资者资金账户
 * 
 * @ClassName: HisInvestorAccountRepository  
 *
 */
@Repository("hisInvestorAccountRepository")
@Forbid(forbiddenMethods = { "deleteAll" })
@EntityClass(entityClass = HisInvestorAccount.class)
public interface HisInvestorAccountRepository extends CrudRepository<HisInvestorAccount, Long> {

	/***
	 * 通过投资者账户信息查询(资金账户)
	 * 
	 * @Title: findAccByCap
	 * @param @param accountID 账户ID
	 * @param @param beginDate  开始时间
	 * @param @param endDate 结束时间
	 * @param @param instClientID 机构客户ID
	 * @return List<HisInvestorAccount>    返回类型
	 */
	@Query("select p from HisInvestorAccount p " + 
			"where  (p.settleDate >=:startDate or :startDate is null) and (p.settleDate <=:endDate  or :endDate is null) " + 
			"and (p.traderID = :accountID or :accountID is null) " + 
			"and (p.traderID in (select c.innerAccountID from CapitalAccount c where (c.innerAccountID =:accountID or :accountID is null) and (c.instClientID =:instClientID or :instClientID is null)) ) "
			+ " and (p.brokerageFirmID = :instClientID or :instClientID is null)")
	List<HisInvestorAccount> findAccByCap(
			@Param("accountID") String accountID, 
			@Param("startDate") String beginDate, 
			@Param("endDate") String endDate, 
			@Param("instClientID") String instClientID);
	
	/***
	 * 通过投资者账户信息查询(子账户)
	 * 
	 * @Title: findAccBySubCap
	 * @param @param accountID 账户ID
	 * @param @param beginDate  开始时间
	 * @param @param endDate 结束时间
	 * @param @param instClientID 机构客户ID
	 * @return List<HisInvestorAccount>    返回类型
	 */
	@Query("select p from HisInvestorAccount p " + 
			"where  (p.settleDate >=:startDate or :startDate is null) and (p.settleDate <=:endDate  or :endDate is null) " + 
			"and (p.traderID = :accountID or :accountID is null) " + 
			"and (p.traderID in (select c.subAccountID from SubCapitalAccount c where (c.subAccountID =:accountID or :accountID is null) and (c.instClientID =:instClientID or :instClientID is null))  ) "
			+ " and (p.brokerageFirmID = :instClientID or :instClientID is null)")
	List<HisInvestorAccount> findAccBySubCap(
			@Param("accountID") String accountID, 
			@Param("startDate") String beginDate, 
			@Param("endDate") String endDate, 
			@Param("instClientID") String instClientID);

	// Native query whose Object[] rows hold 17 columns in select order, traderID through currency,
	// so callers read by position, not alias. The inner join to t_capital_account on investor and
	// broker ID drops history rows without a matching capital account; the left join keeps rows
	// whose broker lacks a t_inst_client entry, leaving instClientName null. deposit is net of
	// withdrawals, e.g. deposit 500 and withdraw 120 give 380. risk is margin over dynamic rights,
	// e.g. 200 / 1000 = 0.2, and is 0 when dynamic rights are 0, avoiding division by zero. The
	// investorID filter applies to o.accountid.
	@Query(value = " SELECT o.investorid as traderID ,c.account_name as accountName,ic.inst_client_abbr_name as instClientName, " + 
			" o.prebalance as preBalance ,o.deposit - o.withdraw as deposit ,o.margin as margin , " + 
			"  o.fee as fee, o.frozenmargin as frozenMargin ,o.frozenfee as frozenFee, o.closeprofit as closeProfit, " + 
			"  o.positionprofit as positionProfit ,o.available as available,o.dynamicrights as dynamicRights, o.premium, "
			+ "CASE WHEN o.dynamicrights <> 0 THEN o.margin / o.dynamicrights " + 
			"  ELSE 0 END AS  risk , o.settle_date as settleDate,o.currency" + 
			"  FROM t_his_investor_account o INNER JOIN t_capital_account c ON o.investorid = c.inner_account_id and o.brokerid = c.inst_client_id " + 
			"  LEFT JOIN t_inst_client ic ON  o.brokerid = ic.inst_client_id  " + 
			"	where  (o.settle_date >=:beginDate or :beginDate is null) and (o.settle_date <=:endDate  or :endDate is null) " + 
			"	and (o.accountid = :investorID or :investorID is null)  " + 
			"	and (o.brokerid = :brokerageFirmID or :brokerageFirmID is null)",nativeQuery = true)
	List<Object[]> findRealAccountByCapQuery(@Param("beginDate") String startDate, @Param("endDate") String endDate,
			@Param("investorID") String investorID, @Param("brokerageFirmID")String brokerageFirmID);
	
	// Same 17-column layout and filters as findRealAccountByCapQuery, but the inner join goes to
	// t_sub_capital_account on sub_account_id and broker ID and accountName comes from
	// sub_account_name, so only history rows of known sub-accounts are returned.
	@Query(value = " SELECT  o.investorid as traderID ,c.sub_account_name as accountName,ic.inst_client_abbr_name as instClientName, " + 
			" o.prebalance as preBalance ,o.deposit - o.withdraw as deposit ,o.margin as margin , "
			+ "	o.fee as fee, o.frozenmargin as frozenMargin ,o.frozenfee as frozenFee, o.closeprofit as closeProfit, " + 
			"  o.positionprofit as positionProfit ,o.available as available,o.dynamicrights as dynamicRights, o.premium,"
			+ " CASE WHEN o.dynamicrights <> 0 THEN o.margin / o.dynamicrights " + 
			"  ELSE 0 END AS  risk , o.settle_date as settleDate,o.currency " + 
			"  FROM t_his_investor_account o INNER JOIN t_sub_capital_account c ON o.investorid = c.sub_account_id and o.brokerid = c.inst_client_id " + 
			"  LEFT JOIN t_inst_client ic ON  o.brokerid = ic.inst_client_id" + 
			"	where  (o.settle_date >=:beginDate or :beginDate is null) " + 
			" and (o.settle_date <=:endDate  or :endDate is null) " + 
			"	and (o.accountid = :investorID or :investorID is null)  " + 
			"	and (o.brokerid = :brokerageFirmID or :brokerageFirmID is null)",nativeQuery = true)
	List<Object[]> findRealAccountBySubCapQuery(@Param("beginDate") String startDate, @Param("endDate") String endDate,
			@Param("investorID") String investorID, @Param("brokerageFirmID")String brokerageFirmID);
	
	
	
}
