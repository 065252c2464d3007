package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncAccountRisk;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * 同步账户风险数据
 */
@Repository("syncAccountRiskRepository")
@EntityClass(entityClass = SyncAccountRisk.class)
public interface SyncAccountRiskRepository extends CrudRepository<SyncAccountRisk, Long> {


}
