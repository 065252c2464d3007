/*
 * Writes one synchronized investor risk rule row from explicit values through a native insert,
 * joining the caller's transaction or starting one.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncInvestorRiskRule;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("syncInvestorRiskRuleRepository")
@EntityClass(entityClass = SyncInvestorRiskRule.class)
public interface SyncInvestorRiskRuleRepository extends CrudRepository<SyncInvestorRiskRule, Long> {

	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_sync_investorriskrule("
			+ "brokerID, investorID, productclass, riskCode, riskName, riskDimType, riskDimID, riskCtrlValString, riskCtrlValInt) "
			+ "VALUES(:brokerID,:InvestorID,:productclass,:RiskCode,:RiskName,:RiskDimType,:RiskDimID,:RiskCtrlValString, :RiskCtrlValInt); "
			+ "", nativeQuery = true)
	int insertAnormalIntoSync(@Param("brokerID") String brokerID, @Param("InvestorID") String investorID,
			@Param("productclass") String productClass, @Param("RiskCode") String riskCode,
			@Param("RiskName") String riskName, @Param("RiskDimType") String riskDimType,
			@Param("RiskDimID") String riskDimID, @Param("RiskCtrlValString") String riskCtrlValString,
			@Param("RiskCtrlValInt") Integer riskCtrlValInt);

}
