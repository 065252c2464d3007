/*
 * Stores direction controls per broker, fund and exchange, and writes rules into
 * t_sync_investorriskrule with native SQL. The lookups read a fund's controls across all exchanges
 * or on one exchange. The delete clears one broker, fund and exchange slice, so that slice can be
 * replaced by deleting it and saving new rows in the same transaction.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskDirectionControlEntity;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("riskDirectionControlRepository")
@EntityClass(entityClass = RiskDirectionControlEntity.class)
public interface RiskDirectionControlRepository extends CrudRepository<RiskDirectionControlEntity, Long> {

    /**
     * Parameters bind by name, so the argument order, brokerID then fundID, matters only to Java
     * callers. This lookup and the next require exact, non-null values.
     */
    @Query("select t from RiskDirectionControlEntity t " +
            " where t.fundID = :fundID and t.brokerID = :brokerID")
    public List<RiskDirectionControlEntity> getAllByFundIDAndBrokerID(@Param("brokerID")String brokerID,
                                                                      @Param("fundID")String fundID);

    /**
     * Bulk delete that joins the caller's transaction or starts one; entities already loaded are
     * not refreshed by it.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RiskDirectionControlEntity t where t.brokerID = :brokerID and t.fundID = :fundID and t.exchangeID = :exchangeID")
    public void deleteByExhangeIDBrokeIDFundeID(@Param("brokerID")String brokerID,@Param("fundID") String fundID,@Param("exchangeID") String exchangeID);

    /**
     * The argument order differs from the lookup above: exchange first, then broker, then fund.
     * Swapping two String arguments still compiles but queries the wrong keys.
     */
    @Query("select t from RiskDirectionControlEntity t " +
            " where t.fundID = :fundID and t.brokerID = :brokerID and t.exchangeID = :exchID" )
    public List<RiskDirectionControlEntity> findByExchangeIDBrokerIDFundeID(@Param("exchID")String exchID,
                                                                             @Param("brokerID")String brokerID,
                                                                             @Param("fundID")String fundID);

    /**
     * Returns every direction control row without filtering.
     */
    @Query("select t from RiskDirectionControlEntity t " )
    public List<RiskDirectionControlEntity> getAllData();


    /**
     * Same native insert as in the volume control repository; it returns the inserted row count
     * and binds every value as a String.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "insert into t_sync_investorriskrule(brokerID, investorID, riskCode, riskName, riskDimType, riskDimID, riskCtrlValInt, resetTimeGap) VALUES(:brokerID,:InvestorID,:RiskCode,:RiskName,:RiskDimType,:RiskDimID,:RiskCtrlValInt,:ResetTimeGap); ", nativeQuery = true)
    int insertIntoSync(@Param("brokerID") String brokerID, @Param("InvestorID") String investorID,
                        @Param("RiskCode")String riskCode,
                        @Param("RiskName") String riskName,
                        @Param("RiskDimType") String riskDimType,
                        @Param("RiskDimID") String riskDimID,
                        @Param("RiskCtrlValInt") String riskCtrlValInt, @Param("ResetTimeGap") String resetTimeGap);


}
