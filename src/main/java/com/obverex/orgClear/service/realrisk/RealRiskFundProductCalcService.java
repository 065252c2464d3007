package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.entity.riskstorm.real.RealRiskAccountCapital;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskFundProductNet;

import org.apache.storm.topology.BasicOutputCollector;

/**
 * Recomputes a fund product's net value on every event listed for calType. isChgLastPrice is "Y"
 * only for price-change calls, i.e. calType 1. SaveFundNetToDb takes no arguments, so it persists
 * state the implementation holds.
 */
public interface RealRiskFundProductCalcService {
	/**
	 * 计算组合净值
	 * 
	 * @param collector
	 * @param brokerID
	 * @param tradingDay
	 * @param investorID
	 * @param fundProductID
	 * @param isChgLastPrice Y: 价格变化调用 N: 委托,成交,入出金,入金调用
	 * @param calType        1: 价格变化调用 2： 委托 3：成交 ,4: 入出金，6: 入金 ，7: 日终配置 8: 每日收盘
	 * @return
	 */
	RealRiskFundProductNet calcRiskFundNet(BasicOutputCollector collector, String brokerID, String tradingDay,
			String investorID, String fundProductID, String isChgLastPrice, String codeNo,
			RealRiskAccountCapital accountCapital, int calType);

	/**
	 * 
	 * 存储组合净值信息到数据库
	 *
	 */
	void SaveFundNetToDb();
}
