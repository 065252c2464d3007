package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncClientGroup;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * 同步客户分组器repository
 */
@Repository("syncClientGroupRepository")
@EntityClass(entityClass = SyncClientGroup.class)
public interface SyncClientGroupRepository extends CrudRepository<SyncClientGroup, Long> {


    /**
     * 返回同步客户分组列表
     * @return
     */
    @Query("select new com.obverex.orgClear.entity.sync.SyncClientGroup" +
            "(s.instClientID, c.innerAccountID, c.abnomarGroup) from SelfTradeControlGroup s, CapitalAccount c where s.instClientID = c.instClientID and s.id = c.abnomarGroup and c.isActive = '1' " )
    List<SyncClientGroup> getSycClientGroup();

}
