package com.obverex.exanterisk.repository;

import com.dev.framework.core.annotation.Changeable;
import com.dev.framework.jpa.customRepository.FrameworkRepository;
import com.obverex.exanterisk.entity.TodayOrder;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/**
 * 今日委托
 * 
 *
 */
public interface ExanteriskTodayOrderRepository extends FrameworkRepository<TodayOrder, Long> {
	/**
	 * 获取数据
	 */
	@Query("select t from TodayOrder t where t.orderNo=:orderNo")
	public TodayOrder getByOrderNo(@Param("orderNo") String orderNo);

	/**
	 * 清空
	 */
	@Changeable
	@Modifying
	@Query(value = "delete from t_exanterisk_todayorder", nativeQuery = true)
	public void batchDeleteAll();
	
}
