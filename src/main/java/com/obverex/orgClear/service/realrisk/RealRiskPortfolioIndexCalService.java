/*
 * Portfolio index risk for one broker and investor order, given the exchange and the fund
 * product's net value object. Nothing is returned, so any output goes through the Storm collector
 * or pResult.
 */
package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.entity.riskstorm.real.RealRiskFundProductNet;
import com.obverex.orgClear.iceApi.RealRiskResult;

import org.apache.storm.topology.BasicOutputCollector;

public interface RealRiskPortfolioIndexCalService {
    void calcRiskPortfolioIndex(BasicOutputCollector basicOutputCollector, String brokerID, String investorID,
                                String direction, String offsetFlag,String exchangeID,RealRiskFundProductNet pFundProductNet,RealRiskResult pResult);
}
