package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * 同步systemstatus的repository
 * 用于更新sync的systemstatus表
 *
 */
@Repository(value = "syncSystemStatusRepository")
@EntityClass(entityClass = { SyncSystemStatus.class })
public interface SyncSystemStatusRepository  extends CrudRepository<SyncSystemStatus, Long> {

    /**
     * 获取t_sync_systemstatus 表tradingday值
     * @return
     */
    @Query(value = "select s.tradingday from t_sync_systemstatus s limit 1", nativeQuery = true)
    String getSyncSystemStatus();
}
