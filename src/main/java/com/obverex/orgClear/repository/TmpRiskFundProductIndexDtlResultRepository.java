/*
 * Provides CRUD access to TmpRiskFundProductIndexDtlResult plus one native bulk delete that clears
 * the result rows of a single index and detail-index pair.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.tmp.TmpRiskFundProductIndexDtlResult;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository(value = "tmpRiskFundProductIndexDtlResultRepository")
@EntityClass(entityClass = TmpRiskFundProductIndexDtlResult.class)
public interface TmpRiskFundProductIndexDtlResultRepository extends CrudRepository<TmpRiskFundProductIndexDtlResult, Long> {
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_risk_fund_productdtl_result  where index_id = :mid and dtlindex_id =:dtlId",nativeQuery = true)
    void deleteBymidAndDtlID(@Param("mid")String mid,@Param("dtlId")String dtlId);
}
