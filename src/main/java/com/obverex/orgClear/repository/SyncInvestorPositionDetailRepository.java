/*
 * Exposes only the inherited CRUD operations for synchronized investor position detail rows, under
 * a named repository bean.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncInvestorPositionDetail;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository("syncInvestorPositionDetailRepository")
@EntityClass(entityClass = SyncInvestorPositionDetail.class)
public interface SyncInvestorPositionDetailRepository extends CrudRepository<SyncInvestorPositionDetail, Long> {

  
}
