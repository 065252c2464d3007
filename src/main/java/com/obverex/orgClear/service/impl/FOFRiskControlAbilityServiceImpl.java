/*
 * Computes risk-control-ability views from daily settlement results for the client number held in
 * the session attribute instClientID. The list-based methods loop over the given sub-funds and
 * load each fund's history from an empty start date through upTo. Each then filters that history,
 * ranks it or derives a ratio from it. Ratios go through FOFRiskHelper.div, which yields null on a
 * missing or zero denominator, and callers store such a null as 0. getTradeFeeRate, getFutureRisk
 * and getAccountUserRate write their results onto the account entities returned by the repository
 * and return those same entities. Every map result is a LinkedHashMap.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.settle.FOFSettleClientPosition;
import com.obverex.orgClear.entity.settle.FOFSettleFundProduct;
import com.obverex.orgClear.entity.settle.FOFSettleInvestorAccount;
import com.obverex.orgClear.entity.sync.FOFRiskOperTrade;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.repository.FOFRiskOperTradeRepository;
import com.obverex.orgClear.repository.FOFSettleClientPositionRepository;
import com.obverex.orgClear.repository.FOFSettleFundProductRepository;
import com.obverex.orgClear.repository.FOFSettleInvestorAccountRepository;
import com.obverex.orgClear.service.riskAnalysis.FOFRiskControlAbilityService;
import com.obverex.orgClear.tmp.TmpFOFRiskControlAbility;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * FOF产品风控能力分析，读取登录客户号的日结算结果。各方法对列表中每个子基金取截至其结算日（空则全部）的历史，
 * 结果按子基金代码分组。
 */
@Named("fOFRiskControlAbilityService")
public class FOFRiskControlAbilityServiceImpl implements FOFRiskControlAbilityService {
	@Inject
	FOFSettleFundProductRepository fOFSettleFundProductRepository;
	@Inject
	FOFSettleClientPositionRepository fOFSettleClientPositionRepository;
	@Inject
	FOFSettleInvestorAccountRepository fOFSettleInvestorAccountRepository;
	@Inject
	FOFRiskOperTradeRepository fOFRiskOperTradeRepository;
	/**
	 * Source of the instClientID attribute read by inst(); every repository query in this class is
	 * scoped by that value.
	 */
	FrameworkSession session;

	/** 结算日（空则最近结算日）的子基金产品结果，可按基金类型、子基金筛选 */
	@Override
	public List<FOFSettleFundProduct> find4RiskControlAbility(FOFSettleFundProduct tmp) {
		// A blank settle date falls back to the latest settle date the repository finds up to the
		// eight-nines bound; when none exists the method returns an empty list instead of querying
		// with a null date.
		String date = PsUtil.isNullOrBlank(tmp.getSettleDate()) ? fOFSettleFundProductRepository.findLastSettleDate(inst(), "99999999")
				: tmp.getSettleDate();
		return date == null ? new ArrayList<>() : fOFSettleFundProductRepository.findByCondition(inst(), date,
				PsUtil.convertToNull(tmp.getFundType()), PsUtil.convertToNull(tmp.getFundID()));
	}

	/** 101：日收益率落在 [profitRateL, profitRateR] 的交易日；102：当日回撤落在 [dailyMaxReturnL, dailyMaxReturnR] 的交易日（空界不限） */
	@Override
	public Map<String, List<FOFSettleFundProduct>> getDailyMaxReturn(List<FOFSettleFundProduct> fplist) {
		// Both keys are created before the loop, so callers always get 101 and 102, even when
		// fplist is empty or no row matches.
		Map<String, List<FOFSettleFundProduct>> result = new LinkedHashMap<>();
		result.put("101", new ArrayList<>());
		result.put("102", new ArrayList<>());
		for (FOFSettleFundProduct fp : fplist) {
			// History rows of every fund go into the same two lists, so this result is not split
			// by fund, and one row can appear under both keys; each row is tested against the
			// bounds carried on its own fp.
			for (FOFSettleFundProduct h : fOFSettleFundProductRepository.findByRange(inst(), fp.getFundID(), "", upTo(fp))) {
				// Example: with profitRateL 0.01 and profitRateR null, a row with profit rate 0.02
				// passes, and a row whose profit rate is null never does.
				if (within(h.getProfitRate(), fp.getProfitRateL(), fp.getProfitRateR())) {
					result.get("101").add(h);
				}
				if (within(h.getDailyMaxReturn(), fp.getDailyMaxReturnL(), fp.getDailyMaxReturnR())) {
					result.get("102").add(h);
				}
			}
		}
		return result;
	}

	/** 每个结算日持仓市值（占当日净值）最大的三个多头品种和三个空头品种 */
	@Override
	public Map<String, List<TmpFOFRiskControlAbility>> getProductLongAndShort(List<FOFSettleFundProduct> fplist) {
		Map<String, List<TmpFOFRiskControlAbility>> result = new LinkedHashMap<>();
		for (FOFSettleFundProduct fp : fplist) {
			// Net value per settle date; its keys decide which dates get an output row, so a date
			// that has positions but no product result is dropped.
			Map<String, BigDecimal> netValues = new HashMap<>();
			fOFSettleFundProductRepository.findByRange(inst(), fp.getFundID(), "", upTo(fp))
					.forEach(f -> netValues.put(f.getSettleDate(), f.getFundNetValue()));
			// Outer key is date#direction and inner key is exchange.product, and the inner map
			// sums position values with null counted as 0. Example: two long rows for the same
			// product worth 100 and 50 on one date merge to 150.
			Map<String, Map<String, BigDecimal>> values = new TreeMap<>();
			for (FOFSettleClientPosition p : fOFSettleClientPositionRepository.findByRange(inst(), fp.getFundID(), "", upTo(fp))) {
				values.computeIfAbsent(p.getSettleDate() + "#" + p.getDirection(), k -> new HashMap<>()).merge(
						p.getExchangeID() + "." + p.getProductID(), FOFRiskHelper.nz(p.getPositionValue()), BigDecimal::add);
			}
			List<TmpFOFRiskControlAbility> rows = new ArrayList<>();
			// Iterating a TreeMap copy gives the dates in ascending string order; the HashMap
			// alone has no order.
			for (String date : new TreeMap<>(netValues).keySet()) {
				TmpFOFRiskControlAbility a = new TmpFOFRiskControlAbility();
				a.setSettleDate(date);
				// The long side is looked up with RiskDailySettleServiceImpl.BUY and the short
				// side with the CN_SELL enum string, so either side stays empty unless those
				// values equal the direction stored on positions.
				top3(a, "long", values.get(date + "#" + RiskDailySettleServiceImpl.BUY), netValues.get(date));
				top3(a, "short", values.get(date + "#" + DirectionEnum.CN_SELL.getStringValue()), netValues.get(date));
				rows.add(a);
			}
			result.put(fp.getFundID(), rows);
		}
		return result;
	}

	/** 资金账户每日手续费率 = 手续费 / 当日成交金额 */
	@Override
	public Map<String, List<FOFSettleInvestorAccount>> getTradeFeeRate(List<FOFSettleFundProduct> list) {
		Map<String, List<FOFSettleInvestorAccount>> result = new LinkedHashMap<>();
		for (FOFSettleFundProduct fp : list) {
			Map<String, BigDecimal> amounts = new HashMap<>();
			// Turnover is summed per trading day and investor using tradeAmount, which falls back
			// to price times volume times multiplier when no amount was pushed.
			for (FOFRiskOperTrade t : fOFRiskOperTradeRepository.findByTradingDay(inst(), fp.getFundID(), "", upTo(fp))) {
				amounts.merge(t.getTradingDay() + "#" + t.getInvestorID(), FOFRiskHelper.tradeAmount(t), BigDecimal::add);
			}
			List<FOFSettleInvestorAccount> accounts = accounts(fp);
			for (FOFSettleInvestorAccount a : accounts) {
				// The key joins the account settle date to the trade trading day. Example: a fee
				// of 30 against turnover of 100000 gives 0.0003; an account with no trades that
				// day has a null amount, div returns null and the rate is stored as 0.
				BigDecimal rate = FOFRiskHelper.div(a.getTradeFee(), amounts.get(a.getSettleDate() + "#" + a.getInvestorID()));
				a.setTradeFeeRate(rate == null ? 0 : rate.doubleValue());
			}
			result.put(fp.getFundID(), accounts);
		}
		return result;
	}

	/** 期货资金账户每日风险度 = 保证金 / 权益 */
	@Override
	public Map<String, List<FOFSettleInvestorAccount>> getFutureRisk(List<FOFSettleFundProduct> list) {
		Map<String, List<FOFSettleInvestorAccount>> result = new LinkedHashMap<>();
		for (FOFSettleFundProduct fp : list) {
			List<FOFSettleInvestorAccount> accounts = accounts(fp);
			// Only accounts whose market is the string 0 stay in the returned list; all others are
			// removed before risk is computed.
			accounts.removeIf(a -> !"0".equals(a.getMarket()));
			for (FOFSettleInvestorAccount a : accounts) {
				// Example: margin 40000 over balance 100000 gives 0.4; a zero or null balance
				// stores 0.
				BigDecimal risk = FOFRiskHelper.div(a.getTradeMargin(), a.getBalance());
				a.setRisk(risk == null ? 0 : risk.doubleValue());
			}
			result.put(fp.getFundID(), accounts);
		}
		return result;
	}

	/** 资金账户每日权益及分账比 = 账户权益 / 子基金全部账户权益 */
	@Override
	public Map<String, List<FOFSettleInvestorAccount>> getAccountUserRate(List<FOFSettleFundProduct> list) {
		Map<String, List<FOFSettleInvestorAccount>> result = new LinkedHashMap<>();
		for (FOFSettleFundProduct fp : list) {
			List<FOFSettleInvestorAccount> accounts = accounts(fp);
			Map<String, BigDecimal> totals = new HashMap<>();
			// Totals all accounts of the fund per settle date, with a null balance counted as 0.
			accounts.forEach(a -> totals.merge(a.getSettleDate(), FOFRiskHelper.nz(a.getBalance()), BigDecimal::add));
			for (FOFSettleInvestorAccount a : accounts) {
				// Example: balances 300 and 700 on one date give 0.3 and 0.7; an account with a
				// null balance, or on a date whose total is 0, stores 0.
				BigDecimal rate = FOFRiskHelper.div(a.getBalance(), totals.get(a.getSettleDate()));
				a.setFundRate(rate == null ? 0 : rate.doubleValue());
			}
			result.put(fp.getFundID(), accounts);
		}
		return result;
	}

	/**
	 * Sorts one side's product values in descending order and writes up to three pairs through
	 * PropertyUtils into properties named from side, for example longProductID1 and
	 * longProductID1Value. Each value is position value divided by net value, and is null when the
	 * net value is null or zero. A null side map sets nothing, and a reflection failure becomes
	 * IllegalStateException.
	 */
	private static void top3(TmpFOFRiskControlAbility a, String side, Map<String, BigDecimal> values, BigDecimal netValue) {
		List<Map.Entry<String, BigDecimal>> sorted = new ArrayList<>(values == null ? new HashMap<String, BigDecimal>().entrySet() : values.entrySet());
		sorted.sort(Map.Entry.<String, BigDecimal>comparingByValue().reversed());
		for (int i = 0; i < Math.min(3, sorted.size()); i++) {
			try {
				PropertyUtils.setProperty(a, side + "ProductID" + (i + 1), sorted.get(i).getKey());
				PropertyUtils.setProperty(a, side + "ProductID" + (i + 1) + "Value", FOFRiskHelper.div(sorted.get(i).getValue(), netValue));
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * A null value always fails; a null bound is open on that side. Both bounds are inclusive, and
	 * compareTo treats 1.0 and 1.00 as equal.
	 */
	private static boolean within(BigDecimal v, BigDecimal lower, BigDecimal upper) {
		return v != null && (lower == null || v.compareTo(lower) >= 0) && (upper == null || v.compareTo(upper) <= 0);
	}

	private List<FOFSettleInvestorAccount> accounts(FOFSettleFundProduct fp) {
		// Account rows for the fund from an empty start through upTo; the three account methods
		// change fields on these returned objects.
		return fOFSettleInvestorAccountRepository.findByRange(inst(), fp.getFundID(), "", upTo(fp));
	}

	private static String upTo(FOFSettleFundProduct fp) {
		// The fund's settle date caps the history; a blank one uses the eight-nines bound, which
		// the class comment reads as all history.
		return PsUtil.isNullOrBlank(fp.getSettleDate()) ? "99999999" : fp.getSettleDate();
	}

	private String inst() {
		// Read from the session on every call rather than cached in a field.
		return (String) session.getAttribute("instClientID");
	}
}
