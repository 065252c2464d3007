/*
 * Reads and clears risk action details keyed by right type and right key. Rows whose action is '0'
 * are hidden from findAll and are exactly the rows deleteAction removes, so the two split the
 * table on that value. Both deletes are bulk statements that join the caller's transaction or
 * start one. The native delete matches on rightkey alone, whatever the right type.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskActionDetail;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("riskActionDetailRepository")
@EntityClass(entityClass = RiskActionDetail.class)
public interface RiskActionDetailRepository extends
		CrudRepository<RiskActionDetail, Long> {
	/**
	 * Returns null when nothing matches; more than one matching row makes Spring Data throw
	 * instead of picking one.
	 */
	@Query("select a from RiskActionDetail a where a.rightType = :rightType and a.rightKey=:rightKey")
	public RiskActionDetail findByKeyID(@Param("rightType")String rightType,@Param("rightKey")String rightKey);
	
	@Override
	@Query("select a from RiskActionDetail a where a.action<>'0'")
	public List<RiskActionDetail> findAll();
	
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from RiskActionDetail a where a.action='0'")
	public void deleteAction();

	/**
	 * 删除risk_action_detail表里的数据
	 * @param rightKey
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from t_risk_action_detail   where rightkey = :str" , nativeQuery = true)
	void deleteFromRiskActionDetail(@Param("str") String rightKey);

}
