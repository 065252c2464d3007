/*
 * Exposes OffsetDiscountConfig rows through a Spring Data CRUD repository registered as
 * offsetDiscountConfigRepository, and adds one JPQL query that loads the whole table.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.system.OffsetDiscountConfig;
import com.obverex.orgClear.entity.system.SystemConfig;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * Keys are Long, per the second CrudRepository type argument, and EntityClass names the same
 * entity as the first argument.
 */
@Repository("offsetDiscountConfigRepository")
@EntityClass(entityClass = OffsetDiscountConfig.class)
public interface OffsetDiscountConfigRepository extends CrudRepository<OffsetDiscountConfig, Long> {
    /**
     * Returns every OffsetDiscountConfig row, unfiltered and unordered. An empty table gives an
     * empty list.
     */
    @Query("select s from OffsetDiscountConfig s ")
    List<OffsetDiscountConfig> getOffsetDiscountConfig();
}
