/*
 * Deletes and lists important-log rows selected by operModel, optionally narrowed to one operate
 * date.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.MajorLog;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 重要日志Repository文件
 */
@Repository("majorLogRepository")
@EntityClass(entityClass = MajorLog.class)
public interface MajorLogRepository extends CrudRepository<MajorLog, Long>{
	
	/**
	 * Bulk JPQL delete. The returned int is the number of rows removed, and MajorLog entities
	 * already loaded are not refreshed.
	 */
	@Modifying
    @Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from MajorLog o where o.operModel = :operModel")
	public int deleteByModel(@Param("operModel")String operModel);

	@Query("select m from MajorLog m where m.operModel = :operModel order by m.id desc")
	public List<MajorLog> getByOperModel(@Param("operModel")String operModel);
	
	public List<MajorLog> findByOperModelAndOperateDate(String operModel,String operateDate);
}
