/*
 * Builds, before each trade test, a shared fixture over the running gateway and database, and
 * offers small helpers for SQL reads, temp files and multipart uploads. fixture() signs in as the
 * system admin and seeds a trading day and the J15X and JQFX reference data only when their check
 * rows are missing. It then creates an institution, its admin, a capital account and a sub account
 * whose IDs all end in sfx. The institution admin's cookie ia makes the account calls, and
 * subclasses read inst, inner, accountId, sub and day afterwards.
 */
package com.obverex.orgClear.trade;

import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obverex.orgClear.GatewayTestSupport;

/**
 * Shared steps of the trade-entry, money in/out and push-to-trading jobs: an institution with its admin, a capital
 * account and a sub account (unique per test class run), the reference data J15X/j15p (futures j15p2701, option
 * j15p2701-C-3000) and JQFX/jqm (letters only, as the futures-trade file wants), an open trading day.
 */
public abstract class TradeTestBase extends GatewayTestSupport {

	@Autowired
	protected JdbcTemplate jdbc;

	/**
	 * Six zero-padded digits of the microsecond clock give each instance fresh IDs. For example,
	 * nanoTime 123456789012 gives 123456789 microseconds; mod 1000000 that is 456789, so inst
	 * becomes "15456789".
	 */
	protected final String sfx = String.format("%06d", (System.nanoTime() / 1000) % 1000000);
	/** institution (numeric), its admin's cookie, capital account inner/account id, sub account */
	protected String inst, ia, inner, accountId, sub, day;

	@Before
	public void fixture() {
		String admin = loginAdmin();
		// A trading day is inserted only into an empty table; otherwise the query below takes the
		// lowest-id row, whatever its day.
		if (count("select count(*) from t_sync_systemstatus") == 0) {
			jdbc.update("insert into t_sync_systemstatus(tradingday) values ('20240103')");
		}
		day = jdbc.queryForObject("select tradingday from t_sync_systemstatus order by id limit 1", String.class);
		// Only the option row is checked. When it exists, the exchange, product and futures
		// instrument are taken as present too and the whole block is skipped.
		if (count("select count(*) from t_instrument where exch_id='J15X' and instrument_id='j15p2701-C-3000'") == 0) {
			call(admin, "ExchangeService", "add", map("exchID", "J15X", "exchName", "j15 x", "isDomestic", "1", "market", "0"));
			call(admin, "ProductService", "add", map("exchID", "J15X", "productID", "j15p", "productName", "j15 p", "volumeMultiple", 10,
					"tradeCurrency", "CNY", "positionType", "2", "delivMode", "1", "tick", 1, "productStatus", "1"));
			call(admin, "InstrumentService", "add", map("exchID", "J15X", "productID", "j15p", "instrumentID", "j15p2701", "instrumentName", "j15p2701",
					"productType", "1", "volumeMultiple", 10, "positionType", "2", "tick", 1, "instrumentStatus", "1", "delivDate", "20270115", "endTradeDate", "20270115"));
			call(admin, "InstrumentService", "add", map("exchID", "J15X", "productID", "j15p", "instrumentID", "j15p2701-C-3000", "instrumentName", "j15p2701C3000",
					"productType", "2", "volumeMultiple", 10, "positionType", "2", "tick", 1, "instrumentStatus", "1", "delivDate", "20270115",
					"endTradeDate", "20270115", "strikePrice", 3000));
		}
		if (count("select count(*) from t_product where exch_id='JQFX' and product_id='jqm'") == 0) {
			call(admin, "ExchangeService", "add", map("exchID", "JQFX", "exchName", "j15 letters", "isDomestic", "0", "market", "0"));
			call(admin, "ProductService", "add", map("exchID", "JQFX", "productID", "jqm", "productName", "j15 q", "volumeMultiple", 10,
					"tradeCurrency", "USD", "positionType", "2", "delivMode", "1", "tick", 1, "productStatus", "1"));
		}
		// These IDs are rebuilt on every fixture run from this instance's sfx.
		inst = "15" + sfx;
		inner = "j15i" + sfx;
		accountId = "j15A" + sfx;
		sub = "j15s" + sfx;
		// The creation block runs only while no admin cookie is held; each account call needs the
		// institution and its admin from the steps before it.
		if (ia == null) {
			ok(call(admin, "InstClientService", "add", map("instClientID", inst, "instClientName", "j15 " + inst, "instClientAbbrName", "j15" + inst, "amType", "2")));
			ok(call(admin, "InstAdminService", "add", map("instClientID", inst, "adminID", "j15a" + sfx), "",
					map("userID", "j15a" + sfx, "userName", "j15 admin", "password", "Pass@1234", "isActive", "1")));
			ia = login("j15a" + sfx, "Pass@1234");
			assertFalse(ia, ia.startsWith("error:"));
			ok(call(ia, "CapitalAccountService", "add", map("instClientID", inst, "innerAccountID", inner, "brokerageFirmID", "j15BF",
					"accountID", accountId, "accountName", "acc " + sfx, "currency", "CNY", "tradeRight", "1", "positionType", "1",
					"isActive", "1", "selfTradeAvoidType", "0", "market", "1")));
			ok(call(ia, "SubCapitalAccountService", "add", map("instClientID", inst, "subAccountID", sub, "subAccountName", "sub " + sfx,
					"currency", "CNY", "tradeRight", "1", "positionType", "1", "isActive", "1")));
		}
	}

	/** The main brokerage firm (made when there is none): the settlement files' accounts are its capital accounts. */
	protected String mainBroker(String admin) {
		JsonElement main = ok(call(admin, "BrokerageFirmService", "queryBkIdByBrkType"));
		// A missing main broker shows as an absent or JSON-null result. After adding one, the
		// query is repeated, so the returned ID comes from the server in both cases.
		if (main == null || main.isJsonNull()) {
			ok(call(admin, "BrokerageFirmService", "add", map("brokerageFirmID", "j15M" + sfx, "brokerageFirmName", "j15 main", "isMainBroker", "1")));
		}
		return ok(call(admin, "BrokerageFirmService", "queryBkIdByBrkType")).getAsJsonObject().get("brokerageFirmID").getAsString();
	}

	protected int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	protected String str(String sql, Object... args) {
		return jdbc.queryForObject(sql, String.class, args);
	}

	/** A file named name with the given lines (UTF-8), in a new temp directory. */
	protected File file(String name, String... lines) throws IOException {
		File f = new File(Files.createTempDirectory("j15").toFile(), name);
		// Lines are joined with "\n" and one more newline is appended, so file("a.csv", "x", "y")
		// holds "x\ny\n"; a fresh temp directory per call lets tests reuse a file name.
		Files.write(f.toPath(), (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
		return f;
	}

	/** Uploads file to Iface.method with the other arguments as JSON; returns the reply. */
	protected JsonObject upload(String cookie, String iface, String method, File file, Object... args) {
		MultiValueMap<String, Object> form = new LinkedMultiValueMap<String, Object>();
		form.add("file", new FileSystemResource(file));
		// The extra arguments travel as one JSON array in the "params" part; for example
		// ("20240103", 1) becomes ["20240103",1].
		form.add("params", new Gson().toJson(args));
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.MULTIPART_FORM_DATA);
		headers.add(HttpHeaders.COOKIE, cookie);
		String body = rest.postForObject(url("/gateway/" + iface + "/" + method),
				new HttpEntity<MultiValueMap<String, Object>>(form, headers), String.class);
		return new Gson().fromJson(body, JsonObject.class);
	}
}
