/*
 * Tests the unified instrument list end to end, through the gateway's call helper plus direct SQL
 * setup and checks. It covers the exchange and product rule queries, instrument add, update, paged
 * query, replacement and delete, generation into the sync table, code-map setting and anonymous
 * lookup. It also checks the copy job, which only runs with the useQDInsList property set and
 * within the second of its timer row. Every test keys its rows by a fresh exchange and product id
 * built from the suffix, so rows left by other runs do not affect the counts.
 */
package com.obverex.orgClear.refdata;

import static com.obverex.orgClear.refdata.RefDataJobsTest.m;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obverex.orgClear.GatewayTestSupport;

/** The unified (QD) instrument list and its copy into the local reference tables. */
public class UniInstrumentListJobsTest extends GatewayTestSupport {

	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * For a non-negative nanoTime, the remainder plus 46656 (36^3) lies in [46656, 93311], which
	 * in base 36 is four digits starting with "1". Dropping that digit leaves three characters,
	 * e.g. remainder 0 gives "1000", kept as "000".
	 */
	private final String sfx = Long.toString(System.nanoTime() % 46656 + 46656, 36).substring(1);

	private JsonObject okReply(JsonObject reply) {
		// The whole reply is the assertion message, so a failure shows the server's error payload.
		assertEquals(reply.toString(), 0, reply.get("errorCode").getAsInt());
		return reply;
	}

	private int count(String sql, Object... args) {
		// queryForObject needs exactly one row, which a count(*) query always returns.
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	/**
	 * Every instrument built here shares tick 0.2, multiple 10 and CNY; only ids, name and
	 * delivery period vary.
	 */
	private Map<String, Object> uni(String ex, String p, String id, String year, String month) {
		return m("exchangeId", ex, "productId", p, "instrumentId", id, "instrumentName", id + " name", "deliveryYear", year,
				"deliveryMonth", month, "priceTick", 0.2, "volumeMultiple", 10, "currency", "CNY");
	}

	@Test
	public void exchangeAndProductRules() {
		String c = loginAdmin();
		String ex = "QE" + sfx;
		jdbc.update("insert into t_exchange_info(exchange_id,exchange_name) values (?,'qd exchange')", ex);
		// Product qb has a null tick and multiple, and both products must still be listed and
		// filterable.
		jdbc.update("insert into t_uni_product(exchange_id,product_id,product_name,price_tick,volume_multiple,currency) values (?,'qa','qd a',0.2,10,'CNY'),(?,'qb','qd b',null,null,'USD')", ex, ex);
		assertTrue(okReply(call(c, "ExchangeInfoService", "queryExchangeRule", null, null, null)).getAsJsonArray("result").toString()
				.contains("\"exchangeId\":\"" + ex + "\",\"exchangeName\":\"qd exchange\""));
		JsonArray products = okReply(call(c, "UniProductService", "queryUniProdRule", ex, null, null, null, null)).getAsJsonArray("result");
		assertEquals(2, products.size());
		assertEquals(1, okReply(call(c, "UniProductService", "queryUniProdRule", ex, "qb", null, null, null)).getAsJsonArray("result").size());
	}

	@Test
	public void uniInstrumentJob() {
		String c = loginAdmin();
		String ex = "QI" + sfx, p = "qi" + sfx;
		JsonObject a = okReply(call(c, "UniInstrumentService", "add", uni(ex, p, p + "01", "2026", "01"))).getAsJsonObject("result");
		okReply(call(c, "UniInstrumentService", "add", uni(ex, p, p + "02", "2026", "02")));
		// An add carrying only exchange and product must fail, and the count below shows it stored
		// nothing.
		assertNotEquals(0, call(c, "UniInstrumentService", "add", m("exchangeId", ex, "productId", p)).get("errorCode").getAsInt());
		assertEquals(2, count("select count(*) from t_uni_instrument where exchange_id=?", ex));

		Map<String, Object> upd = uni(ex, p, p + "01", "2026", "01");
		upd.put("id", a.get("id").getAsLong());
		upd.put("instrumentName", "renamed");
		upd.put("preSettlementPrice", 3050);
		okReply(call(c, "UniInstrumentService", "update", upd));
		assertEquals("renamed", jdbc.queryForObject("select instrument_name from t_uni_instrument where id=?", String.class, a.get("id").getAsLong()));
		// Page 2 of size 1 over the two instruments: totalRecord still counts both, while content
		// holds the one row expected to be p02.
		JsonObject page = okReply(call(c, "UniInstrumentService", "query", m("exchangeId", ex), m("pageNo", 2, "pageSize", 1), null, null)).getAsJsonObject("result");
		assertEquals(2, page.get("totalRecord").getAsInt());
		assertEquals(p + "02", page.getAsJsonArray("content").get(0).getAsJsonObject().get("instrumentId").getAsString());
		assertEquals(1, okReply(call(c, "UniInstrumentService", "queryByInstrumentId", m("instrumentId", p + "02"))).getAsJsonArray("result").size());
		assertEquals(2, okReply(call(c, "UniInstrumentService", "queryByExchAndPro", m("exchangeId", ex, "productId", p))).getAsJsonArray("result").size());
		// queryUniInstrumentInfo is anonymous, the other methods are not
		assertEquals(2, okReply(call(null, "UniInstrumentService", "queryUniInstrumentInfo", ex, p, null, null, null, null)).getAsJsonArray("result").size());
		// With a null session the same service answers 401, unlike the anonymous query just above.
		assertEquals(401, call(null, "UniInstrumentService", "queryByExchAndPro", m("exchangeId", ex)).get("errorCode").getAsInt());

		okReply(call(c, "UniInstrumentService", "startInstruGenerate"));
		// The generated sync row carries product class 1 and the name and pre-settlement price
		// written by the update above.
		assertEquals("1|renamed|3050", jdbc.queryForObject("select concat(productclass,'|',instrumentname,'|',round(presettlementprice)) from t_sync_instrument where exchangeid=? and instrumentid=?", String.class, ex, p + "01"));

		// updateInstrumentInfo replaces the product's instruments by the list
		assertEquals(1, okReply(call(c, "UniInstrumentService", "updateInstrumentInfo", ex, p, new Object[] { uni(null, null, p + "03", "2026", "03") }, "1")).get("result").getAsInt());
		// Only p03 is left, so the replacement removed p01 and p02 rather than appending.
		assertEquals(p + "03", jdbc.queryForObject("select group_concat(instrument_id) from t_uni_instrument where exchange_id=? and product_id=?", String.class, ex, p));
		long id3 = jdbc.queryForObject("select id from t_uni_instrument where instrument_id=?", Long.class, p + "03");
		okReply(call(c, "UniInstrumentService", "delete", m("id", id3)));
		assertEquals(0, count("select count(*) from t_uni_instrument where exchange_id=?", ex));
	}

	@Test
	public void codeMapJob() {
		String c = loginAdmin();
		String ex = "QC" + sfx, p = "qc" + sfx;
		Object[] maps = { m("instrumentId", p + "01", "codeType", "BBG", "exExchangeId", "XQ", "exProductId", "QP", "exInstrumentId", "QPF6", "deliveryYear", "26", "deliveryMonth", "01"),
				m("instrumentId", p + "02", "codeType", "BBG", "exExchangeId", "XQ", "exProductId", "QP", "exInstrumentId", "QPG6", "deliveryYear", "26", "deliveryMonth", "02") };
		assertEquals(2, okReply(call(c, "CodeMapService", "setCodeMap", ex, p, maps, "1")).get("result").getAsInt());
		// Passing only the second map returns 1, and the query below finds only QPG6, so each call
		// replaces the product's code maps.
		assertEquals(1, okReply(call(c, "CodeMapService", "setCodeMap", ex, p, new Object[] { maps[1] }, "1")).get("result").getAsInt());
		JsonArray found = okReply(call(null, "CodeMapService", "queryCodeMap", ex, p, null, "BBG", null, null, null, null)).getAsJsonArray("result");
		assertEquals(1, found.size());
		assertEquals("QPG6|1", found.get(0).getAsJsonObject().get("exInstrumentId").getAsString() + "|" + found.get(0).getAsJsonObject().get("productType").getAsString());
		// A map lacking instrumentId is rejected.
		assertNotEquals(0, call(c, "CodeMapService", "setCodeMap", ex, p, new Object[] { m("codeType", "BBG") }, "1").get("errorCode").getAsInt());
		// setCodeMap needs a session, though queryCodeMap above works without one.
		assertEquals(401, call(null, "CodeMapService", "setCodeMap", ex, p, new Object[] {}, "1").get("errorCode").getAsInt());
	}

	@Test
	public void copyInstrumentListRunsOnlyWhenEnabledAndAtItsTime() throws Exception {
		String c = loginAdmin();
		String ex = "QY" + sfx, p = "qy" + sfx;
		jdbc.update("insert into t_exchange_info(exchange_id,exchange_name) values (?,'copied exchange')", ex);
		jdbc.update("insert into t_uni_product(exchange_id,product_id,product_name,price_tick,volume_multiple,currency) values (?,?,'copied product',null,null,'CNY')", ex, p);
		okReply(call(c, "UniInstrumentService", "add", uni(ex, p, p + "01", "2026", "01")));
		okReply(call(c, "CodeMapService", "setCodeMap", ex, p, new Object[] { m("instrumentId", p + "01", "codeType", "BBG", "exExchangeId", "XQ",
				"exProductId", "QP", "exInstrumentId", "OLD", "deliveryYear", "26", "deliveryMonth", "01") }, "1"));
		// The operator row holds QPF26 while the unified code map holds OLD; the copy is expected
		// to leave QPF26 in t_code_map.
		jdbc.update("insert into t_oper_codemap(exchangeid,productid,instrumentid,codetype,exexchangeid,exproductid,exinstrumentid,deliverydate,productclass) values (?,?,?,'BBG','XQ','QP','QPF26','2601','1')", ex, p, p + "01");

		// disabled by the setting useQDInsList=false
		okReply(call(c, "CopyInsListService", "copExch"));
		// The property is still unset here, so copExch must not create the exchange.
		assertEquals(0, count("select count(*) from t_exchange where exch_id=?", ex));

		SimpleDateFormat hms = new SimpleDateFormat("HHmmss");
		// Current time truncated to the second plus two seconds, e.g. 10:00:05.700 becomes
		// 10:00:07.000.
		long at = (System.currentTimeMillis() / 1000 + 2) * 1000;
		// Keeps the scheduled second off :00 by moving it one second later.
		if (at / 1000 % 60 == 0) {
			at += 1000;
		}
		System.setProperty("useQDInsList", "true");
		jdbc.update("delete from t_last_price_timer_config where time_type='4'");
		// fixed_time is the HHmmss of that instant in the JVM's default time zone.
		jdbc.update("insert into t_last_price_timer_config(time_type,fixed_time) values ('4',?)", hms.format(new Date(at)));
		try {
			// enabled, but not its time
			okReply(call(c, "CopyInsListService", "copExch"));
			assertEquals(0, count("select count(*) from t_exchange where exch_id=?", ex));
			// Waits until 20 ms into the scheduled second; Math.max stops a negative argument,
			// which Thread.sleep rejects.
			Thread.sleep(Math.max(0, at + 20 - System.currentTimeMillis()));
			okReply(call(c, "CopyInsListService", "copExch"));
		} finally {
			// Cleared in finally so an assertion failure still restores the disabled default for
			// other tests.
			System.clearProperty("useQDInsList");
			jdbc.update("delete from t_last_price_timer_config where time_type='4'");
		}
		// The copied exchange gets market 2, is_domestic 0 and operator init.
		assertEquals("copied exchange|2|0|init", jdbc.queryForObject("select concat(exch_name,'|',market,'|',is_domestic,'|',operator_id) from t_exchange where exch_id=?", String.class, ex));
		// The null tick and multiple arrive as 1; the replace strips the tick's decimal scale so
		// "1.00000000" compares as "1".
		assertEquals("copied product|1|1|1|1|CNY", jdbc.queryForObject("select concat(product_name,'|',tick+0,'|',volume_multiple,'|',position_type,'|',deliv_mode,'|',trade_currency) from t_product where exch_id=? and product_id=?", String.class, ex, p).replace(".00000000", ""));
		// Copying also rewrites the unified instrument's statuses, dates and max order volume to
		// these values.
		assertEquals("2|2|20260101|20991212|999999", jdbc.queryForObject("select concat(status,'|',instrument_status,'|',expire_date,'|',start_deliv_date,'|',round(max_limit_order_volume)) from t_uni_instrument where exchange_id=? and instrument_id=?", String.class, ex, p + "01"));
		assertEquals("QPF26", jdbc.queryForObject("select ex_instrument_id from t_code_map where exchange_id=? and instrument_id=?", String.class, ex, p + "01"));
	}
}
