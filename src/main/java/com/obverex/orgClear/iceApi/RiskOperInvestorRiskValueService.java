package com.obverex.orgClear.iceApi;

import org.apache.storm.spout.SpoutOutputCollector;

/**
 * Driven from the spout side, so it receives a spout collector, not a bolt one.
 */
public interface RiskOperInvestorRiskValueService {
	/**
	 * @Description 服务号33432：同步更新所有在线的投资者参数与指标值
	 * @Param spoutEmitter
	 * @Description 当行情超过5秒不刷新的时候执行（60秒）
	 */
	void initInvestorRiskValue(SpoutOutputCollector spoutEmitter);
}
