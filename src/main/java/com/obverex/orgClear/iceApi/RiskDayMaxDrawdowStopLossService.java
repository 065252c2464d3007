/*
 * Declares the single-day maximum drawdown step: it takes broker and fund ids, maximum and current
 * net values plus the incoming entity, and may throw the checked ParseException.
 */
package com.obverex.orgClear.iceApi;

import java.math.BigDecimal;
import java.text.ParseException;

import org.apache.storm.topology.BasicOutputCollector;

public interface RiskDayMaxDrawdowStopLossService {
	/**
	 * @Description 单日最大回撤止损处理服务
	 * @Param collector, brokerID, fundId, maxFuntNetValue,
	 *        currNetValue, cQdpFtdcFieldEntity
	 */
	void calcRiskDayMaxDrawdowStopLoss(BasicOutputCollector collector, String brokerID, String fundId,
			BigDecimal maxFuntNetValue, BigDecimal currNetValue, CQdpFtdcFieldEntity<?> cQdpFtdcFieldEntity)
			throws ParseException;

}
