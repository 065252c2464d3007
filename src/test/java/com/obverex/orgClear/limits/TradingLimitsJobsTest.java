/*
 * Drives the limit, trading-right and variety-restriction services through gateway calls, then
 * checks the stored rows and the trade-sync commands written to t_sync_tbcommand. Each test starts
 * from a fresh institution made by newInst, so queries filtered by that institution's id, or by an
 * id prefix, see only rows the test itself wrote. The inherited @Before logs in the system admin
 * and makes sure a trading day row exists before any call. Steps inside a test depend on each
 * other: later command assertions read the whole list written so far, ordered by id, so moving or
 * removing a call changes the expected lists.
 */
package com.obverex.orgClear.limits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Account trading limits, rights and variety restrictions. */
public class TradingLimitsJobsTest extends LimitsTestBase {

	/**
	 * Adds two account limits and one bad one, then updates and deletes a limit, and stops and
	 * restarts the partition config. Every command list asserted here is cumulative from the
	 * moment the institution was created.
	 */
	@Test
	public void capitalAccountLimitAndPartitionConfigSendRiskParams() {
		// A new institution means its limit table and command rows start empty, so the exact
		// counts below hold.
		String inst = newInst();
		// LA carries two values, a minimum interest and a maximum risk, and so yields two insert
		// commands. The returned object keeps the stored id and is reused as the update body.
		JsonObject l1 = ok(call(admin, "CapitalAccountLimitService", "add",
				map("instClientID", inst, "innerAccountID", "LA" + sfx, "minFinalInterestStr", "1000.5", "maxAccountRisk", 0.9))).getAsJsonObject();
		// LB has only a maximum risk, which makes the third insert command.
		ok(call(admin, "CapitalAccountLimitService", "add", map("instClientID", inst, "innerAccountID", "LB" + sfx, "maxAccountRisk", 0.8)));
		// a minimum interest that is no number is refused and nothing is stored
		assertEquals(-1, code(call(admin, "CapitalAccountLimitService", "add", map("instClientID", inst, "innerAccountID", "LC" + sfx, "minFinalInterestStr", "abc"))));
		// Two rows, LA and LB, because the LC request was refused before anything was stored.
		assertEquals(2, count("select count(*) from t_capital_account_limit where inst_client_id=?", inst));
		// Ordered by command id: LA's minimum row (1000.5), then LA's maximum row (0.9), then LB's
		// (0.8). The prefix inst + ",L" leaves out the option row, whose account field is
		// 00000000.
		assertEquals(Arrays.asList(inst + ",LA" + sfx + ",default,0,default,0,1,1000.5,,,,,", inst + ",LA" + sfx + ",default,0,default,0,2,0.9,,,,,",
				inst + ",LB" + sfx + ",default,0,default,0,2,0.8,,,,,"), commands("DbInsInvestorRiskParam", inst + ",L"));
		// the institution's first limit switches the "limit" option on, once
		assertEquals(Collections.singletonList(inst + ",00000000,default,0,default,0,a,,,,1,,"), commands("DbInsInvestorRiskParam", inst + ",00000000"));
		// findByQuery returns both stored limits for the institution.
		JsonArray found = ok(call(admin, "CapitalAccountLimitService", "findByQuery", map("instClientID", inst))).getAsJsonArray();
		assertEquals(2, found.size());
		// The stored minimum comes back with three decimals, so "1000.5" is read as "1000.500".
		assertEquals("1000.500", found.get(0).getAsJsonObject().get("minFinalInterestStr").getAsString());
		// clearing the minimum deletes it on the trade side, the kept maximum is updated
		l1.remove("minFinalInterestStr");
		l1.addProperty("maxAccountRisk", 0.7);
		// The update body is the whole object, id included, so the service can match the stored
		// row.
		ok(call(admin, "CapitalAccountLimitService", "update", l1));
		// The delete command holds the stored form "1000.500" rather than the "1000.5" sent, so
		// its content is built from the database row.
		assertEquals(Collections.singletonList(inst + ",LA" + sfx + ",default,0,default,0,1,1000.500,,,,,"), commands("DbDelInvestorRiskParam", inst + ",LA"));
		assertEquals(Collections.singletonList(inst + ",LA" + sfx + ",default,0,default,0,2,0.7,,,,,"), commands("DbUpdInvestorRiskParam", inst + ",LA"));
		// After the update the column is null, not zero.
		assertNull(jdbc.queryForObject("select min_final_interest from t_capital_account_limit where id=?", Object.class, l1.get("id").getAsLong()));

		// the partition option is stopped and started again
		JsonObject cfg = ok(call(admin, "PartitionPositionConfigService", "findByQuery", map("instClientID", inst))).getAsJsonArray().get(0).getAsJsonObject();
		// The config row found for the institution carries this label text for its limit option
		// once a limit exists.
		assertEquals("限额设置", cfg.get("limitOptions").getAsString());
		// stop and start take the whole config object as found.
		ok(call(admin, "PartitionPositionConfigService", "stop", cfg));
		// After stop, a query with status "0" finds the config.
		assertEquals(1, ok(call(admin, "PartitionPositionConfigService", "findByQuery", map("instClientID", inst, "status", "0"))).getAsJsonArray().size());
		ok(call(admin, "PartitionPositionConfigService", "start", cfg));
		// Stop and start each write one update of the option row: first with value 0, then with 1,
		// in call order.
		assertEquals(Arrays.asList(inst + ",00000000,default,0,default,0,a,,,,0,,", inst + ",00000000,default,0,default,0,a,,,,1,,"),
				commands("DbUpdInvestorRiskParam", inst + ",00000000"));
		// A null config is refused with error code -1.
		assertEquals(-1, code(call(admin, "PartitionPositionConfigService", "stop", (Object) null)));

		// Deleting LA removes its remaining maximum on the trade side.
		ok(call(admin, "CapitalAccountLimitService", "delete", l1.get("id").getAsLong()));
		// Two deletes for LA: the earlier one for the cleared minimum and this one for the
		// maximum.
		assertEquals(2, commands("DbDelInvestorRiskParam", inst + ",LA").size());
		// Only LB is left.
		assertEquals(1, count("select count(*) from t_capital_account_limit where inst_client_id=?", inst));
	}

	/**
	 * Covers position limits, order and cancel limits, and open/close sequences for one exchange,
	 * checking which dimension each command carries.
	 */
	@Test
	public void positionRevokeAndOffsetLimitsByProductOrExchange() {
		// ex and prod carry sfx, so the exchange and product are new in every run and their checks
		// below cannot hit older rows.
		String inst = newInst(), ex = "LX" + sfx, prod = "lp" + sfx;
		// Market "0" is the futures market, per the base helper.
		exchangeAndProduct(ex, "0", prod);
		// Both a short and a long maximum are given, which yields two insert commands, 100 and
		// 200.
		ok(call(admin, "PositionLimitService", "add", map("instClientID", inst, "exchID", ex, "instrumentID", prod, "productType", "1", "maxShortPosition", 100, "maxLongPosition", 200)));
		// No product "zz"+sfx exists, so its command has an empty dimension field.
		JsonObject other = ok(call(admin, "PositionLimitService", "add", map("instClientID", inst, "exchID", ex, "instrumentID", "zz" + sfx, "productType", "1", "maxLongPosition", 50))).getAsJsonObject();
		// a known product is sent with dimension 1, an unknown code with none
		assertEquals(Arrays.asList(inst + ",00000000,default,0,default,0,9,,,,1,,", inst + ",00000000," + ex + ",1," + prod + ",1,4,,100,,,,",
				inst + ",00000000," + ex + ",1," + prod + ",1,5,,200,,,,", inst + ",00000000," + ex + ",,zz" + sfx + ",1,5,,50,,,,"),
				commands("DbInsInvestorRiskParam", inst + ","));
		// Both position limits are listed.
		assertEquals(2, ok(call(admin, "PositionLimitService", "findByQuery", map("instClientID", inst))).getAsJsonArray().size());
		// checkByQuery matches on institution, exchange, instrument and product type, and finds
		// just the prod limit.
		assertEquals(1, ok(call(admin, "PositionLimitService", "checkByQuery", map("instClientID", inst, "exchID", ex, "instrumentID", prod, "productType", "1"))).getAsJsonArray().size());
		// For this service the check answers with the strings "YES" or "NO", depending on whether
		// the product exists on the exchange.
		assertEquals("YES", ok(call(admin, "PositionLimitService", "checkInstrumentID", map("exchID", ex, "instrumentID", prod))).getAsString());
		assertEquals("NO", ok(call(admin, "PositionLimitService", "checkInstrumentID", map("exchID", ex, "instrumentID", "none"))).getAsString());
		// The limit switches from a long maximum of 50 to a short maximum of 10.
		other.addProperty("maxShortPosition", 10);
		other.remove("maxLongPosition");
		// The removed long maximum produces the single delete command checked next, with the old
		// value 50.
		ok(call(admin, "PositionLimitService", "update", other));
		assertEquals(Collections.singletonList(inst + ",00000000," + ex + ",,zz" + sfx + ",1,5,,50,,,,"), commands("DbDelInvestorRiskParam", inst + ","));
		// This delete takes the whole object, where other services in this class take the id.
		ok(call(admin, "PositionLimitService", "delete", other));
		// Only the prod limit is left.
		assertEquals(1, count("select count(*) from t_position_limit where inst_client_id=?", inst));
		// The institution admin is used to check what a non-system login sees.
		String ia = instAdmin(inst);
		// With the institution admin's session, findInstClient lists only that admin's
		// institution.
		JsonArray insts = ok(call(ia, "PositionLimitService", "findInstClient")).getAsJsonArray();
		assertEquals(1, insts.size());
		assertEquals(inst, insts.get(0).getAsJsonObject().get("instClientID").getAsString());

		// order / cancel limits: whole exchange, then one product
		JsonObject r1 = ok(call(admin, "RevokeTradeLimitService", "add", map("instClientID", inst, "exchID", ex, "productType", "0", "maxTradeLimit", 500, "maxRevokeLimit", 100))).getAsJsonObject();
		// A product-level limit with only a trade maximum.
		JsonObject r2 = ok(call(admin, "RevokeTradeLimitService", "add", map("instClientID", inst, "exchID", ex, "productID", prod, "productType", "1", "maxTradeLimit", 50))).getAsJsonObject();
		// contains is used because this prefix also matches the option rows written by the earlier
		// position limits.
		assertTrue(commands("DbInsInvestorRiskParam", inst + ",00000000,default").contains(inst + ",00000000,default,0,default,0,b,,,,1,,"));
		// The exchange-wide limit r1 is the one found for product type "0".
		assertEquals(1, ok(call(admin, "RevokeTradeLimitService", "checkByQuery", map("instClientID", inst, "exchID", ex, "productType", "0"))).getAsJsonArray().size());
		// Clearing the trade maximum makes a delete command for 50; the new cancel maximum of 5 is
		// sent too.
		r2.remove("maxTradeLimit");
		r2.addProperty("maxRevokeLimit", 5);
		ok(call(admin, "RevokeTradeLimitService", "update", r2));
		// Deleting r1 removes both its limits, so two delete commands.
		ok(call(admin, "RevokeTradeLimitService", "delete", r1.get("id").getAsLong()));
		// This list holds every delete under this exchange so far, in id order: the position
		// limit's cleared long 50, its short 10 removed by the delete, r2's cleared trade maximum,
		// then r1's 500 and 100.
		assertEquals(Arrays.asList(inst + ",00000000," + ex + ",,zz" + sfx + ",1,5,,50,,,,", inst + ",00000000," + ex + ",,zz" + sfx + ",1,4,,10,,,,",
				inst + ",00000000," + ex + ",1," + prod + ",1,6,,50,,,,",
				inst + ",00000000," + ex + ",0,default,0,6,,500,,,,", inst + ",00000000," + ex + ",0,default,0,7,,100,,,,"),
				commands("DbDelInvestorRiskParam", inst + ",00000000," + ex + ","));
		// r2 is left.
		assertEquals(1, ok(call(admin, "RevokeTradeLimitService", "findByQuery", map("instClientID", inst))).getAsJsonArray().size());

		// open/close sequence for all of the exchange and for one product
		ok(call(admin, "OffsetSequenceService", "add", map("instClientID", inst, "exchID", ex, "productType", "1", "sequenceType", "1")));
		// A product-level sequence with type "2", while the exchange-wide one has type "1".
		JsonObject o2 = ok(call(admin, "OffsetSequenceService", "add", map("instClientID", inst, "exchID", ex, "instrumentID", prod, "productType", "1", "sequenceType", "2"))).getAsJsonObject();
		// Filtering on ",c," instead of a command type catches commands of any type for sequences
		// under this exchange; at this point only the two adds have written any.
		List<String> seq = jdbc.queryForList("select fieldcontent from t_sync_tbcommand where fieldcontent like ? and fieldcontent like '%,c,%' order by id", String.class, inst + ",00000000," + ex + "%");
		// The exchange-wide sequence has dimension "0,default" and the product one has "1," plus
		// the product code.
		assertEquals(Arrays.asList(inst + ",00000000," + ex + ",0,default,1,c,,1,,,,", inst + ",00000000," + ex + ",1," + prod + ",1,c,,2,,,,"), seq);
		// Unlike the position limit check, this check returns a number, 1 if the product exists
		// and 0 if it does not.
		assertEquals(1, ok(call(admin, "OffsetSequenceService", "checkInstrumentID", map("exchID", ex, "instrumentID", prod, "productType", "1"))).getAsInt());
		assertEquals(0, ok(call(admin, "OffsetSequenceService", "checkInstrumentID", map("exchID", ex, "instrumentID", "none", "productType", "1"))).getAsInt());
		// One exchange-wide sequence matches the query.
		assertEquals(1, ok(call(admin, "OffsetSequenceService", "checkByQuery", map("instClientID", inst, "exchID", ex, "productType", "1"))).getAsJsonArray().size());
		// o2 is changed to type "1" before it is deleted.
		o2.addProperty("sequenceType", "1");
		ok(call(admin, "OffsetSequenceService", "update", o2));
		// Deleting by id leaves the exchange-wide sequence.
		ok(call(admin, "OffsetSequenceService", "delete", o2.get("id").getAsLong()));
		assertEquals(1, ok(call(admin, "OffsetSequenceService", "findByQuery", map("instClientID", inst))).getAsJsonArray().size());
		// The delete command carries value 1, set by the update, not the 2 it was added with.
		assertEquals(Collections.singletonList(inst + ",00000000," + ex + ",1," + prod + ",1,c,,1,,,,"), commands("DbDelInvestorRiskParam", inst + ",00000000," + ex + ",1," + prod + ",1,c"));
	}

	/**
	 * Builds an asset unit over two capital accounts, sets their order explicitly, switches it to
	 * order "1", then deletes it, checking relation-update commands at each step.
	 */
	@Test
	public void capitalAccountSequenceOrdersTheUnitsAccounts() {
		// Two accounts a and b, the unit that groups them, and the institution admin who creates
		// the unit.
		String inst = newInst(), ia = instAdmin(inst), a = "QA" + sfx, b = "QB" + sfx, unit = "QU" + sfx;
		// No fund product is linked; market "0" (futures).
		account(inst, a, null, "0");
		account(inst, b, null, "0");
		// The unit is saved with both accounts linked, b marked with followAccount.
		ok(call(ia, "SubCapitalAccountService", "saveSubCapitalAcc", map("traderID", unit, "traderName", "unit"), map(),
				map("subAccountID", unit, "currency", "CNY", "tradeRight", "1", "positionType", "1", "isActive", "1"),
				Arrays.asList(map("innerAccountID", a), map("innerAccountID", b, "followAccount", "true"))));
		// the relations as the trade side holds them
		jdbc.update("insert into t_sync_investorrelation(brokerid,parentinvestorid,investorid) values (?,?,?),(?,?,?)", inst, a, unit, inst, b, unit);
		// unitQ is turned into a JsonObject so properties can be added to it between calls.
		JsonObject unitQ = (JsonObject) new com.google.gson.Gson().toJsonTree(map("instClientID", inst, "subAccountID", unit));
		// Before any sequence is saved, findSequence lists a first.
		assertEquals(a, ok(call(admin, "CapitalAccountSequenceService", "findSequence", unitQ)).getAsJsonArray().get(0).getAsJsonObject().get("innerAccountID").getAsString());
		// Order "2" comes with explicit numbers: b gets 1 and a gets 2.
		unitQ.addProperty("parentInvestorOrder", "2");
		ok(call(admin, "CapitalAccountSequenceService", "add", unitQ, Arrays.asList(map("innerAccountID", b, "sequenceNumber", 1), map("innerAccountID", a, "sequenceNumber", 2))));
		// One relation update per account, in the order given: institution, unit, account, then
		// the sequence number.
		assertEquals(Arrays.asList(inst + "," + unit + "," + b + ",1,,", inst + "," + unit + "," + a + ",2,,"), commands("DbUpdInvestorRelation", inst + ","));
		// The stored sequence is now returned with b first.
		JsonArray seq = ok(call(admin, "CapitalAccountSequenceService", "findSequence", unitQ)).getAsJsonArray();
		assertEquals(b, seq.get(0).getAsJsonObject().get("innerAccountID").getAsString());
		// a keeps the number 2 it was given.
		assertEquals("2", seq.get(1).getAsJsonObject().get("sequenceNumber").getAsString());
		// The chosen order is also stored on the unit's own row.
		assertEquals("2", jdbc.queryForObject("select parent_investor_order from t_sub_capital_account where sub_account_id=?", String.class, unit));
		// order 1 stores every account with number 0
		unitQ.addProperty("parentInvestorOrder", "1");
		// Order "1" is sent with accounts that have no numbers; the returned row gives the id used
		// by delete.
		JsonObject row = ok(call(admin, "CapitalAccountSequenceService", "update", unitQ, Arrays.asList(map("innerAccountID", a), map("innerAccountID", b)))).getAsJsonObject();
		// Both accounts are stored with number 0.
		assertEquals(2, count("select count(*) from t_capital_account_sequence where sub_account_id=? and sequence_number=0", unit));
		// findByQuery returns one row for the unit, not one per account.
		assertEquals(1, ok(call(admin, "CapitalAccountSequenceService", "findByQuery", map("instClientID", inst))).getAsJsonArray().size());
		// The delete removes the sequence rows and clears the unit's stored order.
		ok(call(admin, "CapitalAccountSequenceService", "delete", row.get("id").getAsLong()));
		assertEquals(0, count("select count(*) from t_capital_account_sequence where sub_account_id=?", unit));
		assertNull(jdbc.queryForObject("select parent_investor_order from t_sub_capital_account where sub_account_id=?", String.class, unit));
		// The add wrote two relation updates, so the update and the delete together wrote four
		// more.
		assertEquals(6, commands("DbUpdInvestorRelation", inst + ",").size());
		// an unknown asset unit is refused
		assertEquals(-1, code(call(admin, "CapitalAccountSequenceService", "add", map("instClientID", inst, "subAccountID", "none", "parentInvestorOrder", "1"), Collections.emptyList())));
	}

	/**
	 * Checks fund product delivery rows with their duplicate refusals, and net-value rules with
	 * their date and time window checks and margin ratio scaling.
	 */
	@Test
	public void fundProductRiskParamsDeliveryAndNetValueRules() {
		String inst = newInst(), ia = instAdmin(inst), fund = "F" + sfx;
		// The fund product is made by the institution admin.
		fundProduct(ia, fund);
		// Two delivery rows: product cu and the "default" product.
		ok(call(admin, "FundProductRiskParamService", "addDelivEntitys", Arrays.asList(
				map("fundProductID", fund, "productID", "cu", "instClientID", inst, "beforeDelivMonths", 1, "tradeRight", "1"),
				map("fundProductID", fund, "productID", "default", "instClientID", inst, "beforeDelivMonths", 2, "tradeRight", "0"))));
		// Adding cu again is refused with code 2.
		assertEquals(2, code(call(admin, "FundProductRiskParamService", "addDelivEntitys", Collections.singletonList(
				map("fundProductID", fund, "productID", "cu", "instClientID", inst, "beforeDelivMonths", 1, "tradeRight", "1")))));
		// A batch holding the same al row twice is also refused with code 2.
		assertEquals(2, code(call(admin, "FundProductRiskParamService", "addDelivEntitys", Arrays.asList(
				map("fundProductID", fund, "productID", "al", "instClientID", inst, "beforeDelivMonths", 1, "tradeRight", "1"),
				map("fundProductID", fund, "productID", "al", "instClientID", inst, "beforeDelivMonths", 1, "tradeRight", "1")))));
		// Still two rows, so the refused batch stored neither al row.
		assertEquals(2, count("select count(*) from t_fund_deliv_risk_param where inst_client_id=?", inst));
		// Type "2" returns the delivery rows; cu comes first and default second.
		JsonArray deliv = ok(call(admin, "FundProductRiskParamService", "findMainRiskByCondition", map("instClientID", inst, "type", "2"))).getAsJsonArray();
		assertEquals("", deliv.get(1).getAsJsonObject().get("productID").getAsString()); // "default" is shown blank
		// cu's id is the key the replacement below needs.
		long cuId = deliv.get(0).getAsJsonObject().get("delivRiskID").getAsLong();
		// the institution's user replaces a delivery row; the institution comes from the session
		ok(call(ia, "FundProductRiskParamService", "updateDelivs", Collections.singletonList(
				map("fundProductID", fund, "productID", "cu", "beforeDelivMonths", 3, "tradeRight", "1")), map("delivRiskID", cuId)));
		// The replacement stored 3 months for cu.
		assertEquals(3, jdbc.queryForObject("select before_deliv_months from t_fund_deliv_risk_param where inst_client_id=? and product_id='cu'", Integer.class, inst).intValue());

		// net-value rules: one without dates, time windows that must not overlap
		JsonObject n1 = ok(call(admin, "FundProductRiskParamService", "addFundNetRiskEntity", map("fundProductID", fund, "instClientID", inst),
				Collections.singletonList(map("lowerUnitNet", 0.8, "upperUnitNet", 0.9, "riskLevel", "1", "riskWay", "1", "isRecovery", "0", "marginRatio", 12.345)))).getAsJsonObject();
		// A second rule with no dates is refused with code 1, since n1 already covers that case.
		assertEquals(1, code(call(admin, "FundProductRiskParamService", "addFundNetRiskEntity", map("fundProductID", fund, "instClientID", inst, "startDate", ""), null)));
		// n2 takes the 09:00 to 10:00 window.
		JsonObject n2 = ok(call(admin, "FundProductRiskParamService", "addFundNetRiskEntity",
				map("fundProductID", fund, "instClientID", inst, "startTime", "09:00:00", "endTime", "10:00:00"), null)).getAsJsonObject();
		// Refused with code 1 although it only meets n2 at 10:00:00.
		assertEquals(1, code(call(admin, "FundProductRiskParamService", "addFundNetRiskEntity",
				map("fundProductID", fund, "instClientID", inst, "startTime", "10:00:00", "endTime", "11:00:00"), null)));
		// The rule id is the key of its unit rows.
		long id1 = n1.get("fundNetRiskID").getAsLong();
		// The ratio is sent as a percent and stored as a fraction with two percent decimals:
		// 12.345 becomes 0.12350000.
		assertEquals("0.12350000", jdbc.queryForObject("select margin_ratio from t_unit_net_risk_param where fund_net_risk_id=?", String.class, id1));
		// Reading back multiplies by 100, giving 12.35.
		assertEquals(12.35, ok(call(admin, "FundProductRiskParamService", "findUnitNetRiskByFundNetRiskID", id1)).getAsJsonArray()
				.get(0).getAsJsonObject().get("marginRatio").getAsDouble(), 1e-9);
		// an update replaces the rule and its unit rows, also for a rule without unit rows
		JsonObject n2b = ok(call(admin, "FundProductRiskParamService", "updateFundNetRiskEntity",
				map("id", n2.get("fundNetRiskID").getAsLong(), "fundProductID", fund, "instClientID", inst, "startTime", "12:00:00", "endTime", "13:00:00"),
				Collections.singletonList(map("lowerUnitNet", 0.7, "upperUnitNet", 0.8, "riskLevel", "2", "riskWay", "1", "isRecovery", "0", "marginRatio", 15)))).getAsJsonObject();
		// An update with an empty list removes n1's unit row.
		JsonObject n1b = ok(call(admin, "FundProductRiskParamService", "updateFundNetRiskEntity", map("id", id1, "fundProductID", fund, "instClientID", inst),
				Collections.emptyList())).getAsJsonObject();
		// n1 has no unit rows left.
		assertEquals(0, count("select count(*) from t_unit_net_risk_param where fund_net_risk_id=?", id1));
		// The margin ratio 15 sent for n2 is stored as 0.15.
		assertEquals(1, count("select count(*) from t_unit_net_risk_param where fund_net_risk_id=? and margin_ratio=0.15", n2b.get("fundNetRiskID").getAsLong()));
		// The rule's time window was replaced too.
		assertEquals("12:00:00", ok(call(admin, "FundProductRiskParamService", "findFundNetRiskByFundNetRiskID", n2b.get("fundNetRiskID").getAsLong()))
				.getAsJsonObject().get("startTime").getAsString());
		// Deleting each rule also removes its unit rows.
		ok(call(admin, "FundProductRiskParamService", "deleteFundNetRiskEntity", n1b.get("fundNetRiskID").getAsLong()));
		ok(call(admin, "FundProductRiskParamService", "deleteFundNetRiskEntity", n2b.get("fundNetRiskID").getAsLong()));
		assertEquals(0, count("select count(*) from t_fund_net_risk_param where inst_client_id=?", inst));
		assertEquals(0, count("select count(*) from t_unit_net_risk_param where fund_net_risk_id=?", n2b.get("fundNetRiskID").getAsLong()));
		// Deletes the default delivery row, the second in the earlier result.
		ok(call(admin, "FundProductRiskParamService", "deleteDeliv", deliv.get(1).getAsJsonObject().get("delivRiskID").getAsLong()));
		// The cu row is left.
		assertEquals(1, ok(call(admin, "FundProductRiskParamService", "findDelivByFundIDAndProductID", map("fundProductID", fund, "instClientID", inst))).getAsJsonArray().size());
	}

	/**
	 * Saves a futures restriction and a stock restriction for one fund and checks the trading
	 * right commands each gives to the fund's accounts, then removes them.
	 */
	@Test
	public void futureAndStockVarietyRestrictionsGiveTradingRights() {
		String inst = newInst(), ia = instAdmin(inst), fund = "V" + sfx, fa = "VF" + sfx, sa = "VS" + sfx, sx = "SX" + sfx;
		fundProduct(ia, fund);
		// The futures account, market "0".
		account(inst, fa, fund, "0");
		// The stock account, market "1"; both are linked to the fund.
		account(inst, sa, fund, "1");
		// all futures, every direction allowed (false = not restricted): right 2 for the futures account only
		assertTrue(ok(call(admin, "FutureVarietiesRestrictionService", "saveFutureVarietiesRestriction", map("fundID", fund, "buyOpen", "false", "sellOpen", "false",
				"buyFlat", "false", "sellFlat", "false", "futureLists", Collections.singletonList(map("typeFlag", "-1", "sortNames", "all futures", "masterID", "", "sortTypeID", "futures"))), inst)).getAsBoolean());
		// The stock account gets no futures right command.
		assertEquals(Collections.singletonList(inst + "," + fa + ",default,default,0,2"), commands("DbInsInvestorTradingRight", inst + ","));
		// The index lookup takes the fund and the institution.
		JsonArray idx = ok(call(admin, "FutureVarietiesRestrictionService", "findFutureVarietiesRestrictionIndexByBrokerIDAndFundID", fund, inst)).getAsJsonArray();
		// The asset type shown is the sort name wrapped in 【】.
		assertEquals("【all futures】", idx.get(0).getAsJsonObject().get("assetType").getAsString());
		long fid = idx.get(0).getAsJsonObject().get("id").getAsLong();
		// An empty institution is refused with code 1.
		assertEquals(1, code(call(admin, "FutureVarietiesRestrictionService", "findFutureVarietiesRestrictionIndexByBrokerIDAndFundID", fund, "")));
		// With no lists and no institution, save answers false rather than an error code.
		assertFalse(ok(call(admin, "FutureVarietiesRestrictionService", "saveFutureVarietiesRestriction", map("fundID", fund, "futureLists", Collections.emptyList()), "")).getAsBoolean());
		// only closing allowed: right 1
		assertTrue(ok(call(admin, "FutureVarietiesRestrictionService", "updateFutureVarietiesRestriction", map("id", fid, "fundID", fund, "buyOpen", "false", "sellOpen", "false",
				"buyFlat", "true", "sellFlat", "true", "futureLists", Collections.singletonList(map("typeFlag", "-1", "sortNames", "all futures", "masterID", "", "sortTypeID", "futures"))), inst)).getAsBoolean());
		// The update writes a new insert command, the second one, rather than an update-type
		// command.
		assertEquals(inst + "," + fa + ",default,default,0,1", commands("DbInsInvestorTradingRight", inst + ",").get(1));
		// One real-time right for the fund's futures account, matching the new right 1.
		JsonArray rights = ok(call(admin, "InvestorTradingRightRTEService", "futureTradingRightRealTime", fund, inst)).getAsJsonArray();
		assertEquals(1, rights.size());
		assertEquals("1", rights.get(0).getAsJsonObject().get("tradingRight").getAsString());
		// For sort type "futures" the detail's exchange set holds the entry "futures:default:0".
		assertTrue(ok(call(admin, "FutureVarietiesRestrictionService", "generateFutureDetail", "futures", "")).getAsJsonObject().get("exchSet").toString().contains("futures:default:0"));
		// After this call the synced rights table holds one row with right 1 for the futures
		// account.
		ok(call(admin, "FutureVarietiesRestrictionService", "tieldAllFutureGroup2ContractList"));
		assertEquals(1, count("select count(*) from t_sync_investortradingright where brokerid=? and investorid=? and tradingright='1'", inst, fa));
		// clearing all contracts is forbidden on this repository, by design
		assertEquals(-1, code(call(admin, "FutureVarietiesRestrictionService", "deleteAll")));
		// The first delete answers true; a second delete of the same id answers false.
		assertTrue(ok(call(admin, "FutureVarietiesRestrictionService", "deleteVarietiesRestrictionService", fid)).getAsBoolean());
		assertFalse(ok(call(admin, "FutureVarietiesRestrictionService", "deleteVarietiesRestrictionService", fid)).getAsBoolean());
		// p_id holds the id as a string.
		assertEquals(0, count("select count(*) from t_future_varieties_restriction_detail where p_id=?", String.valueOf(fid)));

		// stock: a detail sort of two shares on a stock exchange
		ok(call(admin, "ExchangeService", "add", map("exchID", sx, "exchName", "j18 " + sx, "isDomestic", "1", "market", "1")));
		// Maps market 1, product class 4 to a risk product type unique to this run.
		jdbc.update("insert into t_risk_product_type_rel(market,productclass,risk_product_type) values ('1','4',?)", "T" + sfx);
		// A detail sort of that type for the institution, named so it can be found again.
		jdbc.update("insert into t_risk_detail_sort(broker_id,capital_type_id,main_group_scope,sort_name) values (?,?,'2',?)", inst, "T" + sfx, "shares " + sfx);
		long sort = jdbc.queryForObject("select id from t_risk_detail_sort where sort_name=?", Long.class, "shares " + sfx);
		// Two shares under the sort; the column is spelled exchage_id in this table.
		jdbc.update("insert into t_risk_detail_sort_sub_form(detail_sort_master_id,exchage_id,instrument_id) values (?,?,'600000'),(?,?,'600001')", sort, sx, sort, sx);
		// Buy and sell flags are sent as "true".
		assertTrue(ok(call(admin, "StockTradingVarietiesRestrictionService", "saveStockTradingVarietiesRestriction", map("fundID", fund, "buy", "true", "sell", "true",
				"stockLists", Collections.singletonList(map("exchangeID", sx, "typeFlag", "-1", "sortNames", "shares", "masterID", String.valueOf(sort), "sortTypeID", "1"))), inst)).getAsBoolean());
		// Ordered by content rather than id; one right per instrument, for the stock account only.
		assertEquals(Arrays.asList(inst + "," + sa + "," + sx + ",600000,0,0", inst + "," + sa + "," + sx + ",600001,0,0"),
				jdbc.queryForList("select fieldcontent from t_sync_tbcommand where commandtype='DbInsInvestorTradingRight' and fieldcontent like ? order by fieldcontent", String.class, inst + "," + sa + "%"));
		JsonArray stock = ok(call(admin, "StockTradingVarietiesRestrictionService", "findStockByBrokerIDAndFundID", fund, inst)).getAsJsonArray();
		// The flag sent as "true" is read back as "0".
		assertEquals("0", stock.get(0).getAsJsonObject().get("buy").getAsString());
		long sid = stock.get(0).getAsJsonObject().get("id").getAsLong();
		// One real-time right per share.
		assertEquals(2, ok(call(admin, "InvestorTradingRightRTEService", "stockTradingRightRealTime", fund, inst)).getAsJsonArray().size());
		ok(call(admin, "StockTradingVarietiesRestrictionService", "tieldAllStockGroup2ContractList"));
		// Both shares are recorded as contracts of the restriction with product class '4'.
		assertEquals(2, count("select count(*) from t_stock_trading_varieties_restriction_contracts where p_id=? and productclass='4'", String.valueOf(sid)));
		assertTrue(ok(call(admin, "StockTradingVarietiesRestrictionService", "updateStockTradingVarietiesRestriction", map("id", sid, "fundID", fund, "buy", "false", "sell", "true",
				"stockLists", Collections.singletonList(map("exchangeID", sx, "typeFlag", "-1", "sortNames", "shares", "masterID", String.valueOf(sort), "sortTypeID", "1"))), inst)).getAsBoolean());
		// Buy sent as "false" is stored as "1".
		assertEquals("1", jdbc.queryForObject("select buy from t_stock_trading_varieties_restriction_index where id=?", String.class, sid));
		ok(call(admin, "StockTradingVarietiesRestrictionService", "tradingRightRTE", fund, inst));
		// deleteAll is refused here as well.
		assertEquals(-1, code(call(admin, "StockTradingVarietiesRestrictionService", "deleteAll")));
		assertTrue(ok(call(admin, "StockTradingVarietiesRestrictionService", "deleteStockTradingVarietiesRestrictionByID", sid)).getAsBoolean());
		assertEquals(0, ok(call(admin, "StockTradingVarietiesRestrictionService", "findStockByBrokerIDAndFundID", fund, inst)).getAsJsonArray().size());
		// no risk-account variety sets here
		assertEquals(0, ok(call(admin, "InvestorTradingRightRTEService", "riskFutureTradingRightRealTime", inst, fa)).getAsJsonArray().size());
		assertEquals(0, ok(call(admin, "InvestorTradingRightRTEService", "riskStockTradingRightRealTime", inst, sa)).getAsJsonArray().size());
	}

	/**
	 * Saves risk parameters for two asset units and their refusal cases, then black/white lists
	 * for a capital account and variety lists for the units, with copy and delete.
	 */
	@Test
	public void subAccountRiskParamsAndBlackWhiteLists() {
		// u1 and u2 are asset units; acc is a capital account of the institution.
		String inst = newInst(), ia = instAdmin(inst), u1 = "SU" + sfx, u2 = "SV" + sfx, acc = "SA" + sfx;
		account(inst, acc, null, "0");
		// Two units are packed as institution:unit pairs joined by "#", so one call saves one row
		// for each, both with max_margin 0. The last argument is true here and false for the later
		// save that changes a row.
		ok(call(admin, "SubAccountRiskParamService", "save", map("subAccountID", inst + ":" + u1 + "#" + inst + ":" + u2, "initFund", 500000, "callRisk", 0.8, "forceRisk", 0.6, "accParamType", "1"), true));
		assertEquals(2, count("select count(*) from t_sub_account_risk_param where inst_client_id=? and max_margin=0", inst));
		// The same unit and type again is refused with code 1.
		assertEquals(1, code(call(admin, "SubAccountRiskParamService", "save", map("subAccountID", inst + ":" + u1, "initFund", 500000, "accParamType", "1"), true)));
		// a second parameter type must keep the unit's initial fund
		assertEquals(1, code(call(admin, "SubAccountRiskParamService", "save", map("subAccountID", inst + ":" + u1, "initFund", 600000, "accParamType", "2"), true)));
		// With false, u1's type 1 row is changed rather than added.
		ok(call(admin, "SubAccountRiskParamService", "save", map("subAccountID", inst + ":" + u1, "initFund", 500000, "callRisk", 0.7, "forceRisk", 0.5, "accParamType", "1"), false));
		// The institution admin passes only the unit id; the institution comes from the session.
		JsonArray mine = ok(call(ia, "SubAccountRiskParamService", "findOne", u1)).getAsJsonArray();
		assertEquals(0.7, mine.get(0).getAsJsonObject().get("callRisk").getAsDouble(), 1e-9);
		// Both units' parameters are visible to the institution admin.
		assertEquals(2, ok(call(ia, "SubAccountRiskParamService", "findAll")).getAsJsonArray().size());
		// Deleting one row takes the unit, the institution and the type.
		ok(call(admin, "SubAccountRiskParamService", "delete", u2, inst, "1"));
		ok(call(ia, "SubAccountRiskParamService", "deletes", Collections.singletonList(map("subAccountID", u1, "accParamType", "1"))));
		// Both units' parameters are gone.
		assertEquals(0, count("select count(*) from t_sub_account_risk_param where inst_client_id=?", inst));

		// black/white lists of a capital account
		JsonArray bw = ok(call(ia, "SubCapitalAccountTradingLimitService", "addCapBWEntitys", Arrays.asList(
				map("instClientID", inst, "subAccountID", acc, "exchID", "SHFE", "productID", "cu", "instrumentID", "cu", "limitType", "1"),
				map("instClientID", inst, "subAccountID", acc, "exchID", "DCE", "productID", "default", "instrumentID", "default", "limitType", "0")))).getAsJsonArray();
		// The result lists every institution's rows, so only a lower bound holds.
		assertTrue(bw.size() >= 2); // the lists of all institutions
		// Both entries were stored for this account.
		assertEquals(2, count("select count(*) from t_sub_capital_account_trading_limit where inst_client_id=? and sub_account_id=?", inst, acc));
		// Repeating the DCE entry is refused with code 1.
		assertEquals(1, code(call(ia, "SubCapitalAccountTradingLimitService", "addCapBWEntitys", Collections.singletonList(
				map("instClientID", inst, "subAccountID", acc, "exchID", "DCE", "productID", "default", "instrumentID", "default", "limitType", "0")))));
		// A batch with two equal entries is refused with code 1.
		assertEquals(1, code(call(ia, "SubCapitalAccountTradingLimitService", "addCapBWEntitys", Arrays.asList(
				map("subAccountID", acc, "instrumentID", "x"), map("subAccountID", acc, "instrumentID", "x")))));
		// Filtering on SHFE finds the cu entry.
		JsonArray cap = ok(call(ia, "SubCapitalAccountTradingLimitService", "findCapBWEntityByCondition", map("subAccountID", acc, "exchID", "SHFE"))).getAsJsonArray();
		long cuId = cap.get(0).getAsJsonObject().get("id").getAsLong();
		// The update body replaces the entry whose id is passed separately.
		ok(call(ia, "SubCapitalAccountTradingLimitService", "updateCapBWEntitys", Collections.singletonList(
				map("instClientID", inst, "subAccountID", acc, "exchID", "SHFE", "productID", "cu", "instrumentID", "cu2601", "limitType", "0")), map("id", cuId)));
		// The cu entry now names instrument cu2601.
		assertEquals(1, count("select count(*) from t_sub_capital_account_trading_limit where inst_client_id=? and instrument_id='cu2601'", inst));
		// findfofAllLimit returns this institution's two entries for the session.
		assertEquals(2, ok(call(ia, "SubCapitalAccountTradingLimitService", "findfofAllLimit")).getAsJsonArray().size());
		assertEquals(2, ok(call(admin, "SubCapitalAccountTradingLimitService", "findCapRiskParamByCondition", map("instClientID", inst), "1")).getAsJsonArray().size());
		// an asset unit's variety list, copied to another unit
		ok(call(ia, "SubCapitalAccountTradingLimitService", "savePinzhong", map("subAccountID", u1), Arrays.asList(
				map("id", "cu", "att", map("exchID", "SHFE", "productID", "cu")), map("id", "al", "att", map("exchID", "SHFE", "productID", "al", "instrumentID", "al2601"))), true));
		// An empty variety list is refused with code 1.
		assertEquals(1, code(call(ia, "SubCapitalAccountTradingLimitService", "savePinzhong", map("subAccountID", u1), Collections.emptyList(), true)));
		// One tree entry for each saved variety.
		JsonArray tree = ok(call(ia, "SubCapitalAccountTradingLimitService", "findLimitBySubAccountID", u1)).getAsJsonArray();
		assertEquals(2, tree.size());
		// Copies u1's variety list to u2.
		ok(call(ia, "SubCapitalAccountTradingLimitService", "copy", map("subAccountID", u1), map("subAccountID", u2)));
		JsonArray copied = ok(call(ia, "SubCapitalAccountTradingLimitService", "findBySubAccountID", u2)).getAsJsonArray();
		assertEquals(2, copied.size());
		// An unknown source unit is refused with code 1.
		assertEquals(1, code(call(ia, "SubCapitalAccountTradingLimitService", "copy", map("subAccountID", "none"), map("subAccountID", u2))));
		long one = copied.get(0).getAsJsonObject().get("id").getAsLong();
		// Rows made by copy belong to the target unit.
		assertEquals(u2, ok(call(ia, "SubCapitalAccountTradingLimitService", "findById", one)).getAsJsonObject().get("subAccountID").getAsString());
		// A single variety for u2; saving it again or without an exchange is refused with code 1.
		ok(call(ia, "SubCapitalAccountTradingLimitService", "save", map("subAccountID", u2, "exchID", "SHFE", "productID", "zn")));
		assertEquals(1, code(call(ia, "SubCapitalAccountTradingLimitService", "save", map("subAccountID", u2, "exchID", "SHFE", "productID", "zn"))));
		assertEquals(1, code(call(ia, "SubCapitalAccountTradingLimitService", "save", map("subAccountID", u2, "productID", "zn"))));
		// Deletes one row by id, then all rows of both units.
		ok(call(ia, "SubCapitalAccountTradingLimitService", "deleteById", one));
		ok(call(ia, "SubCapitalAccountTradingLimitService", "deletes", Arrays.asList(map("subAccountID", u1), map("subAccountID", u2))));
		assertEquals(0, count("select count(*) from t_sub_capital_account_trading_limit where inst_client_id=? and sub_account_id in (?,?)", inst, u1, u2));
	}

	/**
	 * Changes a trade-side right, deletes another, checks the refusal codes, and reads the change
	 * stream for one risk user.
	 */
	@Test
	public void tradeAuthorityIsChangedOnTheTradeSideAndStreamed() {
		// a and b are investor ids; risker is the user whose login makes every call below.
		String inst = newInst(), a = "TA" + sfx, b = "TB" + sfx, risker = "j18r" + sfx;
		// The risk user is made in the new institution.
		ok(call(admin, "UserManageService", "add", map("instClientID", inst, "userID", risker, "userName", "risk", "password", "pw" + sfx, "role", "11", "userType", "2"), ""));
		String rc = login(risker, "pw" + sfx);
		// the rights as the trade side holds them
		jdbc.update("insert into t_oper_investortradingrightrisk(brokerid,buyclose,buyopen,exchangeid,instrumentid,productclass,sellclose,sellopen,investorid)"
				+ " values (?,1,1,'SHFE','cu',1,1,1,?),(?,1,0,'default','default',0,1,0,?)", inst, a, inst, b);
		// The first institution entry is the "全部" entry.
		assertEquals("全部", ok(call(rc, "TradeAuthorityManageService", "getInstClient")).getAsJsonArray().get(0).getAsJsonObject().get("instClientAbbrName").getAsString());
		// Empty strings leave the other three filters open, so both inserted rights are found.
		JsonArray now = ok(call(rc, "TradeAuthorityManageService", "findTradeAuthorityNow", inst, "", "", "")).getAsJsonArray();
		assertEquals(2, now.size());
		// The broker name shown is the short name "j18" that newInst gives each institution.
		assertEquals("j18", now.get(0).getAsJsonObject().get("brokerName").getAsString());
		// a's SHFE cu right gets opening turned off for both sides and closing kept.
		JsonObject upd = ok(call(rc, "TradeAuthorityManageService", "changeAuthority", "update", map("brokerID", inst, "traderID", a, "exchID", "SHFE", "instrumentID", "cu",
				"buyOpen", 0, "buyClose", 1, "sellOpen", 0, "sellClose", 1, "productClass", 1))).getAsJsonObject();
		// errCode "0" marks success.
		assertEquals("0", upd.get("errCode").getAsString());
		// "全部" (all) stands for the default record
		assertEquals("0", ok(call(rc, "TradeAuthorityManageService", "changeAuthority", "del", map("brokerID", inst, "traderID", b, "exchID", "全部", "instrumentID", "全部", "productClass", 0)))
				.getAsJsonObject().get("errCode").getAsString());
		// An empty action gives errCode "2".
		assertEquals("2", ok(call(rc, "TradeAuthorityManageService", "changeAuthority", "", map("brokerID", inst, "traderID", b))).getAsJsonObject().get("errCode").getAsString());
		// An unknown trader gives errCode "1".
		assertEquals("1", ok(call(rc, "TradeAuthorityManageService", "changeAuthority", "update", map("brokerID", inst, "traderID", "none", "exchID", "SHFE", "instrumentID", "cu")))
				.getAsJsonObject().get("errCode").getAsString());
		// An unknown action gives errCode "4".
		assertEquals("4", ok(call(rc, "TradeAuthorityManageService", "changeAuthority", "other", map("brokerID", inst, "traderID", a, "exchID", "SHFE", "instrumentID", "cu")))
				.getAsJsonObject().get("errCode").getAsString());
		// Only the successful update wrote an update command under this prefix.
		assertEquals(Collections.singletonList(inst + "," + a + ",SHFE,cu,0,1,0,1,1"), commands("DbUpdInvestorTradingRightRisk", inst + ","));
		// Deleting with "全部" writes the delete for the default/default row.
		assertEquals(1, commands("DbDelInvestorTradingRightRisk", inst + "," + b + ",default,default").size());
		// Two stream entries, one per successful change.
		JsonArray stream = ok(call(rc, "TradeAuthorityManageService", "queryTradeAuthorityChangeOnStream", inst, "", "", "")).getAsJsonArray();
		assertEquals(2, stream.size());
		// Each entry records the risk user as operator.
		assertEquals(risker, stream.get(0).getAsJsonObject().get("operatorID").getAsString());
	}
}
