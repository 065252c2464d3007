/*
 * Exercises the money-in/out services end to end: each test calls a service through the shared
 * call and ok helpers, then checks the result either in the returned JSON or directly in the
 * tables with str and count. The first test follows one entry from temporary entry through edit
 * and re-check into the money I/O query and the deposit command table. The second adds sub-account
 * transfers and reads them back with per-currency subtotals. The third only queries flows.
 */
package com.obverex.orgClear.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Money in/out of capital accounts (entered, re-checked, pushed) and sub accounts, and their queries. */
public class MoneyIOJobsTest extends TradeTestBase {

	@Test
	public void pendingMoneyInIsRecheckedIntoMoneyIOAndPushed() {
		// isRecheck is sent as "1" on purpose, so the next assertion shows that the stored flag
		// does not follow the request.
		JsonObject added = ok(call(ia, "TmpMoneyIOService", "add", map("innerAccountID", inner, "settleDate", day, "moneyIn", 5000, "moneyOut", 0,
				"currency", "CNY", "moneyType", "1", "bankID", "B" + sfx, "bankAccount", "BA1", "isTrade", "1", "isRecheck", "1"))).getAsJsonObject();
		assertEquals("0", added.get("isRecheck").getAsString()); // a new entry is never re-checked
		long id = added.get("id").getAsLong();
		// A second entry with isTrade "0" and its own bank account; it is used later to show that
		// re-checking it writes no command.
		ok(call(ia, "TmpMoneyIOService", "add", map("innerAccountID", inner, "settleDate", day, "moneyIn", 0, "moneyOut", 100,
				"currency", "CNY", "moneyType", "1", "bankID", "B" + sfx, "bankAccount", "BA2", "isTrade", "0")));
		assertEquals(2, ok(call(ia, "TmpMoneyIOService", "findByCondition", map("bankID", "B" + sfx))).getAsJsonArray().size());
		// The JSON returned by add is edited and sent back whole, so update receives the id and
		// every other field unchanged except moneyIn.
		added.addProperty("moneyIn", 6000);
		ok(call(ia, "TmpMoneyIOService", "update", added));
		// Re-checking the first entry marks the row, records the re-checking user and copies the
		// entry into the money I/O table: only this one entry is there, carrying the edited 6000
		// and not the 5000 first entered.
		ok(call(ia, "TmpMoneyIOService", "rechecker", id));
		assertEquals("1", str("select is_recheck from t_tmp_money_io where id=?", id));
		assertEquals("j15a" + sfx, str("select rechecker_id from t_tmp_money_io where id=?", id));
		JsonArray io = ok(call(ia, "MoneyIOService", "findByCondition", map("innerAccountID", inner))).getAsJsonArray();
		assertEquals(1, io.size());
		assertEquals(6000, io.get(0).getAsJsonObject().get("moneyIn").getAsDouble(), 0.001);
		assertEquals(1, ok(call(ia, "MoneyIOService", "findByQuery", map("innerAccountID", inner, "settleDate", day))).getAsJsonArray().size());
		// to be pushed (isTrade=1): a deposit command broker,seq,account,investor,amount,direction
		assertEquals(1, count("select count(*) from t_sync_tbcommand where commandtype='DbInvestorAccountDeposit' and fieldcontent like ?",
				inst + ",%," + accountId + "," + inner + ",6000.000,1,,"));
		// the second one is not to be pushed
		long other = ok(call(ia, "TmpMoneyIOService", "findByCondition", map("bankID", "B" + sfx, "bankAccount", "BA2"))).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();
		ok(call(ia, "TmpMoneyIOService", "rechecker", other));
		// The 100 out of the second entry would appear as amount 100.000 with direction 2; no such
		// command exists, although the entry was re-checked.
		assertEquals(0, count("select count(*) from t_sync_tbcommand where fieldcontent like ?", inst + ",%," + accountId + "," + inner + ",100.000,2,,"));
		// Deleting by id removes the temporary row itself.
		ok(call(ia, "TmpMoneyIOService", "delete", other));
		assertEquals(0, count("select count(*) from t_tmp_money_io where id=?", other));
	}

	@Test
	public void subAccountTransfersListWithSubtotalsAndPushOnlyWhenAsked() {
		// Only this first transfer has isNotData "1"; the second has "0" and the third has none.
		ok(call(ia, "SubMoneyIOService", "add", map("subAccountID", sub, "settleDate", day, "currency", "CNY", "moneyIn", 1000, "moneyOut", 0, "isNotData", "1")));
		ok(call(ia, "SubMoneyIOService", "add", map("subAccountID", sub, "settleDate", day, "currency", "CNY", "moneyIn", 0, "moneyOut", 300, "isNotData", "0")));
		ok(call(ia, "SubMoneyIOService", "add", map("subAccountID", sub, "settleDate", day, "currency", "USD", "moneyIn", 50, "moneyOut", 0)));
		// The requests carry no institution, yet every row stored for the sub account has the
		// caller's inst.
		assertEquals(inst, str("select distinct inst_client_id from t_sub_money_io where sub_account_id=?", sub));
		// only the transfer marked for immediate push became a command
		assertEquals(1, count("select count(*) from t_sync_tbcommand where commandtype='DbInvestorAccountDeposit' and fieldcontent like ?", inst + ",%," + sub + ",%"));
		JsonArray rows = ok(call(ia, "SubMoneyIOService", "find", map("subAccountID", sub, "settleDate", day))).getAsJsonArray();
		assertEquals(5, rows.size()); // CNY, CNY, subtotal 700, USD, subtotal 50
		assertEquals("小计", rows.get(2).getAsJsonObject().get("direction").getAsString());
		// The CNY subtotal is 1000 in less 300 out, which gives 700; the USD subtotal is just its
		// 50.
		assertEquals(700, rows.get(2).getAsJsonObject().get("subMoney").getAsDouble(), 0.001);
		assertEquals(50, rows.get(4).getAsJsonObject().get("subMoney").getAsDouble(), 0.001);
		// findByCondition takes two more arguments, here both empty, and returns the three stored
		// rows without subtotal rows.
		assertEquals(3, ok(call(ia, "SubMoneyIOService", "findByCondition", map("subAccountID", sub), "", "")).getAsJsonArray().size());
		// the system admin has no institution: nothing is saved
		assertNull(call(loginAdmin(), "SubMoneyIOService", "add", map("subAccountID", sub, "settleDate", day, "moneyIn", 1, "moneyOut", 0)).get("result"));
		assertEquals(3, count("select count(*) from t_sub_money_io where sub_account_id=?", sub));
		// checkInstrumentID is given an exchange and an instrument code and answers with one
		// match.
		assertEquals(1, ok(call(ia, "SubMoneyIOService", "checkInstrumentID", "J15X", "j15p2701")).getAsJsonArray().size());
	}

	@Test
	public void flowQueryAnswersPerInstitution() {
		JsonArray rows = ok(call(ia, "FlowQueryService", "flowQuery", map("instClientID", inst))).getAsJsonArray();
		assertEquals(0, rows.size());
		// The cast passes one null argument rather than a null varargs array, so the admin's query
		// runs with a null condition.
		ok(call(loginAdmin(), "FlowQueryService", "flowQuery", (Object) null));
	}
}
