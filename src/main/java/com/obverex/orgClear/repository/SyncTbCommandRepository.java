package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncTbCommand;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 同步同步数据控制表的repository
 * 用于更新sync的同步数据控制表
 *
 */
@Repository(value = "syncTbCommandRepository")
@EntityClass(entityClass = { SyncTbCommand.class })
public interface SyncTbCommandRepository extends CrudRepository<SyncTbCommand, Long> {
    /**
     * 获取同步数据控制表 表中指定交易日最大编号的记录
     * @return
     */
    @Query("select s from SyncTbCommand s where s.commandNo = (select MAX(commandNo) from SyncTbCommand where commandDate = :tradingDay) and s.commandDate = :tradingDay")
    SyncTbCommand findMaxNo(@Param("tradingDay") String tradingDay);

    /**
     * 获取同步数据控制表 表的当前交易日的个数
     * @return
     */
    @Query("select count(*) from SyncTbCommand s where  s.commandDate = :tradingDay")
    int findMaxCommanNo(@Param("tradingDay") String tradingDay);


    /**
     * 获取同步数据控制表 表中指定交易日最大编号的记录
     * @return
     */
    @Query("select s from SyncTbCommand s where s.commandNo = (select MAX(commandNo) from SyncTbCommand where commandDate = :tradingDay) and s.commandDate = :tradingDay")
    List<SyncTbCommand>findMaxNoByTradeDate(@Param("tradingDay") String tradingDay);
}
