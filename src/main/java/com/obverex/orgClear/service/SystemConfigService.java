/*
 * Declares a lookup of one SystemConfig entry by its string configuration key.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.system.SystemConfig;

@Gateway
public interface SystemConfigService {
    public SystemConfig getSystemConfig(String configKey);
}
