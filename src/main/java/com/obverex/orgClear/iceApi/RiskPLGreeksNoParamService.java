package com.obverex.orgClear.iceApi;

import org.apache.storm.topology.BasicOutputCollector;

/**
 * Declares the same signature as RiskPLGreeksService.calcRiskPLGreeksIdx, but the two interfaces
 * are unrelated types and cannot stand in for each other.
 */
public interface RiskPLGreeksNoParamService {
	/**
	 * @Description 服务号 33609
	 * @Description 获取服务器排序后PJ指标值
	 * @param collector
	 *            输出
	 * @param tradingday
	 * @param investorId
	 * @param accountId
	 * @param productId
	 * @param exchangeId
	 * @param cQdpFtdcFieldEntity
	 *            成交数据
	 * @Description 暂时只实现做期货PJ计算 精度有待进一步提高
	 */
	void calcRiskPLGreeksIdx(BasicOutputCollector collector, String tradingday, String investorId, String accountId,
			String productId, String exchangeId, CQdpFtdcFieldEntity<?> cQdpFtdcFieldEntity);
}
