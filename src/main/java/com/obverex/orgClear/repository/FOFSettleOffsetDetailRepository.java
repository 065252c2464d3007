package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.settle.FOFSettleOffsetDetail;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF结算：平仓明细
 */
@Repository("fOFSettleOffsetDetailRepository")
@EntityClass(entityClass = FOFSettleOffsetDetail.class)
public interface FOFSettleOffsetDetailRepository extends CrudRepository<FOFSettleOffsetDetail, Long> {

    /**
     * 客户号在日期区间内的记录（基金为空则不限）
     */
    @Query("select f from FOFSettleOffsetDetail f where f.instClientID = :instClientID and (:fundID is null or f.fundID = :fundID) "
            + "and f.offsetDate between :beginDate and :endDate order by f.offsetDate, f.fundID, f.id")
    List<FOFSettleOffsetDetail> findByRange(@Param("instClientID") String instClientID, @Param("fundID") String fundID,
            @Param("beginDate") String beginDate, @Param("endDate") String endDate);
}
