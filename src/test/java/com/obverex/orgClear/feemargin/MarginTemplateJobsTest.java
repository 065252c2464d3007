/*
 * Exercises margin templates and the margin rows held per template and per sub-account, through
 * add, find, update, copy, export, delete and workbook import. `marginTemplate` looks up a
 * template by name and creates it with the next free id only when none exists, so names built from
 * `sfx` give fresh templates while fixed names are reused across runs. Each test checks service
 * responses against direct table counts and values, and the copy tests show which existing rows a
 * copy replaces and which it leaves. Imports first delete the fixed `j14in1` or `J14F` rows so the
 * counts reflect only the uploaded workbook.
 */
package com.obverex.orgClear.feemargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Margin templates, their product rows and per-account instrument/product margins. */
public class MarginTemplateJobsTest extends FeeMarginTestBase {

	/**
	 * Default long/short margin rates and amounts and the lock flag for every row added here.
	 */
	private static final Object[] M = { "longMarginRate", 0.08, "longMarginAmt", 0, "shortMarginRate", 0.09, "shortMarginAmt", 0, "isLockMargin", "0" };

	/**
	 * Defaults come first and the caller's pairs follow. `m("tradeType", "3")` yields 12 entries.
	 */
	private static Object[] m(Object... kv) {
		Object[] all = Arrays.copyOf(M, M.length + kv.length);
		System.arraycopy(kv, 0, all, M.length, kv.length);
		return all;
	}

	/**
	 * `queryForObject` throws unless exactly one row matches, so each query names a single row.
	 */
	private BigDecimal dec(String sql, Object... args) {
		return jdbc.queryForObject(sql, BigDecimal.class, args);
	}

	/** A margin template named name (kept when it exists); returns its id. */
	private String marginTemplate(String admin, String name) {
		// Read without `ok` so that an absent template can be seen as a missing or JSON-null
		// `result` instead of being unwrapped.
		JsonObject found = call(admin, "MarginTemplateService", "findByTemplateName", name);
		if (found.get("result") != null && !found.get("result").isJsonNull()) {
			return found.getAsJsonObject("result").get("templateID").getAsString();
		}
		// The new id is one above the current maximum; with a maximum of 7, the template gets id
		// "8". It is passed as a string because `templateID` is compared as text elsewhere in
		// these tests.
		String id = String.valueOf(ok(call(admin, "MarginTemplateService", "findMaxMarginTemplateID")).getAsInt() + 1);
		ok(call(admin, "MarginTemplateService", "add", map("templateID", id, "templateName", name)));
		return id;
	}

	@Test
	public void marginTemplateAddsFindsUpdatesDeletes() {
		String admin = loginAdmin();
		String t1 = marginTemplate(admin, "mt one " + sfx);
		String t2 = marginTemplate(admin, "mt two " + sfx);
		// `t2` is created after `t1` from a larger maximum, so its id is numerically higher.
		assertTrue(Integer.parseInt(t2) > Integer.parseInt(t1));
		// Searches by `sfx`, which both names contain, and expects exactly those two; the element
		// at index 1 is then treated as template two.
		JsonArray found = ok(call(admin, "MarginTemplateService", "findByMarginTemplate", sfx)).getAsJsonArray();
		assertEquals(2, found.size());
		JsonObject two = found.get(1).getAsJsonObject();
		two.addProperty("templateName", "mt renamed " + sfx);
		ok(call(admin, "MarginTemplateService", "update", two));
		// Looking up the new name returns `t2`, so the rename kept the template id.
		assertEquals(t2, ok(call(admin, "MarginTemplateService", "findByTemplateName", "mt renamed " + sfx)).getAsJsonObject().get("templateID").getAsString());
		ok(call(admin, "MarginTemplateService", "delete", two.get("id").getAsLong()));
		assertEquals(0, count("select count(*) from t_margin_template where template_id=?", t2));
		assertTrue(ok(call(admin, "MarginTemplateService", "findAll")).getAsJsonArray().size() >= 1);
	}

	@Test
	public void marginTemplateProductAddsCopiesExportsDeletes() {
		String admin = loginAdmin();
		String src = marginTemplate(admin, "mt src " + sfx), dst = marginTemplate(admin, "mt dst " + sfx);
		String exch = "M" + sfx, prod = "mp" + sfx;
		// Two rows for one exchange and product, with trade types 1 and 3 and receive types 1 and
		// 2.
		JsonObject a = ok(call(admin, "MarginTemplateProductService", "add", map(m("templateID", src, "exchID", exch, "productID", prod, "tradeType", "1", "receiveType", "1")))).getAsJsonObject();
		ok(call(admin, "MarginTemplateProductService", "add", map(m("templateID", src, "exchID", exch, "productID", prod, "tradeType", "3", "receiveType", "2"))));
		JsonArray q = ok(call(admin, "MarginTemplateProductService", "findByQuery", map("templateID", src))).getAsJsonArray();
		assertEquals(2, q.size());
		// The query result carries the template's name alongside its own fields.
		assertEquals("mt src " + sfx, q.get(0).getAsJsonObject().get("templateName").getAsString());
		assertEquals(2, ok(call(admin, "MarginTemplateProductService", "findSubAccTemByTemplateID", map("templateID", src))).getAsJsonArray().size());

		// The copy call returns 1 while the count that follows finds two rows under `dst`, so its
		// return value is not a row count.
		assertEquals(1, ok(call(admin, "MarginTemplateProductService", "copyMarginTemplateProduct", src, dst)).getAsInt());
		assertEquals(2, count("select count(*) from t_margin_template_product where template_id=?", dst));
		assertEquals(2, ok(call(admin, "MarginTemplateProductService", "exportByCondition", map("templateID", dst))).getAsJsonArray().size());
		// The export request supplies the sheet title, the field names, the matching header labels
		// and an empty dictionary map; the second map is the query condition.
		byte[] xls = export(admin, "MarginTemplateProductService", "exportByCondition", map("title", "保证金模板费率",
				"entityKey", Arrays.asList("templateName", "exchID", "productID", "tradeType"), "headerKey", Arrays.asList("模板名称", "交易所", "品种", "投保"), "dicMap", map()),
				map("templateID", dst));
		// Legacy binary Excel files are OLE2 compound documents, whose header begins with byte
		// `0xD0`; this checks the export is in that format.
		assertTrue(xls.length > 0 && (xls[0] & 0xff) == 0xD0);

		a.addProperty("longMarginAmt", 50);
		ok(call(admin, "MarginTemplateProductService", "update", a));
		assertEquals(0, new BigDecimal("50").compareTo(dec("select long_margin_amt from t_margin_template_product where id=?", a.get("id").getAsLong())));
		// Unlike the other services here, `delete` takes the whole row object rather than its id.
		ok(call(admin, "MarginTemplateProductService", "delete", a));
		JsonArray srcRows = ok(call(admin, "MarginTemplateProductService", "findByQuery", map("templateID", src))).getAsJsonArray();
		// `deleteList` gets the remaining `src` rows as returned by `findByQuery`.
		ok(call(admin, "MarginTemplateProductService", "deleteList", srcRows));
		assertEquals(0, count("select count(*) from t_margin_template_product where template_id=?", src));
		ok(call(admin, "MarginTemplateProductService", "deleteTemplateProductByTemplateID", dst));
		assertEquals(0, count("select count(*) from t_margin_template_product where template_id=?", dst));
		assertTrue(ok(call(admin, "MarginTemplateProductService", "getFindAll")).getAsJsonArray() != null);
	}

	@Test
	public void marginTemplateProductImportMapsTradeTypeAndChecksTemplate() {
		String admin = loginAdmin();
		fixedRefData(admin);
		// A fixed name, so the same template is found and reused on later runs; its `J14F` rows
		// are cleared next so the import count stays at 2.
		String id = marginTemplate(admin, "j14 mtpl one");
		jdbc.update("delete from t_margin_template_product where exch_id='J14F' and template_id=?", id);
		// The upload passes the selected template's id and name, and they must agree with the
		// template name inside the workbook.
		JsonObject r = ok(upload(admin, "MarginTemplateProductService", "uploadExcel", "margin-template.xls", id, "j14 mtpl one")).getAsJsonObject();
		assertEquals("2", r.get("info").getAsString());
		assertEquals(0, new BigDecimal("0.06").compareTo(dec("select short_margin_rate from t_margin_template_product where template_id=? and exch_id='J14F' and trade_type='3'", id)));
		// With a different selected name the import fails with code "0", and the message quotes
		// the workbook's template name.
		JsonObject other = ok(upload(admin, "MarginTemplateProductService", "uploadExcel", "margin-template.xls", id, "not this one")).getAsJsonObject();
		assertEquals("0", other.get("code").getAsString());
		assertEquals("模板名称j14 mtpl one与所选模板不一致，导入失败", other.get("info").getAsString());
		// Passes the whole `findByQuery` result array for this template's `J14F` rows.
		ok(call(admin, "MarginTemplateProductService", "delByTemplateProductID",
				ok(call(admin, "MarginTemplateProductService", "findByQuery", map("templateID", id, "exchID", "J14F")))));
		assertEquals(0, count("select count(*) from t_margin_template_product where exch_id='J14F' and template_id=?", id));
	}

	@Test
	public void subInstrumentMarginSetCrudCopyAndImport() {
		String admin = loginAdmin();
		fixedRefData(admin);
		String acc = "sm" + sfx;
		// Both sub-accounts are created under `j14I` before margins are set for them.
		capitalAccount(admin, "j14I", acc);
		capitalAccount(admin, "j14I", acc + "b");
		JsonObject a = ok(call(admin, "SubInstrumentMarginSetService", "add", map(m("subAccountID", acc, "exchID", "J14F", "productID", "j14ag", "instrumentID", "j14ag2701", "tradeType", "1")))).getAsJsonObject();
		ok(call(admin, "SubInstrumentMarginSetService", "add", map(m("subAccountID", acc + "b", "exchID", "J14F", "productID", "j14ag", "instrumentID", "j14ag2702", "tradeType", "3"))));
		// Only `acc`'s row comes back, not the `b` account's row.
		JsonArray q = ok(call(admin, "SubInstrumentMarginSetService", "findByQuery", map("subAccountID", acc))).getAsJsonArray();
		assertEquals(1, q.size());
		assertEquals("acc " + acc, q.get(0).getAsJsonObject().get("subAccountName").getAsString());
		assertEquals(1, ok(call(admin, "SubInstrumentMarginSetService", "findSubInstrumentMarginSetByPk", map("subAccountID", acc, "instrumentID", "j14ag2701"))).getAsJsonArray().size());
		assertEquals(a.get("id").getAsLong(), ok(call(admin, "SubInstrumentMarginSetService", "findBySubAccountID", acc)).getAsJsonObject().get("id").getAsLong());
		assertEquals(1, ok(call(admin, "SubInstrumentMarginSetService", "findbyEntity", map("subAccountID", acc))).getAsJsonArray().size());

		// copy overwrites the target account's existing row with the given margins
		assertEquals(1, ok(call(admin, "SubInstrumentMarginSetService", "copyBySubInstrumentMarginSet",
				map("exchID", "J14F", "productID", "j14ag", "instrumentID", "j14ag2701", "tradeType", "1", "longMarginRate", 0.3, "longMarginAmt", 0, "shortMarginRate", 0.3, "shortMarginAmt", 0), acc + "b")).getAsInt());
		// The target's row now holds the copied instrument 2701 instead of 2702, with the copied
		// 0.3 long rate.
		assertEquals("j14ag2701", str("select instrument_id from t_sub_instrument_margin_set where sub_account_id=?", acc + "b"));
		assertEquals(0, new BigDecimal("0.3").compareTo(dec("select long_margin_rate from t_sub_instrument_margin_set where sub_account_id=?", acc + "b")));

		a.addProperty("shortMarginAmt", 20);
		ok(call(admin, "SubInstrumentMarginSetService", "update", a));
		assertEquals(0, new BigDecimal("20").compareTo(dec("select short_margin_amt from t_sub_instrument_margin_set where id=?", a.get("id").getAsLong())));
		ok(call(admin, "SubInstrumentMarginSetService", "delete", a.get("id").getAsLong()));
		JsonArray b = new JsonArray();
		// `findBySubAccountID` returns a single object, so it is wrapped in an array for
		// `deleteLists`.
		b.add(ok(call(admin, "SubInstrumentMarginSetService", "findBySubAccountID", acc + "b")));
		ok(call(admin, "SubInstrumentMarginSetService", "deleteLists", b));
		// The `like` pattern covers both `acc` and `acc + "b"`.
		assertEquals(0, count("select count(*) from t_sub_instrument_margin_set where sub_account_id like ?", acc + "%"));
		assertTrue(ok(call(admin, "SubInstrumentMarginSetService", "getfindAll")).getAsJsonArray() != null);
		assertTrue(ok(call(admin, "SubInstrumentMarginSetService", "findBySubInstrumentAccountID")).getAsJsonArray() != null);

		// Removes earlier imports for `j14in1` so the count "2" and the 0.17 rate come from this
		// workbook.
		jdbc.update("delete from t_sub_instrument_margin_set where sub_account_id='j14in1'");
		JsonObject r = ok(upload(admin, "SubInstrumentMarginSetService", "uploadExcel", "sub-instrument-margin.xls")).getAsJsonObject();
		assertEquals("2", r.get("info").getAsString());
		assertEquals(0, new BigDecimal("0.17").compareTo(dec("select long_margin_rate from t_sub_instrument_margin_set where sub_account_id='j14in1' and instrument_id='j14ag2702' and trade_type='3'")));
	}

	@Test
	public void subProductMarginSetCopyLeavesAnInstitutionsRowOfTheSameAccountID() {
		String admin = loginAdmin();
		fixedRefData(admin);
		String acc = "sw" + sfx;
		// This row is moved to institution `j14I` by direct SQL, giving a second owner for the
		// same sub-account id.
		long other = ok(call(admin, "SubProductMarginSetService", "add", map(m("subAccountID", acc, "exchID", "J14F", "productID", "j14ag", "tradeType", "3")))).getAsJsonObject().get("id").getAsLong();
		jdbc.update("update t_sub_product_margin_set set inst_client_id='j14I' where id=?", other);
		ok(call(admin, "SubProductMarginSetService", "add", map(m("subAccountID", acc, "exchID", "J14F", "productID", "j14ag", "tradeType", "1"))));
		// Copies onto `acc` while the institution's type-3 row shares that account id.
		assertEquals(1, ok(call(admin, "SubProductMarginSetService", "copyBySubProductMarginSet",
				map("exchID", "J14F", "productID", "j14ag", "tradeType", "1", "longMarginRate", 0.3, "longMarginAmt", 0, "shortMarginRate", 0.3, "shortMarginAmt", 0, "isLockMargin", "0"), acc)).getAsInt());
		// The institution's row keeps trade type 3, so the copy did not touch it.
		assertEquals("3", str("select trade_type from t_sub_product_margin_set where id=?", other));
		// Removes the test rows directly, since none of them were deleted through the service.
		jdbc.update("delete from t_sub_product_margin_set where sub_account_id=?", acc);
	}

	@Test
	public void subProductMarginSetCrudCopyAndImportChecksAccount() {
		String admin = loginAdmin();
		fixedRefData(admin);
		String acc = "sq" + sfx;
		capitalAccount(admin, "j14I", acc);
		capitalAccount(admin, "j14I", acc + "b");
		JsonObject a = ok(call(admin, "SubProductMarginSetService", "add", map(m("subAccountID", acc, "exchID", "J14F", "productID", "j14ag", "tradeType", "1")))).getAsJsonObject();
		ok(call(admin, "SubProductMarginSetService", "add", map(m("subAccountID", acc + "b", "exchID", "J14F", "productID", "j14ag", "tradeType", "3"))));
		// The expected name is "acc " followed by the account id.
		assertEquals("acc " + acc, ok(call(admin, "SubProductMarginSetService", "findByQuery", map("subAccountID", acc))).getAsJsonArray().get(0).getAsJsonObject().get("subAccountName").getAsString());
		assertEquals(a.get("id").getAsLong(), ok(call(admin, "SubProductMarginSetService", "findBySubAccountID", acc)).getAsJsonObject().get("id").getAsLong());
		assertEquals(1, ok(call(admin, "SubProductMarginSetService", "findBySubProductAccountIDList", map("subAccountID", acc))).getAsJsonArray().size());
		assertEquals(1, ok(call(admin, "SubProductMarginSetService", "copyBySubProductMarginSet",
				map("exchID", "J14F", "productID", "j14ag", "tradeType", "1", "longMarginRate", 0.3, "longMarginAmt", 0, "shortMarginRate", 0.3, "shortMarginAmt", 0, "isLockMargin", "0"), acc + "b")).getAsInt());
		// The `b` account's type-3 row was replaced by the copied type-1 row.
		assertEquals("1", str("select trade_type from t_sub_product_margin_set where sub_account_id=?", acc + "b"));

		a.addProperty("longMarginRate", 0.25);
		ok(call(admin, "SubProductMarginSetService", "update", a));
		assertEquals(0, new BigDecimal("0.25").compareTo(ok(call(admin, "SubProductMarginSetService", "findById", a.get("id").getAsLong())).getAsJsonObject().get("longMarginRate").getAsBigDecimal()));
		ok(call(admin, "SubProductMarginSetService", "delete", a.get("id").getAsLong()));
		JsonArray b = new JsonArray();
		b.add(ok(call(admin, "SubProductMarginSetService", "findBySubAccountID", acc + "b")));
		ok(call(admin, "SubProductMarginSetService", "deleteLists", b));
		assertEquals(0, count("select count(*) from t_sub_product_margin_set where sub_account_id like ?", acc + "%"));
		assertTrue(ok(call(admin, "SubProductMarginSetService", "getfindAll")).getAsJsonArray() != null);
		assertTrue(ok(call(admin, "SubProductMarginSetService", "findBySubProductAccountID")).getAsJsonArray() != null);

		jdbc.update("delete from t_sub_product_margin_set where sub_account_id='j14in1'");
		// The workbook adds two rows for `j14in1`, and the count below confirms both were stored.
		assertEquals("2", ok(upload(admin, "SubProductMarginSetService", "uploadExcel", "sub-product-margin.xls")).getAsJsonObject().get("info").getAsString());
		assertEquals(2, count("select count(*) from t_sub_product_margin_set where sub_account_id='j14in1'"));
		// A workbook naming an unknown sub-account (`nobody14`) is rejected with code "0" and a
		// message naming that account.
		JsonObject bad = ok(upload(admin, "SubProductMarginSetService", "uploadExcel", "sub-product-margin-bad.xls")).getAsJsonObject();
		assertEquals("0", bad.get("code").getAsString());
		assertEquals("内部资金账号nobody14不存在", bad.get("info").getAsString());
	}
}
