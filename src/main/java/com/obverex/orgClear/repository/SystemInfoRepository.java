package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sysmonitor.SystemInfo;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * 系统监控 的repository
 * 用于SystemInfo 表操作
 *
 */
@Repository(value = "systemInfoRepository")
@EntityClass(entityClass = { SystemInfo.class })
public interface SystemInfoRepository extends CrudRepository<SystemInfo, Long> {
}
