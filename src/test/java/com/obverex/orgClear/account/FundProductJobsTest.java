/*
 * Exercises the fund product, fund workflow, strategy and workflow-set services. Most tests first
 * create an institution with its own admin and then act through that admin's session, so that
 * fields such as the institution id and the creator come from the session; the strategy test uses
 * only the loginAdmin session and an institution id that is never created. Each test checks the
 * returned JSON, result codes and table rows, and later steps read rows that earlier steps wrote.
 */
package com.obverex.orgClear.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Fund products, fund workflows, strategies and workflow settings. */
public class FundProductJobsTest extends AccountTestBase {

	/**
	 * Builds the add payload for a fund product: an empty end date, zero fees, a quota of 1000000
	 * and the four-digit id given by the caller, in the same form that findAvaliableFundProductID
	 * returns.
	 */
	private Map<String, Object> product(String id, String name) {
		return map("fundProductID", id, "shortProductName", name, "fundProductName", name + " full", "fundProductType", "1", "startDate", "20260101",
				"endDate", "", "isActive", "1", "linkAccountType", "1", "productAdminFee", 0, "productDepositFee", 0, "fundProductQuota", 1000000);
	}

	@Test
	public void fundProductIdsAndUpdate() {
		String admin = loginAdmin();
		String inst = "7" + sfx.substring(1);
		String ia = newInstitution(admin, inst, "1", "j12fp" + sfx);
		// The next free product id is "0001" before any product exists, and "0003" once 0001 and
		// 0002 are saved.
		assertEquals("0001", ok(call(ia, "FundProductService", "findAvaliableFundProductID")).getAsString());
		JsonObject p = ok(call(ia, "FundProductService", "add", product("0001", "fa" + sfx))).getAsJsonObject();
		assertEquals(inst, p.get("instClientID").getAsString()); // taken from the session
		assertEquals("j12fp" + sfx, p.get("creator").getAsString());
		assertFalse(p.has("endDate")); // an empty end date is stored as null
		ok(call(ia, "FundProductService", "add", product("0002", "fb" + sfx)));
		assertEquals("0003", ok(call(ia, "FundProductService", "findAvaliableFundProductID")).getAsString());
		// Called by the system admin with the institution id, isInstClientSelect returns the same
		// next free id as the institution admin's lookup.
		assertEquals("0003", ok(call(admin, "FundProductService", "isInstClientSelect", inst)).getAsString());
		assertNotEquals(0, code(call(ia, "FundProductService", "add", product("0002", "dup")))); // duplicate id
		// Only two products are listed, so the duplicate add saved nothing.
		assertEquals(2, ok(call(ia, "FundProductService", "findAll")).getAsJsonArray().size());
		assertEquals(1, ok(call(ia, "FundProductService", "findByCondition", map("fundProductID", "0002"))).getAsJsonArray().size());
		assertEquals(2, ok(call(admin, "FundProductService", "getByCondition", map("instClientID", inst))).getAsJsonArray().size());
		// No capital account links to product 0001, so the list is empty.
		assertEquals(0, ok(call(ia, "FundProductService", "isConnectedwithCapitalAccount", map("fundProductID", "0001"))).getAsJsonArray().size());
		p.addProperty("shortProductName", "fa2" + sfx);
		p.addProperty("notOpenDate", "");
		ok(call(ia, "FundProductService", "update", p));
		assertEquals("fa2" + sfx, jdbc.queryForObject("select short_fund_product_name from t_fund_product where id=?", String.class, p.get("id").getAsLong()));
		// The check is at least one rather than an exact count, so it does not depend on how many
		// other products the unfiltered query reaches.
		assertTrue(ok(call(ia, "FundProductService", "findFundProduct", map())).getAsJsonArray().size() >= 1);
	}

	@Test
	public void fundWorkFlowDefaultsAndLinkedAccounts() {
		String admin = loginAdmin();
		String inst = "6" + sfx.substring(1);
		String ia = newInstitution(admin, inst, "1", "j12wa" + sfx);
		ok(call(ia, "FundProductService", "add", product("0001", "w" + sfx)));
		// The tradeUser list is written in parentheses, while defaultTradeUser holds a bare user
		// id; the second workflow differs in model type and account.
		JsonObject w1 = ok(call(ia, "FundWorkFlowService", "add", map("workFlowName", "wf1", "instClientID", inst, "fundProductID", "0001", "innerAccountID", "WI" + sfx,
				"modelType", "1", "investManager", "m", "tradeUser", "(t1" + sfx + ")", "defaultTradeUser", "t1" + sfx, "defaultMode", "1"))).getAsJsonObject();
		ok(call(ia, "FundWorkFlowService", "add", map("workFlowName", "wf2", "instClientID", inst, "fundProductID", "0001", "innerAccountID", "WJ" + sfx,
				"modelType", "2", "investManager", "m", "tradeUser", "(t2" + sfx + ")", "defaultTradeUser", "t2" + sfx, "defaultMode", "1")));
		// same product, account and mode twice is refused by the table
		assertNotEquals(0, code(call(ia, "FundWorkFlowService", "add", map("workFlowName", "dup", "instClientID", inst, "fundProductID", "0001",
				"innerAccountID", "WI" + sfx, "modelType", "1", "investManager", "m", "defaultMode", "1"))));
		assertEquals(2, ok(call(ia, "FundWorkFlowService", "findByCondition", map("fundProductID", "0001"))).getAsJsonArray().size());
		// findNotSelf leaves out the given workflow id, so only the second workflow of the product
		// is left.
		JsonArray others = ok(call(ia, "FundWorkFlowService", "findNotSelf", map("id", w1.get("id").getAsLong(), "fundProductID", "0001"))).getAsJsonArray();
		assertEquals("wf2", others.get(0).getAsJsonObject().get("workFlowName").getAsString());
		assertEquals(1, ok(call(ia, "FundWorkFlowService", "validateLinkAccount", map("tradeUser", "t2" + sfx))).getAsJsonArray().size());
		// Exactly one row comes back, and only the second workflow has t2 as its default trade
		// user.
		assertEquals(1, ok(call(ia, "FundWorkFlowService", "validateDefaultTradeUser", map("id", w1.get("id").getAsLong(), "defaultTradeUser", "t2" + sfx))).getAsJsonArray().size());
		// The default mode is changed for every workflow of the product at once, so both rows read
		// '2'.
		ok(call(ia, "FundWorkFlowService", "updateDefaultModeByFund", map("defaultMode", "2", "fundProductID", "0001", "instClientID", inst)));
		assertEquals(2, count("select count(*) from t_fund_work_flow where inst_client_id=? and default_mode='2'", inst));
		w1.addProperty("workFlowName", "wf1b");
		w1.addProperty("defaultMode", "3");
		// The trailing true goes along with the update; only the name change is checked
		// afterwards.
		ok(call(ia, "FundWorkFlowService", "update", w1, true));
		assertEquals("wf1b", jdbc.queryForObject("select work_flow_name from t_fund_work_flow where id=?", String.class, w1.get("id").getAsLong()));
		assertEquals(1, ok(call(ia, "FundWorkFlowService", "findFundByInstID", inst)).getAsJsonArray().size());
		ok(call(ia, "FundWorkFlowService", "findSubAccountsByFund", map("fundProductID", "0001", "instClientID", inst)));
		ok(call(ia, "FundWorkFlowService", "delete", w1.get("id").getAsLong()));
		assertEquals(1, count("select count(*) from t_fund_work_flow where inst_client_id=?", inst));
	}

	@Test
	public void strategyStartStopDelete() {
		String admin = loginAdmin();
		String inst = "5" + sfx.substring(1);
		// The strategy is saved even though this institution id was never created, and it comes
		// back active with creator "admin".
		JsonObject s = ok(call(admin, "StrategyService", "add", map("instClientID", inst, "strategyID", "SA" + sfx))).getAsJsonObject();
		assertEquals("1", s.get("isActive").getAsString());
		assertEquals("admin", s.get("creator").getAsString());
		ok(call(admin, "StrategyService", "add", map("instClientID", inst, "strategyID", "SB" + sfx)));
		// stop and start take the strategy object that add returned; the inactive and active
		// queries confirm each change.
		ok(call(admin, "StrategyService", "stop", s));
		assertEquals(1, ok(call(admin, "StrategyService", "findByQuery", map("instClientID", inst, "isActive", "0"))).getAsJsonArray().size());
		ok(call(admin, "StrategyService", "start", s));
		assertEquals(2, ok(call(admin, "StrategyService", "checkByQuery", map("instClientID", inst, "isActive", "1"))).getAsJsonArray().size());
		assertFalse(ok(call(admin, "StrategyService", "checkStrategyUsed", map("instClientID", inst, "strategyID", "SA" + sfx))).getAsBoolean());
		ok(call(admin, "StrategyService", "delete", map("instClientID", inst, "strategyID", "SB" + sfx)));
		assertEquals(1, count("select count(*) from t_strategy where inst_client_id=?", inst));
		// Deleting the same strategy a second time fails with a non-zero code.
		assertNotEquals(0, code(call(admin, "StrategyService", "delete", map("instClientID", inst, "strategyID", "SB" + sfx))));
		assertNotEquals(0, code(call(admin, "StrategyService", "add", map("instClientID", inst)))); // no strategy id
	}

	@Test
	public void workFlowSetsByInstitution() {
		String admin = loginAdmin();
		String inst = "4" + sfx.substring(1);
		String ia = newInstitution(admin, inst, "1", "j12ws" + sfx);
		ok(call(ia, "FundProductService", "add", product("0001", "ws" + sfx)));
		// The set is given only the product id, and the result carries the product's short name
		// taken from product 0001.
		JsonObject w = ok(call(ia, "WorkFlowSetService", "add", map("instClientID", inst, "fundProductID", "0001", "investAdviser", "adv", "investManager", "m", "tradeUser", "t"))).getAsJsonObject();
		assertEquals("ws" + sfx, w.get("shortProductName").getAsString());
		assertNotEquals(0, code(call(ia, "WorkFlowSetService", "add", map("fundProductID", "0001")))); // institution missing
		// findByCondition with an empty filter finds only the one set that was saved.
		assertEquals(1, ok(call(ia, "WorkFlowSetService", "findByCondition", map())).getAsJsonArray().size());
		assertEquals(1, ok(call(ia, "WorkFlowSetService", "findFundByInstID", inst)).getAsJsonArray().size());
		// A trade user of type "2" is saved under the institution, and findTradeUserByInstID then
		// finds exactly one user.
		ok(call(ia, "TradeUserService", "save", map("userID", "j12wr" + sfx, "userName", "r", "password", "p", "userType", "2", "role", "9")));
		assertEquals(1, ok(call(ia, "WorkFlowSetService", "findTradeUserByInstID", inst)).getAsJsonArray().size());
	}
}
