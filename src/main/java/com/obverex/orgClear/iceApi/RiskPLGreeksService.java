package com.obverex.orgClear.iceApi;

import com.obverex.orgClear.dms.VolatilitySurface;

import org.apache.storm.topology.BasicOutputCollector;

/**
 * getDayByBetweenDay returns a double, so the result need not be a whole number of days. Per its
 * doc, getVS may get a tradingDate outside trading hours, so an implementation must not assume an
 * open session.
 */
public interface RiskPLGreeksService {
	/**
	 * @Description 服务号 33609，企业灰度风控计算结果
	 * @Description 获取服务器排序后PJ指标值 PL = P*(Z-X);
	 * @param collector
	 *            输出
	 * @param tradingday
	 * @param investorId
	 * @param accountId
	 * @param productId
	 * @param exchangeId
	 * @param cQdpFtdcFieldEntity
	 *            成交数据
	 * @Description 暂时只实现做期货PJ计算 精度有待进一步提高 最大最小持仓
	 * @Description 分组定时器 把所有分组分批放入 另一个begit 分批计算
	 * @Description redis 新增定时 过期时间处理 存放50条数据 拟定 10分钟
	 */
	void calcRiskPLGreeksIdx(BasicOutputCollector collector, String tradingday, String investorId, String accountId,
			String productId, String exchangeId, CQdpFtdcFieldEntity<?> cQdpFtdcFieldEntity);

	/**
	 * @Description 服务号 33626：根据组合 ，定时计算组合下合约风险度管理
	 * @Param collector, tradingday, investorId, accountId, productId,
	 *        exchangeId
	 */
	void sumRiskPLGreeksIdx(BasicOutputCollector collector, String tradingday, String investorId, String accountId,
			String productId, String exchangeId);

	/**
	 * @Description 获得两个日期差 （天）
	 * @param startDay
	 *            开始时间
	 * @param endDay
	 *            结束时间
	 */
	double getDayByBetweenDay(String startDay, String endDay);

	/**
	 * @Description 读取对应波动率曲线
	 * @param tradingDate
	 *            交易日期，有可能是交易日的非交易时间段
	 *            引入新对象用于读取对应波动率曲线得到 风险独立系数
	 */
	VolatilitySurface getVS(String underLyingId, String exchngId, String tradingDate);

}
