/*
 * Plain Spring Data CRUD access to StockTradingVarietiesRestrictionContracts rows keyed by Long,
 * with no extra queries; the framework annotations name the entity class and list deleteAll as
 * forbidden.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskstorm.StockTradingVarietiesRestrictionContracts;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
@EntityClass(entityClass = StockTradingVarietiesRestrictionContracts.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface StockVarietiesRestrictionContractRepository extends CrudRepository<StockTradingVarietiesRestrictionContracts, Long> {

}
