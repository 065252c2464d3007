/*
 * Reads sub-account risk parameters, either by optional client and sub-account filters or by
 * actionCode 'd'. Also writes a rule row into t_sync_investorriskrule by native SQL, taking each
 * column value as a separate argument instead of an entity.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskparam.RiskSubAccParamEntity;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("riskSubAccParamRepository")
@EntityClass(entityClass = RiskSubAccParamEntity.class)
public abstract interface RiskSubAccParamRepository extends CrudRepository<RiskSubAccParamEntity, Long>
{
    /**
     * A null instClientId or subAccountId switches that filter off, so passing null for both
     * returns every row.
     */
    @Query("select a from RiskSubAccParamEntity a where (a.instClientID = :instClientId or :instClientId is null) and (a.subAccountID = :subAccountId or :subAccountId is null)")
    public abstract List<RiskSubAccParamEntity> findByCon(@Param("instClientId") String instClientId, @Param("subAccountId") String subAccountId);
    
    @Query("select a from RiskSubAccParamEntity a where a.actionCode = 'd' ")
    public abstract List<RiskSubAccParamEntity> findByControlType();
    
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "insert into t_sync_investorriskrule(brokerID, investorID, riskCode, riskName, riskDimType, riskDimID, riskctrlvaldouble, resetTimeGap) VALUES(:brokerID,:InvestorID,:RiskCode,:RiskName,:RiskDimType,:RiskDimID,:riskctrlvaldouble,:ResetTimeGap); ", nativeQuery = true)
    public abstract int insertIntoSync(@Param("brokerID") String brokerID, @Param("InvestorID") String investorID, @Param("RiskCode") String riskCode,
            @Param("RiskName") String riskName, @Param("RiskDimType") String riskDimType, @Param("RiskDimID") String riskDimID,
            @Param("riskctrlvaldouble") Double riskctrlvaldouble, @Param("ResetTimeGap") String resetTimeGap);
}
