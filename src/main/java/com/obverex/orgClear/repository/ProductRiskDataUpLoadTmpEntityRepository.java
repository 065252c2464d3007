/*
 * Read access to ProductRiskDataUpLoadTmpEntity: besides the inherited CrudRepository methods, one
 * query loads every row as a List.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDataUpLoadTmpEntity;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository("productRiskDataUpLoadTmpEntityRepository")
@EntityClass(entityClass = ProductRiskDataUpLoadTmpEntity.class)
public interface ProductRiskDataUpLoadTmpEntityRepository extends CrudRepository<ProductRiskDataUpLoadTmpEntity, Long> {

    /**
     * Returns the same rows as findAll(), but as a List rather than an Iterable.
     */
    @Query(value = "select t from ProductRiskDataUpLoadTmpEntity t")
    List<ProductRiskDataUpLoadTmpEntity> getRiskDataUpLoadTmpEntity();
}
