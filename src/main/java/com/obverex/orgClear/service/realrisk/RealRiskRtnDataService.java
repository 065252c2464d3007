/*
 * Builds a RealRiskAccountCapital for one broker and investor from each kind of return event:
 * trade, order, money in or out, and market update. Each of the four calcRiskBase methods gets the
 * Storm bolt collector for emitting. calcRiskPosiCapitByTrade has no collector or result and
 * returns nothing.
 */
package com.obverex.orgClear.service.realrisk;

import com.dev.framework.core.annotation.DisabledLog;
import com.dev.framework.core.annotation.DisabledValid;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskAccountCapital;
import com.obverex.orgClear.entity.riskstorm.real.RiskInstrument;
import com.obverex.orgClear.entity.riskstorm.real.TmpPreRiskTrade;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.RealRiskResult;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;

import org.apache.storm.topology.BasicOutputCollector;

// 获取内存数据
@DisabledLog
@DisabledValid
public interface RealRiskRtnDataService {

	/**
	 * Each calcRiskBaseOfrtn* method returns a RealRiskAccountCapital. Only the trade variant also
	 * takes the otype and a RealRiskResult.
	 */
	RealRiskAccountCapital calcRiskBaseOfrtnTrade(BasicOutputCollector basicOutputCollector, RiskInstrument instrument,
			String brokerID, String investorID, CIceTradeField tradeFieldEntity, String otype, RealRiskResult pRiskResult);

	/**
	 * Orders arrive as the generic field wrapper, not as a typed trade field as in the trade
	 * variant.
	 */
	RealRiskAccountCapital calcRiskBaseOfrtnOrder(BasicOutputCollector basicOutputCollector, RiskInstrument instrument,
			String brokerID, String investorID, CQdpFtdcFieldEntity<?> rtnField);

	RealRiskAccountCapital calcRiskBaseOfrtnMoneyIO(BasicOutputCollector basicOutputCollector, String brokerID,
			String investorID , CQdpFtdcFieldEntity<?> rtnField);

	/**
	 * The market variant takes an existing RealRiskAccountCapital instead of a raw field, so the
	 * caller must already hold the account's capital.
	 */
	RealRiskAccountCapital calcRiskBaseOfrtnMarket(BasicOutputCollector basicOutputCollector, String brokerID,
			String investorID , RealRiskAccountCapital accountCapital);
	
	/**
	 * Takes a TmpPreRiskTrade with the instrument and the trade field.
	 */
	void calcRiskPosiCapitByTrade(TmpPreRiskTrade tradeImput, RiskInstrument instrument, String brokerID,
			String investorID, CIceTradeField tradeFieldEntity);

}
