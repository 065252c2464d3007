/*
 * Declares the risk-parameter operations: saving and deleting parameters per trade user, or per
 * trade user and instrument pair, and querying them either as a list for one trade user or as a
 * single record for one broker, user and instrument. Each non-null message pairs a number with
 * text, and the number follows the argument's position within its method.
 */
package com.obverex.exanterisk.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.exanterisk.entity.InstrumentRiskParam;
import com.obverex.exanterisk.entity.TradeUserRiskParam;
import com.obverex.exanterisk.vo.InstrumentRelTradeUserRiskParam;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * The non-null constraints are only declared here, and a null reaches an implementation unchecked
 * unless method validation is active.
 */
@Gateway
public interface ExanteriskParamService {

	/** 
	 * 【风控接口】设置交易用户风控参数 
	 **/
	TradeUserRiskParam saveTradeUserRiskParam(@NotNull(message = "1|参数tradeUserRiskParam不能为空") TradeUserRiskParam tradeUserRiskParam);

	/** 
	 * 【风控接口】删除交易用户风控参数 
	 **/
	void deleteTradeUserRiskParam(@NotNull(message = "1|参数userid不能为空") String tradeUserId);

	/** 
	 * 【风控接口】设置合约风控参数 
	 **/
	InstrumentRiskParam saveInstrumentRiskParam(@NotNull(message = "1|参数tnstrumentRiskParam不能为空") InstrumentRiskParam instrumentRiskParam);

	/** 
	 * 【风控接口】删除合约风控参数 
	 **/
	void deleteInstrumentRiskParam(@NotNull(message = "1|参数userid不能为空") String tradeUserId,@NotNull(message="2|参数instrumentID不能为空") String instrumentId);

	/** 
	 * 【风控接口】查询风控参数(交易用户)
	 **/
	List<InstrumentRelTradeUserRiskParam> queryTradeUserRiskParam(String tradeUserId);

	/** 
	 * 【风控接口】查询风控参数(合约)
	 **/
	InstrumentRelTradeUserRiskParam getInstrumentRelTradeUserRiskParam(@NotNull(message = "1|参数brokerid不能为空") String brokerid,@NotNull(message = "2|参数userid不能为空") String userId,@NotNull(message = "3|参数instrumentID不能为空") String instrumentId);
	
}
