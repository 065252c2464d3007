package com.obverex.orgClear.iceApi;

import org.apache.storm.topology.BasicOutputCollector;

/**
 * Runs in a Storm basic bolt, which acks the input tuple once the call returns without throwing.
 */
public interface RiskPortfolioControlSetService {
	/**
	 * @Description 投资者持仓组合风控度及制度
	 * @Param collector, tradingday, investorId, accountId, productId,
	 *        exchangeId, cQdpFtdcFieldEntity
	 */
	void calcRiskPortfolioControl(BasicOutputCollector collector, String tradingday, String investorId,
			String accountId, String productId, String exchangeId, CQdpFtdcFieldEntity<?> cQdpFtdcFieldEntity);
}
