/*
 * Exercises the gateway's reference-data services end to end. Each test logs in as admin and calls
 * service methods through the inherited call helper. It asserts the errorCode and result of each
 * reply, then reads the tables directly through JdbcTemplate to confirm what was stored or queued
 * for trading. Every test tags its keys with the suffix sfx so its rows seldom collide with rows
 * left in the same database by earlier runs. Tests that expect sync commands first make sure a
 * trading day row exists. The exchange-rate tests also post straight to the upload and export
 * endpoints and build or read .xls workbooks with Apache POI.
 */
package com.obverex.orgClear.refdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obverex.orgClear.GatewayTestSupport;

/** Market reference data (exchanges, products, instruments, calendar, FX, dictionary, ...). */
public class RefDataJobsTest extends GatewayTestSupport {

	/**
	 * Lets the tests read and seed tables directly, bypassing the gateway, so they can check side
	 * effects that service replies do not show.
	 */
	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * Three base-36 characters fixed once per test instance. For a non-negative nanoTime the sum
	 * lies in 46656..93311, which is "1000".."1zzz" in base 36, and substring(1) drops the leading
	 * 1. For example, a remainder of 0 gives 46656, then "1000", then "000". The characters are
	 * letters and digits only, so LIKE patterns built from them hold no wildcards.
	 */
	private final String sfx = Long.toString(System.nanoTime() % 46656 + 46656, 36).substring(1);

	/**
	 * Builds a request map from alternating key/value arguments and keeps them in insertion order.
	 * An odd-length argument list throws ArrayIndexOutOfBoundsException, and a non-String key
	 * throws ClassCastException. A repeated key keeps its first position but takes the later
	 * value.
	 */
	static Map<String, Object> m(Object... kv) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			map.put((String) kv[i], kv[i + 1]);
		}
		return map;
	}

	/**
	 * Fails the test unless the reply's errorCode is 0, with the whole reply JSON as the failure
	 * message. Returning the reply lets callers chain getAsJsonObject("result") or
	 * getAsJsonArray("result"). A reply without errorCode makes get return null, which throws
	 * NullPointerException.
	 */
	private JsonObject okReply(JsonObject reply) {
		assertEquals(reply.toString(), 0, reply.get("errorCode").getAsInt());
		return reply;
	}

	/**
	 * Also used to read a single integer column, as with volume_multiple. JdbcTemplate throws
	 * unless the query yields exactly one row.
	 */
	private int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	/** Trade-sync commands are written only while a trading day is open (a t_sync_systemstatus row). */
	private void ensureTradingDay() {
		// Inserts the fixed day only when the table is empty, so an existing trading day is left
		// as it is.
		if (count("select count(*) from t_sync_systemstatus") == 0) {
			jdbc.update("insert into t_sync_systemstatus(tradingday) values ('20240103')");
		}
	}

	/**
	 * Product request with fixed contract terms. Only the exchange, id and status vary, so two
	 * products differ just where a test needs them to.
	 */
	private Map<String, Object> product(String exch, String id, String status) {
		return m("exchID", exch, "productID", id, "productName", id + " name", "volumeMultiple", 5, "tradeCurrency", "CNY",
				"positionType", "2", "delivMode", "1", "tick", 0.5, "delivRemindDate", 3, "productStatus", status);
	}

	/**
	 * Instrument request whose endTradeDate and delivDate both take endDate. That lets a test
	 * drive the date defaults with a single value such as "--------" or "".
	 */
	private Map<String, Object> instrument(String exch, String prod, String id, String type, String endDate) {
		return m("exchID", exch, "productID", prod, "instrumentID", id, "instrumentName", id + " name", "delivDate", endDate,
				"productType", type, "openDate", "20250101", "endTradeDate", endDate, "volumeMultiple", 5, "positionType", "2",
				"delivMode", "1", "tick", 0.5, "delivRemindDate", 3, "instrumentStatus", "1", "productName", prod, "currency", "CNY");
	}

	/**
	 * Covers add, the operator recorded on add, filtered search, update, delete, the operation
	 * log, and a second delete.
	 */
	@Test
	public void exchangeJob() {
		String c = loginAdmin();
		String a = "JA" + sfx, b = "JB" + sfx;
		long idA = okReply(call(c, "ExchangeService", "add", m("exchID", a, "exchName", "j13 ex " + sfx, "isDomestic", "1", "market", "0")))
				.getAsJsonObject("result").get("id").getAsLong();
		okReply(call(c, "ExchangeService", "add", m("exchID", b, "exchName", "j13 ex " + sfx + " b", "isDomestic", "0", "market", "3")));
		assertEquals("admin", jdbc.queryForObject("select operator_id from t_exchange where exch_id=?", String.class, a));
		// The name filter matches both exchanges, including the one whose name has " b" appended,
		// so it is not an exact match on exchName.
		assertEquals(2, okReply(call(c, "ExchangeService", "findByCondition", m("exchName", "j13 ex " + sfx))).getAsJsonArray("result").size());
		// An empty exchName does not narrow the search, so only the exchID criterion selects the
		// single row.
		assertEquals(1, okReply(call(c, "ExchangeService", "findByCondition", m("exchID", b, "exchName", ""))).getAsJsonArray("result").size());

		okReply(call(c, "ExchangeService", "update", m("id", idA, "exchID", a, "exchName", "renamed " + sfx, "isDomestic", "1", "market", "0")));
		assertEquals("renamed " + sfx, jdbc.queryForObject("select exch_name from t_exchange where id=?", String.class, idA));
		okReply(call(c, "ExchangeService", "delete", idA));
		assertEquals(0, count("select count(*) from t_exchange where id=?", idA));
		// The delete is logged in t_oper_log under ExchangeService.delete with the exchange code
		// somewhere in its description.
		assertEquals(1, count("select count(*) from t_oper_log where oper_func='ExchangeService.delete' and oper_content_desc like ?", "%" + a + "%"));
		// Deleting an id that no longer exists comes back as an error rather than a silent
		// success.
		assertNotEquals(0, call(c, "ExchangeService", "delete", idA).get("errorCode").getAsInt());
	}

	/**
	 * Checks product CRUD and that a product update rewrites the volume multiple and tick of the
	 * instruments already under it.
	 */
	@Test
	public void productJobAndUpdateReachesItsInstruments() {
		String c = loginAdmin();
		String ex = "JP" + sfx, p = "j13p" + sfx;
		okReply(call(c, "ExchangeService", "add", m("exchID", ex, "exchName", "product ex " + sfx, "isDomestic", "1", "market", "0")));
		JsonObject added = okReply(call(c, "ProductService", "add", product(ex, p, "1"))).getAsJsonObject("result");
		// A tick of 0.5 comes back as a string with eight decimal places.
		assertEquals("0.50000000", added.get("tickStr").getAsString());
		okReply(call(c, "ProductService", "add", product(ex, p + "x", "0")));
		// A second product with the same exchange and product id is refused, and the count below
		// shows nothing extra was written.
		assertNotEquals(0, call(c, "ProductService", "add", product(ex, p, "1")).get("errorCode").getAsInt());
		assertEquals(1, count("select count(*) from t_product where exch_id=? and product_id=?", ex, p));

		assertEquals(p, okReply(call(c, "ProductService", "findByPK", ex, p)).getAsJsonObject("result").get("productID").getAsString());
		assertEquals(2, okReply(call(c, "ProductService", "findByQuery", ex, null, null)).getAsJsonArray("result").size());
		assertEquals(1, okReply(call(c, "ProductService", "findByCondition", m("exchID", ex, "productStatus", "1"))).getAsJsonArray("result").size());
		// The status "0" product created above is left out of the valid-product list.
		assertFalse(okReply(call(c, "ProductService", "findAllValidProduct")).getAsJsonArray("result").toString().contains(p + "x"));
		// findUndoItems takes an array holding the condition map plus an account argument; both
		// products of the exchange come back.
		assertEquals(2, okReply(call(c, "ProductService", "findUndoItems", new Object[] { m("exchID", ex) }, "j13acct")).getAsJsonArray("result").size());

		// The instrument must exist before the product update so there is a child row for the
		// update to reach.
		okReply(call(c, "InstrumentService", "add", instrument(ex, p, p + "01", "1", "20260114")));
		Map<String, Object> upd = product(ex, p, "1");
		upd.put("id", added.get("id").getAsLong());
		upd.put("volumeMultiple", 20);
		upd.put("tick", 0.25);
		okReply(call(c, "ProductService", "update", upd));
		assertEquals(20, count("select volume_multiple from t_instrument where exch_id=? and instrument_id=?", ex, p + "01"));
		// compareTo is used instead of equals because the column's BigDecimal can carry a
		// different scale than "0.25".
		assertEquals(0, jdbc.queryForObject("select tick from t_instrument where exch_id=? and instrument_id=?",
				java.math.BigDecimal.class, ex, p + "01").compareTo(new java.math.BigDecimal("0.25")));
		okReply(call(c, "ProductService", "delete", added.get("id").getAsLong()));
		assertEquals(0, count("select count(*) from t_product where exch_id=? and product_id=?", ex, p));
	}

	/**
	 * Adds instruments without first adding an exchange, and checks the date defaults, refusals,
	 * queries, paging, the tree view, update and delete.
	 */
	@Test
	public void instrumentJobWithItsDateDefaults() {
		String c = loginAdmin();
		String ex = "JI" + sfx, p = "j13i" + sfx;
		JsonObject first = okReply(call(c, "InstrumentService", "add", instrument(ex, p, p + "01", "1", "20260114"))).getAsJsonObject("result");
		// An end date of "--------" is stored as 99991231 for both endTradeDate and delivDate.
		JsonObject open = okReply(call(c, "InstrumentService", "add", instrument(ex, p, p + "02", "1", "--------"))).getAsJsonObject("result");
		assertEquals("99991231", open.get("endTradeDate").getAsString());
		assertEquals("99991231", open.get("delivDate").getAsString());
		// Product type "7" with an empty end date comes back with currency CNY instead of the USD
		// sent, and with endTradeDate 20991002 and delivDate 20991010.
		Map<String, Object> stock = instrument(ex, p, p + "s", "7", "");
		stock.put("currency", "USD");
		JsonObject st = okReply(call(c, "InstrumentService", "add", stock)).getAsJsonObject("result");
		assertEquals("CNY", st.get("currency").getAsString());
		assertEquals("20991002", st.get("endTradeDate").getAsString());
		assertEquals("20991010", st.get("delivDate").getAsString());
		// duplicate key and a missing end trade date are refused
		assertNotEquals(0, call(c, "InstrumentService", "add", instrument(ex, p, p + "01", "1", "20260114")).get("errorCode").getAsInt());
		Map<String, Object> noDate = instrument(ex, p, p + "03", "1", "20260114");
		noDate.remove("endTradeDate");
		assertNotEquals(0, call(c, "InstrumentService", "add", noDate).get("errorCode").getAsInt());
		// Only the three accepted adds exist, so the two refused calls wrote nothing.
		assertEquals(3, count("select count(*) from t_instrument where exch_id=?", ex));

		assertEquals(3, okReply(call(c, "InstrumentService", "findByCondition", m("exchID", ex))).getAsJsonArray("result").size());
		assertEquals(1, okReply(call(c, "InstrumentService", "findByInstrumentID", m("exchID", ex, "instrumentID", p + "02"))).getAsJsonArray("result").size());
		assertEquals(3, okReply(call(c, "InstrumentService", "findAllByProductIDAndExchID", p, ex)).getAsJsonArray("result").size());
		// Page 2 with pageSize 2 over 3 matching rows holds the single remaining row, while
		// totalRecord still reports all 3.
		JsonObject page = okReply(call(c, "InstrumentService", "queryAllInstrument", m("exchID", ex), m("pageNo", 2, "pageSize", 2), null, null)).getAsJsonObject("result");
		assertEquals(3, page.get("totalRecord").getAsInt());
		assertEquals(1, page.getAsJsonArray("content").size());
		JsonArray tree = okReply(call(c, "InstrumentService", "getInstrument", m("productID", p, "exchID", ex), m("flag", "0"))).getAsJsonArray("result");
		assertEquals(3, tree.size());
		// Each tree node id is the product id followed by the instrument id, and tree_id prefixes
		// INSTRUMENT to the instrument id. For p "j13iabc" that gives id "j13iabcj13iabc01" and
		// tree_id "INSTRUMENTj13iabc01".
		assertTrue(tree.toString().contains("\"id\":\"" + p + p + "01\",\"tree_id\":\"INSTRUMENT" + p + "01\""));

		Map<String, Object> upd = instrument(ex, p, p + "01", "1", "20270114");
		upd.put("id", first.get("id").getAsLong());
		okReply(call(c, "InstrumentService", "update", upd));
		assertEquals("20270114", okReply(call(c, "InstrumentService", "findOne", first.get("id").getAsLong())).getAsJsonObject("result").get("endTradeDate").getAsString());
		okReply(call(c, "InstrumentService", "delete", first.get("id").getAsLong()));
		assertEquals(2, count("select count(*) from t_instrument where exch_id=?", ex));
	}

	/**
	 * Seeds raw Shenzhen and Shanghai exchange-feed tables, runs the four import jobs and checks
	 * the resulting instrument rows and DbInsInstrument commands. It also checks that re-running
	 * an import updates rows in place.
	 */
	@Test
	public void securitiesImportsMapProductsAndPushNewInstrumentsToTrading() {
		String c = loginAdmin();
		// The import jobs push new instruments as sync commands, which are only written while a
		// trading day row exists.
		ensureTradingDay();
		String sz1 = "j13z1" + sfx, sz2 = "j13z2" + sfx, sh = "j13h" + sfx, ipo = "j13n" + sfx, nt = "j13t" + sfx;
		jdbc.update("insert into t_sz_securities(security_id,currency,day_trading,list_date,prev_close_px,security_type,symbol) values (?,'CNY','Y','20200101',12.34,'1','sz one'),(?,'CNY','N','20200102',5,'5','sz bond')", sz1, sz2);
		// Only sz1 gets auction parameters; its price_tick 0.01 is expected to become the
		// instrument tick.
		jdbc.update("insert into t_sz_cashauctionparams(security_id,buy_qty_unit,buy_qtyupper_limit,price_tick,sell_qty_unit,sell_qtyupper_imit) values (?,100,1000000,0.01,100,1000000)", sz1);
		jdbc.update("insert into t_sh_product_info(stock_code,currency_variety,face_value,into_market_date,price_position,product_status,stock_code_base,stock_name_Ch,sub_stock_sort,yesterday_close_price) values (?,'CNY',100,'20190302',0.001,'N',?,'sh repo','BRP',100)", sh, sh);
		jdbc.update("insert into t_sz_issueparams(security_id,end_date,price_lower_limit,start_date,symbol) values (?,'20261220',8.88,'20261210','ipo')", ipo);
		jdbc.update("insert into t_sh_non_trading_info(security_code,end_date,non_trading_price,operation_type,security_name,start_date) values (?,'20261230',1,'BD','nt','20261201')", nt);

		okReply(call(c, "InstrumentService", "insertSzSecurities"));
		okReply(call(c, "InstrumentService", "insertShSecurities"));
		okReply(call(c, "InstrumentService", "insertIssueparams"));
		okReply(call(c, "InstrumentService", "insertNonTradingInfo"));
		// Packs exchange, product id, product name, short position flag and operator into one
		// string so each imported row is checked with a single query.
		String q = "select concat(exch_id,'|',product_id,'|',product_name,'|',short_poslimit,'|',operator_id) from t_instrument where instrument_id=?";
		// The short position flag is 1 for the day_trading 'Y' security here and 0 for the 'N'
		// one, and every imported row has Timer as its operator.
		assertEquals("SZSE|0|股票|1|Timer", jdbc.queryForObject(q, String.class, sz1));
		assertEquals("SZSE|1|国债|0|Timer", jdbc.queryForObject(q, String.class, sz2));
		assertEquals("SSE|9|回购|0|Timer", jdbc.queryForObject(q, String.class, sh));
		assertEquals("SZSE|22|新股申购|0|Timer", jdbc.queryForObject(q, String.class, ipo));
		assertEquals("SSE|19|出入库|0|Timer", jdbc.queryForObject(q, String.class, nt));
		assertEquals(0, jdbc.queryForObject("select tick from t_instrument where instrument_id=?", java.math.BigDecimal.class, sz1).compareTo(new java.math.BigDecimal("0.01")));
		// The IPO row takes the end_date of its issue parameters as its end trade date.
		assertEquals("20261220", jdbc.queryForObject("select end_trade_date from t_instrument where instrument_id=?", String.class, ipo));
		for (String id : new String[] { sz1, sz2, sh, ipo, nt }) {
			// The commas around the id make the LIKE match a whole field, so each security needs
			// exactly one insert command of its own.
			assertEquals(id, 1, count("select count(*) from t_sync_tbcommand where commandtype='DbInsInstrument' and fieldcontent like ?", "%," + id + ",%"));
		}

		// a second run updates in place; a security no longer listed by the exchange is suspended (status 3)
		jdbc.update("update t_sz_securities set symbol='sz one b' where security_id=?", sz1);
		// Removing sz2 from the feed means the next run no longer finds it.
		jdbc.update("delete from t_sz_securities where security_id=?", sz2);
		okReply(call(c, "InstrumentService", "insertSzSecurities"));
		assertEquals("sz one b|1", jdbc.queryForObject("select concat(instrument_name,'|',instrument_status) from t_instrument where instrument_id=?", String.class, sz1));
		assertEquals("3", jdbc.queryForObject("select instrument_status from t_instrument where instrument_id=?", String.class, sz2));
		// The renamed security is updated in place rather than inserted again.
		assertEquals(1, count("select count(*) from t_instrument where instrument_id=?", sz1));
		// The count is still 1, so updating an existing instrument queues no second insert
		// command.
		assertEquals(1, count("select count(*) from t_sync_tbcommand where commandtype='DbInsInstrument' and fieldcontent like ?", "%," + sz1 + ",%"));
	}

	/**
	 * Checks that the backup job copies the current t_oper_instrument rows into
	 * t_last_oper_instrument, and what the anonymous current-instrument query returns.
	 */
	@Test
	public void operInstrumentBackUpAndCurrentInstruments() {
		String c = loginAdmin();
		String ex = "JO" + sfx, i1 = "j13o1" + sfx, i2 = "j13o2" + sfx;
		okReply(call(c, "ExchangeService", "add", m("exchID", ex, "exchName", "oper ex " + sfx, "isDomestic", "1", "market", "0")));
		String ins = "insert into t_oper_instrument (basisprice,createdate,deliverymonth,deliveryyear,enddelivdate,exchangeid,expiredate,instrumentid,instrumentname,"
				+ "instrumentstatus,istrading,opendate,pricetick,productid,productname,startdelivdate,volumemultiple,productclass,currency) "
				+ "values (0,'20250101','01','2026','20260120',?,'20260115',?,?,'1',1,'20250101',0.5,'j13p','p','20260116',5,'1','CNY')";
		jdbc.update(ins, ex, i1, "first " + sfx);
		// The exchange of this row was never added, which the final assertion relies on.
		jdbc.update(ins, "JZ" + sfx, i2, "no exchange row");

		okReply(call(c, "OperInstrumentBackUpService", "backUpOperInstruent"));
		// After the backup the table holds as many rows as t_oper_instrument with a positive id.
		assertEquals(count("select count(*) from t_oper_instrument where id>0"), count("select count(*) from t_last_oper_instrument"));
		assertEquals("first " + sfx, jdbc.queryForObject("select instrumentname from t_last_oper_instrument where instrumentid=?", String.class, i1));
		// a second backup replaces the first one
		jdbc.update("update t_oper_instrument set instrumentname='second' where instrumentid=?", i1);
		okReply(call(c, "OperInstrumentBackUpService", "backUpOperInstruent"));
		// Exactly one row for i1 remains after the second backup, and it carries the new name.
		assertEquals(1, count("select count(*) from t_last_oper_instrument where instrumentid=?", i1));
		assertEquals("second", jdbc.queryForObject("select instrumentname from t_last_oper_instrument where instrumentid=?", String.class, i1));

		// anonymous: instruments with their exchange; one whose exchange is unknown is left out
		String all = okReply(call(null, "CurrInstrumentService", "getCurrInstrument")).getAsJsonArray("result").toString();
		// The expected fragment fixes field order and joins the exchange's name and domestic flag
		// onto the instrument.
		assertTrue(all.contains("\"instrumentID\":\"" + i1 + "\",\"instrumentName\":\"second\",\"productID\":\"j13p\",\"exchID\":\"" + ex
				+ "\",\"exchName\":\"oper ex " + sfx + "\",\"isDomestic\":\"1\""));
		assertFalse(all.contains(i2));
	}

	/**
	 * Covers type-based dictionary queries, system config lookup, the next-trade-date rule and the
	 * current trading date.
	 */
	@Test
	public void dictionarySystemConfigAndCalendar() {
		String c = loginAdmin();
		String t = "j13t" + sfx;
		jdbc.update("insert into t_dictionary(type,dict_key) values (?,'SHFE#cu'),(?,'DCE#m'),(?,'x')", t, t, t + "o");
		// The query takes an array of condition maps. Here only the two rows of type t come back,
		// and the 'x' row of type t+"o" does not.
		assertEquals(2, okReply(call(c, "DictionaryService", "findByQuery", new Object[] { new Object[] { m("type", t), m("key", "x") } })).getAsJsonArray("result").size());
		// Two type maps together return the rows of both types: 2 plus 1.
		assertEquals(3, okReply(call(c, "DictionaryService", "findByQuery", new Object[] { new Object[] { m("type", t), m("type", t + "o") } })).getAsJsonArray("result").size());
		// A map holding only a key returns nothing.
		assertEquals(0, okReply(call(c, "DictionaryService", "findByQuery", new Object[] { new Object[] { m("key", "x") } })).getAsJsonArray("result").size());

		jdbc.update("insert into t_system_config(config_type) values (?)", "j13c" + sfx);
		assertEquals("j13c" + sfx, okReply(call(c, "SystemConfigService", "getSystemConfig", "j13c" + sfx)).getAsJsonObject("result").get("configType").getAsString());
		// An unknown config type still succeeds but the reply has no result member.
		assertFalse(okReply(call(c, "SystemConfigService", "getSystemConfig", "j13none" + sfx)).has("result"));

		// A far-future year (2100..2999 for a non-negative nanoTime) so the seeded calendar days
		// are unlikely to clash with existing rows.
		String y = String.valueOf(2100 + System.nanoTime() % 900);
		jdbc.update("insert into t_sys_calendar(full_date,is_trade,s_year) values (?,'1',?),(?,'0',?),(?,'0',?),(?,'1',?)",
				y + "1224", y, y + "1225", y, y + "1226", y, y + "1227", y);
		// From a trade day (1224), the next trade date skips the non-trade days 1225 and 1226 and
		// lands on 1227. Starting from non-trade 1225 gives 1227 too.
		assertEquals(y + "1227", okReply(call(c, "SysCalendarService", "getNextTradeDate", y + "1224")).get("result").getAsString());
		assertEquals(y + "1227", okReply(call(c, "SysCalendarService", "getNextTradeDate", y + "1225")).get("result").getAsString());
		java.util.List<String> days = jdbc.queryForList("select s.tradingday from t_sync_systemstatus s limit 1", String.class);
		// getCurrDate returns the tradingday of t_sync_systemstatus, or an empty string when the
		// table is empty.
		assertEquals(days.isEmpty() ? "" : days.get(0), okReply(call(c, "SysCalendarService", "getCurrDate")).get("result").getAsString());
	}

	/**
	 * Runs CRUD and duplicate-key checks for option series, underlying prices and weight units
	 * under a shared exchange and product.
	 */
	@Test
	public void optionSeriesUnderlyingPriceAndWeightUnitJobs() {
		String c = loginAdmin();
		String ex = "JS" + sfx, p = "j13s" + sfx;
		long id1 = okReply(call(c, "OptionSeriesService", "add", m("exchID", ex, "productID", p, "optionSeriesID", p + "-01"))).getAsJsonObject("result").get("id").getAsLong();
		okReply(call(c, "OptionSeriesService", "add", m("exchID", ex, "productID", p, "optionSeriesID", p + "-02")));
		// The same exchange, product and series id is refused.
		assertNotEquals(0, call(c, "OptionSeriesService", "add", m("exchID", ex, "productID", p, "optionSeriesID", p + "-01")).get("errorCode").getAsInt());
		assertEquals(id1, okReply(call(c, "OptionSeriesService", "findByPK", ex, p, p + "-01")).getAsJsonObject("result").get("id").getAsLong());
		// Lookup with a null product id is an error, not an empty result.
		assertNotEquals(0, call(c, "OptionSeriesService", "findByPK", ex, null, p + "-01").get("errorCode").getAsInt());
		// An empty series id does not narrow the query, so both series return.
		assertEquals(2, okReply(call(c, "OptionSeriesService", "findByQuery", ex, p, "")).getAsJsonArray("result").size());
		okReply(call(c, "OptionSeriesService", "update", m("id", id1, "exchID", ex, "productID", p, "optionSeriesID", p + "-09")));
		assertEquals(p + "-09", okReply(call(c, "OptionSeriesService", "findById", id1)).getAsJsonObject("result").get("optionSeriesID").getAsString());
		okReply(call(c, "OptionSeriesService", "delete", id1));
		// One of the two series is left, because the deleted one was renamed before removal.
		assertEquals(1, count("select count(*) from t_option_series where exch_id=?", ex));

		String u = "j13u" + sfx;
		okReply(call(c, "UnderlyingPriceService", "add", m("settleDate", "20981224", "underlyingID", u, "settlePrice", 3456.78)));
		okReply(call(c, "UnderlyingPriceService", "add", m("settleDate", "20981225", "underlyingID", u, "settlePrice", 3400)));
		// Settle date plus underlying id is unique; a second price for 20981224 is refused.
		assertNotEquals(0, call(c, "UnderlyingPriceService", "add", m("settleDate", "20981224", "underlyingID", u, "settlePrice", 1)).get("errorCode").getAsInt());
		JsonObject up = okReply(call(c, "UnderlyingPriceService", "findByPK", "20981224", u)).getAsJsonObject("result");
		assertEquals(3456.78, up.get("settlePrice").getAsDouble(), 1e-9);
		assertEquals(2, okReply(call(c, "UnderlyingPriceService", "findByQuery", m("underlyingID", u))).getAsJsonArray("result").size());
		okReply(call(c, "UnderlyingPriceService", "update", m("id", up.get("id").getAsLong(), "settleDate", "20981224", "underlyingID", u, "settlePrice", 3500)));
		assertEquals(3500.0, okReply(call(c, "UnderlyingPriceService", "findById", up.get("id").getAsLong())).getAsJsonObject("result").get("settlePrice").getAsDouble(), 1e-9);
		okReply(call(c, "UnderlyingPriceService", "delete", up.get("id").getAsLong()));
		assertEquals(1, count("select count(*) from t_underlying_price where underlying_id=?", u));

		long w1 = okReply(call(c, "WeightUnitService", "add", m("exchID", ex, "productID", p, "standardUnit", "t", "unit", "kg", "converCoef", 0.001))).getAsJsonObject("result").get("id").getAsLong();
		okReply(call(c, "WeightUnitService", "add", m("exchID", ex, "productID", p + "b", "standardUnit", "t", "unit", "lb", "converCoef", 0.00045359)));
		// Exchange plus product is unique for weight units, even when the unit differs.
		assertNotEquals(0, call(c, "WeightUnitService", "add", m("exchID", ex, "productID", p, "standardUnit", "t", "unit", "g", "converCoef", 0.000001)).get("errorCode").getAsInt());
		JsonArray units = okReply(call(c, "WeightUnitService", "findByCondition", m("exchID", ex))).getAsJsonArray("result");
		assertEquals(2, units.size());
		// converCoef is serialised with eight decimals and mirrored as the string converCoefStr.
		assertTrue(units.toString().contains("\"productID\":\"" + p + "\",\"standardUnit\":\"t\",\"unit\":\"kg\",\"converCoef\":0.00100000,\"converCoefStr\":\"0.00100000\""));
		assertEquals(1, okReply(call(c, "WeightUnitService", "findByQuery", ex, p + "b")).getAsJsonArray("result").size());
		okReply(call(c, "WeightUnitService", "update", m("id", w1, "exchID", ex, "productID", p, "standardUnit", "t", "unit", "kg", "converCoef", 0.0011)));
		assertEquals(0, jdbc.queryForObject("select conver_coef from t_weight_unit where id=?", java.math.BigDecimal.class, w1).compareTo(new java.math.BigDecimal("0.0011")));
		okReply(call(c, "WeightUnitService", "delete", w1));
		assertEquals(1, count("select count(*) from t_weight_unit where exch_id=?", ex));
	}

	/**
	 * Reads the is_current flag of one rate row. It throws unless exactly one row matches the pair
	 * and date.
	 */
	private String current(String cur, String to, String date) {
		return jdbc.queryForObject("select is_current from t_exchange_rate where currency=? and exchange_currency=? and exchange_date=?", String.class, cur, to, date);
	}

	/**
	 * Counts sync commands whose fieldcontent equals the given text exactly, so number formatting
	 * matters.
	 */
	private int commands(String type, String content) {
		return count("select count(*) from t_sync_tbcommand where commandtype=? and fieldcontent=?", type, content);
	}

	/**
	 * Checks that each currency pair keeps a single current rate, and which adds, updates and
	 * deletes reach trading as commands.
	 */
	@Test
	public void exchangeRateKeepsOneCurrentRatePerPairAndPushesIt() {
		String c = loginAdmin();
		ensureTradingDay();
		String cur = "Q" + sfx, to = "R" + sfx;
		long first = okReply(call(c, "ExchangeRateService", "add", m("exchangeDate", "20981224", "exchangeTime", "10:00:00", "currency", cur,
				"exchangeCurrency", to, "exchangeRate", 0.128, "isCurrent", "1"))).getAsJsonObject("result").get("id").getAsLong();
		long second = okReply(call(c, "ExchangeRateService", "add", m("exchangeDate", "20981225", "exchangeTime", "10:00:00", "currency", cur,
				"exchangeCurrency", to, "exchangeRate", 0.129, "isCurrent", "1"))).getAsJsonObject("result").get("id").getAsLong();
		// Adding a newer current rate clears the flag on the older one.
		assertEquals("0", current(cur, to, "20981224"));
		assertEquals("1", current(cur, to, "20981225"));
		// Only one insert command carries the second rate, with the number written as sent
		// (0.129).
		assertEquals(1, commands("DbInsExchangeRate", cur + "," + to + ",0.129,,"));
		assertEquals(2, okReply(call(c, "ExchangeRateService", "findByCondition", m("currency", cur))).getAsJsonArray("result").size());
		assertEquals(1, okReply(call(c, "ExchangeRateService", "findByCondition1", m("currency", cur, "exchangeDate", "20981224"))).getAsJsonArray("result").size());

		// only the current rate goes to trading on update
		okReply(call(c, "ExchangeRateService", "update", m("id", first, "exchangeRate", 0.127)));
		// Updating the non-current rate queues no update command.
		assertEquals(0, commands("DbUpdExchangeRate", cur + "," + to + ",0.12700000,,"));
		okReply(call(c, "ExchangeRateService", "update", m("id", second, "exchangeRate", 0.131)));
		assertEquals(0.131, okReply(call(c, "ExchangeRateService", "findOne", second)).getAsJsonObject("result").get("exchangeRate").getAsDouble(), 1e-9);
		// Updating the current rate queues one update command holding the new rate.
		assertEquals(1, commands("DbUpdExchangeRate", cur + "," + to + ",0.131,,"));

		// deleting the current rate makes the remaining one current; deleting the last one removes it from trading
		okReply(call(c, "ExchangeRateService", "delete", m("id", second, "currency", cur, "exchangeCurrency", to, "isCurrent", "1")));
		// Deleting the current rate promotes the remaining row to current.
		assertEquals("1", current(cur, to, "20981224"));
		// The promotion queues an update command with the rate padded to eight decimals, unlike
		// the unpadded 0.131 above.
		assertEquals(1, commands("DbUpdExchangeRate", cur + "," + to + ",0.12700000,,"));
		okReply(call(c, "ExchangeRateService", "delete", m("id", first, "currency", cur, "exchangeCurrency", to, "exchangeRate", 0.127, "isCurrent", "1")));
		assertEquals(0, count("select count(*) from t_exchange_rate where currency=?", cur));
		// Deleting the last rate of the pair removes it from trading through a delete command.
		assertEquals(1, commands("DbDelExchangeRate", cur + "," + to + ",0.127,,"));
	}

	/**
	 * Builds an .xls sheet with two fixed text rows and then one data row per code/rate pair from
	 * row 2, the code in column 0 and the rate in column 6. For example, xls(a, 0.5, b, 7.1) fills
	 * rows 2 and 3. An odd-length argument list throws.
	 */
	private static byte[] xls(Object... codeAndRate) throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet s = wb.createSheet("rates");
		s.createRow(0).createCell(0).setCellValue("外汇汇率");
		s.createRow(1).createCell(0).setCellValue("币种");
		for (int i = 0; i < codeAndRate.length; i += 2) {
			HSSFRow r = s.createRow(2 + i / 2);
			r.createCell(0).setCellValue((String) codeAndRate[i]);
			r.createCell(6).setCellValue(((Number) codeAndRate[i + 1]).doubleValue());
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		wb.write(out);
		wb.close();
		return out.toByteArray();
	}

	/**
	 * Posts the workbook as a multipart upload with the date as a one-element JSON params array,
	 * and parses the raw reply with Gson.
	 */
	private JsonObject upload(String cookie, byte[] file, String date) {
		MultiValueMap<String, Object> form = new LinkedMultiValueMap<String, Object>();
		// ByteArrayResource has no filename by default; overriding getFilename makes the part go
		// out as a named file part.
		form.add("file", new ByteArrayResource(file) {
			@Override
			public String getFilename() {
				return "rates.xls";
			}
		});
		form.add("params", "[\"" + date + "\"]");
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.MULTIPART_FORM_DATA);
		headers.add(HttpHeaders.COOKIE, cookie);
		String body = rest.postForObject(url("/gateway/ExchangeRateService/uploadExcel"), new HttpEntity<Object>(form, headers), String.class);
		return new Gson().fromJson(body, JsonObject.class);
	}

	@Test
	public void exchangeRateExcelImportAndExport() throws Exception {
		String c = loginAdmin();
		String a = "U" + sfx, b = "V" + sfx, z = "W" + sfx;
		// code "1" and info "2" report success. The "_HK" row with a zero rate does not reject
		// this file.
		JsonObject done = okReply(upload(c, xls(a, 0.5, a + "_HK", 0, b, 7.1), "20981227")).getAsJsonObject("result");
		assertEquals("1", done.get("code").getAsString());
		assertEquals("2", done.get("info").getAsString());
		// The imported rate is stored against USD, marked current, and kept to eight decimals.
		assertEquals("USD|1|0.50000000", jdbc.queryForObject("select concat(exchange_currency,'|',is_current,'|',exchange_rate) from t_exchange_rate where currency=?", String.class, a));
		// the same day again updates in place
		okReply(upload(c, xls(a, 0.6, b, 7.2), "20981227"));
		assertEquals(1, count("select count(*) from t_exchange_rate where currency=?", a));
		assertEquals("0.60000000", jdbc.queryForObject("select exchange_rate from t_exchange_rate where currency=?", String.class, a));
		// a zero rate rejects the whole file before anything is written
		JsonObject refused = okReply(upload(c, xls(z, 1.5, b, 0), "20981228")).getAsJsonObject("result");
		assertEquals("0", refused.get("code").getAsString());
		assertTrue(refused.get("info").getAsString().contains(b));
		assertEquals(0, count("select count(*) from t_exchange_rate where currency=?", z));
		// An upload with no data rows also comes back with code "0".
		assertEquals("0", okReply(upload(c, xls(), "20981228")).getAsJsonObject("result").get("code").getAsString());

		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
		// exportParam picks the entity fields to write, their header labels and an empty
		// dictionary map. params carries the condition map for findByCondition.
		form.add("exportParam", "{\"title\":\"rates\",\"entityKey\":[\"currency\",\"exchangeCurrency\",\"exchangeRate\"],\"headerKey\":[\"币种\",\"兑换币种\",\"汇率\"],\"dicMap\":{}}");
		form.add("params", "[{\"currency\":\"" + a + "\"}]");
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
		headers.add(HttpHeaders.COOKIE, c);
		byte[] file = rest.postForObject(url("/export/ExchangeRateService/findByCondition"), new HttpEntity<Object>(form, headers), byte[].class);
		HSSFWorkbook wb = new HSSFWorkbook(new ByteArrayInputStream(file));
		StringBuilder cells = new StringBuilder();
		// POI's row and cell iterators skip undefined cells, so cells holds only written values,
		// each followed by '|'.
		for (org.apache.poi.ss.usermodel.Row row : wb.getSheetAt(0)) {
			for (org.apache.poi.ss.usermodel.Cell cell : row) {
				cells.append(cell.toString()).append('|');
			}
		}
		wb.close();
		// Currency and exchange currency appear as adjacent cells of the exported row for a.
		assertTrue(cells.toString(), cells.toString().contains(a + "|USD|"));
	}
}
