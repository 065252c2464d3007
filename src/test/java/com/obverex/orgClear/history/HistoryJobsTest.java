/*
 * Checks the intraday, workflow, history and trader-terminal query services of one institution
 * against rows the test writes itself. setUp makes the reference data through the gateway and
 * inserts order, trade, position, account and failure rows with JDBC in the intraday and history
 * tables. It ends with fillNulls, so every column the inserts skipped holds 0 or an empty string.
 * The insert helpers tie all rows to the same suffix-built client number, capital account, trader
 * and instrument, so each test counts only its own rows. Most calls pass a JSON query, a paging
 * object and two nulls, then read totalRecord or content.
 */
package com.obverex.orgClear.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obverex.orgClear.GatewayTestSupport;

/**
 * Groups 22–25: intraday monitoring, workflow orders/trades, history queries and the trader-terminal data API.
 * Reference data (institution, accounts, trader, fund product, trade user) is made through the jobs; the t_oper_* and
 * t_his_* rows, which the trading side and the daily settlement write, are put in with JDBC.
 */
public class HistoryJobsTest extends GatewayTestSupport {

	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * Four-digit suffix from microseconds modulo 10000, zero padded (42 gives 0042). Every ID
	 * below is built from it, and JUnit makes a new instance per test, so each test draws its own.
	 */
	private final String sfx = String.format("%04d", (System.nanoTime() / 1000) % 10000);
	/**
	 * inst is the client number, ca the capital account, tr the trader and sub-account, ins the
	 * instrument, and ia the institution admin's user ID.
	 */
	private final String inst = "17" + sfx, ca = "HC" + sfx, tr = "HT" + sfx, ins = "HI" + sfx, ia = "j17a" + sfx;
	/**
	 * Sessions of the platform admin and the institution admin; calls made as instAdmin see only
	 * this institution.
	 */
	private String admin, instAdmin;

	/**
	 * Runs before every test, so each test gets its own institution and rows under a new suffix.
	 */
	@Before
	public void setUp() {
		// Order matters: the institution comes before its admin, the admin's login before the fund
		// product it adds, and the fund product before the capital account that names it.
		admin = loginAdmin();
		ok(call(admin, "InstClientService", "add", jsonMap("instClientID", inst, "instClientName", "his " + inst, "instClientAbbrName", "h" + inst, "amType", "1")));
		ok(call(admin, "InstAdminService", "add", jsonMap("instClientID", inst, "adminID", ia), null, jsonMap("userID", ia, "userName", "a " + ia, "password", "pw" + ia)));
		instAdmin = login(ia, "pw" + ia);
		ok(call(instAdmin, "FundProductService", "add", jsonMap("fundProductID", "0001", "shortProductName", "f" + sfx, "fundProductName", "fund " + sfx,
				"fundProductType", "1", "startDate", "20240101", "endDate", "", "isActive", "1", "linkAccountType", "1", "productAdminFee", 0,
				"productDepositFee", 0, "fundProductQuota", 1000000)));
		// The capital account's name, acc plus ca, is what the capital order queries later show as
		// accountName.
		ok(call(admin, "CapitalAccountService", "add", jsonMap("instClientID", inst, "innerAccountID", ca, "brokerageFirmID", "B" + sfx, "accountID", "X" + ca,
				"accountName", "acc " + ca, "currency", "CNY", "market", "1", "tradeRight", "1", "positionType", "1", "isActive", "1",
				"selfTradeAvoidType", "0", "fundProductID", "0001", "password", "pw")));
		ok(call(instAdmin, "TraderService", "add", jsonMap("traderID", tr, "traderName", "trader " + sfx, "isActive", "1")));
		// The sub-account takes the trader's ID, which the sub-account rows below use as their
		// investor.
		ok(call(instAdmin, "SubCapitalAccountService", "add", jsonMap("instClientID", inst, "subAccountID", tr, "subAccountName", "sub " + sfx,
				"currency", "CNY", "tradeRight", "1", "positionType", "1", "isActive", "1")));
		// The instrument goes into both instrument tables, each with its own column names;
		// contract size 300 feeds the position checks.
		insert("t_oper_instrument", "instrumentid", ins, "exchangeid", "CFFEX", "productid", "HP", "productclass", "1", "basisprice", 0, "createdate", "20240101",
				"deliverymonth", 1, "deliveryyear", 2024, "enddelivdate", "20241231", "expiredate", "20241231", "instrumentstatus", "1", "istrading", 1,
				"opendate", "20240101", "pricetick", 0.2, "startdelivdate", "20241201", "volumemultiple", 300);
		insert("t_instrument", "instrument_id", ins, "exch_id", "CFFEX", "instrument_status", "1", "position_type", "1", "product_id", "HP",
				"product_type", "1", "tick", 0.2, "volume_multiple", 300);
		// intraday rows: a capital-account order/trade (investortype 1) and a sub-account one (investortype 2)
		order("t_oper_order", null, ca, "1", "C1", "O1" + sfx, 2, 1, "1");
		// Capital orders are O1 (2 lots, 1 traded) and O2 (3 lots, none traded, status 3); O3 is
		// the only sub-account order, 4 lots all traded.
		order("t_oper_order", null, ca, "1", "C1", "O2" + sfx, 3, 0, "3");
		order("t_oper_order", null, tr, "2", "", "O3" + sfx, 4, 4, "0");
		// T1 is the capital trade, 1 lot with fee 2.5; T2 is the sub-account trade, 4 lots with
		// fee 6.
		trade("t_oper_trade", null, ca, "1", "C1", "T1" + sfx, 1, 2.5);
		trade("t_oper_trade", null, tr, "2", "", "T2" + sfx, 4, 6);
		// One long lot at cost 1050000 with last price 3501, the inputs of the average price and
		// float profit checked later.
		insert("t_oper_investorposition", "brokerid", inst, "investorid", ca, "accountid", ca, "exchangeid", "CFFEX", "instrumentid", ins, "direction", "0",
				"hedgeflag", "1", "position", 1, "todayposition", 1, "usedmargin", 105000, "positionprofit", 300, "positioncost", 1050000, "lastprice", 3501);
		insert("t_oper_investoraccount", "brokerid", inst, "investorid", ca, "accountid", ca, "currency", "CNY", "balance", 2000000, "available", 1895000,
				"margin", 105000, "fee", 2.5, "prebalance", 1999702);
		// An advice order with adviser, manager and trader names, which the query joins into its
		// workflow string.
		insert("t_oper_adviceorder", "brokerid", inst, "investorid", ca, "userid", ia, "userorderlocalid", "A1", "ordersysid", "A1" + sfx, "exchangeid", "CFFEX",
				"instrumentid", ins, "direction", "0", "offsetflag", "0", "hedgeflag", "1", "orderpricetype", "2", "limitprice", 3500, "volume", 5,
				"volumeremain", 5, "orderstatus", "3", "investoradvicer", "adv", "investormanager", "mgr", "usertrader", "trd");
		insert("t_oper_execorder", "brokerid", inst, "investorid", ca, "userid", ia, "userorderlocalid", "E1", "ordersysid", "E1" + sfx, "exchangeid", "CFFEX",
				"instrumentid", ins, "offsetflag", "0", "hedgeflag", "1", "volume", 1);
		insert("t_oper_optionselfclose", "brokerid", inst, "investorid", ca, "userid", ia, "exchangeid", "CFFEX", "instrumentid", ins, "hedgeflag", "1", "volume", 2);
		// One failed insert per account type, each with its own error message.
		failed("t_oper_orderinsertfailed", null, ca, "1", "C1", "F1" + sfx, "no money");
		failed("t_oper_orderinsertfailed", null, tr, "2", "", "F2" + sfx, "bad price");
		// history rows on two settle days
		order("t_his_order", "20240102", ca, "1", "C1", "H1" + sfx, 2, 2, "0");
		// History orders: H1 and H2 on the capital account, one on each day, and H3 on the
		// sub-account on the second day.
		order("t_his_order", "20240103", ca, "1", "C1", "H2" + sfx, 2, 0, "3");
		order("t_his_order", "20240103", tr, "2", "", "H3" + sfx, 1, 1, "0");
		// HT1 is the capital trade of 2 lots on the first day; HT2 is the sub-account trade of 1
		// lot on the second.
		trade("t_his_trade", "20240102", ca, "1", "C1", "HT1" + sfx, 2, 3);
		trade("t_his_trade", "20240103", tr, "2", "", "HT2" + sfx, 1, 1.5);
		// One history position per account type, on different days.
		insert("t_his_position", "settle_date", "20240102", "brokerid", inst, "investorid", ca, "accountid", "X" + ca, "exchangeid", "CFFEX",
				"instrumentid", ins, "direction", "0", "hedgeflag", "1", "position", 2, "usedmargin", 204000, "positioncost", 2040000, "lastprice", 3410);
		insert("t_his_position", "settle_date", "20240103", "brokerid", inst, "investorid", tr, "accountid", tr, "exchangeid", "CFFEX",
				"instrumentid", ins, "direction", "0", "hedgeflag", "1", "position", 1, "usedmargin", 103500, "positioncost", 1035000, "lastprice", 3450);
		// A capital account row on each settle day, which gives two rows across the month.
		insert("t_his_investor_account", "settle_date", "20240102", "brokerid", inst, "investorid", ca, "accountid", ca, "currency", "CNY",
				"balance", 2000000, "margin", 204000, "fee", 3, "deposit", 2000000);
		insert("t_his_investor_account", "settle_date", "20240103", "brokerid", inst, "investorid", ca, "accountid", ca, "currency", "CNY",
				"balance", 2000800, "margin", 207000, "fee", 1, "prebalance", 2000000);
		// Advice, exercise and self-close history rows on both days; each advice order is 4 lots.
		for (String d : new String[] { "20240102", "20240103" }) {
			insert("t_his_adviceorder", "settle_date", d, "brokerid", inst, "investorid", ca, "userid", ia, "userorderlocalid", "A" + d,
					"ordersysid", "HA" + d + sfx, "exchangeid", "CFFEX", "instrumentid", ins, "direction", "0", "offsetflag", "0", "hedgeflag", "1",
					"orderpricetype", "2", "volume", 4, "volumetraded", 1, "volumeremain", 3, "investoradvicer", "adv", "investormanager", "adv", "usertrader", "trd");
			insert("t_his_execorder", "settle_date", d, "brokerid", inst, "investorid", ca, "userid", ia, "userorderlocalid", "E" + d,
					"ordersysid", "HE" + d + sfx, "exchangeid", "CFFEX", "instrumentid", ins, "offsetflag", "0", "hedgeflag", "1", "volume", 1);
			insert("t_his_optionselfclose", "settle_date", d, "brokerid", inst, "investorid", ca, "userid", ia, "exchangeid", "CFFEX",
					"instrumentid", ins, "hedgeflag", "1", "volume", 1);
		}
		failed("t_his_orderinsertfailed", "20240102", ca, "1", "C1", "HF1" + sfx, "no money");
		failed("t_his_orderinsertfailed", "20240103", tr, "2", "", "HF2" + sfx, "bad price");
		// Must stay last in setUp, because it fills only rows that already exist.
		fillNulls();
	}

	/**
	 * Intraday services against the setUp rows: paging, account-type filters, exports and the
	 * institution admin's implicit scope.
	 */
	@Test
	public void intradayQueriesByAccountTypeAndExports() {
		// cap selects capital-account rows (searchType 1) and sub selects sub-account rows
		// (searchType 2).
		JsonObject cap = jsonMap("brokerageFirmID", inst, "brokerid", inst, "searchType", "1"), sub = jsonMap("brokerageFirmID", inst, "searchType", "2");
		// orders: paged through the mapper (count + LIMIT), per account type, and the export with its total row
		JsonObject page = ok(call(admin, "OperOrderService", "findAllOperOrderQueryInMapper", cap, pageable(1, 1), null, null)).getAsJsonObject();
		// With page size 1, totalRecord still reports both capital orders while content holds one
		// row.
		assertEquals(2, page.get("totalRecord").getAsInt());
		assertEquals(1, page.getAsJsonArray("content").size());
		assertEquals("acc " + ca, page.getAsJsonArray("content").get(0).getAsJsonObject().get("accountName").getAsString());
		JsonObject subPage = ok(call(admin, "OperOrderService", "findAllOperOrderQueryInMapper", sub, pageable(1, 10), null, null)).getAsJsonObject();
		// Sub-account rows show the trader's name as the account name.
		assertEquals("trader " + sfx, subPage.getAsJsonArray("content").get(0).getAsJsonObject().get("accountName").getAsString());
		JsonArray oo = ok(call(admin, "OperOrderService", "exportExcelOO", cap)).getAsJsonArray();
		assertEquals(3, oo.size());
		assertEquals("5.000", oo.get(2).getAsJsonObject().get("volumeStr").getAsString()); // 合计 of 2 + 3
		// Both capital orders of ca come back.
		assertEquals(2, ok(call(admin, "OperOrderService", "findAllByAccountIdOrGroupId", ca, null, "2", inst)).getAsJsonArray().size());
		// With no account type given, all three orders of the institution come back.
		assertEquals(3, ok(call(admin, "OperOrderService", "findByQuerySysID", jsonMap("brokerageFirmID", inst))).getAsJsonArray().size());
		// trades, positions, accounts, failures, exercise and self-close orders, advice orders
		assertEquals(1, ok(call(admin, "OperTradeService", "findAllByQueryInMapper", cap, pageable(1, 10), null, null)).getAsJsonObject().get("totalRecord").getAsInt());
		// The two trade lists split by account type, T1 and T2, add up to 2.
		assertEquals(2, ok(call(admin, "OperTradeService", "findByQuery", jsonMap("brokerageFirmID", inst))).getAsJsonArray().size()
				+ ok(call(admin, "OperTradeService", "findOperTradeBySubQuery", jsonMap("brokerageFirmID", inst))).getAsJsonArray().size());
		// searchType 1 with the broker ID gives the one capital position.
		JsonObject pos = ok(call(admin, "OperClientPositionService", "findAllOperClientPositionByQueryInMapper", jsonMap("brokerid", inst, "searchType", "1"),
				pageable(1, 10), null, null)).getAsJsonObject().getAsJsonArray("content").get(0).getAsJsonObject();
		assertEquals(3500.0, pos.get("positionAvg").getAsDouble(), 1e-6); // 1050000 / 1 / 300
		assertEquals(300.0, pos.get("floatProfit").getAsDouble(), 1e-6); // 1 * 300 * 3501 - 1050000
		assertEquals(1, ok(call(admin, "OperInvestorAccountService", "findAllRealAccountByQueryInMapper", cap, pageable(1, 10), null, null))
				.getAsJsonObject().get("totalRecord").getAsInt());
		// Called as the institution admin, so only accountID is given.
		assertEquals(1, ok(call(instAdmin, "OperInvestorAccountService", "findInvestorAccountByBroAndAccountID", jsonMap("accountID", ca))).getAsJsonArray().size());
		// The sub-account failure F2 carries the message bad price.
		assertEquals("bad price", ok(call(admin, "OperOrderInsertFailedService", "findAllOrderFailedQueryInMapper", sub, pageable(1, 10), null, null))
				.getAsJsonObject().getAsJsonArray("content").get(0).getAsJsonObject().get("errorMsg").getAsString());
		assertEquals(1, ok(call(admin, "OperExerciseOrderService", "findByQuery", jsonMap("brokerageFirmID", inst))).getAsJsonArray().size());
		assertEquals(1, ok(call(admin, "OperOptionSelfCloseService", "exportExcelOperOptionSelfClose", jsonMap("brokerageFirmID", inst))).getAsJsonArray().size());
		JsonObject adv = ok(call(admin, "OperAdviceOrderService", "findOperAdviceOrderByQuery", jsonMap("instClientID", inst), pageable(1, 10), null, null))
				.getAsJsonObject().getAsJsonArray("content").get(0).getAsJsonObject();
		// The adviser, manager and trader of the advice order, joined with hyphens.
		assertEquals("adv-mgr-trd", adv.get("workFlow").getAsString());
		// The export shows the fund's short name, f plus the suffix, under fundProductID.
		assertEquals("f" + sfx, ok(call(admin, "OperAdviceOrderService", "exportExcelOperAdviceOrder", jsonMap("instClientID", inst)))
				.getAsJsonArray().get(0).getAsJsonObject().get("fundProductID").getAsString());
		assertTrue(ok(call(admin, "OperAssetSummaryService", "getExportData", jsonMap("instClientID", inst), "0")).isJsonArray());
		assertTrue(ok(call(admin, "OperAssetSummaryMOMService", "findAll")).isJsonArray());
		// the institution admin sees only its own institution without naming it
		assertEquals(2, ok(call(instAdmin, "OperOrderService", "findAllOperOrderQueryInMapper", jsonMap("searchType", "1"), pageable(1, 10), null, null))
				.getAsJsonObject().get("totalRecord").getAsInt());
		// the screens always send the account type: without it the query is refused
		assertEquals(-1, call(admin, "OperTradeService", "exportExcelOT", jsonMap("brokerageFirmID", inst)).get("errorCode").getAsInt());
		// the export route hands the list back as an .xls
		assertTrue(export("OperTradeService", "exportExcelOT", cap).startsWith("application/octet-stream"));
	}

	/**
	 * Workflow order, trade and failure services, including the address columns the exports read.
	 */
	@Test
	public void workflowOrdersAndTradesWithTheirAddresses() {
		// Capital workflow orders are O1 and O2; the sub-account query finds only O3.
		JsonObject cap = ok(call(admin, "OperWFOrderService", "findByCapital", jsonMap("brokerageFirmID", inst, "searchType", "1"), pageable(1, 10), null, null)).getAsJsonObject();
		assertEquals(2, cap.getAsJsonArray("content").size());
		assertEquals(1, ok(call(admin, "OperWFOrderService", "findBySubAccount", jsonMap("brokerageFirmID", inst, "searchType", "2"), pageable(1, 10), null, null))
				.getAsJsonObject().getAsJsonArray("content").size());
		// A map from client number to abbreviated name; the name was set in setUp as h followed by
		// the client number.
		assertEquals("h" + inst, ok(call(admin, "OperWFOrderService", "getInstclientName")).getAsJsonObject().get(inst).getAsString());
		JsonObject t = ok(call(admin, "OperWFTradeService", "findByCapital", jsonMap("instClientID", inst, "searchType", "1"), pageable(1, 10), null, null))
				.getAsJsonObject().getAsJsonArray("content").get(0).getAsJsonObject();
		// T1 is the only capital trade.
		assertEquals("T1" + sfx, t.get("tradeID").getAsString());
		// the exports read t_oper_trade.ipaddress/macaddress (native SQL)
		JsonArray capX = ok(call(instAdmin, "OperWFTradeService", "exportExcelOWFTCap", jsonMap("searchType", "1"))).getAsJsonArray();
		assertEquals("10.0.0.1", capX.get(0).getAsJsonObject().get("advIpAddr").getAsString());
		// the sub-account export reads the row layout of its own query: trader, day, time, fee, IP
		JsonObject subX = ok(call(instAdmin, "OperWFTradeService", "exportExcelOWFTSubCap", jsonMap("searchType", "2"))).getAsJsonArray().get(0).getAsJsonObject();
		// The trade user is the userid the trade helper wrote, the institution admin's ID; the
		// time and fee come from T2.
		assertEquals(ia, subX.get("tradeUser").getAsString());
		assertEquals("09:30:01", subX.get("tradeTime").getAsString());
		assertEquals("6.00", subX.get("usedFeeStr").getAsString());
		assertEquals("10.0.0.1", subX.get("advIpAddr").getAsString());
		// Totals of the sub-account trades: T2's 4 lots and fee 6.
		JsonObject tot = ok(call(instAdmin, "OperWFTradeService", "totleTrade", jsonMap("searchType", "2"))).getAsJsonObject();
		assertEquals(4.0, tot.get("tradeVolume").getAsDouble(), 1e-9);
		assertEquals(6.0, tot.get("usedFee").getAsDouble(), 1e-9);
		// One failure per account type: F1 on the capital account, F2 on the sub-account.
		assertEquals(1, ok(call(admin, "OperWFOrderInsertFailedService", "findByCapital", jsonMap("brokerageFirmID", inst))).getAsJsonArray().size());
		assertEquals(1, ok(call(admin, "OperWFOrderInsertFailedService", "exportExcelOWFOIFSubCap", jsonMap("brokerageFirmID", inst))).getAsJsonArray().size());
	}

	@Test
	public void workflowOrderTotalsCountOnlyTheRowsThatMatch() {
		// more orders of this institution in and out of the status asked for, and orders of a second institution
		order("t_oper_order", null, ca, "1", "C1", "O4" + sfx, 1, 0, "3");
		order("t_oper_order", null, ca, "1", "C1", "O5" + sfx, 1, 0, "3");
		order("t_oper_order", null, tr, "2", "", "O6" + sfx, 1, 0, "0");
		order("t_oper_order", null, tr, "2", "", "O7" + sfx, 1, 0, "3");
		order("t_oper_order", null, ca, "1", "C1", "O8" + sfx, 1, 0, "3");
		order("t_oper_order", null, tr, "2", "", "O9" + sfx, 1, 0, "0");
		// Moves O8 and O9 to a second client number; counting them would raise the totals below to
		// 4 and 3.
		jdbc.update("update t_oper_order set brokerid=? where ordersysid in (?,?)", "18" + sfx, "O8" + sfx, "O9" + sfx);
		// Fills the new rows before the queries read them.
		fillNulls();
		// Checks both pages: totalRecord and totalPage must not change with the page, and the last
		// capital page holds the remainder, 3 - 2 = 1.
		for (int pageNo = 1; pageNo <= 2; pageNo++) {
			// capital orders in status 3: O2, O4, O5; sub-account orders in status 0: O3, O6
			JsonObject cap = ok(call(admin, "OperWFOrderService", "findByCapital", jsonMap("brokerageFirmID", inst, "searchType", "1", "orderStatus", "3"),
					pageable(pageNo, 2), null, null)).getAsJsonObject();
			assertEquals(pageNo == 1 ? 2 : 1, cap.getAsJsonArray("content").size());
			assertEquals(3, cap.get("totalRecord").getAsInt());
			assertEquals(2, cap.get("totalPage").getAsInt());
			// Sub-account pages of size 1: 2 matches give 2 pages of one row each.
			JsonObject sub = ok(call(admin, "OperWFOrderService", "findBySubAccount", jsonMap("brokerageFirmID", inst, "searchType", "2", "orderStatus", "0"),
					pageable(pageNo, 1), null, null)).getAsJsonObject();
			assertEquals(1, sub.getAsJsonArray("content").size());
			assertEquals(2, sub.get("totalRecord").getAsInt());
			assertEquals(2, sub.get("totalPage").getAsInt());
		}
	}

	/**
	 * History services over the two settle days: date bounds, totals, exports and the position
	 * report.
	 */
	@Test
	public void historyQueriesDateBoundsTotalsAndExports() {
		// The same bounds under every key spelling the history services read, so one object serves
		// them all.
		JsonObject cap = jsonMap("brokerageFirmID", inst, "brokerid", inst, "brokerID", inst, "instClientID", inst, "searchType", "1", "startTime", "20240101", "endTime", "20240131",
				"startDate", "20240101", "endDate", "20240131", "beginDate", "20240101", "settleStartDate", "20240101", "settleEndDate", "20240131");
		// cap3 moves every start key to the second settle day; deepCopy leaves cap unchanged.
		JsonObject cap3 = cap.deepCopy();
		cap3.addProperty("startTime", "20240103");
		cap3.addProperty("startDate", "20240103");
		cap3.addProperty("beginDate", "20240103");
		cap3.addProperty("settleStartDate", "20240103");
		// H1 and H2 match; H3 is a sub-account order and is left out.
		assertEquals(2, total("HisOrderService", "findAllHisOrderQueryInMapper", cap));
		assertEquals(1, total("HisOrderService", "findAllHisOrderQueryInMapper", cap3)); // the start date bounds the settle day
		assertEquals(1, total("HisTradeService", "findAllHisByQueryInMapper", cap));
		// One account row per settle day.
		assertEquals(2, total("HisInvestorAccountService", "findAllHisAccountByQueryInMapper", cap));
		// Only the capital-account position matches; the other belongs to the trader.
		assertEquals(1, total("HisPositionService", "findAllHisPositionByQueryInMapper", cap));
		assertEquals(2, total("HisAdviceOrderService", "findHisAdviceOrderInMapper", cap));
		// Total of the two advice orders, 4 + 4 lots.
		assertEquals("8.000000", ok(call(admin, "HisAdviceOrderService", "totalHisAdviceOrder", cap)).getAsJsonObject().get("volume").getAsString());
		assertEquals(2, total("HisWFOrderService", "findByCapital", cap));
		assertEquals(1, total("HisWFTradeService", "findByCapital", cap));
		// Exercise orders of both days; this service takes the bounds as arguments.
		assertEquals(2, ok(call(admin, "HisExerciseOrderService", "findByQuery", jsonMap("brokerageFirmID", inst), "20240101", "20240131", pageable(1, 10), null, null))
				.getAsJsonObject().get("totalRecord").getAsInt());
		// A one-day range picks one of the two self-close rows.
		assertEquals(1, ok(call(admin, "HisOptionSelfCloseService", "exportExcelHisOptionSelfClose", jsonMap("brokerageFirmID", inst), "20240103", "20240103")).getAsJsonArray().size());
		assertEquals(1, ok(call(admin, "HisWFOrderInsertFailedService", "findByCapital", jsonMap("brokerageFirmID", inst), "20240101", "20240131")).getAsJsonArray().size());
		assertEquals(1, ok(call(admin, "HisTradeService", "findAllTraderByQuery", jsonMap("brokerageFirmID", inst), "20240101", "20240131")).getAsJsonArray().size());
		// t_his_trade.ipaddress in the workflow exports and totals
		JsonArray wf = ok(call(admin, "HisWFTradeService", "exportExcelHWFTSubCap", jsonMap("brokerageFirmID", inst), "20240101", "20240131")).getAsJsonArray();
		assertEquals("HT2" + sfx, wf.get(0).getAsJsonObject().get("tradeID").getAsString());
		assertEquals("10.0.0.1", wf.get(0).getAsJsonObject().get("advIpAddr").getAsString());
		// Called as the institution admin with searchType 1, so the total is HT1's 2 lots.
		assertEquals(2.0, ok(call(instAdmin, "HisWFTradeService", "totalHisTrade", cap)).getAsJsonObject().get("tradeVolume").getAsDouble(), 1e-9);
		// history orders export ends with a total row, and carries the fund's trader
		insert("t_work_flow_set", "inst_client_id", inst, "fund_product_id", "0001", "invest_adviser", ia, "invest_manager", "mgr", "trade_user", "trd");
		// Two orders plus the total row; the trader name comes from the workflow setting of fund
		// 0001 inserted just before.
		JsonArray ho = ok(call(admin, "HisOrderService", "exportExcelHO", cap)).getAsJsonArray();
		assertEquals(3, ho.size());
		assertEquals("trd", ho.get(0).getAsJsonObject().get("userTrader").getAsString());
		// end before start returns nothing rather than failing
		JsonObject back = cap.deepCopy();
		back.addProperty("startTime", "20240131");
		back.addProperty("endTime", "20240101");
		back.addProperty("beginDate", "20240131");
		back.addProperty("endDate", "20240101");
		// H1 and H2 fall outside a range whose end comes before its start.
		assertEquals(0, total("HisOrderService", "findAllHisOrderQueryInMapper", back));
		// the position report fills the trading days between the bounds and answers the institution total
		for (String d : new String[] { "29170101", "29170102", "29170103", "29170104", "29170105" }) {
			// Adds a trading day to the calendar only where it is missing, so repeated runs add no
			// duplicates.
			jdbc.update("insert into t_sys_calendar(full_date,is_trade,s_year) select ?,'1','2917' from dual where not exists "
					+ "(select 1 from t_sys_calendar where full_date=?)", d, d);
		}
		// Asks for the middle three days; the first row of the reply is the institution-total row.
		JsonObject rep = ok(call(admin, "HisPositionReportService", "backPagingHisPositionReport", jsonMap("instClientID", inst,
				"startSettleDate", "29170102", "endSettleDate", "29170104", "searchType", "1"))).getAsJsonArray().get(0).getAsJsonObject();
		assertEquals("机构合计", rep.get("title").getAsString());
		assertTrue(ok(call(admin, "HisPositionReportService", "findHisPositionReportChart", jsonMap("instClientID", inst))).isJsonArray());
		assertTrue(export("HisOrderService", "exportExcelHO", cap).startsWith("application/octet-stream"));
	}

	/**
	 * Finds, edits, validates and deletes a history fund net value as the institution admin.
	 */
	@Test
	public void fundNetValueHistoryForTheInstitution() {
		// A settle day made from a fixed year prefix and the suffix, so rows of other runs don't
		// share it.
		String day = "2917" + sfx;
		insert("t_his_fund_net_value", "settle_date", day, "inst_client_id", inst, "fund_product_id", "0001", "short_fund_product_name", "f" + sfx,
				"unit_net_value", 1.05, "fund_net_value", 1050000, "fund_product_quota", 1000000);
		// Looked up by fund, start day and end day.
		JsonArray found = ok(call(instAdmin, "HisFundNetValueService", "findQuery", "0001", day, day)).getAsJsonArray();
		assertEquals(1, found.size());
		JsonObject row = found.get(0).getAsJsonObject();
		// Edits the returned row and sends it back whole; the check reads the column with
		// compareTo, so 1.1 and 1.10 match.
		row.addProperty("unitNetValue", 1.1);
		ok(call(instAdmin, "HisFundNetValueService", "update", row));
		assertEquals(0, jdbc.queryForObject("select unit_net_value from t_his_fund_net_value where settle_date=? and inst_client_id=?",
				java.math.BigDecimal.class, day, inst).compareTo(new java.math.BigDecimal("1.1")));
		row.remove("fundNetValue");
		assertEquals(-1, call(instAdmin, "HisFundNetValueService", "update", row).get("errorCode").getAsInt()); // a required value left out
		assertEquals(1, ok(call(instAdmin, "HisFundNetValueService", "queryAllHisFundNet", jsonMap("beginDate", day, "endDate", day), pageable(1, 10), null, null))
				.getAsJsonObject().get("totalRecord").getAsInt());
		assertEquals(1, ok(call(instAdmin, "HisFundNetValueService", "exportExcelHFN", jsonMap("beginDate", day, "endDate", day))).getAsJsonArray().size());
		// Deletes every fund net value row of that day; the count after it checks that none is
		// left.
		ok(call(instAdmin, "HisFundNetValueService", "delHisFundNetValueByTradingday", day));
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from t_his_fund_net_value where settle_date=?", Integer.class, day));
	}

	/**
	 * Trader-terminal queries made with no session at all.
	 */
	@Test
	public void traderTerminalApiIsAnonymous() {
		// A trade user linked to the capital account; validatePassword compares against the
		// t_oper_user row's password, ptu, not the one given to save.
		String tu = "j17t" + sfx;
		ok(call(admin, "TradeUserService", "save", jsonMap("userID", tu, "userName", "tu " + sfx, "password", "p", "userType", "2", "role", "9")));
		ok(call(admin, "UserAccountService", "add", jsonMap("instClientID", inst, "userID", tu, "innerAccountID", ca, "accountType", "1")));
		insert("t_oper_user", "brokerid", inst, "userid", tu, "username", "tu", "password", "ptu", "usertype", "2", "isactive", "1");
		fillNulls();
		// A null session sends no login, so each call here goes through the anonymous route.
		assertTrue(ok(call(null, "BaseDataService", "validatePassword", inst, tu, "ptu")).getAsBoolean());
		assertEquals(1, call(null, "BaseDataService", "validatePassword", inst, tu, "wrong").get("errorCode").getAsInt());
		// an unknown user is refused with the same reply as a wrong password
		assertEquals(call(null, "BaseDataService", "validatePassword", inst, tu, "wrong"), call(null, "BaseDataService", "validatePassword", inst, "nobody" + sfx, "ptu"));
		// A missing user ID gets the same error code 1.
		assertEquals(1, call(null, "BaseDataService", "validatePassword", inst, null, "ptu").get("errorCode").getAsInt());
		// Each query takes the client number, the trade user and the capital account.
		assertEquals(1, ok(call(null, "BaseDataService", "queryActualAccountByTraderID", inst, tu, ca)).getAsJsonArray().size());
		assertEquals("T1" + sfx, ok(call(null, "BaseDataService", "queryActualTradeByTraderID", inst, tu, ca)).getAsJsonArray().get(0).getAsJsonObject().get("tradeId").getAsString());
		assertEquals(3, ok(call(null, "BaseDataService", "queryActualOrderByTraderID", inst, tu, ca)).getAsJsonArray().size()); // 2 orders + 1 failed
		assertEquals(1, ok(call(null, "BaseDataService", "queryActualPositionByTraderID", inst, tu, ca)).getAsJsonArray().size());
		assertEquals(ca, ok(call(null, "BaseDataService", "queryInvestor", inst, tu)).getAsJsonArray().get(0).getAsJsonObject().get("investorID").getAsString());
		assertTrue(ok(call(null, "BaseDataService", "queryBroker")).getAsJsonArray().size() > 0);
	}

	// ---- helpers ----

	private int total(String iface, String method, JsonObject query) {
		// totalRecord of the first page of size 10, queried as the platform admin.
		return ok(call(admin, iface, method, query, pageable(1, 10), null, null)).getAsJsonObject().get("totalRecord").getAsInt();
	}

	private static JsonObject pageable(int no, int size) {
		// pageNo counts from 1: page 1 of size 2 holds the first two rows.
		return jsonMap("pageNo", no, "pageSize", size);
	}

	private static JsonObject jsonMap(Object... kv) {
		// Numbers stay JSON numbers, JSON elements are nested as they are, anything else becomes
		// its string, and a null value drops the key, e.g. jsonMap("endDate", null) gives {}.
		JsonObject m = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			if (v instanceof Number) {
				m.addProperty((String) kv[i], (Number) v);
			} else if (v instanceof JsonElement) {
				m.add((String) kv[i], (JsonElement) v);
			} else if (v != null) {
				m.addProperty((String) kv[i], v.toString());
			}
		}
		return m;
	}

	/** POST /obverex/export/Iface/method; returns the reply's content type. */
	private String export(String iface, String method, JsonObject query) {
		// exportParam names a title and one column, instrumentID with header ins; params carries
		// the query as the only element of a JSON array.
		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
		form.add("exportParam", "{\"title\":\"t\",\"entityKey\":[\"instrumentID\"],\"headerKey\":[\"ins\"],\"dicMap\":{}}");
		form.add("params", "[" + query + "]");
		HttpHeaders h = new HttpHeaders();
		h.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
		// The admin session string is sent as the cookie header.
		h.add(HttpHeaders.COOKIE, admin);
		ResponseEntity<byte[]> r = rest.postForEntity(url("/export/" + iface + "/" + method), new HttpEntity<MultiValueMap<String, String>>(form, h), byte[].class);
		// String.valueOf turns a missing content type into "null", which makes the startsWith
		// checks fail instead of throwing.
		return String.valueOf(r.getHeaders().getContentType());
	}

	private void insert(String table, Object... kv) {
		// Null values are dropped, which leaves those columns at their defaults until fillNulls
		// runs.
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			if (kv[i + 1] != null) {
				m.put((String) kv[i], kv[i + 1]);
			}
		}
		// One placeholder per kept column, e.g. three columns give ?,?,?; the values bind in the
		// map's insertion order, which matches the column list.
		StringBuilder q = new StringBuilder();
		for (int i = 0; i < m.size(); i++) {
			q.append(i == 0 ? "?" : ",?");
		}
		jdbc.update("insert into " + table + "(" + String.join(",", m.keySet()) + ") values(" + q + ")", m.values().toArray());
	}

	private void order(String table, String day, String inv, String type, String client, String sysId, int vol, int traded, String status) {
		// A null day makes an intraday row: settle_date is dropped and tradingday falls back to a
		// fixed day. volumeremain is volume minus traded, e.g. 2 - 1 = 1 for O1.
		insert(table, "settle_date", day, "brokerid", inst, "investorid", inv, "investortype", type, "clientid", client, "accountid", ca, "userid", ia,
				"userorderlocalid", sysId, "ordersysid", sysId, "exchangeid", "CFFEX", "instrumentid", ins, "direction", "0", "offsetflag", "0",
				"hedgeflag", "1", "orderpricetype", "2", "limitprice", 3500, "volume", vol, "volumetraded", traded, "volumeremain", vol - traded,
				"orderstatus", status, "inserttime", "09:30:00", "tradingday", day == null ? "20240104" : day, "eachfee", 1.5, "eachmargin", 1000,
				"ipaddress", "10.0.0.1", "macaddress", "AA");
	}

	private void trade(String table, String day, String inv, String type, String client, String id, int vol, double fee) {
		// Same shape for trades: subaccountid and subinvestorid copy the investor, and the fixed
		// tradetime is what the workflow export check reads back.
		insert(table, "settle_date", day, "brokerid", inst, "investorid", inv, "investortype", type, "clientid", client, "accountid", ca,
				"subaccountid", inv, "subinvestorid", inv, "userid", ia, "tradeid", id, "ordersysid", id, "exchangeid", "CFFEX", "instrumentid", ins,
				"direction", "0", "offsetflag", "0", "hedgeflag", "1", "tradeprice", 3500, "tradevolume", vol, "tradetime", "09:30:01",
				"tradingday", day == null ? "20240104" : day, "tradetype", "0", "participantid", "P1", "seatid", "S1", "clearingpartid", "CP1",
				"usedfee", fee, "ipaddress", "10.0.0.1", "macaddress", "AA");
	}

	private void failed(String table, String day, String inv, String type, String client, String sysId, String msg) {
		// Failure rows have status 5 and carry their message in errormsg.
		insert(table, "settle_date", day, "brokerid", inst, "investorid", inv, "investortype", type, "clientid", client, "userid", ia,
				"userorderlocalid", sysId, "ordersysid", sysId, "exchangeid", "CFFEX", "instrumentid", ins, "direction", "0", "offsetflag", "0",
				"hedgeflag", "1", "orderpricetype", "2", "limitprice", 3500, "volume", 1, "orderstatus", "5", "inserttime", "09:40:00",
				"errormsg", msg, "tradingday", day == null ? "20240104" : day);
	}

	/** The trading side writes full rows: every column the test left out becomes 0 or ''. */
	private void fillNulls() {
		// The tables the inserts above write.
		List<String> tables = new ArrayList<String>();
		for (String t : new String[] { "t_oper_order", "t_oper_trade", "t_oper_investorposition", "t_oper_investoraccount", "t_oper_adviceorder",
				"t_oper_execorder", "t_oper_optionselfclose", "t_oper_orderinsertfailed", "t_his_order", "t_his_trade", "t_his_position",
				"t_his_investor_account", "t_his_adviceorder", "t_his_execorder", "t_his_optionselfclose", "t_his_orderinsertfailed", "t_oper_user" }) {
			tables.add(t);
		}
		Map<String, StringBuilder> sets = new HashMap<String, StringBuilder>();
		// Every column of those tables in the current schema except id, with its SQL type.
		for (Map<String, Object> c : jdbc.queryForList("select table_name t, column_name c, data_type d from information_schema.columns "
				+ "where table_schema=database() and column_name<>'id' and table_name in ('" + String.join("','", tables) + "')")) {
			String t = String.valueOf(c.get("t")), col = String.valueOf(c.get("c"));
			// Numeric types default to 0 and all others to an empty string; matches needs the
			// whole type name to match, so varchar gets ''.
			boolean num = String.valueOf(c.get("d")).matches("decimal|int|bigint|double|float|tinyint|smallint|bit");
			// Builds one SET list per table with commas between entries, e.g.
			// a=ifnull(a,0),b=ifnull(b,'').
			StringBuilder s = sets.get(t);
			if (s == null) {
				sets.put(t, s = new StringBuilder());
			} else {
				s.append(',');
			}
			s.append(col).append("=ifnull(").append(col).append(num ? ",0)" : ",'')");
		}
		for (Map.Entry<String, StringBuilder> e : sets.entrySet()) {
			// Only rows of this test's client number are touched.
			jdbc.update("update " + e.getKey() + " set " + e.getValue() + " where brokerid=?", inst);
		}
		// An empty map means the schema lookup found no columns and nothing was filled.
		assertFalse(sets.isEmpty());
	}
}
