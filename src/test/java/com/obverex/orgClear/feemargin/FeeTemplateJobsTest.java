/*
 * Covers fee templates, each template's product and instrument rows, the links from sub-accounts
 * to fee and margin templates, and per-sub-account fee rows. Calls go through the gateway either
 * as the system admin or as an institution admin created inside the test. feeTemplate reuses a
 * template found by name or adds the next free id, so the fixed-name import template stays single
 * across runs. Import tests start from fixedRefData and delete earlier rows, so counts are exact.
 * Results are checked in JSON replies, directly in tables, and in the exported .xls read back with
 * POI.
 */
package com.obverex.orgClear.feemargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.Arrays;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Fee templates, their product rows, account-template links and per-account fees. */
public class FeeTemplateJobsTest extends FeeMarginTestBase {

	/**
	 * Builds the same flat name/value array as the settings test: twelve base rate and amount
	 * pairs (24 elements) followed by the caller's pairs. Arrays.copyOf returns base padded with
	 * nulls to the full length, and the caller's pairs then overwrite that tail.
	 */
	private Object[] fees(Object... kv) {
		Object[] base = { "tradeFeeRate", 0.0001, "tradeFeeAmt", 1, "offsetFeeRate", 0.0001, "offsetFeeAmt", 1, "otFeeRate", 0.0002,
				"otFeeAmt", 2, "settleFeeRate", 0, "settleFeeAmt", 0, "delivFeeRate", 0, "delivFeeAmt", 0, "strikeFeeRate", 0, "strikeFeeAmt", 0 };
		Object[] all = Arrays.copyOf(base, base.length + kv.length);
		System.arraycopy(kv, 0, all, base.length, kv.length);
		return all;
	}

	/** A fee template named name (kept when it exists); returns its id. */
	private String feeTemplate(String admin, String name) {
		// The search by name decides between reusing an existing template and adding a new one. If
		// several match, the first one's templateID is taken.
		JsonArray found = ok(call(admin, "FeeTemplateService", "checkFeeTemplate", map("templateName", name))).getAsJsonArray();
		if (found.size() > 0) {
			return found.get(0).getAsJsonObject().get("templateID").getAsString();
		}
		// The new id is the current maximum plus one, e.g. a maximum of 41 gives "42". Two calls
		// in a row therefore give increasing ids, which the first test asserts.
		String id = String.valueOf(ok(call(admin, "FeeTemplateService", "getMaxFeeTemplateID")).getAsInt() + 1);
		ok(call(admin, "FeeTemplateService", "add", map("templateID", id, "templateName", name)));
		return id;
	}

	/**
	 * Two templates are made with names that both contain sfx.
	 */
	@Test
	public void feeTemplateAddsFindsUpdatesAndDeletes() {
		String admin = loginAdmin();
		String t1 = feeTemplate(admin, "fee tpl " + sfx);
		String t2 = feeTemplate(admin, "fee tpl2 " + sfx);
		assertTrue(Integer.parseInt(t2) > Integer.parseInt(t1));
		assertTrue(ok(call(admin, "FeeTemplateService", "getMaxFeeTemplateID")).getAsInt() >= Integer.parseInt(t2));
		// Searching by sfx alone matches both names, hence two results.
		JsonArray byName = ok(call(admin, "FeeTemplateService", "findByCondition", map("templateName", sfx))).getAsJsonArray();
		assertEquals(2, byName.size());
		// The second element is expected to be t2, since the rename is checked against t2 in the
		// table.
		JsonObject second = byName.get(1).getAsJsonObject();
		second.addProperty("templateName", "fee tpl renamed " + sfx);
		// The whole reply object goes back with only templateName changed, so the update keeps the
		// other fields.
		ok(call(admin, "FeeTemplateService", "update", second));
		assertEquals("fee tpl renamed " + sfx, str("select template_name from t_fee_template where template_id=?", t2));
		ok(call(admin, "FeeTemplateService", "delItem", second));
		assertEquals(0, count("select count(*) from t_fee_template where template_id=?", t2));
		assertTrue(ok(call(admin, "FeeTemplateService", "findAll")).getAsJsonArray().size() >= 1);
	}

	/**
	 * Template rows can be product or instrument rows, like the default fees. The test copies them
	 * from src to dst, exports dst and finally deletes the rows.
	 */
	@Test
	public void feeTemplateProductAddsCopiesExportsAndDeletes() throws Exception {
		String admin = loginAdmin();
		String exch = "T" + sfx, prod = "tp" + sfx;
		refData(admin, exch, prod);
		String src = feeTemplate(admin, "fee src " + sfx), dst = feeTemplate(admin, "fee dst " + sfx);
		// a is the product row with receiveType "1"; its id and fields are reused for the update
		// below.
		JsonObject a = ok(call(admin, "FeeTemplateProductService", "add", map(fees("templateID", src, "exchID", exch, "productID", prod,
				"productType", "1", "tradeType", "1", "receiveType", "1")))).getAsJsonObject();
		ok(call(admin, "FeeTemplateProductService", "add", map(fees("templateID", src, "exchID", exch, "productID", prod + "01",
				"productType", "1", "tradeType", "1", "receiveType", "2"))));
		// An unknown code "zz"+sfx with no tradeType is refused with code 3.
		assertEquals(3, code(call(admin, "FeeTemplateProductService", "add", map(fees("templateID", src, "exchID", exch, "productID", "zz" + sfx,
				"productType", "1", "receiveType", "2")))));
		assertEquals(2, ok(call(admin, "FeeTemplateProductService", "findByCondition", map("templateID", src))).getAsJsonArray().size());
		// With grading "2" only the instrument row prod+"01" remains.
		assertEquals(1, ok(call(admin, "FeeTemplateProductService", "findByCondition", map("templateID", src, "grading", "2"))).getAsJsonArray().size());

		// The copy answers 1, and dst then holds both of src's rows.
		assertEquals(1, ok(call(admin, "FeeTemplateProductService", "copyFeeTemplateProduct", src, dst)).getAsInt());
		assertEquals(2, count("select count(*) from t_fee_template_product where template_id=?", dst));
		JsonArray exp = ok(call(admin, "FeeTemplateProductService", "exportByCondition", map("templateID", dst))).getAsJsonArray();
		assertEquals("fee dst " + sfx, exp.get(0).getAsJsonObject().get("templateName").getAsString());
		// exportParam names the title, the entity fields to print as columns, their header texts
		// and an empty dicMap. The trailing map is the query argument that limits rows to dst.
		byte[] xls = export(admin, "FeeTemplateProductService", "exportByCondition", map("title", "手续费模板费率",
				"entityKey", Arrays.asList("templateName", "exchID", "productID", "tradeFeeRateStr"),
				"headerKey", Arrays.asList("模板名称", "交易所", "代码", "开仓按金额"), "dicMap", map()), map("templateID", dst));
		// The reply bytes are parsed as an HSSF (.xls) workbook, and the first sheet is taken.
		Sheet sheet = new HSSFWorkbook(new ByteArrayInputStream(xls)).getSheetAt(0);
		// getLastRowNum is zero-based, so 5 means six rows. With dst's two data rows, index 4 is
		// expected to be a data row whose first column is the template name.
		assertEquals(5, sheet.getLastRowNum());
		assertEquals("fee dst " + sfx, sheet.getRow(4).getCell(0).getStringCellValue());

		a.addProperty("receiveType", "3");
		ok(call(admin, "FeeTemplateProductService", "update", a));
		assertEquals("3", str("select receive_type from t_fee_template_product where id=?", a.get("id").getAsLong()));
		// delList gets a list holding a and expects one row back, the count src has left.
		JsonArray left = ok(call(admin, "FeeTemplateProductService", "delList", Arrays.asList(a))).getAsJsonArray();
		assertEquals(1, left.size());
		JsonArray dstRows = ok(call(admin, "FeeTemplateProductService", "findByCondition", map("templateID", dst))).getAsJsonArray();
		// The rows found for dst are passed in, and afterwards dst has none.
		ok(call(admin, "FeeTemplateProductService", "delByTemplateID", dstRows));
		assertEquals(0, count("select count(*) from t_fee_template_product where template_id=?", dst));
		assertTrue(ok(call(admin, "FeeTemplateProductService", "findAll")).getAsJsonArray().size() >= 1);
	}

	@Test
	public void feeTemplateProductImportNeedsTheChosenTemplate() {
		String admin = loginAdmin();
		fixedRefData(admin);
		// The fixed name makes feeTemplate reuse the same template on every run, and its earlier
		// J14F rows are deleted next.
		String id = feeTemplate(admin, "j14 tpl one");
		jdbc.update("delete from t_fee_template_product where exch_id='J14F' and template_id=?", id);
		// Besides the file, the upload sends the chosen template's id and name as params.
		JsonObject r = ok(upload(admin, "FeeTemplateProductService", "uploadExcel", "fee-template.xls", id, "j14 tpl one")).getAsJsonObject();
		assertEquals("1", r.get("code").getAsString());
		// count(*) is read as a string here through str, hence "2".
		assertEquals("2", str("select count(*) from t_fee_template_product where exch_id='J14F' and template_id=?", id));
		// The file sets receive_type "2" for j14ag2701.
		assertEquals("2", str("select receive_type from t_fee_template_product where template_id=? and product_id='j14ag2701'", id));

		// A different chosen name is refused with code "0" and a message quoting the file's name
		// "j14 tpl one".
		JsonObject other = ok(upload(admin, "FeeTemplateProductService", "uploadExcel", "fee-template.xls", id, "another tpl")).getAsJsonObject();
		assertEquals("0", other.get("code").getAsString());
		assertEquals("模板名称j14 tpl one与所选模板不一致，导入失败", other.get("info").getAsString());
		// An empty chosen name gets another refusal message.
		JsonObject none = ok(upload(admin, "FeeTemplateProductService", "uploadExcel", "fee-template.xls", id, "")).getAsJsonObject();
		assertEquals("模板未选择", none.get("info").getAsString());
	}

	@Test
	public void subAccountTemplateLinksAccountsToTemplates() {
		String admin = loginAdmin();
		String sub = "st" + sfx;
		ok(call(admin, "SubAccountTemplateService", "add", map("subAccountID", sub, "templateID", "1", "templateType", "1")));
		// addTwo stores both links, and its reply is the second, the type "2" link.
		JsonObject m = ok(call(admin, "SubAccountTemplateService", "addTwo", map("subAccountID", sub + "b", "templateID", "1", "templateType", "1"),
				map("subAccountID", sub + "b", "templateID", "2", "templateType", "2"))).getAsJsonObject();
		assertEquals("2", m.get("templateType").getAsString());
		assertEquals(2, ok(call(admin, "SubAccountTemplateService", "findByQuery", map("subAccountID", sub + "b"))).getAsJsonArray().size());
		// Only one account is expected back for sub, even though sub+"b" starts with the same
		// text.
		assertEquals(1, ok(call(admin, "SubAccountTemplateService", "getDistinctSubAccountID", sub)).getAsJsonArray().size());

		// addAndDelete replaces every link of the account by the two given
		ok(call(admin, "SubAccountTemplateService", "addAndDelete", map("subAccountID", sub + "b", "templateID", "3", "templateType", "1"), sub + "b",
				map("subAccountID", sub + "b", "templateID", "4", "templateType", "2")));
		// After the replacement sub+"b" still has two links, and one of them now points at
		// template "4".
		assertEquals(2, count("select count(*) from t_sub_account_template where sub_account_id=?", sub + "b"));
		assertEquals(1, count("select count(*) from t_sub_account_template where sub_account_id=? and template_id='4'", sub + "b"));

		JsonArray one = ok(call(admin, "SubAccountTemplateService", "findByQuery", map("subAccountID", sub))).getAsJsonArray();
		JsonObject link = one.get(0).getAsJsonObject();
		link.addProperty("templateID", "5");
		// The link is sent back whole, with only templateID changed to "5".
		ok(call(admin, "SubAccountTemplateService", "update", link));
		assertEquals("5", str("select template_id from t_sub_account_template where id=?", link.get("id").getAsLong()));
		ok(call(admin, "SubAccountTemplateService", "delete", link.get("id").getAsLong()));
		// deleteItem gets the full list found for sub+"b".
		ok(call(admin, "SubAccountTemplateService", "deleteItem", ok(call(admin, "SubAccountTemplateService", "findByQuery", map("subAccountID", sub + "b")))));
		// like sub+"%" covers both sub and sub+"b", so zero means every link made here is gone.
		assertEquals(0, count("select count(*) from t_sub_account_template where sub_account_id like ?", sub + "%"));
	}

	@Test
	public void subAccountTemplateOverviewForAnInstitution() {
		String admin = loginAdmin();
		// inst keeps sfx's last four digits after "14", e.g. sfx "789012" gives "149012", still
		// six characters.
		String inst = "14" + sfx.substring(2), user = "j14u" + sfx;
		ok(call(admin, "InstClientService", "add", map("instClientID", inst, "instClientName", "inst " + inst, "instClientAbbrName", "i" + inst, "amType", "2")));
		ok(call(admin, "InstAdminService", "add", map("instClientID", inst, "adminID", user), "", map("userID", user, "userName", "u " + user, "password", "Pass@1234", "isActive", "1")));
		// ia is the new institution admin's session; every call below is made with it.
		String ia = login(user, "Pass@1234");
		ok(call(ia, "SubCapitalAccountService", "add", map("instClientID", inst, "subAccountID", "sa" + sfx, "subAccountName", "sub " + sfx,
				"currency", "CNY", "tradeRight", "1", "positionType", "1", "isActive", "1")));
		ok(call(ia, "FeeTemplateService", "add", map("templateID", "77", "templateName", "fee " + sfx)));
		ok(call(ia, "MarginTemplateService", "add", map("templateID", "77", "templateName", "margin " + sfx)));
		ok(call(ia, "SubAccountTemplateService", "addTwo", map("subAccountID", "sa" + sfx, "templateID", "77", "templateType", "1"),
				map("subAccountID", "sa" + sfx, "templateID", "77", "templateType", "2")));
		// The institution id is not passed to addTwo, yet the links carry inst, taken from ia's
		// institution.
		assertEquals(inst, str("select distinct inst_client_id from t_sub_account_template where sub_account_id=?", "sa" + sfx));
		// With empty filters ia sees only its own institution's single sub-account, listed with
		// both template names.
		JsonArray info = ok(call(ia, "SubAccountTemplateService", "getAllInfo", "", "", "")).getAsJsonArray();
		assertEquals(1, info.size());
		assertEquals("fee " + sfx, info.get(0).getAsJsonObject().get("feeTemplateName").getAsString());
		assertEquals("margin " + sfx, info.get(0).getAsJsonObject().get("marginTemplateName").getAsString());
		// the same link twice is refused within an institution
		assertTrue(code(call(ia, "SubAccountTemplateService", "add", map("subAccountID", "sa" + sfx, "templateID", "77", "templateType", "1"))) != 0);
		ok(call(ia, "SubAccountTemplateService", "deleteSubAccountTemplate", "sa" + sfx));
		// After its links are deleted, ia's findAll is empty, so the list is limited to this
		// institution.
		assertEquals(0, ok(call(ia, "SubAccountTemplateService", "findAll")).getAsJsonArray().size());
	}

	@Test
	public void subAccountFeeTakesOnlyTheLinkedFeeTemplate() {
		String admin = loginAdmin();
		// inst is built the same way as above but with "13", so the two institution tests use
		// different ids.
		String inst = "13" + sfx.substring(2), user = "j13u" + sfx, exch = "U" + sfx, prod = "up" + sfx;
		refData(admin, exch, prod);
		// Two products are made, prod and prod+"q", each with the two instruments "01" and "02".
		refData(admin, exch, prod + "q");
		ok(call(admin, "InstClientService", "add", map("instClientID", inst, "instClientName", "inst " + inst, "instClientAbbrName", "i" + inst, "amType", "2")));
		ok(call(admin, "InstAdminService", "add", map("instClientID", inst, "adminID", user), "", map("userID", user, "userName", "u " + user, "password", "Pass@1234", "isActive", "1")));
		String ia = login(user, "Pass@1234");
		ok(call(ia, "FeeTemplateService", "add", map("templateID", "81", "templateName", "fee a " + sfx)));
		ok(call(ia, "FeeTemplateService", "add", map("templateID", "82", "templateName", "fee b " + sfx)));
		// Template 81 gets product prod and template 82 gets prod+"q", both as product rows with
		// receiveType "2".
		ok(call(ia, "FeeTemplateProductService", "add", map(fees("templateID", "81", "exchID", exch, "productID", prod, "productType", "1", "tradeType", "1", "receiveType", "2"))));
		ok(call(ia, "FeeTemplateProductService", "add", map(fees("templateID", "82", "exchID", exch, "productID", prod + "q", "productType", "1", "tradeType", "1", "receiveType", "2"))));
		// The account is linked only to 81, under both template types.
		ok(call(ia, "SubAccountTemplateService", "addTwo", map("subAccountID", "sf" + sfx, "templateID", "81", "templateType", "1"),
				map("subAccountID", "sf" + sfx, "templateID", "81", "templateType", "2")));
		// the two instruments of template 81's product only, not those of the unlinked template 82
		JsonArray fee = ok(call(ia, "SubCapitalAccountProcessService", "findFee", map("instClientID", inst, "subAccountID", "sf" + sfx, "exchID", exch))).getAsJsonArray();
		assertEquals(2, fee.size());
		// The first fee row belongs to prod, the product of template 81.
		assertEquals(prod, fee.get(0).getAsJsonObject().get("productID").getAsString());
	}

	@Test
	public void subInstrumentFeeSetAddsFindsAndRefusesDuplicate() {
		String admin = loginAdmin();
		String sub = "si" + sfx;
		// f holds eight pairs, without offset or strike fees, unlike fees.
		Object[] f = { "tradeFeeRate", 0.0001, "tradeFeeAmt", 1, "otFeeRate", 0.0002, "otFeeAmt", 2, "settleFeeRate", 0, "settleFeeAmt", 0, "delivFeeRate", 0, "delivFeeAmt", 0 };
		JsonObject a = ok(call(admin, "SubInstrumentFeeSetService", "add", map(cat(f, "subAccountID", sub, "exchID", "J14F", "productID", "j14ag", "instrumentID", "j14ag2701", "tradeType", "1")))).getAsJsonObject();
		ok(call(admin, "SubInstrumentFeeSetService", "add", map(cat(f, "subAccountID", sub, "exchID", "J14F", "productID", "j14ag", "instrumentID", "j14ag2702", "tradeType", "1"))));
		// Repeating the j14ag2702 key is refused, and two rows remain.
		assertTrue(code(call(admin, "SubInstrumentFeeSetService", "add", map(cat(f, "subAccountID", sub, "exchID", "J14F", "productID", "j14ag", "instrumentID", "j14ag2702", "tradeType", "1")))) != 0);
		assertEquals(2, ok(call(admin, "SubInstrumentFeeSetService", "findByQuery", sub, "", "", "", "")).getAsJsonArray().size());
		assertEquals(a.get("id").getAsLong(), ok(call(admin, "SubInstrumentFeeSetService", "findByPK", sub, "J14F", "j14ag", "j14ag2701", "1")).getAsJsonObject().get("id").getAsLong());

		a.addProperty("tradeType", "3");
		// The row goes back with tradeType changed to "3", and findById confirms it.
		ok(call(admin, "SubInstrumentFeeSetService", "update", a));
		assertEquals("3", ok(call(admin, "SubInstrumentFeeSetService", "findById", a.get("id").getAsLong())).getAsJsonObject().get("tradeType").getAsString());
		ok(call(admin, "SubInstrumentFeeSetService", "delete", a.get("id").getAsLong()));
		assertEquals(1, count("select count(*) from t_sub_instrument_fee_set where sub_account_id=?", sub));
		assertTrue(ok(call(admin, "SubInstrumentFeeSetService", "findAll")).getAsJsonArray().size() >= 1);
	}

	@Test
	public void subProductFeeSetFindsAProductWithFeesForSeveralTradeTypes() {
		String admin = loginAdmin();
		fixedRefData(admin);
		String acc = "sv" + sfx;
		ok(call(admin, "SubProductFeeSetService", "add", map(fees("subAccountID", acc, "exchID", "J14F", "productID", "j14ag", "productType", "1", "tradeType", "1"))));
		ok(call(admin, "SubProductFeeSetService", "add", map(fees("subAccountID", acc, "exchID", "J14F", "productID", "j14ag", "productType", "1", "tradeType", "3"))));
		// The four-argument findByPK, without tradeType, still returns one row, whose rate is
		// formatted with eight decimals.
		assertEquals("0.00010000", ok(call(admin, "SubProductFeeSetService", "findByPK", acc, "J14F", "j14ag", "1")).getAsJsonObject().get("tradeFeeRateStr").getAsString());
		// Cleans up directly because the test has no delete step.
		jdbc.update("delete from t_sub_product_fee_set where sub_account_id=?", acc);
	}

	/**
	 * Returns a new array holding a followed by b, e.g. f's 16 elements plus 10 key/value elements
	 * make 26.
	 */
	private static Object[] cat(Object[] a, Object... b) {
		Object[] all = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}

	@Test
	public void subProductFeeSetAddsCopiesAndImports() {
		String admin = loginAdmin();
		fixedRefData(admin);
		String acc = "sp" + sfx;
		// Capital accounts acc and acc+"b" are created under j14I if missing, as source and target
		// of the copy.
		capitalAccount(admin, "j14I", acc);
		capitalAccount(admin, "j14I", acc + "b");
		JsonObject a = ok(call(admin, "SubProductFeeSetService", "add", map(fees("subAccountID", acc, "exchID", "J14F", "productID", "j14ag", "productType", "1", "tradeType", "1")))).getAsJsonObject();
		ok(call(admin, "SubProductFeeSetService", "add", map(fees("subAccountID", acc, "exchID", "J14F", "productID", "j14ag2701", "productType", "1", "tradeType", "1"))));
		// "bad" is not a known product or instrument code, so the add is refused with code 3.
		assertEquals(3, code(call(admin, "SubProductFeeSetService", "add", map(fees("subAccountID", acc, "exchID", "J14F", "productID", "bad", "productType", "1")))));
		assertEquals(2, ok(call(admin, "SubProductFeeSetService", "findByQuery", acc, "", "", "", "", "")).getAsJsonArray().size());
		// The five-argument findByPK includes productType and must find the product row a.
		assertEquals(a.get("id").getAsLong(), ok(call(admin, "SubProductFeeSetService", "findByPK", acc, "J14F", "j14ag", "1", "1")).getAsJsonObject().get("id").getAsLong());
		assertEquals("0.00010000", ok(call(admin, "SubProductFeeSetService", "findByPK", acc, "J14F", "j14ag", "1")).getAsJsonObject().get("tradeFeeRateStr").getAsString());

		// copy replaces the target account's rows with the source's
		ok(call(admin, "SubProductFeeSetService", "copy", acc, acc + "b"));
		assertEquals(2, count("select count(*) from t_sub_product_fee_set where sub_account_id=?", acc + "b"));
		// a goes back with tradeFeeAmt 7 in place of 1.
		a.addProperty("tradeFeeAmt", 7);
		ok(call(admin, "SubProductFeeSetService", "update", a));
		assertEquals(0, new BigDecimal("7").compareTo(ok(call(admin, "SubProductFeeSetService", "findById", a.get("id").getAsLong())).getAsJsonObject().get("tradeFeeAmt").getAsBigDecimal()));
		ok(call(admin, "SubProductFeeSetService", "delete", a.get("id").getAsLong()));
		// All of acc+"b"'s copied rows are deleted through the list that findByQuery returns.
		ok(call(admin, "SubProductFeeSetService", "deleteLists", ok(call(admin, "SubProductFeeSetService", "findByQuery", acc + "b", "", "", "", "", ""))));
		// Only acc's instrument row survives: a was deleted and acc+"b" was emptied.
		assertEquals(1, count("select count(*) from t_sub_product_fee_set where sub_account_id like ?", acc + "%"));
		assertTrue(ok(call(admin, "SubProductFeeSetService", "findBySubProductFeeAccountID")).getAsJsonArray().size() >= 1);
		assertTrue(ok(call(admin, "SubProductFeeSetService", "findAll")).getAsJsonArray().size() >= 1);

		// j14in2's rows are cleared so the import's values are the ones read back.
		jdbc.update("delete from t_sub_product_fee_set where sub_account_id='j14in2'");
		JsonObject r = ok(upload(admin, "SubProductFeeSetService", "uploadExcel", "sub-product-fee.xls")).getAsJsonObject();
		assertEquals("1", r.get("code").getAsString());
		// The file sets j14in2's rate for j14ag2702 to 0.0004.
		assertEquals(0, new BigDecimal("0.0004").compareTo(jdbc.queryForObject(
				"select trade_fee_rate from t_sub_product_fee_set where sub_account_id='j14in2' and product_id='j14ag2702'", BigDecimal.class)));
	}
}
