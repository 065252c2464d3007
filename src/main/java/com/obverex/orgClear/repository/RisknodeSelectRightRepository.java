/*
 * Spring Data repository for the select rights attached to a risk node, with a bulk delete and a
 * lookup that both filter on risknodeId alone.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.fofrisk.RisknodeSelectRight;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("risknodeSelectRightRepository")
@EntityClass(entityClass = RisknodeSelectRight.class)
public interface RisknodeSelectRightRepository extends CrudRepository<RisknodeSelectRight, Long> {
    /**
     * risknodeId is a primitive long, so there is no null case. Removes all of the node's rights
     * in one statement and reports no row count.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RisknodeSelectRight s where s.risknodeId = :risknodeId")
    void deleteBycondition(@Param("risknodeId") long risknodeId);

    /**
     * Returns an empty list when the node has no rights.
     */
    @Query("select s from RisknodeSelectRight s where s.risknodeId = :risknodeId")
    List<RisknodeSelectRight> findBynodeid(@Param("risknodeId") long risknodeId);
}
