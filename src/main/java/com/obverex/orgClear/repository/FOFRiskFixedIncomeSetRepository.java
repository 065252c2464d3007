/*
 * Spring Data repository for sub-fund fixed-income settings, adding one client-number lookup to
 * the CRUD methods it inherits.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.FOFRiskFixedIncomeSet;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF风控中的子基金固收理财设置（子基金节点推送）
 */
@Repository("fOFRiskFixedIncomeSetRepository")
@EntityClass(entityClass = FOFRiskFixedIncomeSet.class)
public interface FOFRiskFixedIncomeSetRepository extends CrudRepository<FOFRiskFixedIncomeSet, Long> {

    /**
     * Sorting by fund product and then by id keeps each product's rows together and in a
     * repeatable order; a null client number is not treated as "no limit".
     */
    @Query("select s from FOFRiskFixedIncomeSet s where s.instClientID = :instClientID order by s.fundProductID, s.id")
    List<FOFRiskFixedIncomeSet> findByInstClientID(@Param("instClientID") String instClientID);
}
