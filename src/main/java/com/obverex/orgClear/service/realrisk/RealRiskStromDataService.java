package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.entity.riskstorm.real.TmpRealRiskFundProductIdxdtlvalue;

import java.util.List;

import org.apache.storm.spout.SpoutOutputCollector;

public interface RealRiskStromDataService {
	/**
	 * The loaders share an int pType and emit through the spout collector.
	 */
	void getRiskFuntnetParamIsNewParam(SpoutOutputCollector collector,int pType);
	void getRiskMrktPosiParamIsNewParam(SpoutOutputCollector collector,int pType);
	/**
	 * The only method here that returns data instead of emitting; it is keyed by broker and
	 * fund ID.
	 */
	List<TmpRealRiskFundProductIdxdtlvalue> getTmpRiskFundProductIdxdtlvalueList(String brokerID,String fundId);
	void getFundOthersInCome(SpoutOutputCollector collector);
	void getTmpRiskDayStopLossEntity(SpoutOutputCollector collector,int pType);
	void getTmpRiskAccountParameterCalcu(SpoutOutputCollector collector,int pType);
	void getTmpRiskPortfolioIndex(SpoutOutputCollector collector,int pType);
}
