/*
 * Looks up one risk right detail by five exact keys.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskparam.RiskRightDetail;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository("riskRightDetailRepository")
@EntityClass(entityClass = RiskRightDetail.class)
public interface RiskRightDetailRepository extends CrudRepository<RiskRightDetail,Long> {

    /**
     * Derived query: all five arguments must equal their properties. It returns null when no row
     * matches.
     */
    RiskRightDetail findByInvestorIDAndExchIDAndInstrumentIDAndRiskParamTypeAndInstClientID(String investorID,String exchID,
                                                                                     String instrumentID,String riskParamType,String instClientID);

}
