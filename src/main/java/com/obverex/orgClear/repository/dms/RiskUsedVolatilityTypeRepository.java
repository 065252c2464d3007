/*
 * Reads and rewrites the volatility surface type stored for each exchange and instrument pair.
 * findVolType returns the one matching volatilityType, returns null when no row matches, and fails
 * when more than one row matches. updateVolType changes the value with native SQL inside the
 * caller's transaction, or opens one if none is running, and returns the number of rows updated.
 */
package com.obverex.orgClear.repository.dms;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.dms.RiskUsedVolatilityType;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * updateVolType writes straight to the table and leaves clearAutomatically at its default of
 * false. So a RiskUsedVolatilityType already loaded in the same persistence context keeps its old
 * volatilityType until it is reloaded.
 */
@Repository("riskUsedVolatilityTypeRepository")
@EntityClass(entityClass = RiskUsedVolatilityType.class)
public interface RiskUsedVolatilityTypeRepository extends CrudRepository<RiskUsedVolatilityType, Long> {

    /**
     * 获取波动率曲面类型
     * 
     * @param exchID
     * @param instrumentID
     * @return
     */
    @Query("select c.volatilityType from RiskUsedVolatilityType c where c.exchID =:exchID and c.instrumentID =:instrumentID ")
    String findVolType(@Param("exchID") String exchID, @Param("instrumentID") String instrumentID);

    /**
     * 更新波动率曲面类型（原生sql）
     * 
     * @param exchID
     * @param instrumentID
     * @param volatilityType
     * @return
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "update t_risk_used_volatilitytype c set c.Volatility_Type =:volatilityType  where c.ExchID =:exchID and c.Instrument_ID =:instrumentID ", nativeQuery = true)
    int updateVolType(@Param("exchID") String exchID, @Param("instrumentID") String instrumentID,
            @Param("volatilityType") String volatilityType);
}
