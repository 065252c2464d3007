package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.system.SystemConfig;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 系统配置 的repository
 *
 */
@Repository(value = "systemConfigRepository")
@EntityClass(entityClass = { SystemConfig.class })
public interface SystemConfigRepository extends CrudRepository<SystemConfig, Long> {

    /**
     * 根据配置类型获取系统配置
     * @param configType
     * @return
     */
    @Query("select s from SystemConfig s where s.configType = :configType")
    SystemConfig getSystemConfig(@Param("configType") String configType);
}
