/*
 * Integration tests that drive the settlement services through the gateway and check their JSON
 * results and the tables they write. accounts() creates each test's institution, exchange,
 * product, instruments, capital account, asset unit and default margin through the services, and
 * stores the ids in fields. trade() and the tests then read those fields, so accounts() must run
 * first. Every id carries a per-instance suffix and every booking uses a settle day picked per
 * instance, so runs don't meet each other's rows. Tests that settle a day roll it back in a
 * finally block so the day returns to before-settlement even when an assertion fails.
 */
package com.obverex.orgClear.settle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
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
 * Settlement parameters, daily settlement (a day set up with trades, prices and money, settled and rolled back),
 * settlement results and sub-account positions (job groups 18-21).
 */
public class SettleJobsTest extends GatewayTestSupport {

	/**
	 * Used both to seed rows the services read and to check what they wrote.
	 */
	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * Root folder of the statement files. The file test writes under settleFilePath + day, so the
	 * value must end with a path separator.
	 */
	@Value("${settleFilePath}")
	private String settleFilePath;

	/**
	 * Five digits from the microsecond counter. For example, nanoTime 1234567890123 gives
	 * 1234567890 µs, and mod 100000 gives "67890".
	 */
	private final String sfx = String.format("%05d", (System.nanoTime() / 1000) % 100000);
	/** A settle day of this run only (year 2050-2089), and the day after. */
	private final String day, next;
	/**
	 * Left null until accounts() sets them; trade() and the SQL checks depend on them.
	 */
	private String inst, exch, prod, inner, sub;

	/**
	 * n is the microsecond counter. The year is 2050 + n mod 40, the month is 1 + (n/40) mod 12
	 * and the day is 1 + (n/480) mod 27. The day therefore never exceeds 27, so next (day + 1, at
	 * most 28) exists in every month. Example: n = 1000 gives 2050, month 1 + 25 mod 12 = 2 and
	 * day 1 + 2 = 3. That makes day "20500203" and next "20500204".
	 */
	public SettleJobsTest() {
		long n = System.nanoTime() / 1000;
		String ym = String.format("20%02d%02d", 50 + n % 40, 1 + (n / 40) % 12);
		int d = 1 + (int) ((n / 480) % 27);
		day = ym + String.format("%02d", d);
		next = ym + String.format("%02d", d + 1);
	}

	/**
	 * Spring's queryForObject throws when the query yields no row or more than one, so a wrong
	 * filter fails the test instead of returning null.
	 */
	private BigDecimal dec(String sql, Object... args) {
		return jdbc.queryForObject(sql, BigDecimal.class, args);
	}

	/**
	 * The count is unboxed into an int.
	 */
	private int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	/**
	 * Compares with compareTo, so scale is ignored: "200" matches a returned 200.00.
	 */
	private void same(String expected, JsonElement actual) {
		assertEquals(0, new BigDecimal(expected).compareTo(actual.getAsBigDecimal()));
	}

	/**
	 * An MOM institution with its admin (returned cookie), a futures exchange/product with instruments prod+"01"/"02",
	 * a brokerage firm, capital account inner and asset unit sub, all made through the jobs; a default margin of 10%.
	 */
	private String accounts(String admin) {
		// Every id is built from sfx. The same strings are what the SQL checks and the later
		// service calls filter by.
		inst = "7" + sfx;
		exch = "J7" + sfx;
		prod = "j7p" + sfx;
		inner = "j7i" + sfx;
		sub = "j7s" + sfx;
		ok(call(admin, "InstClientService", "add", map("instClientID", inst, "instClientName", "j16 " + inst, "instClientAbbrName", "j16" + sfx, "amType", "2")));
		// Creates the institution's admin user. Its user id and password are used on the login
		// just below to get instAdmin.
		ok(call(admin, "InstAdminService", "add", map("instClientID", inst, "adminID", "j16a" + sfx), null,
				map("userID", "j16a" + sfx, "userName", "j16 admin", "password", "pw" + sfx)));
		ok(call(admin, "ExchangeService", "add", map("exchID", exch, "exchName", "x" + exch, "isDomestic", "1", "market", "0")));
		ok(call(admin, "ProductService", "add", map("exchID", exch, "productID", prod, "productName", "p", "volumeMultiple", 10,
				"tradeCurrency", "CNY", "positionType", "2", "delivMode", "1", "tick", 1, "productStatus", "1")));
		// Both months deliver on 20990115, later than any settle day (2050–2089), so neither
		// expires on the tested day.
		for (String m : new String[] { "01", "02" }) {
			ok(call(admin, "InstrumentService", "add", map("exchID", exch, "productID", prod, "instrumentID", prod + m, "instrumentName", prod + m,
					"productType", "1", "volumeMultiple", 10, "positionType", "2", "tick", 1, "instrumentStatus", "1",
					"delivDate", "20990115", "endTradeDate", "20990115")));
		}
		ok(call(admin, "BrokerageFirmService", "add", map("brokerageFirmID", "j7b" + sfx, "brokerageFirmName", "firm", "isMainBroker", "1")));
		// The broker account id is "A" + inner. The queries by account later pass exactly that
		// string.
		ok(call(admin, "CapitalAccountService", "add", map("instClientID", inst, "innerAccountID", inner, "brokerageFirmID", "j7b" + sfx,
				"accountID", "A" + inner, "accountName", "acc", "currency", "CNY", "market", "1", "tradeRight", "1", "positionType", "1",
				"isActive", "1", "selfTradeAvoidType", "0", "password", "pw")));
		String instAdmin = login("j16a" + sfx, "pw" + sfx);
		// The asset unit is saved under the institution admin's session and linked to the capital
		// account inner through followAccount.
		ok(call(instAdmin, "SubCapitalAccountService", "saveSubCapitalAcc", map("traderID", sub, "traderName", "unit"), map(),
				map("subAccountID", sub, "currency", "CNY", "tradeRight", "1", "positionType", "1", "isActive", "1"),
				Arrays.asList(map("innerAccountID", inner, "followAccount", "true"))));
		// 10% long and short margin. settlementFailsWithoutMarginRates deletes this row to make
		// settlement fail.
		ok(call(admin, "DefaultMarginSetService", "add", map("exchID", exch, "productID", prod, "tradeType", "1", "longMarginRate", 0.1,
				"longMarginAmt", 0, "shortMarginRate", 0.1, "shortMarginAmt", 0, "isLockMargin", "0")));
		return instAdmin;
	}

	/**
	 * Books one trade for the asset unit on day. origin is the originTradeID, and booking the same
	 * origin twice is refused with code 7, as settleAndRollback shows. The result is returned
	 * unchecked, so callers wrap it in ok or read its code. The four-value list is passed as the
	 * call's second argument.
	 */
	private JsonObject trade(String admin, String ins, String direction, String offset, int volume, String price, String origin) {
		return call(admin, "TradeService", "add", map("instClientID", inst, "tradeDate", day, "exchangeId", exch, "direction", direction,
				"investorId", sub, "innerAccountID", inner, "productID", prod, "instrumentId", prod + ins, "offsetFlag", offset, "hedgeFlag", "1",
				"tradeSrc", "2", "tradePriceStr", price, "volume", volume, "tradeingDate", day, "tradeingTime", "10:00:00", "otFlag", "1",
				"originTradeID", origin), Arrays.asList("0.0001", "1", "0.00005", "0.5"));
	}

	/**
	 * Registers the twelve step codes the settle-step screen expects, not skipped. insert ignore
	 * keeps rows that already exist, so repeated runs don't fail.
	 */
	private void settleSteps() {
		for (String s : new String[] { "TransactionCheck", "SyncMarginFee", "TransactionDataCheck", "SettlePriceCheck", "MarginCheck",
				"FeeCheck", "ExchangeRateCheck", "Liquidation", "CapitalAudit", "PositionAudit", "HisDataBackups", "SystemInit" }) {
			jdbc.update("insert ignore into t_settle_step(step_code, step_name, is_skipped, handle_menu) values (?, ?, '0', '')", s, s);
		}
	}

	@Test
	public void dailySettlementOfADayThenRollback() {
		// Seeds the institution and steps here so that settleAndRollback holds only the day's
		// work.
		String admin = loginAdmin();
		String instAdmin = accounts(admin);
		settleSteps();
		try {
			settleAndRollback(admin, instAdmin);
		} finally {
			// Undoes the day whatever happened above. Its result is not checked because the day
			// may already be rolled back, and a second rollback returns code 5.
			call(admin, "DailySettleService", "settleRollback", day);
		}
	}

	private void settleAndRollback(String admin, String instAdmin) {
		// the day: buy 3 @4000 and sell 2 @4010 to open, sell 1 @4020 to close; buy 1 @5000 of the second month
		ok(trade(admin, "01", "0", "0", 3, "4000", "o1"));
		ok(trade(admin, "01", "1", "0", 2, "4010", "o2"));
		ok(trade(admin, "01", "1", "1", 1, "4020", "c1"));
		ok(trade(admin, "02", "0", "0", 1, "5000", "o3"));
		// A second trade with origin o3 is refused with code 7, so four trades remain for the day,
		// which the rollback check later counts.
		assertEquals(7, code(trade(admin, "02", "0", "0", 1, "5000", "o3")));
		// Month 01 settles at 4015 (previous 3990). Month 02 settles at 4990 (previous 5005).
		ok(call(admin, "SettlePriceService", "add", map("settleDate", day, "exchID", exch, "productID", prod, "instrumentID", prod + "01",
				"settlePrice", 4015, "lastSettlePrice", 3990)));
		ok(call(admin, "SettlePriceService", "add", map("settleDate", day, "exchID", exch, "productID", prod, "instrumentID", prod + "02",
				"settlePrice", 4990, "lastSettlePrice", 5005)));
		// Money is booked on the asset unit and on the capital account. Only the capital account's
		// 5000 pledge and 20000 funding feed the moneySettle result below.
		ok(call(instAdmin, "SubMoneyIOService", "add", map("settleDate", day, "subAccountID", sub, "currency", "CNY", "moneyIn", 100000, "moneyOut", 0)));
		ok(call(admin, "MortMoneyService", "add", map("settleDate", day, "innerAccountID", inner, "mortEffectMoney", 5000)));
		ok(call(admin, "WithFundingService", "add", map("settleDate", day, "innerAccountID", inner, "withFunding", 20000)));
		// a third month that expires on the day, with a detail row (margin 500) of an earlier day
		ok(call(admin, "InstrumentService", "add", map("exchID", exch, "productID", prod, "instrumentID", prod + "03", "instrumentName", prod + "03",
				"productType", "1", "volumeMultiple", 10, "positionType", "2", "tick", 1, "instrumentStatus", "1", "delivDate", day, "endTradeDate", day)));
		// The detail row is dated 20491231, before any run's day, so settling the day must leave
		// its margin of 500 in place.
		jdbc.update("insert into t_sub_position_detail(settle_date, inst_client_id, sub_account_id, trader_id, exch_id, product_id, instrument_id, trade_id,"
				+ " direction, position, open_price, settle_price, last_settle_price, profitloss_by_date, profitloss_by_trade, margin, origin_margin, currency,"
				+ " trade_date, is_today, used_position) values ('20491231', ?, ?, ?, ?, ?, ?, 1, '0', 1, 4000, 4000, 4000, 0, 0, 500, 500, 'CNY', '20491231', '0', 0)",
				inst, sub, sub, exch, prod, prod + "03");

		// settlement steps of the day; the first moves the day from before-settlement (1) to settling (2)
		JsonArray steps = ok(call(admin, "SettleStepDetailService", "getSettleDeatil", day)).getAsJsonObject().getAsJsonArray("RESULT_LIST");
		// The twelve registered steps come back first in registration order, starting with
		// TransactionCheck.
		assertTrue(steps.size() >= 12);
		assertEquals("TransactionCheck", steps.get(0).getAsJsonObject().get("stepCode").getAsString());
		// Running the first step moves the day to status 2 (settling). The full dailySettle call
		// below is accepted only after that.
		JsonObject check = ok(call(admin, "SettleStepDetailService", "dailySettle", "TransactionCheck", day, "0", next)).getAsJsonObject();
		assertEquals("2", check.get("resultFlag").getAsString());
		assertEquals("2", ok(call(admin, "SettleStatusService", "findCurrStatus", day)).getAsJsonObject().get("settleStatus").getAsString());
		// liquidation: false = settled without fault
		assertEquals(false, ok(call(admin, "DailySettleService", "dailySettle", day, next)).getAsBoolean());
		assertEquals("3", ok(call(admin, "SettleStatusService", "findCurrStatus", day)).getAsJsonObject().get("settleStatus").getAsString());
		assertTrue(ok(call(admin, "MajorLogService", "findByCondition", map("operModel", "2"))).getAsJsonArray().size() > 0);
		// the expiring month's margin is cleared on the day's rows only; the earlier day's row keeps its 500
		assertEquals(0, new BigDecimal("500").compareTo(dec("select margin from t_sub_position_detail where settle_date='20491231' and sub_account_id=?", sub)));

		// close 1 against today's open @4000: +200; positions: long 2 (+300), short 2 (-100), second month long 1 (-100)
		JsonObject cap = ok(call(admin, "SubAccountCapitalService", "findBySubAccountIDQuery", sub)).getAsJsonArray().get(0).getAsJsonObject();
		// 200 = (4020 − 4000) × 1 lot × 10 multiplier.
		same("200", cap.get("offsetProfitloss"));
		// 100 = long 2 × (4015 − 4000) × 10 = 300, plus short 2 × (4010 − 4015) × 10 = −100, plus
		// month 02 × (4990 − 5000) × 10 = −100.
		same("100", cap.get("positionProfitloss"));
		// 36.04 matches turnover × 0.0001 plus 1 per lot over the four trades: 15 + 10.02 + 5.02 +
		// 6.
		same("36.04", cap.get("tradeFee"));
		same("100000", cap.get("moneyIn"));
		// Margin is taken on the settle price. Long: 2 × 4015 × 10 × 0.1 = 8030, plus 4990 × 10 ×
		// 0.1 = 4990, giving 13020. Short: 2 × 4015 × 10 × 0.1 = 8030.
		same("13020", cap.get("longMargin"));
		same("8030", cap.get("shortMargin"));
		// 100000 + 200 + 100 − 36.04 = 100263.96. Balance then deducts both margin sides:
		// 100263.96 − 13020 − 8030 = 79213.96.
		same("100263.96", cap.get("finalInterest"));
		same("79213.96", cap.get("balance"));
		assertEquals(1, count("select count(*) from t_sub_offset_detail where settle_date=? and sub_account_id=?", day, sub));
		// one position row per instrument (long and short side by side), one detail row per open trade left
		assertEquals(2, count("select count(*) from t_sub_position where settle_date=? and sub_account_id=?", day, sub));

		// results and positions as the screens read them
		Map<String, Object> q = map("instClientID", inst, "subAccountID", sub, "settleDate", day);
		same("79213.96", ok(call(admin, "SubAccountCapitalService", "getSumSubAccountCapital", q)).getAsJsonArray().get(0).getAsJsonObject().get("available"));
		assertTrue(ok(call(admin, "SubAccountCapitalService", "getDailyExportList", map("instClientID", inst, "subAccountID", sub,
				"settleDate", day, "type", "1"))).getAsJsonArray().size() >= 3);
		assertEquals(1, ok(call(admin, "SubAccountCapitalService", "findByQuery", day, null, "A" + inner, "CNY")).getAsJsonArray().size());
		assertTrue(ok(call(admin, "SubAccountCapitalService", "findBySubAccountQuery", day, day, null, sub, "CNY", inst, "2")).toString()
				.contains("\"traderID\":\"" + sub + "\""));
		assertEquals(1, ok(call(admin, "SubAccountCapitalService", "findBySubAccountQuerySingle", day, day, null, sub, "CNY", inst, "2")).getAsJsonArray().size());
		JsonArray profit = ok(call(admin, "DailyProfitlossService", "findBySub", map("tradeDate", day, "subAccountId", sub))).getAsJsonArray();
		// The day's profit is closing 200 plus position 100, which is 300.
		same("300", profit.get(0).getAsJsonObject().get("dailyProfitloss"));
		assertEquals(2, ok(call(admin, "SubPositionService", "findByQuery", day, null, "A" + inner, "CNY")).getAsJsonArray().size());
		assertTrue(ok(call(admin, "SubPositionDetailService", "findByQuery", q)).getAsJsonArray().size() >= 2);
		// a day with long rows only: the totals row counts the margin once
		JsonArray early = ok(call(admin, "SubPositionDetailService", "findByQuery", map("instClientID", inst, "subAccountID", sub, "settleDate", "20491231"))).getAsJsonArray();
		// The last row of the result is the totals row. With one long row of 500 and no short
		// rows, it must show 500, not 1000.
		assertEquals(500, early.get(early.size() - 1).getAsJsonObject().get("margin").getAsDouble(), 1e-9);
		assertEquals(3, ok(call(admin, "SubPositionDetailService", "findSubPostionDetailByQuery", q, "2")).getAsJsonArray().size());
		// The closed lot is matched against an open at 4000, the price of the first buy.
		JsonObject offset = ok(call(admin, "SubOffsetDetailService", "billQuerySubOffset", sub, day, inst, "1")).getAsJsonArray().get(0).getAsJsonObject();
		same("4000", offset.get("openPrice"));
		assertEquals(0, ok(call(admin, "DueSubPositionQueryService", "findByCondition", day, prod, null)).getAsJsonArray().size());
		assertEquals(0, ok(call(admin, "PositionQueryService", "findByCondition", day, inner, null, null, null)).getAsJsonArray().size());
		assertEquals(0, ok(call(admin, "PositionQueryService", "findByQueryCondition", day, "A" + inner, "CNY")).getAsJsonArray().size());
		assertEquals(0, ok(call(admin, "SubCombPositionDetailService", "findByQuery", map("settleDate", day, "subAccountID", sub))).getAsJsonArray().size());
		JsonObject audit = ok(call(admin, "BusAuditService", "capitalAuditAfterDailySettle")).getAsJsonObject();
		// Three fee entries appear after settlement; the audit result is only counted.
		assertEquals(3, audit.getAsJsonArray("tradeFee").size());
		assertEquals(1, ok(call(admin, "BusAuditService", "auditAfterDailySettle", day)).getAsJsonArray().size());

		// money settlement of the capital account: pledge 5000 + funding 20000
		ok(call(admin, "DailySettleService", "moneySettle", day));
		JsonObject acc = ok(call(admin, "AccountCapitalQueryService", "findByCondition", day, day, inner)).getAsJsonArray().get(0).getAsJsonObject();
		same("25000", acc.get("finalInterest"));
		same("5000", acc.get("mortAvailMoney"));
		assertEquals(1, ok(call(admin, "AccountCapitalQueryService", "findByQueryCondition", day, "A" + inner, "CNY")).getAsJsonArray().size());
		assertEquals(1, ok(call(admin, "AccountCapitalService", "findByCondition", day, day, inner)).getAsJsonArray().size());
		assertEquals(1, ok(call(admin, "AccountCapitalQueryService", "findByAccountID", "A" + inner)).getAsJsonArray().size());

		// rollback clears the day and puts it back before settlement; settled again only from the first step
		ok(call(admin, "DailySettleService", "settleRollback", day));
		assertEquals(0, count("select count(*) from t_sub_account_capital where settle_date=?", day));
		assertEquals(0, count("select count(*) from t_sub_position where settle_date=?", day));
		assertEquals(0, count("select count(*) from t_account_capital where settle_date=?", day));
		assertEquals(4, count("select count(*) from t_trade where trade_date=?", day));
		assertEquals("1", ok(call(admin, "SettleStatusService", "findCurrStatus", day)).getAsJsonObject().get("settleStatus").getAsString());
		// Once the day is back at status 1, rollback is refused with code 5 and money settlement
		// with code 4.
		assertEquals(5, code(call(admin, "DailySettleService", "settleRollback", day)));
		assertEquals(4, code(call(admin, "DailySettleService", "moneySettle", day)));
		// Jumping straight to Liquidation is refused with resultFlag "1", because a reset day must
		// be settled again from the first step.
		JsonObject refused = ok(call(admin, "SettleStepDetailService", "dailySettle", "Liquidation", day, "0", next)).getAsJsonObject();
		assertEquals("1", refused.get("resultFlag").getAsString());
	}

	@Test
	public void settlementFailsWithoutMarginRates() {
		String admin = loginAdmin();
		accounts(admin);
		// Finds the default margin that accounts() added, using the same exchange, product and
		// trade type "1", and deletes it by id. No margin rate is left for either month.
		ok(call(admin, "DefaultMarginSetService", "delete",
				ok(call(admin, "DefaultMarginSetService", "findByPK", exch, prod, "1")).getAsJsonObject().get("id").getAsLong()));
		// a default fee for the first month only; one lot of each month saved from a batch sheet, whose fees the settlement works out
		ok(call(admin, "DefaultFeeSetService", "add", map("exchID", exch, "productID", prod + "01", "productType", "1", "tradeType", "1",
				"tradeFeeRate", 0.0001, "tradeFeeAmt", 1, "offsetFeeRate", 0, "offsetFeeAmt", 0, "otFeeRate", 0, "otFeeAmt", 0, "settleFeeRate", 0,
				"settleFeeAmt", 0, "delivFeeRate", 0, "delivFeeAmt", 0, "strikeFeeRate", 0, "strikeFeeAmt", 0)));
		for (String[] t : new String[][] { { "01", "4000" }, { "02", "5000" } }) {
			// saveUploadData takes a list of trade rows, as a batch sheet would give. Unlike
			// trade(), it passes no fee list, so the fees come from the settlement.
			ok(call(admin, "TradeService", "saveUploadData", Arrays.asList(map("instClientID", inst, "tradeDate", day, "exchangeId", exch, "direction", "0",
					"subAccountId", sub, "innerAccountID", inner, "productID", prod, "instrumentId", prod + t[0], "offsetFlag", "0", "hedgeFlag", "1",
					"tradePriceStr", t[1], "volume", 1))));
		}
		ok(call(admin, "SettlePriceService", "add", map("settleDate", day, "exchID", exch, "productID", prod, "instrumentID", prod + "01",
				"settlePrice", 4015, "lastSettlePrice", 3990)));
		// true = failed; the day is not marked settled and no capital is made for it
		assertEquals(true, ok(call(admin, "DailySettleService", "dailySettle", day, next)).getAsBoolean());
		// fees come before margins: 4000 x 10 x 0.0001 + 1 for the first month, none for the second, which has no fee rule
		assertEquals(0, new BigDecimal("5").compareTo(dec("select trade_fee from t_trade where trade_date=? and instrument_id=?", day, prod + "01")));
		assertEquals(0, BigDecimal.ZERO.compareTo(dec("select trade_fee from t_trade where trade_date=? and instrument_id=?", day, prod + "02")));
		assertEquals("1", ok(call(admin, "SettleStatusService", "findCurrStatus", day)).getAsJsonObject().get("settleStatus").getAsString());
		assertEquals(0, count("select count(*) from t_sub_account_capital where settle_date=?", day));
		// marked as settling by hand, the day can be rolled back, which clears what the failed run wrote
		ok(call(admin, "SettleStatusService", "add", map("settleDate", day, "settleStatus", "2", "changeTime", "101010")));
		ok(call(admin, "DailySettleService", "settleRollback", day));
		assertEquals(0, count("select count(*) from t_sub_position_detail where settle_date=?", day));
		// the margin check of the day finds the missing rate (true = fault)
		assertEquals(true, ok(call(admin, "SettleFeeAndMarginCheckService", "checkMarginInfo", day, map("settleDate", day, "stepCode", "MarginCheck"))).getAsBoolean());
	}

	@Test
	public void feeCheckKnowsAnInstrumentThatReplacedAnother() {
		String admin = loginAdmin();
		accounts(admin);
		// The fee rule is set on the product, so it covers every instrument of it. The first check
		// therefore finds no fault.
		ok(call(admin, "DefaultFeeSetService", "add", map("exchID", exch, "productID", prod, "productType", "1", "tradeType", "1",
				"tradeFeeRate", 0.0001, "tradeFeeAmt", 1, "offsetFeeRate", 0, "offsetFeeAmt", 0, "otFeeRate", 0, "otFeeAmt", 0, "settleFeeRate", 0,
				"settleFeeAmt", 0, "delivFeeRate", 0, "delivFeeAmt", 0, "strikeFeeRate", 0, "strikeFeeAmt", 0)));
		Map<String, Object> step = map("settleDate", day, "stepCode", "FeeCheck");
		assertEquals(false, ok(call(admin, "SettleFeeAndMarginCheckService", "checkFeeInfo", day, step)).getAsBoolean());
		// the second month is replaced by a third, so the number of instruments stays; a lot of the third saved from a batch sheet
		jdbc.update("update t_instrument set instrument_id=?, instrument_name=? where exch_id=? and instrument_id=?", prod + "03", prod + "03", exch, prod + "02");
		ok(call(admin, "TradeService", "saveUploadData", Arrays.asList(map("instClientID", inst, "tradeDate", day, "exchangeId", exch, "direction", "0",
				"subAccountId", sub, "innerAccountID", inner, "productID", prod, "instrumentId", prod + "03", "offsetFlag", "0", "hedgeFlag", "1",
				"tradePriceStr", "4000", "volume", 1))));
		assertEquals(false, ok(call(admin, "SettleFeeAndMarginCheckService", "checkFeeInfo", day, step)).getAsBoolean());
	}

	@Test
	public void settlePriceCheckOfADayWithoutMarketDataTakesNoPricesOfAnother() {
		String admin = loginAdmin();
		accounts(admin);
		settleSteps();
		ok(trade(admin, "01", "0", "0", 1, "4000", "p1"));
		// only the next day has market data; it is checked first, then the day itself
		jdbc.update("insert into t_oper_marketdata(tradingday, exchangeid, instrumentid, lastprice, presettlementprice, settlementprice)"
				+ " values (?, ?, ?, 4440, 4400, 4444)", next, exch, prod + "01");
		try {
			for (String d : new String[] { next, day }) {
				ok(call(admin, "SettleStepDetailService", "getSettleDeatil", d));
				// The settle date and the next-day argument are both d here, so each day is
				// checked alone.
				ok(call(admin, "SettleStepDetailService", "dailySettle", "TransactionCheck", d, "0", d));
				ok(call(admin, "SettleStepDetailService", "dailySettle", "SettlePriceCheck", d, "0", d));
			}
			// No settle prices are made for day for this exchange, even though next has them.
			assertEquals(0, count("select count(*) from t_settle_price where settle_date=? and exch_id=?", day, exch));
		} finally {
			// Removes the seeded market data and rolls back both checked days, whether or not the
			// assertion held.
			jdbc.update("delete from t_oper_marketdata where exchangeid = ?", exch);
			call(admin, "DailySettleService", "settleRollback", next);
			call(admin, "DailySettleService", "settleRollback", day);
		}
	}

	@Test
	public void settlementParameters() throws Exception {
		String admin = loginAdmin();
		accounts(admin);
		// fixed-time prices
		ok(trade(admin, "01", "0", "0", 1, "4000", "f1"));
		ok(trade(admin, "02", "0", "0", 1, "5000", "f2"));
		JsonObject fs = ok(call(admin, "FSGetPriceService", "add", map("settleDate", day, "fixedTime", "145900", "exchID", exch,
				"productID", prod, "instrumentID", prod + "01", "lastPriceStr", "4011"))).getAsJsonObject();
		assertEquals(1, ok(call(admin, "FSGetPriceService", "findByCondition", map("settleDate", day, "exchID", exch))).getAsJsonArray().size());
		// instruments still without a fixed-time price (trades or positions of other helpers' exchanges may be listed too)
		String missing = ok(call(admin, "FSGetPriceService", "getAddItems", day)).toString();
		// Month 01 already has a fixed-time price and month 02 does not, so only 02 is listed.
		// Other tests' instruments may appear too, so only these two are checked.
		assertTrue(missing, missing.contains("\"" + prod + "02\"") && !missing.contains("\"" + prod + "01\""));
		fs.addProperty("lastPriceStr", "4012");
		ok(call(admin, "FSGetPriceService", "update", fs));
		// The update writes lastPriceStr into the lastprice column of t_his_fixed_time_marketdata.
		assertEquals(0, new BigDecimal("4012").compareTo(dec("select lastprice from t_his_fixed_time_marketdata where id=?", fs.get("id").getAsLong())));
		ok(call(admin, "FSGetPriceService", "delete", fs.get("id").getAsLong()));
		assertEquals(0, count("select count(*) from t_his_fixed_time_marketdata where settle_date=? and exch_id=?", day, exch));
		// the fixed time is the seeded last-price timer row (type 1)
		assertEquals("150500", ok(call(admin, "FSGetPriceService", "setTime", "150500")).getAsString());
		assertEquals("150500", ok(call(admin, "FSGetPriceService", "getTime")).getAsString());

		// fixed income and other income of a fund product: rates are kept in hundredths
		String fund = "j7f" + sfx;
		JsonObject fi = ok(call(admin, "FixedIncomeSetService", "add", map("instClientID", inst, "fundProductID", fund, "fixedIncomeName", "fi",
				"incomeRate", 5, "startDate", day))).getAsJsonObject();
		// A rate entered as 5 is stored divided by 100, as 0.05.
		assertEquals(0, new BigDecimal("0.05").compareTo(dec("select income_rate from t_fixed_income_set where id=?", fi.get("id").getAsLong())));
		assertEquals(1, ok(call(admin, "FixedIncomeSetService", "findByFixedIncomeSetEntity", map("instClientID", inst, "fundProductID", fund))).getAsJsonArray().size());
		ok(call(admin, "FixedIncomeSetService", "insertFixedIncome", map("id", fi.get("id").getAsLong(), "instClientID", inst, "fundProductID", fund)));
		assertEquals(1, ok(call(admin, "FixedIncomeSetService", "findFixedIncomeEntity", map("instClientID", inst, "fundProductID", fund))).getAsJsonArray().size());
		ok(call(admin, "OtherIncomeSetService", "add", map("instClientID", inst, "fundProductID", fund, "incomeType", "1", "incomeName", "rate", "setValue", 3, "startDate", day)));
		ok(call(admin, "OtherIncomeSetService", "add", map("instClientID", inst, "fundProductID", fund, "incomeType", "0", "incomeName", "amount", "setValue", 100, "startDate", day)));
		// The rate setting (type 1) is divided by 100: 3 becomes 0.03. The amount setting (type 0)
		// is stored as entered.
		assertEquals(0, new BigDecimal("0.03").compareTo(dec("select set_value from t_other_income_set where fund_product_id=? and income_type='1'", fund)));
		assertEquals(0, new BigDecimal("100").compareTo(dec("select set_value from t_other_income_set where fund_product_id=? and income_type='0'", fund)));
		assertEquals(2, ok(call(admin, "OtherIncomeSetService", "findByPorId", map("instClientID", inst, "fundProductID", fund))).getAsJsonArray().size());
		// deleting the rate setting books no income: only amounts (type 0) are booked
		ok(call(admin, "OtherIncomeSetService", "delete", ok(call(admin, "OtherIncomeSetService", "findByOtherIncomeSetEntity",
				map("instClientID", inst, "fundProductID", fund, "incomeType", "1"))).getAsJsonArray().get(0)));
		assertEquals(0, count("select count(*) from t_other_income_set where fund_product_id=? and income_type='1'", fund));
		// Deleting the rate setting leaves no type-1 rows in t_other_income.
		assertEquals(0, count("select count(*) from t_other_income where fund_product_id=? and income_type='1'", fund));

		// pledges, collateral and funding; one pledge / funding per account and day
		ok(call(admin, "MortMoneyService", "add", map("settleDate", day, "innerAccountID", inner, "mortEffectMoney", 5000)));
		// A second pledge for the same account and day is refused with a nonzero code, and the
		// first 5000 stays.
		assertNotEquals(0, code(call(admin, "MortMoneyService", "add", map("settleDate", day, "innerAccountID", inner, "mortEffectMoney", 7000))));
		same("5000", ok(call(admin, "MortMoneyService", "findBySettleDateAndInnerAccountId", day, inner)).getAsJsonObject().get("mortEffectMoney"));
		ok(call(admin, "MortgageService", "add", map("tradeDate", day, "instClientID", inst, "contractID", "c" + sfx, "mortgageID", "m" + sfx,
				"mortgageType", "1", "mortgageValue", 100, "mortgageAmount", 10, "preWarnLine", 0.8, "stopLossLine", 0.6, "mortgageStatus", "1", "mortgageName", "m")));
		assertEquals(1, ok(call(admin, "MortgageService", "findByQuery", map("instClientID", inst), "", "")).getAsJsonArray().size());
		ok(call(admin, "WithFundingService", "add", map("settleDate", day, "innerAccountID", inner, "withFunding", 20000)));
		// Funding follows the same one-per-account-and-day rule: the second add is refused and
		// 20000 is kept.
		assertNotEquals(0, code(call(admin, "WithFundingService", "add", map("settleDate", day, "innerAccountID", inner, "withFunding", 1))));
		same("20000", ok(call(admin, "WithFundingService", "findByPK", day, inner)).getAsJsonObject().get("withFunding"));

		// settle prices: the import file (exchange, product code, maturity, price) goes to the day getDate set
		if (count("select count(*) from t_product where exch_id='J16SP' and product_id='j16sp'") == 0) {
			call(admin, "ExchangeService", "add", map("exchID", "J16SP", "exchName", "j16 prices", "isDomestic", "1", "market", "0"));
			call(admin, "ProductService", "add", map("exchID", "J16SP", "productID", "j16sp", "productName", "p", "volumeMultiple", 10,
					"tradeCurrency", "CNY", "positionType", "2", "delivMode", "1", "tick", 1, "productStatus", "1"));
		}
		// getDate sets the day that the import below is booked on, and returns it.
		assertEquals(day, ok(call(admin, "SettlePriceService", "getDate", day)).getAsString());
		MultiValueMap<String, Object> form = new LinkedMultiValueMap<String, Object>();
		form.add("file", new ClassPathResource("settle/settle-price.txt"));
		form.add("params", "[]");
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.MULTIPART_FORM_DATA);
		headers.add(HttpHeaders.COOKIE, admin);
		// The upload goes as a multipart form with the file and an empty params list. The session
		// cookie is added by hand because rest is called directly rather than through call. The
		// result 3 is the call's returned count.
		JsonObject up = new Gson().fromJson(rest.postForObject(url("/gateway/SettlePriceService/uploadFile"),
				new HttpEntity<MultiValueMap<String, Object>>(form, headers), String.class), JsonObject.class);
		assertEquals(3, ok(up).getAsInt());
		assertEquals(0, new BigDecimal("4050.5").compareTo(dec("select settle_price from t_settle_price where settle_date=? and instrument_id='j16sp4106'", day)));
		assertEquals(1, count("select count(*) from t_settle_price where settle_date=? and instrument_id='j16sp20410715'", day));
		assertEquals(2, ok(call(admin, "SettlePriceService", "findByCondition", map("settleDate", day))).getAsJsonArray().size());
	}

	@Test
	public void fixedTimeSnapshotTakesTheMarketPricesFiveMinutesAfterTheSetTime() throws Exception {
		String admin = loginAdmin();
		accounts(admin);
		if (count("select count(*) from t_sync_systemstatus") == 0) {
			jdbc.update("insert into t_sync_systemstatus (tradingday) values (?)", day);
		}
		String tradingDay = jdbc.queryForObject("select tradingday from t_sync_systemstatus limit 1", String.class);
		// the list copy's timer row (type 4) beside the last-price one; the market price of an instrument of the day
		jdbc.update("insert into t_last_price_timer_config(time_type, fixed_time) values ('4', '070000')");
		jdbc.update("insert into t_oper_marketdata(tradingday, exchangeid, instrumentid, lastprice, presettlementprice) values (?, ?, ?, 4321.5, 4300)",
				tradingDay, exch, prod + "01");
		// at is the next whole second at least three seconds ahead, in milliseconds. fixedTime is
		// five minutes before it, formatted in the JVM's default time zone. Example: at
		// 10:20:00.400 now, at is 10:20:03.000 and fixedTime is "101503".
		long at = (System.currentTimeMillis() / 1000 + 3) * 1000;
		String fixedTime = new SimpleDateFormat("HHmmss").format(new Date(at - 5 * 60000));
		// setTime stores fixedTime, so the snapshot is expected at the instant at.
		ok(call(admin, "FSGetPriceService", "setTime", fixedTime));
		// The property is set only while this thread sleeps until 1.5 s after at. It is cleared in
		// finally along with the seeded market data and the extra type-4 timer row, so the timer
		// does not run in other tests.
		System.setProperty("lastPriceTimerConfig_start", "true");
		try {
			Thread.sleep(Math.max(0, at + 1500 - System.currentTimeMillis()));
		} finally {
			System.clearProperty("lastPriceTimerConfig_start");
			jdbc.update("delete from t_oper_marketdata where exchangeid = ?", exch);
			jdbc.update("delete from t_last_price_timer_config where time_type = '4' and fixed_time = '070000'");
		}
		// The snapshot is booked under the trading day taken from t_sync_systemstatus, which is
		// seeded with day only when that table is empty.
		JsonArray taken = ok(call(admin, "FSGetPriceService", "findByCondition", map("settleDate", tradingDay, "exchID", exch))).getAsJsonArray();
		assertEquals(1, taken.size());
		assertEquals(fixedTime, taken.get(0).getAsJsonObject().get("fixedTime").getAsString());
		same("4321.5", taken.get(0).getAsJsonObject().get("lastPrice"));
	}

	@Test
	public void settlementFileStatusAndRecords() throws Exception {
		String admin = loginAdmin();
		// A local id that shadows the field; this test does not call accounts().
		String inner = "j7q" + sfx;
		File dir = new File(settleFilePath + day);
		dir.mkdirs();
		// The statement file is named account_day.txt in the day's folder. It holds two lines
		// ending in CRLF, and the reader splits on those breaks.
		Files.write(new File(dir, inner + "_" + day + ".txt").toPath(), "line one\r\nline two\r\n".getBytes(StandardCharsets.UTF_8));
		JsonArray lines = ok(call(admin, "DailySettleQueryService", "findDailySettleQuery", day, inner)).getAsJsonArray();
		assertEquals("line two", lines.get(1).getAsString());
		// For an account without a file the call returns a null result rather than an error code.
		assertEquals(null, call(admin, "DailySettleQueryService", "findDailySettleQuery", day, "nobody" + sfx).get("result"));
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		headers.add(HttpHeaders.COOKIE, admin);
		// The export is read as raw bytes. Its arguments go as a JSON array in the body, in the
		// order the gateway call takes them.
		byte[] file = rest.postForObject(url("/gateway/DailySettleQueryService/exportDailySettleExcel"),
				new HttpEntity<String>(new Gson().toJson(Arrays.asList(day, inner)), headers), byte[].class);
		assertEquals("line one", new String(file, StandardCharsets.UTF_8).split("\r\n")[0]);
		assertEquals(2, code(call(admin, "DailySettleQueryService", "exportDailySettleExcel", day, "nobody" + sfx)));
		// the day's statements as one zip, made in a zip folder that does not exist yet (as on a fresh install)
		System.setProperty("zipFilePath", Files.createTempDirectory("j7z").toString() + "/zip/");
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(rest.postForObject(url("/gateway/UploadSettleFileService/downloadSettleFile"),
				new HttpEntity<String>(new Gson().toJson(Arrays.asList(day)), headers), byte[].class)))) {
			ZipEntry entry = zip.getNextEntry();
			// Entries are named folder/file, with the day as the folder.
			assertEquals(day + "/" + inner + "_" + day + ".txt", entry == null ? null : entry.getName());
			assertEquals("line one", new BufferedReader(new InputStreamReader(zip, StandardCharsets.UTF_8)).readLine());
		} finally {
			System.clearProperty("zipFilePath");
		}

		// settlement status records
		ok(call(admin, "SettleStatusService", "add", map("settleDate", day, "settleStatus", "2", "changeTime", "101010")));
		JsonObject st = ok(call(admin, "SettleStatusService", "findByQuery", map("settleDate", day))).getAsJsonArray().get(0).getAsJsonObject();
		// The object is changed and sent back as read, and findCurrStatus must then report the new
		// status.
		st.addProperty("settleStatus", "3");
		ok(call(admin, "SettleStatusService", "update", st));
		assertEquals("3", ok(call(admin, "SettleStatusService", "findCurrStatus", day)).getAsJsonObject().get("settleStatus").getAsString());
		ok(call(admin, "SettleStatusService", "delete", st.get("id").getAsLong()));
		assertEquals(0, count("select count(*) from t_settle_status where settle_date=?", day));

		// capital records kept by hand, and fund net values
		JsonObject ac = ok(call(admin, "AccountCapitalService", "add", map("settleDate", day, "innerAccountID", inner, "totalMargin", 0, "tradeMargin", 0,
				"longMargin", 0, "shortMargin", 0, "delivMargin", 0, "profitloss", 0, "tradeFee", 0, "settleFee", 0, "delivFee", 0, "remainFee", 0,
				"premiumIn", 0, "premiumOut", 0, "mortAvailMoney", 0, "mortMargin", 0, "withFunding", 0, "moneyOut", 0, "moneyIn", 10,
				"totalOwnMoney", 10, "reserve", 10, "lastTotalOwnMoney", 0, "finalInterest", 10, "lastInterest", 0, "positionProfitloss", 0,
				"offsetProfitloss", 0, "undueProfitloss", 0, "dueProfitloss", 0, "balance", 10, "lastBalance", 0, "availMoney", 10,
				"lastAvailMoney", 0, "innerIOMoney", 0))).getAsJsonObject();
		assertEquals(1, ok(call(admin, "AccountCapitalQueryService", "findBySettleDateBetween", day, day)).getAsJsonArray().size());
		ac.addProperty("moneyIn", 20);
		ok(call(admin, "AccountCapitalService", "update", ac));
		assertEquals(0, new BigDecimal("20").compareTo(dec("select money_in from t_account_capital where id=?", ac.get("id").getAsLong())));
		ok(call(admin, "AccountCapitalService", "delete", ac.get("id").getAsLong()));
		assertEquals(0, count("select count(*) from t_account_capital where inner_account_id=?", inner));
		// update stores a net value for a fund that has no product row; findQuery reads it back by
		// institution.
		ok(call(admin, "FundNetValueService", "update", map("instClientID", "j7n" + sfx, "fundProductID", "j7n" + sfx, "netDate", day,
				"fundNetValue", 100, "fundUnitNetValue", 1.01)));
		same("1.01", ok(call(admin, "FundNetValueService", "findQuery", "j7n" + sfx)).getAsJsonArray().get(0).getAsJsonObject().get("fundUnitNetValue"));
		// the day's values are taken again from the risk engine's table, with the product's short name
		jdbc.update("insert into t_fund_product(inst_client_id,fund_product_id,short_fund_product_name,fund_product_name,fund_product_type,product_admin_fee,"
				+ "product_deposit_fee,fund_product_quota,is_active,link_account_type) values (?,?,'j7f','j7 fund','1',0,0,500,'1','1')", "j7n" + sfx, "j7n" + sfx);
		// Seeds the source table and the product whose short name the copy joins. After the day is
		// saved, both seeds are deleted, so the read below sees the copied values: short name j7f,
		// previous value 90 and unit value 1.02.
		jdbc.update("insert into t_risk_fund_net_value_pre(broker_id,fund_product_id,pre_fund_net_value,fund_net_value,fund_unit_net_value,net_date,timestamp)"
				+ " values (?,?,90,100,1.02,?,1)", "j7n" + sfx, "j7n" + sfx, day);
		// Clears the day's values first, so the earlier 1.01 row is not read instead of the copied
		// one.
		ok(call(admin, "FundNetValueService", "delFundNetValueByTradingday", day));
		ok(call(admin, "FundNetValueService", "saveFundNetValueByTradingday", day));
		jdbc.update("delete from t_risk_fund_net_value_pre where broker_id=?", "j7n" + sfx);
		jdbc.update("delete from t_fund_product where inst_client_id=?", "j7n" + sfx);
		JsonObject net = ok(call(admin, "FundNetValueService", "findQuery", "j7n" + sfx)).getAsJsonArray().get(0).getAsJsonObject();
		assertEquals("j7f", net.get("fundProductAbbrName").getAsString());
		same("90", net.get("prefundNetValue"));
		same("1.02", net.get("fundUnitNetValue"));
		// Deleting by trading day removes the copied row, which leaves the fund without values.
		ok(call(admin, "FundNetValueService", "delFundNetValueByTradingday", day));
		assertEquals(0, ok(call(admin, "FundNetValueService", "findQuery", "j7n" + sfx)).getAsJsonArray().size());
	}
}
