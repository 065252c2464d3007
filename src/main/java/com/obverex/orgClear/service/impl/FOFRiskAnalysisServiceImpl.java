/*
 * Computes risk reports for the FOF client whose ID the session holds under "instClientID", using
 * daily settlement rows fetched by date range. Each public method builds its own date-keyed maps
 * from repository rows. getStockIndustryUpDown and getStockExposure divide stock position values
 * by the per-date sum of all sub-fund net values from netValues. getReturnAndProfitCompareAnalysis
 * ranks sub-funds by compounded daily profit rate and feeds each chosen return series, plus one
 * derived from benchmark closes, through analysis. getStockAffinitys compares each stock's share
 * of total stock value across settle dates.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.configure.ConfigureProperties;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.settle.FOFSettleClientPosition;
import com.obverex.orgClear.entity.settle.FOFSettleFundProduct;
import com.obverex.orgClear.entity.settle.FOFSettleMarketData;
import com.obverex.orgClear.entity.settle.FOFSettleStockIndustryPosition;
import com.obverex.orgClear.repository.FOFSettleClientPositionRepository;
import com.obverex.orgClear.repository.FOFSettleFundProductRepository;
import com.obverex.orgClear.repository.FOFSettleMarketDataRepository;
import com.obverex.orgClear.repository.FOFSettleStockIndustryPositionRepository;
import com.obverex.orgClear.service.riskAnalysis.FOFRiskAnalysisService;
import com.obverex.orgClear.tmp.TmpFOFRiskAnalysisIndustryExposure;
import com.obverex.orgClear.tmp.TmpFOFRiskAnalysisIndustryUpDown;
import com.obverex.orgClear.tmp.TmpFOFRiskAnalysisStockAffinity;
import com.obverex.orgClear.tmp.TmpFOFRiskReturnAndProfitAnalysis;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * FOF产品风险分析，读取登录客户号的日结算结果：行业持仓占比变化、行业敞口、单基金与沪深300的收益风险对比、
 * 多个子基金共同持有股票的关联度。
 */
@Named("fOFRiskAnalysisService")
public class FOFRiskAnalysisServiceImpl implements FOFRiskAnalysisService {
	@Inject
	FOFSettleFundProductRepository fOFSettleFundProductRepository;
	@Inject
	FOFSettleClientPositionRepository fOFSettleClientPositionRepository;
	@Inject
	FOFSettleStockIndustryPositionRepository fOFSettleStockIndustryPositionRepository;
	@Inject
	FOFSettleMarketDataRepository fOFSettleMarketDataRepository;
	@Inject
	ConfigureProperties configure;
	/**
	 * Read only by inst(); every repository query here is scoped by the client ID it returns.
	 */
	FrameworkSession session;

	/** 沪深300 在行情中的合约代码（设置 fofBenchmarkInstrumentID） */
	private static final String BENCHMARK = "fofBenchmarkInstrumentID";

	/** 各行业股票持仓占全部子基金净值之比，区间末日相对 1、3、6、12 个月前（区间内不晚于该日的最近结算日）的变化 */
	@Override
	public List<TmpFOFRiskAnalysisIndustryUpDown> getStockIndustryUpDown(String beginDate, String endDate) {
		// Net values are summed over every sub-fund per settle date, so each ratio below is
		// relative to the whole FOF, not to the holding sub-fund.
		Map<String, BigDecimal> netValues = netValues(beginDate, endDate);
		// A TreeMap keyed by yyyyMMdd strings sorts chronologically, which floorEntry and lastKey
		// rely on.
		TreeMap<String, Map<String, BigDecimal>> ratios = new TreeMap<>();
		for (FOFSettleStockIndustryPosition r : fOFSettleStockIndustryPositionRepository.findByRange(inst(), null, beginDate, endDate)) {
			// Several rows for the same date and industry, for example one per sub-fund, are
			// summed into one ratio.
			ratios.computeIfAbsent(r.getSettleDate(), k -> new HashMap<>()).merge(r.getStockIndustry(),
					FOFRiskHelper.nz(FOFRiskHelper.div(r.getPositionValue(), netValues.get(r.getSettleDate()))), BigDecimal::add);
		}
		List<TmpFOFRiskAnalysisIndustryUpDown> list = new ArrayList<>();
		if (ratios.isEmpty()) {
			return list;
		}
		// Only the latest settle date in the range is the comparison point, not endDate itself.
		LocalDate last = LocalDate.parse(ratios.lastKey(), DateTimeFormatter.BASIC_ISO_DATE);
		List<Map<String, BigDecimal>> refs = new ArrayList<>();
		for (int months : new int[] { 1, 3, 6, 12 }) {
			// floorEntry picks the latest settle date at or before the target, so a gap of
			// non-trading days still finds a reference; it yields null when the range holds no
			// date that early.
			Map.Entry<String, Map<String, BigDecimal>> ref = ratios.floorEntry(last.minusMonths(months).format(DateTimeFormatter.BASIC_ISO_DATE));
			refs.add(ref == null ? null : ref.getValue());
		}
		// Only industries present on the last date produce rows; an industry held earlier but gone
		// by then is not reported.
		for (Map.Entry<String, BigDecimal> e : ratios.lastEntry().getValue().entrySet()) {
			TmpFOFRiskAnalysisIndustryUpDown u = new TmpFOFRiskAnalysisIndustryUpDown();
			u.setStockIndustry(e.getKey());
			BigDecimal[] changes = new BigDecimal[4];
			for (int i = 0; i < 4; i++) {
				// With no reference date the change stays null; an industry absent on the
				// reference date goes through nz before it is subtracted.
				changes[i] = refs.get(i) == null ? null : e.getValue().subtract(FOFRiskHelper.nz(refs.get(i).get(e.getKey())));
			}
			u.setUpDownWithin1Month(changes[0]);
			u.setUpDownWithin3Month(changes[1]);
			u.setUpDownWithin6Month(changes[2]);
			u.setUpDownWithin12Month(changes[3]);
			list.add(u);
		}
		return list;
	}

	/** 区间内最后一个结算日各行业股票多头、空头市值，净敞口及其占全部子基金净值之比 */
	@Override
	public List<TmpFOFRiskAnalysisIndustryExposure> getStockExposure(String beginDate, String endDate) {
		String last = fOFSettleFundProductRepository.findLastSettleDate(inst(), endDate);
		Map<String, TmpFOFRiskAnalysisIndustryExposure> rows = new LinkedHashMap<>();
		// The range is empty when the latest settle date at or before endDate falls before
		// beginDate.
		if (last == null || last.compareTo(beginDate) < 0) {
			return new ArrayList<>();
		}
		// Reuses netValues on the one-day range to get the denominator for that date.
		BigDecimal netValue = netValues(last, last).get(last);
		for (FOFSettleClientPosition p : fOFSettleClientPositionRepository.findByRange(inst(), null, last, last)) {
			// Only stock rows that carry an industry take part.
			if (p.getStockIndustry() == null || !RiskDailySettleServiceImpl.STOCK.equals(p.getProductClass())) {
				continue;
			}
			TmpFOFRiskAnalysisIndustryExposure x = rows.computeIfAbsent(p.getStockIndustry(),
					k -> new TmpFOFRiskAnalysisIndustryExposure(k, BigDecimal.ZERO, 0d, BigDecimal.ZERO, null));
			// Any direction other than BUY is added to the short side.
			if (RiskDailySettleServiceImpl.BUY.equals(p.getDirection())) {
				x.setLongPositionValue(x.getLongPositionValue().add(FOFRiskHelper.nz(p.getPositionValue())));
			} else {
				x.setShortPositionValue(x.getShortPositionValue().add(FOFRiskHelper.nz(p.getPositionValue())));
			}
			// Net exposure and ratio are recomputed on every row, so after the loop they reflect
			// the full long and short sums.
			x.setNetExposure(x.getLongPositionValue().subtract(x.getShortPositionValue()));
			x.setExposureRatio(FOFRiskHelper.div(x.getNetExposure(), netValue));
		}
		return new ArrayList<>(rows.values());
	}

	/**
	 * 区间累计收益最高、最低各 5 个子基金与沪深300的对比：最大累计收益、日均收益率、最大日收益、最大日亏损、
	 * 盈利日平均收益、亏损日平均亏损、盈利天数占比（均按日收益率）。
	 */
	@Override
	public List<TmpFOFRiskReturnAndProfitAnalysis> getReturnAndProfitCompareAnalysis(String beginDate, String endDate) {
		Map<String, List<Double>> returns = new LinkedHashMap<>();
		Map<String, String> names = new HashMap<>();
		for (FOFSettleFundProduct f : fOFSettleFundProductRepository.findByRange(inst(), null, beginDate, endDate)) {
			// Days with a null profit rate are skipped, so funds may end up with series of
			// different lengths.
			if (f.getProfitRate() != null) {
				returns.computeIfAbsent(f.getFundID(), k -> new ArrayList<>()).add(f.getProfitRate().doubleValue());
				names.put(f.getFundID(), f.getShortProductName() == null ? f.getFundID() : f.getShortProductName());
			}
		}
		List<String> order = new ArrayList<>(returns.keySet());
		// Funds are ranked by compounded growth, descending; for rates 0.1 and -0.05 the key is
		// 1.1 × 0.95 = 1.045.
		order.sort(Comparator.comparingDouble((String f) -> returns.get(f).stream().reduce(1d, (a, x) -> a * (1 + x))).reversed());
		List<String> picked = new ArrayList<>(order.subList(0, Math.min(5, order.size())));
		// The start index never goes below the top-five count, so with fewer than ten funds
		// nothing repeats: with 7 funds the top takes indices 0–4 and this adds 5–6, while with 12
		// it adds 7–11.
		picked.addAll(order.subList(Math.max(picked.size(), order.size() - 5), order.size()));
		List<TmpFOFRiskReturnAndProfitAnalysis> list = new ArrayList<>();
		for (String fund : picked) {
			list.add(analysis(names.get(fund), returns.get(fund)));
		}
		List<Double> bench = new ArrayList<>();
		BigDecimal pre = null;
		// The configured benchmark code is used, with "000300" when the setting is absent.
		for (FOFSettleMarketData m : fOFSettleMarketDataRepository.findByRange(configure.getProperty(BENCHMARK, "000300"), beginDate, endDate)) {
			// The previous close in the range stands in when a row lacks a pre-close price.
			BigDecimal base = m.getPreClosingPrice() != null ? m.getPreClosingPrice() : pre;
			BigDecimal change = FOFRiskHelper.div(m.getClosePrice(), base);
			// A day whose ratio is null is dropped; otherwise, for example, close 4040 over base
			// 4000 gives 0.01.
			if (change != null) {
				bench.add(change.doubleValue() - 1);
			}
			pre = m.getClosePrice();
		}
		// The benchmark row always comes last, after the picked funds.
		list.add(analysis("HS300", bench));
		for (TmpFOFRiskReturnAndProfitAnalysis a : list) {
			a.setInterval(beginDate + "-" + endDate);
		}
		return list;
	}

	/**
	 * 区间末日被两个及以上子基金持有的股票：期初、期末、区间平均的持仓市值占全部股票持仓市值之比，及期末相对期初的变化。
	 */
	@Override
	public List<TmpFOFRiskAnalysisStockAffinity> getStockAffinitys(String beginDate, String endDate) throws ServiceException {
		TreeMap<String, Map<String, BigDecimal>> values = new TreeMap<>();
		Map<String, Map<String, Boolean>> holders = new HashMap<>();
		Map<String, BigDecimal> totals = new HashMap<>();
		for (FOFSettleClientPosition p : fOFSettleClientPositionRepository.findByRange(inst(), null, beginDate, endDate)) {
			// Only stock rows with a positive position count, both per stock and in the daily
			// totals.
			if (RiskDailySettleServiceImpl.STOCK.equals(p.getProductClass()) && p.getPosition() != null && p.getPosition() > 0) {
				values.computeIfAbsent(p.getSettleDate(), k -> new HashMap<>()).merge(p.getInstrumentID(), FOFRiskHelper.nz(p.getPositionValue()),
						BigDecimal::add);
				// The inner map acts as a set of fund IDs per date and stock, so one fund with
				// several rows counts once.
				holders.computeIfAbsent(p.getSettleDate() + "#" + p.getInstrumentID(), k -> new HashMap<>()).put(p.getFundID(), true);
				totals.merge(p.getSettleDate(), FOFRiskHelper.nz(p.getPositionValue()), BigDecimal::add);
			}
		}
		if (values.isEmpty()) {
			// Unlike the other reports, an empty range raises an error instead of returning an
			// empty list.
			throw new ServiceException(1, "区间内没有股票持仓的结算数据！");
		}
		String first = values.firstKey();
		String last = values.lastKey();
		List<TmpFOFRiskAnalysisStockAffinity> list = new ArrayList<>();
		for (String stock : values.get(last).keySet()) {
			// Every stock on the last date has a holder entry from the same loop; fewer than two
			// distinct funds excludes it.
			if (holders.get(last + "#" + stock).size() < 2) {
				continue;
			}
			BigDecimal sum = BigDecimal.ZERO;
			for (Map.Entry<String, Map<String, BigDecimal>> e : values.entrySet()) {
				// Every settle date in the range adds a term, including dates where the stock is
				// absent; ratios 0.1, absent, 0.2 over three dates sum to 0.3 and average 0.1.
				sum = sum.add(FOFRiskHelper.nz(FOFRiskHelper.div(e.getValue().get(stock), totals.get(e.getKey()))));
			}
			TmpFOFRiskAnalysisStockAffinity a = new TmpFOFRiskAnalysisStockAffinity();
			a.setDescribeItem(stock);
			a.setInitDatePositionValueRatio(FOFRiskHelper.nz(FOFRiskHelper.div(values.get(first).get(stock), totals.get(first))));
			a.setNowPositionValueRatio(FOFRiskHelper.div(values.get(last).get(stock), totals.get(last)));
			// Divides by the number of settle dates, not by the number of dates the stock was
			// held.
			a.setIntervalAvgPositionValueRatio(FOFRiskHelper.div(sum, BigDecimal.valueOf(values.size())));
			a.setPositionValueRatioChanges(FOFRiskHelper.nz(a.getNowPositionValueRatio()).subtract(a.getInitDatePositionValueRatio()));
			list.add(a);
		}
		return list;
	}

	/**
	 * Compounds the daily rates and tracks the highest cumulative return reached; for rates 0.1
	 * and -0.2 the running values are 0.1 and -0.12, so the maximum is 0.1.
	 */
	private static TmpFOFRiskReturnAndProfitAnalysis analysis(String item, List<Double> r) {
		double acc = 1;
		double max = Double.NEGATIVE_INFINITY;
		for (double x : r) {
			acc *= 1 + x;
			// An empty series leaves max at negative infinity, and the averages below fall back to
			// NaN.
			max = Math.max(max, acc - 1);
		}
		TmpFOFRiskReturnAndProfitAnalysis a = new TmpFOFRiskReturnAndProfitAnalysis();
		a.setItem(item);
		a.setMaxReturn(FOFRiskHelper.bd(max));
		a.setAvgDailyProfit(FOFRiskHelper.bd(r.stream().mapToDouble(Double::doubleValue).average().orElse(Double.NaN)));
		a.setMaxDailyProfit(FOFRiskHelper.bd(r.stream().mapToDouble(Double::doubleValue).max().orElse(Double.NaN)));
		a.setMaxDailyLoss(FOFRiskHelper.bd(r.stream().mapToDouble(Double::doubleValue).min().orElse(Double.NaN)));
		a.setAvgDailyProfitInProfitDay(FOFRiskHelper.bd(r.stream().mapToDouble(Double::doubleValue).filter(x -> x > 0).average().orElse(Double.NaN)));
		a.setAvgDailyLossInLossDay(FOFRiskHelper.bd(r.stream().mapToDouble(Double::doubleValue).filter(x -> x < 0).average().orElse(Double.NaN)));
		// Zero-return days count in the denominator but neither as profit nor as loss; an empty
		// series gives 0/0, which is NaN.
		a.setProfitDayRatio(FOFRiskHelper.bd((double) r.stream().filter(x -> x > 0).count() / r.size()));
		return a;
	}

	/** 全部子基金各结算日的净值合计 */
	private Map<String, BigDecimal> netValues(String beginDate, String endDate) {
		Map<String, BigDecimal> netValues = new HashMap<>();
		for (FOFSettleFundProduct f : fOFSettleFundProductRepository.findByRange(inst(), null, beginDate, endDate)) {
			// Sums fund net values per settle date across all sub-funds of the client.
			netValues.merge(f.getSettleDate(), FOFRiskHelper.nz(f.getFundNetValue()), BigDecimal::add);
		}
		return netValues;
	}

	private String inst() {
		return (String) session.getAttribute("instClientID");
	}
}
