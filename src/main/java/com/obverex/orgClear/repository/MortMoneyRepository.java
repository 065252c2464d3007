/*
 * Looks up MortMoney records by settle date and inner account, either singly by exact keys or as a
 * list with optional filters.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.settleparam.MortMoney;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
@EntityClass(entityClass = MortMoney.class)
@Forbid(forbiddenMethods = { "deleteAll" })
public interface MortMoneyRepository extends CrudRepository<MortMoney, Long> {
	// Derived query matching both fields exactly; the single return type means null when nothing
	// matches and an error when several rows do.
	public MortMoney findBySettleDateAndInnerAccountID(String settleDate, String innerAccountID);

	// A null argument disables its condition, so two nulls return every row.
	@Query("select t from MortMoney t where " +
			"(:settleDate Is Null or t.settleDate=:settleDate) and " +
			"(:innerAccountID Is Null or t.innerAccountID=:innerAccountID)")
	List<MortMoney> queryByCondition(@Param("settleDate") String settleDate,
			@Param("innerAccountID") String innerAccountID);

}
