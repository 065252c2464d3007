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
	 * @Param collector, BrokerID, FundProductID, InpttplId, obj
	 */
	void RiskActionCalc(BasicOutputCollector collector,String BrokerID, String FundProductID, String InpttplId, String obj);

	/**
	 * @Description 通知动作，实际只保存进数据库
	 * @Param BrokerID, FundProductID, InpttplId, obj
	 */
	void SaveRiskActionSendMsg(String BrokerID, String FundProductID, String InpttplId, String obj);

	/**
	 * @Description 保存风控状态对象
	 * @Param riskRight, isDelete
	 */
	void riskRightToTrade(RiskRightDetail riskRight,final String isDelete);

	/**
	 * @Description 服务号33161：保存风控状态消息，入es
	 * @Param BrokerID, warnLevel, investorID, msg
	 */
	void riskMessageToTrade(String BrokerID, String warnLevel, String investorID, String msg);

	/**
	 * @Description 服务号32330 保存所有风控指标风控动作和通知动作明细、
	 */
	void SaveRiskActionDetailToDB();
}
