package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncClientMargin;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * 同步客户保证金repository
 */
@Repository("syncClientMarginRepository")
@EntityClass(entityClass = SyncClientMargin.class)
public interface SyncClientMarginRepository extends CrudRepository<SyncClientMargin, Long> {


}
