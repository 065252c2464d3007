package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.dailysettle.FixedIncome;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 固收计提
 */
@Forbid(forbiddenMethods = { "deleteAll" })
@Repository("fixedIncomeRepository")
@EntityClass(entityClass = FixedIncome.class)
public interface FixedIncomeRepository extends CrudRepository<FixedIncome, Long> {
	
	/**
	 * 固收计提明细查询
	 * 
	 * @param fixedIncomeID
	 *            固收计提表ID
	 * @param fundProductID
	 *            产品ID
	 * @param startDate
	 *            起始日
	 * @param endDate
	 *            截止日
	 * @param instClientID
	 * @return
	 */
	@Query("select " +
			" new com.obverex.orgClear.entity.dailysettle.FixedIncome" +
			"(f.id,f.incomeDate,f.fixedIncomeID,f.fundProductID,f.initInterest, f.currInterest,f.finalInterest,ft.fixedIncomeName,f.instClientID)" +
			" from FixedIncome f , FixedIncomeSet ft where " +
			" f.fixedIncomeID = ft.id  " +
			"and (f.instClientID=ft.instClientID) " +
			" and (:instClientID Is Null or f.instClientID=:instClientID) " +
			"and (:fixedIncomeID Is Null or f.fixedIncomeID=:fixedIncomeID) " +
			"and (:fundProductID Is Null or f.fundProductID=:fundProductID) " +
			"and ( f.incomeDate >= :startDate or :startDate Is Null) " +
			"and ( f.incomeDate <= :endDate  or :endDate Is Null) " +
			"order by f.fundProductID asc")
	List<FixedIncome> findFixedIncomeEntity(@Param("fixedIncomeID") Long fixedIncomeID,
							   				   @Param("fundProductID") String fundProductID,
							   		           @Param("startDate") String startDate,
							   		           @Param("endDate") String endDate,
                                               @Param("instClientID") String instClientID);

	/***
	 * 固收计提明细查询（每个固收计提的值集合）
	 *
	 * @param FixedIncomeID
	 *            固收计提表ID
	 * @param instClientID
	 * @return
	 */
	@Query("select t from FixedIncome t where (:id Is Null or t.fixedIncomeID=:id)  and (:instClientID Is Null or t.instClientID=:instClientID) order by t.incomeDate desc ")
	List<FixedIncome> findFixedIncomeByFixedIncomeID(@Param("id") Long FixedIncomeID, @Param("instClientID") String instClientID);

	/**
	 * 获取产品指定日期的固收利息合计
	 * @param fundProductID
	 * @param incomeDate
	 * @param instClientID
     * @return
     */
	@Query("select  sum(s.finalInterest) "
			+ "from FixedIncome s where (:incomeDate Is Null or s.incomeDate=:incomeDate) "
            + " and (:instClientID Is Null or s.instClientID=:instClientID)"
			+ "and (:fundProductID Is Null or s.fundProductID=:fundProductID) ")
	BigDecimal findFixedIncomeByProductIDAndDate(@Param("fundProductID") String fundProductID
			, @Param("incomeDate")String incomeDate, @Param("instClientID")String instClientID);

}
