package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskstorm.RiskGroupExpression;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * 分组的条件信息表RESPOSITORY
 *
 */
@Repository("riskParamExpsRepository")
@EntityClass(entityClass = RiskGroupExpression.class)
@Forbid(forbiddenMethods = {"deleteAll"})
public interface RiskParamExpsRepository extends CrudRepository<RiskGroupExpression, Long> {


}
