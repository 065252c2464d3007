package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.entity.riskstorm.real.RealRiskAccountCapital;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskFundProductNet;

import org.apache.storm.topology.BasicOutputCollector;

/**
 * Recomputes the net value of the fund product that accountCapital belongs to; isCalMrgn 0 also
 * recomputes the margins. SaveFundNetToDb takes no arguments, so it persists state the
 * implementation holds.
 */
public interface RealRiskFundProductCalcService {
	/**
	 * 计算组合净值
	 * 
	 * @param collector
	 * @param brokerID
	 * @param investorID
	 * @param accountID
	 * @param exchangeID
	 * @param productID
	 * @param instrumentID
	 * @param accountCapital
	 * @param isCalMrgn      0: 同时计算保证金
	 * @return
	 */
	RealRiskFundProductNet calcRiskFundNet(BasicOutputCollector collector, String brokerID, String investorID,
			String accountID, String exchangeID, String productID, String instrumentID,
			RealRiskAccountCapital accountCapital, int isCalMrgn);

	/**
	 * 
	 * 存储组合净值信息到数据库
	 *
	 */
	void SaveFundNetToDb();
}
