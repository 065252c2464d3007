/*
 * Declares a CRUD repository for DataToTradeConfig entities keyed by Long, with only the
 * operations CrudRepository supplies.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.DataToTradeConfig;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository("dataToTradeConfigRepository")
@EntityClass(entityClass=DataToTradeConfig.class)
public interface DataToTradeConfigRepository extends CrudRepository<DataToTradeConfig, Long> {

}
