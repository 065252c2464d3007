/*
 * Builds one shared data set through the gateway for all risk-rule tests and gives them helpers
 * for JSON replies, direct SQL reads and multipart uploads. The fixture runs before every test but
 * returns at once after its first complete pass, because its results sit in static fields.
 * Institution, exchange, product, accounts, funds and the risk user are created with admin or
 * institution-admin cookies. Instrument rows under the fixed codes are then inserted over JDBC and
 * the sort file is imported, which yields the risk group.
 */
package com.obverex.orgClear.riskrules;

import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obverex.orgClear.GatewayTestSupport;

/**
 * Shared fixture of the risk-storm screen tests, made once per run through the jobs: institution inst with its admin,
 * a domestic exchange ex (market 1) with product prod and instruments prod01/prod02, capital account acc, asset unit
 * sub, fund products 0001/0002, a super risker (role 11, all institutions), and the sort import of
 * src/test/resources/riskrules/risk-sort.xls (fixed codes J19X/j19p01/j19p02, as the trading core lists them in
 * t_oper_instrument) that gives the institution its risk group.
 */
public abstract class RiskTestBase extends GatewayTestSupport {

	/**
	 * Used for direct table reads and for the t_oper_instrument inserts.
	 */
	@Autowired
	protected JdbcTemplate jdbc;

	/**
	 * Static so the values outlive each test instance; only fixture assigns them.
	 */
	protected static String sfx, inst, ex, prod, acc, sub, risker, instAdm, group;
	private static String riskCookie;

	@Before
	public void fixture() {
		// sfx is assigned last, so it marks a completed fixture; if any step throws, the next test
		// rebuilds everything with a fresh suffix.
		if (sfx != null) {
			return;
		}
		// Microseconds modulo 10000, zero-padded to four digits: 1234567890 ns gives 1234567 µs
		// and suffix "4567".
		String s = String.format("%04d", (System.nanoTime() / 1000) % 10000);
		String admin = loginAdmin();
		String in = "19" + s;
		ok(call(admin, "InstClientService", "add", map("instClientID", in, "instClientName", "inst " + in, "instClientAbbrName", "i" + in, "amType", "1")));
		ok(call(admin, "InstAdminService", "add", map("instClientID", in, "adminID", "j19a" + s), null,
				map("userID", "j19a" + s, "userName", "admin " + s, "password", "pw" + s)));
		// Cookie of the institution admin, used for unit, fund and sort-import calls.
		String ia = login("j19a" + s, "pw" + s);
		ok(call(admin, "ExchangeService", "add", map("exchID", "J9" + s, "exchName", "exch " + s, "isDomestic", "1", "market", "1")));
		ok(call(admin, "ProductService", "add", map("exchID", "J9" + s, "productID", "j9p" + s, "productName", "prod " + s, "volumeMultiple", 10,
				"tradeCurrency", "CNY", "positionType", "2", "delivMode", "1", "tick", 1, "productStatus", "1")));
		for (String m : new String[] { "01", "02" }) {
			ok(call(admin, "InstrumentService", "add", map("exchID", "J9" + s, "productID", "j9p" + s, "instrumentID", "j9p" + s + m, "instrumentName",
					"j9p" + s + m, "productType", "1", "volumeMultiple", 10, "positionType", "2", "tick", 1, "instrumentStatus", "1", "delivDate", "20990115",
					"endTradeDate", "20990115")));
		}
		// The inner account id J9I + s becomes acc; the accountID AJ9I + s is what future risk
		// sync rows use as riskdimid.
		ok(call(admin, "CapitalAccountService", "add", map("instClientID", in, "innerAccountID", "J9I" + s, "brokerageFirmID", "j19BF", "accountID",
				"AJ9I" + s, "accountName", "acc " + s, "currency", "CNY", "market", "1", "tradeRight", "1", "positionType", "1", "isActive", "1",
				"selfTradeAvoidType", "0", "password", "pw")));
		ok(call(ia, "SubCapitalAccountService", "saveSubCapitalAcc", map("traderID", "J9S" + s, "traderName", "unit " + s), map(),
				map("subAccountID", "J9S" + s, "currency", "CNY", "tradeRight", "1", "positionType", "1", "isActive", "1", "fundProductID", "null"),
				Collections.singletonList(map("innerAccountID", "J9I" + s, "followAccount", "true"))));
		for (String f : new String[] { "0001", "0002" }) {
			ok(call(ia, "FundProductService", "add", map("fundProductID", f, "shortProductName", "f" + f, "fundProductName", "fund " + f,
					"fundProductType", "1", "startDate", "20260101", "endDate", "", "isActive", "1", "linkAccountType", "1", "productAdminFee", 0,
					"productDepositFee", 0, "fundProductQuota", 1000000)));
		}
		// The risk user is given role 11 under the new institution.
		ok(call(admin, "UserManageService", "add", map("instClientID", in, "userID", "j19r" + s, "userName", "risk " + s, "password", "pw" + s,
				"role", "11", "userType", "2"), ""));
		String ins = "insert into t_oper_instrument (basisprice,createdate,deliverymonth,deliveryyear,enddelivdate,exchangeid,expiredate,instrumentid,"
				+ "instrumentname,instrumentstatus,istrading,opendate,pricetick,productid,productname,startdelivdate,volumemultiple,productclass,currency) "
				+ "values (0,'20250101','01','2099','20990120','J19X','20990115',?,?,'1',1,'20250101',1,'j19p','prod j19p','20990116',10,'1','CNY')";
		for (String i : new String[] { "j19p01", "j19p02" }) {
			// The J19X codes carry no suffix, so rows can persist between runs; the count check
			// skips the insert when a row already exists.
			if (count("select count(*) from t_oper_instrument where exchangeid='J19X' and instrumentid=?", i) == 0) {
				jdbc.update(ins, i, i + " name");
			}
		}
		importSort(ia);
		// The group comes from the import just done, looked up by its sort name for this
		// institution.
		group = jdbc.queryForObject("select group_id from t_risk_idx_group where broker_id=? and group_name='j19sort'", String.class, in);
		instAdm = ia;
		riskCookie = login("j19r" + s, "pw" + s);
		// Stops the fixture when the risk user's login reply begins with "error:".
		assertFalse(riskCookie.startsWith("error:"));
		inst = in;
		ex = "J9" + s;
		prod = "j9p" + s;
		acc = "J9I" + s;
		sub = "J9S" + s;
		risker = "j19r" + s;
		sfx = s;
	}

	/** Uploads the sort file as the institution admin and files it under "custom" (data source 4). */
	protected JsonObject importSort(String cookie) {
		// Clears the pending upload rows first so earlier uploads do not mix into this import.
		ok(call(cookie, "RiskStromDataService", "deleteRiskDataUpLoadTmpEntity"));
		JsonObject up = upload(cookie, "RiskStromDataService", "holdExcelImport", "risk-sort.xls");
		ok(call(cookie, "RiskStromDataService", "saveRealUpLoadExcelData", map("capitalTypeID", "J18ST", "dataSourceID", "4")));
		return up;
	}

	protected String risk() {
		return riskCookie;
	}

	/**
	 * Logs in again on every call; nothing is cached.
	 */
	protected String admin() {
		return loginAdmin();
	}

	/**
	 * Passes the reply through ok and requires its result to be a JSON array.
	 */
	protected JsonArray arr(JsonObject reply) {
		return ok(reply).getAsJsonArray();
	}

	protected static List<Object> list(Object... items) {
		return Arrays.asList(items);
	}

	/**
	 * Expects a single-row, single-column result, such as a count(*).
	 */
	protected int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	protected String str(String sql, Object... args) {
		return jdbc.queryForObject(sql, String.class, args);
	}

	/** The first element of a JSON array whose field has the value, or null. */
	protected static JsonObject find(JsonArray a, String field, String value) {
		for (JsonElement e : a) {
			JsonObject o = e.getAsJsonObject();
			// Matches by the field's string form and skips elements that lack the field.
			if (o.has(field) && value.equals(o.get(field).getAsString())) {
				return o;
			}
		}
		return null;
	}

	protected JsonObject upload(String cookie, String iface, String method, String file, Object... args) {
		MultiValueMap<String, Object> form = new LinkedMultiValueMap<String, Object>();
		form.add("file", new ClassPathResource("riskrules/" + file));
		// The extra arguments travel as a JSON array in the "params" part; with none it is "[]".
		form.add("params", new Gson().toJson(args));
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.MULTIPART_FORM_DATA);
		// The cookie makes the gateway run the call under that session.
		headers.add(HttpHeaders.COOKIE, cookie);
		String body = rest.postForObject(url("/gateway/" + iface + "/" + method), new HttpEntity<MultiValueMap<String, Object>>(form, headers), String.class);
		// The reply body is parsed as a JSON object without being checked, unlike call replies
		// passed through ok.
		return new Gson().fromJson(body, JsonObject.class);
	}
}
