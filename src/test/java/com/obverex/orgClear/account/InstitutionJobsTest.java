/*
 * Exercises the institution-level services: institutions and their admins, institution limits,
 * exchange members, bank accounts, brokerage firms with their seats, exchange trading codes,
 * account relations and branches. Each test calls loginAdmin, builds rows with ids made unique by
 * sfx, calls services by name, and checks both the JSON that comes back and the table rows read
 * through jdbc. Refusals are checked either through the result code or, for institution limits,
 * through a returned object that carries a remark.
 */
package com.obverex.orgClear.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Institutions, brokers, branches, members, bank accounts, trading codes, institution limits. */
public class InstitutionJobsTest extends AccountTestBase {

	@Test
	public void instClientAddQueryAndRules() {
		String admin = loginAdmin();
		// The two ids differ only in their leading digit, 7 and 8, so both stay six-digit numbers.
		String a = "7" + sfx.substring(1), b = "8" + sfx.substring(1);
		JsonObject added = ok(call(admin, "InstClientService", "add",
				map("instClientID", a, "instClientName", "inst a", "instClientAbbrName", "j12a" + sfx, "amType", "1"))).getAsJsonObject();
		assertEquals("admin", added.get("creator").getAsString());
		// hasAdmin is false while no admin has been added to the institution.
		assertFalse(added.get("hasAdmin").getAsBoolean());
		ok(call(admin, "InstClientService", "add", map("instClientID", b, "instClientName", "inst b", "instClientAbbrName", "j12b" + sfx, "amType", "2")));
		// The query value sfx equals neither abbreviation, yet both institutions are found, so the
		// match is on part of the abbreviation.
		JsonArray found = ok(call(admin, "InstClientService", "findByQuery", map("instClientAbbrName", sfx))).getAsJsonArray();
		assertEquals(2, found.size());
		assertEquals(1, count("select count(*) from t_inst_client where inst_client_id=? and am_type='2'", b));
		// The id offered by findAvaliableInstClientID has no row yet in t_inst_client.
		String free = ok(call(admin, "InstClientService", "findAvaliableInstClientID")).getAsString();
		assertEquals(0, count("select count(*) from t_inst_client where inst_client_id=?", free));
		// an empty id is refused (it must be numeric)
		assertNotEquals(0, code(call(admin, "InstClientService", "add", map("instClientID", "", "instClientName", "x"))));
		assertFalse(ok(call(admin, "InstClientService", "checkAccByQuery", a)).getAsBoolean());
		// an institution's own admin may not add, change or delete institutions
		String inst = instAdmin(admin, a, "j12ia" + sfx);
		assertTrue(ok(call(admin, "InstClientService", "findEntityByInstClientID", a)).getAsJsonObject().has("id"));
		// Once an admin has been added, checkInstManagerByQuery is true for the institution.
		assertTrue(ok(call(admin, "InstClientService", "checkInstManagerByQuery", a)).getAsBoolean());
		JsonObject refused = call(inst, "InstClientService", "add", map("instClientID", "9" + sfx.substring(1)));
		assertEquals(1, code(refused));
		// For the institution admin, getQueryConditionList returns a single entry.
		assertEquals(1, ok(call(inst, "InstClientService", "getQueryConditionList")).getAsJsonArray().size());
		ok(call(admin, "InstClientService", "removeByInstId", b));
		assertEquals(0, count("select count(*) from t_inst_client where inst_client_id=?", b));
	}

	@Test
	public void instParameterLimitsAreCheckedAgainstCurrentCounts() {
		String admin = loginAdmin();
		String inst = "6" + sfx.substring(1);
		String instAdmin = newInstitution(admin, inst, "1", "j12pa" + sfx);
		// Two traders exist before any limit is set, which the update below tests against.
		ok(call(instAdmin, "TradeUserService", "save", map("userID", "j12pt" + sfx, "userName", "t", "password", "p", "userType", "1", "role", "9")));
		ok(call(instAdmin, "TradeUserService", "save", map("userID", "j12pu" + sfx, "userName", "t", "password", "p", "userType", "1", "role", "9")));
		// The limits are 3 accounts, 0 sub accounts and 5 traders, and the returned row records
		// "admin" as its creator.
		JsonObject p = ok(call(admin, "InstParameterService", "add", map("instClientID", inst, "accountNumber", 3, "subAccountNumber", 0, "traderNumber", 5))).getAsJsonObject();
		assertEquals("admin", p.get("creator").getAsString());
		// The query result also carries the abbreviation "i" plus the id, which newInstitution
		// set.
		assertEquals("i" + inst, ok(call(admin, "InstParameterService", "findByQuery", map("instClientID", inst))).getAsJsonArray().get(0).getAsJsonObject().get("instClientAbbrName").getAsString());
		// a trader limit below the two traders there are is returned unsaved, with the reason
		p.addProperty("traderNumber", 1);
		// The refusal still comes back as a successful result, but the object has no instClientID,
		// its remark holds the reason, and the stored limit stays at 5.
		JsonObject refused = ok(call(admin, "InstParameterService", "update", p)).getAsJsonObject();
		assertFalse(refused.has("instClientID"));
		assertTrue(refused.get("remark").getAsString().contains("交易员"));
		assertEquals(5, count("select trader_number from t_inst_parameter where inst_client_id=?", inst));
		p.addProperty("traderNumber", 0); // 0 = no limit
		ok(call(admin, "InstParameterService", "update", p));
		assertEquals(0, count("select trader_number from t_inst_parameter where inst_client_id=?", inst));
		ok(call(admin, "InstParameterService", "delete", inst));
		assertEquals(0, count("select count(*) from t_inst_parameter where inst_client_id=?", inst));
		// Deleting the parameter row a second time fails with a non-zero code.
		assertNotEquals(0, code(call(admin, "InstParameterService", "delete", inst)));
	}

	@Test
	public void memberAddPartialUpdateAndDelete() {
		String admin = loginAdmin();
		String bf = "JB" + sfx;
		// Two members of one firm are added on different exchanges, so a lookup by exchange and
		// firm finds exactly one.
		JsonObject m1 = ok(call(admin, "MemberService", "add", map("brokerageFirmID", bf, "exchID", "SHFE", "memberID", "M1" + sfx))).getAsJsonObject();
		ok(call(admin, "MemberService", "add", map("brokerageFirmID", bf, "exchID", "DCE", "memberID", "M2" + sfx)));
		assertEquals("admin", m1.get("operatorID").getAsString());
		assertEquals(1, ok(call(admin, "MemberService", "findByPmk", map("exchID", "DCE", "brokerageFirmID", bf))).getAsJsonArray().size());
		long id = m1.get("id").getAsLong();
		// update changes only the fields sent
		ok(call(admin, "MemberService", "update", map("id", id, "memberID", "M3" + sfx)));
		// The firm id was not sent in the update, and it is still in the row.
		assertEquals(bf, jdbc.queryForObject("select brokerage_firm_id from t_member where id=?", String.class, id));
		assertEquals(1, ok(call(admin, "MemberService", "findByCondition", map("memberID", "M3" + sfx))).getAsJsonArray().size());
		ok(call(admin, "MemberService", "delete", id));
		// Deleting by id removes one member; the one on the other exchange is left.
		assertEquals(1, count("select count(*) from t_member where brokerage_firm_id=?", bf));
	}

	@Test
	public void bankAccountAddUpdateQuery() {
		String admin = loginAdmin();
		// Two accounts at the same bank, the second one inactive, so the query with the isActive
		// filter finds one and the query without it finds two.
		JsonObject b1 = ok(call(admin, "BankAccountService", "add", map("innerAccountID", "BI" + sfx, "bankID", "BK" + sfx, "bankAccountID", "6222" + sfx, "isActive", "1"))).getAsJsonObject();
		ok(call(admin, "BankAccountService", "add", map("innerAccountID", "BJ" + sfx, "bankID", "BK" + sfx, "bankAccountID", "6223" + sfx, "isActive", "0")));
		b1.addProperty("bankAccountID", "6229" + sfx);
		ok(call(admin, "BankAccountService", "update", b1));
		assertEquals("6229" + sfx, jdbc.queryForObject("select bank_account_id from t_bank_account where id=?", String.class, b1.get("id").getAsLong()));
		assertEquals(2, ok(call(admin, "BankAccountService", "findByQuery", map("bankID", "BK" + sfx))).getAsJsonArray().size());
		assertEquals(1, ok(call(admin, "BankAccountService", "findByQuery", map("bankID", "BK" + sfx, "isActive", "0"))).getAsJsonArray().size());
	}

	@Test
	public void brokerageFirmAndItsSeats() {
		String admin = loginAdmin();
		String f1 = "JF" + sfx, f2 = "JG" + sfx;
		// Only the first firm is flagged as main broker, and queryBkIdByBrkType returns a firm
		// with that flag set to "1".
		ok(call(admin, "BrokerageFirmService", "add", map("brokerageFirmID", f1, "brokerageFirmName", "firm " + sfx, "isMainBroker", "1")));
		JsonObject g = ok(call(admin, "BrokerageFirmService", "add", map("brokerageFirmID", f2, "brokerageFirmName", "firm2 " + sfx, "isMainBroker", "0"))).getAsJsonObject();
		assertEquals("admin", g.get("creator").getAsString());
		assertEquals(f1, ok(call(admin, "BrokerageFirmService", "findByPK", f1)).getAsJsonObject().get("brokerageFirmID").getAsString());
		assertEquals(2, ok(call(admin, "BrokerageFirmService", "findByCondition", map("brokerageFirmName", sfx))).getAsJsonArray().size());
		assertEquals("1", ok(call(admin, "BrokerageFirmService", "queryBkIdByBrkType")).getAsJsonObject().get("isMainBroker").getAsString());
		// deleteBrokerageFirmEntity removes the firm's seats, not the firm
		ok(call(admin, "SeatService", "add", map("brokerageFirmID", f2, "seatID", "S" + sfx, "seatName", "s", "ipAddString", "l=tcp://127.0.0.1:1", "isActive", "1")));
		ok(call(admin, "BrokerageFirmService", "deleteBrokerageFirmEntity", f2));
		assertEquals(0, count("select count(*) from t_seat where brokerage_firm_id=?", f2));
		assertEquals(1, count("select count(*) from t_brokerage_firm where brokerage_firm_id=?", f2));
		// delete takes the firm's numeric id and removes the firm row itself.
		ok(call(admin, "BrokerageFirmService", "delete", g.get("id").getAsLong()));
		assertEquals(0, count("select count(*) from t_brokerage_firm where brokerage_firm_id=?", f2));
	}

	@Test
	public void exchClientTradingCodes() {
		String admin = loginAdmin();
		String inst = "5" + sfx.substring(1), bf = "JE" + sfx;
		ok(call(admin, "InstClientService", "add", map("instClientID", inst, "instClientName", "e", "amType", "1")));
		// The trading codes are attached to this capital account, whose broker is the one the SHFE
		// member belongs to.
		capitalAccount(admin, inst, "EI" + sfx, bf);
		ok(call(admin, "MemberService", "add", map("brokerageFirmID", bf, "exchID", "SHFE", "memberID", "EM" + sfx)));
		JsonObject c1 = ok(call(admin, "ExchClientService", "add", map("innerAccountID", "EI" + sfx, "exchID", "SHFE", "clientID", "C1" + sfx,
				"memberID", "EM" + sfx, "tradeType", "1", "tradeRight", "1", "isActive", "1"))).getAsJsonObject();
		// The second code, on another exchange, is saved without a member.
		ok(call(admin, "ExchClientService", "add", map("innerAccountID", "EI" + sfx, "exchID", "DCE", "clientID", "C2" + sfx, "tradeType", "1", "tradeRight", "1", "isActive", "1")));
		assertEquals("admin", c1.get("operatorID").getAsString());
		assertEquals(1, ok(call(admin, "ExchClientService", "findByPk", map("exchID", "SHFE", "clientID", "C1" + sfx))).getAsJsonArray().size());
		assertEquals(1, ok(call(admin, "ExchClientService", "findByExchAndTradeType", map("innerAccountID", "EI" + sfx, "exchID", "DCE", "tradeType", "1"))).getAsJsonArray().size());
		// For SHFE and this account, the member added under the account's broker comes back first.
		assertEquals("EM" + sfx, ok(call(admin, "ExchClientService", "getAllMemberByExchId", "SHFE", "EI" + sfx)).getAsJsonArray().get(0).getAsJsonObject().get("memberID").getAsString());
		c1.addProperty("tradeRight", "0");
		ok(call(admin, "ExchClientService", "update", c1));
		assertEquals("0", jdbc.queryForObject("select trade_right from t_exch_client where id=?", String.class, c1.get("id").getAsLong()));
		ok(call(admin, "ExchClientService", "delete", c1.get("id").getAsLong()));
		// Deleting one code by id leaves the DCE code.
		assertEquals(1, count("select count(*) from t_exch_client where inner_account_id=?", "EI" + sfx));
	}

	@Test
	public void accountRelationsOfASubAccountWithTwoCapitalAccounts() {
		String admin = loginAdmin();
		String inst = "4" + sfx.substring(1);
		String instAdmin = newInstitution(admin, inst, "1", "j12ra" + sfx);
		capitalAccount(admin, inst, "RI" + sfx, "JR" + sfx);
		capitalAccount(admin, inst, "RJ" + sfx, "JR" + sfx);
		// The trader type goes in the info map; the first link is the follow account.
		ok(call(instAdmin, "SubCapitalAccountService", "saveSubCapitalAcc", map("traderID", "RT" + sfx, "traderName", "r"), map("traderType", "1"),
				map("subAccountID", "RT" + sfx, "currency", "CNY", "tradeRight", "1", "positionType", "1", "isActive", "1"),
				Arrays.asList(map("innerAccountID", "RI" + sfx, "followAccount", "true"), map("innerAccountID", "RJ" + sfx))));
		// One relation row exists for each linked capital account, and follow_account is '1' only
		// on the flagged one.
		JsonArray rel = ok(call(instAdmin, "AccountRelationService", "findByQuery", map("subAccountID", "RT" + sfx))).getAsJsonArray();
		assertEquals(2, rel.size());
		assertEquals(1, count("select count(*) from t_account_relation where sub_account_id=? and follow_account='1'", "RT" + sfx));
	}

	@Test
	public void branchesAreListed() {
		String admin = loginAdmin();
		// The branch row is written straight into the table with SQL, and the list is searched as
		// text because other branches may be present.
		jdbc.update("insert into t_branch (branch_id, branch_name) values (?, ?)", "BR" + sfx, "branch " + sfx);
		JsonArray all = ok(call(admin, "BranchService", "getAllBranchs")).getAsJsonArray();
		assertTrue(all.toString().contains("BR" + sfx));
	}
}
