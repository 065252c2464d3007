/*
 * Manages the contract detail rows of the priority close-position setting: a native delete of all
 * rows under one parent id, and a query derived from a method name.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskstorm.RiskAccountFutureVarietySetContract;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 优先平仓设置-合约明细表 - repository
 */
@Repository
@EntityClass(entityClass=RiskAccountFutureVarietySetContract.class)
@Forbid(forbiddenMethods={"deleteAll"})
public interface RiskAccountFutureVarietySetContractRepository  extends CrudRepository<RiskAccountFutureVarietySetContract, Long>{
	
	// Removes every t_risk_account_future_set_contract row with the given p_id in one native
	// statement. Entities already loaded in the persistence context are not updated by it.
	@Modifying
	@Transactional(propagation=Propagation.REQUIRED)
	@Query(
			value = "delete from "
			+" t_risk_account_future_set_contract  where p_id=:pID",
			nativeQuery = true
			)
		void deleteByPID(@Param("pID") long pID);
	// Has no @Query, so Spring Data builds the query from the method name and matches its PID part
	// against the pID argument.
	Object findByPID(@Param("pID") String pID);
}
