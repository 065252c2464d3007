/*
 * Calls three admin services as the admin user and checks both the returned JSON and the rows left
 * in the database. Each test keys its rows with an exchange ID made of one letter plus sfx, so
 * counts per exchange see only the rows that test wrote. The instrument test adds two rows,
 * filters them and deletes one. The product-group test checks how the product ID "所有" is stored,
 * then updates and deletes. The recalculation test compares log counts taken before and after one
 * run.
 */
package com.obverex.orgClear.feemargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Instruments kept out of single-edge margin, single-edge product groups, margin recalculation. */
public class SingleEdgeAndRecalcJobsTest extends FeeMarginTestBase {

	@Test
	public void notSingleEdgeInstrumentAddsFindsDeletes() {
		String admin = loginAdmin();
		String exch = "N" + sfx;
		// The first add's response is kept for two reasons: its id is needed for the later delete,
		// and its operatorID shows that the logged-in user is stamped on the row.
		JsonObject a = ok(call(admin, "NotSingleEdgeInstrumentService", "add", map("exchID", exch, "productID", "ns", "instrumentID", "ns01"))).getAsJsonObject();
		ok(call(admin, "NotSingleEdgeInstrumentService", "add", map("exchID", exch, "productID", "ns", "instrumentID", "ns02")));
		assertEquals("admin", a.get("operatorID").getAsString());
		// Exchange plus instrumentID narrows the result to one of the two rows, while exchange
		// alone, just below, returns both.
		JsonArray found = ok(call(admin, "NotSingleEdgeInstrumentService", "findByCondition", map("exchID", exch, "instrumentID", "ns02"))).getAsJsonArray();
		assertEquals(1, found.size());
		assertEquals(2, ok(call(admin, "NotSingleEdgeInstrumentService", "findByCondition", map("exchID", exch))).getAsJsonArray().size());
		ok(call(admin, "NotSingleEdgeInstrumentService", "delete", a.get("id").getAsLong()));
		// ns01 was deleted, so only ns02 is left under this exchange.
		assertEquals(1, count("select count(*) from t_not_single_edge_instrument where exch_id=?", exch));
		// findAll is not limited to this exchange, so rows from other tests or runs may appear and
		// only a lower bound holds.
		assertTrue(ok(call(admin, "NotSingleEdgeInstrumentService", "findAll")).getAsJsonArray().size() >= 1);
	}

	@Test
	public void singleEdgeProductGroupStoresAllProductsAsDefault() {
		String admin = loginAdmin();
		String exch = "G" + sfx;
		JsonObject a = ok(call(admin, "SingleEdgeProductGroupService", "add", map("exchID", exch, "productID", "ag", "productGroupID", "g1",
				"productGroupName", "group one", "marginCombType", "1"))).getAsJsonObject();
		// A product ID of "所有" comes back as "default", both in the response and in the stored
		// row. A query with "所有" still finds g2, so lookups apply the same mapping.
		JsonObject all = ok(call(admin, "SingleEdgeProductGroupService", "add", map("exchID", exch, "productID", "所有", "productGroupID", "g2",
				"productGroupName", "all products", "marginCombType", "1"))).getAsJsonObject();
		assertEquals("default", all.get("productID").getAsString());
		assertEquals("default", str("select product_id from t_single_edge_product_group where id=?", all.get("id").getAsLong()));
		JsonArray found = ok(call(admin, "SingleEdgeProductGroupService", "findByCondition", map("exchID", exch, "productID", "所有"))).getAsJsonArray();
		assertEquals(1, found.size());
		assertEquals("g2", found.get(0).getAsJsonObject().get("productGroupID").getAsString());

		// The add response is reused as the update payload because it already carries the id that
		// update needs.
		a.addProperty("productGroupName", "group renamed");
		a.addProperty("marginCombType", "2");
		ok(call(admin, "SingleEdgeProductGroupService", "update", a));
		assertEquals("group renamed", str("select product_group_name from t_single_edge_product_group where id=?", a.get("id").getAsLong()));
		ok(call(admin, "SingleEdgeProductGroupService", "delete", all.get("id").getAsLong()));
		assertEquals(1, count("select count(*) from t_single_edge_product_group where exch_id=?", exch));
		assertTrue(ok(call(admin, "SingleEdgeProductGroupService", "findAll")).getAsJsonArray().size() >= 1);
		assertTrue(ok(call(admin, "SingleEdgeProductGroupService", "findAllInstrumentGroup")).isJsonArray());
	}

	@Test
	public void reCalculateMarginRunsForAnAccountAndLogsStartAndEnd() {
		String admin = loginAdmin();
		// The log table is shared, so the check is relative: the run must add at least its start
		// and end rows. For example, 10 rows before means at least 12 after.
		int before = count("select count(*) from t_major_log where oper_model='5' and log_content in ('开始调保','结束调保')");
		ok(call(admin, "ReCalculateMarginService", "reCalculateMargin", "1401", "rc" + sfx));
		assertTrue(count("select count(*) from t_major_log where oper_model='5' and log_content in ('开始调保','结束调保')") >= before + 2);
	}
}
