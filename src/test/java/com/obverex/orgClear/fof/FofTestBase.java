/*
 * Shared setup for the FOF job tests: it builds a fresh FOF institution with two sub-fund nodes
 * over the gateway, then pushes one trading day of data as each node would. newFof must run first,
 * because push and pushDay use the node sessions and the client number it returns. groups and the
 * settlement calls need the admin session. Data travels as maps keyed by entity class name, built
 * with m and trade, and col pulls one field out of reply rows for the assertions.
 */
package com.obverex.orgClear.fof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obverex.orgClear.GatewayTestSupport;

/**
 * Shared steps of the FOF job tests: a new FOF institution (amType 1) with its admin, two sub-fund institutions (CAM1, CAM2),
 * one sub-fund node each (SF01, SF02) whose node users log in and push their data as a sub-fund node does.
 */
public abstract class FofTestBase extends GatewayTestSupport {
	/**
	 * Package prefix of the entity classes; the full class names below are the keys under which a
	 * node's push carries each kind of record.
	 */
	static final String E = "com.obverex.orgClear.entity.";
	static final String TRADE = E + "sync.FOFRiskOperTrade", ACCOUNT = E + "sync.FOFRiskOperInvestorAccount",
			POSITION = E + "sync.FOFRiskOperClientPosition", ORDER = E + "sync.FOFRiskOperOrder", NET = E + "riskparam.FOFRiskFundNetValue",
			CAPITAL = E + "account.FOFRiskCapitalAccount", PRODUCT = E + "account.FOFRiskFundProduct", FIXED = E + "account.FOFRiskFixedIncomeSet";

	@Autowired
	protected JdbcTemplate jdbc;

	/**
	 * Per-instance suffix: nanoTime modulo 10^8 written in base 36, up to six characters, which
	 * keeps the admin and node user IDs of different runs apart.
	 */
	protected final String run = Long.toString(System.nanoTime() % 100000000L, 36);

	/** One FOF client number with its admin session and the sessions of its two sub-fund node users. */
	protected class Fof {
		/**
		 * inst is the client number; admin, node1 and node2 are the session strings the login
		 * calls return; user1 and user2 are the node user IDs.
		 */
		String inst, admin, node1, node2, user1, user2;
	}

	/**
	 * Checks that the reply succeeded and reads its payload as a JSON array.
	 */
	protected JsonArray list(JsonObject reply) {
		return ok(reply).getAsJsonArray();
	}

	/**
	 * Puts pairs of key and value into an insertion-ordered map; it expects an even count of
	 * arguments with string keys, e.g. m("a", 1, "b", 2) gives {a=1, b=2}.
	 */
	protected static Map<String, Object> m(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	/**
	 * First column of a one-row query as an int, used for the count(*) checks.
	 */
	protected int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	/** FOF institution, its admin, institutions CAM1/CAM2 and the nodes of SF01/SF02 with logged-in node users. */
	protected Fof newFof() {
		// The platform admin creates the institution and its admin; that admin then adds
		// everything else.
		String admin = loginAdmin();
		Fof f = new Fof();
		Random random = new Random();
		// Random client number from 200000 to 999999, drawn again until no institution uses it.
		do {
			f.inst = String.valueOf(200000 + random.nextInt(800000));
		} while (count("select count(*) from t_inst_client where inst_client_id = ?", f.inst) > 0);
		ok(call(admin, "InstClientService", "add", m("instClientID", f.inst, "instClientName", "j20 fof " + run, "amType", "1")));
		String adminID = "j20a" + run;
		ok(call(admin, "InstAdminService", "add", m("instClientID", f.inst, "adminID", adminID), "",
				m("userID", adminID, "userName", "fof admin", "password", "Pass@1234", "isActive", "1")));
		// A failed login returns a string starting with error:, which the assertion shows as its
		// message.
		f.admin = login(adminID, "Pass@1234");
		assertFalse(f.admin, f.admin.startsWith("error:"));
		ok(call(f.admin, "FOFInstClientService", "add", m("fofInstClientID", "CAM1", "fofInstClientName", "Alpha Capital")));
		ok(call(f.admin, "FOFInstClientService", "add", m("fofInstClientID", "CAM2", "fofInstClientName", "Beta Asset")));
		f.user1 = "j20n" + run + "a";
		f.user2 = "j20n" + run + "b";
		// Each node ties a fund product to one sub-fund institution and creates the node user that
		// logs in below.
		ok(call(f.admin, "FOFRiskSubNodeService", "add", m("fofInstClientID", "CAM1", "fundProductID", "SF01", "fundProductName",
				"Alpha No.1", "userID", f.user1, "password", "Node@1234", "refreshType", "1")));
		ok(call(f.admin, "FOFRiskSubNodeService", "add", m("fofInstClientID", "CAM2", "fundProductID", "SF02", "fundProductName",
				"Beta No.2", "userID", f.user2, "password", "Node@1234", "refreshType", "1")));
		f.node1 = login(f.user1, "Node@1234");
		f.node2 = login(f.user2, "Node@1234");
		assertFalse(f.node1.startsWith("error:") || f.node2.startsWith("error:"));
		return f;
	}

	/** A sub-fund node pushes its data to the FOF node (ip:port of the FOF node first, as the node's refresh job sends it). */
	protected int push(Fof f, String node, String fund, String cam, Map<String, Object> data, List<?> recs) {
		// Sends this server's port as the FOF node location, then the fund, the sub-fund
		// institution, the client number, the data map and a record list; the reply's payload is
		// read as an int.
		return ok(call(node, "FOFRiskOperDatasAcceptService", "getDatas", "127.0.0.1:" + port, fund, cam, f.inst, data, recs)).getAsInt();
	}

	/**
	 * A trading day of both sub-funds: SF01 (CAM1) buys 1000 of stock 600000 at 10 and sells 400 at 10.5, sells 1 IF2612 at
	 * 4000; SF02 (CAM2) buys 2 IF2612 at 4000. Accounts, positions, orders, net values, capital accounts and products.
	 */
	protected void pushDay(Fof f, String day, String prevDay) {
		// SF01's data: three trades by two investors, and net values of 1.0 on the previous day
		// and 1.002 on the trading day, which give a 0.002 profit rate.
		Map<String, Object> d1 = new LinkedHashMap<String, Object>();
		d1.put(TRADE, Arrays.asList(
				trade(9001, day, "SSE", "INV1", "T1", "600000", "0", "0", 10, 1000, "09:31:00", 1),
				trade(9002, day, "SSE", "INV1", "T2", "600000", "1", "1", 10.5, 400, "14:01:00", 1),
				trade(9003, day, "CFFEX", "INV2", "T3", "IF2612", "1", "0", 4000, 1, "10:00:00", 300)));
		d1.put(ACCOUNT, Arrays.asList(
				m("srcID", 9101, "investorID", "INV1", "accountID", "INV1", "market", "1", "currency", "CNY", "preBalance", 1000000,
						"availMoney", 990000, "balance", 1000200, "tradeMargin", 0, "positionValue", 6300),
				m("srcID", 9102, "investorID", "INV2", "accountID", "INV2", "market", "0", "currency", "CNY", "preBalance", 500000,
						"availMoney", 350000, "balance", 501000, "tradeMargin", 144000)));
		// Positions after the trades: 600 shares long, reported at 6300 (600 * 10.5, the last
		// trade price), and 1 IF2612 short.
		d1.put(POSITION, Arrays.asList(
				m("srcID", 9201, "investorID", "INV1", "exchangeID", "SSE", "productID", "600000", "instrumentID", "600000",
						"productClass", "7", "direction", "0", "hedgeFlag", "1", "position", 600, "positionCost", 6000, "positionValue", 6300),
				m("srcID", 9202, "investorID", "INV2", "exchangeID", "CFFEX", "productID", "IF", "instrumentID", "IF2612",
						"productClass", "1", "direction", "1", "hedgeFlag", "1", "position", 1, "positionCost", 1200000)));
		d1.put(ORDER, Arrays.asList(m("srcID", 9301, "investorID", "INV1", "exchID", "SSE", "orderSysID", "O1", "instrumentID", "600000",
				"direction", "0", "offsetFlag", "0", "volume", 1000, "tradingDay", day, "volumeTraded", 1000)));
		d1.put(NET, Arrays.asList(
				m("srcID", 9400, "shortProductName", "Alpha1", "fundUnitNetValue", 1.0, "fundNetValue", 1500000, "netDate", prevDay,
						"netTime", "15:00:00"),
				m("srcID", 9401, "shortProductName", "Alpha1", "fundUnitNetValue", 1.002, "fundNetValue", 1502000,
						"prefundUnitNetValue", 1.0, "netDate", day, "netTime", "15:00:00")));
		d1.put(CAPITAL, Arrays.asList(
				m("srcID", 9501, "innerAccountID", "INV1", "accountID", "A1", "accountName", "Alpha stock", "market", "1"),
				m("srcID", 9502, "innerAccountID", "INV2", "accountID", "A2", "accountName", "Alpha futures", "market", "0")));
		d1.put(PRODUCT, Arrays.asList(m("srcID", 9601, "shortProductName", "Alpha1", "fundProductName", "Alpha No.1", "fundProductType", "1")));
		d1.put(FIXED, Arrays.asList(m("srcID", 9701, "fixedIncomeName", "note", "investMoney", 100000, "incomeRate", 0.0365)));
		// The push answers 1 on success; SF02 follows with its own node session.
		assertEquals(1, push(f, f.node1, "SF01", "CAM1", d1, new ArrayList<Object>()));

		Map<String, Object> d2 = new LinkedHashMap<String, Object>();
		// SF02 has one long trade of 2 contracts, and net values of 1.0 then 0.99, a -0.01 profit
		// rate.
		d2.put(TRADE, Arrays.asList(trade(8001, day, "CFFEX", "INV3", "U1", "IF2612", "0", "0", 4000, 2, "09:45:00", 300)));
		d2.put(ACCOUNT, Arrays.asList(m("srcID", 8101, "investorID", "INV3", "accountID", "INV3", "market", "0", "currency", "CNY",
				"preBalance", 800000, "availMoney", 600000, "balance", 810000, "tradeMargin", 200000)));
		d2.put(POSITION, Arrays.asList(m("srcID", 8201, "investorID", "INV3", "exchangeID", "CFFEX", "productID", "IF", "instrumentID",
				"IF2612", "productClass", "1", "direction", "0", "hedgeFlag", "1", "position", 2, "positionCost", 2400000)));
		d2.put(NET, Arrays.asList(
				m("srcID", 8400, "shortProductName", "Beta2", "fundUnitNetValue", 1.0, "fundNetValue", 800000, "netDate", prevDay,
						"netTime", "15:00:00"),
				m("srcID", 8401, "shortProductName", "Beta2", "fundUnitNetValue", 0.99, "fundNetValue", 792000, "prefundUnitNetValue", 1.0,
						"netDate", day, "netTime", "15:00:00")));
		d2.put(CAPITAL, Arrays.asList(m("srcID", 8501, "innerAccountID", "INV3", "accountID", "B3", "accountName", "Beta futures", "market", "0")));
		d2.put(PRODUCT, Arrays.asList(m("srcID", 8601, "shortProductName", "Beta2", "fundProductName", "Beta No.2", "fundProductType", "2")));
		assertEquals(1, push(f, f.node2, "SF02", "CAM2", d2, new ArrayList<Object>()));
	}

	/**
	 * One trade as a map in the key spelling the push takes; the hedge flag is fixed at 1, and
	 * multiple is the contract size (300 for IF2612, 1 for the stock).
	 */
	protected static Map<String, Object> trade(long src, String day, String exch, String investor, String id, String instrument,
			String direction, String offset, double price, int volume, String time, int multiple) {
		return m("srcID", src, "TradingDay", day, "ExchangeID", exch, "investorID", investor, "TradeID", id, "InstrumentID", instrument,
				"Direction", direction, "OffsetFlag", offset, "HedgeFlag", "1", "TradePrice", price, "TradeVolume", volume, "TradeTime", time,
				"volumeMultiple", multiple);
	}

	/** Groups G1 (SF01, SF02) and G2 (SF02). */
	protected void groups(Fof f) {
		ok(call(f.admin, "FOFFundGroupService", "add", m("fundGroupID", "G1", "fundGroupName", "Equity")));
		ok(call(f.admin, "FOFFundGroupService", "add", m("fundGroupID", "G2", "fundGroupName", "CTA")));
		// The link service answers how many fund links it added, 3 here.
		assertEquals(3, ok(call(f.admin, "FOFRiskFundGroupWithFundProductService", "add", Arrays.asList(
				m("fundGroupID", "G1", "fofInstClientID", "CAM1", "fundProductID", "SF01"),
				m("fundGroupID", "G1", "fofInstClientID", "CAM2", "fundProductID", "SF02"),
				m("fundGroupID", "G2", "fofInstClientID", "CAM2", "fundProductID", "SF02")))).getAsInt());
	}

	/** Values of one field over the rows of a JSON array, in order. */
	protected static List<String> col(JsonArray rows, String field) {
		// A row without the field, or with JSON null in it, gives null, so the list keeps one
		// entry per row.
		List<String> values = new ArrayList<String>();
		for (JsonElement e : rows) {
			JsonElement v = e.getAsJsonObject().get(field);
			values.add(v == null || v.isJsonNull() ? null : v.getAsString());
		}
		return values;
	}
}
