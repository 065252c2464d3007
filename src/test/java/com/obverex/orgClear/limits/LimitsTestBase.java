package com.obverex.orgClear.limits;

import static org.junit.Assert.assertFalse;

import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import com.google.gson.JsonObject;
import com.obverex.orgClear.GatewayTestSupport;

/** Shared steps of the limit / right / compliance job tests: an institution with its admin, accounts and a fund product. */
public abstract class LimitsTestBase extends GatewayTestSupport {

	@Autowired
	protected JdbcTemplate jdbc;

	/** Five characters unique to this test class run. */
	protected final String sfx = String.format("%05d", (System.nanoTime() / 1000) % 100000);

	protected String admin;

	@Before
	public void loginAndTradingDay() {
		admin = loginAdmin();
		// trade-sync commands are written only while a trading day is open
		if (count("select count(*) from t_sync_systemstatus") == 0) {
			jdbc.update("insert into t_sync_systemstatus(tradingday) values ('20240103')");
		}
	}

	protected int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	/** Trade-sync command contents of one type whose content starts with the given prefix, oldest first. */
	protected List<String> commands(String type, String prefix) {
		return jdbc.queryForList("select fieldcontent from t_sync_tbcommand where commandtype=? and fieldcontent like ? order by id",
				String.class, type, prefix + "%");
	}

	/** A new institution (numeric id "18xxxx", unused) made by the system admin. */
	protected String newInst() {
		Random random = new Random();
		String id;
		do {
			id = "18" + (1000 + random.nextInt(9000));
		} while (count("select count(*) from t_inst_client where inst_client_id=?", id) > 0);
		ok(call(admin, "InstClientService", "add", map("instClientID", id, "instClientName", "j18 " + id, "instClientAbbrName", "j18", "amType", "1")));
		return id;
	}

	/** An admin of the institution, logged in. */
	protected String instAdmin(String inst) {
		String user = "j18a" + inst;
		ok(call(admin, "InstAdminService", "add", map("instClientID", inst, "adminID", user), null,
				map("userID", user, "userName", "admin " + user, "password", "pw" + user)));
		String cookie = login(user, "pw" + user);
		assertFalse(cookie.startsWith("error:"));
		return cookie;
	}

	/** Capital account of the institution, linked to a fund product, for market 0 (futures) or 1 (stock). */
	protected JsonObject account(String inst, String inner, String fund, String market) {
		return ok(call(admin, "CapitalAccountService", "add", map("instClientID", inst, "innerAccountID", inner, "brokerageFirmID", "BF" + inst,
				"accountID", "A" + inner, "accountName", "acc " + inner, "currency", "CNY", "market", market, "tradeRight", "1",
				"positionType", "1", "isActive", "1", "selfTradeAvoidType", "0", "password", "pw", "fundProductID", fund))).getAsJsonObject();
	}

	protected void fundProduct(String instAdmin, String fund) {
		ok(call(instAdmin, "FundProductService", "add", map("fundProductID", fund, "shortProductName", "f " + fund, "fundProductName", "fund " + fund,
				"fundProductType", "1", "startDate", "20260101", "endDate", "", "isActive", "1", "linkAccountType", "1", "productAdminFee", 0,
				"productDepositFee", 0, "fundProductQuota", 1000000)));
	}

	/** An exchange (market) with one product. */
	protected void exchangeAndProduct(String exch, String market, String product) {
		ok(call(admin, "ExchangeService", "add", map("exchID", exch, "exchName", "j18 " + exch, "isDomestic", "1", "market", market)));
		ok(call(admin, "ProductService", "add", map("exchID", exch, "productID", product, "productName", product + " name", "volumeMultiple", 5,
				"tradeCurrency", "CNY", "positionType", "2", "delivMode", "1", "tick", 0.5, "delivRemindDate", 3, "productStatus", "1")));
	}
}
