/*
 * Gives plain CRUD storage for market data snapshots keyed by Long, using only the inherited
 * CrudRepository methods.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository("riskMarketDataRepository")
@EntityClass(entityClass = MarketDataSnapshot.class)
public interface RiskMarketDataRepository extends CrudRepository<MarketDataSnapshot, Long>{

}
