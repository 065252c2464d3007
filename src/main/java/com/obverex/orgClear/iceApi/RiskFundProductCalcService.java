/*
 * Declares one net-value calculation taking broker, investor, exchange, product and instrument ids
 * plus the entity, and receiving a Storm BasicOutputCollector for output.
 */
package com.obverex.orgClear.iceApi;

import org.apache.storm.topology.BasicOutputCollector;

public interface RiskFundProductCalcService {
	/**
	 * @Description 服务号33104，服务端处理程序，批量处理的汇总更改
	 */
	void calcRiskFundNet(BasicOutputCollector collector, String BrokerID, String investorId, String InptExchangeID,
			String productId, String instrumentId, CQdpFtdcFieldEntity<?> cQdpFtdcFieldEntity);
}
