/*
 * Looks up timer configuration rows for price jobs, either with no filter or by a given timeType.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.system.LastPriceTimerConfig;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
@EntityClass(entityClass = LastPriceTimerConfig.class)
@Forbid(forbiddenMethods="deleteAll")
public interface LastPriceTimerConfigRepository extends CrudRepository<LastPriceTimerConfig, Long>  {
		
    /**
     * The query has no filter but returns a single object, so it expects at most one row: Spring
     * Data throws when several come back and returns null when none do.
     */
    @Query("select l from LastPriceTimerConfig l")
    LastPriceTimerConfig getLastPriceTimer();	
	/**
	 * 根据类型查询最新价定时任务配置
	 * @param timeType
	 * @return
	 */
    @Query("select l from LastPriceTimerConfig l where l.timeType =:timeType ")
	LastPriceTimerConfig getLastPriceTimerByTimeType(@Param("timeType")String timeType);
	
    /**
     * Same as getLastPriceTimerByTimeType called with timeType '2'.
     */
    @Query("select l from LastPriceTimerConfig l where l.timeType = '2' ")
	LastPriceTimerConfig  getSettlePriceTimer();

}
