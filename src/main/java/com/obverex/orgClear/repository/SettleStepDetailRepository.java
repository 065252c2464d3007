package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.dailysettle.SettleStepDetail;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 日切步骤执行状态
 */
@Repository("settleStepDetailRepository")
@EntityClass(entityClass = SettleStepDetail.class)
public interface SettleStepDetailRepository extends CrudRepository<SettleStepDetail, Long> {

	/**
	 * 根据日切日期查询日切流程记录
	 * 
	 * @param settleDate
	 * @param isSkipped
	 * @return
	 */
	@Query(value = "SELECT s.step_code, s.step_name, se.extcute_status, se.extcute_result, se.remark, "
			+ "se.settle_date, s.handle_menu FROM t_settle_step s LEFT JOIN t_settle_step_detail se ON "
			+ "s.step_code = se.step_code AND se.settle_date = :settleDate WHERE s.is_skipped = :isSkipped "
			+ "ORDER BY s.id ASC;", nativeQuery = true)
	List<Object[]> findSettleDetail(@Param("settleDate") String settleDate, @Param("isSkipped") String isSkipped);

	/**
	 * 根据日期查询日切记录
	 * 
	 * @param settleDate
	 * @return
	 */
	@Query("select s from SettleStepDetail s where "
			+ "s.settleDate = :settleDate order by s.id asc")
	List<SettleStepDetail> findBySettleDate(@Param("settleDate") String settleDate);
	
	/**
	 * 根据日期和步骤号查询
	 * 
	 * @param settleDate
	 * @param stepCode
	 * @return
	 */
	SettleStepDetail findBySettleDateAndStepCode(String settleDate, String stepCode);
	
	/**
	 * 初始化日切步骤
	 * 
	 * @param settleDate
	 * @param settleStep
	 * @return
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "UPDATE t_settle_step_detail s SET s.extcute_status = '0', s.extcute_result = '0', s.remark = '' "
			+ "WHERE s.id >= (SELECT a.id FROM (SELECT d.id FROM t_settle_step_detail d "
			+ "WHERE d.settle_date = :settleDate AND d.step_code = :settleStep) a) AND "
			+ "  s.settle_date = :settleDate", nativeQuery = true)
	int initSettleStep(@Param("settleDate") String settleDate, @Param("settleStep") String settleStep);
	
	
	/**
	 * 获得指定日期中途停止执行的日切步骤
	 * 
	 * @param settleDate
	 * @param executeStatus
	 * @param executeResult
	 * @return
	 */
	@Query("select s from SettleStepDetail s where s.settleDate = :settleDate and "
			+ "(s.executeStatus <> :executeStatus or s.executeResult <> :executeResult) order by s.id asc")
	List<SettleStepDetail> getContinueSteps(
			@Param("settleDate") String settleDate,
			@Param("executeStatus") String executeStatus,
			@Param("executeResult") String executeResult
			);
	
}
