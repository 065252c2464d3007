package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskparam.FOFRiskProductProvisionParam;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF风控管理产品预警参数
 */
@Repository("fOFRiskProductProvisionParamRepository")
@EntityClass(entityClass = FOFRiskProductProvisionParam.class)
public interface FOFRiskProductProvisionParamRepository extends CrudRepository<FOFRiskProductProvisionParam, Long> {

    /**
     * 按客户号、产品查询（参数为空则不限）
     */
    @Query("select p from FOFRiskProductProvisionParam p where (:instClientID is null or p.instClientID = :instClientID) "
            + "and (:fundProductID is null or p.fundProductID = :fundProductID) order by p.id")
    List<FOFRiskProductProvisionParam> findByCondition(@Param("instClientID") String instClientID,
                                                       @Param("fundProductID") String fundProductID);
}
