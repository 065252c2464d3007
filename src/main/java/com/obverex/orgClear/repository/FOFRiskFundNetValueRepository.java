package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskparam.FOFRiskFundNetValue;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF风控中的子基金净值（子基金节点推送或历史净值导入）
 */
@Repository("fOFRiskFundNetValueRepository")
@EntityClass(entityClass = FOFRiskFundNetValue.class)
public interface FOFRiskFundNetValueRepository extends CrudRepository<FOFRiskFundNetValue, Long> {

    /**
     * 子基金某日的净值记录
     */
    @Query("select v from FOFRiskFundNetValue v where v.instClientID = :instClientID and v.fofInstClientID = :fofInstClientID "
            + "and v.fundProductID = :fundProductID and v.netDate = :netDate")
    List<FOFRiskFundNetValue> findByFundAndDate(@Param("instClientID") String instClientID,
                                                @Param("fofInstClientID") String fofInstClientID,
                                                @Param("fundProductID") String fundProductID,
                                                @Param("netDate") String netDate);

    /**
     * 各子基金当日最后一笔净值
     */
    @Query("select v from FOFRiskFundNetValue v where v.instClientID = :instClientID and v.netDate = :netDate "
            + "and v.netTime = (select max(x.netTime) from FOFRiskFundNetValue x where x.instClientID = v.instClientID "
            + "and x.fofInstClientID = v.fofInstClientID and x.fundProductID = v.fundProductID and x.netDate = :netDate)")
    List<FOFRiskFundNetValue> findLastOfDate(@Param("instClientID") String instClientID, @Param("netDate") String netDate);

    /**
     * 各子基金最新一笔净值（净值日期、时间最大）
     */
    @Query("select v from FOFRiskFundNetValue v where v.instClientID = :instClientID and concat(v.netDate, v.netTime) = "
            + "(select max(concat(x.netDate, x.netTime)) from FOFRiskFundNetValue x where x.instClientID = v.instClientID "
            + "and x.fofInstClientID = v.fofInstClientID and x.fundProductID = v.fundProductID)")
    List<FOFRiskFundNetValue> findLatest(@Param("instClientID") String instClientID);
}
