/*
 * Declares two entry points for large and frequent cancel checks: a bolt-side check per investor
 * given a BasicOutputCollector, and an initialisation call given a spout's SpoutOutputCollector.
 */
package com.obverex.orgClear.iceApi;

import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.topology.BasicOutputCollector;

public interface RiskLargeAndFrequentCancleOrderService {
	/**
	 * @Description 频繁大额撤单风险控制
	 * @Description 服务号32144
	 */

	void calcRiskLargeAndFrequentControl(BasicOutputCollector collector, String BrokerID, String investorId,
			CQdpFtdcFieldEntity<?> cQdpFtdcFieldEntity);

	/**
	 * @Description 检查初始化服务
	 */
	void updateInitRiskLargeAndFrequent(SpoutOutputCollector spoutEmitter);
}
