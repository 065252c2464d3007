package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.sync.SyncSeat;
import com.obverex.orgClear.entity.sysmonitor.ServerInfo;
import com.obverex.orgClear.entity.sysmonitor.SystemInfo;
import com.obverex.orgClear.entity.sysmonitor.SystemInfoNew;
import com.obverex.orgClear.model.response.SystemInfoResponse;

import java.util.List;

/**
 * 系统监控
 */
@Gateway
public interface MonitorService {

	/**
	 * serverId is passed as a String.
	 */
	List<SystemInfoNew> findNewMonitor(String serverId);

	List<SystemInfoResponse> findSystemResponse(String serverId);

	/**
	 * Returns a raw List, so the element type is not declared.
	 */
	List findServerPicInfo(String serverId, String type);

	List<ServerInfo> getServerInfo();

	List<SystemInfo> getAllInfo();

	List findproCpuPicInfo(String serverId, String processId);

	List findproMemoryPicInfo(String serverId, String processId);

	List findDiscPicInfo(String serverId, String filePath);

	/**
	 * All three values are stored for the server identified by serverID.
	 */
	void updateServerValue(double cpuValue, double memoryValue, double speedValue, String serverID);

	/**
	 * Each disc value is keyed by both server ID and file path.
	 */
	void updateDiscValue(double discValue, String serverID, String filePath);

	/**
	 * The start time is returned as a String.
	 */
	String findProcessStartTime(String serverId, String processId);

	List<SyncSeat> getAllSeatInfo();
}
