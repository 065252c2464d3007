/*
 * Spring Data repository for self-trade pre-warning counts that declares no queries, relies on the
 * CrudRepository methods and names deleteAll in @Forbid.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskparam.SelfTradePrewarnCount;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
@EntityClass(entityClass = SelfTradePrewarnCount.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface SelfTradePreWarnCountRepository extends CrudRepository<SelfTradePrewarnCount,Long> {
}
