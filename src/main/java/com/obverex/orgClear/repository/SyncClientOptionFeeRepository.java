package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncClientOptionFee;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/*
 * 期权费
 */
@Repository("syncClientOptionFeeRepository")
@EntityClass(entityClass = SyncClientOptionFee.class)
public interface SyncClientOptionFeeRepository extends CrudRepository<SyncClientOptionFee, Long> {

}
