/*
 * Builds two cumulative return curves from daily sub-fund returns, one for each product list, plus
 * their difference for every settlement date in the range. portfolioReturns queries each product's
 * daily results and reduces them to one weighted daily return per date. adjustCalculationByFunds
 * merges both portfolios' dates and compounds each return series along them.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.settle.FOFSettleFundProduct;
import com.obverex.orgClear.repository.FOFSettleFundProductRepository;
import com.obverex.orgClear.service.adjustCalculation.FOFProductAdjustCalculationService;
import com.obverex.orgClear.tmp.TmpFOFFundWeightProfitRatio;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 调仓计算：按子基金的历史日收益率回算调仓前后两个组合在区间内每日的累计收益。组合日收益为当日有收益率的
 * 子基金按权重（weight，空则等权）加权的平均；结果键 new、old 为调仓后、调仓前组合的累计收益，difference 为两者之差。
 */
@Named("fOFProductAdjustCalculationService")
public class FOFProductAdjustCalculationServiceImpl implements FOFProductAdjustCalculationService {
	@Inject
	FOFSettleFundProductRepository fOFSettleFundProductRepository;
	FrameworkSession session;

	@Override
	public List<TmpFOFFundWeightProfitRatio> adjustCalculationByFunds(List<FOFSettleFundProduct> newProducts,
			List<FOFSettleFundProduct> oldProducts, String begin, String end) {
		Map<String, Double> newReturns = portfolioReturns(newProducts, begin, end);
		Map<String, Double> oldReturns = portfolioReturns(oldProducts, begin, end);
		// The TreeMap keys form the union of both portfolios' dates in ascending string order; the
		// Boolean values are never read.
		TreeMap<String, Boolean> dates = new TreeMap<>();
		newReturns.keySet().forEach(d -> dates.put(d, true));
		oldReturns.keySet().forEach(d -> dates.put(d, true));
		double accNew = 1;
		double accOld = 1;
		List<TmpFOFFundWeightProfitRatio> list = new ArrayList<>();
		for (String date : dates.keySet()) {
			// A date missing from one portfolio counts as a zero return for it, so that curve
			// stays flat on that date. Example: new returns of 0.01 then 0.02 give accNew 1.01
			// then 1.0302, reported as new 0.0302.
			accNew *= 1 + newReturns.getOrDefault(date, 0d);
			accOld *= 1 + oldReturns.getOrDefault(date, 0d);
			LinkedHashMap<String, BigDecimal> m = new LinkedHashMap<>();
			m.put("new", FOFRiskHelper.bd(accNew - 1));
			m.put("old", FOFRiskHelper.bd(accOld - 1));
			// The difference is taken between the two compounded factors, which equals new minus
			// old.
			m.put("difference", FOFRiskHelper.bd(accNew - accOld));
			TmpFOFFundWeightProfitRatio t = new TmpFOFFundWeightProfitRatio();
			t.setSettleDate(date);
			t.setWeightProfitRatio(m);
			list.add(t);
		}
		return list;
	}

	/** 组合每个结算日的加权日收益率 */
	private Map<String, Double> portfolioReturns(List<FOFSettleFundProduct> products, String begin, String end) {
		Map<String, double[]> sums = new TreeMap<>();
		for (FOFSettleFundProduct p : products == null ? new ArrayList<FOFSettleFundProduct>() : products) {
			// A null weight counts as 1, so a list without weights is averaged equally.
			double w = p.getWeight() == null ? 1 : p.getWeight();
			for (FOFSettleFundProduct h : fOFSettleFundProductRepository.findByRange((String) session.getAttribute("instClientID"),
					p.getFundID(), begin, end)) {
				if (h.getProfitRate() != null) {
					// For each settlement date, s[0] holds the weighted sum of rates and s[1] the
					// sum of weights. Rows with no profit rate add to neither.
					double[] s = sums.computeIfAbsent(h.getSettleDate(), k -> new double[2]);
					s[0] += w * h.getProfitRate().doubleValue();
					s[1] += w;
				}
			}
		}
		Map<String, Double> returns = new TreeMap<>();
		// Example: weights 2 and 1 with rates 0.03 and 0.00 give (0.06 + 0) / 3 = 0.02. A zero
		// weight total yields 0 instead of a division by zero.
		sums.forEach((d, s) -> returns.put(d, s[1] == 0 ? 0 : s[0] / s[1]));
		return returns;
	}
}
