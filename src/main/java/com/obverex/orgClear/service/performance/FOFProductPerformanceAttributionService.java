package com.obverex.orgClear.service.performance;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.settle.FOFSettleClientPosition;
import com.obverex.orgClear.entity.settle.FOFSettleHedgeStrategy;

import java.util.List;

/**
 * 单个产品绩效归因分析
 * 
 *
 */
@Gateway
public interface FOFProductPerformanceAttributionService {
	
	/****
	 * 获取个股集中度
	 * @param productId 产品ID
	 * @param  tradeDate 结算日期
	 * @return
	 * @throws ServiceException 
	 */
	public List<FOFSettleClientPosition> getStockConcentration(String tradeDate, String productId) throws ServiceException;
	
	/***
	 * 股票日内对冲策略
	 * @param productID 产品ID
	 * @param tradeDate 交易日期
	 * @return
	 */
	public List<FOFSettleHedgeStrategy> getWithInDayHedgeResult(String productID, String tradeDate);
	
	
	
	/***
	 * 股指跨期对冲策略
	 * @param productID 产品ID
	 * @param tradeDate 交易日期
	 * @return
	 */
	public List<FOFSettleHedgeStrategy> getOverNightHedgeResult(String productID, String tradeDate);
}
