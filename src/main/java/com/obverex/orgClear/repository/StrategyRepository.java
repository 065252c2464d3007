/*
 * Spring Data repository for Strategy entities whose JPQL lookups each drop a filter when its
 * parameter is null. findByQuery matches strategy IDs by substring for searching, while
 * checkByQuery matches them exactly, and checkStrategyUsed counts Trade rows that refer to a
 * strategy.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.InstParameter;
import com.obverex.orgClear.entity.strategy.Strategy;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("strategyRepository")
@EntityClass(entityClass = Strategy.class)
public interface StrategyRepository extends CrudRepository<Strategy, Long> {

	@Query("select s from Strategy s where (s.instClientID = :instClientID or :instClientID is null) and (s.strategyID = :strategyID or :strategyID is null)")
	List<Strategy> findByCondition(@Param("instClientID") String instClientID, @Param("strategyID") String strategyID);

	/**
	 * strategyID is wrapped in % on both sides, so 'AB' also matches 'XAB1'; isActive is compared
	 * as a string, and null leaves active and inactive rows alike.
	 */
	@Query("select s from Strategy s where (s.isActive = :isActive or :isActive is null)  and  (s.instClientID = :instClientID or :instClientID is null) and (s.strategyID like CONCAT('%',:strategyID,'%') or :strategyID is null)")
	List<Strategy> findByQuery(@Param("instClientID") String instClientID, @Param("strategyID") String strategyID,
			@Param("isActive") String isActiveStr);

	/**
	 * Same filters as findByQuery except that strategyID must match exactly, so 'AB' no longer
	 * finds 'XAB1'.
	 */
	@Query("select s from Strategy s where (s.isActive = :isActive or :isActive is null)  and  (s.instClientID = :instClientID or :instClientID is null) and (s.strategyID =:strategyID or :strategyID is null)")
	List<Strategy> checkByQuery(@Param("instClientID") String instClientID, @Param("strategyID") String strategyID,
			@Param("isActive") String isActiveStr);
	
	/**
	 * Counts Trade rows, not Strategy rows; with both parameters null it counts every trade in the
	 * table.
	 */
	@Query("select  count(i) from Trade i where (i.instClientID = :instClientID or :instClientID is null ) and (i.strategyID = :strategyID or :strategyID is null ) ")
	int checkStrategyUsed(@Param("instClientID") String instClientID,@Param("strategyID") String strategyID  );
}
