/*
 * Gateway contract that toggles PartitionPositionConfig records with stop and start, both
 * requiring a non-null config, and lists them by example.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.riskparam.PartitionPositionConfig;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * @description: 净持仓配置
 */

@Gateway
public interface PartitionPositionConfigService {

    /**
     * 停用
     * @param partitionPositionConfig
     */
    void stop(@NotNull PartitionPositionConfig partitionPositionConfig);

    /**
     * 启用
     */
    void start(@NotNull PartitionPositionConfig partitionPositionConfig);

    List<PartitionPositionConfig> findByQuery(PartitionPositionConfig partitionPositionConfig);
}
