package com.obverex.exanterisk.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.exanterisk.vo.InstrumentRelTradeUserRiskResult;

import java.util.List;

import javax.validation.constraints.NotNull;

/** 
 * 【风控接口】查询合约风控、交易用户风控的结果   
 */
@Gateway
public interface ExanteriskResultService {

	/** 
	 * 【风控接口】查询交易用户风控计算结果
	 **/
	List<InstrumentRelTradeUserRiskResult> queryTradeUserRiskResult(String tradeUserId);

	/** 
	 * 【风控接口】查询交易用户、合约组合的交易用户风控计算结果
	 **/
	InstrumentRelTradeUserRiskResult getInstrumentRelTradeUserRiskResult(@NotNull(message = "1|参数brokerid不能为空") String brokerid,@NotNull(message = "2|参数userid不能为空") String userId,@NotNull(message = "3|参数instrumentID不能为空") String instrumentId);

}
