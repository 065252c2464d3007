/*
 * Drives the risk screens' gateway services and checks what each returns. Most tests first write
 * rows straight into the tables with the base class's jdbc, then read them back through a service.
 * Those rows use the inherited inst, acc, ex, prod, sub and sfx, so each run's rows can be found
 * among rows left by earlier runs. risk() yields the session cookie passed to every call. The Absm
 * option-pricing calls instead pass a null cookie. Each test stands alone and needs no call order.
 */
package com.obverex.orgClear.riskrules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The real-time risk screens. Where a screen reads what the risk engine computes, the rows are put in place as
 * the engine (or the trading core's sync) writes them.
 */
public class RiskWatchJobsTest extends RiskTestBase {

	/**
	 * One template id is used three times: as the id of the template row, as the warning's
	 * risk_param_type and as its tpl_id. The query screen filters on it later.
	 */
	private static final String TPL = "9190";

	/**
	 * Builds a mutable request for Absm with spot 100, half a year and rate 0.03. calType "p" asks
	 * for a price. calType "i" asks for an implied volatility, and then vol carries the option
	 * price, as the second call below passes it. Callers change the returned map with put and
	 * remove.
	 */
	private Map<String, Object> option(String calType, String optType, String k, String vol) {
		return map("underlyingType", "s", "calType", calType, "optType", optType, "s", "100", "k", k, "vol", vol, "t", "0.5", "r", "0.03");
	}

	@Test
	public void absmOptionPricesAndImpliedVolatility() {
		// anonymous: Black-Scholes call S=K=100, vol 20%, half a year, r 3%
		double call = ok(call(null, "Absm", "ebsm", option("p", "c", "100", "0.2"))).getAsDouble();
		// Worked check: d1 = (0 + (0.03 + 0.02) × 0.5) / (0.2 × √0.5) ≈ 0.177 and d2 ≈ 0.035. That
		// gives 100 × N(d1) − 100 × e^−0.015 × N(d2) ≈ 6.37.
		assertEquals(6.371, call, 0.001);
		// the implied volatility of that price is the volatility it was priced with
		assertEquals(0.2, ok(call(null, "Absm", "ebsm", option("i", "c", "100", String.valueOf(call)))).getAsDouble(), 0.0005);
		// an American put is worth at least the European one
		double euro = ok(call(null, "Absm", "ebsm", option("p", "p", "110", "0.2"))).getAsDouble();
		// absm1 prices the same put as the American one. Strike 110 puts it 10 in the money, and
		// the test also requires the European value to be above 10.
		double amer = ok(call(null, "Absm", "absm1", option("p", "p", "110", "0.2"))).getAsDouble();
		assertTrue(amer >= euro && euro > 10);
		// at the money, a year at 10%: the early-exercise premium of the critical-price approximation
		Map<String, Object> put = option("p", "p", "100", "0.2");
		// The rate is raised to 0.1 and the term to a year to get a fixed premium value. The put
		// map is a fresh copy, so earlier calls are unaffected.
		put.put("t", "1");
		put.put("r", "0.1");
		assertEquals(4.831, ok(call(null, "Absm", "absm1", put)).getAsDouble(), 0.001);
		// without a dividend an American call is never exercised early: it is worth the European one
		assertEquals(call, ok(call(null, "Absm", "absm1", option("p", "c", "100", "0.2"))).getAsDouble(), 0);
		// With the rate key gone the call must fail. Only a nonzero code is required, not a
		// particular one.
		Map<String, Object> noRate = option("p", "c", "100", "0.2");
		noRate.remove("r");
		assertNotEquals(0, code(call(null, "Absm", "ebsm", noRate)));
	}

	@Test
	public void warnResultsOfAFund() {
		String r = risk();
		// insert ignore leaves an existing template row in place, so repeated runs share it
		// without a duplicate-key error.
		jdbc.update("insert ignore into t_risk_idx_tpl (id,idx_type,name) values (" + TPL + ",'1','j19 net value')");
		// The row starts unhandled ('0') so the update call below can be seen flipping it. The
		// suffix makes its warn_info unique to this run.
		jdbc.update("insert into t_risk_warn_result (fund_product_id,inst_client_id,warn_date,warn_time,risk_type,risk_param_type,warn_info,warn_level,"
				+ "is_handled,is_active,is_auto_recover,tpl_id,group_id,cfg_action) values ('0001',?,'20261217','10:00:00','1',?,?,'1','0','1','0',?,'fund','3')",
				inst, TPL, "net value below 0.9 " + sfx, TPL);
		jdbc.update("insert into t_fund_net_value (inst_client_id,fund_product_id,unit_net_value,fund_net_value,net_date,net_time) values (?,'0001',0.88,880000,'20261217','10:00:00')",
				inst);
		JsonArray warns = arr(call(r, "RiskWarnResultService", "findRiskWarnByProId", "0001", inst));
		assertEquals(1, warns.size());
		JsonObject w = warns.get(0).getAsJsonObject();
		// The warning comes back joined with the fund's short name, which is not a column of the
		// inserted row.
		assertEquals("f0001", w.get("shortProductName").getAsString());
		assertEquals("0", w.get("isHandled").getAsString());
		assertEquals(0.88, arr(call(r, "RiskWarnResultService", "findFundNetValueByProId", "0001", inst)).get(0).getAsJsonObject()
				.get("unitNetValue").getAsDouble(), 0);
		// The object is sent back exactly as read. The service returns it with isHandled "1", and
		// the next line confirms the same value in the table.
		assertEquals("1", ok(call(r, "RiskWarnResultService", "update", w)).getAsJsonObject().get("isHandled").getAsString());
		assertEquals("1", str("select is_handled from t_risk_warn_result where id=?", w.get("id").getAsLong()));
		// the query screen: fund warnings of the institution, by template
		JsonArray q = arr(call(r, "RiskWarnResultQueryService", "findAll", inst, "12", inst + "#0001", TPL, "20261201", "20261231"));
		assertEquals("net value below 0.9 " + sfx, q.get(0).getAsJsonObject().get("warnInfo").getAsString());
		// A start of 20270101 lies after the warning date, so nothing matches; a null end date is
		// accepted.
		assertEquals(0, arr(call(r, "RiskWarnResultQueryService", "findAll", inst, "12", inst + "#0001", TPL, "20270101", null)).size());
		// the risk-storm hub shows the same warning and net value
		assertNotNull(find(arr(call(r, "RiskStromDataService", "getRiskStromFundProductWarnResult", inst, "0001")), "warnInfo", "net value below 0.9 " + sfx));
	}

	@Test
	public void positionStopProfitLoss() {
		// The account id gets an "A" prefix while investorid is the bare acc. The lookup below
		// goes by investorID.
		jdbc.update("insert into t_risk_investor_position_prft (account_id,broker_id,direction,exchange_id,fund_product_id,instrument_id,investorid,"
				+ "max_posi_profit_ratio,min_posi_profit_ratio,open_avgprice,posi_profit,posi_profit_ratio,position,product_id,curr_date,curr_time) "
				+ "values (?,?,'0',?,'0001',?,?,0.1,-0.05,100,200,0.02,2,?,'20261217','10:00:00')", "A" + acc, inst, ex, prod + "01", acc, prod);
		JsonObject row = find(arr(call(risk(), "RiskPositionStopGetLossService", "findPositionStopGetLoss")), "investorID", acc);
		assertEquals(prod + "01", row.get("instrumentID").getAsString());
		assertEquals("f0001", row.get("fundProductName").getAsString());
		// The combined key is institution, account and fund joined with '#'.
		assertEquals(inst + "#" + acc + "#0001", row.get("brokerFundAcc").getAsString());
		assertEquals("superRisk", ok(call(risk(), "RiskPositionStopGetLossService", "getInstClient")).getAsJsonObject().get("instClientID").getAsString());
	}

	@Test
	public void plGreeksIndexResults() {
		// Only one index of type 'pl' is written. The result carries its value under a field named
		// after the type.
		jdbc.update("insert into t_risk_plgreeks_result (inst_client_id,risk_obj_id,exch_id,product_id,instrument_id,idx_type,idx_value,flag,risk_level) "
				+ "values (?,?,?,?,?,'pl',-8,'1','2')", inst, sub, ex, prod, prod + "01");
		JsonObject row = find(arr(call(risk(), "RiskPLGreeksIdxResultService", "getRiskPLGreeksIdxListByCond", map())), "instrumentID", prod + "01");
		assertEquals(-8, row.get("pl").getAsDouble(), 0);
		assertEquals(sub, row.get("investorID").getAsString());
		// Filtering by brokerID = inst must leave exactly this institution's one row.
		assertEquals(1, arr(call(risk(), "RiskPLGreeksIdxResultService", "getRiskPLGreeksIdxListByCond", map("brokerID", inst))).size());
	}

	@Test
	public void buildPositionQuery() {
		String r = risk();
		assertTrue(arr(call(r, "RiskBuildPositionQueryService", "getFundProduct", inst)).size() >= 2);
		assertNotNull(find(arr(call(r, "RiskBuildPositionQueryService", "getExchange")), "exchID", ex));
		// The fund id in the "broker#fund" form; the call just below passes the plain form.
		ok(call(r, "RiskBuildPositionQueryService", "getOperClientPosition", inst, inst + "#0001", acc, ex, prod + "01", null));
		// a plain fund ID (without "broker#") is queried with the given institution
		ok(call(r, "RiskBuildPositionQueryService", "getOperClientPosition", inst, "0001", acc, ex, prod + "01", null));
		assertTrue(ok(call(r, "RiskBuildPositionQueryService", "getInstClient")).getAsJsonObject().size() > 0);
	}

	@Test
	public void accountPositionCheckAndMarginBackUp() {
		String r = risk();
		ok(call(r, "RiskAccountPositionCheckService", "getSysPosition", "1"));
		assertTrue(ok(call(r, "RiskAccountPositionCheckService", "getInstClient")).getAsJsonObject().size() > 0);
		// The margin row is written into the source table. The backup call must copy it into
		// t_last_s_investormargin, and the count of 1 shows it is copied once.
		jdbc.update("insert into t_dh_last_investormargin (brokerid,exchangeid,investorid,instrumentid,hedgeflag,longmarginrate,shortmarginrate) values (?,?,?,?,'1',0.1,0.1)",
				inst, ex, acc, prod + "01");
		ok(call(r, "RiskDataBackUpService", "sInvestorMarginBackUp"));
		assertEquals(1, count("select count(*) from t_last_s_investormargin where brokerid=? and investorid=?", inst, acc));
	}
}
