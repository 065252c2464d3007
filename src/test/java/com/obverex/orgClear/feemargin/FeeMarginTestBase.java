package com.obverex.orgClear.feemargin;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obverex.orgClear.GatewayTestSupport;

/**
 * Shared steps of the fee/margin job tests: unique reference data made through the jobs, the fixed reference data the
 * import files in src/test/resources/feemargin name (exchange J14F, product j14ag, instruments j14ag2701/2702,
 * accounts j14in1..3), and uploads.
 */
public abstract class FeeMarginTestBase extends GatewayTestSupport {

	@Autowired
	protected JdbcTemplate jdbc;

	/** Six digits unique to this test class run. */
	protected final String sfx = String.format("%06d", (System.nanoTime() / 1000) % 1000000);

	protected int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	protected String str(String sql, Object... args) {
		return jdbc.queryForObject(sql, String.class, args);
	}

	/** Exchange exch, product prod and instruments prod+"01", prod+"02" (futures), made through the jobs. */
	protected void refData(String admin, String exch, String prod) {
		call(admin, "ExchangeService", "add", map("exchID", exch, "exchName", "exch " + exch, "isDomestic", "1", "market", "0"));
		call(admin, "ProductService", "add", map("exchID", exch, "productID", prod, "productName", "prod " + prod,
				"volumeMultiple", 10, "tradeCurrency", "CNY", "positionType", "2", "delivMode", "1", "tick", 1, "productStatus", "1"));
		for (String m : new String[] { "01", "02" }) {
			call(admin, "InstrumentService", "add", map("exchID", exch, "productID", prod, "instrumentID", prod + m,
					"instrumentName", prod + m, "productType", "1", "volumeMultiple", 10, "positionType", "2", "tick", 1,
					"instrumentStatus", "1", "delivDate", "20990115", "endTradeDate", "20990115"));
		}
	}

	/** Main-broker capital account innerId under institution instId, made through the jobs when missing. */
	protected void capitalAccount(String admin, String instId, String innerId) {
		if (count("select count(*) from t_capital_account where inner_account_id=?", innerId) == 0) {
			ok(call(admin, "CapitalAccountService", "add", map("instClientID", instId, "innerAccountID", innerId,
					"brokerageFirmID", "j14BF", "accountID", innerId, "accountName", "acc " + innerId, "currency", "CNY",
					"tradeRight", "1", "positionType", "1", "isActive", "1", "selfTradeAvoidType", "0", "market", "1")));
		}
	}

	/** The fixed codes the import files use. */
	protected void fixedRefData(String admin) {
		if (count("select count(*) from t_instrument where exch_id='J14F' and instrument_id='j14ag2702'") == 0) {
			call(admin, "ExchangeService", "add", map("exchID", "J14F", "exchName", "j14 futures", "isDomestic", "1", "market", "0"));
			call(admin, "ProductService", "add", map("exchID", "J14F", "productID", "j14ag", "productName", "j14 silver",
					"volumeMultiple", 15, "tradeCurrency", "CNY", "positionType", "2", "delivMode", "1", "tick", 1, "productStatus", "1"));
			for (String m : new String[] { "2701", "2702" }) {
				call(admin, "InstrumentService", "add", map("exchID", "J14F", "productID", "j14ag", "instrumentID", "j14ag" + m,
						"instrumentName", "j14ag" + m, "productType", "1", "volumeMultiple", 15, "positionType", "2", "tick", 1,
						"instrumentStatus", "1", "delivDate", "20" + m + "15", "endTradeDate", "20" + m + "15"));
			}
		}
		capitalAccount(admin, "j14I", "j14in1");
		capitalAccount(admin, "j14I", "j14in2");
	}

	/** Uploads src/test/resources/feemargin/file to Iface.method with the other arguments as JSON; returns the reply. */
	protected JsonObject upload(String cookie, String iface, String method, String file, Object... args) {
		MultiValueMap<String, Object> form = new LinkedMultiValueMap<String, Object>();
		form.add("file", new ClassPathResource("feemargin/" + file));
		form.add("params", new Gson().toJson(args));
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.MULTIPART_FORM_DATA);
		headers.add(HttpHeaders.COOKIE, cookie);
		String body = rest.postForObject(url("/gateway/" + iface + "/" + method),
				new HttpEntity<MultiValueMap<String, Object>>(form, headers), String.class);
		return new Gson().fromJson(body, JsonObject.class);
	}

	/** Calls the export route and returns the .xls bytes. */
	protected byte[] export(String cookie, String iface, String method, Map<String, Object> exportParam, Object... args) {
		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
		form.add("exportParam", new Gson().toJson(exportParam));
		form.add("params", new Gson().toJson(args));
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
		headers.add(HttpHeaders.COOKIE, cookie);
		return rest.postForObject(url("/export/" + iface + "/" + method),
				new HttpEntity<MultiValueMap<String, String>>(form, headers), byte[].class);
	}
}
