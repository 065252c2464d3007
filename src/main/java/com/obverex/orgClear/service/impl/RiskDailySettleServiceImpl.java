/*
 * Runs the FOF risk daily settlement for every client number that has sub-fund nodes. For each
 * client, settleStart runs a fixed chain: roll the previous positions forward, then apply the
 * day's trades. It then values positions at settlement prices and copies the latest capital. After
 * that it computes per-product results, industry positions and Brinson attribution, the hedge
 * statistics, and finally the group net values. Each step reads rows written by earlier steps, so
 * the order matters. Most steps first delete what they wrote earlier for the same dates, so
 * settling a day again replaces its results. getVarResult works from the stored product results
 * and returns its figures without saving them.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.FOFFundProductGroup;
import com.obverex.orgClear.entity.account.FOFRiskFundGroupWithFundProduct;
import com.obverex.orgClear.entity.riskparam.FOFRiskFundNetValue;
import com.obverex.orgClear.entity.riskparam.FOFRiskGroupNetValue;
import com.obverex.orgClear.entity.settle.FOFSettleBrinsonResult;
import com.obverex.orgClear.entity.settle.FOFSettleClientPosition;
import com.obverex.orgClear.entity.settle.FOFSettleFundProduct;
import com.obverex.orgClear.entity.settle.FOFSettleHedgeStrategy;
import com.obverex.orgClear.entity.settle.FOFSettleInstrument;
import com.obverex.orgClear.entity.settle.FOFSettleInvestorAccount;
import com.obverex.orgClear.entity.settle.FOFSettleOffsetDetail;
import com.obverex.orgClear.entity.settle.FOFSettleStockIndexContent;
import com.obverex.orgClear.entity.settle.FOFSettleStockIndustryPosition;
import com.obverex.orgClear.entity.settle.FOFSettleVarResult;
import com.obverex.orgClear.entity.sync.FOFRiskOperInvestorAccount;
import com.obverex.orgClear.entity.sync.FOFRiskOperTrade;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.OffsetFlagEnum;
import com.obverex.orgClear.enums.ProductTypeEnum;
import com.obverex.orgClear.repository.FOFFundGroupRepository;
import com.obverex.orgClear.repository.FOFRiskFundGroupNetValueRepository;
import com.obverex.orgClear.repository.FOFRiskFundGroupWithFundProductRepository;
import com.obverex.orgClear.repository.FOFRiskFundNetValueRepository;
import com.obverex.orgClear.repository.FOFRiskFundProductRepository;
import com.obverex.orgClear.repository.FOFRiskOperInvestorAccountRepository;
import com.obverex.orgClear.repository.FOFRiskOperTradeRepository;
import com.obverex.orgClear.repository.FOFRiskSubNodeRepository;
import com.obverex.orgClear.repository.FOFSettleClientPositionRepository;
import com.obverex.orgClear.repository.FOFSettleFundProductRepository;
import com.obverex.orgClear.repository.FOFSettleHedgeStrategyRepository;
import com.obverex.orgClear.repository.FOFSettleInstrumentRepository;
import com.obverex.orgClear.repository.FOFSettleInvestorAccountRepository;
import com.obverex.orgClear.repository.FOFSettleOffsetDetailRepository;
import com.obverex.orgClear.repository.FOFSettleStockIndexContentRepository;
import com.obverex.orgClear.repository.FOFSettleStockIndustryPositionRepository;
import com.obverex.orgClear.service.fofSettle.RiskDailySettleService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.math3.stat.descriptive.moment.StandardDeviation;
import org.apache.commons.math3.stat.descriptive.rank.Percentile;

/**
 * FOF风控日结算。由子基金节点推送的成交、资金、净值和结算合约价格生成：逐日滚动的子基金持仓与平仓明细、
 * 资金账户、产品日结果（收益与风险指标、换手率、股票规模分布）、股票行业持仓、Brinson 归因、对冲策略统计和分组净值。
 * 结算数据的客户号为FOF客户号，基金为FOF风控中的子基金产品；重复结算同一日先删除该日结果。
 * 年化按每年 250 个交易日，无风险收益率按 0。
 */
@Named("riskDailySettleService")
public class RiskDailySettleServiceImpl implements RiskDailySettleService {
	@Inject
	FOFRiskSubNodeRepository fOFRiskSubNodeRepository;
	@Inject
	FOFRiskOperTradeRepository fOFRiskOperTradeRepository;
	@Inject
	FOFRiskOperInvestorAccountRepository fOFRiskOperInvestorAccountRepository;
	@Inject
	FOFRiskFundNetValueRepository fOFRiskFundNetValueRepository;
	@Inject
	FOFRiskFundProductRepository fOFRiskFundProductRepository;
	@Inject
	FOFSettleClientPositionRepository fOFSettleClientPositionRepository;
	@Inject
	FOFSettleOffsetDetailRepository fOFSettleOffsetDetailRepository;
	@Inject
	FOFSettleInvestorAccountRepository fOFSettleInvestorAccountRepository;
	@Inject
	FOFSettleFundProductRepository fOFSettleFundProductRepository;
	@Inject
	FOFSettleStockIndustryPositionRepository fOFSettleStockIndustryPositionRepository;
	@Inject
	FOFSettleStockIndexContentRepository fOFSettleStockIndexContentRepository;
	@Inject
	FOFSettleHedgeStrategyRepository fOFSettleHedgeStrategyRepository;
	@Inject
	FOFSettleInstrumentRepository fOFSettleInstrumentRepository;
	@Inject
	FOFFundGroupRepository fOFFundGroupRepository;
	@Inject
	FOFRiskFundGroupWithFundProductRepository fOFRiskFundGroupWithFundProductRepository;
	@Inject
	FOFRiskFundGroupNetValueRepository fOFRiskFundGroupNetValueRepository;
	/**
	 * Commons Logging logger; settleStart reports each client's success and failure through it.
	 */
	private final Log logger = LogFactory.getLog(getClass());

	/**
	 * The annualising factor used by statistics for returns, volatility and downside deviation.
	 */
	static final int TRADING_DAYS = 250;
	static final String STOCK = ProductTypeEnum.CN_STOCKS.getStringValue();
	static final String FUTURES = ProductTypeEnum.CN_FUTURES.getStringValue();
	static final String BUY = DirectionEnum.CN_BUY.getStringValue();
	/** 股票类型：1 大盘，2 中盘，3 小盘 */
	static final List<String> STOCK_TYPES = Arrays.asList("1", "2", "3");
	/**
	 * The VaR levels getVarResult reports, in this order; each gives a percentile of (1 - level) *
	 * 100, i.e. 5 and 1.
	 */
	private static final double[] CONFIDENCE_LEVELS = { 0.95, 0.99 };

	@Override
	public void settleStart(String settleDate) {
		// Each client is settled inside its own try block. A ServiceException or RuntimeException
		// for one client is logged and the loop moves on to the next client.
		for (String inst : fOFRiskSubNodeRepository.findInstClientIDs()) {
			try {
				// Rolling first deletes the day's existing positions and offsets, so trades are
				// applied to a clean copy of the previous day's holdings.
				rollPositions(inst, settleDate);
				for (FOFRiskOperTrade t : fOFRiskOperTradeRepository.findByTradingDay(inst, null, settleDate, settleDate)) {
					// The day's trades are applied one at a time in repository order, and each one
					// reads the positions saved by the previous trade.
					profitSettleByTrades(t, settleDate);
				}
				// Valuation runs after all trades so it sees the final quantities and costs. It
				// also fills in the product class and industry that the later steps filter on.
				markPositions(inst, settleDate);
				settleAccounts(inst, settleDate);
				// Product results use the client's last net value of the day. The history passed
				// in is the client's stored product results from "" up to the settlement date;
				// fundNetValueSettle keeps only dates before settleDate from it.
				fundNetValueSettle(fOFRiskFundNetValueRepository.findLastOfDate(inst, settleDate),
						fOFSettleFundProductRepository.findByRange(inst, null, "", settleDate), settleDate);
				generateStockIndustryPositionRecords(settleDate, settleDate, inst);
				// Attribution reads the industry rows just written and writes its totals into the
				// product results saved above, so it must follow both steps.
				getBrinsonResult(settleDate, settleDate, inst, null);
				generateHedgeStrategy(settleDate, settleDate, inst);
				// Group net values are built from the latest settled product results, which the
				// steps above have just written.
				generateGroupInfo(inst);
				logger.info("FOF风控日结算完成：客户号【" + inst + "】，结算日【" + settleDate + "】");
			} catch (ServiceException | RuntimeException e) {
				logger.error("FOF风控日结算失败：客户号【" + inst + "】，结算日【" + settleDate + "】", e);
			}
		}
	}

	/**
	 * 按一笔成交更新结算日持仓：开仓成交直接加仓；其余成交先按持仓均价平反向持仓（生成平仓明细），余量开仓。
	 * 持仓成本为成交金额（含合约乘数）；当日盈亏 profit 累计平仓相对上一估值的盈亏。
	 */
	@Override
	public void profitSettleByTrades(FOFRiskOperTrade trade, String settleDate) throws ServiceException {
		// Without price, volume and direction the trade cannot be applied. The exception aborts
		// the rest of this client's settlement in settleStart.
		if (trade.getTradePrice() == null || trade.getTradeVolume() == null || trade.getDirection() == null) {
			throw new ServiceException(1, "成交【" + trade.getTradeID() + "】缺少价格、数量或方向");
		}
		String inst = trade.getBrokerID();
		String fund = trade.getFofFundID();
		// A missing volume multiple counts as 1, so the amount is then simply price times
		// quantity.
		BigDecimal mult = BigDecimal.valueOf(trade.getVolumeMultiple() == null ? 1 : trade.getVolumeMultiple());
		int vol = trade.getTradeVolume();
		// The rows are copied into a modifiable list so a new position can be appended before
		// everything is saved together.
		List<FOFSettleClientPosition> rows = new ArrayList<>(fOFSettleClientPositionRepository.findByInstrument(settleDate, inst, fund,
				trade.getInvestorID(), trade.getInstrumentID()));
		for (FOFSettleClientPosition p : rows) {
			// A row is skipped when the volume is used up, the trade is an open, the row has the
			// trade's own direction, or the row has nothing left to close. Only opposite-direction
			// holdings are reduced.
			if (vol == 0 || OffsetFlagEnum.CN_OPEN.getStringValue().equals(trade.getOffsetFlag())
					|| trade.getDirection().equals(p.getDirection()) || p.getPosition() == null || p.getPosition() <= 0) {
				continue;
			}
			// Closes as much as this row holds. For example, selling 4 against a long row of 10
			// gives q = 4.
			int q = Math.min(vol, p.getPosition());
			// part is the closed fraction, e.g. 4 / 10 = 0.4, kept to 16 decimals. Cost and
			// floating profit are scaled by it.
			BigDecimal part = BigDecimal.valueOf(q).divide(BigDecimal.valueOf(p.getPosition()), 16, RoundingMode.HALF_UP);
			BigDecimal cost = FOFRiskHelper.s8(FOFRiskHelper.nz(p.getPositionCost()).multiply(part));
			BigDecimal floating = FOFRiskHelper.s8(FOFRiskHelper.nz(p.getPositionProfit()).multiply(part));
			BigDecimal amount = trade.getTradePrice().multiply(mult).multiply(BigDecimal.valueOf(q));
			// With a long row of cost 1000 and floating profit 50, selling 4 at 110 with
			// multiplier 1 gives cost 400, floating 20, amount 440 and pl 40. A short row uses
			// cost minus amount instead.
			BigDecimal pl = FOFRiskHelper.s8(BUY.equals(p.getDirection()) ? amount.subtract(cost) : cost.subtract(amount));
			FOFSettleOffsetDetail d = new FOFSettleOffsetDetail(settleDate, inst, fund, trade.getExchangeID(), p.getProductID(),
					trade.getDirection(), trade.getHedgeFlag(), (long) q);
			String time = trade.getTradeTime();
			// The offset time keeps at most the first 8 characters of the trade time; null and
			// short values are kept as they are.
			d.setOffsetTime(time == null || time.length() <= 8 ? time : time.substring(0, 8));
			d.setInvestorID(trade.getInvestorID());
			d.setInstrumentID(trade.getInstrumentID());
			d.setMarket(p.getMarket());
			d.setProductClass(p.getProductClass());
			d.setOffsetPrice(trade.getTradePrice());
			// The open price is recovered from the closed cost, e.g. 400 / (1 * 4) = 100.
			d.setOpenPrice(cost.divide(mult.multiply(BigDecimal.valueOf(q)), 8, RoundingMode.HALF_UP));
			d.setLastSettlePrice(p.getMarketLastPrice());
			d.setOffsetProfitloss(pl);
			// The detail records the quantity left in the row after this close.
			d.setPosition(p.getPosition() - q);
			d.setUpdateDate(DateUtils.currentDate());
			d.setUpdateTime(DateUtils.currentTime());
			fOFSettleOffsetDetailRepository.save(d);
			p.setPosition(p.getPosition() - q);
			p.setPositionCost(FOFRiskHelper.nz(p.getPositionCost()).subtract(cost));
			p.setPositionProfit(FOFRiskHelper.nz(p.getPositionProfit()).subtract(floating));
			// The day's profit gains pl minus the floating profit already booked at the last
			// valuation, i.e. the change since that valuation. In the example this is 40 - 20 =
			// 20, leaving position 6, cost 600 and floating 30.
			p.setProfit(FOFRiskHelper.nz(p.getProfit()).add(pl).subtract(floating));
			vol -= q;
		}
		// Volume not used for closing opens or adds to a position, e.g. selling 12 against 10 long
		// opens a 2-lot short.
		if (vol > 0) {
			FOFSettleClientPosition p = null;
			// The last row with the trade's direction receives the new volume; only when none
			// exists is a new row built.
			for (FOFSettleClientPosition r : rows) {
				p = trade.getDirection().equals(r.getDirection()) ? r : p;
			}
			if (p == null) {
				p = new FOFSettleClientPosition(inst, fund);
				p.setSettleDate(settleDate);
				p.setInvestorID(trade.getInvestorID());
				p.setExchangeID(trade.getExchangeID());
				p.setInstrumentID(trade.getInstrumentID());
				p.setDirection(trade.getDirection());
				p.setHedgeFlag(trade.getHedgeFlag());
				p.setVolumeMultiple(mult.longValue());
				p.setPosition(0);
				// A newly opened row starts at holding cycle 0. rollPositions adds 1 each day the
				// row is carried forward.
				p.setPositionCycle(0L);
				rows.add(p);
			}
			p.setPosition(p.getPosition() + vol);
			// The opening cost is added at trade price times multiplier times quantity, with no
			// averaging, e.g. 2 at 110 adds 220.
			p.setPositionCost(FOFRiskHelper.nz(p.getPositionCost()).add(trade.getTradePrice().multiply(mult).multiply(BigDecimal.valueOf(vol))));
		}
		// All rows, including closed-out ones at zero, are saved. rollPositions later drops zero
		// rows when it carries positions forward.
		fOFSettleClientPositionRepository.save(rows);
	}

	/**
	 * 子基金产品日结果：净值、份额、日收益率，及截至结算日的累计/年化收益、波动率、夏普、索提诺、当前回撤、
	 * 历史最大回撤、卡玛、连涨/最长涨跌天数、当日换手率和股票持仓规模分布。settleFundProductList 为已有的产品日结果（历史）。
	 */
	@Override
	public void fundNetValueSettle(List<FOFRiskFundNetValue> fundNetValues, List<FOFSettleFundProduct> settleFundProductList,
			String settleDate) throws ServiceException {
		// Instruments are looked up once for the date and used to classify each trade for the
		// turnover split.
		Map<String, FOFSettleInstrument> ins = instruments(settleDate);
		for (FOFRiskFundNetValue v : fundNetValues) {
			String inst = v.getInstClientID();
			String fund = v.getFundProductID();
			BigDecimal unit = v.getFundUnitNetValue();
			// A missing or zero unit net value stops this client's settlement, since quota, return
			// and statistics all divide by it.
			if (unit == null || unit.signum() == 0) {
				throw new ServiceException(1, "子基金【" + fund + "】" + settleDate + "无单位净值");
			}
			List<FOFSettleFundProduct> his = new ArrayList<>();
			for (FOFSettleFundProduct h : settleFundProductList) {
				// Only earlier dates of the same client and product count as history, so today's
				// result, which is deleted and rebuilt just below, never feeds its own statistics.
				if (inst.equals(h.getInstClientID()) && fund.equals(h.getFundID()) && h.getSettleDate().compareTo(settleDate) < 0) {
					his.add(h);
				}
			}
			his.sort(Comparator.comparing(FOFSettleFundProduct::getSettleDate));
			// Any result already stored for this product and day is deleted first, so settling the
			// day again replaces it.
			fOFSettleFundProductRepository.delete(fOFSettleFundProductRepository.findByCondition(inst, settleDate, null, fund));
			FOFSettleFundProduct f = new FOFSettleFundProduct();
			f.setSettleDate(settleDate);
			f.setInstClientID(inst);
			f.setFundID(fund);
			f.setShortProductName(v.getShortProductName());
			for (Map<String, Object> p : fOFRiskFundProductRepository.findAllProduct(inst)) {
				// If the product list contains the fund more than once, the type from the last
				// match is kept.
				f.setFundType(fund.equals(p.get("fundProductID")) ? (String) p.get("fundProductType") : f.getFundType());
			}
			f.setFundNetValue(v.getFundNetValue());
			f.setFundUnitNetValue(unit);
			f.setCumulativeFundUnitNetValue(unit);
			// The quota is net value over unit value, e.g. 2,000,000 / 1.25 = 1,600,000 units.
			f.setFundProductQuota(FOFRiskHelper.div(v.getFundNetValue(), unit));
			// The previous unit value is the last historical result, or the pushed previous unit
			// value on the first day. For example, 1.05 / 1.00 gives a daily return of 0.05; a
			// null from div leaves the return null.
			BigDecimal pre = FOFRiskHelper.div(unit, his.isEmpty() ? v.getPrefundUnitNetValue() : his.get(his.size() - 1).getFundUnitNetValue());
			f.setProfitRate(pre == null ? null : pre.subtract(BigDecimal.ONE));
			List<Double> returns = new ArrayList<>();
			List<Double> units = new ArrayList<>();
			for (FOFSettleFundProduct h : his) {
				if (h.getProfitRate() != null) {
					returns.add(h.getProfitRate().doubleValue());
				}
				if (h.getFundUnitNetValue() != null) {
					units.add(h.getFundUnitNetValue().doubleValue());
				}
			}
			if (f.getProfitRate() != null) {
				returns.add(f.getProfitRate().doubleValue());
			}
			// Today's unit value always closes the series, so the current drawdown in statistics
			// refers to today.
			units.add(unit.doubleValue());
			statistics(f, returns, units);
			BigDecimal[] amounts = { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
			for (FOFRiskOperTrade t : fOFRiskOperTradeRepository.findByTradingDay(inst, fund, settleDate, settleDate)) {
				BigDecimal amount = FOFRiskHelper.tradeAmount(t);
				String cls = ins.containsKey(t.getInstrumentID()) ? ins.get(t.getInstrumentID()).getProductClass() : null;
				amounts[0] = amounts[0].add(amount);
				// Trades on instruments missing from the day's settlement data count toward total
				// turnover but toward neither the futures nor the stock turnover.
				amounts[1] = FUTURES.equals(cls) ? amounts[1].add(amount) : amounts[1];
				amounts[2] = STOCK.equals(cls) ? amounts[2].add(amount) : amounts[2];
			}
			// Turnover is the day's traded amount over fund net value, e.g. 500,000 / 2,000,000 =
			// 0.25.
			f.setProductTurnoverRate(FOFRiskHelper.dbl(FOFRiskHelper.div(amounts[0], v.getFundNetValue())));
			f.setFutureTurnoverRate(FOFRiskHelper.dbl(FOFRiskHelper.div(amounts[1], v.getFundNetValue())));
			f.setStockTurnoverRate(FOFRiskHelper.dbl(FOFRiskHelper.div(amounts[2], v.getFundNetValue())));
			BigDecimal[] byType = { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
			for (FOFSettleClientPosition p : fOFSettleClientPositionRepository.findByRange(inst, fund, settleDate, settleDate)) {
				if (STOCK.equals(p.getProductClass())) {
					// indexOf returns -1 for a stock type outside 1 to 3, so those values go to
					// slot 0. They are counted in the total but in none of the size buckets.
					int i = STOCK_TYPES.indexOf(p.getStockType()) + 1;
					byType[i] = byType[i].add(FOFRiskHelper.nz(p.getPositionValue()));
				}
			}
			// The total stock value is the sum of all four slots, so it can exceed large plus mid
			// plus small.
			f.setStockPositionValue(byType[0].add(byType[1]).add(byType[2]).add(byType[3]));
			f.setLargeStockPrice(byType[1]);
			f.setMiddleStockPrice(byType[2]);
			f.setSmallStockPrice(byType[3]);
			f.setUpdateDate(DateUtils.currentDate());
			f.setUpdateTime(DateUtils.currentTime());
			fOFSettleFundProductRepository.save(f);
		}
	}

	/** 结算日股票持仓按子基金、行业汇总；组合权重为行业市值占子基金股票市值之比，组合收益为行业当日盈亏 / 日初市值 */
	@Override
	public void generateStockIndustryPositionRecords(String beginDate, String endDate, String fofInstNo) throws ServiceException {
		// The range's earlier industry rows for this client are deleted first, so a rerun replaces
		// them.
		fOFSettleStockIndustryPositionRepository.delete(fOFSettleStockIndustryPositionRepository.findByRange(fofInstNo, null, beginDate, endDate));
		Map<String, FOFSettleStockIndustryPosition> rows = new LinkedHashMap<>();
		Map<String, BigDecimal> totals = new HashMap<>();
		for (FOFSettleClientPosition p : fOFSettleClientPositionRepository.findByRange(fofInstNo, null, beginDate, endDate)) {
			// Only stock positions that have an industry are grouped; markPositions fills the
			// industry from the settlement instrument data.
			if (!STOCK.equals(p.getProductClass()) || p.getStockIndustry() == null) {
				continue;
			}
			// Rows are keyed by date, fund and industry, and the weight denominator by date and
			// fund alone.
			String fundKey = p.getSettleDate() + "#" + p.getFundID();
			FOFSettleStockIndustryPosition r = rows.computeIfAbsent(fundKey + "#" + p.getStockIndustry(), k -> {
				FOFSettleStockIndustryPosition n = new FOFSettleStockIndustryPosition(p.getSettleDate(), fofInstNo, p.getFundID(),
						BigDecimal.ZERO, p.getStockIndustry(), null);
				n.setPosition(0);
				n.setPositionProfit(BigDecimal.ZERO);
				n.setProfit(BigDecimal.ZERO);
				return n;
			});
			r.setPosition(r.getPosition() + (p.getPosition() == null ? 0 : p.getPosition()));
			r.setPositionValue(r.getPositionValue().add(FOFRiskHelper.nz(p.getPositionValue())));
			r.setPositionProfit(r.getPositionProfit().add(FOFRiskHelper.nz(p.getPositionProfit())));
			r.setProfit(r.getProfit().add(FOFRiskHelper.nz(p.getProfit())));
			// The fund's stock total only includes positions with an industry, so the weights of
			// one fund and date sum to 1.
			totals.merge(fundKey, FOFRiskHelper.nz(p.getPositionValue()), BigDecimal::add);
		}
		for (FOFSettleStockIndustryPosition r : rows.values()) {
			r.setPortfolioWeight(FOFRiskHelper.div(r.getPositionValue(), totals.get(r.getSettleDate() + "#" + r.getFundID())));
			// Return is profit over start-of-day value, e.g. value 1,100 and profit 100 give 100 /
			// 1,000 = 0.1.
			r.setPortfolioReturn(FOFRiskHelper.div(r.getProfit(), r.getPositionValue().subtract(r.getProfit())));
			r.setUpdateDate(DateUtils.currentDate());
			r.setUpdateTime(DateUtils.currentTime());
		}
		fOFSettleStockIndustryPositionRepository.save(rows.values());
	}

	/**
	 * Brinson（BHB）归因：各结算日、子基金、行业以行业持仓为组合、基准指数行业成分为基准，
	 * 配置 = (wp - wb) * rb，选股 = wb * (rp - rb)，交互 = (wp - wb) * (rp - rb)，超额 = wp * rp - wb * rb；
	 * 各项合计写入当日子基金产品结果。无基准成分的日期不归因。
	 */
	@Override
	public List<FOFSettleBrinsonResult> getBrinsonResult(String beginDate, String endDate, String fofInstNo, String fundId)
			throws ServiceException {
		Map<String, Map<String, FOFSettleStockIndexContent>> bench = new HashMap<>();
		for (FOFSettleStockIndexContent c : fOFSettleStockIndexContentRepository.findByRange(beginDate, endDate)) {
			// For each date only the first benchmark record of an industry is kept; later
			// duplicates are ignored.
			bench.computeIfAbsent(c.getTradingDate(), k -> new LinkedHashMap<>()).putIfAbsent(c.getStockIndustry(), c);
		}
		Map<String, Map<String, FOFSettleStockIndustryPosition>> portfolio = new LinkedHashMap<>();
		for (FOFSettleStockIndustryPosition p : fOFSettleStockIndustryPositionRepository.findByRange(fofInstNo,
				PsUtil.convertToNull(fundId), beginDate, endDate)) {
			portfolio.computeIfAbsent(p.getSettleDate() + "#" + p.getFundID(), k -> new LinkedHashMap<>()).put(p.getStockIndustry(), p);
		}
		List<FOFSettleBrinsonResult> results = new ArrayList<>();
		for (Map.Entry<String, Map<String, FOFSettleStockIndustryPosition>> e : portfolio.entrySet()) {
			// The key is split at its first '#', e.g. "20240102#F1" gives date "20240102" and fund
			// "F1".
			String date = e.getKey().substring(0, e.getKey().indexOf('#'));
			String fund = e.getKey().substring(date.length() + 1);
			Map<String, FOFSettleStockIndexContent> b = bench.get(date);
			// Dates with no benchmark constituents produce no results, and their product totals
			// are left unchanged.
			if (b == null) {
				continue;
			}
			Set<String> industries = new LinkedHashSet<>(e.getValue().keySet());
			// The union of portfolio and benchmark industries is used; a side that lacks an
			// industry counts as weight 0 and return 0.
			industries.addAll(b.keySet());
			BigDecimal[] sum = { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
			for (String industry : industries) {
				FOFSettleStockIndustryPosition p = e.getValue().get(industry);
				FOFSettleStockIndexContent c = b.get(industry);
				BigDecimal wp = p == null ? BigDecimal.ZERO : FOFRiskHelper.nz(p.getPortfolioWeight());
				BigDecimal rp = p == null ? BigDecimal.ZERO : FOFRiskHelper.nz(p.getPortfolioReturn());
				BigDecimal wb = c == null ? BigDecimal.ZERO : FOFRiskHelper.nz(c.getBaseWeight());
				BigDecimal rb = c == null ? BigDecimal.ZERO : FOFRiskHelper.nz(c.getBaseReturn());
				FOFSettleBrinsonResult r = new FOFSettleBrinsonResult();
				r.setTradingDate(date);
				r.setInstClientID(fofInstNo);
				r.setFundID(fund);
				r.setStockIndustry(industry);
				r.setPortfolioWeight(wp);
				r.setPortfolioReturn(rp);
				r.setBaseWeight(wb);
				r.setBaseReturn(rb);
				// For wp 0.3, wb 0.2, rp 0.05 and rb 0.02: allocation is 0.002, selection 0.006,
				// interaction 0.003 and excess 0.011. The excess equals the sum of the other
				// three.
				r.setAllocationProfit(FOFRiskHelper.s8(wp.subtract(wb).multiply(rb)));
				r.setStockChoosingProfit(FOFRiskHelper.s8(wb.multiply(rp.subtract(rb))));
				r.setCrossProfit(FOFRiskHelper.s8(wp.subtract(wb).multiply(rp.subtract(rb))));
				r.setExcessProfit(FOFRiskHelper.s8(wp.multiply(rp).subtract(wb.multiply(rb))));
				sum[0] = sum[0].add(r.getAllocationProfit());
				sum[1] = sum[1].add(r.getStockChoosingProfit());
				sum[2] = sum[2].add(r.getCrossProfit());
				sum[3] = sum[3].add(r.getExcessProfit());
				results.add(r);
			}
			// The date's totals are written into every stored product result for that fund and
			// date.
			for (FOFSettleFundProduct f : fOFSettleFundProductRepository.findByCondition(fofInstNo, date, null, fund)) {
				f.setAllocationProfit(sum[0]);
				f.setStockChoosingProfit(sum[1]);
				f.setCrossProfit(sum[2]);
				f.setExcessProfit(sum[3]);
				fOFSettleFundProductRepository.save(f);
			}
		}
		return results;
	}

	/** 历史模拟法 VaR：以截至结算日的日收益率分布的分位数计 1 日 VaR（95%、99% 置信度），VaR 值 = 比例 * 净值 */
	@Override
	public List<FOFSettleVarResult> getVarResult(String fofInstNo, String settleDate) throws ServiceException {
		List<FOFSettleVarResult> results = new ArrayList<>();
		for (FOFSettleFundProduct f : fOFSettleFundProductRepository.findByCondition(fofInstNo, settleDate, null, null)) {
			// Every stored return up to and including the settlement date is used.
			double[] r = fOFSettleFundProductRepository.findByRange(fofInstNo, f.getFundID(), "", settleDate).stream()
					.filter(h -> h.getProfitRate() != null).mapToDouble(h -> h.getProfitRate().doubleValue()).toArray();
			// A fund with no returns yields no VaR rows.
			for (double level : r.length == 0 ? new double[0] : CONFIDENCE_LEVELS) {
				// The percentile is negated so a loss shows as a positive ratio, e.g. a
				// 5th-percentile return of -0.03 gives 0.03.
				double ratio = -new Percentile().evaluate(r, (1 - level) * 100);
				FOFSettleVarResult v = new FOFSettleVarResult();
				v.setTradingDate(settleDate);
				v.setInstClientID(fofInstNo);
				v.setFundID(f.getFundID());
				v.setConfidenceLevel(level);
				v.setPredictDays(1);
				v.setVarAssertValue(ratio);
				// The VaR amount is ratio times net value, e.g. 0.03 * 1,000,000 = 30,000, or null
				// when the net value is missing.
				v.setVarValue(f.getFundNetValue() == null ? null : ratio * f.getFundNetValue().doubleValue());
				results.add(v);
			}
		}
		return results;
	}

	/**
	 * 对冲策略统计（每结算日、子基金一条）：1 股票日内对冲 —— 当日同一股票买卖成交中相互抵消的数量为对冲量，净买卖量为趋势量；
	 * 2 股指跨期对冲 —— 同一期货品种多空持仓中相互抵消的数量为对冲量，净持仓为趋势量。比例为各自占两者之和。
	 */
	@Override
	public void generateHedgeStrategy(String beginDate, String endDate, String fofInstNo) throws ServiceException {
		// The range's earlier hedge rows for this client are deleted first, so a rerun replaces
		// them.
		fOFSettleHedgeStrategyRepository.delete(fOFSettleHedgeStrategyRepository.findByRange(fofInstNo, null, beginDate, endDate));
		// Instruments are classified by the settlement data of endDate for the whole range.
		Map<String, FOFSettleInstrument> ins = instruments(endDate);
		Map<String, long[]> volumes = new LinkedHashMap<>();
		for (FOFRiskOperTrade t : fOFRiskOperTradeRepository.findByTradingDay(fofInstNo, null, beginDate, endDate)) {
			// Type 1 sums buys in slot 0 and all other directions in slot 1, per day, fund and
			// stock.
			if (ins.containsKey(t.getInstrumentID()) && STOCK.equals(ins.get(t.getInstrumentID()).getProductClass()) && t.getTradeVolume() != null) {
				volumes.computeIfAbsent("1#" + t.getTradingDay() + "#" + t.getFofFundID() + "#" + t.getInstrumentID(),
						k -> new long[2])[BUY.equals(t.getDirection()) ? 0 : 1] += t.getTradeVolume();
			}
		}
		for (FOFSettleClientPosition p : fOFSettleClientPositionRepository.findByRange(fofInstNo, null, beginDate, endDate)) {
			// Type 2 sums buy-side and other-side positions per day, fund and futures product, so
			// long and short legs of different months meet in one key.
			if (FUTURES.equals(p.getProductClass()) && p.getPosition() != null) {
				volumes.computeIfAbsent("2#" + p.getSettleDate() + "#" + p.getFundID() + "#" + p.getProductID(),
						k -> new long[2])[BUY.equals(p.getDirection()) ? 0 : 1] += p.getPosition();
			}
		}
		Map<String, FOFSettleHedgeStrategy> rows = new LinkedHashMap<>();
		for (Map.Entry<String, long[]> e : volumes.entrySet()) {
			String[] k = e.getKey().split("#");
			// Keys are folded per type, date and fund.
			FOFSettleHedgeStrategy h = rows.computeIfAbsent(k[0] + "#" + k[1] + "#" + k[2], x -> {
				FOFSettleHedgeStrategy n = new FOFSettleHedgeStrategy();
				n.setStatisticalType(k[0]);
				n.setSettleDate(k[1]);
				n.setInstClientID(fofInstNo);
				n.setFundID(k[2]);
				n.setHedgePosition(0);
				n.setTendencyPosition(0);
				return n;
			});
			long[] v = e.getValue();
			// For buys 300 and sells 100, the hedge quantity is 200 and the trend quantity is 200,
			// so each ratio is 0.5.
			h.setHedgePosition(h.getHedgePosition() + (int) (2 * Math.min(v[0], v[1])));
			h.setTendencyPosition(h.getTendencyPosition() + (int) Math.abs(v[0] - v[1]));
		}
		for (FOFSettleHedgeStrategy h : rows.values()) {
			// all is a double, so an all-zero row divides to NaN rather than throwing;
			// FOFRiskHelper.num receives that value.
			double all = h.getHedgePosition() + h.getTendencyPosition();
			h.setHedgePositionRatio(FOFRiskHelper.num(h.getHedgePosition() / all));
			h.setTendencyPositionRatio(FOFRiskHelper.num(h.getTendencyPosition() / all));
		}
		fOFSettleHedgeStrategyRepository.save(rows.values());
	}

	/** 各基金分组在最近结算日的组净值：单位净值 = 组内子基金净值之和 / 份额之和；先删除该日已有的组净值 */
	@Override
	public void generateGroupInfo(String fofInstNo) throws ServiceException {
		String date = fOFSettleFundProductRepository.findLastSettleDate(fofInstNo, "99999999");
		// If the client has no settled product results, nothing is deleted or written.
		if (date == null) {
			return;
		}
		// The date's existing group values for the client are deleted before the new ones are
		// saved.
		fOFRiskFundGroupNetValueRepository.delete(fOFRiskFundGroupNetValueRepository.findByCondition(date, null, null, fofInstNo));
		Map<String, FOFSettleFundProduct> funds = new HashMap<>();
		for (FOFSettleFundProduct f : fOFSettleFundProductRepository.findByCondition(fofInstNo, date, null, null)) {
			funds.put(f.getFundID(), f);
		}
		List<FOFRiskGroupNetValue> values = new ArrayList<>();
		for (FOFFundProductGroup g : fOFFundGroupRepository.findByCondition(fofInstNo, null, null)) {
			BigDecimal net = BigDecimal.ZERO;
			BigDecimal quota = BigDecimal.ZERO;
			// Products without a result on that date add nothing to either sum.
			for (FOFRiskFundGroupWithFundProduct w : fOFRiskFundGroupWithFundProductRepository.findByGroup(fofInstNo, g.getFundGroupID())) {
				FOFSettleFundProduct f = funds.get(w.getFundProductID());
				net = f == null ? net : net.add(FOFRiskHelper.nz(f.getFundNetValue()));
				quota = f == null ? quota : quota.add(FOFRiskHelper.nz(f.getFundProductQuota()));
			}
			// For net values 2,000,000 and 1,000,000 with quotas 1,600,000 and 1,000,000, the unit
			// value is 3,000,000 / 2,600,000 = 1.1538 at 4 places. When div returns null the group
			// is skipped.
			BigDecimal unit = FOFRiskHelper.div(net, quota);
			if (unit != null) {
				FOFRiskGroupNetValue v = new FOFRiskGroupNetValue();
				v.setfOFfundProductGroupID(g.getFundGroupID());
				v.setInstClientID(fofInstNo);
				v.setGroupUnitNetValue(unit.setScale(4, RoundingMode.HALF_UP));
				// The after-provision value is set equal to the plain unit value; no provision is
				// deducted here.
				v.setGroupUnitNetValueAfterProvision(unit.setScale(4, RoundingMode.HALF_UP));
				v.setNetDate(date);
				v.setNetTime(DateUtils.currentTime());
				values.add(v);
			}
		}
		fOFRiskFundGroupNetValueRepository.save(values);
	}

	/** 上一结算日的非零持仓滚入结算日（持仓天数加 1，当日盈亏清零），并清除结算日已有的持仓和平仓明细 */
	private void rollPositions(String inst, String settleDate) {
		// The day's positions and offsets are deleted first, so repeated runs of a day start from
		// the same state.
		fOFSettleClientPositionRepository.delete(fOFSettleClientPositionRepository.findByRange(inst, null, settleDate, settleDate));
		fOFSettleOffsetDetailRepository.delete(fOFSettleOffsetDetailRepository.findByRange(inst, null, settleDate, settleDate));
		// Positions are carried from the most recent earlier settlement date; when there is none,
		// the day starts with no positions.
		String pre = fOFSettleClientPositionRepository.findPreSettleDate(inst, settleDate);
		List<FOFSettleClientPosition> rows = new ArrayList<>();
		for (FOFSettleClientPosition p : pre == null ? new ArrayList<FOFSettleClientPosition>()
				: fOFSettleClientPositionRepository.findByRange(inst, null, pre, pre)) {
			if (p.getPosition() != null && p.getPosition() > 0) {
				FOFSettleClientPosition n = FOFRiskHelper.copy(p);
				// Clearing the id makes save insert a new row for the settlement date instead of
				// overwriting the previous day's row.
				n.setId(null);
				n.setSettleDate(settleDate);
				n.setPositionCycle((p.getPositionCycle() == null ? 0 : p.getPositionCycle()) + 1);
				// The day's profit restarts at zero. Floating profit and cost carry over, so
				// markPositions books only the day's change.
				n.setProfit(BigDecimal.ZERO);
				rows.add(n);
			}
		}
		fOFSettleClientPositionRepository.save(rows);
	}

	/** 按结算合约的结算价（无则收盘价）估值持仓，补全持仓和当日平仓明细的品种、分类（及行业、股票类型）；当日盈亏加上浮动盈亏的变动 */
	private void markPositions(String inst, String settleDate) {
		Map<String, FOFSettleInstrument> ins = instruments(settleDate);
		List<FOFSettleClientPosition> rows = fOFSettleClientPositionRepository.findByRange(inst, null, settleDate, settleDate);
		for (FOFSettleClientPosition p : rows) {
			FOFSettleInstrument i = ins.get(p.getInstrumentID());
			// The settlement price is used, or the closing price when it is absent. Positions with
			// no price keep their old values and also keep the instrument fields unset.
			BigDecimal price = i == null ? null : i.getSettlePrice() != null ? i.getSettlePrice() : i.getClosingPrice();
			if (price == null) {
				continue;
			}
			// A multiplier already set by the trade is kept; only a missing one is taken from the
			// instrument.
			p.setVolumeMultiple(p.getVolumeMultiple() == null ? i.getVolumeMultiple() : p.getVolumeMultiple());
			p.setProductID(i.getProductID());
			p.setProductClass(i.getProductClass());
			p.setStockIndustry(i.getStockIndustry());
			p.setStockType(i.getStockType());
			BigDecimal value = price.multiply(BigDecimal.valueOf(p.getPosition()))
					.multiply(BigDecimal.valueOf(p.getVolumeMultiple() == null ? 1 : p.getVolumeMultiple()));
			BigDecimal cost = FOFRiskHelper.nz(p.getPositionCost());
			BigDecimal floating = BUY.equals(p.getDirection()) ? value.subtract(cost) : cost.subtract(value);
			// The day's profit gains the change in floating profit, e.g. floating 30 carried in
			// and 45 now adds 15.
			p.setProfit(FOFRiskHelper.nz(p.getProfit()).add(floating).subtract(FOFRiskHelper.nz(p.getPositionProfit())));
			p.setPositionProfit(floating);
			p.setPositionValue(value);
			p.setMarketLastPrice(price);
			p.setUpdateDate(DateUtils.currentDate());
			p.setUpdateTime(DateUtils.currentTime());
		}
		fOFSettleClientPositionRepository.save(rows);
		List<FOFSettleOffsetDetail> offsets = fOFSettleOffsetDetailRepository.findByRange(inst, null, settleDate, settleDate);
		for (FOFSettleOffsetDetail d : offsets) {
			FOFSettleInstrument i = ins.get(d.getInstrumentID());
			// Offsets whose instrument is missing from the settlement data keep their product
			// fields.
			d.setProductID(i == null ? d.getProductID() : i.getProductID());
			d.setProductClass(i == null ? d.getProductClass() : i.getProductClass());
		}
		fOFSettleOffsetDetailRepository.save(offsets);
	}

	/** 结算日的资金账户取子基金节点推送的最新资金 */
	private void settleAccounts(String inst, String settleDate) {
		// The day's account rows are replaced by a snapshot of the latest pushed capital. Every
		// pushed account of the client is copied, whatever its own date.
		fOFSettleInvestorAccountRepository.delete(fOFSettleInvestorAccountRepository.findByRange(inst, null, settleDate, settleDate));
		List<FOFSettleInvestorAccount> rows = new ArrayList<>();
		for (FOFRiskOperInvestorAccount a : fOFRiskOperInvestorAccountRepository.findByCondition(inst, null, null, null)) {
			FOFSettleInvestorAccount s = new FOFSettleInvestorAccount(settleDate, inst, a.getFofFundID(), a.getBalance());
			s.setInvestorID(a.getInvestorID());
			s.setMarket(a.getMarket());
			s.setAvailMoney(a.getAvailMoney());
			s.setTradeMargin(a.getTradeMargin());
			s.setTradeFee(a.getTradeFee());
			s.setPreBalance(a.getPreBalance());
			s.setPositionProfitloss(a.getPositionProfitloss());
			s.setOffsetProfitloss(a.getOffsetProfitloss());
			s.setUpdateDate(DateUtils.currentDate());
			s.setUpdateTime(DateUtils.currentTime());
			rows.add(s);
		}
		fOFSettleInvestorAccountRepository.save(rows);
	}

	/** 各合约不晚于结算日的最近结算记录，按合约代码 */
	private Map<String, FOFSettleInstrument> instruments(String settleDate) {
		Map<String, FOFSettleInstrument> map = new HashMap<>();
		// If the repository returns an instrument more than once, the last record wins.
		for (FOFSettleInstrument i : fOFSettleInstrumentRepository.findLastBySettleDate(settleDate)) {
			map.put(i.getInstrumentID(), i);
		}
		return map;
	}

	/**
	 * Fills a product's statistics from its chronological daily returns and unit values, today's
	 * included. Downside deviation, e.g. for returns 0.01 and -0.02, is sqrt(0.0004 / 2 * 250) ≈
	 * 0.224.
	 */
	private static void statistics(FOFSettleFundProduct f, List<Double> returns, List<Double> units) {
		double acc = 1;
		double down = 0;
		int rise = 0;
		int fall = 0;
		int maxRise = 0;
		int maxFall = 0;
		for (double r : returns) {
			// Compounds the returns, e.g. 0.01 then -0.02 gives 1.01 * 0.98 = 0.9898, an
			// accumulated return of -0.0102.
			acc *= 1 + r;
			down += r < 0 ? r * r : 0;
			// A zero return resets both streaks, so the final values are the current run length.
			rise = r > 0 ? rise + 1 : 0;
			fall = r < 0 ? fall + 1 : 0;
			maxRise = Math.max(maxRise, rise);
			maxFall = Math.max(maxFall, fall);
		}
		double peak = 0;
		double drawdown = 0;
		double maxDrawdown = 0;
		for (double u : units) {
			peak = Math.max(peak, u);
			// Drawdown is measured from the running peak, e.g. peak 1.20 and unit 1.08 give 0.10.
			// The last loop value is today's drawdown.
			drawdown = 1 - u / peak;
			maxDrawdown = Math.max(maxDrawdown, drawdown);
		}
		// n daily returns are scaled to 250 days, e.g. an accumulated 1.02 over 5 days gives
		// 1.02^50 - 1.
		double annualized = Math.pow(acc, (double) TRADING_DAYS / returns.size()) - 1;
		// Commons Math's default StandardDeviation is the sample (n - 1) form, so a single return
		// gives 0.
		double volatility = new StandardDeviation().evaluate(returns.stream().mapToDouble(Double::doubleValue).toArray());
		double annualizedVolatility = volatility * Math.sqrt(TRADING_DAYS);
		double downside = Math.sqrt(down / returns.size() * TRADING_DAYS);
		f.setAccumulatedReturn(FOFRiskHelper.bd(acc - 1));
		f.setAnnualizedReturn(FOFRiskHelper.bd(annualized));
		f.setDailyVolatility(FOFRiskHelper.num(volatility));
		f.setAnnualizedVolatility(FOFRiskHelper.num(annualizedVolatility));
		f.setSharpeRatio(FOFRiskHelper.num(annualized / annualizedVolatility));
		f.setSortinoRatio(FOFRiskHelper.num(annualized / downside));
		f.setDailyMaxReturn(FOFRiskHelper.bd(drawdown));
		f.setHisMaxReturn(FOFRiskHelper.bd(maxDrawdown));
		f.setCalmarRatio(FOFRiskHelper.bd(annualized / maxDrawdown));
		f.setRiseDays(rise);
		f.setHisMaxRiseDays(maxRise);
		f.setHisMaxFallDays(maxFall);
	}
}
