package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.dailysettle.SettleStatus;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 日切管理
 */
@Repository("settleStatusRepository")
@EntityClass(entityClass = SettleStatus.class)
public interface SettleStatusRepository extends CrudRepository<SettleStatus, Long> {

	/**
	 * 根据日期 、日切状态查询日切状态列表
	 * 
	 * @param settleDate
	 * @param settleStatus
	 * @return
	 */
	@Query("select s from SettleStatus s where "
			+ "(s.settleDate = :settleDate or :settleDate is null) "
			+ "and (s.settleStatus = :settleStatus or :settleStatus is null)")
	List<SettleStatus> findByQuery(@Param("settleDate") String settleDate, @Param("settleStatus") String settleStatus);

	/**
	 * 查询指定日期当前日切状态
	 * 
	 * @param settleDate
	 * @return
	 */
	@Query("select s from SettleStatus s where s.settleDate = :settleDate and s.settleStatus = (select MAX(settleStatus) from SettleStatus where settleDate = :settleDate)")
	SettleStatus findCurrStatus(@Param("settleDate") String settleDate);

	/**
	 * 查询日切状态为'3'的最大日期
	 * 
	 * @return
	 */
	@Query("select MAX(s.settleDate) from SettleStatus s where s.settleStatus = '3'")
	String findBigestDate();

	/**
	 * 删除当日的日切状态
	 * 
	 * @param settleDate
	 * @return
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from SettleStatus s where s.settleDate = :settleDate")
	int deleteCurrSettleStatus(@Param("settleDate") String settleDate);
	
	/**
	 * 查询指定日期之前日切状态为'3'的最近日期
	 * 
	 * @param settleDate
	 * @return
	 */
	@Query(value = "select max(s.settle_date) from t_settle_status s where s.settle_date < :settleDate AND s.settle_status = '3' ", nativeQuery = true)
	String getLastSettleDate(@Param("settleDate") String settleDate);

}
