package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.sysmonitor.ServerInfo;
import com.obverex.orgClear.entity.sysmonitor.SystemInfo;

import java.util.List;

@Gateway
public interface SysMonitorService {

    public void saveAll();

    public void deleteAll();

    public void saveSysAndProInfos(ServerInfo serverInfo);

    /**
     * Both search methods take a SystemInfo with the ServerInfo and return a SystemInfo.
     */
    public SystemInfo searchNetinfo(ServerInfo serverInfo, SystemInfo systemInfo);

    public SystemInfo searchRunpara(ServerInfo serverInfo, SystemInfo systemInfo);

    public void savediscinfo(ServerInfo serverInfo);

    /**
     * Reads the log at logPath on the host ip, logging in with userName and pwd, and returns
     * integer API IDs.
     */
    public List<Integer> searchSyncApiId(String ip, String userName, String pwd, String logPath);
}
