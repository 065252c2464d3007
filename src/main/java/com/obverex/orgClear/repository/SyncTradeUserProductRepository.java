package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncTradeUserProduct;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * 同步TradeUserProduct的repository
 * 用于更新sync的tradeuserproduct表
 *
 */
@Repository(value = "syncTradeUserProductRepository")
@EntityClass(entityClass = { SyncTradeUserProduct.class })
public interface SyncTradeUserProductRepository extends CrudRepository<SyncTradeUserProduct, Long> {

}
