package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskparam.FOFRiskFundGroupNetRiskParam;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF分组净值风控参数
 */
@Repository("fOFRiskFundGroupNetRiskParamRepository")
@EntityClass(entityClass = FOFRiskFundGroupNetRiskParam.class)
public interface FOFRiskFundGroupNetRiskParamRepository extends CrudRepository<FOFRiskFundGroupNetRiskParam, Long> {

    /**
     * 按客户号、分组、预警类型、是否计提查询（参数为空则不限）
     */
    @Query("select p from FOFRiskFundGroupNetRiskParam p where (:instClientID is null or p.instClientID = :instClientID) "
            + "and (:fundGroupID is null or p.fundGroupID = :fundGroupID) and (:warnType is null or p.warnType = :warnType) "
            + "and (:isProvision is null or p.isProvision = :isProvision) order by p.id desc")
    List<FOFRiskFundGroupNetRiskParam> findByCondition(@Param("instClientID") String instClientID,
                                                       @Param("fundGroupID") String fundGroupID,
                                                       @Param("warnType") String warnType,
                                                       @Param("isProvision") String isProvision);
}
