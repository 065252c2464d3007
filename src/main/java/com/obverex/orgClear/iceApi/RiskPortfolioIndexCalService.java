package com.obverex.orgClear.iceApi;

import java.text.ParseException;

import org.apache.storm.topology.BasicOutputCollector;

/**
 * Since X is always 0, the update reduces to openChangeNum*|W| + preOpenChangeNum*|W|. For
 * example, openChangeNum 3, W = -2 and preOpenChangeNum 5 give 6 + 10 = 16.
 */
public interface RiskPortfolioIndexCalService {
	/**
	 * @Description 服务号 33669
	 * @Description 根据账号，品种等得到指标值
	 * @param collector
	 *            输出
	 * @param brokerID
	 * @param investorId
	 * @throws ParseException 
	 * @param cQdpFtdcFieldEntity
	 *            成交数据
	 * @Description 根据成交对合意的投资者下组合下的合约进行成交统计，用于风控处理
	 * 
	 * 
	 * openChangeNum = openChangeNum * | W - X| + preOpenChangeNum* |W|
	 * 其中，openChangeNum是开仓变化量。
	 * 当开仓变化量为买的方向时，W>0，为卖的方向时，W<0。 preOpenChangeNum为W之前的开仓变化量，
	 * 当Y和W同向时为Y的值，也就是成交金额，反向时为0。
	 * 
	 * 任何情况X都为0。
	 * 
	 * 其中，closeChangeNum是开仓变化量。
	 * 当平仓变化量为买的方向时，W>0，为卖的方向时，W<0。 preCloseChangeNum为W之前的平仓变化量，
	 * 当Y和W同向时为Y的值，也就是成交金额，反向时为0。
	 * 
	 * 任何情况X都为0。
	 */
	void calcRiskPortfolioIndex(BasicOutputCollector collector, String brokerID, String investorId,
			CQdpFtdcFieldEntity<?> cQdpFtdcFieldEntity) throws ParseException;
}
