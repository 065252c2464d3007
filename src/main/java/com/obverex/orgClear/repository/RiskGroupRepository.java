/*
 * Maintains risk index groups (RiskGroup): listing them all, reading one by group id, renaming one
 * and deleting one. The rename is native SQL against t_risk_idx_group, while the delete is a JPQL
 * bulk statement on the entity. Both writes join the caller's transaction or start their own.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("riskGroupRepository")
@EntityClass(entityClass = RiskGroup.class)
public interface RiskGroupRepository extends CrudRepository<RiskGroup, Long>{

    /**
     * A row is deleted only when both the name and the id match, so a stale name leaves the group
     * in place. As a bulk delete it bypasses entity lifecycle and cascades.
     */
    @Modifying
    @Transactional(propagation= Propagation.REQUIRED)
    @Query("delete from RiskGroup a  where a.groupName =:groupName and a.groupID =:groupID")
    void deleteBySortNameAndID(@Param("groupName") String groupName, @Param("groupID") String groupID);
    
    /**
     * Returns the number of rows updated, where 0 means no group has that id.
     */
    @Modifying
    @Transactional(propagation= Propagation.REQUIRED)
    @Query(value = "update t_risk_idx_group t  set t.group_name=:groupName where t.group_id=:groupID",nativeQuery=true )
    int SetGroupNameByGroupID(@Param("groupName") String groupName, @Param("groupID") String groupID);
    
    @Query("select t from RiskGroup t ")
    List<RiskGroup> getAllRiskGroup();

    /**
     * Spring Data returns null when no group has this id.
     */
    @Query("select t from RiskGroup t  where t.groupID = :groupID")
    RiskGroup selectByGroupID(@Param("groupID")String groupID);
}
