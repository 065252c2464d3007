package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sysmonitor.SystemInfoNew;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 系统服务状态 的repository
 * 用于SystemInfoNew 表操作
 *
 */
@Repository(value = "systemInfoNewRepository")
@EntityClass(entityClass = { SystemInfoNew.class })
public interface SystemInfoNewRepository extends CrudRepository<SystemInfoNew, Long> {

    /**
     * 根据IP和进程号查询系统监控数据的ID
     * @param serverid
     * @param proid
     * @return
     */
    @Query("select b.id from SystemInfoNew b where b.serverID= :serverid and b.processID= :proid")
    Long findSysInfoByProId(@Param("serverid") String serverid,@Param("proid") String proid);

    /**
     * 根据IP和文件路径查询系统监控数据的ID
     * @param serverid
     * @param filePath
     * @return
     */
    @Query("select b.id from SystemInfoNew b where b.serverID= :serverid and b.filePath= :filePath")
    Long findSysInfoByFilePath(@Param("serverid") String serverid,@Param("filePath") String filePath);

    /**
     * 根据IP查询不含进程号和文件路径的系统监控数据的ID
     * @param serverid
     * @return
     */
    @Query("select b.id from SystemInfoNew b where b.serverID= :serverid and b.processID=null and b.filePath=null")
    Long findSysInfoByServerId(@Param("serverid") String serverid);

}
