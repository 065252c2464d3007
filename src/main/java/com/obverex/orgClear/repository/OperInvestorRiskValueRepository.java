/*
 * Loads the risk-value rows whose risk code appears in a caller-supplied list, in a single query.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.OperInvestorRiskValue;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * The list is bound as a collection parameter to the IN clause, so one call covers any number of
 * codes.
 */
@Repository("operInvestorRiskValueRepository")
@EntityClass(entityClass = OperInvestorRiskValue.class)
public interface OperInvestorRiskValueRepository extends CrudRepository<OperInvestorRiskValue, Long> {
	//加载
	@Query("select op from OperInvestorRiskValue op where op.riskCode IN (:riskCodeList)")
	List<OperInvestorRiskValue> getControlInvestorRiskValue(@Param("riskCodeList") List<String> riskCodeList);

}
