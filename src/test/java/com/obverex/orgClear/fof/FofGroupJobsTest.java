/*
 * Runs the FOF risk services as the admin of a fresh setup from newFof and checks fund groups,
 * warning parameters, net values and the pre-warning dashboard against fixed lists. Most tests
 * first call pushDay with a trading day and the day before it to load sub-fund data. Where groups
 * is also called, it creates G1 and G2 over those products, and each expected investor, trade and
 * net value follows from what these two calls load. Results are compared through col, which takes
 * one field from each row of a JSON array in order, so the order the services return matters.
 */
package com.obverex.orgClear.fof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Fund groups, group and product warning parameters, net values and the pre-warning dashboard. */
public class FofGroupJobsTest extends FofTestBase {

	@Test
	public void fundGroupsHoldSubFundProducts() {
		Fof f = newFof();
		// No group holds anything yet, so both sub-fund products are offered as unassigned to G1.
		pushDay(f, "20261215", "20261214");
		assertEquals(Arrays.asList("SF01", "SF02"), col(list(call(f.admin, "FOFRiskFundGroupWithFundProductService", "queryUnAssigned",
				m("fundGroupID", "G1"))), "fundProductID"));
		groups(f);
		JsonArray info = list(call(f.admin, "FOFFundGroupService", "findInfoByQuery", m()));
		assertEquals(Arrays.asList("G1", "G2"), col(info, "fundGroupID"));
		// G1 holds two products and G2 one. The count comes back as a string, and products is a
		// comma-joined list of names, such as "Alpha1,Beta2" for G1.
		assertEquals(Arrays.asList("2", "1"), col(info, "productNum"));
		assertEquals(Arrays.asList("Alpha1,Beta2", "Beta2"), col(info, "products"));
		assertEquals(Arrays.asList("SF01", "SF02"), col(list(call(f.admin, "FOFRiskFundGroupWithFundProductService", "queryAssigned",
				m("fundGroupID", "G1"))), "fundProductID"));
		// G2 already holds SF02, so only SF01 is still offered for it.
		assertEquals(Collections.singletonList("SF01"), col(list(call(f.admin, "FOFRiskFundGroupWithFundProductService", "queryUnAssigned",
				m("fundGroupID", "G2"))), "fundProductID"));
		JsonObject g2 = list(call(f.admin, "FOFFundGroupService", "findByQuery", m("fundGroupID", "G2"))).get(0).getAsJsonObject();
		// The row from findByQuery is reused as the update payload, so its id selects the row to
		// rename.
		g2.addProperty("fundGroupName", "CTA trend");
		ok(call(f.admin, "FOFFundGroupService", "update", g2));
		assertEquals(Arrays.asList("Equity", "CTA trend"), col(list(call(f.admin, "FOFFundGroupService", "findByInstClient")), "fundGroupName"));
		// The second link of G1 is deleted. That takes the client from three links (two in G1, one
		// in G2) down to two, and deleting G2 below leaves one.
		long link = list(call(f.admin, "FOFRiskFundGroupWithFundProductService", "queryAssigned", m("fundGroupID", "G1"))).get(1)
				.getAsJsonObject().get("id").getAsLong();
		ok(call(f.admin, "FOFRiskFundGroupWithFundProductService", "delete", link));
		assertEquals(2, count("select count(*) from t_fof_risk_fundgroup_with_fundproduct where inst_client_id = ?", f.inst));
		// deleting a group removes its product links too
		ok(call(f.admin, "FOFFundGroupService", "delete", g2.get("id").getAsLong()));
		assertEquals(1, count("select count(*) from t_fof_risk_fundgroup_with_fundproduct where inst_client_id = ?", f.inst));
		// Adding a null group must answer a non-zero code rather than insert anything.
		assertNotEquals(0, code(call(f.admin, "FOFFundGroupService", "add", (Object) null)));
	}

	@Test
	public void groupNetValueAndProductWarningParameters() {
		Fof f = newFof();
		// One update call stores the group's parameter row together with its list of warning
		// levels. Each level has its own limits, such as 0.9 to 0.95 for level 1.
		JsonObject p = ok(call(f.admin, "FOFRiskFundGroupNetRiskParamService", "update", m("fundGroupID", "G1", "startDate", "20261201",
				"endDate", "20261231", "startTime", "09:00:00", "endTime", "15:00:00", "warnType", "1", "isProvision", "0"),
				Arrays.asList(m("warnLevel", "1", "lowerLimit", 0.9, "upperLimit", 0.95), m("warnLevel", "2", "lowerLimit", 0.8, "upperLimit", 0.9))))
				.getAsJsonObject();
		// The client number is filled in from the logged-in admin, not taken from the payload.
		assertEquals(f.inst, p.get("instClientID").getAsString());
		long id = p.get("id").getAsLong();
		assertEquals(id, ok(call(f.admin, "FOFRiskFundGroupNetRiskParamService", "findByCondition", m("fundGroupID", "G1", "warnType", "1")))
				.getAsJsonObject().get("id").getAsLong());
		JsonArray units = list(call(f.admin, "FOFRiskFundGroupNetRiskParamService", "findRelatedUnitNetParams", id));
		assertEquals(Arrays.asList("1", "2"), col(units, "warnLevel"));
		// an update keeps the levels it is given and drops the others
		JsonObject level1 = units.get(0).getAsJsonObject();
		level1.addProperty("lowerLimit", 0.92);
		ok(call(f.admin, "FOFRiskFundGroupNetRiskParamService", "update", p, Collections.singletonList(level1)));
		units = list(call(f.admin, "FOFRiskFundGroupNetRiskParamService", "findRelatedUnitNetParams", id));
		// Level 2 was not passed, so it is gone. Limits are stored with eight decimals, so 0.92
		// reads back as "0.92000000".
		assertEquals(Collections.singletonList("0.92000000"), col(units, "lowerLimit"));
		// A null id gives an empty list, and a group with no parameters gives null; neither is an
		// error.
		assertEquals(0, list(call(f.admin, "FOFRiskFundGroupNetRiskParamService", "findRelatedUnitNetParams", (Object) null)).size());
		assertTrue(ok(call(f.admin, "FOFRiskFundGroupNetRiskParamService", "findByCondition", m("fundGroupID", "NONE"))) == null);

		ok(call(f.admin, "FOFRiskProductProvisionParamService", "update", m("fundProductID", "SF01")));
		long sf2 = ok(call(f.admin, "FOFRiskProductProvisionParamService", "update", m("fundProductID", "SF02"))).getAsJsonObject().get("id").getAsLong();
		assertEquals(Arrays.asList("SF01", "SF02"), col(list(call(f.admin, "FOFRiskProductProvisionParamService", "findByCondition", m())), "fundProductID"));
		assertEquals(1, list(call(f.admin, "FOFRiskProductProvisionParamService", "findByCondition", m("fundProductID", "SF02"))).size());
		ok(call(f.admin, "FOFRiskProductProvisionParamService", "delete", sf2));
		// A second delete of the same id answers a non-zero code, so delete fails for a row that
		// no longer exists.
		assertNotEquals(0, code(call(f.admin, "FOFRiskProductProvisionParamService", "delete", sf2)));
		assertEquals(1, count("select count(*) from t_fof_risk_product_provision_param where inst_client_id = ?", f.inst));
	}

	@Test
	public void superRiskerProductsAndHistoricalNetValues() {
		Fof f = newFof();
		// The FOF admin is not a super risker, but a user added by the platform admin under the
		// same client with role "11" is.
		assertFalse(ok(call(f.admin, "FOFRiskCommService", "getIsSuperRisker")).getAsBoolean());
		String risker = "j20r" + run;
		ok(call(loginAdmin(), "UserManageService", "add", m("instClientID", f.inst, "userID", risker, "userName", "risker",
				"password", "Pass@1234", "role", "11", "userType", "2"), ""));
		assertTrue(ok(call(login(risker, "Pass@1234"), "FOFRiskCommService", "getIsSuperRisker")).getAsBoolean());

		pushDay(f, "20261215", "20261214");
		JsonArray products = list(call(f.admin, "FOFRiskFundProductService", "getAllSidesProduct"));
		assertEquals(Arrays.asList("SF01", "SF02"), col(products, "fundProductID"));
		// Each product is listed with its FOF institution: SF01 under CAM1 and SF02 under CAM2.
		assertEquals(Arrays.asList("CAM1", "CAM2"), col(products, "fofInstClientID"));

		ok(call(f.admin, "FOFRiskHisFundNetValueService", "saveList", Arrays.asList(
				m("fofInstClientID", "CAM1", "fundProductID", "SF01", "fundUnitNetValue", 0.97, "netDate", "20261201", "netTime", "15:00:00"),
				m("fofInstClientID", "CAM2", "fundProductID", "SF02", "fundUnitNetValue", 0.98, "netDate", "20261201", "netTime", "15:00:00")),
				f.inst));
		// the same fund, date and time again replaces the earlier value
		ok(call(f.admin, "FOFRiskHisFundNetValueService", "saveEntitys", Collections.singletonList(
				m("fofInstClientID", "CAM1", "fundProductID", "SF01", "fundUnitNetValue", 0.96, "netDate", "20261201", "netTime", "15:00:00")),
				f.inst));
		// Rows are ordered by product, so SF01 comes first. Its 0.97 is now 0.96 while SF02 keeps
		// 0.98, leaving one row per fund for the date.
		assertEquals(Arrays.asList("0.96000000", "0.98000000"), jdbc.queryForList("select fund_unit_net_value from t_fof_risk_fund_net_value "
				+ "where inst_client_id = ? and net_date = '20261201' order by fund_product_id", String.class, f.inst));
	}

	@Test
	public void preWarningDashboardShowsTheGroupsProductsAndActivity() {
		Fof f = newFof();
		pushDay(f, "20261215", "20261214");
		groups(f);
		// SF02's node moves to CAM1 and pushes an account: CAM1's SF02 is not the SF02 (of CAM2) that G1 and G2 hold
		JsonObject node = list(call(f.admin, "FOFRiskSubNodeService", "findByQuery", m("fundProductID", "SF02"))).get(0).getAsJsonObject();
		node.addProperty("fofInstClientID", "CAM1");
		ok(call(f.admin, "FOFRiskSubNodeService", "update", node));
		push(f, f.node2, "SF02", "CAM1", m(ACCOUNT, Collections.singletonList(m("srcID", 7101, "investorID", "INV9", "accountID", "INV9",
				"market", "0", "currency", "CNY", "balance", 1000))), new ArrayList<Object>());
		// The count confirms the push landed. The later investor lists leave INV9 out, so the
		// dashboard matches on institution and product together.
		assertEquals(1, count("select count(*) from t_fof_risk_oper_investoraccount where brokerid = ? and investorid = 'INV9'", f.inst));
		// an older net value imported afterwards does not hide the latest one
		ok(call(f.admin, "FOFRiskHisFundNetValueService", "saveList", Collections.singletonList(
				m("fofInstClientID", "CAM2", "fundProductID", "SF02", "fundUnitNetValue", 0.9, "netDate", "20261130", "netTime", "15:00:00")), f.inst));
		// Both groups created by groups are listed, and the G2 filter returns its name as "CTA".
		assertEquals(Arrays.asList("G1", "G2"), col(list(call(f.admin, "FOFRiskPreWarnService", "findAllProductGroup")), "fundGroupID"));
		List<Object> g2 = Collections.<Object>singletonList(m("fundGroupID", "G2"));
		List<Object> g1 = Collections.<Object>singletonList(m("fundGroupID", "G1"));
		assertEquals(Collections.singletonList("CTA"), col(list(call(f.admin, "FOFRiskPreWarnService", "findProductGroupByCondition", g2)), "fundGroupName"));
		JsonArray products = list(call(f.admin, "FOFRiskPreWarnService", "findproduct", g1));
		assertEquals(Arrays.asList("SF01", "SF02"), col(products, "fundProductID"));
		// The latest date from pushDay wins over the 20261130 import, so both products show
		// 20261215 with 1.002 and 0.99.
		assertEquals(Arrays.asList("20261215", "20261215"), col(products, "netDate"));
		assertEquals(Arrays.asList("1.00200000", "0.99000000"), col(products, "fundUnitNetValue"));
		assertEquals(Arrays.asList("Alpha Capital", "Beta Asset"), col(products, "fofInstClientName"));
		// G1 covers both products and so INV1 to INV3, while G2, which holds only SF02, shows INV3
		// alone.
		assertEquals(Arrays.asList("INV1", "INV2", "INV3"), col(list(call(f.admin, "FOFRiskPreWarnService", "findcapital", g1)), "investorID"));
		assertEquals(Collections.singletonList("INV3"), col(list(call(f.admin, "FOFRiskPreWarnService", "findcapital", g2)), "investorID"));
		assertEquals(Collections.singletonList("IF2612"), col(list(call(f.admin, "FOFRiskPreWarnService", "findoperclientposition", g2)), "instrumentID"));
		// G1's trades span both of its products. Only SF01 has an order (O1), so G2 has none.
		assertEquals(Arrays.asList("T1", "T2", "T3", "U1"), col(list(call(f.admin, "FOFRiskPreWarnService", "findopertrade", g1)), "tradeID"));
		assertEquals(Collections.singletonList("O1"), col(list(call(f.admin, "FOFRiskPreWarnService", "findoperorder", g1)), "orderSysID"));
		assertEquals(0, list(call(f.admin, "FOFRiskPreWarnService", "findoperorder", g2)).size());
		// G2 has exactly one net-worth row.
		assertEquals(1, list(call(f.admin, "FOFRiskPreWarnService", "findgroupNetworth", g2)).size());
	}
}
