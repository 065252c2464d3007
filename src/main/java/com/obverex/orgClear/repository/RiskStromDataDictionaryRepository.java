/*
 * Reads RiskStromDataDictionary entries, either all of them or one group. Through native SQL it
 * also writes t_risk_back_sync_systemstatus: one call clears the table and another adds a
 * trading-day row.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("riskStromDataDictionaryRepository")
@EntityClass(entityClass = RiskStromDataDictionary.class)
public abstract interface RiskStromDataDictionaryRepository extends CrudRepository<RiskStromDataDictionary, Long>
{
    @Query("select t from RiskStromDataDictionary t ")
    public abstract List<RiskStromDataDictionary> getAllRiskStromDataDictionaryList();
    
    @Query("select t from RiskStromDataDictionary t  where t.groupId = :gropuId")
    public abstract List<RiskStromDataDictionary> getAllRiskStromDataDictionaryListByGoupId(@Param("gropuId") String groupId);
    
    /**
     * Deletes every row whose id is above 0 and returns nothing, so callers cannot see how many
     * rows were removed.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from  t_risk_back_sync_systemstatus where id>0", nativeQuery = true)
    public abstract void deleteBackTradingDay();
    
    /**
     * Inserts one row with the given trading day and an empty datasyncstatus. Returns the count of
     * rows inserted.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "insert into t_risk_back_sync_systemstatus(tradingday,datasyncstatus)  VALUES(:tradingDay,'')", nativeQuery = true)
    public abstract int backUpSystemstatus(@Param("tradingDay") String tradingDay);
}
