package com.obverex.orgClear.iceApi;

import com.obverex.orgClear.entity.riskstorm.CGroupObjectEntity;

import org.apache.storm.topology.BasicOutputCollector;

/**
 * The two save-all methods take no collector, trading day or investor. They work only from state
 * already held, not from an incoming tuple.
 */
public interface RiskFundProductCalcRateService {
	/**
	 * @Description 计算保证金比率风控指标
	 */
	void calcRiskFundProductMrgnRate(BasicOutputCollector collector, String BrokerID, String FundProductID,
			String InptExchangeID, String productId, String InptInstrumentID, CQdpFtdcFieldEntity<?> cQdpFtdcFieldEntity,
			String InpttplId);

	/**
	 * @Description 计算保证金比率风控指标
	 */
	void calcRiskFundProductMrgnRateSave(BasicOutputCollector collector, String BrokerID, String investorId,
			CGroupObjectEntity cGroupObjectEntity, String InpttplId);

	/**
	 * @Description 服务号33109 
	 */
	void calcRiskFundProductMrgnRateSaveAll();

	/**
	 * @Description 服务号33108，
	 * 保存流程： 个位数模256精确到15台 服务器 同步白天之夜 50000/16=3000个资金账号*6张表=18000 个表 同步夜之白天需要
	 *          看下效率 只传输的100对象，都是更新操作，没有插入，应该完成很快
	 */
	void saveAllFundNet();
	/**
	 * @Description 服务号33107 :服务端定时批量入库
	 */
	void saveAllProductIndexDtlResult();
}
