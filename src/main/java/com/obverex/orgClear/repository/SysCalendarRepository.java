package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.tradeparam.SysCalendar;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 系统日期 的repository
 * 用于 t_sys_calendar 表操作
 *
 */
@Repository(value = "sysCalendarRepository")
@EntityClass(entityClass = { SysCalendar.class })
public interface SysCalendarRepository extends CrudRepository<SysCalendar, Long> {

    /**
     * 查询本交易日的下一个交易日
     * @return
     */
    @Query("select MIN(s.fullDate) from SysCalendar s where s.isTrade = '1' and s.fullDate > :tradeDate")
    String getNextTradeDate(@Param("tradeDate") String tradeDate);

    /**
     * 查询本交易日的上一个交易日
     * @return
     */
    @Query("select MAX(s.fullDate) from SysCalendar s where s.isTrade = '1' and s.fullDate < :tradeDate")
    String getLastTradeDate(@Param("tradeDate") String tradeDate);

    /**
     *查询本交易日的是否非交易日
     * @return
     */
    @Query("select s.isTrade  from SysCalendar s where s.fullDate = :tradeDate")
    String checkTradeDate(@Param("tradeDate") String tradeDate);

    /**
     *查询指定年份的最后一个交易日
     * @return
     */
    @Query("select MAX(s.fullDate) from SysCalendar s where s.isTrade = '1' and s.sYear = :sYear")
    String findLastTradingDayByYear(@Param("sYear") String sYear);
}
