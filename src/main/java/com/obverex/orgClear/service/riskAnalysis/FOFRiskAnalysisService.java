package com.obverex.orgClear.service.riskAnalysis;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.tmp.TmpFOFRiskAnalysisIndustryExposure;
import com.obverex.orgClear.tmp.TmpFOFRiskAnalysisIndustryUpDown;
import com.obverex.orgClear.tmp.TmpFOFRiskAnalysisStockAffinity;
import com.obverex.orgClear.tmp.TmpFOFRiskReturnAndProfitAnalysis;

import java.util.List;

/**
 * fof产品风险分析
 *
 */
@Gateway
public interface FOFRiskAnalysisService {
	/*
	 * 股票持仓占总投资比【上下坡】 
	 */
	List<TmpFOFRiskAnalysisIndustryUpDown> getStockIndustryUpDown(String beginDate,String endDate);
	/*
	 *股票行业市值敞口  
	 */
	List<TmpFOFRiskAnalysisIndustryExposure> getStockExposure(String beginDate,String endDate);
	/*
	 *风险与收益：单基金和hs300对比收望益（前五，后五，排除FOF账户，负值）
	 */
	List<TmpFOFRiskReturnAndProfitAnalysis> getReturnAndProfitCompareAnalysis(String beginDate,String endDate);
	/*
	 * 股票关联度（排除场外基金和期货）
	 */
	List<TmpFOFRiskAnalysisStockAffinity> getStockAffinitys(String beginDate,String endDate) throws ServiceException;
	
}
