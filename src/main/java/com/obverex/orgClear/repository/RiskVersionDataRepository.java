/*
 * Exposes RiskVersionData through JpaRepository and adds one JPQL query that loads every row.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskVersionData;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository("riskVersionDataRepository")
@EntityClass(entityClass = RiskVersionData.class)
public abstract interface RiskVersionDataRepository extends JpaRepository<RiskVersionData, Long>
{
    /**
     * Loads all rows at once, with no paging and no ORDER BY, so the database decides the result
     * order.
     */
    @Query("select t from RiskVersionData t")
    public abstract List<RiskVersionData> getAllRiskVersionData();
}
