/*
 * Looks up one RiskStormStatus by its type and kindcode pair, on top of the save, find and delete
 * calls inherited from CrudRepository.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskStormStatus;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("riskStormStatusRepository")
@EntityClass(entityClass = RiskStormStatus.class)
public abstract interface RiskStormStatusRepository extends CrudRepository<RiskStormStatus, Long>
{
    /**
     * Returns null when nothing matches; Spring Data throws when more than one row shares the
     * pair.
     */
    @Query("select t from RiskStormStatus t where t.type=:type and t.kindcode=:kindcode")
    public abstract RiskStormStatus getRiskStormStatusByKeyId(@Param("type") String type, @Param("kindcode") String kindcode);
}
