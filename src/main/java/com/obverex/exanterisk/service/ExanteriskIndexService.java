package com.obverex.exanterisk.service;

import com.obverex.exanterisk.vo.InstrumentRiskResult;
import com.obverex.exanterisk.vo.TradeUserPosition;
import com.obverex.exanterisk.vo.TradeUserRiskResult;

import java.util.List;

/**
 * 【风控接口】实时展示指标数据接口定义
 */
public interface ExanteriskIndexService {

	/**
	 * 【风控接口】实时展示指标数据
	 * 
	 * @param riskManagerId
	 *            风控管理员ID
	 * @param userId
	 *            资金账号
	 * @param exchangeId
	 *            交易所ID
	 */
	InstrumentRiskResult getInstrumentRiskIndex(String riskManagerId, String userId, String exchangeId);

	/**
	 * 【风控接口】实时展示指标数据
	 * 
	 * @param riskManagerId
	 *            风控管理员ID
	 * @param userId
	 *            资金账号
	 */
	TradeUserRiskResult getTradeUserRiskIndex(String riskManagerId, String userId);

	/**
	 * 实时持仓查询
	 * 
	 * @param riskManagerId
	 *            风控管理员ID
	 * @param userId
	 *            资金账号
	 */
	List<TradeUserPosition> holdingQuery(String riskManagerId, String userId);

}
