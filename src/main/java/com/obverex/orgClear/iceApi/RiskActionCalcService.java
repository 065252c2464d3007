package com.obverex.orgClear.iceApi;

import com.obverex.orgClear.entity.riskparam.RiskRightDetail;

import org.apache.storm.topology.BasicOutputCollector;

/**
 * Methods taking a BasicOutputCollector run inside a Storm basic bolt. The two Save methods and
 * riskMessageToTrade take no collector, so they cannot emit tuples.
 */
public interface RiskActionCalcService {
	/**
	 * @Description 风控动作检查，动作包括停开仓,标记，发消息等
	 * @Param collector, tradingday, investorId, accountId, sex
	 */
	void RiskActionCalc(BasicOutputCollector collector,String tradingday, String investorId, String accountId, String sex);

	/**
	 * @Description 通知动作，实际只保存进数据库
	 * @Param tradingday, investorId, accountId, sex
	 */
	void SaveRiskActionSendMsg(String tradingday, String investorId, String accountId, String sex);

	/**
	 * @Description 保存风控状态对象
	 * @Param sreentry1, tradingday
	 */
	void riskRightToTrade(RiskRightDetail sreentry1,final String tradingday);

	/**
	 * @Description 服务号33161：保存风控状态消息，入es
	 * @Param tradingday, investorId, accountId, msg
	 */
	void riskMessageToTrade(String tradingday, String investorId, String accountId, String msg);

	/**
	 * @Description 服务号32330 保存所有风控指标风控动作和通知动作明细、
	 */
	void SaveRiskActionDetailToDB();
}
