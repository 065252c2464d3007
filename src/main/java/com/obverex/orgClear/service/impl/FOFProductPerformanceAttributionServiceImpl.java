/*
 * Reads one sub-fund product's settlement data for the session's client. For stock concentration,
 * it takes a single date's positions, keeps only stocks, sums market value per exchange and
 * instrument, and sorts the sums largest first. The two hedge methods query hedge strategy results
 * and differ only in the type code they pass.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.settle.FOFSettleClientPosition;
import com.obverex.orgClear.entity.settle.FOFSettleHedgeStrategy;
import com.obverex.orgClear.repository.FOFSettleClientPositionRepository;
import com.obverex.orgClear.repository.FOFSettleHedgeStrategyRepository;
import com.obverex.orgClear.service.performance.FOFProductPerformanceAttributionService;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 单个子基金产品的绩效归因：个股集中度（结算日股票持仓按市值从高到低）与日结算生成的对冲策略统计。
 */
@Named("fOFProductPerformanceAttributionService")
public class FOFProductPerformanceAttributionServiceImpl implements FOFProductPerformanceAttributionService {
	@Inject
	FOFSettleClientPositionRepository fOFSettleClientPositionRepository;
	@Inject
	FOFSettleHedgeStrategyRepository fOFSettleHedgeStrategyRepository;
	FrameworkSession session;

	@Override
	public List<FOFSettleClientPosition> getStockConcentration(String tradeDate, String productId) throws ServiceException {
		// Both product and date are required. A blank one raises ServiceException with code 1
		// before any query runs.
		if (PsUtil.isNullOrBlank(productId) || PsUtil.isNullOrBlank(tradeDate)) {
			throw new ServiceException(1, "请选择产品和结算日期！");
		}
		String inst = (String) session.getAttribute("instClientID");
		Map<String, FOFSettleClientPosition> rows = new LinkedHashMap<>();
		// The range starts and ends on the same date, so only that one day's positions are
		// fetched.
		for (FOFSettleClientPosition p : fOFSettleClientPositionRepository.findByRange(inst, productId, tradeDate, tradeDate)) {
			if (RiskDailySettleServiceImpl.STOCK.equals(p.getProductClass())) {
				// The key joins exchange and instrument, so the same code on two exchanges stays
				// separate. Rows sharing a key have their position values added into the first row
				// kept.
				rows.merge(p.getExchangeID() + "#" + p.getInstrumentID(), new FOFSettleClientPosition(tradeDate, inst, productId,
						p.getExchangeID(), p.getInstrumentID(), FOFRiskHelper.nz(p.getPositionValue())),
						(a, b) -> { a.setPositionValue(a.getPositionValue().add(b.getPositionValue())); return a; });
			}
		}
		List<FOFSettleClientPosition> list = new ArrayList<>(rows.values());
		// Reversing the natural order puts the largest holding first.
		list.sort(Comparator.comparing(FOFSettleClientPosition::getPositionValue).reversed());
		return list;
	}

	@Override
	public List<FOFSettleHedgeStrategy> getWithInDayHedgeResult(String productID, String tradeDate) {
		// The last argument is the only difference from getOverNightHedgeResult, which passes "2".
		return fOFSettleHedgeStrategyRepository.findByCondition((String) session.getAttribute("instClientID"), productID, tradeDate, "1");
	}

	@Override
	public List<FOFSettleHedgeStrategy> getOverNightHedgeResult(String productID, String tradeDate) {
		return fOFSettleHedgeStrategyRepository.findByCondition((String) session.getAttribute("instClientID"), productID, tradeDate, "2");
	}
}
