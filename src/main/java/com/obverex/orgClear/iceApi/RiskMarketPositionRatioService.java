package com.obverex.orgClear.iceApi;

import org.apache.storm.topology.BasicOutputCollector;

/**
 * A single String carries InpttplId, one template id; an empty one lets the indicators of every
 * template through.
 */
public interface RiskMarketPositionRatioService {

	/**
	 * @Description 获取服务器排序后的市场持仓排序索引值
	 * @Param collector, BrokerID, investorId, ExchangeID, productId,
	 *        InstrumentID, cQdpFtdcFieldEntity, InpttplId
	 * @Description 从 market2clear topic 过来的数据
	 */
	void calcRiskMarketPositionRatio(BasicOutputCollector collector, String BrokerID, String investorId, String ExchangeID,
			String productId, String InstrumentID, CQdpFtdcFieldEntity<?> cQdpFtdcFieldEntity, String InpttplId);
}
