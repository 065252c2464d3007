/*
 * Reads funding records by settle date and inner account, through derived finders and one query
 * with optional filters.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.settleparam.WithFunding;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 实时出入金维护持久层
 *
 *
 */
@Repository("withFundingRepository")
@EntityClass(entityClass = WithFunding.class)
public interface WithFundingRepository extends CrudRepository<WithFunding, Long> {

	/**
	 * Single-result derived query: it returns null when no row matches and fails when several
	 * match.
	 */
	WithFunding findBySettleDateAndInnerAccountID(String settleDate,String innerAccountID);

	/**
	 * Derived query returning every record of the given settle date.
	 */
	Iterable<WithFunding> findBySettleDate(String settleDate);

	Iterable<WithFunding> findByInnerAccountID(String innerAccountID);

	/**
	 * Both filters are optional; with two nulls every record is returned.
	 */
	@Query("select t from WithFunding t where (:settleDate Is Null or t.settleDate=:settleDate)"
			+ " and (:innerAccountID Is Null or t.innerAccountID=:innerAccountID) ")
	List<WithFunding> findByQuery(@Param("settleDate") String settleDate,@Param("innerAccountID") String innerAccountID);
}
