/*
 * Spring Data repository for per-product future volume control rules, selected by exchange,
 * product, product class and an optional broker. The lookup and the delete take the same four
 * arguments, so a caller can read the rows a delete would remove. Rows are also copied by native
 * SQL into t_sync_investorriskrule, the table RiskWholeExchangeOrderControlRepository writes, with
 * an extra productclass column; that repository's deleteSync is what empties it.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskWholeFutureVolumeControlEntity;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("riskWholeFutureVolumeControlRepository")
@EntityClass(entityClass = RiskWholeFutureVolumeControlEntity.class)
public interface RiskWholeFutureVolumeControlRepository extends CrudRepository<RiskWholeFutureVolumeControlEntity,Long>{
    /**
     * A null brokerID returns every rule; any other value returns only that broker's rules.
     */
    @Query("select a from RiskWholeFutureVolumeControlEntity a  where a.brokerID = :brokerID or :brokerID is null")
    List<RiskWholeFutureVolumeControlEntity> findAllData(@Param("brokerID") String brokerID);

    /**
     * Only brokerID is optional. exchID, productID and productClass use plain equality, so a null
     * in any of them gives an empty list rather than a wider search. For example, passing a real
     * exchange, product and class with a null broker returns that product's rules for all brokers.
     */
    @Query("select a from RiskWholeFutureVolumeControlEntity a where a.exchangeID = :exchID and a.productID = :productID and (a.brokerID = :brokerID or :brokerID is null) and a.productClass = :productClass ")
    List<RiskWholeFutureVolumeControlEntity> findAllDataByExchIDAndProductIDAndBrokerID(@Param("exchID") String exchID,
                                                                                        @Param("productID") String productID,
                                                                                        @Param("brokerID") String brokerID,
                                                                                        @Param("productClass") String productClass);

    /**
     * Uses the same filter as the lookup above, so identical arguments select the same rows. Joins
     * the caller's transaction if there is one, or opens a new one.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RiskWholeFutureVolumeControlEntity t where t.exchangeID = :exchID and t.productID = :productID and (t.brokerID = :brokerID or :brokerID is null) and t.productClass = :productClass")
    void deleteDataByExchangeIDAndProductIDAndBrokerID(@Param("exchID") String exchID,
                                                       @Param("productID") String productID,
                                                       @Param("brokerID") String brokerID,
                                                       @Param("productClass") String productClass);

    /**
     * Works like the exchange-level insert but also fills productclass. Returns the number of
     * inserted rows.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "insert into t_sync_investorriskrule(brokerID, investorID,productclass, riskCode, riskName, riskDimType, riskDimID, riskCtrlValInt, resetTimeGap) " +
            "VALUES(:brokerID,:InvestorID,:productclass,:RiskCode,:RiskName,:RiskDimType,:RiskDimID,:RiskCtrlValInt,:ResetTimeGap); ",nativeQuery = true)
    int insertIntoSync(@Param("brokerID") String brokerID,
                       @Param("InvestorID") String InvestorID,
                       @Param("productclass") String productclass,
                       @Param("RiskCode") String RiskCode,
                       @Param("RiskName") String RiskName,
                       @Param("RiskDimType") String RiskDimType,
                       @Param("RiskDimID") String RiskDimID,
                       @Param("RiskCtrlValInt") String RiskCtrlValInt,
                       @Param("ResetTimeGap") String ResetTimeGap);
}
