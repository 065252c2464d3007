package com.obverex.orgClear.fof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Group 33: FOF institutions, sub-fund nodes, the sub-fund side's node settings and the node push. */
public class FofNodeJobsTest extends FofTestBase {

	@Test
	public void fofInstitutionsAreKeptUnderTheLoggedInClientNumber() {
		Fof f = newFof();
		JsonArray all = list(call(f.admin, "FOFInstClientService", "queryByQuery", m("fofInstClientName", "a")));
		assertEquals(Arrays.asList("CAM1", "CAM2"), col(all, "fofInstClientID"));
		assertEquals(Arrays.asList(f.inst, f.inst), col(all, "instClientID"));
		long id = list(call(f.admin, "FOFInstClientService", "findByQuery", m("fofInstClientID", "CAM2"))).get(0).getAsJsonObject().get("id").getAsLong();
		ok(call(f.admin, "FOFInstClientService", "update", m("id", id, "fofInstClientID", "CAM2", "fofInstClientName", "Beta Asset Mgmt")));
		assertEquals("Beta Asset Mgmt", jdbc.queryForObject("select fof_inst_client_name from t_fof_inst_client where id = ?", String.class, id));
		// the exact query (duplicate check) does not match parts of a code
		assertEquals(0, list(call(f.admin, "FOFInstClientService", "findByQuery", m("fofInstClientID", "CAM"))).size());
		assertNotEquals(0, code(call(f.admin, "FOFInstClientService", "add", (Object) null)));
		ok(call(f.admin, "FOFInstClientService", "delete", id));
		assertEquals(1, count("select count(*) from t_fof_inst_client where inst_client_id = ?", f.inst));
	}

	@Test
	public void subFundNodesOwnALoginUserAndAreUniquePerProduct() {
		Fof f = newFof();
		JsonArray nodes = list(call(f.admin, "FOFRiskSubNodeService", "findByQuery", m()));
		assertEquals(Arrays.asList("SF01", "SF02"), col(nodes, "fundProductID"));
		assertEquals(Arrays.asList("Alpha Capital", "Beta Asset"), col(nodes, "fofInstClientName"));
		assertEquals(1, count("select count(*) from t_fof_risk_sub_node where inst_client_id = ? and user_id = ?", f.inst, f.user1));
		assertEquals(1, code(call(f.admin, "FOFRiskSubNodeService", "add", m("fofInstClientID", "CAM2", "fundProductID", "SF02",
				"userID", f.user2 + "x", "password", "Node@1234", "refreshType", "1"))));
		assertEquals(1, code(call(f.admin, "FOFRiskSubNodeService", "add", m("fofInstClientID", "CAM2", "fundProductID", "SF03",
				"userID", f.user2 + "y", "password", "", "refreshType", "1"))));
		long id = nodes.get(0).getAsJsonObject().get("id").getAsLong();
		assertEquals(1, ok(call(f.admin, "FOFRiskSubNodeService", "resetPwd", m("id", id, "password", "Node@5678"))).getAsInt());
		assertTrue(login(f.user1, "Node@1234").startsWith("error:"));
		assertFalse(login(f.user1, "Node@5678").startsWith("error:"));
		// the node user cannot be changed by an update
		JsonObject updated = ok(call(f.admin, "FOFRiskSubNodeService", "update", m("id", id, "fofInstClientID", "CAM1", "fundProductID", "SF01",
				"fundProductName", "Alpha No.1 A", "userID", "other", "refreshType", "1"))).getAsJsonObject();
		assertEquals(f.user1, updated.get("userID").getAsString());
		assertEquals(Collections.singletonList("Alpha No.1 A"), col(list(call(f.admin, "FOFRiskSubNodeService",
				"findByFofInstIDAndFundName", m("fofInstClientID", "CAM1"))), "fundProductName"));
		ok(call(f.admin, "FOFRiskSubNodeService", "delete", id));
		assertTrue(login(f.user1, "Node@5678").startsWith("error:"));
		assertEquals(1, code(call(f.admin, "FOFRiskSubNodeService", "resetPwd", m("id", id, "password", "x"))));
	}

	@Test
	public void theSubFundSideKeepsItsNodeSettingsAndRights() {
		String admin = loginAdmin();
		String inst = String.valueOf(100000 + (int) (System.nanoTime() % 900000L));
		while (count("select count(*) from t_inst_client where inst_client_id = ?", inst) > 0) {
			inst = String.valueOf(Integer.parseInt(inst) + 1);
		}
		ok(call(admin, "InstClientService", "add", m("instClientID", inst, "instClientName", "j20 pm " + run, "amType", "2")));
		ok(call(admin, "InstAdminService", "add", m("instClientID", inst, "adminID", "j20p" + run), "",
				m("userID", "j20p" + run, "userName", "pm admin", "password", "Pass@1234", "isActive", "1")));
		String pm = login("j20p" + run, "Pass@1234");
		Map<String, Object> node = m("instClientID", inst, "risknodeName", "to FOF", "userIp", "127.0.0.1", "userPort", "18120",
				"fofRiskNodeInstID", "CAM1", "fofRiskNodeFundID", "SF01", "fofInstID", "2091", "userName", "n1", "userPasswd", "Node@1234",
				"updateStyle", "1", "updateFreq", "60", "fundProductID", "PF01");
		long id = ok(call(pm, "FundProductRisknodeService", "save", node)).getAsJsonObject().get("id").getAsLong();
		node.put("fundProductID", "PF02");
		node.put("updateStyle", "0");
		node.put("sendTime", "15:30");
		ok(call(pm, "FundProductRisknodeService", "save", node));
		assertEquals(Base64.getEncoder().encodeToString("Node@1234".getBytes()),
				jdbc.queryForObject("select fof_risknode_userpasswd from t_risk_node where id = ?", String.class, id));
		assertEquals(2, list(call(pm, "FundProductRisknodeService", "findByCondition", m())).size());
		assertEquals(Collections.singletonList("PF02"), col(list(call(pm, "FundProductRisknodeService", "findByfp",
				m("fundProductID", "PF02", "instClientID", inst))), "fundProductID"));
		// the duplicate check leaves the node itself out; the same node twice is refused
		assertEquals(0, list(call(pm, "FundProductRisknodeService", "findByCondition", m("id", id, "userIp", "127.0.0.1", "userPort",
				"18120", "fofInstID", "2091", "fundProductID", "PF01"))).size());
		assertNotEquals(0, code(call(pm, "FundProductRisknodeService", "save", node)));
		node.put("id", id);
		node.put("fundProductID", "PF01");
		node.put("risknodeName", "to FOF again");
		ok(call(pm, "FundProductRisknodeService", "update", node));
		assertEquals("to FOF again", jdbc.queryForObject("select fof_risknode_name from t_risk_node where id = ?", String.class, id));

		ok(call(pm, "RisknodeSelectRightService", "saveList", Arrays.asList(m("risknodeId", id, "rightId", "1"), m("risknodeId", id, "rightId", "2"))));
		ok(call(pm, "RisknodeSelectRightService", "update", Arrays.asList(m("risknodeId", id, "rightId", "3"), m("risknodeId", id, "rightId", "4"))));
		assertEquals(Arrays.asList("3", "4"), col(list(call(pm, "RisknodeSelectRightService", "find", id)), "rightId"));
		assertNotEquals(0, code(call(pm, "RisknodeSelectRightService", "save", m("risknodeId", id))));
		ok(call(pm, "RisknodeSelectRightService", "deleteBynodeid", id));
		assertEquals(0, list(call(pm, "RisknodeSelectRightService", "find", id)).size());

		ok(call(pm, "FundProductRisknodeService", "delete", id));
		assertEquals(0, count("select count(*) from t_risk_node where id = ?", id));
	}

	@Test
	public void aSubFundNodePushesItsDataWhichReplacesTheSameSourceRows() {
		Fof f = newFof();
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put(TRADE, Arrays.asList(trade(1, "20261215", "SSE", "INV1", "T1", "600000", "0", "0", 10, 100, "09:31:00", 1),
				trade(2, "20261215", "SSE", "INV1", "T2", "600000", "1", "1", 11, 100, "13:05:00", 1)));
		data.put(ACCOUNT, Arrays.asList(m("srcID", 3, "investorID", "INV1", "market", "1", "balance", 1000)));
		java.util.List<Object> recs = new ArrayList<Object>(Arrays.asList(
				m("tableName", TRADE, "lastUpdateType", "1", "lastUpdateInfo", "TradingDay,TradeTime"),
				m("tableName", ACCOUNT, "lastUpdateType", "0", "lastUpdateInfo", "")));
		assertEquals(1, push(f, f.node1, "SF01", "CAM1", data, recs));
		// every row belongs to the node: FOF client number, sub-fund institution and product
		assertEquals(2, count("select count(*) from t_fof_risk_oper_trade where brokerid = ? and fof_inst_client_id = 'CAM1' and fof_fund_id = 'SF01'", f.inst));
		JsonArray records = list(call(f.node1, "FOFRiskOperDatasAcceptService", "getIncrementRecords", "127.0.0.1:" + port, "SF01", "CAM1", f.inst));
		assertEquals(Arrays.asList("20261215,13:05:00", "0"), col(records, "lastUpdateInfo"));

		// the same source id again replaces its row; an unknown node stores nothing; an unknown table fails as -1
		data.put(TRADE, Arrays.asList(trade(2, "20261215", "SSE", "INV1", "T2", "600000", "1", "1", 12, 100, "14:10:00", 1)));
		assertEquals(1, push(f, f.node1, "SF01", "CAM1", data, recs));
		assertEquals(2, count("select count(*) from t_fof_risk_oper_trade where brokerid = ?", f.inst));
		assertEquals(12, jdbc.queryForObject("select trade_price from t_fof_risk_oper_trade where brokerid = ? and src_id = 2", Integer.class, f.inst).intValue());
		assertEquals("20261215,14:10:00", col(list(call(f.node1, "FOFRiskOperDatasAcceptService", "getIncrementRecords", "127.0.0.1:" + port,
				"SF01", "CAM1", f.inst)), "lastUpdateInfo").get(0));
		assertEquals(1, push(f, f.node1, "SF99", "CAM1", data, recs));
		assertEquals(0, count("select count(*) from t_fof_risk_oper_trade where brokerid = ? and fof_fund_id = 'SF99'", f.inst));
		Map<String, Object> bad = new LinkedHashMap<String, Object>();
		bad.put("com.obverex.NoSuchEntity", Arrays.asList(m("a", 1)));
		assertEquals(-1, push(f, f.node1, "SF01", "CAM1", bad, recs));
	}
}
