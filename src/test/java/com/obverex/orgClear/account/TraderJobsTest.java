/*
 * Drives the trade user, trader, user account, fund product and user/trader services through the
 * inherited `call`, `ok` and `code` helpers, and checks the effects in the database. Each test
 * makes an institution with `newInstitution` and then works with the cookie it returns. Several
 * calls omit `instClientID`, yet the rows come back with it set, so it is filled from that
 * session. `tradeUser` and `map2json` build the users that the later calls link to. Failures are
 * asserted as result code 1, or as any non-zero code.
 */
package com.obverex.orgClear.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Trade users, traders and their info, user/account links, user fund products and user/trader links. */
public class TraderJobsTest extends AccountTestBase {

	/**
	 * Saves a trade user whose password is "p" followed by its id, so later logins can rebuild it,
	 * and returns the id for chaining. `ok` makes the test fail if the save is refused.
	 */
	private String tradeUser(String cookie, String id, String type, String role) {
		ok(call(cookie, "TradeUserService", "save", map("userID", id, "userName", "user " + id, "password", "p" + id, "userType", type, "role", role)));
		return id;
	}

	@Test
	public void tradeUserSaveCancelRestore() {
		String admin = loginAdmin();
		String inst = "7" + sfx.substring(1);
		// `ia` is used as the cookie of the new institution for every call that follows.
		String ia = newInstitution(admin, inst, "1", "j12ta" + sfx);
		tradeUser(ia, "j12tt" + sfx, "1", "9");
		tradeUser(ia, "j12tr" + sfx, "2", "5");
		// traders and risk users keep MD5(userID + password) in lower case
		assertEquals(32, jdbc.queryForObject("select password from t_trade_user where user_id=?", String.class, "j12tt" + sfx).length());
		// No institution id is passed to `tradeUser`, yet the row holds `inst`.
		assertEquals(inst, jdbc.queryForObject("select inst_client_id from t_trade_user where user_id=?", String.class, "j12tr" + sfx));
		// Saving the same user id again gives result code 1.
		assertEquals(1, code(call(ia, "TradeUserService", "save", map("userID", "j12tt" + sfx, "userName", "dup", "password", "p", "userType", "1", "role", "9"))));
		// an operator (type 0) also becomes a login user
		tradeUser(ia, "j12to" + sfx, "0", "2");
		// A type 0 user can log in with the password "p" + id that `tradeUser` gave it.
		assertTrue(!login("j12to" + sfx, "pj12to" + sfx).startsWith("error:"));
		// Four users are expected for the institution, though this test saved three.
		assertEquals(4, ok(call(ia, "TradeUserService", "findAll")).getAsJsonArray().size());
		// Only the type 2 user `j12tr` matches.
		assertEquals(1, ok(call(ia, "TradeUserService", "findByUserType", 2)).getAsJsonArray().size());
		// A blank user name is refused with code 1; the rename that follows succeeds.
		assertEquals(1, code(call(ia, "TradeUserService", "updateByEntity", map("userID", "j12tt" + sfx, "userName", " ", "userType", "1"))));
		ok(call(ia, "TradeUserService", "updateByEntity", map("userID", "j12tt" + sfx, "userName", "renamed", "userType", "1")));
		assertEquals("renamed", ok(call(ia, "TradeUserService", "findEntityByUserID", "j12tt" + sfx)).getAsJsonObject().get("userName").getAsString());
		// `cancel` sets `is_active` to "0". Cancelling the same user again, or an unknown user,
		// gives code 1.
		ok(call(ia, "TradeUserService", "cancel", map("userID", "j12tt" + sfx)));
		assertEquals("0", jdbc.queryForObject("select is_active from t_trade_user where user_id=?", String.class, "j12tt" + sfx));
		assertEquals(1, code(call(ia, "TradeUserService", "cancel", map("userID", "j12tt" + sfx))));
		assertEquals(1, code(call(ia, "TradeUserService", "cancel", map("userID", "nobody" + sfx))));
		assertEquals("1", ok(call(ia, "TradeUserService", "cancelRestore", map("userID", "j12tt" + sfx))).getAsJsonObject().get("isActive").getAsString());
	}

	@Test
	public void traderRegistrationMakesUnitRiskParamAndUser() {
		String admin = loginAdmin();
		String inst = "6" + sfx.substring(1);
		String ia = newInstitution(admin, inst, "1", "j12ga" + sfx);
		String t = "GT" + sfx;
		JsonObject reg = ok(call(ia, "TraderService", "traderReg", true, map("traderID", t, "traderName", "reg " + sfx, "isActive", "1"),
				map("traderID", t, "traderType", "1"), map("userID", "j12gu" + sfx, "userName", "reg user", "password", "p"),
				map("userID", "j12gu" + sfx, "traderID", t),
				map("subAccountID", t, "traderID", t, "subAccountName", "reg", "currency", "CNY", "tradeRight", "1", "positionType", "1", "isActive", "1"),
				map("subAccountID", inst + ":" + t, "accParamType", "1", "initFund", 1000000, "callRisk", 0.8, "forceRisk", 0.6),
				Collections.emptyList())).getAsJsonObject();
		assertEquals(inst, reg.get("instClientID").getAsString());
		assertEquals(1, count("select count(*) from t_sub_capital_account where sub_account_id=? and inst_client_id=?", t, inst));
		assertEquals(1, count("select count(*) from t_sub_account_risk_param where sub_account_id=? and inst_client_id=?", t, inst));
		// No role or type was passed for the user, yet it is stored with role '9' and type '2'.
		assertEquals(1, count("select count(*) from t_trade_user where user_id=? and role='9' and user_type='2'", "j12gu" + sfx));
		// Registration also links the user to the trader's sub account as account type '2'.
		assertEquals(1, count("select count(*) from t_user_account where user_id=? and inner_account_id=? and account_type='2'", "j12gu" + sfx, t));
		// Registering the same trader and user again, with the flag false, fails with code 1.
		assertEquals(1, code(call(ia, "TraderService", "traderReg", false, map("traderID", t), map(), map("userID", "j12gu" + sfx), map(), map("subAccountID", t), map(), Collections.emptyList())));
		// plain trader maintenance
		JsonObject tr = ok(call(ia, "TraderService", "add", map("traderID", "GU" + sfx, "traderName", "plain", "isActive", "1"))).getAsJsonObject();
		assertEquals(inst, tr.get("instClientID").getAsString());
		assertEquals("plain", ok(call(ia, "TraderService", "findTraderNameByTraderID", "GU" + sfx)).getAsString());
		tr.addProperty("traderName", "plain2");
		ok(call(ia, "TraderService", "update", tr));
		// Both the registered trader and the plain one count as active for the institution.
		assertEquals(2, ok(call(ia, "TraderService", "findAllActiveTrader", inst)).getAsJsonArray().size());
		assertEquals(1, ok(call(ia, "TraderService", "findDetailByCondition", map("traderID", t))).getAsJsonArray().size());
		ok(call(ia, "TraderService", "delete", tr.get("id").getAsLong()));
		// After the delete, only the registered trader is left.
		assertEquals(1, ok(call(ia, "TraderService", "findAll")).getAsJsonArray().size());
	}

	@Test
	public void traderInfoAddUpdateFind() {
		String admin = loginAdmin();
		String inst = "5" + sfx.substring(1);
		String ia = newInstitution(admin, inst, "1", "j12ha" + sfx);
		JsonObject info = ok(call(ia, "TraderInfoService", "add", map("instClientID", inst, "traderID", "HT" + sfx, "traderType", "1", "telephone", "1"))).getAsJsonObject();
		ok(call(ia, "TraderInfoService", "add", map("instClientID", inst, "traderID", "HU" + sfx, "traderType", "2")));
		assertNotEquals(0, code(call(ia, "TraderInfoService", "add", map("traderID", "HV" + sfx)))); // institution missing
		info.addProperty("address", "street " + sfx);
		ok(call(ia, "TraderInfoService", "update", info));
		assertEquals("street " + sfx, ok(call(ia, "TraderInfoService", "findEntityByTraderID", "HT" + sfx)).getAsJsonObject().get("address").getAsString());
		// An empty condition returns both infos added in this test.
		assertEquals(2, ok(call(ia, "TraderInfoService", "findByCondition", map())).getAsJsonArray().size());
		ok(call(ia, "TraderInfoService", "delete", info.get("id").getAsLong()));
		assertEquals(0, count("select count(*) from t_trader_info where trader_id=?", "HT" + sfx));
	}

	@Test
	public void userAccountsAndTradeUserLogin() {
		String admin = loginAdmin();
		String inst = "4" + sfx.substring(1);
		String ia = newInstitution(admin, inst, "1", "j12ua" + sfx);
		String u = tradeUser(ia, "j12ut" + sfx, "1", "9");
		// `saveSubCapitalAccount` takes a trader, an empty map and the sub account. It creates the
		// UT asset unit that the type '2' link below points to.
		ok(call(ia, "SubCapitalAccountService", "saveSubCapitalAccount", map("traderID", "UT" + sfx, "traderName", "u"), map(),
				map("subAccountID", "UT" + sfx, "currency", "CNY", "tradeRight", "1", "positionType", "1", "isActive", "1")));
		// Account type '1' links the user to an inner capital account, and type '2' to a sub
		// account. `findByUserID` filters on that type.
		ok(call(ia, "UserAccountService", "add", map("instClientID", inst, "userID", u, "innerAccountID", "UI" + sfx, "accountType", "1")));
		ok(call(ia, "UserAccountService", "add", map("instClientID", inst, "userID", u, "innerAccountID", "UT" + sfx, "accountType", "2")));
		assertEquals("UI" + sfx, ok(call(ia, "UserAccountService", "findByUserID", u, "1")).getAsJsonArray().get(0).getAsJsonObject().get("innerAccountID").getAsString());
		assertEquals("UT" + sfx, ok(call(ia, "UserAccountService", "findByUserID", u, "2")).getAsJsonArray().get(0).getAsJsonObject().get("innerAccountID").getAsString());
		// The lookup finds the users with one of the listed roles who hold a type '2' link to UT;
		// the user saved here has role 9.
		assertEquals(u, ok(call(ia, "UserAccountService", "getUserAccAndTraderUserByRole", map("accountType", "2"), Arrays.asList("9"), "UT" + sfx))
				.getAsJsonArray().get(0).getAsJsonObject().get("userID").getAsString());
		// `userLogin` accepts the plain password; a wrong one gives code 1.
		ok(call(ia, "UserAccountService", "userLogin", u, "p" + u));
		assertEquals(1, code(call(ia, "UserAccountService", "userLogin", u, "wrong")));
		// Removing the UT link leaves only the UI link.
		ok(call(ia, "UserAccountService", "deleteUserAccByUserIDInstIDAccID", u, inst, "UT" + sfx));
		assertEquals(1, count("select count(*) from t_user_account where user_id=?", u));
	}

	@Test
	public void userFundProductsAreReplacedAndMarked() {
		String admin = loginAdmin();
		String inst = "3" + sfx.substring(1);
		String ia = newInstitution(admin, inst, "1", "j12fa" + sfx);
		String r = tradeUser(ia, "j12fr" + sfx, "2", "5");
		for (String id : new String[] { "0001", "0002" }) {
			ok(call(ia, "FundProductService", "add", map("fundProductID", id, "shortProductName", "f" + id, "fundProductName", "fund " + id, "fundProductType", "1",
					"isActive", "1", "linkAccountType", "1", "productAdminFee", 0, "productDepositFee", 0, "fundProductQuota", 100)));
		}
		JsonObject user = map2json(inst, r, "1");
		// Saving two products returns 1. The second `add`, with only 0002, replaces the user's
		// list, which leaves one row.
		assertEquals(1, ok(call(ia, "UserFundProductService", "add", user, Arrays.asList(map("fundProductID", "0001"), map("fundProductID", "0002")))).getAsInt());
		ok(call(ia, "UserFundProductService", "add", user, Collections.singletonList(map("fundProductID", "0002"))));
		assertEquals(1, count("select count(*) from t_user_fund_product where user_id=? and inst_client_id=?", r, inst));
		JsonArray marks = ok(call(ia, "UserFundProductService", "findAllUserFundProduct", user)).getAsJsonArray();
		// Every listed product's `isChecked` is asserted: "0" for 0002, which is the one still
		// linked, and "1" for each other product.
		for (int i = 0; i < marks.size(); i++) {
			JsonObject m = marks.get(i).getAsJsonObject();
			assertEquals("0002".equals(m.get("fundProductID").getAsString()) ? "0" : "1", m.get("isChecked").getAsString());
		}
		// A user object with `isActive` "0" is refused with code 1.
		assertEquals(1, code(call(ia, "UserFundProductService", "add", map2json(inst, r, "0"), Collections.emptyList())));
	}

	/**
	 * Builds the user object that the fund product and user/trader services take: institution,
	 * user id and active flag.
	 */
	private static JsonObject map2json(String inst, String user, String active) {
		JsonObject o = new JsonObject();
		o.addProperty("instClientID", inst);
		o.addProperty("userID", user);
		o.addProperty("isActive", active);
		return o;
	}

	@Test
	public void userTradersAndAccountSettings() {
		String admin = loginAdmin();
		String inst = "2" + sfx.substring(1);
		// With amType "2" the institution links users by trader id. One link below carries an
		// inner account and the other does not.
		String ia = newInstitution(admin, inst, "2", "j12va" + sfx); // amType 2: links by trader id
		String r = tradeUser(ia, "j12vr" + sfx, "2", "5");
		JsonObject user = map2json(inst, r, "1");
		ok(call(ia, "UserTraderService", "saveUserTrade", user, Arrays.asList(map("traderID", "VT" + sfx, "innerAccountID", "VI" + sfx), map("traderID", "VU" + sfx))));
		JsonArray links = ok(call(ia, "UserTraderService", "findByUserID", map("userID", r))).getAsJsonArray();
		assertEquals(2, links.size());
		assertTrue(links.toString().contains("VU" + sfx));
		// `query` finds a link by trader id and user id; `deleteByCondition` then removes it and
		// leaves VU.
		assertEquals("VT" + sfx, ok(call(ia, "UserTraderService", "query", "VT" + sfx, r)).getAsJsonObject().get("traderID").getAsString());
		ok(call(ia, "UserTraderService", "deleteByCondition", "VT" + sfx, r));
		assertEquals(1, count("select count(*) from t_user_trader where user_id=?", r));
		// settings replace groups, capital accounts and asset units of the user, and drop its trader links
		assertEquals(1, ok(call(ia, "UserTraderService", "saveSetting", user, Collections.singletonList(map("accountGroupID", "VG" + sfx)),
				Arrays.asList(map("innerAccountID", "VI" + sfx), map("innerAccountID", "VJ" + sfx)), Collections.singletonList(map("subAccountID", "VT" + sfx)))).getAsInt());
		assertEquals(2, count("select count(*) from t_user_account where user_id=? and account_type='1'", r));
		assertEquals(1, count("select count(*) from t_user_account where user_id=? and account_type='2' and inner_account_id=?", r, "VT" + sfx));
		assertEquals(1, count("select count(*) from t_user_account_group where user_id=?", r));
		assertEquals(0, count("select count(*) from t_user_trader where user_id=?", r));
		// For an inactive user the call fails with code 1, and the two capital account links stay
		// as they were.
		assertEquals(1, code(call(ia, "UserTraderService", "saveSetting", map2json(inst, r, "0"), null, null, null)));
		assertEquals(2, count("select count(*) from t_user_account where user_id=? and account_type='1'", r));
		// an asset unit given twice is stored once
		ok(call(ia, "UserTraderService", "saveSetting", user, null, null, Arrays.asList(map("subAccountID", "VT" + sfx), map("subAccountID", "VT" + sfx))));
		assertEquals(1, count("select count(*) from t_user_account where user_id=? and account_type='2' and inner_account_id=?", r, "VT" + sfx));
	}
}
