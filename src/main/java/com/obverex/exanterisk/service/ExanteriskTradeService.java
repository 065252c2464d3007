package com.obverex.exanterisk.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.exanterisk.entity.TodayOrder;
import com.obverex.exanterisk.vo.TradeUserPosition;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * 【风控接口】委托和持仓情况等信息的查询
 */
@Gateway
public interface ExanteriskTradeService {

	/**
	 * 【风控接口】今日委托查询
	 * 
	 * @param userid
	 *            用户代码
	 */
	FrameworkPage<TodayOrder> todayOrderQuery(String userid, @NotNull(message = "1|参数frameworkPageable不能为空") FrameworkPageable frameworkPageable);

	/**
	 * 实时持仓查询
	 * 
	 * @param userid
	 *            用户代码
	 */
	List<TradeUserPosition> holdingQuery(String userid);

	/**
	 * 实时持仓查询 结果返回所有交易用户的持仓概览信息
	 */
	List<TradeUserPosition> totalHoldingQuery();

}
