package com.obverex.exanterisk.repository;

import com.dev.framework.core.annotation.Changeable;
import com.dev.framework.jpa.customRepository.FrameworkRepository;
import com.obverex.exanterisk.entity.TodayTrade;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

/**
 * 今日成交
 * 
 *
 */
public interface ExanteriskTodayTradeRepository extends FrameworkRepository<TodayTrade, Long> {
	/**
	 * 清空
	 */
	@Changeable
	@Modifying
	@Query(value = "delete from t_exanterisk_todaytrade", nativeQuery = true)
	public void batchDeleteAll();
}
