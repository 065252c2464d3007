package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskparam.UnitNetRiskParam;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description: 单位净值与风控组合
 */
@Forbid(forbiddenMethods = "deleteAll")
@Repository("unitNetRiskParamRepository")
@EntityClass(entityClass = UnitNetRiskParam.class)
public interface UnitNetRiskParamRepository extends CrudRepository<UnitNetRiskParam, Long> {

    /**
     * 删除单位净值风控参数
     * @param fundNetRiskID
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from UnitNetRiskParam f where f.fundNetRiskID = :fundNetRiskID")
    void deleteByFundNetRiskID(@Param("fundNetRiskID") Long fundNetRiskID);

    /**
     * 根据外键查询单位净值风控参数
     * @param fundNetRiskID
     * @return
     */
    @Query("select u from UnitNetRiskParam u where u.fundNetRiskID = :fundNetRiskID order by u.lowerUnitNet asc,u.upperUnitNet asc")
    List<UnitNetRiskParam> queryByFundNetRiskID(@Param("fundNetRiskID") Long fundNetRiskID);
}
