/*
 * Gives Spring Data CRUD access to RealRiskInvestorPosition rows, with a lookup by a seven-field
 * position key and a bulk delete by broker.
 */
package com.obverex.orgClear.repository.realrisk;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskInvestorPosition;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("realRiskInvestorPositionRepository")
@EntityClass(entityClass = RealRiskInvestorPosition.class)
public abstract interface RealRiskInvestorPositionRepository extends CrudRepository<RealRiskInvestorPosition, Long> {

    /**
     * All seven fields must match, so rows that differ only in direction or hedgeFlag are separate
     * positions. Any null argument matches nothing, no match returns null, and several matches
     * make Spring Data throw.
     */
    @Query("select t from RealRiskInvestorPosition t where t.brokerID=:brokerID and t.investorID=:investorID and t.exchangeID=:exchangeID and t.productID=:productID and t.instrumentID=:instrumentID and t.direction=:direction and t.hedgeFlag=:hedgeFlag")
    public abstract RealRiskInvestorPosition findByByKeyID(@Param("brokerID") String brokerID, @Param("investorID") String investorID,
            @Param("exchangeID") String exchangeID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
            @Param("direction") String direction, @Param("hedgeFlag") String hedgeFlag);

    /**
     * With a null brokerID every position row is deleted; otherwise only that broker's rows go.
     * Entity callbacks are bypassed.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RealRiskInvestorPosition t where (t.brokerID=:brokerID or :brokerID is null)")
    void deleteRedisInvestorPositionBybrokerId(@Param("brokerID") String brokerID);

}
