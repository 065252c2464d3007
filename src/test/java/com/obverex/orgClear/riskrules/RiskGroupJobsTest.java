/*
 * Exercises the risk-rule services end to end: each test sends requests through call, unwraps
 * replies with ok, arr or code, and checks both the returned JSON and, through count, str and
 * jdbc, the database rows behind it. Most tests run a save, repeated save, read, update and delete
 * cycle on one record, comparing result codes as strings through errCode or as numbers through
 * code. Shared values such as inst, sfx, group, ex, prod and risker come from RiskTestBase, and
 * sfx is appended to names and trading days. Fixed fund IDs 0001, 0002 and 0003 are reused across
 * tests, so setup inserts that must not repeat are guarded by a count check first.
 */
package com.obverex.orgClear.riskrules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Risk groups, index templates and product risk indexes. */
public class RiskGroupJobsTest extends RiskTestBase {

	/**
	 * Reads errCode from the object inside an accepted reply; in these tests 0 follows a
	 * successful call, 1 a repeated save and 2 a delete of a row that is already gone.
	 */
	private String errCode(JsonObject reply) {
		return ok(reply).getAsJsonObject().get("errCode").getAsString();
	}

	@Test
	public void portfolioRiskControlSet() {
		String r = risk();
		Map<String, Object> idx = map("fundId", "0001", "indexName", "idx" + sfx, "startDate", "20260101", "endDate", "20261231", "expression", "a/b",
				"descr", "d", "indexCalculationFormulaList", list(map("groupID", "fundProduct" + inst + "0001", "assetIndicators", "1", "weight", "1")),
				"indicatorThresholdList", list(map("lconval2", "0.1", "lcontag2", "<", "rcontag2", "<", "rconval2", "0.5", "actionCode", "3")));
		// The same map is saved twice, and the second attempt with identical fields is refused
		// with errCode 1 rather than creating a second index.
		assertEquals("0", errCode(call(r, "PortfolioRiskControlSetService", "savePortfolioRiskControlSet", idx, inst)));
		assertEquals("1", errCode(call(r, "PortfolioRiskControlSetService", "savePortfolioRiskControlSet", idx, inst)));
		// The saved row is picked out of fund 0001's index list by its indexName, since only the
		// reply of the find call carries the generated id.
		JsonObject saved = find(arr(call(r, "PortfolioRiskControlSetService", "findRiskIndexSet", "0001", inst)), "indexName", "idx" + sfx);
		assertEquals(1, saved.getAsJsonArray("indexCalculationFormulaList").size());
		// operatorID is expected to hold the calling user, risker, not a value from the request
		// map.
		assertEquals(risker, saved.get("operatorID").getAsString());
		// The groupID named in the formula list is expected among the groups that findRiskGroup
		// returns for this institution and fund.
		assertNotNull(find(arr(call(r, "PortfolioRiskControlSetService", "findRiskGroup", inst, "0001")), "groupID", "fundProduct" + inst + "0001"));
		// Adding the database id to the same map turns the save payload into an update payload;
		// only descr is changed.
		idx.put("id", saved.get("id").getAsLong());
		idx.put("descr", "d2");
		assertEquals("0", errCode(call(r, "PortfolioRiskControlSetService", "updateRiskIndexSet", idx, inst)));
		// The new description is read straight from t_risk_index_set rather than through the
		// service.
		assertEquals("d2", str("select descr from t_risk_index_set where id=?", saved.get("id").getAsLong()));
		assertEquals("0", errCode(call(r, "PortfolioRiskControlSetService", "deleteRiskIndexSet", saved.get("id").getAsLong())));
		assertEquals("2", errCode(call(r, "PortfolioRiskControlSetService", "deleteRiskIndexSet", saved.get("id").getAsLong())));
	}

	@Test
	public void positionMarketProportionSet() {
		String r = risk();
		// threshold is passed as a double, so the reads below compare it with getAsDouble at a
		// delta of 0.
		Map<String, Object> p = map("fundId", "0002", "tplID", "11", "groupID", group, "market", "FUTURES", "particlesize", "1", "numerator", "1",
				"denominator", "2", "threshold", 0.3, "actionCode", "3");
		assertEquals("0", errCode(call(r, "PositionMarketProportionSetService", "save", p, inst)));
		assertEquals("1", errCode(call(r, "PositionMarketProportionSetService", "save", p, inst)));
		// An empty institution argument makes the call itself fail with code 1, unlike the
		// refusals reported through errCode.
		assertEquals(1, code(call(r, "PositionMarketProportionSetService", "save", p, "")));
		JsonArray rows = arr(call(r, "PositionMarketProportionSetService", "findRiskFundProductByProductID", "11", "0002", inst));
		assertEquals(1, rows.size());
		JsonObject row = rows.get(0).getAsJsonObject();
		// groupName resolves the group id to its name, j19sort, the same name the import test
		// counts in t_risk_idx_group.
		assertEquals("j19sort", row.get("groupName").getAsString());
		assertEquals(0.3, row.get("threshold").getAsDouble(), 0);
		assertNotNull(find(arr(call(r, "PositionMarketProportionSetService", "findAllRiskFundProduct", "11")), "groupID", group));
		p.put("id", row.get("id").getAsLong());
		p.put("threshold", 0.4);
		assertEquals("0", errCode(call(r, "PositionMarketProportionSetService", "update", p, inst)));
		assertEquals(0.4, arr(call(r, "PositionMarketProportionSetService", "findRiskFundProductByProductID", "11", "0002", inst)).get(0)
				.getAsJsonObject().get("threshold").getAsDouble(), 0);
		assertEquals("0", errCode(call(r, "PositionMarketProportionSetService", "delete", row.get("id").getAsLong())));
		// queryRiskGropAndDic replies with an object keyed by market, so the requested market
		// FUTURES must be a key.
		assertTrue(ok(call(r, "PositionMarketProportionSetService", "queryRiskGropAndDic", "FUTURES", inst)).getAsJsonObject().has("FUTURES"));
	}

	@Test
	public void productRiskParamsQuery() {
		String r = risk();
		// Direction control is saved first so the query service has a row for exchange ex to
		// return.
		ok(call(r, "RiskDirectionControlService", "saveDirectionData", inst,
				list(map("brokerID", inst, "fundID", "0002", "exchangeID", ex, "useDirectionControl", "true"))));
		assertEquals("true", find(arr(call(r, "ProductRiskParamsQueryService", "findRiskDirectionControlByQuery", map("brokerID", inst, "fundID", "0002"))),
				"exchangeID", ex).get("useDirectionControl").getAsString());
		ok(call(r, "RiskDayStopLossService", "addTmpRiskDayStopLossEntity", map("brokerID", inst, "fundID", "0002", "lconval1", "0.3", "lcontag1", "<",
				"rcontag1", "<=", "rconval1", "0.4", "actionCode", "3", "updateEntity", map()), inst));
		JsonArray retrace = arr(call(r, "ProductRiskParamsQueryService", "findDayMaxRetraceByQuery", map("brokerID", inst, "fundId", "0002")));
		assertEquals(1, retrace.size());
		// cond starts with lconval1 written to six decimals, so 0.3 comes back as 0.300000.
		assertTrue(retrace.get(0).getAsJsonObject().get("cond").getAsString().startsWith("0.300000"));
		// An unknown fund yields an empty array rather than an error.
		assertEquals(0, arr(call(r, "ProductRiskParamsQueryService", "findRiskIndexSetByQuery", map("brokerID", inst, "fundId", "nosuch"))).size());
	}

	@Test
	public void riskGroupDictionary() {
		assertNotNull(find(arr(call(instAdm, "RiskGroupDictionaryService", "findRiskGroup")), "groupID", group));
		assertEquals(inst, ok(call(instAdm, "RiskGroupDictionaryService", "getSystemMessage")).getAsJsonObject().get("instClientID").getAsString());
		// After the backup, exactly one status row is expected in t_risk_back_sync_systemstatus
		// for that trading day.
		ok(call(risk(), "RiskGroupDictionaryService", "backUpTradingDay", "2026" + sfx));
		assertEquals(1, count("select count(*) from t_risk_back_sync_systemstatus where tradingday=?", "2026" + sfx));
		assertTrue(arr(call(instAdm, "RiskGroupDictionaryService", "getBrokerIDAndFundProductID")).size() >= 0);
	}

	@Test
	public void riskGroupSetting() {
		String r = risk();
		Map<String, Object> q = map("companyID", inst);
		Map<String, Object> g = map("companyID", inst, "idxName", "g" + sfx, "riskLevel", "0", "riskTarget", inst + "_" + inst, "riskAction", "3",
				"riskRange", "1", "exchangeID", ex, "underlying", prod, "timeOfDuration", "5",
				"riskExpressionList", list(map("lconval", "0.1", "lcontag", "<", "condfield", "1", "rcontag", "<", "rconval", "0.9")));
		// save replies with the list of groups for the company in q, not just the new row.
		JsonArray saved = arr(call(r, "RiskGroupSettingService", "save", g, q));
		JsonObject one = find(saved, "idxName", "g" + sfx);
		// The stored target inst_inst is shown as inst alone, while underlyingName joins exchange
		// and product as ex_prod.
		assertEquals(inst, one.get("riskTarget").getAsString());
		assertEquals(ex + "_" + prod, one.get("underlyingName").getAsString());
		assertEquals(1, code(call(r, "RiskGroupSettingService", "save", g, q)));
		JsonArray updated = arr(call(r, "RiskGroupSettingService", "update", map("id", one.get("id").getAsLong(), "timeOfDuration", "9", "riskAction", "1",
				"riskExpressionList", list(map("lconval", "0.2", "lcontag", "<", "condfield", "1", "rcontag", "<", "rconval", "0.8"))), q));
		assertEquals("9", find(updated, "idxName", "g" + sfx).get("timeOfDuration").getAsString());
		// The update sends one expression, and exactly one row remains for the index, so the old
		// expression list is replaced, not extended.
		assertEquals(1, count("select count(*) from t_risk_param_set_expression where idx_id=?", one.get("id").getAsLong()));
		// del replies with the remaining list, expected to be empty here.
		assertEquals(0, arr(call(r, "RiskGroupSettingService", "del", map("id", one.get("id").getAsLong()), q)).size());
		assertTrue(ok(call(r, "RiskGroupSettingService", "findBiaodi")).getAsJsonObject().has("prod"));
	}

	@Test
	public void riskOperLogOfAssetUnitParams() {
		String menu = "j19m";
		// The config and dictionary rows for menu j19m are inserted only when absent, so reruns
		// against the same database do not duplicate them.
		if (count("select count(*) from t_risk_params_cfg where oper_func='RiskSubAccParamService'") == 0) {
			jdbc.update("insert into t_risk_params_cfg (acc_type,menu_id,oper_field,oper_field_name,oper_func,oper_func_desc,order_id) values "
					+ "('2',?,'indexValue','指标值','RiskSubAccParamService','资产单元风控参数',1)", menu);
		}
		if (count("select count(*) from t_risk_idx_tpl_dict where idx_dict_id=?", menu) == 0) {
			jdbc.update("insert into t_risk_idx_tpl_dict (idx_dict_id,idx_dict_name,idx_dict_type,idx_dict_pid,order_id) values (?,'资产单元风控参数','1','0',1)", menu);
		}
		String r = risk();
		Map<String, Object> q = map("subAccountID", inst + "#" + sub);
		// Earlier runs leave log entries behind, so the test counts relative to before instead of
		// expecting an absolute size.
		int before = arr(call(r, "RiskOperLogService", "getRiskOperLogList", inst, menu, "2", inst + "#" + sub, null, null, null)).size();
		JsonArray saved = arr(call(r, "RiskSubAccParamService", "save", map("subAccountID", inst + "#" + sub, "riskIndex", "2", "indexValue", 70,
				"actionCode", "1"), q));
		JsonArray logs = arr(call(r, "RiskOperLogService", "getRiskOperLogList", inst, menu, "2", inst + "#" + sub, null, null, null));
		// One save adds exactly one log entry for this sub-account and menu.
		assertEquals(before + 1, logs.size());
		JsonObject log = null;
		// The entry is found by a description that starts with the configured field name and the
		// saved value 70; the loop keeps the last match, and if none matches log stays null and
		// the next line throws.
		for (int i = 0; i < logs.size(); i++) {
			if (logs.get(i).getAsJsonObject().get("operContentDesc").getAsString().startsWith("指标值:70")) {
				log = logs.get(i).getAsJsonObject();
			}
		}
		assertEquals(risker, log.get("operatorID").getAsString());
		ok(call(r, "RiskSubAccParamService", "delete", find(saved, "riskIndex", "2"), q));
		// The delete adds a second log entry on top of the one from the save.
		assertEquals(before + 2, arr(call(r, "RiskOperLogService", "getRiskOperLogList", inst, menu, "2", inst + "#" + sub, null, null, null)).size());
		assertNotNull(find(arr(call(r, "RiskOperLogService", "getAllUser", inst)), "userID", risker));
	}

	@Test
	public void plLastPriceParams() {
		String r = risk();
		Map<String, Object> q = map("brokerID", inst);
		Map<String, Object> p = map("brokerID", inst, "exchangeID", ex, "productID", prod, "priceModel", "1", "priceModel2", "2");
		JsonArray saved = arr(call(r, "RiskPLLastPriceParamService", "add", p, q));
		assertEquals("全部", saved.get(0).getAsJsonObject().get("instrumentId").getAsString());
		assertEquals("default", str("select instrument_id from t_risk_pl_lastprice where broker_id=?", inst));
		assertEquals(1, code(call(r, "RiskPLLastPriceParamService", "add", p, q)));
		JsonObject row = saved.get(0).getAsJsonObject();
		// The stored value default is put back into instrumentId before the update, replacing the
		// display text 全部 that the reply carried.
		row.addProperty("instrumentId", "default");
		row.addProperty("priceModel", "2");
		assertEquals("2", arr(call(r, "RiskPLLastPriceParamService", "update", row, q)).get(0).getAsJsonObject().get("priceModel").getAsString());
		// delete replies with the remaining rows for the broker, expected to be empty.
		assertEquals(0, arr(call(r, "RiskPLLastPriceParamService", "delete", row, q)).size());
	}

	@Test
	public void productParametersCopy() {
		String r = risk();
		// Fund product 0003 is the copy target and is created only when missing.
		if (count("select count(*) from t_fund_product where inst_client_id=? and fund_product_id='0003'", inst) == 0) {
			ok(call(instAdm, "FundProductService", "add", map("fundProductID", "0003", "shortProductName", "f0003", "fundProductName", "fund 0003",
					"fundProductType", "1", "startDate", "20260101", "endDate", "", "isActive", "1", "linkAccountType", "1", "productAdminFee", 0,
					"productDepositFee", 0, "fundProductQuota", 1000000)));
		}
		// Source rows for fund 0001 give the copy something to carry over, with maxOrderNum 7
		// checked on the target afterwards.
		ok(call(r, "RiskExchangeOrderControlService", "saveRiskExchangeOrderControl", inst,
				list(map("brokerID", inst, "fundID", "0001", "exchangeID", ex, "useLimit", "true", "maxOrderNum", "7", "useKillOrder", "true"))));
		// Products are addressed as institution&fund, and dictId selects which parameter group is
		// copied: 10101 here for exchange order control, 10201 below for stock variety
		// restrictions.
		ok(call(r, "RiskProductParametersCopyService", "copyParameters", map("old_ProductAndBroker", inst + "&0001", "new_ProductAndBroker",
				inst + "&0003", "dictId", list("10101"))));
		String sql = "select count(*) from t_risk_exch_order_control where broker_id=? and fund_id=?";
		assertEquals(count(sql, inst, "0001"), count(sql, inst, "0003"));
		assertEquals("7", str("select max_order_num from t_risk_exch_order_control where broker_id=? and fund_id='0003' and exchange_id=?", inst, ex));
		// a second copy replaces the rows instead of adding to them
		ok(call(r, "RiskProductParametersCopyService", "copyParameters", map("old_ProductAndBroker", inst + "&0001", "new_ProductAndBroker",
				inst + "&0003", "dictId", list("10101"))));
		assertEquals(count(sql, inst, "0001"), count(sql, inst, "0003"));
		// a stock variety restriction without detail rows is copied too
		jdbc.update("insert into t_stock_trading_varieties_restriction_index (broker_id,fund_id,buy,sell) values (?,'0001','0','0')", inst);
		ok(call(r, "RiskProductParametersCopyService", "copyParameters", map("old_ProductAndBroker", inst + "&0001", "new_ProductAndBroker",
				inst + "&0003", "dictId", list("10201"))));
		String idx = "select count(*) from t_stock_trading_varieties_restriction_index where broker_id=? and fund_id=?";
		assertEquals(count(idx, inst, "0001"), count(idx, inst, "0003"));
		// A source given without the institution& part makes the copy fail with a nonzero code.
		assertNotEquals(0, code(call(r, "RiskProductParametersCopyService", "copyParameters", map("old_ProductAndBroker", "0001",
				"new_ProductAndBroker", inst + "&0003", "dictId", list("10101")))));
	}

	@Test
	public void riskStormDataSortImport() {
		JsonObject up = importSort(instAdm);
		// four data rows: two known instruments; an unknown one and a row without a name are skipped
		assertEquals("2", ok(up).getAsJsonObject().get("totNum").getAsString());
		JsonArray tmp = arr(call(instAdm, "RiskStromDataService", "getProductRiskDataUpLoadTmpEntity"));
		assertEquals(2, tmp.size());
		assertTrue(find(tmp, "instrumentID", "j19p01").get("instrumentName").getAsString().length() > 0);
		// filing again reuses the institution's sort and group
		assertEquals(1, count("select count(*) from t_risk_idx_group where broker_id=? and group_name='j19sort'", inst));
		// Stripping the prefix detail from group gives the sort master id; if group were detail42,
		// the query would use 42.
		assertEquals(2, count("select count(*) from t_risk_detail_sort_sub_form where detail_sort_master_id=?", group.substring("detail".length())));
		assertNotNull(find(arr(call(instAdm, "RiskStromDataService", "getAllRiskGroup")), "groupID", group));
		assertEquals(inst, ok(call(instAdm, "RiskStromDataService", "getBrokerIDAndBrokerName")).getAsJsonObject().get("instClientID").getAsString());
		// the index editor: the institution's funds, and per index template the action list from the dictionary
		jdbc.update("insert ignore into t_risk_idx_tpl (id,idx_type,name) values (9190,'1','j19 net value')");
		if (count("select count(*) from t_risk_dictionary where dict_id='j19act' and dict_type='2'") == 0) {
			// The dictionary row links action j19act to template 9190 through tpl_id, which is
			// what puts warn in that template's actionCodeList.
			jdbc.update("insert into t_risk_dictionary (dict_id,dict_name,dict_type,group_id,group_scope,tpl_id) values ('j19act','warn','2','10001','0','9190')");
		}
		JsonObject editor = ok(call(instAdm, "RiskStromDataService", "getRiskFundProductAndIndexObject")).getAsJsonObject();
		assertNotNull(find(editor.getAsJsonArray("fundProductList"), "fundProductID", "0001"));
		JsonObject tpl = find(editor.getAsJsonArray("indexList"), "indexId", "9190");
		assertEquals("warn", find(tpl.getAsJsonArray("actionCodeList"), "paramId", "j19act").get("paramName").getAsString());
		// a file that is no workbook imports nothing
		assertEquals("0", ok(upload(instAdm, "RiskStromDataService", "holdExcelImport", "not-a-workbook.xls")).getAsJsonObject().get("totNum").getAsString());
	}

	@Test
	public void unitNetvalueStop() {
		String r = risk();
		// The arguments after the value are the action, fund, institution and value type; type 2
		// is the warning line and type 3 the stop-loss line, as the checks below show.
		assertTrue(ok(call(r, "UnitNetvalueStopService", "saveUnitNetvalueStop", "0.9", "3", "0002", inst, "2", "1", "1")).getAsBoolean());
		// the stop-loss line must lie below the warning line
		assertEquals(1, code(call(r, "UnitNetvalueStopService", "saveUnitNetvalueStop", "0.95", "1", "0002", inst, "3", "1", "1")));
		assertTrue(ok(call(r, "UnitNetvalueStopService", "saveUnitNetvalueStop", "0.8", "1", "0002", inst, "3", "1", "1")).getAsBoolean());
		JsonArray lines = arr(call(r, "UnitNetvalueStopService", "findConditionByBrokerIDAndFundID", "0002", inst));
		assertEquals(2, lines.size());
		// Values are stored with four decimals, so 0.8 reads back as 0.8000.
		assertEquals("0.8000", find(lines, "valueType", "3").get("unitNetvalue").getAsString());
		// a refused edit (warning below the stop line) keeps the old warning line
		JsonObject warn = find(lines, "valueType", "2");
		warn.addProperty("unitNetvalue", "0.7");
		// Moving the warning line to 0.7 would put it below the 0.8 stop line, so the update is
		// refused with code 1.
		assertEquals(1, code(call(r, "UnitNetvalueStopService", "updateUnitNetvalueStop", warn, inst)));
		// a delete that fails part way (no fund product 9999 to clear) deletes nothing
		assertFalse(ok(call(r, "UnitNetvalueStopService", "deleteUnitNetvalueStop", find(lines, "valueType", "3").get("id").getAsInt(), "9999", inst, "true")).getAsBoolean());
		assertEquals(2, arr(call(r, "UnitNetvalueStopService", "findConditionByBrokerIDAndFundID", "0002", inst)).size());
		// An empty institution makes the lookup fail with code 1.
		assertEquals(1, code(call(r, "UnitNetvalueStopService", "findConditionByBrokerIDAndFundID", "0002", "")));
		JsonArray q = arr(call(r, "ProductRiskParamsQueryService", "findUnitNetValueStopByQuery", map("brokerID", inst, "fundID", "0002")));
		assertEquals(2, q.size());
		// bands follow numeric order: adding 2 below 3 and 10 narrows the band of 3, not the band of 10
		for (String v : new String[] { "3", "10", "2" }) {
			assertTrue(ok(call(r, "UnitNetvalueStopService", "saveUnitNetvalueStop", v, "1", "0002", inst, "1", "1", "1")).getAsBoolean());
		}
		String band = "select d.lconval1 from t_unit_netvalue_stop_fund u join t_risk_idx_fund_dtl d on d.id = u.m_id"
				+ " where u.broker_id=? and u.fund_id='0002' and u.unit_net_value=?";
		// The lower bound of each band is the next smaller value: 3 gets 2.0000 once 2 is added,
		// and 10 keeps 3.0000.
		assertEquals("2.0000", str(band, inst, "3.0000"));
		assertEquals("3.0000", str(band, inst, "10.0000"));
	}
}
