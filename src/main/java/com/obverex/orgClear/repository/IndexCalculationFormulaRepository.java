/*
 * Repository for IndexCalculationFormula rows, which adds one lookup by mId.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.IndexCalculationFormula;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * The bean is registered under an explicit name, and no methods are listed as forbidden here.
 */
@Repository("indexCalculationFormulaRepository")
@EntityClass(entityClass = IndexCalculationFormula.class)
public interface IndexCalculationFormulaRepository extends
        CrudRepository<IndexCalculationFormula, Long> {
    /**
     * Returns every formula whose mId equals the argument, or an empty list. A null mId matches
     * nothing.
     */
    @Query("from IndexCalculationFormula i where i.mId =:mId")
    List<IndexCalculationFormula> queryFormulaByMId(@Param("mId") Long mId);
}
