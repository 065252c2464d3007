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
	 * @param brokerid
	 *            经纪公司代码
	 * @param userId
	 *            资金账号
	 * @param instrumentID
	 *            合约代码
	 */
	InstrumentRiskResult getInstrumentRiskIndex(String brokerid, String userId, String instrumentID);

	/**
	 * 【风控接口】实时展示指标数据
	 * 
	 * @param brokerid
	 *            经纪公司代码
	 * @param userId
	 *            资金账号
	 */
	TradeUserRiskResult getTradeUserRiskIndex(String brokerid, String userId);

	/**
	 * 实时持仓查询
	 * 
	 * @param brokerid
	 *            经纪公司代码
	 * @param userId
	 *            资金账号
	 */
	List<TradeUserPosition> holdingQuery(String brokerid, String userId);

}
