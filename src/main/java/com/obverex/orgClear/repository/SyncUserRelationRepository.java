package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncUserRelation;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * 同步UserRelation的repository
 * 用于更新sync的userrelation表
 *
 */
@Repository(value = "syncUserRelationRepository")
@EntityClass(entityClass = { SyncUserRelation.class })
public interface SyncUserRelationRepository extends CrudRepository<SyncUserRelation, Long> {

}
