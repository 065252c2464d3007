package com.obverex.orgClear.service.performance;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.settle.FOFSettleClientPosition;
import com.obverex.orgClear.entity.settle.FOFSettleFundProduct;
import com.obverex.orgClear.entity.settle.FOFSettleStockIndustryPosition;
import com.obverex.orgClear.tmp.TmpFOFFundWeightProfitRatio;
import com.obverex.orgClear.tmp.TmpFOFRiskIndustryAllocationByDate;
import com.obverex.orgClear.tmp.TmpFOFRiskProductClassDistribution;

import java.util.List;
import java.util.Map;

/**
 * 单个产品绩效分析
 * 
 *
 */
@Gateway
public interface FOFProductPerformanceService {
	
	/****
	 * 基金品种分析表
	 * 
	 */
	public Map<String, String> fofFundProductAnalysis(String date, String beginDate, String endDate);
	
	
	/****
	 * 基金业绩概况分析表
	 * 
	 */
	public Map<String, String> fundPerformanceSummary(String date, String beginDate, String endDate);
	
	
	
	/****
	 * 股票类产品个股盈利表现（个股盈利排名前10）
	 * 
	 * @param beginDate
	 * @param endDate
	 * @return
	 */
	public List<FOFSettleClientPosition> getStockProfitDesc(String productId, String beginDate, String endDate);
	
	
	/****
	 * 股票类产品个股盈利表现（个股亏损排名前10）
	 * 
	 * @param beginDate
	 * @param endDate
	 * @return
	 */
	public List<FOFSettleClientPosition> getStockProfitAsc(String productId, String beginDate, String endDate);
	

	/****
	 * 股票类行业盈利排名前10
	 * 
	 * @param productId
	 * @param beginDate
	 * @param endDate
	 * @return
	 */
	public List<FOFSettleStockIndustryPosition> getStockIndustryProfitDesc(String productId, String beginDate, String endDate);
	
	
	/****
	 * 股票类行业亏损排名前10
	 * 
	 * @param productId
	 * @param beginDate
	 * @param endDate
	 * @return
	 */
	public List<FOFSettleStockIndustryPosition> getStockIndustryProfitAsc(String productId, String beginDate, String endDate);
	

	/****
	 * 期货类产品个股盈利表现（个股盈利排名前5）
	 * 
	 * @param productId
	 * @param beginDate
	 * @param endDate
	 * @return
	 */
	public List<FOFSettleClientPosition> getFutureProfitDesc(String productId, String beginDate, String endDate);
	
	
	/****
	 * 期货类产品个股盈利表现（个股亏损排名前5）
	 * 
	 * @param productId
	 * @param beginDate
	 * @param endDate
	 * @return
	 */
	public List<FOFSettleClientPosition> getFutureProfitAsc(String productId, String beginDate, String endDate);
	
	
	/****
	 * 组合持仓分析
	 * 
	 * @param productId
	 * @param beginDate
	 * @param endDate
	 * @return
	 */
	public List<FOFSettleFundProduct> getPositionAnalysis(String productId, String beginDate, String endDate);
	
	
	/***
	 * 产品类型分布表
	 * 
	 * @param productID
	 * @param beginDate
	 * @param endDate
	 * @return
	 */
	public List<TmpFOFRiskProductClassDistribution> getProductClassDistribution(String productID, String beginDate, String endDate);
	
	
	/***
	 * 各个场内ETF产品占净值比
	 * 
	 * @param productIDs
	 * @param date
	 * @return
	 */
	public List<FOFSettleStockIndustryPosition> getLastStockIndustryPositionDistribution(String productIDs, String tradeDate, String date);
	
	
	/***
	 * 场内ETF、指数权重股持仓占股票总市值
	 * 
	 * @param productID
	 * @param beginDate
	 * @param endDate
	 * @return
	 */
	public List<TmpFOFRiskIndustryAllocationByDate> getStockIndustryPositionDistribution(String productID, String beginDate, String endDate);
	
	
	
	/****
	 * FOF场外基金收益权重占比分析
	 * @param tradeDate 交易日期
	 * @param productIDs  产品ID
	 * @return
	 */
	public List<TmpFOFFundWeightProfitRatio> getFofFundWeight(String tradeDate, String productIDs);
	
	
	
	/****
	 * 获取FOF场外基金盈利占比
	 * @param tradeDate
	 * @return
	 */
	public List<TmpFOFFundWeightProfitRatio> getFofFundProfit(String tradeDate, String productIDs);

	
	
	/***
	 * 获取FOF业绩比较基准、场内ETF、指数权重股占比
	 * 
	 * @return
	 */
	public List<TmpFOFFundWeightProfitRatio> getFundPositionValueRatioByProductClass(String productID, String tradeDate);
	
	
	/****
	 * 获取各个产品盈利占比
	 * 
	 * @return
	 */
	public List<TmpFOFFundWeightProfitRatio> getFundProfitRatioByProductClass(String productID, String tradeDate);
	
	
	/****
	 * 获取股票类型权重
	 * @param date
	 * @return
	 */
	public List<FOFSettleFundProduct> getStockTypeRatio(String date, String productIDs);
	
	
	/***
	 * 根据产品分类查询交易构成
	 * 
	 * @param productIDs
	 * @param beginDate
	 * @param endDate
	 * @return
	 */
	public List<TmpFOFFundWeightProfitRatio> getTradeConstructureByProductClass(String productIDs, String beginDate, String endDate);
	
}
