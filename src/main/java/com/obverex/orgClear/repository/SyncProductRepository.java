package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncProduct;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * 同步Product的repository
 * 用于更新sync的product表
 *
 */
@Repository(value = "syncProductRepository")
@EntityClass(entityClass = { SyncProduct.class })
public interface SyncProductRepository extends CrudRepository<SyncProduct, Long> {

}
