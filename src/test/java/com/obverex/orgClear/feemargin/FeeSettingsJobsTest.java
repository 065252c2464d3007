/*
 * Drives the default, stock, deferred, instrument and product fee-setting services end to end
 * through the gateway and checks each outcome twice: in the JSON reply and directly in the table
 * through jdbc. Each test names its exchanges, products and accounts with the run suffix sfx, so
 * rows from earlier runs do not disturb its exact counts. The import test instead starts from the
 * fixed J14F reference data and first deletes that exchange's rows. Fee payloads come from fees,
 * which puts a fixed set of rate and amount pairs ahead of the test's own keys. Most tests follow
 * add, query, update, delete and finally findAll.
 */
package com.obverex.orgClear.feemargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Default, product, instrument, stock and delivery fee settings. */
public class FeeSettingsJobsTest extends FeeMarginTestBase {

	/**
	 * Builds one flat argument array of alternating names and values. It holds twelve base pairs
	 * (trade, offset, ot, settle, deliv and strike, each as rate and amount, 24 elements),
	 * followed by the caller's pairs. For example, fees("exchID", exch, "productID", prod,
	 * "productType", "1", "tradeType", "1") has 24 + 8 = 32 elements. A key the caller repeats,
	 * such as tradeFeeAmt, appears twice, with the base pair first.
	 */
	private Object[] fees(Object... kv) {
		Object[] base = { "tradeFeeRate", 0.0001, "tradeFeeAmt", 1, "offsetFeeRate", 0.0001, "offsetFeeAmt", 1, "otFeeRate", 0.0002,
				"otFeeAmt", 2, "settleFeeRate", 0, "settleFeeAmt", 0, "delivFeeRate", 0, "delivFeeAmt", 0, "strikeFeeRate", 0, "strikeFeeAmt", 0 };
		Object[] all = new Object[base.length + kv.length];
		System.arraycopy(base, 0, all, 0, base.length);
		System.arraycopy(kv, 0, all, base.length, kv.length);
		return all;
	}

	/**
	 * Default fees can be keyed by a product code or by an instrument code. refData makes both
	 * prod and prod+"01", so each kind of code is available here.
	 */
	@Test
	public void defaultFeeSetAddsForProductOrInstrumentAndRefusesUnknownCode() {
		String admin = loginAdmin();
		String exch = "F" + sfx, prod = "df" + sfx;
		refData(admin, exch, prod);
		// The check answers 1 for the product code prod and 2 for the instrument code prod+"01".
		// The two adds below then make one row of each kind.
		assertEquals(1, ok(call(admin, "DefaultFeeSetService", "CheckDefaultFeeByProductId", map("exchID", exch, "productID", prod, "productType", "1"))).getAsInt());
		assertEquals(2, ok(call(admin, "DefaultFeeSetService", "CheckDefaultFeeByProductId", map("exchID", exch, "productID", prod + "01", "productType", "1"))).getAsInt());

		// p is kept because it carries the new row's id and the formatted tradeFeeRateStr, which
		// are used further down.
		JsonObject p = ok(call(admin, "DefaultFeeSetService", "add", map(fees("exchID", exch, "productID", prod, "productType", "1", "tradeType", "1")))).getAsJsonObject();
		ok(call(admin, "DefaultFeeSetService", "add", map(fees("exchID", exch, "productID", prod + "01", "productType", "1", "tradeType", "1"))));
		// compareTo is used instead of equals, so a reply of 0.00010000 still matches 0.0001
		// despite the different scale.
		assertEquals(0, new BigDecimal("0.0001").compareTo(new BigDecimal(p.get("tradeFeeRateStr").getAsString())));
		// "zz"+sfx was never created, so the add is refused with code 3 and the table still holds
		// only the two rows, as the count confirms.
		assertEquals(3, code(call(admin, "DefaultFeeSetService", "add", map(fees("exchID", exch, "productID", "zz" + sfx, "productType", "1")))));
		assertEquals(2, count("select count(*) from t_default_fee_set where exch_id=?", exch));

		// grading "" lists product rows then instrument rows; "1" only products, "2" only instruments
		assertEquals(2, ok(call(admin, "DefaultFeeSetService", "queryByConOnProTyp", exch, "1", "", "", "")).getAsJsonArray().size());
		// With grading "2" only the instrument row prod+"01" is left.
		JsonArray ins = ok(call(admin, "DefaultFeeSetService", "queryByConOnProTyp", exch, "1", "", "", "2")).getAsJsonArray();
		assertEquals(1, ins.size());
		assertEquals(prod + "01", ins.get(0).getAsJsonObject().get("productID").getAsString());

		long id = p.get("id").getAsLong();
		// tradeFeeAmt 5 comes after the base pair's 1. The findOne check expects 5, so the later
		// value is the one stored.
		ok(call(admin, "DefaultFeeSetService", "update", map(fees("id", id, "exchID", exch, "productID", prod, "productType", "1", "tradeType", "1", "tradeFeeAmt", 5))));
		assertEquals(0, new BigDecimal("5").compareTo(ok(call(admin, "DefaultFeeSetService", "findOne", id)).getAsJsonObject().get("tradeFeeAmt").getAsBigDecimal()));
		// Deleting the product row leaves the instrument row, hence a count of 1.
		ok(call(admin, "DefaultFeeSetService", "delete", id));
		assertEquals(1, count("select count(*) from t_default_fee_set where exch_id=?", exch));
		// findAll spans every exchange, including other runs' rows, so only a lower bound is
		// checked.
		assertTrue(ok(call(admin, "DefaultFeeSetService", "findAll")).getAsJsonArray().size() >= 1);
	}

	@Test
	public void defaultFeeSetImportUpsertsRowsAndRefusesOtherFiles() {
		String admin = loginAdmin();
		fixedRefData(admin);
		// Clears J14F defaults left by earlier runs or other tests, so the count after the import
		// is exactly the file's two rows.
		jdbc.update("delete from t_default_fee_set where exch_id='J14F'");
		JsonObject r = ok(upload(admin, "DefaultFeeSetService", "uploadExcel", "default-fee.xls")).getAsJsonObject();
		assertEquals("1", r.get("code").getAsString());
		// info "2" matches the two rows the table holds afterwards.
		assertEquals("2", r.get("info").getAsString());
		// a second import updates the same rows instead of adding new ones
		ok(upload(admin, "DefaultFeeSetService", "uploadExcel", "default-fee.xls"));
		assertEquals(2, count("select count(*) from t_default_fee_set where exch_id='J14F'"));
		// The second import must have left j14ag2701 with the file's rate and not added a
		// duplicate. The count of 2 above covers the duplicate case.
		assertEquals(0, new BigDecimal("0.00015").compareTo(jdbc.queryForObject(
				"select trade_fee_rate from t_default_fee_set where exch_id='J14F' and product_id='j14ag2701'", BigDecimal.class)));

		// Sending the margin import file to the fee importer is refused inside the reply: its code
		// field is "0" and its info field holds the importer's message.
		JsonObject wrong = ok(upload(admin, "DefaultFeeSetService", "uploadExcel", "default-margin.xls")).getAsJsonObject();
		assertEquals("0", wrong.get("code").getAsString());
		assertEquals("导入文件非默认手续费率对应文件", wrong.get("info").getAsString());
	}

	@Test
	public void defaultStockProductFeeSetSavesListsUpdatesAndDeletes() {
		String admin = loginAdmin();
		String exch = "S" + sfx;
		// This exchange is created with market "1", whereas refData uses "0" for futures
		// exchanges.
		ok(call(admin, "ExchangeService", "add", map("exchID", exch, "exchName", "stock " + exch, "isDomestic", "1", "market", "1")));
		JsonObject a = ok(call(admin, "DefaultStockProductFeeSetService", "saveDefaultStockProductFeeSetEntity",
				map("exchID", exch, "marketID", "1", "stockTypeID", "1", "bFee", 0.0003, "sFee", 0.0003, "minFee", 5))).getAsJsonObject();
		ok(call(admin, "DefaultStockProductFeeSetService", "saveDefaultStockProductFeeSetEntity",
				map("exchID", exch, "marketID", "1", "stockTypeID", "2", "bFee", 0.0002, "sFee", 0.0002, "minFee", 5)));
		// The save reply already includes exchName taken from the exchange added above.
		assertEquals("stock " + exch, a.get("exchName").getAsString());
		JsonArray found = ok(call(admin, "DefaultStockProductFeeSetService", "findDefaultStockProductFeeSetEntity", map("exchID", exch))).getAsJsonArray();
		assertEquals(2, found.size());

		long id = a.get("id").getAsLong();
		// The update sends only the id and the three fee fields; the stored b_fee is then read
		// back by id.
		ok(call(admin, "DefaultStockProductFeeSetService", "updateDefaultStockProductFeeSetEntity", map("id", id, "bFee", 0.0004, "sFee", 0.0004, "minFee", 3)));
		assertEquals(0, new BigDecimal("0.0004").compareTo(jdbc.queryForObject("select b_fee from t_default_stock_product_fee_set where id=?", BigDecimal.class, id)));
		ok(call(admin, "DefaultStockProductFeeSetService", "deleteDefaultStockProductFeeSetEntity", id));
		// One of the two stock-type rows remains after the delete.
		assertEquals(1, count("select count(*) from t_default_stock_product_fee_set where exch_id=?", exch));
		assertTrue(ok(call(admin, "DefaultStockProductFeeSetService", "findAllDefaultStockProductFeeSet")).getAsJsonArray().size() >= 1);
	}

	@Test
	public void deferredFeeSetStoresPercentAsFraction() {
		String admin = loginAdmin();
		String prod = "au" + sfx;
		JsonObject a = ok(call(admin, "DeferredFeeSetService", "add", map("settleDate", "20990104", "productID", prod, "direction", "0", "deferredFeeRate", 0.02))).getAsJsonObject();
		ok(call(admin, "DeferredFeeSetService", "add", map("settleDate", "20990105", "productID", prod, "direction", "1", "deferredFeeRate", 0.03)));
		// the exchange is always SGE, the rate is entered and shown as percent, stored as fraction
		assertEquals("SGE", a.get("exchID").getAsString());
		// 0.02 entered is stored as 0.02 / 100 = 0.0002. The update below follows the same rule:
		// 0.05 becomes 0.0005.
		assertEquals(0, new BigDecimal("0.0002").compareTo(jdbc.queryForObject(
				"select deferred_fee_rate from t_deferred_fee_set where product_id=? and settle_date='20990104'", BigDecimal.class, prod)));
		// The date range covers both settle dates. The first element carries 0.03, the 20990105
		// row, so the list comes back later date first, with the rate converted back to percent.
		JsonArray q = ok(call(admin, "DeferredFeeSetService", "queryByCondition", "20990101", "20990131", prod)).getAsJsonArray();
		assertEquals(2, q.size());
		assertEquals(0, new BigDecimal("0.03").compareTo(q.get(0).getAsJsonObject().get("deferredFeeRate").getAsBigDecimal()));
		// The check matches on settle date and product only, so just the 20990104 row is found.
		JsonArray check = ok(call(admin, "DeferredFeeSetService", "checkDeferredFeeSetEntity", map("settleDate", "20990104", "productID", prod))).getAsJsonArray();
		assertEquals(1, check.size());

		long id = a.get("id").getAsLong();
		ok(call(admin, "DeferredFeeSetService", "update", map("id", id, "settleDate", "20990104", "productID", prod, "direction", "0", "deferredFeeRate", 0.05)));
		assertEquals(0, new BigDecimal("0.0005").compareTo(jdbc.queryForObject("select deferred_fee_rate from t_deferred_fee_set where id=?", BigDecimal.class, id)));
		ok(call(admin, "DeferredFeeSetService", "delete", id));
		assertEquals(1, count("select count(*) from t_deferred_fee_set where product_id=?", prod));
		assertTrue(ok(call(admin, "DeferredFeeSetService", "findAll")).getAsJsonArray().size() >= 1);
	}

	@Test
	public void instrumentFeeSetRefusesSecondRowWithSameKey() {
		String admin = loginAdmin();
		String acc = "if" + sfx, exch = "I" + sfx, prod = "if" + sfx;
		refData(admin, exch, prod);
		// The add takes an extra trailing argument "admin" besides the fee map.
		JsonObject a = ok(call(admin, "InstrumentFeeSetService", "add", map(fees("innerAccountID", acc, "exchID", exch, "productID", prod, "instrumentID", prod + "01", "tradeType", "1")), "admin")).getAsJsonObject();
		ok(call(admin, "InstrumentFeeSetService", "add", map(fees("innerAccountID", acc, "exchID", exch, "productID", prod, "instrumentID", prod + "02", "tradeType", "1")), "admin"));
		// This repeats the prod+"02" key exactly, so it is refused with code 7 and no third row
		// appears.
		JsonObject dup = call(admin, "InstrumentFeeSetService", "add", map(fees("innerAccountID", acc, "exchID", exch, "productID", prod, "instrumentID", prod + "02", "tradeType", "1")), "admin");
		assertEquals(7, code(dup));
		assertEquals(2, count("select count(*) from t_instrument_fee_set where inner_account_id=?", acc));
		assertEquals(2, ok(call(admin, "InstrumentFeeSetService", "queryByCondition", map("innerAccountID", acc))).getAsJsonArray().size());
		// queryByProductType has no filter, so only a lower bound holds.
		assertTrue(ok(call(admin, "InstrumentFeeSetService", "queryByProductType")).getAsJsonArray().size() >= 2);

		long id = a.get("id").getAsLong();
		// The update changes only tradeType, from "1" to "3", and is sent without the trailing
		// "admin" argument.
		ok(call(admin, "InstrumentFeeSetService", "update", map(fees("id", id, "innerAccountID", acc, "exchID", exch, "productID", prod, "instrumentID", prod + "01", "tradeType", "3"))));
		assertEquals("3", ok(call(admin, "InstrumentFeeSetService", "findOne", id)).getAsJsonObject().get("tradeType").getAsString());
		ok(call(admin, "InstrumentFeeSetService", "delete", id));
		assertEquals(1, count("select count(*) from t_instrument_fee_set where inner_account_id=?", acc));
		assertTrue(ok(call(admin, "InstrumentFeeSetService", "findAll")).getAsJsonArray().size() >= 1);
	}

	@Test
	public void productFeeSetAddsQueriesUpdatesDeletes() {
		String admin = loginAdmin();
		String acc = "pf" + sfx;
		JsonObject a = ok(call(admin, "ProductFeeSetService", "add", map(fees("innerAccountID", acc, "exchID", "J14F", "productID", "j14ag", "tradeType", "1")))).getAsJsonObject();
		ok(call(admin, "ProductFeeSetService", "add", map(fees("innerAccountID", acc, "exchID", "J14F", "productID", "j14ag", "tradeType", "3"))));
		// A second row with tradeType "3" for the same account and product is refused; only a
		// non-zero code is required.
		assertTrue(code(call(admin, "ProductFeeSetService", "add", map(fees("innerAccountID", acc, "exchID", "J14F", "productID", "j14ag", "tradeType", "3")))) != 0);
		// The positional arguments filter by account and trade type "3", which leaves one row.
		assertEquals(1, ok(call(admin, "ProductFeeSetService", "queryByCondition", acc, "", "", "3")).getAsJsonArray().size());
		assertEquals("admin", a.get("operatorID").getAsString());

		long id = a.get("id").getAsLong();
		// otFeeAmt 9 follows the base 2; findOne must return 9.
		ok(call(admin, "ProductFeeSetService", "update", map(fees("id", id, "innerAccountID", acc, "exchID", "J14F", "productID", "j14ag", "tradeType", "1", "otFeeAmt", 9))));
		assertEquals(0, new BigDecimal("9").compareTo(ok(call(admin, "ProductFeeSetService", "findOne", id)).getAsJsonObject().get("otFeeAmt").getAsBigDecimal()));
		ok(call(admin, "ProductFeeSetService", "delete", id));
		assertEquals(1, count("select count(*) from t_product_fee_set where inner_account_id=?", acc));
		assertTrue(ok(call(admin, "ProductFeeSetService", "findAll")).getAsJsonArray().size() >= 1);
	}

	@Test
	public void stockProductFeeSetSavesFindsUpdatesDeletes() {
		String admin = loginAdmin();
		String acc = "sf" + sfx;
		JsonObject a = ok(call(admin, "StockProductFeeSetService", "saveStockProductFeeSetEntity",
				map("accountID", acc, "exchID", "SSE", "marketID", "1", "stockTypeID", "1", "bFee", 0.0003, "sFee", 0.0003, "minFee", 5))).getAsJsonObject();
		ok(call(admin, "StockProductFeeSetService", "saveStockProductFeeSetEntity",
				map("accountID", acc, "exchID", "SSE", "marketID", "1", "stockTypeID", "2", "bFee", 0.0002, "sFee", 0.0002, "minFee", 5)));
		assertEquals(acc, a.get("accountID").getAsString());
		assertEquals(2, ok(call(admin, "StockProductFeeSetService", "findStockProductFeeSetEntity", map("accountID", acc))).getAsJsonArray().size());
		assertTrue(ok(call(admin, "StockProductFeeSetService", "getAllStockProductFeeSetData")).getAsJsonArray().size() >= 2);
		// The pull-down data must at least offer an accountList entry.
		assertTrue(ok(call(admin, "StockProductFeeSetService", "getPullDownDatas")).getAsJsonObject().has("accountList"));

		long id = a.get("id").getAsLong();
		ok(call(admin, "StockProductFeeSetService", "updateStockProductFeeSetEntity", map("id", id, "bFee", 0.0009, "sFee", 0.0009, "minFee", 1)));
		// The new buy fee is read straight from the table by id.
		assertEquals(0, new BigDecimal("0.0009").compareTo(jdbc.queryForObject("select b_fee from t_stock_product_fee_set where id=?", BigDecimal.class, id)));
		ok(call(admin, "StockProductFeeSetService", "deleteStockProductFeeSetEntity", id));
		assertEquals(1, count("select count(*) from t_stock_product_fee_set where account_id=?", acc));
	}
}
