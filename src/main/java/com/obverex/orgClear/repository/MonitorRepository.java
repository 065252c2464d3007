/*
 * Serves monitoring views. It reads a server's SystemInfoNew snapshot, per-metric series from
 * SystemInfo, and the full ServerInfo and SyncSeat lists. It writes threshold values back to
 * ServerInfo and DiscvalInfo. The series queries pick rows by type: type 0 queries filter only by
 * serverID, type 1 queries also by processID, and type 2 queries by filePath.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncSeat;
import com.obverex.orgClear.entity.sysmonitor.ServerInfo;
import com.obverex.orgClear.entity.sysmonitor.SystemInfo;
import com.obverex.orgClear.entity.sysmonitor.SystemInfoNew;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("monitorRepository")
@EntityClass(entityClass = SystemInfoNew.class)
public interface MonitorRepository extends CrudRepository<SystemInfoNew, Long>{

    @Query("select t from SystemInfoNew t where t.serverID = :serverId ")
    public List<SystemInfoNew> findNewMonitor(@Param("serverId") String serverId);

    /**
     * Each row is an Object[] of 30 columns in the listed order, so callers read values by index.
     * cpu_value, memory_value and speed_value sit at 26 to 28, and disc_value sits at 29. Both
     * joins are LEFT, so a server with no t_server_info row, or a path with no t_discval_info row,
     * still appears with nulls in those columns.
     */
    @Query(value = "SELECT i.server_id ,i.process_id,i.process_name,i.process_desc,i.runing_state,i.runing_time,i.run_param,i.cpu_free,"
        + "i.cpu_user,i.cpu_core,i.cpu_wait,i.memory_total,i.memory_free,i.memory_use,i.cache,i.file_path,i.root_directory,i.disc_total,"
        + "i.disc_use,i.disc_free,i.disc_usepercent,i.upload_flow,i.download_flow,i.type,i.operate_date,i.operate_time,s.cpu_value,s.memory_value,"
        + "s.speed_value,d.disc_value FROM t_system_info_new i LEFT JOIN t_server_info s ON i.server_id = s.server_id "
        + "LEFT JOIN t_discval_info d ON d.file_path = i.file_path AND i.server_id = d.server_id WHERE i.server_id = :serverId", nativeQuery = true)
    public List<Object[]> findSystemResponse(@Param("serverId") String serverId);

    /**
     * Returns a raw list of the one selected field for the server's type 0 rows, and the three
     * queries below work the same way for other fields. With no ORDER BY, the order of the series
     * is whatever the database returns.
     */
    @Query("select t.cpuUser from SystemInfo t where t.serverID = :serverId and t.type = 0" )
    public List findServerCpuPicInfo(@Param("serverId") String serverId);

    @Query("select t.memoryUse from SystemInfo t where t.serverID = :serverId and t.type = 0" )
    public List findServerMemoryPicInfo(@Param("serverId") String serverId);

    @Query("select t.uploadFlow from SystemInfo t where t.serverID = :serverId and t.type = 0" )
    public List findServerUploadPicInfo(@Param("serverId") String serverId);

    @Query("select t.downloadFlow from SystemInfo t where t.serverID = :serverId and t.type = 0" )
    public List findServerDownLoadPicInfo(@Param("serverId") String serverId);

    @Query("select t from ServerInfo t" )
    public List<ServerInfo> getServerInfo();

    @Query("select t from SystemInfo t" )
    public List<SystemInfo> getAllInfo();

    /**
     * Process-level series: type 1 rows narrowed by both serverID and processID.
     */
    @Query("select t.cpuUser from SystemInfo t where t.serverID = :serverId and t.processID = :processId and t.type = 1" )
    public List findproCpuPicInfo(@Param("serverId") String serverId, @Param("processId")String processId);

    @Query("select t.memoryUse from SystemInfo t where t.serverID = :serverId and t.processID = :processId and t.type = 1" )
    public List findproMemoryPicInfo(@Param("serverId") String serverId, @Param("processId") String processId);

    /**
     * Disc series for one file path of a server, taken from type 2 rows.
     */
    @Query("select t.discUsePercent from SystemInfo t where t.serverID = :serverId and t.filePath = :filePath and t.type = 2" )
    public List findDiscPicInfo(@Param("serverId") String serverId, @Param("filePath") String filePath);

    /**
     * 根据机器ID,更新机器ID对应的值
     * @param cpuValue
     * @param memoryValue
     * @param speedValue
     * @param serverID
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED )
    @Query("update ServerInfo t set t.cpuValue = :cpuValue,t.memoryValue = :memoryValue,t.speedValue = :speedValue where t.serverID = :serverID ")
    public void updateServerValue(@Param("cpuValue") double cpuValue,
                                  @Param("memoryValue")double memoryValue,
                                  @Param("speedValue") double speedValue,
                                  @Param("serverID") String serverID);

    /**
     * 根据机器ID,硬盘路径,更新对应值
     * @param discValue
     * @param serverID
     * @param filePath
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED )
    @Query("update DiscvalInfo t set t.discValue = :discValue where t.serverID = :serverID and t.filePath = :filePath" )
    public int updateDiscValue(@Param("discValue") double discValue, @Param("serverID") String serverID, @Param(
        "filePath") String filePath);

    /**
     * Single-value result, so Spring Data returns null when no row matches and throws when several
     * do. serverID plus processID must therefore identify one type 1 row in SystemInfoNew.
     */
    @Query("select t.runingTime from SystemInfoNew t where t.serverID = :serverId and t.processID = :processId and t.type = 1" )
    public String findProcessStartTime(@Param("serverId") String serverId, @Param("processId") String processId);

    /**
     * Returns every SyncSeat row even though this repository is typed to SystemInfoNew.
     */
    @Query("select t from SyncSeat t" )
    public List<SyncSeat> getAllSeatInfo();
}
