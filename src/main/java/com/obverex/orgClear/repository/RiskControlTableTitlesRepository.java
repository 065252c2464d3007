/*
 * Loads the column titles configured for one risk control table.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskControlTableTitlesEntity;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("riskControlTableTitlesRepository")
@EntityClass(entityClass = RiskControlTableTitlesEntity.class)
public interface RiskControlTableTitlesRepository extends CrudRepository<RiskControlTableTitlesEntity, Long> {

    /**
     * Returns every title row whose tableID equals the argument, or an empty list. The query sets
     * no ORDER BY, so rows come back in whatever order the database returns them.
     */
    @Query("select t from RiskControlTableTitlesEntity t " +
            " where t.tableID = :tableID")
    public List<RiskControlTableTitlesEntity> getTitlesByTableID(@Param("tableID")String tableID);
}
