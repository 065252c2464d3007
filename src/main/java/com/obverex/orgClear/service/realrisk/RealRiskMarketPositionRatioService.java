package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.entity.riskstorm.real.RiskInstrument;
import com.obverex.orgClear.iceApi.RealRiskResult;

import org.apache.storm.topology.BasicOutputCollector;

public interface RealRiskMarketPositionRatioService {
    /**
     * Market position ratio risk. The RiskInstrument arrives already resolved, alongside its
     * exchange, product and instrument IDs.
     */
    void calcRiskMarketPositionRatio(BasicOutputCollector basicOutputCollector,RiskInstrument instrument,String brokerID, String investorID, String accountID, String exchangeID, String productID, String instrumentID,RealRiskResult result);
}
