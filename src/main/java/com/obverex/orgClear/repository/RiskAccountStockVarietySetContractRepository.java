/*
 * Manages contract rows attached to a stock variety set through the parent id pID. Deletion runs
 * native SQL on t_risk_account_stock_set_contract and binds pID as a long, while the derived
 * lookup takes it as a String.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskstorm.RiskAccountStockVarietySetContract;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository
@EntityClass(entityClass = RiskAccountStockVarietySetContract.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface RiskAccountStockVarietySetContractRepository extends
		CrudRepository<RiskAccountStockVarietySetContract, Long> {

	
	/**
	 * Joins the caller's transaction or starts one, and removes every contract under the parent in
	 * a single statement.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from  t_risk_account_stock_set_contract  where p_id=:pID" , nativeQuery = true)
	void deleteByPID(@Param("pID") long pID);


	public Object findByPID(@Param("pID") String pidId);

}
