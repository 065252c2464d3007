/*
 * Reads MoneyIO money-in/money-out rows, either as filtered lists or as one account's daily totals
 * split by money type.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.settleparam.MoneyIO;
import com.obverex.orgClear.tmp.TmpSumMoneyIO;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("moneyIORepository")
@EntityClass(entityClass = MoneyIO.class)
public interface MoneyIORepository extends CrudRepository<MoneyIO, Long> {
	/**
	 * Every argument is optional, since a null argument makes its clause true. Date bounds are
	 * inclusive and compare the stored strings, so the range acts as a date range only if that
	 * format sorts in date order.
	 */
	@Query("select t from MoneyIO t where (t.settleDate = :settleDate or :settleDate is null) "
			+ "and (t.settleDate  >=  :startDate or :startDate is null  )  "
			+ "and (t.settleDate  <= :endDate or :endDate is null )  "
			+ "and (t.innerAccountID = :innerAccountID or :innerAccountID is null) "
			+ " and (t.moneyType = :moneyType or :moneyType is null) ")
	public List<MoneyIO> findByCondition(@Param("settleDate") String settleDate, @Param("startDate") String startDate,
			@Param("endDate") String endDate, @Param("innerAccountID") String innerAccountID,
			@Param("moneyType") String moneyType);
	
	/**
	 * Both keys are fixed, so grouping yields at most one row, and null comes back when nothing
	 * matches. Type 0 rows feed the last two sums and all other types feed the first two, so type
	 * 0 out 100 plus type 1 in 50 gives (0, 50, 100, 0).
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSumMoneyIO(m.settleDate, "
			+ "m.innerAccountID, "
			+ "sum(case when m.moneyType != 0 then m.moneyOut else 0 end), "
			+ "sum(case when m.moneyType != 0 then m.moneyIn else 0 end), "
			+ "sum(case when m.moneyType = 0 then m.moneyOut else 0 end), "
			+ "sum(case when m.moneyType = 0 then m.moneyIn else 0 end)) "
			+ "from MoneyIO m where m.settleDate = :settleDate and m.innerAccountID = :innerAccountID "
			+ "group by m.settleDate, m.innerAccountID")
	public TmpSumMoneyIO getSumMoneyIO(@Param("settleDate") String settleDate,
			@Param("innerAccountID") String innerAccountID);
}
