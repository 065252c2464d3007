/*
 * Computes performance figures from the daily settlement results of the session's client. These
 * cover fund-type and whole-FOF summaries, top and bottom profit lists for stocks, futures and
 * industries, position and industry distributions, and ratio maps keyed by fund or product class.
 * Three kinds of helper carry most of the work. intervalReturns compounds each fund's daily rates
 * over a range. lastFunds and lastPositions read results for the latest settlement date found for
 * a given date. ratios groups rows by a key, sums a value and divides the sums by a base or by
 * their total. Every repository query is scoped by inst().
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.settle.FOFSettleClientPosition;
import com.obverex.orgClear.entity.settle.FOFSettleFundProduct;
import com.obverex.orgClear.entity.settle.FOFSettleInstrument;
import com.obverex.orgClear.entity.settle.FOFSettleStockIndustryPosition;
import com.obverex.orgClear.entity.sync.FOFRiskOperTrade;
import com.obverex.orgClear.repository.FOFRiskOperTradeRepository;
import com.obverex.orgClear.repository.FOFSettleClientPositionRepository;
import com.obverex.orgClear.repository.FOFSettleFundProductRepository;
import com.obverex.orgClear.repository.FOFSettleInstrumentRepository;
import com.obverex.orgClear.repository.FOFSettleStockIndustryPositionRepository;
import com.obverex.orgClear.service.performance.FOFProductPerformanceService;
import com.obverex.orgClear.tmp.TmpFOFFundWeightProfitRatio;
import com.obverex.orgClear.tmp.TmpFOFRiskIndustryAllocationByDate;
import com.obverex.orgClear.tmp.TmpFOFRiskProductClassDistribution;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 单个产品及FOF整体的绩效分析，读取日结算结果（登录客户号）。区间收益为区间内各日收益率的复利；
 * 占比类结果的键为子基金代码或品种分类，值为占比。
 */
@Named("fOFProductPerformanceService")
public class FOFProductPerformanceServiceImpl implements FOFProductPerformanceService {
	@Inject
	FOFSettleFundProductRepository fOFSettleFundProductRepository;
	@Inject
	FOFSettleClientPositionRepository fOFSettleClientPositionRepository;
	@Inject
	FOFSettleStockIndustryPositionRepository fOFSettleStockIndustryPositionRepository;
	@Inject
	FOFSettleInstrumentRepository fOFSettleInstrumentRepository;
	@Inject
	FOFRiskOperTradeRepository fOFRiskOperTradeRepository;
	FrameworkSession session;

	/** 按基金类型：产品数、date 日净值、净值占比、区间收益率（净值加权） */
	@Override
	public Map<String, String> fofFundProductAnalysis(String date, String beginDate, String endDate) {
		// Returns cover every fund settled within the range, while funds come only from one
		// settlement date, so a fund with no row in the range looks up null here.
		Map<String, BigDecimal> returns = intervalReturns(beginDate, endDate);
		List<FOFSettleFundProduct> funds = lastFunds(null, date);
		BigDecimal total = funds.stream().map(f -> FOFRiskHelper.nz(f.getFundNetValue())).reduce(BigDecimal.ZERO, BigDecimal::add);
		Map<String, BigDecimal[]> types = new TreeMap<>();
		for (FOFSettleFundProduct f : funds) {
			// For each type, t[0] is the fund count, t[1] the net value sum and t[2] the sum of
			// net value times interval return. The key is String.valueOf of the type, so a null
			// type groups under "null".
			BigDecimal[] t = types.computeIfAbsent(String.valueOf(f.getFundType()), k -> new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO });
			t[0] = t[0].add(BigDecimal.ONE);
			t[1] = t[1].add(FOFRiskHelper.nz(f.getFundNetValue()));
			t[2] = t[2].add(FOFRiskHelper.nz(f.getFundNetValue()).multiply(FOFRiskHelper.nz(returns.get(f.getFundID()))));
		}
		Map<String, String> result = new LinkedHashMap<>();
		for (Map.Entry<String, BigDecimal[]> e : types.entrySet()) {
			result.put(e.getKey() + ".count", e.getValue()[0].toPlainString());
			result.put(e.getKey() + ".netValue", e.getValue()[1].toPlainString());
			result.put(e.getKey() + ".ratio", text(FOFRiskHelper.div(e.getValue()[1], total)));
			// This is a net-value-weighted return. Example: funds of 100 at 0.10 and 300 at 0.02
			// give (10 + 6) / 400 = 0.04.
			result.put(e.getKey() + ".profitRate", text(FOFRiskHelper.div(e.getValue()[2], e.getValue()[1])));
		}
		return result;
	}

	/** FOF整体：产品数、date 日总净值、区间收益率（净值加权）、上涨/下跌产品数、最高/最低区间收益的产品 */
	@Override
	public Map<String, String> fundPerformanceSummary(String date, String beginDate, String endDate) {
		Map<String, BigDecimal> returns = intervalReturns(beginDate, endDate);
		List<FOFSettleFundProduct> funds = lastFunds(null, date);
		BigDecimal total = BigDecimal.ZERO;
		BigDecimal profit = BigDecimal.ZERO;
		int rise = 0;
		int fall = 0;
		for (FOFSettleFundProduct f : funds) {
			BigDecimal r = FOFRiskHelper.nz(returns.get(f.getFundID()));
			total = total.add(FOFRiskHelper.nz(f.getFundNetValue()));
			profit = profit.add(FOFRiskHelper.nz(f.getFundNetValue()).multiply(r));
			// A return of exactly zero counts as neither rising nor falling.
			rise += r.signum() > 0 ? 1 : 0;
			fall += r.signum() < 0 ? 1 : 0;
		}
		Map<String, String> result = new LinkedHashMap<>();
		result.put("fundCount", String.valueOf(funds.size()));
		result.put("netValue", total.toPlainString());
		result.put("profitRate", text(FOFRiskHelper.div(profit, total)));
		result.put("riseCount", String.valueOf(rise));
		result.put("fallCount", String.valueOf(fall));
		// Max and min run over every fund in returns, which means all funds settled in the range,
		// not only those in funds. With no returns, these keys are left out.
		returns.entrySet().stream().max(Map.Entry.comparingByValue()).ifPresent(e -> {
			result.put("maxProfitFund", e.getKey());
			result.put("maxProfitRate", text(e.getValue()));
		});
		returns.entrySet().stream().min(Map.Entry.comparingByValue()).ifPresent(e -> {
			result.put("minProfitFund", e.getKey());
			result.put("minProfitRate", text(e.getValue()));
		});
		return result;
	}

	@Override
	public List<FOFSettleClientPosition> getStockProfitDesc(String productId, String beginDate, String endDate) {
		// Stock lists keep the top 10 by summed profit and futures lists the top 5.
		return positionProfits(productId, beginDate, endDate, RiskDailySettleServiceImpl.STOCK, true, 10);
	}

	@Override
	public List<FOFSettleClientPosition> getStockProfitAsc(String productId, String beginDate, String endDate) {
		return positionProfits(productId, beginDate, endDate, RiskDailySettleServiceImpl.STOCK, false, 10);
	}

	@Override
	public List<FOFSettleStockIndustryPosition> getStockIndustryProfitDesc(String productId, String beginDate, String endDate) {
		return industryProfits(productId, beginDate, endDate, true);
	}

	@Override
	public List<FOFSettleStockIndustryPosition> getStockIndustryProfitAsc(String productId, String beginDate, String endDate) {
		return industryProfits(productId, beginDate, endDate, false);
	}

	@Override
	public List<FOFSettleClientPosition> getFutureProfitDesc(String productId, String beginDate, String endDate) {
		return positionProfits(productId, beginDate, endDate, RiskDailySettleServiceImpl.FUTURES, true, 5);
	}

	@Override
	public List<FOFSettleClientPosition> getFutureProfitAsc(String productId, String beginDate, String endDate) {
		return positionProfits(productId, beginDate, endDate, RiskDailySettleServiceImpl.FUTURES, false, 5);
	}

	/** 区间内各日的产品结果；权重为股票持仓市值占净值之比 */
	@Override
	public List<FOFSettleFundProduct> getPositionAnalysis(String productId, String beginDate, String endDate) {
		List<FOFSettleFundProduct> list = fOFSettleFundProductRepository.findByRange(inst(), productId, beginDate, endDate);
		for (FOFSettleFundProduct f : list) {
			// The weight is stock position value over fund net value, and it overwrites the weight
			// on the returned entities.
			f.setWeight(FOFRiskHelper.dbl(FOFRiskHelper.div(f.getStockPositionValue(), f.getFundNetValue())));
		}
		return list;
	}

	/** 按品种分类：区间末日持仓市值及占比，区间首末日市值变动比例 */
	@Override
	public List<TmpFOFRiskProductClassDistribution> getProductClassDistribution(String productID, String beginDate, String endDate) {
		TreeMap<String, Map<String, BigDecimal>> byDate = new TreeMap<>();
		for (FOFSettleClientPosition p : fOFSettleClientPositionRepository.findByRange(inst(), productID, beginDate, endDate)) {
			// Positions are grouped by date, then by product class, summing position values. The
			// TreeMap keeps dates ordered, so the first and last entries are the ends of the
			// range.
			byDate.computeIfAbsent(p.getSettleDate(), k -> new TreeMap<>()).merge(String.valueOf(p.getProductClass()),
					FOFRiskHelper.nz(p.getPositionValue()), BigDecimal::add);
		}
		List<TmpFOFRiskProductClassDistribution> list = new ArrayList<>();
		if (byDate.isEmpty()) {
			return list;
		}
		Map<String, BigDecimal> first = byDate.firstEntry().getValue();
		Map<String, BigDecimal> last = byDate.lastEntry().getValue();
		// Ratios use the total across all classes on the last date.
		BigDecimal total = last.values().stream().reduce(BigDecimal.ZERO, BigDecimal::add);
		for (Map.Entry<String, BigDecimal> e : last.entrySet()) {
			TmpFOFRiskProductClassDistribution d = new TmpFOFRiskProductClassDistribution();
			d.setDescribeItem(e.getKey());
			d.setPositionValue(e.getValue().toPlainString());
			d.setNowPositionValueRatio(text(FOFRiskHelper.div(e.getValue(), total)));
			BigDecimal start = first.get(e.getKey());
			// A class absent on the first date gets no change ratio. Example: 120 at the end
			// against 100 at the start gives (120 - 100) / 100 = 0.2.
			d.setIntervalPositionValueChangeRatio(text(start == null ? null : FOFRiskHelper.div(e.getValue().subtract(start), start)));
			list.add(d);
		}
		return list;
	}

	/** 各产品在 [tradeDate, date] 内最后一个结算日的行业持仓，比例为行业市值占产品净值之比 */
	@Override
	public List<FOFSettleStockIndustryPosition> getLastStockIndustryPositionDistribution(String productIDs, String tradeDate, String date) {
		List<String> ids = FOFRiskHelper.ids(productIDs);
		Map<String, BigDecimal> netValues = new HashMap<>();
		Map<String, String> lastDates = new HashMap<>();
		// Net values are keyed by settle date and fund ID, so each industry row finds its own
		// day's net value.
		for (FOFSettleFundProduct f : fOFSettleFundProductRepository.findByRange(inst(), null, tradeDate, date)) {
			netValues.put(f.getSettleDate() + "#" + f.getFundID(), f.getFundNetValue());
		}
		List<FOFSettleStockIndustryPosition> rows = fOFSettleStockIndustryPositionRepository.findByRange(inst(), null, tradeDate, date);
		// A null id list keeps every row.
		rows.removeIf(r -> ids != null && !ids.contains(r.getFundID()));
		// Settle dates are compared as strings, and the greater one is kept for each fund.
		rows.forEach(r -> lastDates.merge(r.getFundID(), r.getSettleDate(), (a, b) -> a.compareTo(b) > 0 ? a : b));
		List<FOFSettleStockIndustryPosition> list = new ArrayList<>();
		for (FOFSettleStockIndustryPosition r : rows) {
			// Only rows from each fund's own latest date pass, so different funds can end on
			// different dates.
			if (r.getSettleDate().equals(lastDates.get(r.getFundID()))) {
				list.add(new FOFSettleStockIndustryPosition(r.getSettleDate(), r.getInstClientID(), r.getFundID(), r.getPositionValue(),
						r.getStockIndustry(), FOFRiskHelper.div(r.getPositionValue(), netValues.get(r.getSettleDate() + "#" + r.getFundID()))));
			}
		}
		return list;
	}

	/** 区间内每个结算日组合权重前五的行业 */
	@Override
	public List<TmpFOFRiskIndustryAllocationByDate> getStockIndustryPositionDistribution(String productID, String beginDate, String endDate) {
		Map<String, List<FOFSettleStockIndustryPosition>> byDate = new TreeMap<>();
		for (FOFSettleStockIndustryPosition r : fOFSettleStockIndustryPositionRepository.findByRange(inst(), productID, beginDate, endDate)) {
			byDate.computeIfAbsent(r.getSettleDate(), k -> new ArrayList<>()).add(r);
		}
		List<TmpFOFRiskIndustryAllocationByDate> list = new ArrayList<>();
		for (Map.Entry<String, List<FOFSettleStockIndustryPosition>> e : byDate.entrySet()) {
			TmpFOFRiskIndustryAllocationByDate a = new TmpFOFRiskIndustryAllocationByDate();
			a.setSettleDate(e.getKey());
			// Within each date, industries are sorted by portfolio weight, largest first.
			e.getValue().sort(Comparator.comparing((FOFSettleStockIndustryPosition r) -> FOFRiskHelper.nz(r.getPortfolioWeight())).reversed());
			// Properties top1 through top5 are filled by name through reflection. Dates with fewer
			// than five industries leave the remaining properties unset.
			for (int i = 0; i < Math.min(5, e.getValue().size()); i++) {
				try {
					PropertyUtils.setProperty(a, "top" + (i + 1) + "Industry", e.getValue().get(i).getStockIndustry());
					PropertyUtils.setProperty(a, "top" + (i + 1) + "PositionValueRatio", e.getValue().get(i).getPortfolioWeight());
				} catch (ReflectiveOperationException ex) {
					throw new IllegalStateException(ex);
				}
			}
			list.add(a);
		}
		return list;
	}

	/** 各子基金净值占所选子基金净值合计之比 */
	@Override
	public List<TmpFOFFundWeightProfitRatio> getFofFundWeight(String tradeDate, String productIDs) {
		return ratios(tradeDate, lastFunds(productIDs, tradeDate), FOFSettleFundProduct::getFundID, FOFSettleFundProduct::getFundNetValue, null);
	}

	/** 各子基金当日盈亏（净值 - 净值 / (1 + 日收益率)）占合计之比 */
	@Override
	public List<TmpFOFFundWeightProfitRatio> getFofFundProfit(String tradeDate, String productIDs) {
		return ratios(tradeDate, lastFunds(productIDs, tradeDate), FOFSettleFundProduct::getFundID,
				f -> f.getProfitRate() == null ? null : FOFRiskHelper.nz(f.getFundNetValue())
						.subtract(FOFRiskHelper.nz(FOFRiskHelper.div(f.getFundNetValue(), f.getProfitRate().add(BigDecimal.ONE)))), null);
	}

	/** 各品种分类持仓市值占产品净值之比 */
	@Override
	public List<TmpFOFFundWeightProfitRatio> getFundPositionValueRatioByProductClass(String productID, String tradeDate) {
		List<FOFSettleFundProduct> funds = lastFunds(productID, tradeDate);
		// The base is the first fund's net value on the latest date, so ratios are against net
		// value rather than the class total. With no funds the base is null and the class total is
		// used.
		return ratios(tradeDate, lastPositions(productID, tradeDate), p -> String.valueOf(p.getProductClass()),
				FOFSettleClientPosition::getPositionValue, funds.isEmpty() ? null : funds.get(0).getFundNetValue());
	}

	/** 各品种分类当日盈亏占产品当日盈亏合计之比 */
	@Override
	public List<TmpFOFFundWeightProfitRatio> getFundProfitRatioByProductClass(String productID, String tradeDate) {
		return ratios(tradeDate, lastPositions(productID, tradeDate), p -> String.valueOf(p.getProductClass()),
				FOFSettleClientPosition::getProfit, null);
	}

	/** 大、中、小盘股票市值占股票持仓市值之比 */
	@Override
	public List<FOFSettleFundProduct> getStockTypeRatio(String date, String productIDs) {
		List<FOFSettleFundProduct> list = new ArrayList<>();
		for (FOFSettleFundProduct f : lastFunds(productIDs, date)) {
			list.add(new FOFSettleFundProduct(f.getSettleDate(), f.getInstClientID(), f.getFundID(),
					FOFRiskHelper.div(f.getLargeStockPrice(), f.getStockPositionValue()),
					FOFRiskHelper.div(f.getMiddleStockPrice(), f.getStockPositionValue()),
					FOFRiskHelper.div(f.getSmallStockPrice(), f.getStockPositionValue())));
		}
		return list;
	}

	/** 每个交易日各品种分类成交金额占当日成交金额之比 */
	@Override
	public List<TmpFOFFundWeightProfitRatio> getTradeConstructureByProductClass(String productIDs, String beginDate, String endDate) {
		List<String> ids = FOFRiskHelper.ids(productIDs);
		Map<String, FOFSettleInstrument> ins = new HashMap<>();
		// Instrument classes come from one snapshot looked up with endDate and are applied to
		// trades on every day in the range.
		fOFSettleInstrumentRepository.findLastBySettleDate(endDate).forEach(i -> ins.put(i.getInstrumentID(), i));
		Map<String, List<FOFRiskOperTrade>> byDay = new TreeMap<>();
		for (FOFRiskOperTrade t : fOFRiskOperTradeRepository.findByTradingDay(inst(), null, beginDate, endDate)) {
			if (ids == null || ids.contains(t.getFofFundID())) {
				byDay.computeIfAbsent(t.getTradingDay(), k -> new ArrayList<>()).add(t);
			}
		}
		List<TmpFOFFundWeightProfitRatio> list = new ArrayList<>();
		for (Map.Entry<String, List<FOFRiskOperTrade>> e : byDay.entrySet()) {
			// ratios returns a single entry per call, so the result holds one entry per trading
			// day.
			list.addAll(ratios(e.getKey(), e.getValue(),
					t -> ins.containsKey(t.getInstrumentID()) ? String.valueOf(ins.get(t.getInstrumentID()).getProductClass()) : "null",
					FOFRiskHelper::tradeAmount, null));
		}
		return list;
	}

	/** 按键汇总数值，转为占 base 之比（base 为空则占合计之比） */
	private static <T> List<TmpFOFFundWeightProfitRatio> ratios(String date, List<T> rows, Function<T, String> key,
			Function<T, BigDecimal> value, BigDecimal base) {
		// The LinkedHashMap keeps keys in the order they are first seen in rows.
		LinkedHashMap<String, BigDecimal> sums = new LinkedHashMap<>();
		for (T r : rows) {
			sums.merge(key.apply(r), FOFRiskHelper.nz(value.apply(r)), BigDecimal::add);
		}
		// An explicit base replaces the sum as the divisor. Example: values 30 and 70 with no base
		// give 0.3 and 0.7.
		BigDecimal total = base != null ? base : sums.values().stream().reduce(BigDecimal.ZERO, BigDecimal::add);
		// Values are replaced in place, so the map handed back holds ratios, not sums.
		sums.replaceAll((k, v) -> FOFRiskHelper.div(v, total));
		TmpFOFFundWeightProfitRatio t = new TmpFOFFundWeightProfitRatio();
		t.setSettleDate(date);
		t.setWeightProfitRatio(sums);
		List<TmpFOFFundWeightProfitRatio> list = new ArrayList<>();
		list.add(t);
		return list;
	}

	/** 按盈亏排序的持仓汇总：股票按合约，期货按品种 */
	private List<FOFSettleClientPosition> positionProfits(String productId, String beginDate, String endDate, String productClass,
			boolean desc, int top) {
		Map<String, FOFSettleClientPosition> rows = new LinkedHashMap<>();
		for (FOFSettleClientPosition p : fOFSettleClientPositionRepository.findByRange(inst(), productId, beginDate, endDate)) {
			if (productClass.equals(p.getProductClass())) {
				// Stocks are grouped by instrument ID and futures by product ID. The instrument ID
				// is cleared for futures because the merged row spans several contracts.
				boolean stock = RiskDailySettleServiceImpl.STOCK.equals(productClass);
				// The merged row carries endDate as its settle date, standing for the whole range.
				FOFSettleClientPosition n = new FOFSettleClientPosition(endDate, p.getInstClientID(), productId, p.getExchangeID(),
						FOFRiskHelper.nz(p.getProfit()), p.getProductID());
				n.setInstrumentID(stock ? p.getInstrumentID() : null);
				n.setStockIndustry(p.getStockIndustry());
				// Merging adds profit into the first row kept, so that row's exchange and industry
				// come from the first position seen for its key.
				rows.merge(stock ? p.getInstrumentID() : p.getProductID(), n, (a, b) -> {
					a.setProfit(a.getProfit().add(b.getProfit()));
					return a;
				});
			}
		}
		Comparator<FOFSettleClientPosition> order = Comparator.comparing(FOFSettleClientPosition::getProfit);
		List<FOFSettleClientPosition> list = new ArrayList<>(rows.values());
		list.sort(desc ? order.reversed() : order);
		// subList is a view of the sorted list, cut to at most top entries.
		return list.subList(0, Math.min(top, list.size()));
	}

	private List<FOFSettleStockIndustryPosition> industryProfits(String productId, String beginDate, String endDate, boolean desc) {
		Map<String, FOFSettleStockIndustryPosition> rows = new LinkedHashMap<>();
		for (FOFSettleStockIndustryPosition r : fOFSettleStockIndustryPositionRepository.findByRange(inst(), productId, beginDate, endDate)) {
			// Industries are merged across all dates in the range by summing profit, and the ten
			// largest or smallest are kept.
			rows.merge(r.getStockIndustry(), new FOFSettleStockIndustryPosition(r.getInstClientID(), productId, FOFRiskHelper.nz(r.getProfit()),
					r.getStockIndustry()), (a, b) -> {
						a.setProfit(a.getProfit().add(b.getProfit()));
						return a;
					});
		}
		Comparator<FOFSettleStockIndustryPosition> order = Comparator.comparing(FOFSettleStockIndustryPosition::getProfit);
		List<FOFSettleStockIndustryPosition> list = new ArrayList<>(rows.values());
		list.sort(desc ? order.reversed() : order);
		return list.subList(0, Math.min(10, list.size()));
	}

	/** 各子基金区间收益率：区间内日收益率的复利 */
	private Map<String, BigDecimal> intervalReturns(String beginDate, String endDate) {
		Map<String, Double> acc = new LinkedHashMap<>();
		for (FOFSettleFundProduct f : fOFSettleFundProductRepository.findByRange(inst(), null, beginDate, endDate)) {
			// Each day multiplies 1 + rate into the fund's factor, and a null rate counts as 0.
			// Example: 0.01 then 0.02 give 1.01 * 1.02 = 1.0302, returned as 0.0302.
			acc.merge(f.getFundID(), 1 + (f.getProfitRate() == null ? 0 : f.getProfitRate().doubleValue()), (a, b) -> a * b);
		}
		Map<String, BigDecimal> returns = new LinkedHashMap<>();
		acc.forEach((k, v) -> returns.put(k, FOFRiskHelper.bd(v - 1)));
		return returns;
	}

	/** 不晚于 date 的最近结算日的子基金产品结果（产品列表为空则全部） */
	private List<FOFSettleFundProduct> lastFunds(String productIDs, String date) {
		List<String> ids = FOFRiskHelper.ids(productIDs);
		String last = fOFSettleFundProductRepository.findLastSettleDate(inst(), date);
		// When no settlement date is found, an empty list is returned without a second query.
		List<FOFSettleFundProduct> list = last == null ? new ArrayList<>()
				: fOFSettleFundProductRepository.findByCondition(inst(), last, null, null);
		// A null id list keeps all funds.
		list.removeIf(f -> ids != null && !ids.contains(f.getFundID()));
		return list;
	}

	private List<FOFSettleClientPosition> lastPositions(String productID, String date) {
		// The date is taken from the fund product results, then positions are read for that single
		// day.
		String last = fOFSettleFundProductRepository.findLastSettleDate(inst(), date);
		return last == null ? new ArrayList<>() : fOFSettleClientPositionRepository.findByRange(inst(), productID, last, last);
	}

	private static String text(BigDecimal v) {
		// Null stays null, so missing ratios reach the caller as null rather than as a string.
		return v == null ? null : v.toPlainString();
	}

	private String inst() {
		// The value is read on every call, so each query uses the session's current client number.
		return (String) session.getAttribute("instClientID");
	}
}
