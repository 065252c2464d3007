package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncSeat;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 同步Seat的repository
 * 用于更新sync的seat表
 *
 */
@Repository(value = "syncSeatRepository")
@EntityClass(entityClass = { SyncSeat.class })
public interface SyncSeatRepository extends CrudRepository<SyncSeat, Long> {

    /**
     * 根据seatID和连接模式查询席位信息
     * @param seatID
     * @param apiLinkType
     */
    @Query("select s from SyncSeat s where s.seatID = :seatID and s.apiLinkType = :apiLinkType ")
    SyncSeat getSeatApiId(@Param("seatID") String seatID,@Param("apiLinkType") String apiLinkType);
}
