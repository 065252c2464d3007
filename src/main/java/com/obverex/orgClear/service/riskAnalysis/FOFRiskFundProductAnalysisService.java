/*
 * Declares a @Gateway interface for risk analysis of FOF fund products, with no implementation
 * here. findDataByCon returns a list of FOFSettleFundProduct, the same list type that the other
 * methods except getHandsRate accept, so its result can feed them; getHandsRate takes a single
 * product instead.
 */
package com.obverex.orgClear.service.riskAnalysis;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.settle.FOFSettleClientPosition;
import com.obverex.orgClear.entity.settle.FOFSettleFundProduct;
import com.obverex.orgClear.entity.settle.FOFSettleOffsetDetail;
import com.obverex.orgClear.tmp.TmpFOFRiskFundAnalysis;
import com.obverex.orgClear.tmp.TmpFOFRiskFundAnalysisHandsRate;

import java.util.List;
import java.util.Map;

/**
 * fof产品风险分析
 *
 */
@Gateway
public interface FOFRiskFundProductAnalysisService {
	/**
	 * The single FOFSettleFundProduct argument is the query input; how its fields filter the
	 * results is left to the implementation.
	 */
	List<FOFSettleFundProduct> findDataByCon(FOFSettleFundProduct fp);
	Map<String, List<FOFSettleFundProduct>> productAnalysis(List<FOFSettleFundProduct> fplist);
	Map<String, List<FOFSettleOffsetDetail>> getFutureProductIDAnalysis( List<FOFSettleFundProduct> fplist );
	Map<String, List<FOFSettleOffsetDetail>> getStockProductIDAnalysis( List<FOFSettleFundProduct> fplist );
	Map<String, List<FOFSettleClientPosition>> getFutureProductProfit( List<FOFSettleFundProduct> fplist );
	List<TmpFOFRiskFundAnalysis> getBondDepthAndSpan( List<FOFSettleFundProduct> fplist );
	TmpFOFRiskFundAnalysisHandsRate getHandsRate(FOFSettleFundProduct fp);
}
