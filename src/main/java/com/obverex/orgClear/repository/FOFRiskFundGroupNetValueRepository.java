package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskparam.FOFRiskGroupNetValue;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF分组净值
 */
@Repository("fOFRiskFundGroupNetValueRepository")
@EntityClass(entityClass = FOFRiskGroupNetValue.class)
public interface FOFRiskFundGroupNetValueRepository extends CrudRepository<FOFRiskGroupNetValue, Long> {

    /**
     * 按净值日期、时间、分组、客户查询分组净值（参数为空则不限）
     */
    @Query("select v from FOFRiskGroupNetValue v where (:netDate Is Null or v.netDate = :netDate) "
            + "and (:netTime Is Null or v.netTime = :netTime) "
            + "and (:groupID Is Null or v.fOFfundProductGroupID = :groupID) "
            + "and (:instClientID Is Null or v.instClientID = :instClientID) order by v.id asc")
    List<FOFRiskGroupNetValue> findByCondition(@Param("netDate") String netDate,
                                               @Param("netTime") String netTime,
                                               @Param("groupID") String groupID,
                                               @Param("instClientID") String instClientID);

    /**
     * 分组最高单位净值；日期为空则取历史最高
     */
    @Query("select max(v.groupUnitNetValue) from FOFRiskGroupNetValue v where (:netDate Is Null or v.netDate = :netDate) "
            + "and v.fOFfundProductGroupID = :groupID and v.instClientID = :instClientID")
    BigDecimal getMaxNetValue(@Param("netDate") String netDate,
                              @Param("groupID") String groupID,
                              @Param("instClientID") String instClientID);

    /**
     * 分组最高计提后单位净值；日期为空则取历史最高
     */
    @Query("select max(v.groupUnitNetValueAfterProvision) from FOFRiskGroupNetValue v where (:netDate Is Null or v.netDate = :netDate) "
            + "and v.fOFfundProductGroupID = :groupID and v.instClientID = :instClientID")
    BigDecimal getMaxProvisionNetValue(@Param("netDate") String netDate,
                                       @Param("groupID") String groupID,
                                       @Param("instClientID") String instClientID);
}
