package com.obverex.orgClear.iceApi;

import org.apache.storm.topology.BasicOutputCollector;

/**
 * Each method handles one inbound record kind: trade, order, money in/out or market. Each runs
 * inside a Storm basic bolt, which acks the tuple once the method returns without throwing.
 */
public interface RiskRtnDataService {

	/**
	 * @Description 接收成交服务
	 * @Param collector, BrokerID, investorId, entity
	 */
	void calcRiskBaseOfrtnTrade(BasicOutputCollector collector, String BrokerID, String investorId,CQdpFtdcFieldEntity<?> entity);

	/**
	 * @Description 接收委托服务
	 * @Param collector, BrokerID, investorId, entity
	 */
	void calcRiskBaseOfrtnOrder(BasicOutputCollector collector, String BrokerID, String investorId,CQdpFtdcFieldEntity<?> entity);

	/**
	 * @Description 接收出入金服务
	 * @Param collector, BrokerID, investorId, entity
	 */
	void calcRiskBaseOfrtnMoneyIO(BasicOutputCollector collector, String BrokerID, String investorId,CQdpFtdcFieldEntity<?> entity);

	/**
	 * @Description 请求市场数据(spot和期货)
	 * @Param collector, BrokerID, investorId, cQdpFtdcFieldEntity
	 */
	void calcRiskBaseOfrtnMarket(BasicOutputCollector collector, String BrokerID, String investorId,
			CQdpFtdcFieldEntity<?> cQdpFtdcFieldEntity);

}
