package com.obverex.orgClear.iceApi;

import com.obverex.orgClear.dms.VolatilitySurface;

import org.apache.storm.topology.BasicOutputCollector;

/**
 * getDayByBetweenDay returns a double, so the result need not be a whole number of days.
 */
public interface RiskPLGreeksService {
	/**
	 * @Description 服务号 33609，企业灰度风控计算结果
	 * @Description 获取服务器排序后PJ指标值 PL = P*(Z-X);
	 * @param collector
	 *            输出
	 * @param BrokerID
	 * @param investorId
	 * @param InptExchangeID
	 * @param productId
	 * @param InptInstrumentID
	 * @param cQdpFtdcFieldEntity
	 *            成交数据
	 * @Description 暂时只实现做期货PJ计算 精度有待进一步提高 最大最小持仓
	 * @Description 分组定时器 把所有分组分批放入 另一个begit 分批计算
	 * @Description redis 新增定时 过期时间处理 存放50条数据 拟定 10分钟
	 */
	void calcRiskPLGreeksIdx(BasicOutputCollector collector, String BrokerID, String investorId, String InptExchangeID,
			String productId, String InptInstrumentID, CQdpFtdcFieldEntity<?> cQdpFtdcFieldEntity);

	/**
	 * @Description 服务号 33626：根据组合 ，定时计算组合下合约风险度管理
	 * @Param collector, BrokerID, investorId, InptExchangeID, productId,
	 *        InptInstrumentID
	 */
	void sumRiskPLGreeksIdx(BasicOutputCollector collector, String BrokerID, String investorId, String InptExchangeID,
			String productId, String InptInstrumentID);

	/**
	 * @Description 获得两个日期差 （天）
	 * @param expireDate
	 *            到期日
	 * @param currentDate
	 *            当时日期（交易日）
	 */
	double getDayByBetweenDay(String expireDate, String currentDate);

	/**
	 * @Description 读取对应波动率曲线
	 * @param currVolType
	 *            波动率类型
	 */
	VolatilitySurface getVS(String exchId, String instrumentId, String currVolType);

}
