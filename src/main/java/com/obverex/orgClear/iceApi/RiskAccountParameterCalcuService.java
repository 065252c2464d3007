package com.obverex.orgClear.iceApi;

import org.apache.storm.topology.BasicOutputCollector;

/**
 * Runs in a Storm basic bolt, which acks the input tuple once the call returns.
 */
public interface RiskAccountParameterCalcuService {
	/**
	 * @Description 服务号33172：获取 资金账号参数设置数据
	 * @Param collector, instClientID, investorId, cQdpFtdcFieldEntity
	 */
	void calcRiskAccountParameter(BasicOutputCollector collector,String instClientID,String investorId,CQdpFtdcFieldEntity<?> cQdpFtdcFieldEntity);
}
