/*
 * Exercises the default-margin, per-account product and instrument margin, and leverage services
 * by calling them as the system admin or as an institution admin, then checking results both in
 * the responses and directly in the tables. Each test builds its keys from `sfx` so repeated runs
 * don't collide with earlier rows. The import parts first delete the fixed `J14F` rows and then
 * upload a workbook, so the counts and values checked come only from that file. `leverageAdmin`
 * makes sure institution 1401 and its admin exist before the leverage test uses them.
 */
package com.obverex.orgClear.feemargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Default, product, instrument margins and leverage bases. */
public class MarginSettingsJobsTest extends FeeMarginTestBase {

	/**
	 * Default margin fields for every row these tests add: rates 0.08 long and 0.09 short, zero
	 * fixed amounts, and lock flag "0".
	 */
	private static final Object[] M = { "longMarginRate", 0.08, "longMarginAmt", 0, "shortMarginRate", 0.09, "shortMarginAmt", 0, "isLockMargin", "0" };

	/**
	 * Appends the caller's key/value pairs after the defaults in `M`. For example, `m("tradeType",
	 * "1")` gives a 12-element array: the 10 defaults followed by the 2 new entries.
	 */
	private static Object[] m(Object... kv) {
		Object[] all = java.util.Arrays.copyOf(M, M.length + kv.length);
		System.arraycopy(kv, 0, all, M.length, kv.length);
		return all;
	}

	/**
	 * Reads one decimal column through `JdbcTemplate.queryForObject`, which throws unless the
	 * query yields exactly one row; that is why every query here pins a single row.
	 */
	private BigDecimal dec(String sql, Object... args) {
		return jdbc.queryForObject(sql, BigDecimal.class, args);
	}

	/**
	 * Two rows differ only in instrument suffix (01 and 02) so they can coexist under one exchange
	 * and product; because `exch` carries `sfx`, the `findByQuery` on that exchange sees only
	 * these two.
	 */
	@Test
	public void defaultInstrumentMarginSetCrudAndImport() {
		String admin = loginAdmin();
		String exch = "D" + sfx, prod = "dm" + sfx;
		refData(admin, exch, prod);
		JsonObject a = ok(call(admin, "DefaultInstrumentMarginSetService", "add", map(m("exchID", exch, "productID", prod, "instrumentID", prod + "01", "tradeType", "1")))).getAsJsonObject();
		JsonObject b = ok(call(admin, "DefaultInstrumentMarginSetService", "add", map(m("exchID", exch, "productID", prod, "instrumentID", prod + "02", "tradeType", "1")))).getAsJsonObject();
		// The add response carries a string form of the rate, and it should match the 0.08 default
		// from `M`.
		assertEquals("0.08", a.get("longMarginRateStr").getAsString());
		assertEquals(2, ok(call(admin, "DefaultInstrumentMarginSetService", "findByQuery", map("exchID", exch))).getAsJsonArray().size());
		// Changes the JSON object returned by add and sends it back, so update gets the id and
		// every other field exactly as the service returned them.
		a.addProperty("shortMarginRate", 0.2);
		ok(call(admin, "DefaultInstrumentMarginSetService", "update", a));
		// Compared with `compareTo` rather than `equals`, because a `BigDecimal` read from the
		// column may have a different scale than "0.2".
		assertEquals(0, new BigDecimal("0.2").compareTo(dec("select short_margin_rate from t_default_instrument_margin_set where id=?", a.get("id").getAsLong())));
		ok(call(admin, "DefaultInstrumentMarginSetService", "delete", a.get("id").getAsLong()));
		JsonArray rest = new JsonArray();
		rest.add(b);
		// `deleteLists` takes a `JsonArray` of whole row objects, not ids; after it and the single
		// delete, no row of this exchange remains.
		ok(call(admin, "DefaultInstrumentMarginSetService", "deleteLists", rest));
		assertEquals(0, count("select count(*) from t_default_instrument_margin_set where exch_id=?", exch));
		assertTrue(ok(call(admin, "DefaultInstrumentMarginSetService", "findAll")).getAsJsonArray() != null);

		fixedRefData(admin);
		// Clears earlier imports so the reported count "2" and the rate checked below come only
		// from this workbook.
		jdbc.update("delete from t_default_instrument_margin_set where exch_id='J14F'");
		JsonObject r = ok(upload(admin, "DefaultInstrumentMarginSetService", "uploadExcel", "default-instrument-margin.xls")).getAsJsonObject();
		assertEquals("2", r.get("info").getAsString());
		// 套保 is stored as trade type 3
		assertEquals(0, new BigDecimal("0.12").compareTo(dec("select long_margin_rate from t_default_instrument_margin_set where exch_id='J14F' and instrument_id='j14ag2702' and trade_type='3'")));
		// A workbook naming an instrument that does not exist under `J14F`/`j14ag` is rejected
		// with code "0" and a message naming that instrument.
		JsonObject bad = ok(upload(admin, "DefaultInstrumentMarginSetService", "uploadExcel", "default-instrument-margin-bad.xls")).getAsJsonObject();
		assertEquals("0", bad.get("code").getAsString());
		assertEquals("交易所J14F,品种代码j14ag下不存在合约j14zz9999", bad.get("info").getAsString());
	}

	@Test
	public void defaultMarginSetCrudAndImportByTradeType() {
		String admin = loginAdmin();
		String exch = "E" + sfx, prod = "de" + sfx;
		// Same exchange and product with trade types 1 and 3. `findByQuery` takes positional
		// exchange, product and trade type, and a null trade type matches both rows.
		JsonObject a = ok(call(admin, "DefaultMarginSetService", "add", map(m("exchID", exch, "productID", prod, "tradeType", "1")))).getAsJsonObject();
		ok(call(admin, "DefaultMarginSetService", "add", map(m("exchID", exch, "productID", prod, "tradeType", "3"))));
		assertEquals(2, ok(call(admin, "DefaultMarginSetService", "findByQuery", exch, prod, null)).getAsJsonArray().size());
		// `findByPK` with trade type "1" has to return row `a`, not the type-3 row.
		assertEquals(a.get("id").getAsLong(), ok(call(admin, "DefaultMarginSetService", "findByPK", exch, prod, "1")).getAsJsonObject().get("id").getAsLong());
		a.addProperty("longMarginAmt", 100);
		ok(call(admin, "DefaultMarginSetService", "update", a));
		assertEquals(0, new BigDecimal("100").compareTo(ok(call(admin, "DefaultMarginSetService", "findById", a.get("id").getAsLong())).getAsJsonObject().get("longMarginAmt").getAsBigDecimal()));
		ok(call(admin, "DefaultMarginSetService", "delete", a.get("id").getAsLong()));
		// After `a` is deleted, only the trade-type-3 row of this exchange is left.
		assertEquals(1, count("select count(*) from t_default_margin_set where exch_id=?", exch));
		// an institution's own row for the same key leaves the default one found
		ok(call(leverageAdmin(admin), "DefaultMarginSetService", "add", map(m("exchID", exch, "productID", prod, "tradeType", "3"))));
		// `str` reads null from `inst_client_id`, which shows that the row found is the default
		// one and not the institution's copy added just above.
		long d = ok(call(admin, "DefaultMarginSetService", "findByPK", exch, prod, "3")).getAsJsonObject().get("id").getAsLong();
		assertEquals(null, str("select inst_client_id from t_default_margin_set where id=?", d));

		fixedRefData(admin);
		jdbc.update("delete from t_default_margin_set where exch_id='J14F'");
		// The same workbook is uploaded twice, yet the count stays at 2, so a re-import does not
		// add duplicate keyed rows.
		ok(upload(admin, "DefaultMarginSetService", "uploadExcel", "default-margin.xls"));
		ok(upload(admin, "DefaultMarginSetService", "uploadExcel", "default-margin.xls"));
		assertEquals(2, count("select count(*) from t_default_margin_set where exch_id='J14F'"));
		assertEquals(0, new BigDecimal("0.13").compareTo(dec("select short_margin_rate from t_default_margin_set where exch_id='J14F' and trade_type='3'")));
		assertTrue(ok(call(admin, "DefaultMarginSetService", "findAll")).getAsJsonArray().size() >= 2);
		// A fee workbook uploaded to the margin service is rejected; the rejection is checked only
		// by its `info` text.
		JsonObject wrong = ok(upload(admin, "DefaultMarginSetService", "uploadExcel", "default-fee.xls")).getAsJsonObject();
		assertEquals("导入文件非默认品种保证金率对应文件", wrong.get("info").getAsString());
	}

	@Test
	public void instrumentMarginSetCrud() {
		String admin = loginAdmin();
		String acc = "im" + sfx;
		ok(call(admin, "InstrumentMarginSetService", "add", map(m("innerAccountID", acc, "exchID", "J14F", "productID", "j14ag", "instrumentID", "j14ag2701", "tradeType", "1"))));
		ok(call(admin, "InstrumentMarginSetService", "add", map(m("innerAccountID", acc, "exchID", "J14F", "productID", "j14ag", "instrumentID", "j14ag2702", "tradeType", "1"))));
		// The four empty strings are filters; since the result is 2, empty filters match every row
		// of `acc`.
		assertEquals(2, ok(call(admin, "InstrumentMarginSetService", "findByQuery", acc, "", "", "", "")).getAsJsonArray().size());
		// Fetches the row by its full five-part key (account, exchange, product, instrument, trade
		// type), then edits and saves that same object.
		JsonObject one = ok(call(admin, "InstrumentMarginSetService", "findByPK", acc, "J14F", "j14ag", "j14ag2702", "1")).getAsJsonObject();
		one.addProperty("longMarginRate", 0.2);
		ok(call(admin, "InstrumentMarginSetService", "update", one));
		long id = one.get("id").getAsLong();
		assertEquals(0, new BigDecimal("0.2").compareTo(ok(call(admin, "InstrumentMarginSetService", "findById", id)).getAsJsonObject().get("longMarginRate").getAsBigDecimal()));
		ok(call(admin, "InstrumentMarginSetService", "delete", id));
		assertEquals(1, count("select count(*) from t_instrument_margin_set where inner_account_id=?", acc));
		assertTrue(ok(call(admin, "InstrumentMarginSetService", "findByProductType")).getAsJsonArray() != null);
	}

	@Test
	public void productMarginSetCrud() {
		String admin = loginAdmin();
		String acc = "pm" + sfx;
		JsonObject a = ok(call(admin, "ProductMarginSetService", "add", map(m("innerAccountID", acc, "exchID", "J14F", "productID", "j14ag", "tradeType", "1")))).getAsJsonObject();
		ok(call(admin, "ProductMarginSetService", "add", map(m("innerAccountID", acc, "exchID", "J14F", "productID", "j14ag", "tradeType", "3"))));
		// A second add with the same account, exchange, product and trade type 3 must return a
		// non-zero code, so that key can hold only one row.
		assertTrue(code(call(admin, "ProductMarginSetService", "add", map(m("innerAccountID", acc, "exchID", "J14F", "productID", "j14ag", "tradeType", "3")))) != 0);
		assertEquals(2, ok(call(admin, "ProductMarginSetService", "findByQuery", acc, "", "", "")).getAsJsonArray().size());
		assertEquals(a.get("id").getAsLong(), ok(call(admin, "ProductMarginSetService", "findByPK", acc, "J14F", "j14ag", "1")).getAsJsonObject().get("id").getAsLong());
		// The lock flag is a string, "1" or "0", not a boolean.
		a.addProperty("isLockMargin", "1");
		ok(call(admin, "ProductMarginSetService", "update", a));
		assertEquals("1", ok(call(admin, "ProductMarginSetService", "findById", a.get("id").getAsLong())).getAsJsonObject().get("isLockMargin").getAsString());
		ok(call(admin, "ProductMarginSetService", "delete", a.get("id").getAsLong()));
		assertEquals(1, count("select count(*) from t_product_margin_set where inner_account_id=?", acc));
		assertTrue(ok(call(admin, "ProductMarginSetService", "findByProductType")).getAsJsonArray() != null);
	}

	/** The institution 1401 and its admin j14lev, who owns account j14in3 named in leverage.xlsx. */
	private String leverageAdmin(String admin) {
		// `login` signals failure with a cookie string starting "error:"; only then are the
		// institution and its admin created and the login tried again.
		String cookie = login("j14lev", "Pass@1234");
		if (cookie.startsWith("error:")) {
			// The institution is added only when absent, so this helper can run again once the
			// admin already exists.
			if (count("select count(*) from t_inst_client where inst_client_id='1401'") == 0) {
				ok(call(admin, "InstClientService", "add", map("instClientID", "1401", "instClientName", "j14 inst", "instClientAbbrName", "j14", "amType", "2")));
			}
			ok(call(admin, "InstAdminService", "add", map("instClientID", "1401", "adminID", "j14lev"), "",
					map("userID", "j14lev", "userName", "j14 leverage", "password", "Pass@1234", "isActive", "1")));
			cookie = login("j14lev", "Pass@1234");
		}
		// Runs on every call, so account `j14in3` is tied to 1401 whether or not the admin had to
		// be created.
		capitalAccount(admin, "1401", "j14in3");
		return cookie;
	}

	@Test
	public void leverageNeedsAnInstitutionAndImportReplacesDomesticBases() {
		String admin = loginAdmin();
		fixedRefData(admin);
		String acc = "lv" + sfx;
		// the system admin has no institution, which the leverage row needs
		assertTrue(code(call(admin, "LeverageService", "add", map("accountID", acc, "productID", "j14ag", "leverageType", "1", "leverageBase", 1.5))) != 0);
		// The same request that failed for the system admin succeeds for the institution admin,
		// and the new row is stamped with institution 1401.
		String ia = leverageAdmin(admin);
		JsonObject a = ok(call(ia, "LeverageService", "add", map("accountID", acc, "productID", "j14ag", "instrumentID", "", "leverageType", "1", "leverageBase", 1.5))).getAsJsonObject();
		// A second base for the same account and product, this time at instrument level; the
		// product lookup below matches only one of the two rows.
		ok(call(ia, "LeverageService", "add", map("accountID", acc, "productID", "j14ag", "instrumentID", "j14ag2701", "leverageType", "1", "leverageBase", 2)));
		assertEquals("1401", a.get("instClientID").getAsString());
		assertEquals(2, ok(call(ia, "LeverageService", "findLeverageByCondition", map("accountID", acc))).getAsJsonArray().size());
		assertEquals(2, ok(call(ia, "LeverageService", "searchLeverageByCondition", map("accountID", acc))).getAsJsonArray().size());
		assertEquals(1, ok(call(ia, "LeverageService", "findLeverageByProductID", map("accountID", acc, "productID", "j14ag"))).getAsJsonArray().size());
		a.addProperty("leverageBase", 3);
		ok(call(ia, "LeverageService", "update", a));
		assertEquals(0, new BigDecimal("3").compareTo(dec("select leverage_base from t_leverage where id=?", a.get("id").getAsLong())));
		ok(call(ia, "LeverageService", "delete", a.get("id").getAsLong()));
		assertEquals(1, count("select count(*) from t_leverage where account_id=?", acc));

		// The workbook reports 2 imported rows.
		JsonObject r = ok(upload(ia, "LeverageService", "uploadExcel", "leverage.xlsx")).getAsJsonObject();
		assertEquals("2", r.get("info").getAsString());
		// the import first removes every domestic base of the institution
		assertEquals(0, count("select count(*) from t_leverage where account_id=?", acc));
		// After the import, `j14in3` has an instrument-level base of 2.5 and one product-level row
		// whose `instrument_id` is null.
		assertEquals(0, new BigDecimal("2.5").compareTo(dec("select leverage_base from t_leverage where inst_client_id='1401' and account_id='j14in3' and instrument_id='j14ag2701'")));
		assertEquals(1, count("select count(*) from t_leverage where inst_client_id='1401' and account_id='j14in3' and instrument_id is null"));
	}
}
