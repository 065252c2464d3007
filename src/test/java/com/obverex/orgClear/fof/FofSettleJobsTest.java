/*
 * Builds one settled FOF day that every test shares, then checks what the daily settlement and the
 * reporting services derive from it. The @Before method creates the institution and both sub-fund
 * pushes through FofTestBase and adds the market rows the settlement reads. It then settles the
 * previous day before the trading day, so the day's returns have a base. Each test reads the
 * result tables with JDBC or calls a service through the gateway. It compares the answers with
 * figures worked out by hand from the pushed trades, prices and net values.
 */
package com.obverex.orgClear.fof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * FOF daily settlement of a day the sub-fund nodes pushed (reference prices, benchmark industries and HS300
 * inserted as the settlement reads them), then the performance, attribution, analysis and rebalancing jobs on its results.
 */
public class FofSettleJobsTest extends FofTestBase {
	/**
	 * Static so the settled data outlives the per-test instances JUnit creates; it stays null
	 * until the first setup finishes, and the guard below uses it to run the setup once.
	 */
	private static Fof f;
	/**
	 * The settle year, picked at random, with the previous day, the trading day and the month
	 * bounds built from it; all tests share them.
	 */
	private static String year, prev, day, from, to;

	/** Settles a previous day and the trading day once for all tests of this class (in a year no other run has used). */
	@Before
	public void settled() {
		// Locks on the class because the fields are static; the null check inside makes every
		// later call return at once.
		synchronized (FofSettleJobsTest.class) {
			if (f != null) {
				return;
			}
			// Draws years until neither the settlement instruments nor the market data have any
			// row for that year, so rows of earlier runs cannot mix into this day's results.
			do {
				year = String.valueOf(2100 + new Random().nextInt(800));
			} while (count("select count(*) from t_fof_settle_instrument where settle_date like ?", year + "%")
					+ count("select count(*) from t_fof_settle_market_data where trading_date like ?", year + "%") > 0);
			// The previous day carries net values of 1.0, which give the base for the day's profit
			// rates, e.g. 1.002 / 1.0 - 1 = 0.002 for SF01.
			prev = year + "1214";
			day = year + "1215";
			from = year + "1201";
			to = year + "1231";
			// Institution, nodes and pushed trades come first, then the groups, because the group
			// net values are computed at settlement.
			Fof fof = newFof();
			pushDay(fof, day, prev);
			groups(fof);
			// Prices the settlement values positions with: the stock closes at 10.6 and has no
			// settle price, and IF2612 settles at 3990 with multiplier 300.
			jdbc.update("insert into t_fof_settle_instrument(settle_date, exchange_id, productid, instrument_id, product_class, settle_price, "
					+ "closing_price, volumemultiple, stock_industry, stock_type) values (?, 'SSE', '600000', '600000', '7', null, 10.6, 1, 'Bank', '1'), "
					+ "(?, 'CFFEX', 'IF', 'IF2612', '1', 3990, 3995, 300, null, null)", day, day);
			// Benchmark industry weights and returns for index 300, read by the Brinson
			// attribution; Bank is the only industry SF01 holds.
			jdbc.update("insert into t_fof_settle_stock_index_content(trading_date, index_id, stock_industry, base_return, base_weight) "
					+ "values (?, 300, 'Bank', 0.01, 0.2), (?, 300, 'Tech', 0.02, 0.8)", day, day);
			// HS300 closes on both days, so the index return can be chained across them.
			jdbc.update("insert into t_fof_settle_market_data(trading_date, exchange_id, productid, instrument_id, product_class, closeprice, "
					+ "pre_closing_price) values (?, 'SSE', '000300', '000300', '7', 4000, 3980), (?, 'SSE', '000300', '000300', '7', 4040, 4000)", prev, day);
			// Settles in date order, the previous day before the trading day, and each call must
			// return a successful reply.
			ok(call(fof.admin, "RiskDailySettleService", "settleStart", prev));
			ok(call(fof.admin, "RiskDailySettleService", "settleStart", day));
			// Set only after both settlements succeed; if an assertion above fails, f stays null
			// and the next test runs the whole setup again.
			f = fof;
		}
	}

	/**
	 * Reads the single numeric column of a query as a BigDecimal, so the checks below compare
	 * values exactly.
	 */
	private BigDecimal num(String sql, Object... args) {
		return jdbc.queryForObject(sql, BigDecimal.class, args);
	}

	/**
	 * Compares by value with compareTo, so 0.0020 and 0.002 count as equal, where equals would
	 * tell the scales apart.
	 */
	private static void eq(String expected, BigDecimal actual) {
		assertEquals(0, new BigDecimal(expected).compareTo(actual));
	}

	/**
	 * Checks positions, offsets, fund results, attribution and group values of the settled day,
	 * then regenerates derived records and sends two malformed inputs.
	 */
	@Test
	public void dailySettlementRollsPositionsAndComputesFundResults() {
		// Query template for one position column; String.format fills in the column before the
		// client, day, fund and instrument are bound.
		String pos = "select %s from t_fof_settle_investorposition where inst_client_id = ? and settle_date = ? and fund_id = ? and instrument_id = ?";
		// bought 1000 at 10, sold 400 at 10.5 (+200), 600 left valued at 10.6 (+360)
		eq("600", num(String.format(pos, "position"), f.inst, day, "SF01", "600000"));
		eq("6360", num(String.format(pos, "position_value"), f.inst, day, "SF01", "600000"));
		eq("560", num(String.format(pos, "profit"), f.inst, day, "SF01", "600000"));
		// SF01 sold 1 IF2612 at 4000, settled at 3990: (4000 - 3990) * 1 * 300 = 3000.
		eq("3000", num(String.format(pos, "profit"), f.inst, day, "SF01", "IF2612"));
		// SF02 bought 2 at 4000, settled at 3990: (3990 - 4000) * 2 * 300 = -6000.
		eq("-6000", num(String.format(pos, "profit"), f.inst, day, "SF02", "IF2612"));
		eq("200", num("select offset_profitloss from t_fof_settle_offset_detail where inst_client_id = ? and offset_date = ?", f.inst, day));
		String fund = "select %s from t_fof_settle_fund_product where inst_client_id = ? and settle_date = ? and fund_id = ?";
		// Unit net value over the previous day's: 1.002 / 1.0 - 1 = 0.002 for SF01, and 0.99 / 1.0
		// - 1 = -0.01 for SF02.
		eq("0.002", num(String.format(fund, "profit_rate"), f.inst, day, "SF01"));
		eq("-0.01", num(String.format(fund, "profit_rate"), f.inst, day, "SF02"));
		// (10000 + 4200 + 1200000) / 1502000
		eq("0.80838881", BigDecimal.valueOf(num(String.format(fund, "product_turnover_rate"), f.inst, day, "SF01").doubleValue()).setScale(8, BigDecimal.ROUND_HALF_UP));
		// Brinson: allocation (1 - 0.2) * 0.01 + (0 - 0.8) * 0.02
		eq("-0.008", num(String.format(fund, "allocation_profit"), f.inst, day, "SF01"));
		// SF01's whole stock holding is in Bank, so that industry has weight 1.
		eq("1", num("select portfolio_weight from t_fof_settle_stock_industry_position where inst_client_id = ? and settle_date = ?", f.inst, day));
		eq("800", num("select hedge_position from t_fof_settle_hedge_strategy where inst_client_id = ? and settle_date = ? and statistical_type = '1'", f.inst, day));
		// group G1 = (1502000 + 792000) / (1502000 / 1.002 + 792000 / 0.99)
		eq("0.9978", num("select max(group_unit_net_value) from t_fof_risk_group_net_value where inst_client_id = ? and net_date = ? "
				+ "and fof_fund_product_group_id = 'G1'", f.inst, day));
		// One account row per pushed investor: INV1 and INV2 of SF01, and INV3 of SF02.
		assertEquals(3, count("select count(*) from t_fof_settle_investor_account where inst_client_id = ? and settle_date = ?", f.inst, day));

		JsonArray var = list(call(f.admin, "RiskDailySettleService", "getVarResult", f.inst, day));
		assertEquals(4, var.size());
		// One Brinson row per benchmark industry inserted for index 300, in the order Bank, Tech.
		assertEquals(Arrays.asList("Bank", "Tech"), col(list(call(f.admin, "RiskDailySettleService", "getBrinsonResult", day, day, f.inst, "SF01")),
				"stockIndustry"));
		// Regenerates the day's derived records; the counts below show they are replaced rather
		// than added.
		ok(call(f.admin, "RiskDailySettleService", "generateStockIndustryPositionRecords", day, day, f.inst));
		ok(call(f.admin, "RiskDailySettleService", "generateHedgeStrategy", day, day, f.inst));
		ok(call(f.admin, "RiskDailySettleService", "generateGroupInfo", f.inst));
		assertEquals(1, count("select count(*) from t_fof_settle_stock_industry_position where inst_client_id = ? and settle_date = ?", f.inst, day));
		assertEquals(3, count("select count(*) from t_fof_settle_hedge_strategy where inst_client_id = ? and settle_date = ?", f.inst, day));
		// a trade without price and volume, a day without unit net value
		assertEquals(1, code(call(f.admin, "RiskDailySettleService", "profitSettleByTrades", m("brokerID", f.inst, "fofFundID", "SF01",
				"TradeID", "X", "InstrumentID", "600000", "investorID", "INV1"), day)));
		// The service answers error code 1 for these inputs instead of throwing; this call uses
		// the day after the settled one.
		assertEquals(1, code(call(f.admin, "RiskDailySettleService", "fundNetValueSettle", Collections.singletonList(m("instClientID", f.inst,
				"fundProductID", "SF01", "fundUnitNetValue", 0)), Collections.emptyList(), year + "1216")));
	}

	@Test
	public void settlingTheSameDayAgainReplacesItsResults() {
		Fof g = f;
		// Settles the trading day a second time; each count below equals the first run's, so the
		// old rows are replaced, not duplicated.
		ok(call(g.admin, "RiskDailySettleService", "settleStart", day));
		// Three positions: SF01's stock and future, and SF02's future.
		assertEquals(3, count("select count(*) from t_fof_settle_investorposition where inst_client_id = ? and settle_date = ?", g.inst, day));
		assertEquals(1, count("select count(*) from t_fof_settle_offset_detail where inst_client_id = ? and offset_date = ?", g.inst, day));
		assertEquals(2, count("select count(*) from t_fof_settle_fund_product where inst_client_id = ? and settle_date = ?", g.inst, day));
		assertEquals(3, count("select count(*) from t_fof_settle_investor_account where inst_client_id = ? and settle_date = ?", g.inst, day));
		// One row per group, G1 and G2.
		assertEquals(2, count("select count(*) from t_fof_risk_group_net_value where inst_client_id = ? and net_date = ?", g.inst, day));
	}

	@Test
	public void productPerformance() {
		String s = "FOFProductPerformanceService";
		// The answer is keyed by fund product type and field: SF01 was pushed as type 1 and SF02
		// as type 2.
		JsonObject types = ok(call(f.admin, s, "fofFundProductAnalysis", day, from, to)).getAsJsonObject();
		assertEquals("0.00200000", types.get("1.profitRate").getAsString());
		assertEquals("-0.01000000", types.get("2.profitRate").getAsString());
		JsonObject summary = ok(call(f.admin, s, "fundPerformanceSummary", day, from, to)).getAsJsonObject();
		// Both funds count, and SF01 has the higher profit rate, 0.002 against -0.01.
		assertEquals("2", summary.get("fundCount").getAsString());
		assertEquals("SF01", summary.get("maxProfitFund").getAsString());
		assertEquals(Collections.singletonList("560.00000000"), col(list(call(f.admin, s, "getStockProfitDesc", "SF01", from, to)), "profit"));
		assertEquals(Collections.singletonList("-6000.00000000"), col(list(call(f.admin, s, "getFutureProfitAsc", "SF02", from, to)), "profit"));
		assertEquals(Collections.singletonList("3000.00000000"), col(list(call(f.admin, s, "getFutureProfitDesc", "SF01", from, to)), "profit"));
		assertEquals(Collections.singletonList("Bank"), col(list(call(f.admin, s, "getStockIndustryProfitDesc", "SF01", from, to)), "stockIndustry"));
		// Product classes held by SF01: 1 for IF2612 and 7 for the stock, as pushed.
		assertEquals(Arrays.asList("1", "7"), col(list(call(f.admin, s, "getProductClassDistribution", "SF01", from, to)), "describeItem"));
		assertEquals(2, list(call(f.admin, s, "getPositionAnalysis", "SF01", from, to)).size());
		JsonObject weights = list(call(f.admin, s, "getFofFundWeight", day, "SF01,SF02")).get(0).getAsJsonObject().getAsJsonObject("weightProfitRatio");
		// SF01's share of the two funds' net values: 1502000 / (1502000 + 792000) = 0.65475153 at
		// eight places.
		assertEquals("0.65475153", weights.get("SF01").getAsString());
		// The fund's only stock has stock_type 1, so this ratio is 1.
		assertEquals("1.00000000", col(list(call(f.admin, s, "getStockTypeRatio", day, "SF01")), "largeStockPrice").get(0));
		for (Object[] call : new Object[][] { { "getStockProfitAsc", "SF01", from, to }, { "getStockIndustryProfitAsc", "SF01", from, to },
				{ "getLastStockIndustryPositionDistribution", "SF01,SF02", from, day }, { "getStockIndustryPositionDistribution", "SF01", from, to },
				{ "getFofFundProfit", day, "" }, { "getFundPositionValueRatioByProductClass", "SF01", day },
				{ "getFundProfitRatioByProductClass", "SF01", day }, { "getTradeConstructureByProductClass", "SF01,SF02", from, to } }) {
			// Each row holds a method name followed by its arguments; only a successful reply is
			// checked.
			ok(call(f.admin, s, (String) call[0], Arrays.copyOfRange(call, 1, call.length)));
		}
	}

	@Test
	public void performanceAttribution() {
		String s = "FOFProductPerformanceAttributionService";
		// 600000 is the only stock SF01 holds.
		assertEquals(Collections.singletonList("600000"), col(list(call(f.admin, s, "getStockConcentration", day, "SF01")), "instrumentID"));
		// An empty date gets error code 1.
		assertEquals(1, code(call(f.admin, s, "getStockConcentration", "", "SF01")));
		// The within-day result for SF01 shows its 600 remaining shares, and the overnight result
		// for SF02 its 2 long contracts.
		assertEquals(Collections.singletonList("600"), col(list(call(f.admin, s, "getWithInDayHedgeResult", "SF01", day)), "tendencyPosition"));
		assertEquals(Collections.singletonList("2"), col(list(call(f.admin, s, "getOverNightHedgeResult", "SF02", day)), "tendencyPosition"));
	}

	@Test
	public void riskAnalysis() {
		String s = "FOFRiskAnalysisService";
		// Bank is the only industry with a held stock.
		assertEquals(Collections.singletonList("Bank"), col(list(call(f.admin, s, "getStockIndustryUpDown", from, to)), "stockIndustry"));
		// Net exposure equals the stock position value: 600 * 10.6 = 6360.
		assertEquals(Collections.singletonList("6360.00000000"), col(list(call(f.admin, s, "getStockExposure", from, to)), "netExposure"));
		JsonArray compare = list(call(f.admin, s, "getReturnAndProfitCompareAnalysis", from, to));
		// The two funds by short product name, then the benchmark.
		assertEquals(Arrays.asList("Alpha1", "Beta2", "HS300"), col(compare, "item"));
		// HS300: (4000 / 3980) * (4040 / 4000) - 1
		assertEquals("0.01507538", col(compare, "maxReturn").get(2));
		// Bounds in order give an empty list, and reversed bounds give error code 1.
		assertEquals(0, list(call(f.admin, s, "getStockAffinitys", from, to)).size());
		assertEquals(1, code(call(f.admin, s, "getStockAffinitys", to, from)));
	}

	@Test
	public void riskControlAbility() {
		String s = "FOFRiskControlAbilityService";
		assertEquals(Collections.singletonList(day), col(list(call(f.admin, s, "find4RiskControlAbility", m("fundID", "SF01"))), "settleDate"));
		List<Map<String, Object>> funds = Arrays.asList(m("fundID", "SF01", "settleDate", day), m("fundID", "SF02", "settleDate", day));
		// SF01's 0.002 return on the day is above the 0.001 bound passed as profitRateL, so that
		// day appears in the result.
		JsonObject days = ok(call(f.admin, s, "getDailyMaxReturn", Collections.singletonList(m("fundID", "SF01", "settleDate", day,
				"profitRateL", 0.001)))).getAsJsonObject();
		assertEquals(Collections.singletonList(day), col(days.getAsJsonArray("101"), "settleDate"));
		// Second entry of SF01's list; the long and short sides are named as exchange.product.
		JsonObject longShort = ok(call(f.admin, s, "getProductLongAndShort", funds)).getAsJsonObject().getAsJsonArray("SF01").get(1).getAsJsonObject();
		assertEquals("SSE.600000", longShort.get("longProductID1").getAsString());
		assertEquals("CFFEX.IF", longShort.get("shortProductID1").getAsString());
		// One of SF01's futures risk values equals INV2's trade margin over its balance: 144000 /
		// 501000 = 0.28742515.
		assertTrue(col(ok(call(f.admin, s, "getFutureRisk", funds)).getAsJsonObject().getAsJsonArray("SF01"), "risk").contains("0.28742515"));
		ok(call(f.admin, s, "getTradeFeeRate", funds));
		ok(call(f.admin, s, "getAccountUserRate", funds));
	}

	@Test
	public void fundProductAnalysis() {
		String s = "FOFRiskFundProductAnalysisService";
		// SF02 is the only fund pushed with product type 2.
		assertEquals(Collections.singletonList("SF02"), col(list(call(f.admin, s, "findDataByCon", m("fundType", "2"))), "fundID"));
		List<Map<String, Object>> funds = Arrays.asList(m("fundID", "SF01", "settleDate", day), m("fundID", "SF02", "settleDate", day));
		assertEquals(2, ok(call(f.admin, s, "productAnalysis", funds)).getAsJsonObject().getAsJsonArray("SF01").size());
		JsonObject stock = ok(call(f.admin, s, "getStockProductIDAnalysis", funds)).getAsJsonObject();
		// The offset profit of the 400 shares sold: 400 * (10.5 - 10) = 200.
		assertEquals(Collections.singletonList("200.00000000"), col(stock.getAsJsonArray("SF01"), "offsetProfitloss"));
		ok(call(f.admin, s, "getFutureProductIDAnalysis", funds));
		JsonObject futures = ok(call(f.admin, s, "getFutureProductProfit", funds)).getAsJsonObject();
		// SF02's long future loses 6000 at the 3990 settle price.
		assertEquals(Collections.singletonList("-6000.00000000"), col(futures.getAsJsonArray("SF02"), "profit"));
		assertEquals(Arrays.asList("2", "1"), col(list(call(f.admin, s, "getBondDepthAndSpan", funds)), "investSpan"));
		// The turnover 1214200 is divided here by the mean of the two days' net values: 1214200 /
		// ((1500000 + 1502000) / 2) = 0.80892738.
		assertEquals("0.80892738", ok(call(f.admin, s, "getHandsRate", m("fundID", "SF01", "settleDate", day))).getAsJsonObject()
				.get("handsRate_one").getAsString());
	}

	@Test
	public void rebalancingCalculation() {
		// Weights of 0.5 for each fund, compared with a held list of SF02 alone, over the month.
		JsonObject r = list(call(f.admin, "FOFProductAdjustCalculationService", "adjustCalculationByFunds",
				Arrays.asList(m("fundID", "SF01", "weight", 0.5), m("fundID", "SF02", "weight", 0.5)), Collections.singletonList(m("fundID", "SF02")),
				from, to)).get(0).getAsJsonObject().getAsJsonObject("weightProfitRatio");
		// New mix: 0.5 * 0.002 + 0.5 * -0.01 = -0.004; old is SF02 alone at -0.01; the difference
		// is new minus old, 0.006.
		assertEquals("-0.00400000", r.get("new").getAsString());
		assertEquals("-0.01000000", r.get("old").getAsString());
		assertEquals("0.00600000", r.get("difference").getAsString());
	}
}
