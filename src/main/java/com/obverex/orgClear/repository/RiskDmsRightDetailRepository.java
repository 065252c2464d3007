/*
 * Offers only the inherited CRUD operations for RiskDmsRightDetail rows keyed by a Long id, with
 * no custom queries.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskDmsRightDetail;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository("riskDmsRightDetailRepository")
@EntityClass(entityClass = RiskDmsRightDetail.class)
public interface RiskDmsRightDetailRepository extends
		CrudRepository<RiskDmsRightDetail, Long> {

}
