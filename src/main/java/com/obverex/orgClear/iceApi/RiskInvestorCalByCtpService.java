package com.obverex.orgClear.iceApi;

import org.apache.storm.spout.SpoutOutputCollector;

/**
 * Takes a spout collector, so it runs on the spout side, not in a bolt.
 */
public interface RiskInvestorCalByCtpService {
	/**
	 * @Description 从 持仓 、 报单 、成交 汇总得到账号数据
	 * @Param collector
	 */
	void getPositionOrderTradeAccount(SpoutOutputCollector collector);
}
