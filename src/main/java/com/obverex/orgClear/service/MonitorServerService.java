/*
 * Pairs a no-argument void addSysInfo write with getSystemInfo, which returns a single SystemInfo.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.sysmonitor.SystemInfo;

/**系统服务: 采集和入库*/
@Gateway
public interface MonitorServerService {

    /**添加系统服务器配置信息、进程配置信息。*/
    void addSysInfo();

    SystemInfo getSystemInfo();

}
