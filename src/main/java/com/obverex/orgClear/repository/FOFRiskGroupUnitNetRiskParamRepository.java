package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskparam.FOFRiskGroupUnitNetRiskParam;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF分组净值风控参数明细
 */
@Repository("fOFRiskGroupUnitNetRiskParamRepository")
@EntityClass(entityClass = FOFRiskGroupUnitNetRiskParam.class)
public interface FOFRiskGroupUnitNetRiskParamRepository extends CrudRepository<FOFRiskGroupUnitNetRiskParam, Long> {

    /**
     * 组净值风控参数的各预警档位
     */
    @Query("select u from FOFRiskGroupUnitNetRiskParam u where u.fundGroupNetRiskParamID = :paramID order by u.warnLevel, u.id")
    List<FOFRiskGroupUnitNetRiskParam> findByParamID(@Param("paramID") Long paramID);
}
