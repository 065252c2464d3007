/*
 * Drives the admin services for self-trade control groups, exchange anomaly rules, per-account
 * trade compliance limits and large-order monitoring through the call helper. Results are checked
 * both in the JSON replies (via ok and code) and directly in the database through jdbc. Each test
 * starts from a fresh institution from newInst and builds ids with the sfx suffix, so rows from
 * other tests do not affect the counts. The global pre-warn count is the only setting shared
 * beyond one institution, and the first test puts its old value back after changing it.
 */
package com.obverex.orgClear.limits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Abnormal trading and compliance. */
public class ComplianceJobsTest extends LimitsTestBase {

	/**
	 * Reads the account's abnomar_group column, which the tests treat as the id of the control
	 * group holding the account: it is compared with String.valueOf(id) and parsed as a Long group
	 * id.
	 */
	private String group(String inner) {
		return jdbc.queryForObject("select abnomar_group from t_capital_account where inner_account_id=?", String.class, inner);
	}

	@Test
	public void selfTradeControlGroupsMoveAccountsInAndOut() {
		String inst = newInst(), a = "GA" + sfx, b = "GB" + sfx, c = "GC" + sfx;
		account(inst, a, null, "0");
		account(inst, b, null, "0");
		account(inst, c, null, "0");
		// Recorded before the add so the test can later check that this default group row is
		// removed once a joins the new group.
		String defaultA = group(a);
		// queryCanInsert answers 1 while neither the group name nor accounts a and b belong to
		// another normal group.
		assertEquals(1, ok(call(admin, "AccountSelfTradeControlService", "queryCanInsert", map("groupName", "g" + sfx, "instClientID", inst, "innerAccountID", a + "," + b))).getAsInt());
		long id = ok(call(admin, "AccountSelfTradeControlService", "add", map("groupName", "g" + sfx, "instClientID", inst, "innerAccountID", a + "," + b, "groupType", "0")))
				.getAsJsonObject().get("id").getAsLong();
		// the accounts leave their default groups for the new one
		assertEquals(String.valueOf(id), group(a));
		assertEquals(String.valueOf(id), group(b));
		// Moving a out of its default group deletes that default group row rather than leaving it
		// empty.
		assertEquals(0, count("select count(*) from t_self_trade_control_group where id=?", Long.valueOf(defaultA)));
		// A group name already taken is refused with 101, even for an account (c) that is in no
		// normal group.
		assertEquals(101, code(call(admin, "AccountSelfTradeControlService", "queryCanInsert", map("groupName", "g" + sfx, "instClientID", inst, "innerAccountID", c))));
		// A fresh name is refused with the same 101 when one of the accounts (b) is already in a
		// normal group.
		assertEquals(101, code(call(admin, "AccountSelfTradeControlService", "queryCanInsert", map("groupName", "h" + sfx, "instClientID", inst, "innerAccountID", b))));
		// add itself also refuses this case, with code 1, so no second group "h" is created.
		assertEquals(1, code(call(admin, "AccountSelfTradeControlService", "add", map("groupName", "h" + sfx, "instClientID", inst, "innerAccountID", b, "groupType", "0"))));
		// b is swapped for c: b gets a default group of its own
		assertEquals(1, ok(call(admin, "AccountSelfTradeControlService", "queryCanUpdate", map("id", id, "groupName", "g" + sfx, "instClientID", inst, "innerAccountID", a + "," + c))).getAsInt());
		// update replaces the whole account list, so b is dropped and c is added in one call.
		ok(call(admin, "AccountSelfTradeControlService", "update", map("id", id, "groupName", "g" + sfx, "instClientID", inst, "innerAccountID", a + "," + c, "groupType", "0")));
		assertEquals(String.valueOf(id), group(c));
		// Default groups are stored with group_type '1' and a single account, unlike the type '0'
		// groups built here.
		assertEquals(1, count("select count(*) from t_self_trade_control_group where id=? and group_type='1' and inner_account_id=?", Long.valueOf(group(b)), b));
		JsonArray groups = ok(call(admin, "AccountSelfTradeControlService", "findByQuery", map("instClientID", inst, "groupType", "0"))).getAsJsonArray();
		// get(0) is safe because the refused add of "h" left only one type '0' group for this
		// institution.
		assertEquals(a + "," + c, groups.get(0).getAsJsonObject().get("innerAccountID").getAsString());
		// the single pre-warn count is saved and read back (and restored)
		String before = ok(call(admin, "AccountSelfTradeControlService", "getPreWarnCount")).getAsJsonObject().get("prewarnCount").getAsString();
		// The pre-warn count is a single global value, so it is put back to before on the next
		// line.
		ok(call(admin, "AccountSelfTradeControlService", "save", map("prewarnCount", "7")));
		assertEquals("7", ok(call(admin, "AccountSelfTradeControlService", "getPreWarnCount")).getAsJsonObject().get("prewarnCount").getAsString());
		ok(call(admin, "AccountSelfTradeControlService", "save", map("prewarnCount", before)));
		// deleting the group gives every account a default group again
		ok(call(admin, "AccountSelfTradeControlService", "delete", id));
		assertNotEquals(String.valueOf(id), group(a));
		// After the delete a and c receive new default groups and b keeps the one it got on
		// update, giving 3 type '1' rows.
		assertEquals(3, count("select count(*) from t_self_trade_control_group where inst_client_id=? and group_type='1'", inst));
		// Deleting an id that no longer exists is reported with code 1.
		assertEquals(1, code(call(admin, "AccountSelfTradeControlService", "delete", id)));
	}

	@Test
	public void anomalyRulesAreSentToTheTradeSide() {
		String inst = newInst(), a = "NA" + sfx, b = "NB" + sfx, ex = "NX" + sfx;
		account(inst, a, null, "0");
		account(inst, b, null, "0");
		// Default group ids of a and b; the anomaly rules below are attached to these groups.
		String ga = group(a), gb = group(b);
		// the exchanges the frequent-order rule is kept for
		jdbc.update("insert into t_risk_dictionary(dict_id,dict_name,dict_type,group_id,group_scope,tpl_id) values (?,'nx','3','40200','0','T1')", ex);
		assertEquals("nx", ok(call(admin, "AnomalyExchInfoService", "getTradeDict", "40200")).getAsJsonObject().getAsJsonObject(ex).get("dictName").getAsString());
		// Several account groups are joined with ";_;" in accountGroups; one rule is stored per
		// group.
		ok(call(admin, "AnomalyExchInfoService", "saveAnomalyInfo", map("instClientID", inst, "exchID", ex, "abnormalType", "1", "controlType", "2", "controlValue", 10,
				"accountGroups", ga + ";_;" + gb)));
		// commands returns the queued trade-side lines that start with the institution id; they
		// are sorted because the order of accounts is not fixed.
		java.util.List<String> ins = commands("DbInsInvestorRiskRule", inst + ",");
		Collections.sort(ins);
		assertEquals(Arrays.asList(inst + "," + a + ",21,T1,3," + ex + ",0,,1,,nx,,,,", inst + "," + b + ",21,T1,3," + ex + ",0,,1,,nx,,,,"), ins);
		// A second rule for the same institution, exchange, type and group is refused with code 1.
		assertEquals(1, code(call(admin, "AnomalyExchInfoService", "saveAnomalyInfo", map("instClientID", inst, "exchID", ex, "abnormalType", "1", "controlType", "2",
				"controlValue", 5, "accountGroups", ga))));
		// The same group is also refused under exchange "default" while it already has a rule of
		// this type.
		assertEquals(1, code(call(admin, "AnomalyExchInfoService", "saveAnomalyInfo", map("instClientID", inst, "exchID", "default", "abnormalType", "1", "controlType", "2",
				"controlValue", 5, "accountGroups", ga))));
		JsonArray rules = ok(call(admin, "AnomalyExchInfoService", "findByCondition", map("instClientID", inst))).getAsJsonArray();
		assertEquals(2, rules.size());
		JsonObject ra = rules.get(0).getAsJsonObject(), rb = rules.get(1).getAsJsonObject();
		// findByCondition does not guarantee an order, so the two rules are swapped until ra is
		// the one for group ga.
		if (!ga.equals(ra.get("abnormalGroup").getAsString())) {
			JsonObject t = ra;
			ra = rb;
			rb = t;
		}
		// a new value updates the rule, a deleted rule is switched off (value 0)
		ra.addProperty("controlValue", 20);
		ra.addProperty("accountGroups", ga);
		ok(call(admin, "AnomalyExchInfoService", "updateAnomalyInfo", ra));
		ok(call(admin, "AnomalyExchInfoService", "deleteAnomalyInfo", rb));
		assertEquals(Arrays.asList(inst + "," + a + ",21,T1,3," + ex + ",0,,1,,nx,,,,", inst + "," + b + ",21,T1,3," + ex + ",0,,0,,nx,,,,"),
				commands("DbUpdInvestorRiskRule", inst + ","));
		assertEquals(1, count("select count(*) from t_anomaly_exch_info where inst_client_id=? and control_value=20", inst));
		// The deleted rule's row is gone, so only the updated rule for ga remains.
		assertEquals(1, count("select count(*) from t_anomaly_exch_info where inst_client_id=?", inst));
		// self-trade under risk control: the account avoids self-trades
		ok(call(admin, "AnomalyExchInfoService", "saveAnomalyInfo", map("instClientID", inst, "exchID", "default", "abnormalType", "0", "controlType", "2", "accountGroups", gb)));
		assertEquals("1", jdbc.queryForObject("select self_trade_avoid_type from t_capital_account where inner_account_id=?", String.class, b));
		// A second self-trade rule for the same group, even with another control type, is refused
		// with code 1.
		assertEquals(1, code(call(admin, "AnomalyExchInfoService", "saveAnomalyInfo", map("instClientID", inst, "exchID", "default", "abnormalType", "0", "controlType", "3", "accountGroups", gb))));
		// a group with an anomaly rule cannot be joined into a control group
		assertEquals(1, code(call(admin, "AccountSelfTradeControlService", "add", map("groupName", "n" + sfx, "instClientID", inst, "innerAccountID", b, "groupType", "0"))));
		// the client groups and rules pushed to the trade side
		ok(call(admin, "AnomalyExchInfoService", "selfTradeDataToTrade"));
		// One synced client group per anomaly group, ga and gb.
		assertEquals(2, count("select count(*) from t_sync_clientgroup where brokerid=?", inst));
		ok(call(admin, "AnomalyExchInfoService", "otherAbnormalDataToTrade"));
		// The synced rule for a carries the value 20 set by the earlier update.
		assertEquals(1, count("select count(*) from t_sync_investorriskrule where brokerid=? and investorid=? and riskdimid=? and riskctrlvalint=20", inst, a, ex));
		// the self-trade rule moves to group ga as a warning only: b no longer avoids self-trades
		JsonObject self = ok(call(admin, "AnomalyExchInfoService", "findByCondition", map("instClientID", inst, "abnormalType", "0"))).getAsJsonArray().get(0).getAsJsonObject();
		self.addProperty("controlType", "3");
		self.addProperty("accountGroups", ga);
		ok(call(admin, "AnomalyExchInfoService", "updateAnomalyInfo", self));
		assertEquals("0", jdbc.queryForObject("select self_trade_avoid_type from t_capital_account where inner_account_id=?", String.class, b));
	}

	@Test
	public void complianceAndLargeOrderSettings() {
		String inst = newInst(), a = "CA" + sfx, b = "CB" + sfx, ex = "CX" + sfx, prod = "cp" + sfx;
		// Creates exchange ex and product prod; its name is stored as prod plus " name", as
		// checked below.
		exchangeAndProduct(ex, "0", prod);
		account(inst, a, null, "0");
		account(inst, b, null, "0");
		// Kept as JSON so it can be edited and sent back to update with its id.
		JsonObject c1 = ok(call(admin, "AccountTradeComplianceService", "add", map("instClientID", inst, "accountID", a, "exchID", ex, "productID", prod, "maxPosiAmt", 100, "maxCancelAmt", 10))).getAsJsonObject();
		ok(call(admin, "AccountTradeComplianceService", "add", map("instClientID", inst, "accountID", a, "exchID", ex, "productID", "none", "maxPosiAmt", 50, "maxCancelAmt", 5)));
		// the account view joins the product (name); the plain query lists both
		JsonArray byAcc = ok(call(admin, "AccountTradeComplianceService", "findByAccountID", a)).getAsJsonArray();
		assertEquals(1, byAcc.size());
		assertEquals(prod + " name", byAcc.get(0).getAsJsonObject().get("productName").getAsString());
		assertEquals(2, ok(call(admin, "AccountTradeComplianceService", "findByQuery", map("accountID", a))).getAsJsonArray().size());
		c1.addProperty("maxPosiAmt", 300);
		ok(call(admin, "AccountTradeComplianceService", "update", c1));
		// count is used here to read the max_posi_amt value itself, not a number of rows.
		assertEquals(300, count("select max_posi_amt from t_account_trade_compliance where id=?", c1.get("id").getAsLong()));
		ok(call(admin, "AccountTradeComplianceService", "delete", c1.get("id").getAsLong()));
		// The remaining row has product "none", which the account view does not return, so the
		// reply holds no result.
		assertTrue(call(admin, "AccountTradeComplianceService", "findByAccountID", a).get("result") == null);
		// The cast makes the null one argument rather than a null argument array; a missing id is
		// answered with -1.
		assertEquals(-1, code(call(admin, "AccountTradeComplianceService", "delete", (Object) null)));

		// large-order monitoring: one setting per account, exchange and product
		assertEquals(0, ok(call(admin, "InvestorLargeOrderService", "add", map("instClientID", inst, "innerAccountID", a, "exchID", ex, "productID", prod, "type", "1", "orderLimit1", "100", "orderLimit2", "200"))).getAsInt());
		assertEquals(0, ok(call(admin, "InvestorLargeOrderService", "add", map("instClientID", inst, "innerAccountID", b, "exchID", ex, "productID", prod, "type", "1", "orderLimit1", "10"))).getAsInt());
		assertEquals(1, ok(call(admin, "InvestorLargeOrderService", "add", map("instClientID", inst, "innerAccountID", a, "exchID", ex, "productID", prod, "type", "2"))).getAsInt());
		JsonArray orders = ok(call(admin, "InvestorLargeOrderService", "findByQuery", map("instClientID", inst))).getAsJsonArray();
		assertEquals(2, orders.size());
		// Whichever of the two settings comes second is edited; the check reads it back by its own
		// id.
		JsonObject o = orders.get(1).getAsJsonObject();
		o.addProperty("orderLimit1", "30");
		assertEquals(0, ok(call(admin, "InvestorLargeOrderService", "update", o)).getAsInt());
		assertEquals("30", jdbc.queryForObject("select order_limit1 from t_risk_investor_large_order_control where id=?", String.class, o.get("id").getAsLong()));
		// No row has id -1, so update answers 1.
		o.addProperty("id", -1);
		assertEquals(1, ok(call(admin, "InvestorLargeOrderService", "update", o)).getAsInt());
		ok(call(admin, "InvestorLargeOrderService", "delete", orders.get(0).getAsJsonObject().get("id").getAsLong()));
		assertEquals(1, count("select count(*) from t_risk_investor_large_order_control where inst_client_id=?", inst));
		// the screen's drop-downs, for the institution's admin and for a super risker
		String ia = instAdmin(inst);
		assertEquals(inst, ok(call(ia, "InvestorLargeOrderService", "findInstClients")).getAsJsonArray().get(0).getAsJsonObject().get("instClientID").getAsString());
		assertEquals(1, ok(call(ia, "InvestorLargeOrderService", "findActiveCapByInstClientID")).getAsJsonArray().size());
		// With an empty query the institution admin sees only its own institution's one remaining
		// setting.
		assertEquals(1, ok(call(ia, "InvestorLargeOrderService", "findByQuery", map())).getAsJsonArray().size());
		ok(call(admin, "UserManageService", "add", map("instClientID", inst, "userID", "j18l" + sfx, "userName", "r", "password", "pw" + sfx, "role", "11", "userType", "2"), ""));
		String rc = login("j18l" + sfx, "pw" + sfx);
		// Both accounts of the institution are offered, a and b.
		assertEquals(2, ok(call(rc, "InvestorLargeOrderService", "findInnerAccount", inst)).getAsJsonArray().size());
		assertEquals(Collections.singletonList(prod), Arrays.asList(ok(call(rc, "InvestorLargeOrderService", "findProductIDByExchID", ex)).getAsJsonArray()
				.get(0).getAsJsonObject().get("productID").getAsString()));
		// findAll may also list other institutions' settings, so only a lower bound is checked.
		assertTrue(ok(call(rc, "InvestorLargeOrderService", "findAll")).getAsJsonArray().size() >= 1);
	}
}
