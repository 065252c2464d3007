/*
 * Gives Spring Data CRUD access to RealRiskCombPositionDetail rows and looks one up by broker,
 * investor and detail ID.
 */
package com.obverex.orgClear.repository.realrisk;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskCombPositionDetail;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("realRiskCombPositionDetailRepository")
@EntityClass(entityClass = RealRiskCombPositionDetail.class)
public abstract interface RealRiskCombPositionDetailRepository extends CrudRepository<RealRiskCombPositionDetail, Long> {

    /**
     * A null argument compares as unknown in SQL and matches no row. No match returns null, and
     * more than one match makes Spring Data throw.
     */
    @Query("select t from RealRiskCombPositionDetail t where t.brokerID=:brokerID and t.investorID=:investorID and t.dtlId=:dtlId ")
    public abstract RealRiskCombPositionDetail findByByKeyID(@Param("brokerID") String brokerID, @Param("investorID") String investorID,
            @Param("dtlId") Long dtlId);
}
