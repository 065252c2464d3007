/*
 * Gives RiskTransferConfig rows plain CrudRepository access with no queries of its own. The Forbid
 * annotation lists deleteAll under forbiddenMethods.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.fofrisk.RiskTransferConfig;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository("riskTransferConfigRepository")
@Forbid(forbiddenMethods = "deleteAll")
@EntityClass(entityClass = RiskTransferConfig.class)
public abstract interface RiskTransferConfigRepository extends CrudRepository<RiskTransferConfig, Long>
{
    
}
