/*
 * Account-level parameter risk for one broker and investor, fed the order's direction and offset
 * flag plus the account's capital snapshot.
 */
package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.entity.riskstorm.real.RealRiskAccountCapital;
import com.obverex.orgClear.iceApi.RealRiskResult;

import org.apache.storm.topology.BasicOutputCollector;

/*账户级参数风险度计算*/
public interface RealRiskAccountParameterCalcuService {
    /**
     * Returns nothing, so output leaves through the Storm collector or result.
     */
    void calcRiskAccountParameter(BasicOutputCollector basicOutputCollector, String brokerID, String investorID, String direction
            , String offsetFlag, RealRiskAccountCapital accountCapital,RealRiskResult result);
}
