/*
 * Searches operation logs by date range, operator, function description, class and client. Each
 * filter is skipped when its argument is null.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.dev.framework.jpa.customRepository.FrameworkRepository;
import com.obverex.orgClear.entity.account.OperLog;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 *  操作日志Repository
 */
@Repository("logManageRepository")
@EntityClass(entityClass = OperLog.class)
@Forbid(forbiddenMethods="deleteAll")
public interface LogManageRepository extends FrameworkRepository<OperLog, Long> {

	/**
	 * Dates are strings, so the bounds compare as text and include both ends. This orders
	 * correctly only when every date uses the same fixed-width format. operatorID matches as a
	 * substring and the other filters exactly. Results run newest first, by date and then by time.
	 */
	@Query("select ac from OperLog ac where   (ac.operateDate  >= :beginDate or :beginDate is null ) "
			+" and (ac.operateDate  <= :endDate or :endDate is null ) " 
			+ " and (ac.operatorID like concat('%', :operatorID, '%') or :operatorID is null) "
			+ " and (ac.operFuncDesc = :operFuncDesc or :operFuncDesc is null) "
			+ " and (ac.operClass = :operClass or :operClass is null) " 
			+ " and (ac.instClientID = :instClientID or :instClientID is null) " 
			+ "  order by ac.operateDate desc,ac.operateTime desc")
	public List<OperLog> findByCondition(@Param("beginDate") String beginDate,@Param("endDate") String endDate
			,@Param("operatorID") String operatorID,@Param("operFuncDesc") String operFuncDesc,
					@Param("operClass") String operClass,@Param("instClientID") String instClientID);


}
