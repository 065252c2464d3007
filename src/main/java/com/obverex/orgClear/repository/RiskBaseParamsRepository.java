/*
 * Aggregates income per client and fund product for a single income date. findFixedIncomeAll
 * unions three grouped sums: fixed income, other income of type '0', and other income of any other
 * type. It then groups them again, so each client and product yields one row of {inst_client_id,
 * fund_product_id, final_interest, othersfee}. Fixed and type '0' income add into final_interest,
 * and other types go to othersfee. getOtherIncome returns the type '0' part alone as OtherIncome
 * objects and skips null interest values.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.dailysettle.OtherIncome;
import com.obverex.orgClear.entity.sync.OperInvestorAccount;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Typed on OperInvestorAccount, while the shown queries read t_fixed_income and t_other_income.
 * Example: fixed income 100 and 50, type '0' income 20 and type '1' income 5 for one client and
 * product give final_interest 170 and othersfee 5. IFNULL turns a group holding only null interest
 * into 0, and a pair with no rows on that date yields no row.
 */
@Repository("riskBaseParamsRepository")
@EntityClass(entityClass = OperInvestorAccount.class)
public interface RiskBaseParamsRepository extends
		CrudRepository<OperInvestorAccount, Long> {
	/**
	 *  获取固定利息收益数据
	 * @return
	 */
	@Query(value = " SELECT m.inst_client_id,m.fund_product_id,SUM(m.final_interest) AS final_interest,SUM(m.othersfee) AS othersfee  " +
			"  FROM(" +
			"  SELECT o.inst_client_id inst_client_id,o.fund_product_id fund_product_id,IFNULL(SUM(o.final_interest),0) final_interest,0 AS othersfee  " +
			"  FROM t_fixed_income o  " +
			"  WHERE o.income_date=:incomeDate  " +
			"  GROUP BY o.fund_product_id,o.inst_client_id  " +
			"UNION all  "  +

			"" +
			"SELECT o.inst_client_id inst_client_id,o.fund_product_id fund_product_id,IFNULL(SUM(o.final_interest),0) final_interest ," +
			"0 AS othersfee  " +
			"  FROM t_other_income o   " +
			"WHERE o.income_type='0' AND o.income_date=:incomeDate  " +
			"  GROUP BY o.fund_product_id,o.inst_client_id  " +
			"UNION all  "+

		"" +
		"SELECT o.inst_client_id inst_client_id,o.fund_product_id fund_product_id,0 AS final_interest,IFNULL(SUM(o.final_interest),0) othersfee  " +
			"  FROM t_other_income o  " +
			"  WHERE o.income_type<>'0' AND o.income_date=:incomeDate  " +
			"GROUP BY o.fund_product_id,o.inst_client_id  " +
			"  ) m GROUP BY m.inst_client_id,m.fund_product_id "
			,nativeQuery = true)
	List<Object[]> findFixedIncomeAll(@Param("incomeDate")String incomeDate);




	/**
	 * 获取收益类型为0的其他收益利息汇总
	 * @param incomeDate 收益日期
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.dailysettle.OtherIncome(o.instClientID ,o.fundProductID, SUM(o.finalInterest))  from OtherIncome o WHERE o.incomeType='0' AND o.incomeDate=:incomeDate and o.finalInterest is not null GROUP BY o.instClientID,o.fundProductID")
	List<OtherIncome> getOtherIncome(@Param("incomeDate")String incomeDate);



}
