package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.entity.riskstorm.real.RealRiskFundProductNet;
import com.obverex.orgClear.iceApi.RealRiskResult;

import org.apache.storm.topology.BasicOutputCollector;

// 保证金率计算
public interface RealRiskFundProductCalcRateService {
	/**
	 * Margin-rate risk for one instrument and direction, given the fund product's net value
	 * object. ordKey names the triggering order in the log.
	 */
	void calcRiskFundProductMrgnRate(BasicOutputCollector collector, String brokerID, String investorID,
			String accountID, String exchangeID, String productID, String instrumentID, String direction,
			String offsetFlag, RealRiskFundProductNet fundProductNet, RealRiskResult result,String ordKey);
}
