/*
 * Analyses each sub-fund's settlement history for the session's client number. It produces daily
 * product results, closing summaries per futures or stock product, cumulative futures position
 * profit, investment span, depth and hit rate, and turnover over four look-back windows. The list
 * methods read history from an empty start through upTo, and their maps keep fplist order through
 * LinkedHashMap. findDataByCon delegates to FOFRiskControlAbilityService, so both services resolve
 * a blank settle date in the same way. Advisor code and name come from the sub-node and
 * institution repositories.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.FOFInstClient;
import com.obverex.orgClear.entity.account.FOFRiskSubNode;
import com.obverex.orgClear.entity.settle.FOFSettleClientPosition;
import com.obverex.orgClear.entity.settle.FOFSettleFundProduct;
import com.obverex.orgClear.entity.settle.FOFSettleOffsetDetail;
import com.obverex.orgClear.entity.sync.FOFRiskOperTrade;
import com.obverex.orgClear.repository.FOFInstClientRepository;
import com.obverex.orgClear.repository.FOFRiskOperTradeRepository;
import com.obverex.orgClear.repository.FOFRiskSubNodeRepository;
import com.obverex.orgClear.repository.FOFSettleClientPositionRepository;
import com.obverex.orgClear.repository.FOFSettleFundProductRepository;
import com.obverex.orgClear.repository.FOFSettleOffsetDetailRepository;
import com.obverex.orgClear.service.riskAnalysis.FOFRiskControlAbilityService;
import com.obverex.orgClear.service.riskAnalysis.FOFRiskFundProductAnalysisService;
import com.obverex.orgClear.tmp.TmpFOFRiskFundAnalysis;
import com.obverex.orgClear.tmp.TmpFOFRiskFundAnalysisHandsRate;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * FOF子基金产品分析，读取登录客户号的日结算结果；各方法对列表中每个子基金取截至其结算日（空则全部）的历史，结果按子基金代码分组。
 */
@Named("fOFRiskFundProductAnalysisService")
public class FOFRiskFundProductAnalysisServiceImpl implements FOFRiskFundProductAnalysisService {
	@Inject
	FOFRiskControlAbilityService fOFRiskControlAbilityService;
	@Inject
	FOFSettleFundProductRepository fOFSettleFundProductRepository;
	@Inject
	FOFSettleClientPositionRepository fOFSettleClientPositionRepository;
	@Inject
	FOFSettleOffsetDetailRepository fOFSettleOffsetDetailRepository;
	@Inject
	FOFRiskOperTradeRepository fOFRiskOperTradeRepository;
	@Inject
	FOFRiskSubNodeRepository fOFRiskSubNodeRepository;
	@Inject
	FOFInstClientRepository fOFInstClientRepository;
	FrameworkSession session;

	@Override
	public List<FOFSettleFundProduct> findDataByCon(FOFSettleFundProduct fp) {
		return fOFRiskControlAbilityService.find4RiskControlAbility(fp);
	}

	/** 各子基金的每日产品结果 */
	@Override
	public Map<String, List<FOFSettleFundProduct>> productAnalysis(List<FOFSettleFundProduct> fplist) {
		Map<String, List<FOFSettleFundProduct>> result = new LinkedHashMap<>();
		for (FOFSettleFundProduct fp : fplist) {
			result.put(fp.getFundID(), fOFSettleFundProductRepository.findByRange(inst(), fp.getFundID(), "", upTo(fp)));
		}
		return result;
	}

	@Override
	public Map<String, List<FOFSettleOffsetDetail>> getFutureProductIDAnalysis(List<FOFSettleFundProduct> fplist) {
		// Futures closings are grouped by product ID; see offsets.
		return offsets(fplist, RiskDailySettleServiceImpl.FUTURES);
	}

	@Override
	public Map<String, List<FOFSettleOffsetDetail>> getStockProductIDAnalysis(List<FOFSettleFundProduct> fplist) {
		// Stock closings are grouped by instrument ID instead of product ID; see offsets.
		return offsets(fplist, RiskDailySettleServiceImpl.STOCK);
	}

	/** 各期货品种的累计持仓盈亏 */
	@Override
	public Map<String, List<FOFSettleClientPosition>> getFutureProductProfit(List<FOFSettleFundProduct> fplist) {
		Map<String, List<FOFSettleClientPosition>> result = new LinkedHashMap<>();
		for (FOFSettleFundProduct fp : fplist) {
			// One aggregated row per product ID in first-seen order; the merge function adds
			// profit into the first row and takes the settle date of the later row.
			Map<String, FOFSettleClientPosition> rows = new LinkedHashMap<>();
			for (FOFSettleClientPosition p : fOFSettleClientPositionRepository.findByRange(inst(), fp.getFundID(), "", upTo(fp))) {
				if (RiskDailySettleServiceImpl.FUTURES.equals(p.getProductClass())) {
					// A new entity is built, so the merge mutates this copy and not the repository
					// row. It carries only date, client, fund, exchange, profit and product, with
					// a null profit counted as 0. Example: profits 10, -3 and 5 sum to 12 with the
					// last processed date.
					rows.merge(p.getProductID(), new FOFSettleClientPosition(p.getSettleDate(), p.getInstClientID(), p.getFundID(),
							p.getExchangeID(), FOFRiskHelper.nz(p.getProfit()), p.getProductID()), (a, b) -> {
								a.setProfit(a.getProfit().add(b.getProfit()));
								a.setSettleDate(b.getSettleDate());
								return a;
							});
				}
			}
			result.put(fp.getFundID(), new ArrayList<>(rows.values()));
		}
		return result;
	}

	/** 投资跨度 = 持有过的品种数；投资深度 = 日均持仓市值占净值之比；命中率 = 盈利平仓笔数占平仓笔数之比 */
	@Override
	public List<TmpFOFRiskFundAnalysis> getBondDepthAndSpan(List<FOFSettleFundProduct> fplist) {
		List<TmpFOFRiskFundAnalysis> list = new ArrayList<>();
		for (FOFSettleFundProduct fp : fplist) {
			// values holds the total position value per settle date across all products, and
			// products collects distinct product IDs for the span.
			Map<String, BigDecimal> values = new HashMap<>();
			Set<String> products = new HashSet<>();
			for (FOFSettleClientPosition p : fOFSettleClientPositionRepository.findByRange(inst(), fp.getFundID(), "", upTo(fp))) {
				products.add(p.getProductID());
				values.merge(p.getSettleDate(), FOFRiskHelper.nz(p.getPositionValue()), BigDecimal::add);
			}
			double depth = 0;
			// Depth averages position value over net value across every settle day of the fund.
			// Days without positions or with a zero net value add 0 but still count in the
			// divisor. Example: three days with ratios 0.6, 0.3 and none give 0.3.
			List<FOFSettleFundProduct> settleDays = fOFSettleFundProductRepository.findByRange(inst(), fp.getFundID(), "", upTo(fp));
			for (FOFSettleFundProduct f : settleDays) {
				BigDecimal ratio = FOFRiskHelper.div(values.get(f.getSettleDate()), f.getFundNetValue());
				depth += ratio == null ? 0 : ratio.doubleValue() / settleDays.size();
			}
			// hits[0] counts closings with a positive profit and hits[1] counts all closings; an
			// array is used because the lambda cannot reassign a local variable. Example: 3 of 4
			// gives 0.75.
			long[] hits = new long[2];
			fOFSettleOffsetDetailRepository.findByRange(inst(), fp.getFundID(), "", upTo(fp)).forEach(d -> {
				hits[0] += FOFRiskHelper.nz(d.getOffsetProfitloss()).signum() > 0 ? 1 : 0;
				hits[1]++;
			});
			TmpFOFRiskFundAnalysis a = new TmpFOFRiskFundAnalysis();
			String[] advisor = advisor(fp.getFundID());
			a.setInstClientID(advisor[0]);
			a.setInstClientName(advisor[1]);
			a.setFundProductID(fp.getFundID());
			a.setFundProductName(fp.getShortProductName());
			a.setInvestSpan(String.valueOf(products.size()));
			// Depth is null rather than 0 when the fund had no positions at all, and hit rate is
			// null when there were no closings.
			a.setInvestDepth(values.isEmpty() ? null : FOFRiskHelper.bd(depth).toPlainString());
			a.setHitRate(hits[1] == 0 ? null : FOFRiskHelper.bd((double) hits[0] / hits[1]).toPlainString());
			list.add(a);
		}
		return list;
	}

	/** 换手率 = 近 1、3、6、12 个月成交金额 / 期间日均净值，截至子基金结算日（空则最近结算日） */
	@Override
	public TmpFOFRiskFundAnalysisHandsRate getHandsRate(FOFSettleFundProduct fp) {
		// Same end-date rule as find4RiskControlAbility. With no settle date at all, only the
		// identity fields are filled and all four rates stay null.
		String end = PsUtil.isNullOrBlank(fp.getSettleDate()) ? fOFSettleFundProductRepository.findLastSettleDate(inst(), "99999999")
				: fp.getSettleDate();
		TmpFOFRiskFundAnalysisHandsRate h = new TmpFOFRiskFundAnalysisHandsRate();
		String[] advisor = advisor(fp.getFundID());
		h.setInstClientID(advisor[0]);
		h.setInstClientName(advisor[1]);
		h.setFundProductID(fp.getFundID());
		h.setFundProductName(fp.getShortProductName());
		if (end == null) {
			return h;
		}
		Double[] rates = new Double[4];
		int[] months = { 1, 3, 6, 12 };
		for (int i = 0; i < 4; i++) {
			// Each window starts N calendar months before end in yyyyMMdd form; an end in another
			// format throws DateTimeParseException.
			String begin = LocalDate.parse(end, DateTimeFormatter.BASIC_ISO_DATE).minusMonths(months[i]).format(DateTimeFormatter.BASIC_ISO_DATE);
			BigDecimal amount = BigDecimal.ZERO;
			for (FOFRiskOperTrade t : fOFRiskOperTradeRepository.findByTradingDay(inst(), fp.getFundID(), begin, end)) {
				amount = amount.add(FOFRiskHelper.tradeAmount(t));
			}
			List<FOFSettleFundProduct> his = fOFSettleFundProductRepository.findByRange(inst(), fp.getFundID(), begin, end);
			BigDecimal net = his.stream().map(f -> FOFRiskHelper.nz(f.getFundNetValue())).reduce(BigDecimal.ZERO, BigDecimal::add);
			// amount times days divided by the net sum equals amount divided by average daily net
			// value. Example: turnover 600 over 3 days with net values summing to 300 gives 6.0.
			// With no settle rows the net sum is zero, div returns null and the rate is null.
			rates[i] = FOFRiskHelper.dbl(FOFRiskHelper.div(amount.multiply(BigDecimal.valueOf(his.size())), net));
		}
		h.setHandsRate_one(rates[0]);
		h.setHandsRate_three(rates[1]);
		h.setHandsRate_six(rates[2]);
		h.setHandsRate_year(rates[3]);
		return h;
	}

	/** 按品种（股票按合约）汇总平仓：平仓量、平仓盈亏、胜率（盈利笔数占比），日期为最后平仓日 */
	private Map<String, List<FOFSettleOffsetDetail>> offsets(List<FOFSettleFundProduct> fplist, String productClass) {
		Map<String, List<FOFSettleOffsetDetail>> result = new LinkedHashMap<>();
		for (FOFSettleFundProduct fp : fplist) {
			// rows keeps one summary per key in first-seen order, and wins holds the profitable
			// count and the total count for the same key.
			Map<String, FOFSettleOffsetDetail> rows = new LinkedHashMap<>();
			Map<String, long[]> wins = new HashMap<>();
			for (FOFSettleOffsetDetail d : fOFSettleOffsetDetailRepository.findByRange(inst(), fp.getFundID(), "", upTo(fp))) {
				if (!productClass.equals(d.getProductClass())) {
					continue;
				}
				// Stock closings group by instrument and all other classes by product; the same
				// test decides whether the summary carries an instrument ID.
				String key = RiskDailySettleServiceImpl.STOCK.equals(productClass) ? d.getInstrumentID() : d.getProductID();
				FOFSettleOffsetDetail r = rows.computeIfAbsent(key, k -> {
					// The first detail seeds the summary with its date, client, fund, exchange and
					// product, plus zero volume and zero profit, so for stocks these fields come
					// from the instrument's first row.
					FOFSettleOffsetDetail n = new FOFSettleOffsetDetail(d.getOffsetDate(), d.getInstClientID(), d.getFundID(),
							d.getExchangeID(), d.getProductID(), null, null, 0L);
					n.setInstrumentID(RiskDailySettleServiceImpl.STOCK.equals(productClass) ? k : null);
					n.setProductClass(productClass);
					n.setOffsetProfitloss(BigDecimal.ZERO);
					return n;
				});
				// Overwritten on every detail, so the summary keeps the date of the last detail
				// processed.
				r.setOffsetDate(d.getOffsetDate());
				// A null volume counts as 0.
				r.setOffsetVolume(r.getOffsetVolume() + (d.getOffsetVolume() == null ? 0 : d.getOffsetVolume()));
				r.setOffsetProfitloss(r.getOffsetProfitloss().add(FOFRiskHelper.nz(d.getOffsetProfitloss())));
				long[] w = wins.computeIfAbsent(key, k -> new long[2]);
				w[0] += FOFRiskHelper.nz(d.getOffsetProfitloss()).signum() > 0 ? 1 : 0;
				w[1]++;
			}
			// Each key has at least one closing, so the divisor is never zero. Example: profits 5,
			// -2 and 0 give 1/3, because a zero profit is not a win.
			rows.forEach((k, r) -> r.setWinProbability((double) wins.get(k)[0] / wins.get(k)[1]));
			result.put(fp.getFundID(), new ArrayList<>(rows.values()));
		}
		return result;
	}

	/** 子基金所属机构代码和名称 */
	private String[] advisor(String fundID) {
		// When several sub-nodes or institutions match, the last one processed wins; with no match
		// both entries stay null.
		String[] advisor = new String[2];
		for (FOFRiskSubNode n : fOFRiskSubNodeRepository.findByCondition(null, fundID, null, null, inst())) {
			advisor[0] = n.getFofInstClientID();
			for (FOFInstClient c : fOFInstClientRepository.findByCondition(inst(), n.getFofInstClientID(), null)) {
				advisor[1] = c.getFofInstClientName();
			}
		}
		return advisor;
	}

	private static String upTo(FOFSettleFundProduct fp) {
		// A blank settle date uses the eight-nines bound, which the class comment reads as all
		// history.
		return PsUtil.isNullOrBlank(fp.getSettleDate()) ? "99999999" : fp.getSettleDate();
	}

	private String inst() {
		// Read from the session on every call.
		return (String) session.getAttribute("instClientID");
	}
}
