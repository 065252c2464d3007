/*
 * Spring Data repository for whole-exchange order control rules, plus native writes to the
 * t_sync_investorriskrule table. The entity reads and deletes treat a null brokerID as "any
 * broker", so one call serves either a single broker or all of them. The sync table is handled
 * only through native SQL: deleteSync empties it and insertIntoSync adds one row per call.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskWholeExchangeOrderControlEntity;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("riskWholeExchangeOrderControlRepository")
@EntityClass(entityClass = RiskWholeExchangeOrderControlEntity.class)
public interface RiskWholeExchangeOrderControlRepository extends CrudRepository<RiskWholeExchangeOrderControlEntity,Long> {
    /**
     * Returns every rule when brokerID is null; otherwise returns only that broker's rules.
     */
    @Query("select t from RiskWholeExchangeOrderControlEntity t  where t.brokerID = :brokerID or :brokerID is null")
    List<RiskWholeExchangeOrderControlEntity> getAllData(@Param("brokerID") String brokerID);

    /**
     * Deletes an exchange's rules for one broker, or for every broker when brokerID is null.
     * exchID is not optional, so a null exchID matches no row.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RiskWholeExchangeOrderControlEntity t where t.exchangeID = :exchangeID and (t.brokerID = :brokerID or :brokerID is null)")
    void deleteByExchIDAndBrokerID(@Param("exchangeID") String exchID, @Param("brokerID") String brokerID);

    /**
     * Read counterpart of deleteByExchIDAndBrokerID, so with the same arguments it returns exactly
     * the rows that call would remove.
     */
    @Query("select t from RiskWholeExchangeOrderControlEntity t  where t.exchangeID = :exchID and (t.brokerID = :brokerID or :brokerID is null)")
    List<RiskWholeExchangeOrderControlEntity> findByExchIDAndBrokerID(@Param("exchID") String exchID, @Param("brokerID") String brokerID);

    /**
     * Every column value is bound as a String. The returned int is the number of inserted rows.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "insert into t_sync_investorriskrule(brokerID, investorID, riskCode, riskName, riskDimType, riskDimID, riskCtrlValInt, resetTimeGap) " +
            "VALUES(:brokerID,:InvestorID,:RiskCode,:RiskName,:RiskDimType,:RiskDimID,:RiskCtrlValInt,:ResetTimeGap); ",nativeQuery = true)
    int insertIntoSync(@Param("brokerID") String brokerID, @Param("InvestorID") String InvestorID, @Param("RiskCode") String RiskCode,
                       @Param("RiskName") String RiskName, @Param("RiskDimType") String RiskDimType, @Param("RiskDimID") String RiskDimID,
                       @Param("RiskCtrlValInt") String RiskCtrlValInt, @Param("ResetTimeGap") String ResetTimeGap);

    /**
     * Has no WHERE clause, so it clears the whole sync table, including rows written by
     * RiskWholeFutureVolumeControlRepository.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_sync_investorriskrule",nativeQuery = true)
    void deleteSync();
}
