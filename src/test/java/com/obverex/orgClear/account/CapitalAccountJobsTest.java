/*
 * Exercises the capital account services end to end: account creation under an institution limit,
 * account groups, business groups, sub-account groups and asset units with their links to capital
 * accounts. Each test calls loginAdmin, builds an institution and accounts with the base class
 * helpers, invokes services by service name and method name, and then checks the returned JSON and
 * the table rows read through jdbc. Within a test the steps must run in the order written, because
 * later calls read rows that earlier calls wrote. The tests share nothing but the database, and
 * each institution id starts with a leading digit that no other test in this class uses.
 */
package com.obverex.orgClear.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Capital accounts, account groups, business groups, sub-account groups and asset units (sub accounts). */
public class CapitalAccountJobsTest extends AccountTestBase {

	@Test
	public void capitalAccountAddKeepsLimitDefaultGroupAndPassword() {
		String admin = loginAdmin();
		// The institution id keeps sfx's last five digits behind a fixed leading digit, so with
		// sfx "482913" it is "782913": six digits and numeric, as the base class requires for
		// institution ids.
		String inst = "7" + sfx.substring(1), bf = "CB" + sfx;
		ok(call(admin, "InstClientService", "add", map("instClientID", inst, "instClientName", "c", "amType", "1")));
		// The parameter row allows this institution two capital accounts and sets 0 for sub
		// accounts and traders, which the institution tests treat as no limit; the refused third
		// account below depends on the limit of two.
		ok(call(admin, "InstParameterService", "add", map("instClientID", inst, "accountNumber", 2, "subAccountNumber", 0, "traderNumber", 0)));
		JsonObject a1 = capitalAccount(admin, inst, "CI" + sfx, bf);
		assertEquals("cHc=", a1.get("password").getAsString()); // Base64 of "pw"
		// This is the id of the default group that add created for the account; it is checked in
		// the table below and is later the target group when the second account is moved.
		String group = a1.get("accountGroupID").getAsString();
		// a default account group of the account was made, and a self-trade default group
		assertEquals(1, count("select count(*) from t_account_group where account_group_id=? and inner_account_id=? and account_group_type='0' and is_active='1'", group, "CI" + sfx));
		// The self-trade group id comes back as a string under abnomarGroup and is passed as a
		// Long for the numeric id column.
		assertEquals(1, count("select count(*) from t_self_trade_control_group where id=? and inner_account_id=?", Long.valueOf(a1.get("abnomarGroup").getAsString()), "CI" + sfx));
		JsonObject a2 = capitalAccount(admin, inst, "CJ" + sfx, bf);
		// the institution allows two accounts: a third is not saved
		JsonObject third = call(admin, "CapitalAccountService", "add", map("instClientID", inst, "innerAccountID", "CK" + sfx, "brokerageFirmID", bf,
				"accountID", "x", "accountName", "x", "currency", "CNY", "tradeRight", "1", "positionType", "1", "isActive", "1", "selfTradeAvoidType", "0"));
		// The limit refusal does not give a non-zero code: the call returns 0 with no result
		// member, so it can only be seen through the missing result and the account count staying
		// at 2.
		assertEquals(0, code(third));
		assertFalse(third.has("result"));
		assertEquals(2, count("select count(*) from t_capital_account where inst_client_id=?", inst));
		assertEquals(2, ok(call(admin, "CapitalAccountService", "findActiveCapByInstClientID", inst)).getAsJsonArray().size());
		// checkCapAccByPrKey looks the account up by institution, account id and broker; "ACI"
		// plus sfx is the accountID that capitalAccount builds by putting "A" in front of the
		// inner id.
		assertTrue(ok(call(admin, "CapitalAccountService", "checkCapAccByPrKey", map("instClientID", inst, "accountID", "ACI" + sfx, "brokerageFirmID", bf))).getAsBoolean());
		assertEquals("CI" + sfx, ok(call(admin, "CapitalAccountService", "findByPK", "CI" + sfx)).getAsJsonObject().get("innerAccountID").getAsString());
		// move account 2 into account 1's group: its own default group is switched off
		String g2 = a2.get("accountGroupID").getAsString();
		// The whole JSON object returned by add is sent back with a new group and a new
		// tradeRight, so update gets every field of the account, not only the ones that changed.
		a2.addProperty("accountGroupID", group);
		a2.addProperty("tradeRight", "0");
		ok(call(admin, "CapitalAccountService", "update", a2));
		// The old default group of the moved account still exists, but its is_active is now '0'.
		assertEquals("0", jdbc.queryForObject("select is_active from t_account_group where account_group_id=?", String.class, g2));
		assertEquals(2, ok(call(admin, "CapitalAccountService", "getCapitalAccountByAccountGroup", inst, group)).getAsJsonArray().size());
		a2.addProperty("password", "newpw");
		// The password is checked in the column directly: updatePwd stores the new one in the same
		// encoded form that add used, not as plain text.
		ok(call(admin, "CapitalAccountService", "updatePwd", a2, null));
		assertEquals("bmV3cHc=", jdbc.queryForObject("select password from t_capital_account where inner_account_id=?", String.class, "CJ" + sfx));
		// seat users kept from the account screen
		ok(call(admin, "CapitalAccountService", "insertSeatUser", map("seatUserID", "CU" + sfx, "password", "p3"), "CS" + sfx, inst, null));
		// The seat user is found by institution, seat id and "1", and its password comes back
		// encoded like the account passwords.
		JsonArray su = ok(call(admin, "CapitalAccountService", "findSeatUser", map("instClientID", inst), "CS" + sfx, "1")).getAsJsonArray();
		assertEquals("cDM=", su.get(0).getAsJsonObject().get("seatPassword").getAsString());
		// The entry returned by findSeatUser is passed back as it is to delete it, and the row
		// count for the seat then drops to 0.
		ok(call(admin, "CapitalAccountService", "deleteSeatUser", su.get(0)));
		assertEquals(0, count("select count(*) from t_seat_user where seat_id=?", "CS" + sfx));
		ok(call(admin, "CapitalAccountService", "delete", a1.get("id").getAsLong()));
		// Once the account is deleted, findByPK returns an object with no result member, so get
		// gives null.
		assertNull(call(admin, "CapitalAccountService", "findByPK", "CI" + sfx).get("result"));
	}

	@Test
	public void accountGroupDuplicateIdAndDeleteReturnsAccountsToDefault() {
		String admin = loginAdmin();
		String inst = "6" + sfx.substring(1);
		ok(call(admin, "InstClientService", "add", map("instClientID", inst, "instClientName", "g", "amType", "1")));
		JsonObject acc = capitalAccount(admin, inst, "GI" + sfx, "GB" + sfx);
		String own = acc.get("accountGroupID").getAsString();
		// The new group asks for the id that the account's default group already holds.
		JsonObject g = ok(call(admin, "AccountGroupService", "add", map("instClientID", inst, "accountGroupID", own, "accountGroupName", "grp " + sfx))).getAsJsonObject();
		assertNotEquals(own, g.get("accountGroupID").getAsString()); // an id in use is replaced by max + 1
		// Groups made through AccountGroupService get type "1", while the default group made with
		// the account has type '0'.
		assertEquals("1", g.get("accountGroupType").getAsString());
		// The institution now has two active groups: the account's default group and the new one.
		assertEquals(2, ok(call(admin, "AccountGroupService", "getActiveAccountGroupsByInstClientId", inst)).getAsJsonArray().size());
		acc.addProperty("accountGroupID", g.get("accountGroupID").getAsString());
		ok(call(admin, "CapitalAccountService", "update", acc));
		assertEquals(1, ok(call(admin, "AccountGroupService", "findByCapitalAccountGroupID", g.get("accountGroupID").getAsString(), inst)).getAsJsonArray().size());
		g.addProperty("accountGroupName", "grp2 " + sfx);
		ok(call(admin, "AccountGroupService", "update", g));
		assertEquals("grp2 " + sfx, ok(call(admin, "AccountGroupService", "findByAccountGroupID", g.get("accountGroupID").getAsString(), inst)).getAsJsonObject().get("accountGroupName").getAsString());
		// Deleting the group sets the account's group back to its own default group, and the
		// default group reads active again afterwards, even though moving the account out had
		// switched it off.
		ok(call(admin, "AccountGroupService", "delete", g.get("id").getAsLong()));
		assertEquals(own, jdbc.queryForObject("select account_group_id from t_capital_account where inner_account_id=?", String.class, "GI" + sfx));
		assertEquals("1", jdbc.queryForObject("select is_active from t_account_group where account_group_id=?", String.class, own));
	}

	@Test
	public void businessGroupCodesNamesAndUse() {
		String admin = loginAdmin();
		String inst = "5" + sfx.substring(1);
		String instAdmin = newInstitution(admin, inst, "1", "j12bg" + sfx);
		// This one-member filter goes as the second argument to save, update and del, which each
		// return the institution's groups that match it.
		JsonObject q = map2json("instClientID", inst);
		// The next free code is zero-padded to four digits: "0001" while there are no groups, and
		// "0003" once 0001 and 0002 exist.
		assertEquals("0001", ok(call(instAdmin, "BusinessGroupService", "getMaxGroupID", q)).getAsString());
		// Without an institution in the query, getMaxGroupID returns code 1.
		assertEquals(1, code(call(instAdmin, "BusinessGroupService", "getMaxGroupID", map())));
		ok(call(instAdmin, "BusinessGroupService", "save", map("instClientID", inst, "subAccountGroupID", "0001", "subAccountGroupName", "biz1"), q));
		JsonArray after = ok(call(instAdmin, "BusinessGroupService", "save", map("instClientID", inst, "subAccountGroupID", "0002", "subAccountGroupName", "biz2"), q)).getAsJsonArray();
		assertEquals(2, after.size());
		assertEquals("0003", ok(call(instAdmin, "BusinessGroupService", "getMaxGroupID", q)).getAsString());
		// A repeated code with a new name is refused, and so is a new code with a name that is
		// already used.
		assertEquals(1, code(call(instAdmin, "BusinessGroupService", "save", map("instClientID", inst, "subAccountGroupID", "0002", "subAccountGroupName", "other"), q)));
		assertEquals(1, code(call(instAdmin, "BusinessGroupService", "save", map("instClientID", inst, "subAccountGroupID", "0003", "subAccountGroupName", "biz1"), q)));
		// getBusinessGroup is called with no arguments and still lists both groups of the
		// institution admin's institution.
		assertEquals(2, ok(call(instAdmin, "BusinessGroupService", "getBusinessGroup")).getAsJsonArray().size());
		JsonObject g1 = after.get(0).getAsJsonObject();
		// update changes the remark only; a changed code is refused
		g1.addProperty("remark", "r" + sfx);
		ok(call(instAdmin, "BusinessGroupService", "update", g1, q));
		assertEquals("r" + sfx, jdbc.queryForObject("select remark from t_sub_account_group where id=?", String.class, g1.get("id").getAsLong()));
		g1.addProperty("subAccountGroupID", "0009");
		// Changing the code through update is refused, and the row keeps code 0001, as the count
		// below confirms.
		assertEquals(1, code(call(instAdmin, "BusinessGroupService", "update", g1, q)));
		assertEquals(1, count("select count(*) from t_sub_account_group where id=? and sub_account_group_id='0001'", g1.get("id").getAsLong()));
		// a group an asset unit belongs to cannot be deleted
		capitalAccount(admin, inst, "BI" + sfx, "BB" + sfx);
		// saveSubCapitalAccount takes the trader, an empty info map and the unit fields, and puts
		// the unit into business group 0001.
		ok(call(instAdmin, "SubCapitalAccountService", "saveSubCapitalAccount", map("traderID", "BT" + sfx, "traderName", "b"), map(),
				map("subAccountID", "BT" + sfx, "subAccountGroupID", "0001", "currency", "CNY", "tradeRight", "1", "positionType", "1", "isActive", "1")));
		// Group 0001 cannot be deleted while the unit belongs to it; 0002 has no units, so its
		// deletion goes through and one group is left.
		assertEquals(1, code(call(instAdmin, "BusinessGroupService", "del", g1, q)));
		JsonArray left = ok(call(instAdmin, "BusinessGroupService", "del", after.get(1), q)).getAsJsonArray();
		assertEquals(1, left.size());
	}

	/**
	 * Returns a Gson object holding the single key and value given, for calls that take a
	 * JsonObject instead of a map, or where more properties are added afterwards.
	 */
	private static JsonObject map2json(String k, String v) {
		JsonObject o = new JsonObject();
		o.addProperty(k, v);
		return o;
	}

	@Test
	public void subAccountGroupCrud() {
		String admin = loginAdmin();
		// No institution is created here: "SG" is passed straight in as the institution id, and
		// the operatorID comes back as "admin".
		JsonObject g = ok(call(admin, "SubAccountGroupService", "add", map("instClientID", "SG", "subAccountGroupID", "SG" + sfx, "subAccountGroupName", "sg", "type", "1"))).getAsJsonObject();
		assertEquals("admin", g.get("operatorID").getAsString());
		g.addProperty("subAccountGroupName", "sg2");
		ok(call(admin, "SubAccountGroupService", "update", g));
		// The query by group id returns the updated row first, carrying the new name.
		assertEquals("sg2", ok(call(admin, "SubAccountGroupService", "findAccountGroupByQuery", map("subAccountGroupID", "SG" + sfx))).getAsJsonArray().get(0).getAsJsonObject().get("subAccountGroupName").getAsString());
		ok(call(admin, "SubAccountGroupService", "delete", g.get("id").getAsLong()));
		// delete removes the row outright, so the count by group id is 0 afterwards.
		assertEquals(0, count("select count(*) from t_sub_account_group where sub_account_group_id=?", "SG" + sfx));
	}

	@Test
	public void assetUnitsWithOneOrTwoCapitalAccounts() {
		String admin = loginAdmin();
		String inst = "4" + sfx.substring(1);
		String instAdmin = newInstitution(admin, inst, "1", "j12sa" + sfx);
		capitalAccount(admin, inst, "SI" + sfx, "SB" + sfx);
		capitalAccount(admin, inst, "SJ" + sfx, "SB" + sfx);
		// saveSubCapitalAcc takes trader fields, trader info, unit fields and a list of links to
		// capital accounts; a followAccount of "true" comes back as "1".
		JsonObject one = ok(call(instAdmin, "SubCapitalAccountService", "saveSubCapitalAcc", map("traderID", "ST" + sfx, "traderName", "unit one"), map("telephone", "123"),
				map("subAccountID", "ST" + sfx, "currency", "CNY", "tradeRight", "1", "positionType", "1", "isActive", "1", "fundProductID", "null"),
				Collections.singletonList(map("innerAccountID", "SI" + sfx, "followAccount", "true")))).getAsJsonObject();
		// With a single link, the unit takes that capital account's inner id onto itself.
		assertEquals("SI" + sfx, one.get("innerAccountID").getAsString());
		assertEquals("1", one.get("followAccount").getAsString());
		assertEquals("unit one", one.get("subAccountName").getAsString());
		assertEquals(1, count("select count(*) from t_trader where trader_id=? and inst_client_id=? and is_active='1'", "ST" + sfx, inst));
		assertEquals(1, count("select count(*) from t_trader_info where trader_id=? and telephone='123'", "ST" + sfx));
		JsonObject two = ok(call(instAdmin, "SubCapitalAccountService", "saveSubCapitalAcc", map("traderID", "SU" + sfx, "traderName", "unit two"), map(),
				map("subAccountID", "SU" + sfx, "currency", "CNY", "tradeRight", "1", "positionType", "1", "isActive", "1"),
				Arrays.asList(map("innerAccountID", "SI" + sfx), map("innerAccountID", "SJ" + sfx, "followAccount", "true")))).getAsJsonObject();
		// With two links, the unit has no innerAccountID, and each link is kept as its own
		// t_account_relation row.
		assertFalse(two.has("innerAccountID"));
		assertEquals(2, count("select count(*) from t_account_relation where sub_account_id=?", "SU" + sfx));
		// refusals: an existing unit, and the system admin (no institution)
		assertEquals(1, code(call(instAdmin, "SubCapitalAccountService", "saveSubCapitalAcc", map("traderID", "ST" + sfx, "traderName", "x"), map(),
				map("subAccountID", "ST" + sfx), Collections.singletonList(map("innerAccountID", "SI" + sfx)))));
		assertEquals(1, code(call(admin, "SubCapitalAccountService", "saveSubCapitalAccount", map("traderID", "SV" + sfx), map(), map("subAccountID", "SV" + sfx))));
		// Both units link to SI, so the lookup by that capital account finds two units.
		assertEquals(2, ok(call(instAdmin, "SubCapitalAccountService", "findByInnerAccountID", inst, "SI" + sfx)).getAsJsonArray().size());
		JsonArray follow = ok(call(instAdmin, "SubCapitalAccountService", "findCapAccountAndFollowBySubAccountIdAndSubAccountID", inst, "SU" + sfx)).getAsJsonArray();
		assertEquals(2, follow.size());
		// getTraderDetailList with an empty filter lists the traders of both units.
		assertEquals(2, ok(call(instAdmin, "SubCapitalAccountService", "getTraderDetailList", map())).getAsJsonArray().size());
		// switching a unit off drops its account relations
		JsonObject off = ok(call(instAdmin, "SubCapitalAccountService", "updateTraderIsActive", "0", "SU" + sfx)).getAsJsonObject();
		assertEquals("0", off.get("isActive").getAsString());
		assertEquals(0, count("select count(*) from t_account_relation where sub_account_id=?", "SU" + sfx));
		// Once the second unit is switched off, findAllActive returns only the first.
		assertEquals(1, ok(call(instAdmin, "SubCapitalAccountService", "findAllActive")).getAsJsonArray().size());
	}

	@Test
	public void assetUnitProcessAddUpdateCancelRebuild() {
		String admin = loginAdmin();
		String inst = "3" + sfx.substring(1);
		String instAdmin = newInstitution(admin, inst, "1", "j12pr" + sfx);
		capitalAccount(admin, inst, "PI" + sfx, "PB" + sfx);
		capitalAccount(admin, inst, "PJ" + sfx, "PB" + sfx);
		// The institution admin creates the trade user that the unit names as its tradeUserID.
		ok(call(instAdmin, "TradeUserService", "save", map("userID", "j12pt" + sfx, "userName", "t", "password", "p", "userType", "1", "role", "9")));
		JsonObject unit = map2json("instClientID", inst);
		unit.addProperty("subAccountID", "PT" + sfx);
		unit.addProperty("subAccountName", "proc unit");
		unit.addProperty("currency", "CNY");
		unit.addProperty("isActive", "1");
		unit.addProperty("tradeUserID", "j12pt" + sfx);
		unit.addProperty("riskUserID", "");
		// parentInvestorOrder is set here, and with it add writes a sequence row for each linked
		// capital account.
		unit.addProperty("parentInvestorOrder", "2");
		JsonObject r = ok(call(instAdmin, "SubCapitalAccountProcessService", "add", unit,
				Arrays.asList(map("innerAccountID", "PI" + sfx, "followAccount", "true"), map("innerAccountID", "PJ" + sfx)))).getAsJsonObject();
		assertEquals("success", r.get("status").getAsString());
		// The unit id is stored in the inner_account_id column of t_user_account, with
		// account_type '2', to tie the unit to its trade user.
		assertEquals(1, count("select count(*) from t_user_account where inner_account_id=? and user_id=? and account_type='2'", "PT" + sfx, "j12pt" + sfx));
		assertEquals(2, count("select count(*) from t_capital_account_sequence where sub_account_id=?", "PT" + sfx));
		// PJ is second in the link list and gets sequence_number 2, so the numbers follow the
		// order of the list.
		assertEquals(1, count("select count(*) from t_capital_account_sequence where sub_account_id=? and inner_account_id=? and sequence_number=2", "PT" + sfx, "PJ" + sfx));
		// Adding a unit id that already exists is refused with code 1.
		assertEquals(1, code(call(instAdmin, "SubCapitalAccountProcessService", "add", unit, Collections.singletonList(map("innerAccountID", "PI" + sfx)))));
		unit.addProperty("subAccountName", "proc unit 2");
		unit.addProperty("parentInvestorOrder", "");
		// The update blanks parentInvestorOrder and replaces the links with PJ alone; the unit
		// then carries PJ as its inner id and has no sequence rows.
		r = ok(call(instAdmin, "SubCapitalAccountProcessService", "update", unit, Collections.singletonList(map("innerAccountID", "PJ" + sfx)))).getAsJsonObject();
		assertEquals("success", r.get("status").getAsString());
		assertEquals("PJ" + sfx, jdbc.queryForObject("select inner_account_id from t_sub_capital_account where sub_account_id=?", String.class, "PT" + sfx));
		assertEquals(0, count("select count(*) from t_capital_account_sequence where sub_account_id=?", "PT" + sfx));
		// cancel sets the unit inactive and removes its user-account row.
		ok(call(instAdmin, "SubCapitalAccountProcessService", "cancel", unit));
		assertEquals("0", jdbc.queryForObject("select is_active from t_sub_capital_account where sub_account_id=?", String.class, "PT" + sfx));
		assertEquals(0, count("select count(*) from t_user_account where inner_account_id=?", "PT" + sfx));
		// rebuild with a single link makes the trader active again and restores one user-account
		// row for the unit.
		ok(call(instAdmin, "SubCapitalAccountProcessService", "rebuild", unit, Collections.singletonList(map("innerAccountID", "PI" + sfx))));
		assertEquals("1", jdbc.queryForObject("select is_active from t_trader where trader_id=?", String.class, "PT" + sfx));
		assertEquals(1, count("select count(*) from t_user_account where inner_account_id=?", "PT" + sfx));
		// findFee and findMargin are only expected to succeed; nothing in their results is
		// checked.
		ok(call(instAdmin, "SubCapitalAccountProcessService", "findFee", map("instClientID", inst, "subAccountID", "PT" + sfx)));
		ok(call(instAdmin, "SubCapitalAccountProcessService", "findMargin", map("instClientID", inst, "subAccountID", "PT" + sfx)));
	}
}
