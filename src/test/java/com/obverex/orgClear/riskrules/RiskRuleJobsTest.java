/*
 * Drives the risk-rule services through the gateway as the super risker, or as the institution
 * admin for whole-market rules, on the fixture built once by RiskTestBase. Each test saves a rule,
 * reads it back through the service or straight from its table over JDBC, and checks that a
 * duplicate or malformed request returns error code 1. Many tests then run the service's sync job
 * and count the derived rows in t_sync_investorriskrule with SYNC. All tests share one static
 * fixture, so rows one test leaves behind stay visible to the tests that run after it.
 */
package com.obverex.orgClear.riskrules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Risk-storm trading rules (order / volume / direction / price controls) and their sync rows. */
public class RiskRuleJobsTest extends RiskTestBase {

	/**
	 * Placeholders take broker, investor, riskcode and riskdimid in that order. Tests append a
	 * condition on riskctrlvalint or riskctrlvaldouble to check the synced value. The investor
	 * slot holds a capital account or an asset unit, depending on the rule.
	 */
	private static final String SYNC = "select count(*) from t_sync_investorriskrule where brokerid=? and investorid=? and riskcode=? and riskdimid=?";

	/**
	 * Builds an asset-unit future volume rule on the fixture exchange and product, with fixed
	 * default limits that callers override by key/value pairs.
	 */
	private Map<String, Object> volume(Object... kv) {
		Map<String, Object> m = map("brokerID", inst, "subAccountID", sub, "exchangeID", ex, "productID", prod, "productClass", "1",
				"maxPositionVolumeInstrument", "10", "maxBuyPositionInst", "8", "maxSellPositionInst", "8", "maxKillOrderVolumeInstrument", "3",
				"maxOpenVolumeProduct", "20", "maxOpenInst", "9", "maxOrderVolumeSin", "5", "maxOrderValueSin", 1000, "maxOrderVolumePro", "30",
				"maxOrderVolumeProNoKill", "30", "maxTraderValuePro", 50000);
		// Overrides win because putAll runs after the defaults:
		// volume("maxPositionVolumeInstrument", "20") replaces the default 10 with 20.
		m.putAll(map(kv));
		return m;
	}

	@Test
	public void accountExchangeOrderControl() {
		String r = risk();
		JsonArray all = arr(call(r, "RiskAccountExchangeOrderControlService", "getAllRiskAccountExchangeOrderControl", inst, sub));
		JsonObject mine = find(all, "exchangeID", ex);
		assertNotNull(mine.get("maxOrderNum"));
		// The unit name joins the unit id and its trader name "unit " + sfx with "_", so sub
		// J9S1234 with suffix 1234 gives "J9S1234_unit 1234".
		assertEquals(sub + "_unit " + sfx, mine.get("subAccountName").getAsString());
		ok(call(r, "RiskAccountExchangeOrderControlService", "saveRiskAccountExchangeOrderControl",
				list(map("brokerID", inst, "subAccountID", sub, "exchangeID", ex, "useLimit", "true", "maxOrderNum", "3", "useKillOrder", "false"))));
		assertEquals("3", str("select max_order_num from t_risk_account_exch_order_control where broker_id=? and sub_account_id=? and exchange_id=?", inst, sub, ex));
		ok(call(r, "RiskAccountExchangeOrderControlService", "dataAddToTSyncInvestorRiskRule"));
		// The sync writes the account rule under riskcode "1", with the exchange as riskdimid and
		// maxOrderNum 3 as its integer value.
		assertTrue(count(SYNC + " and riskctrlvalint=3", inst, sub, "1", ex) > 0);
		// the asset unit is required
		assertEquals(1, code(call(r, "RiskAccountExchangeOrderControlService", "getAllRiskAccountExchangeOrderControl", inst, "")));
	}

	@Test
	public void wholeExchangeOrderControlCapsTheAccountLimit() {
		String r = risk();
		JsonArray whole = arr(call(instAdm, "RiskWholeExchangeOrderControlService", "getAllRiskWholeExchangeOrderControl"));
		assertEquals(inst, find(whole, "exchangeID", ex).get("brokerID").getAsString());
		// The whole-market rule is saved with the institution admin's cookie rather than the
		// risker's.
		ok(call(instAdm, "RiskWholeExchangeOrderControlService", "saveRiskWholeExchangeOrderControl",
				list(map("brokerID", inst, "exchangeID", ex, "useLimit", "true", "maxOrderNum", "2", "useKillOrder", "true"))));
		assertEquals("2", str("select max_order_num from t_risk_whole_exch_order_control where broker_id=? and exchange_id=?", inst, ex));
		// account 6 with cancel counting, whole-market 2: the sync row takes the lower value
		ok(call(r, "RiskAccountExchangeOrderControlService", "saveRiskAccountExchangeOrderControl",
				list(map("brokerID", inst, "subAccountID", sub, "exchangeID", ex, "useLimit", "true", "maxOrderNum", "6", "useKillOrder", "true"))));
		ok(call(r, "RiskAccountExchangeOrderControlService", "dataAddToTSyncInvestorRiskRule"));
		// Because useKillOrder is true here, the row is found under riskcode "2" rather than the
		// "1" of the test above, and it holds 2, the lower of 6 and 2.
		assertTrue(count(SYNC + " and riskctrlvalint=2", inst, sub, "2", ex) > 0);
		assertEquals(0, count(SYNC + " and riskctrlvalint=6", inst, sub, "2", ex));
		ok(call(instAdm, "RiskWholeExchangeOrderControlService", "dataAddToTSyncInvestorRiskRule"));
	}

	@Test
	public void accountFutureVarietySet() {
		String r = risk();
		// Saves one futures sort entry for the unit, with buy and sell open allowed and flat
		// refused.
		Map<String, Object> set = map("brokerID", inst, "riskAccount", sub, "buyOpen", "true", "buyFlat", "false", "sellOpen", "true", "sellFlat",
				"false", "futureSetLists", list(map("exchangeID", "futures", "typeFlag", "-1", "sortNames", "期货", "masterID", "futures", "sortTypeID", "futures")));
		assertTrue(ok(call(r, "RiskAccountFutureVarietySetService", "saveRiskAccountFutureVarietySet", set)).getAsBoolean());
		JsonObject one = arr(call(r, "RiskAccountFutureVarietySetService", "findRiskAccountSetByBrokerIDAndRiskAccount", sub, null)).get(0).getAsJsonObject();
		// The stored flags are inverted strings: a saved "true" reads back as "0" and "false" as
		// "1". The check on buy_open after the update below relies on the same encoding.
		assertEquals("0", one.get("buyOpen").getAsString());
		assertEquals("1", one.get("buyFlat").getAsString());
		// assetType wraps the sortNames of the saved list in 【】.
		assertEquals("【期货】", one.get("assetType").getAsString());
		// Adding the returned id turns the same map into an update of that row.
		set.put("id", one.get("id").getAsString());
		set.put("buyOpen", "false");
		assertTrue(ok(call(r, "RiskAccountFutureVarietySetService", "updateRiskAccountFutureVarietySet", set)).getAsBoolean());
		assertEquals("1", str("select buy_open from t_risk_account_future_set_index where risk_account=? and broker_id=?", sub, inst));
		// an unknown asset unit is refused
		set.put("riskAccount", "nosuch" + sfx);
		// This refusal shows up as a false result from ok, not as error code 1.
		assertEquals(false, ok(call(r, "RiskAccountFutureVarietySetService", "saveRiskAccountFutureVarietySet", set)).getAsBoolean());
		assertTrue(ok(call(r, "RiskAccountFutureVarietySetService", "deleteRiskAccountFutureSet", one.get("id").getAsInt())).getAsBoolean());
		assertEquals(0, count("select count(*) from t_risk_account_future_set_index where risk_account=? and broker_id=?", sub, inst));
		// findAllSubAccount identifies each unit as institution, colon, unit id.
		assertNotNull(find(arr(call(r, "RiskAccountFutureVarietySetService", "findAllSubAccount")), "subAccountID", inst + ":" + sub));
	}

	@Test
	public void accountFutureVolumeControl() {
		String r = risk();
		// The comma-separated instrumentID yields one row per instrument, hence the count of 2 on
		// the next line.
		ok(call(r, "RiskAccountFutureVolumeControlService", "saveData", volume("instrumentID", prod + "01," + prod + "02")));
		assertEquals(2, count("select count(*) from t_risk_account_future_volume_control where broker_id=? and sub_account_id=?", inst, sub));
		// prod01 already has a row, so saving it again is refused with code 1.
		assertEquals(1, code(call(r, "RiskAccountFutureVolumeControlService", "saveData", volume("instrumentID", prod + "01"))));
		// updateData and deleteData find their row by the instrumentID in the map, so each touches
		// a single instrument.
		ok(call(r, "RiskAccountFutureVolumeControlService", "updateData", volume("instrumentID", prod + "01", "maxPositionVolumeInstrument", "20")));
		ok(call(r, "RiskAccountFutureVolumeControlService", "deleteData", volume("instrumentID", prod + "02")));
		JsonArray left = arr(call(r, "RiskAccountFutureVolumeControlService", "findData", inst + ":" + sub));
		assertEquals(1, left.size());
		assertEquals("20", left.get(0).getAsJsonObject().get("maxPositionVolumeInstrument").getAsString());
		// getInstrument takes exchange and product joined by "_" and lists the fixture's two
		// instruments.
		assertEquals(2, arr(call(r, "RiskAccountFutureVolumeControlService", "getInstrument", ex + "_" + prod, null)).size());
	}

	@Test
	public void accountStockVarietySet() {
		String r = risk();
		// Drops the first six characters, the length of "detail", from the group id read by the
		// fixture; the remainder serves as the master id of the stock sort entry.
		String master = group.substring("detail".length());
		Map<String, Object> set = map("brokerID", inst, "riskAccount", sub, "buy", "true", "sell", "false", "stockSetLists",
				list(map("exchangeID", "J19X", "typeFlag", "-1", "sortNames", "j19sort", "masterID", master, "sortTypeID", "1")));
		assertTrue(ok(call(r, "RiskAccountStockVarietySetService", "saveRiskAccountStockVarietySet", set)).getAsBoolean());
		JsonObject one = arr(call(r, "RiskAccountStockVarietySetService", "findRiskAccountSetByBrokerIDAndRiskAccount", sub, null)).get(0).getAsJsonObject();
		assertEquals("0", one.get("buy").getAsString());
		assertEquals("1", one.get("sell").getAsString());
		// The detail row points at the index row through p_id and carries the master id.
		assertEquals(1, count("select count(*) from t_risk_account_stock_set_detail where p_id=? and master_id=?", one.get("id").getAsString(), master));
		assertTrue(ok(call(r, "RiskAccountStockVarietySetService", "deleteRiskAccountStockeSet", one.get("id").getAsInt())).getAsBoolean());
		assertEquals(0, count("select count(*) from t_risk_account_stock_set_index where risk_account=? and broker_id=?", sub, inst));
	}

	@Test
	public void dayStopLoss() {
		String r = risk();
		// A dated rule: over the 2026 dates, between 09:00 and 15:00, it acts on values v with
		// 0.01 < v <= 0.05. An empty updateEntity makes the call an add rather than an edit.
		Map<String, Object> rule = map("brokerID", inst, "fundID", "0001", "startDate", "20260101", "endDate", "20261231", "startTime", "09:00:00",
				"endTime", "15:00:00", "lconval1", "0.01", "lcontag1", "<", "rcontag1", "<=", "rconval1", "0.05", "actionCode", "3", "updateEntity", map());
		ok(call(r, "RiskDayStopLossService", "addTmpRiskDayStopLossEntity", rule, inst));
		// same dates and times with an overlapping band is refused; a band without dates is another rule
		rule.put("lconval1", "0.02");
		// With lconval1 0.02 the band 0.02 to 0.05 lies inside the stored 0.01 to 0.05 for the
		// same dates and times, so it is refused.
		assertEquals(1, code(call(r, "RiskDayStopLossService", "addTmpRiskDayStopLossEntity", rule, inst)));
		// so is one filled another way (times only, dates only) that meets it
		Map<String, Object> other = new HashMap<>(rule);
		// Clearing the dates leaves a times-only rule with the same band.
		other.putAll(map("startDate", "", "endDate", ""));
		assertEquals(1, code(call(r, "RiskDayStopLossService", "addTmpRiskDayStopLossEntity", other, inst)));
		other.putAll(map("startDate", "20260601", "endDate", "20260630", "startTime", "", "endTime", ""));
		assertEquals(1, code(call(r, "RiskDayStopLossService", "addTmpRiskDayStopLossEntity", other, inst)));
		// Neither dates nor times are given, and 0.1 to 0.2 does not meet 0.01 to 0.05, so this
		// second rule is accepted.
		ok(call(r, "RiskDayStopLossService", "addTmpRiskDayStopLossEntity", map("brokerID", inst, "fundID", "0001", "lconval1", "0.1", "lcontag1", "<",
				"rcontag1", "<=", "rconval1", "0.2", "actionCode", "1", "updateEntity", map()), inst));
		// The same rule with an empty institution argument is refused.
		assertEquals(1, code(call(r, "RiskDayStopLossService", "addTmpRiskDayStopLossEntity", rule, "")));
		JsonArray rows = arr(call(r, "RiskDayStopLossService", "getAllRiskDayStopLossData", "0001", inst));
		assertEquals(2, rows.size());
		// Stored band values come back with six decimals, so lookups match "0.010000" and not
		// "0.01".
		JsonObject first = find(rows, "lconval1", "0.010000");
		assertEquals("0.050000", first.get("rconval1").getAsString());
		assertEquals("10", first.get("tplID").getAsString());
		// an edit in place of the undated band onto the dated one is refused
		assertEquals(1, code(call(r, "RiskDayStopLossService", "addTmpRiskDayStopLossEntity", map("brokerID", inst, "fundID", "0001", "lconval1", "0.02", "lcontag1", "<",
				"rcontag1", "<=", "rconval1", "0.2", "actionCode", "1", "updateEntity", find(rows, "lconval1", "0.100000")), inst)));
		// Deleting the dated rule with flag "true" leaves only the undated 0.1 to 0.2 rule.
		ok(call(r, "RiskDayStopLossService", "deleteRiskDayStopLossData", first, inst, "true"));
		assertEquals(1, arr(call(r, "RiskDayStopLossService", "getAllRiskDayStopLossData", "0001", inst)).size());
		// an edit that only moves the rule to fund 0002 moves it there
		ok(call(r, "RiskDayStopLossService", "addTmpRiskDayStopLossEntity", map("brokerID", inst, "fundID", "0002", "lconval1", "0.1", "lcontag1", "<",
				"rcontag1", "<=", "rconval1", "0.2", "actionCode", "1", "updateEntity", find(rows, "lconval1", "0.100000")), inst));
		// After the move, fund 0001 has no rules left, and the moved row is looked up under 0002
		// for cleanup.
		assertEquals(0, arr(call(r, "RiskDayStopLossService", "getAllRiskDayStopLossData", "0001", inst)).size());
		JsonObject moved = find(arr(call(r, "RiskDayStopLossService", "getAllRiskDayStopLossData", "0002", inst)), "lconval1", "0.100000");
		ok(call(r, "RiskDayStopLossService", "deleteRiskDayStopLossData", moved, inst, "true"));
	}

	@Test
	public void directionControl() {
		String r = risk();
		// Lists one entry per exchange for fund 0001; the fixture exchange starts with direction
		// control off.
		JsonArray all = arr(call(r, "RiskDirectionControlService", "findDirectionControlData", inst, "0001"));
		assertEquals("false", find(all, "exchangeID", ex).get("useDirectionControl").getAsString());
		Map<String, Object> on = map("brokerID", inst, "fundID", "0001", "exchangeID", ex, "useDirectionControl", "true");
		// The first argument names the institution, and every row in the list must carry it as
		// brokerID.
		ok(call(r, "RiskDirectionControlService", "saveDirectionData", inst, list(on)));
		assertEquals("true", str("select use_direction_control from t_risk_direction_control where broker_id=? and fund_id='0001' and exchange_id=?", inst, ex));
		// the rows must belong to the institution named; the fund is required
		assertEquals(1, code(call(r, "RiskDirectionControlService", "saveDirectionData", "other", list(on))));
		assertEquals(1, code(call(r, "RiskDirectionControlService", "findDirectionControlData", inst, "")));
		ok(call(r, "RiskDirectionControlService", "dataAddToTSyncInvestorRiskRule"));
	}

	@Test
	public void exchangeOrderControl() {
		String r = risk();
		// Before any save in this test, fund 0002 reads maxOrderNum 5 for the fixture exchange.
		assertEquals("5", find(arr(call(r, "RiskExchangeOrderControlService", "getAllRiskExchangeOrderControl", inst, "0002")), "exchangeID", ex)
				.get("maxOrderNum").getAsString());
		ok(call(r, "RiskExchangeOrderControlService", "saveRiskExchangeOrderControl", inst,
				list(map("brokerID", inst, "fundID", "0002", "exchangeID", ex, "useLimit", "true", "maxOrderNum", "4", "useKillOrder", "false"))));
		assertEquals("4", str("select max_order_num from t_risk_exch_order_control where broker_id=? and fund_id='0002' and exchange_id=?", inst, ex));
		// An empty fund id is refused.
		assertEquals(1, code(call(r, "RiskExchangeOrderControlService", "getAllRiskExchangeOrderControl", inst, "")));
		ok(call(r, "RiskExchangeOrderControlService", "dataAddToTSyncInvestorRiskRule"));
	}

	@Test
	public void futureOrderPriceControl() {
		String r = risk();
		// productID joins exchange and product with "#". The stored product_id is the part after
		// "#", as the lookups by "default" and by prod below show.
		Map<String, Object> p = map("brokerID", inst, "investorID", acc, "productID", ex + "#" + prod, "priceDegree", 2.5);
		JsonArray saved = arr(call(r, "RiskFutureOrderPriceControlService", "save", p, inst, acc));
		assertEquals(1, saved.size());
		assertEquals(2.5, saved.get(0).getAsJsonObject().get("priceDegree").getAsDouble(), 0);
		// A second rule on the same product for the same account is refused.
		assertEquals(1, code(call(r, "RiskFutureOrderPriceControlService", "save", p, inst, acc)));
		ok(call(r, "RiskFutureOrderPriceControlService", "dataToSync"));
		// priceDegree is synced divided by 100: 2.5 gives 0.025 under riskcode "13", with the
		// product as riskdimid.
		assertTrue(count(SYNC + " and riskctrlvaldouble=0.025", inst, acc, "13", prod) > 0);
		p.put("id", saved.get(0).getAsJsonObject().get("id").getAsLong());
		p.put("priceDegree", 3);
		// update returns the account's rows, and the first one now carries 3.
		assertEquals(3, arr(call(r, "RiskFutureOrderPriceControlService", "update", p, inst, acc)).get(0).getAsJsonObject().get("priceDegree").getAsDouble(), 0);
		// a second row cannot be moved onto a product that already has one
		JsonObject dflt = find(arr(call(r, "RiskFutureOrderPriceControlService", "save",
				map("brokerID", inst, "investorID", acc, "productID", "default#default", "priceDegree", 1), inst, acc)), "productID", "default");
		// Moving the default row onto prod, which already has a rule, is refused, so the table
		// still holds one row for prod.
		assertEquals(1, code(call(r, "RiskFutureOrderPriceControlService", "update",
				map("id", dflt.get("id").getAsLong(), "brokerID", inst, "investorID", acc, "productID", ex + "#" + prod, "priceDegree", 1), inst, acc)));
		assertEquals(1, count("select count(*) from t_risk_future_order_prive_control where broker_id=? and investor_id=? and product_id=?", inst, acc, prod));
		// delete returns the rows that remain: after the default row goes, the prod rule is left.
		assertEquals(1, arr(call(r, "RiskFutureOrderPriceControlService", "delete", map("id", dflt.get("id").getAsLong()), inst, acc)).size());
		assertEquals(0, arr(call(r, "RiskFutureOrderPriceControlService", "delete", p, inst, acc)).size());
		// getInvestor lists the institution's investors, here only the fixture capital account.
		assertEquals(1, arr(call(r, "RiskFutureOrderPriceControlService", "getInvestor", inst)).size());
	}

	@Test
	public void futureRiskControl() {
		String r = risk();
		Map<String, Object> p = map("brokerID", inst, "investorID", acc, "risk", 80);
		JsonArray saved = arr(call(r, "RiskFutureRiskControlService", "save", p, inst, acc));
		// investorName is the capital account name "acc " + sfx from the fixture.
		assertEquals("acc " + sfx, saved.get(0).getAsJsonObject().get("investorName").getAsString());
		assertEquals(1, code(call(r, "RiskFutureRiskControlService", "save", p, inst, acc)));
		ok(call(r, "RiskFutureRiskControlService", "dataToSync"));
		// risk 80 is synced as 0.8 under riskcode "11". The investor slot is the inner account
		// acc, while riskdimid is "A" + acc, the accountID the fixture gave that account.
		assertTrue(count(SYNC + " and riskctrlvaldouble=0.8", inst, acc, "11", "A" + acc) > 0);
		p.put("id", saved.get(0).getAsJsonObject().get("id").getAsLong());
		p.put("risk", 90);
		// Each write returns the account's current rows; after delete none are left.
		assertEquals(90, arr(call(r, "RiskFutureRiskControlService", "update", p, inst, acc)).get(0).getAsJsonObject().get("risk").getAsDouble(), 0);
		assertEquals(0, arr(call(r, "RiskFutureRiskControlService", "delete", p, inst, acc)).size());
	}

	@Test
	public void fundFutureVolumeControl() {
		String r = risk();
		// A fund-level volume rule, keyed by institution, fund 0001 and product.
		Map<String, Object> v = map("brokerID", inst, "fundID", "0001", "exchangeID", ex, "productID", prod, "productClass", "1",
				"maxPositionVolumeInstrument", "10", "maxKillOrderVolumeInstrument", "4", "maxOpenVolumeProduct", "30");
		assertEquals(1, arr(call(r, "RiskFutureVolumeControlService", "saveData", v)).size());
		assertEquals(1, code(call(r, "RiskFutureVolumeControlService", "saveData", v)));
		v.put("maxOpenVolumeProduct", "40");
		// updateData takes the institution first and returns the fund's rows with the new limit.
		assertEquals("40", arr(call(r, "RiskFutureVolumeControlService", "updateData", inst, v)).get(0).getAsJsonObject().get("maxOpenVolumeProduct").getAsString());
		assertEquals(1, arr(call(r, "RiskFutureVolumeControlService", "findData", inst, "0001")).size());
		// An empty institution is refused by findData.
		assertEquals(1, code(call(r, "RiskFutureVolumeControlService", "findData", "", "0001")));
		ok(call(r, "RiskFutureVolumeControlService", "deleteData", inst, v));
		assertEquals(0, arr(call(r, "RiskFutureVolumeControlService", "findData", inst, "0001")).size());
	}

	@Test
	public void investorFutureVolumeControlAndWholeSync() {
		String r = risk();
		// The type "investor" is passed as the last call argument, and the count below filters on
		// it; the two listed instruments make two rows.
		Map<String, Object> v = map("brokerID", inst, "accountID", acc, "productID", ex + "#" + prod, "productClass", "1", "instrumentID",
				prod + "01," + prod + "02", "maxPositionInst", "10", "maxBuyPositionInst", "8", "maxSellPositionInst", "8", "maxKillOrderInst", "3",
				"maxOpenPro", "20", "maxOpenInst", "9", "maxOrderVolumeSin", "5", "maxOrderValueSin", 1000, "maxOrderVolumePro", "30",
				"maxOrderVolumeProNoKill", "30", "maxTraderValuePro", 50000);
		assertEquals(2, arr(call(r, "RiskInvestorFutureVolumeControlService", "save", v, inst, acc, "investor")).size());
		// an instrument that already has a rule is refused
		v.put("instrumentID", prod + "01");
		assertEquals(1, code(call(r, "RiskInvestorFutureVolumeControlService", "save", v, inst, acc, "investor")));
		// The refused save added nothing: still only the two rows written by the first save.
		assertEquals(2, count("select count(*) from t_risk_investor_future_volume where broker_id=? and account_id=? and type='investor'", inst, acc));
		// Here getInstrument takes exchange and product joined by "#" plus "1", and lists both
		// instruments.
		assertEquals(2, arr(call(r, "RiskInvestorFutureVolumeControlService", "getInstrument", ex + "#" + prod, "1")).size());
		// the whole-market job syncs the investor rules with its own
		ok(call(r, "RiskWholeFutureVolumeControlService", "dataAddToTSyncInvestorRiskRule"));
		// The investor rule reaches the sync table under riskcode "3", with the instrument as
		// riskdimid and maxPositionInst 10 as its value.
		assertTrue(count(SYNC + " and riskctrlvalint=10", inst, acc, "3", prod + "01") > 0);
	}

	@Test
	public void investorOrderControl() {
		String r = risk();
		// q is the query map sent with each write; the replies list the rows it selects.
		Map<String, Object> q = map("instClientID", inst);
		JsonArray saved = arr(call(r, "RiskInvestorOrderControlService", "save", map("instClientID", inst, "exchID", ex, "upperLimit", "100"), q));
		assertEquals(1, saved.size());
		// The abbreviated name joins the institution id and its abbreviation "i" + inst with "_",
		// so 191234 gives "191234_i191234".
		assertEquals(inst + "_i" + inst, saved.get(0).getAsJsonObject().get("instClientAbbrName").getAsString());
		// A second rule for the same institution and exchange is refused even with a different
		// limit.
		assertEquals(1, code(call(r, "RiskInvestorOrderControlService", "save", map("instClientID", inst, "exchID", ex, "upperLimit", "9"), q)));
		JsonObject row = saved.get(0).getAsJsonObject();
		// The returned row, with its id, is edited in place and sent back as the update.
		row.addProperty("upperLimit", "50");
		ok(call(r, "RiskInvestorOrderControlService", "update", row, q));
		assertEquals("50", str("select upper_limit from t_risk_investor_order_control where inst_client_id=?", inst));
		// del returns the rows left for q, none here.
		assertEquals(0, arr(call(r, "RiskInvestorOrderControlService", "del", row, q)).size());
	}

	@Test
	public void subAccountRiskParams() {
		String r = risk();
		Map<String, Object> q = map("subAccountID", inst + "#" + sub);
		// subAccountID joins institution and unit with "#".
		Map<String, Object> p = map("subAccountID", inst + "#" + sub, "riskIndex", "1", "indexValue", 50, "actionCode", "d");
		JsonArray saved = arr(call(r, "RiskSubAccParamService", "save", p, q));
		assertEquals(sub + "_unit " + sfx, saved.get(0).getAsJsonObject().get("subAccountName").getAsString());
		assertEquals(1, code(call(r, "RiskSubAccParamService", "save", p, q)));
		ok(call(r, "RiskSubAccParamService", "syncToTrade"));
		// indexValue 50 is synced as 0.5 under riskcode "19", with the bare unit id sub in both
		// the investor and riskdimid slots.
		assertTrue(count(SYNC + " and riskctrlvaldouble=0.5", inst, sub, "19", sub) > 0);
		// an edit for two units keeps this unit's row and gives the other one its own
		String sub2 = "J9T" + sfx;
		// The second unit is created by the institution admin on the same capital account acc.
		ok(call(instAdm, "SubCapitalAccountService", "saveSubCapitalAcc", map("traderID", sub2, "traderName", "unit2 " + sfx), map(), map("subAccountID", sub2,
				"currency", "CNY", "tradeRight", "1", "positionType", "1", "isActive", "1", "fundProductID", "null"), list(map("innerAccountID", acc, "followAccount", "true"))));
		// ";_;" separates the two institution#unit ids in one edit.
		p.putAll(map("id", saved.get(0).getAsJsonObject().get("id").getAsLong(), "indexValue", 60, "subAccountID", inst + "#" + sub + ";_;" + inst + "#" + sub2));
		ok(call(r, "RiskSubAccParamService", "update", p, q));
		// Both units end up with a row at 60: the edited original and a new one for sub2.
		assertEquals(2, count("select count(*) from t_risk_subAcc_param where inst_client_id=? and index_value=60", inst));
		assertEquals(0, arr(call(r, "RiskSubAccParamService", "delete", saved.get(0), q)).size());
		// getSubAccs identifies units as institution#unit.
		assertNotNull(find(arr(call(r, "RiskSubAccParamService", "getSubAccs")), "id", inst + "#" + sub));
	}

	@Test
	public void wholeFutureVolumeControl() {
		// No brokerID is given; the row takes the institution of the admin cookie used to save it.
		Map<String, Object> v = map("exchangeID", ex, "productID", prod, "productClass", "1", "maxPositionVolumeInstrument", "12",
				"maxKillOrderVolumeInstrument", "4", "maxOpenVolumeProduct", "30");
		JsonArray saved = arr(call(instAdm, "RiskWholeFutureVolumeControlService", "saveData", v));
		// brokerName is the institution abbreviation "i" + inst from the fixture.
		assertEquals("i" + inst, find(saved, "productID", prod).get("brokerName").getAsString());
		assertEquals(1, code(call(instAdm, "RiskWholeFutureVolumeControlService", "saveData", v)));
		ok(call(instAdm, "RiskWholeFutureVolumeControlService", "dataAddToTSyncInvestorRiskRule"));
		// every account and asset unit of the institution gets the whole-market limit
		assertTrue(count(SYNC + " and riskctrlvalint=12", inst, acc, "3", prod) > 0);
		// The whole-market sync writes the limit 12 for both the capital account and the asset
		// unit under riskcode "3".
		assertTrue(count(SYNC + " and riskctrlvalint=12", inst, sub, "3", prod) > 0);
	}
}
