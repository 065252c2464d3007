package com.obverex.orgClear.iceApi;

import org.apache.storm.topology.BasicOutputCollector;

/**
 * A single String carries indexFieldNames, so if several names are needed, the caller must pack
 * them into it.
 */
public interface RiskMarketPositionRatioService {

	/**
	 * @Description 获取服务器排序后的市场持仓排序索引值
	 * @Param collector, tradingday, investorId, accountId, productId,
	 *        exchangeId, cQdpFtdcFieldEntity, indexFieldNames
	 * @Description 从 market2clear topic 过来的数据
	 */
	void calcRiskMarketPositionRatio(BasicOutputCollector collector, String tradingday, String investorId, String accountId,
			String productId, String exchangeId, CQdpFtdcFieldEntity<?> cQdpFtdcFieldEntity, String indexFieldNames);
}
