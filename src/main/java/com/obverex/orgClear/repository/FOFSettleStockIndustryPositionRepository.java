package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.settle.FOFSettleStockIndustryPosition;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF结算：股票行业持仓
 */
@Repository("fOFSettleStockIndustryPositionRepository")
@EntityClass(entityClass = FOFSettleStockIndustryPosition.class)
public interface FOFSettleStockIndustryPositionRepository extends CrudRepository<FOFSettleStockIndustryPosition, Long> {

    /**
     * 客户号在日期区间内的记录（基金为空则不限）
     */
    @Query("select f from FOFSettleStockIndustryPosition f where f.instClientID = :instClientID and (:fundID is null or f.fundID = :fundID) "
            + "and f.settleDate between :beginDate and :endDate order by f.settleDate, f.fundID, f.stockIndustry, f.id")
    List<FOFSettleStockIndustryPosition> findByRange(@Param("instClientID") String instClientID, @Param("fundID") String fundID,
            @Param("beginDate") String beginDate, @Param("endDate") String endDate);
}
