/*
 * Plain CRUD access to DiscvalInfo rows keyed by Long; MonitorRepository.updateDiscValue writes
 * their values by server and path.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sysmonitor.DiscvalInfo;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository("monitorDiscvalInfoRepository")
@EntityClass(entityClass = DiscvalInfo.class)
public interface MonitorDiscvalInfoRepository extends CrudRepository<DiscvalInfo, Long> {

}
