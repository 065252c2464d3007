/*
 * Finds one combined position detail by broker, investor and detail id.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskCombPositionDetail;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * All three arguments use plain equality, so a null value matches nothing. The call returns null
 * when no row matches and fails if several rows do.
 */
@Repository("riskCombPositionDetailRepository")
@EntityClass(entityClass = RiskCombPositionDetail.class)
public interface RiskCombPositionDetailRepository extends
		CrudRepository<RiskCombPositionDetail, Long> {
	/**
	 * 根据经纪商、投资者和明细ID查找组合持仓明细
	 * @param keyID
	 * @return
	 */
	@Query("select t from RiskCombPositionDetail t where t.brokerID=:brokerID and t.investorID=:investorID and t.dtlId=:dtlId ")
	RiskCombPositionDetail findByByKeyID(@Param("brokerID")String brokerID,
										 @Param("investorID")String investorID,
										 @Param("dtlId")Long keyID);
}
