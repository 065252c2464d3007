package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.settle.FOFSettleInstrument;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF结算：合约（结算价、行业、股票类型）
 */
@Repository("fOFSettleInstrumentRepository")
@EntityClass(entityClass = FOFSettleInstrument.class)
public interface FOFSettleInstrumentRepository extends CrudRepository<FOFSettleInstrument, Long> {

    /**
     * 各合约不晚于给定日期的最近结算记录
     */
    @Query("select f from FOFSettleInstrument f where f.settleDate = (select max(x.settleDate) from FOFSettleInstrument x "
            + "where x.instrumentID = f.instrumentID and x.exchangeID = f.exchangeID and x.settleDate <= :settleDate)")
    List<FOFSettleInstrument> findLastBySettleDate(@Param("settleDate") String settleDate);
}
