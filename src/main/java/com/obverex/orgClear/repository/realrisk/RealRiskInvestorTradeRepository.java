/*
 * Gives Spring Data CRUD access to RealRiskInvestorTrade rows and adds a bulk delete by broker.
 */
package com.obverex.orgClear.repository.realrisk;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskInvestorTrade;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("realRiskInvestorTradeRepository")
@EntityClass(entityClass = RealRiskInvestorTrade.class)
public abstract interface RealRiskInvestorTradeRepository extends CrudRepository<RealRiskInvestorTrade, Long> {

    /**
     * Passing null deletes every trade row, while a value deletes only that broker's rows.
     * Entities already loaded are not updated, and REQUIRED joins any open transaction or starts
     * one.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RealRiskInvestorTrade t where (t.brokerID=:brokerID or :brokerID is null)")
    void deleteRedisInvestorTradeBybrokerId(@Param("brokerID") String brokerID);
}
