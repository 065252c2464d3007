package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncClientFee;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * 同步客户手续费对象
 */
@Repository("syncClientFeeRepository")
@EntityClass(entityClass = SyncClientFee.class)
public interface SyncClientFeeRepository extends CrudRepository<SyncClientFee, Long> {


}
