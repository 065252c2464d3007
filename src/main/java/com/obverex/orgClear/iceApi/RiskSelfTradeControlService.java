/*
 * Declares the self-trade check, invoked from a bolt with a BasicOutputCollector per investor, and
 * an initialisation that receives a spout's SpoutOutputCollector instead.
 */
package com.obverex.orgClear.iceApi;

import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.topology.BasicOutputCollector;

public interface RiskSelfTradeControlService {
	/**
	 * @Description 自成交风控指标张（风控接收）
	 */
	void calcRiskSelfTradeControl(BasicOutputCollector collector, String BrokerID, String investorId,
			CQdpFtdcFieldEntity<?> cQdpFtdcFieldEntity);

	/**
	 * @Description 处理每日第一次打开风控 自成交数据
	 * @param spoutEmitter
	 */
	void initRiskSelftTrade(SpoutOutputCollector spoutEmitter);
}
