/*
 * Spring Data repository for server records with a single lookup by server type.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.sysmonitor.ServerInfo;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("serverInfoRepository")
@Forbid(forbiddenMethods = "deleteAll")
@EntityClass(entityClass = ServerInfo.class)
public interface ServerInfoRepository extends CrudRepository<ServerInfo,Long> {
    /**
     * A null servertype returns all servers; any other value must match serverType exactly.
     */
    @Query("select b from ServerInfo b where b.serverType= :servertype or :servertype is null")
    List<ServerInfo> findByServerType(@Param("servertype")String servertype);
}
