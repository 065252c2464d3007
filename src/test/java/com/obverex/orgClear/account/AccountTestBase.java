package com.obverex.orgClear.account;

import static org.junit.Assert.assertEquals;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import com.google.gson.JsonObject;
import com.obverex.orgClear.GatewayTestSupport;

/** Shared steps of the institution/account job tests: unique keys, an institution with its own admin. */
public abstract class AccountTestBase extends GatewayTestSupport {

	@Autowired
	protected JdbcTemplate jdbc;

	/** Six digits unique to this test class run; institution ids are numeric (InstClientService.add parses them). */
	protected final String sfx = String.format("%06d", (System.nanoTime() / 1000) % 1000000);

	protected int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	/** The system admin creates institution instId (amType) and its admin userId, who then logs in. */
	protected String newInstitution(String admin, String instId, String amType, String userId) {
		ok(call(admin, "InstClientService", "add", map("instClientID", instId, "instClientName", "inst " + instId,
				"instClientAbbrName", "i" + instId, "amType", amType)));
		return instAdmin(admin, instId, userId);
	}

	/** Adds admin userId to an existing institution and logs in as that user. */
	protected String instAdmin(String admin, String instId, String userId) {
		ok(call(admin, "InstAdminService", "add", map("instClientID", instId, "adminID", userId), null,
				map("userID", userId, "userName", "admin " + userId, "password", "pw" + userId)));
		String cookie = login(userId, "pw" + userId);
		assertEquals(false, cookie.startsWith("error:"));
		return cookie;
	}

	/** Capital account through CapitalAccountService.add (as the system admin). */
	protected JsonObject capitalAccount(String admin, String instId, String inner, String broker) {
		return ok(call(admin, "CapitalAccountService", "add", map("instClientID", instId, "innerAccountID", inner,
				"brokerageFirmID", broker, "accountID", "A" + inner, "accountName", "acc " + inner, "currency", "CNY",
				"market", "1", "tradeRight", "1", "positionType", "1", "isActive", "1", "selfTradeAvoidType", "0",
				"password", "pw"))).getAsJsonObject();
	}
}
