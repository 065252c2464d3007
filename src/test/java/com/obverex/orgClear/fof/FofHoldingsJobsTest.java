/*
 * Checks the capital, position, order and trade queries of the FOF risk services on the data that
 * pushDay loads for a fresh setup, and the position distribution by fund group once groups has
 * made G1 and G2. The capital-list service takes six string filters, where an empty string means
 * no filter. The first test varies one or a few of them at a time. Each expected value is a fixed
 * list in the order the service returns rows.
 */
package com.obverex.orgClear.fof;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Sub-fund capital, positions, orders, trades and the group position distribution. */
public class FofHoldingsJobsTest extends FofTestBase {

	@Test
	public void capitalAndPositionsSplitIntoSecuritiesAndFutures() {
		Fof f = newFof();
		pushDay(f, "20261215", "20261214");
		String s = "FOFRiskCapitalAccountListService";
		JsonArray securities = list(call(f.admin, s, "findSecuritiesCapitalList", "", "", "", "", "", ""));
		// INV1 is the only securities account, so it is left out of the futures list below, which
		// holds INV2 and INV3.
		assertEquals(Collections.singletonList("INV1"), col(securities, "investorID"));
		assertEquals(Collections.singletonList("Alpha stock"), col(securities, "investorName"));
		JsonArray futures = list(call(f.admin, s, "findFuturesCapitalList", "", "", "", "", "", ""));
		assertEquals(Arrays.asList("INV2", "INV3"), col(futures, "investorID"));
		// risk = margin / balance
		assertEquals(Arrays.asList("0.28742515", "0.24691358"), col(futures, "risk"));
		JsonArray stocks = list(call(f.admin, s, "findStockPositions", "", "", "", "", "", ""));
		assertEquals(Collections.singletonList("600000"), col(stocks, "instrumentID"));
		assertEquals(Collections.singletonList("1.00000000"), col(stocks, "positionRatio"));
		JsonArray fut = list(call(f.admin, s, "findFuturesPositonList", "", "", "", "", "", ""));
		assertEquals(Arrays.asList("SF01", "SF02"), col(fut, "fundID"));
		// One row per product: SF01 is net short by one and SF02 is net long by two.
		assertEquals(Arrays.asList("-1", "2"), col(fut, "netPosition"));
		assertEquals(Arrays.asList("2", "2"), col(fut, "buyPositionCycle"));
		JsonObject fixed = list(call(f.admin, s, "findFixedIncomeSetList", "", "", "", "", "", "")).get(0).getAsJsonObject();
		assertEquals("0.00010000", fixed.get("incomeRateForDay").getAsString());
		// filters: product name, institution name, institution code + product code + investor; the FOF client number given
		assertEquals(Collections.singletonList("SF02"), col(list(call(f.admin, s, "findFuturesCapitalList", "", "Beta", "", "", "", "")), "fundID"));
		assertEquals(Collections.singletonList("SF01"), col(list(call(f.admin, s, "findFuturesCapitalList", "", "", "Alpha", "", "", "")), "fundID"));
		assertEquals(Collections.singletonList("INV3"), col(list(call(f.admin, s, "findFuturesCapitalList", "", "", "", "CAM2", "SF02", "INV3")),
				"investorID"));
		// CAM1 does not hold SF02, since that product belongs to CAM2, so institution and product
		// must match together.
		assertEquals(0, list(call(f.admin, s, "findFuturesCapitalList", "", "", "", "CAM1", "SF02", "")).size());
		// Passing the logged-in client number as the first filter gives the same two futures
		// accounts as passing no filter.
		assertEquals(2, list(call(f.admin, s, "findFuturesCapitalList", f.inst, "", "", "", "", "")).size());
	}

	@Test
	public void advisorClientAccountsPositionsOrdersAndTrades() {
		Fof f = newFof();
		pushDay(f, "20261215", "20261214");
		// The three filters are product, institution and investor; SF01 at CAM1 has INV1 and INV2.
		assertEquals(Arrays.asList("INV1", "INV2"), col(list(call(f.admin, "FOFRiskOperInvestorAccountService",
				"findOperInvestorAccountBycondition", "SF01", "CAM1", "")), "investorID"));
		assertEquals(Collections.singletonList("IF2612"), col(list(call(f.admin, "FOFRiskOperClientPositionService",
				"findAllOperClientPositionBycondition", "", "", "INV3")), "instrumentID"));
		assertEquals(Collections.singletonList("O1"), col(list(call(f.admin, "FOFRiskOperOrderService",
				"findAllOperOrderBycondition", "SF01", "", "")), "orderSysID"));
		// CAM1 has three trades, and SF01 combined with CAM2 matches none.
		assertEquals(3, list(call(f.admin, "FOFRiskOperTradeService", "findAllOperTradeBycondition", "", "CAM1", "")).size());
		assertEquals(0, list(call(f.admin, "FOFRiskOperTradeService", "findAllOperTradeBycondition", "SF01", "CAM2", "")).size());
	}

	@Test
	public void positionDistributionByGroupAndInstrument() {
		Fof f = newFof();
		pushDay(f, "20261215", "20261214");
		groups(f);
		String s = "FofriskPositionDistributionService";
		assertEquals(Arrays.asList("G1", "G2"), col(list(call(f.admin, s, "getProductGroupByBrokerID", "")), "fundGroupID"));
		// getAllData returns three distribution rows for the client.
		assertEquals(3, list(call(f.admin, s, "getAllData", "")).size());
		JsonArray g1IF = list(call(f.admin, s, "getDataByQuery", "", "G1", "IF", ""));
		assertEquals(1, g1IF.size());
		JsonObject row = g1IF.get(0).getAsJsonObject();
		// The G1 row sums its detail positions: buy 2 and sell 1, over two detail entries.
		assertEquals(2.0, row.get("groupPositionBuy").getAsDouble(), 0);
		assertEquals(1.0, row.get("groupPositionSale").getAsDouble(), 0);
		assertEquals(2, row.get("PositionDistributioDetail").getAsJsonArray().size());
		assertEquals(Collections.singletonList("600000"), col(list(call(f.admin, s, "getDataByQuery", "", "", "600000", "")), "instrumentID"));
		// An unknown group gives an empty list, not an error.
		assertEquals(0, list(call(f.admin, s, "getDataByQuery", "", "G9", "", "")).size());
	}
}
