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
	 * queryCount is passed as a String.
	 */
	List<SystemInfoNew> findNewMonitor(String queryCount);

	List<SystemInfoResponse> findSystemResponse(String ipAddress);

	/**
	 * Returns a raw List, so the element type is not declared.
	 */
	List findServerPicInfo(String time, String ipAddress);

	List<ServerInfo> getServerInfo();

	List<SystemInfo> getAllInfo();

	List findproCpuPicInfo(String processID, String ipAddress);

	List findproMemoryPicInfo(String processID, String ipAddress);

	List findDiscPicInfo(String time, String ipAddress);

	/**
	 * All three values are stored for the server identified by ipAddress.
	 */
	void updateServerValue(double value, double serverMemoryValue, double serverDiscValue, String ipAddress);

	/**
	 * Each disc value is keyed by both IP address and disc name.
	 */
	void updateDiscValue(double discSize, String ipAddress, String discName);

	/**
	 * The start time is returned as a String.
	 */
	String findProcessStartTime(String processID, String ipAddress);

	List<SyncSeat> getAllSeatInfo();
}
