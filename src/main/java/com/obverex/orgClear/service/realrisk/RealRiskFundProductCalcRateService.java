package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.entity.riskstorm.real.RealRiskFundProductNet;
import com.obverex.orgClear.iceApi.RealRiskResult;

import org.apache.storm.topology.BasicOutputCollector;

// 保证金率计算
public interface RealRiskFundProductCalcRateService {
	/**
	 * Margin-rate risk for one instrument and direction, given the fund product's net value
	 * object. msgType is passed along with the triggering event.
	 */
	void calcRiskFundProductMrgnRate(BasicOutputCollector collector, String brokerID, String tradingDay,
			String accountID, String fundProductID, String exchangeID, String instrumentID, String margin_group_id,
			String direction, RealRiskFundProductNet fundProductNet, RealRiskResult result,String msgType);
}
