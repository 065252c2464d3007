package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.iceApi.RealRiskResult;

import org.apache.storm.topology.BasicOutputCollector;

/*日最大回撤时止损风险度（涨跌停）*/
public interface RealRiskDayMaxDrawdowStopLossService {
    /**
     * Daily max drawdown stop-loss risk at price limits. The max and current net values arrive as
     * doubles, and output goes through the collector and result.
     */
    void calcRiskDayMaxDrawdowStopLoss(BasicOutputCollector basicOutputCollector, String brokerID, String fundId,
                                       double maxFuntNetValue, double currNetValue, String direction,
                                       String offsetFlag,RealRiskResult result);
}
