/*
 * Repository for detail rows of the fund product risk index, each linked to its parent
 * RiskFundProductIdx through mId.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("riskFundProductIdxDtlRepository")
@EntityClass(entityClass = RiskFundProductIdxDtl.class)
public interface RiskFundProductIdxDtlRepository extends CrudRepository<RiskFundProductIdxDtl,Long> {
    List<RiskFundProductIdxDtl> findAll();
    RiskFundProductIdxDtl findAllById(Long id);
    /**
     * Derived query on the mId property that returns every detail row under one parent, or an
     * empty list when there are none.
     */
    List<RiskFundProductIdxDtl> findByMId(Long mId);

    /**
     * Bulk delete by primary key. It does nothing when the id is absent.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RiskFundProductIdxDtl a where a.id = :id")
    void deleteByID(@Param("id") Long id);
}
