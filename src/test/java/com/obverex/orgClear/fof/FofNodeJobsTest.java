/*
 * Tests the FOF side's institution and sub-fund node services, the sub-fund side's node settings
 * and rights, and pushes of data between nodes. Each test runs on a fresh setup from newFof or on
 * a newly added institution client. Pushes are first sent in-process through push. The last test
 * then starts a second copy of the application as its own process with its own database and Redis
 * port. It configures a node on that process pointing back at this server and waits for the pushed
 * net value to arrive here. The process is stopped in a finally block.
 */
package com.obverex.orgClear.fof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** FOF institutions, sub-fund nodes, the sub-fund side's node settings and the node push (HSDP, between two nodes). */
public class FofNodeJobsTest extends FofTestBase {
	/**
	 * The second process's database URL is derived from dbUrl, and it logs in with the same user
	 * and password.
	 */
	@Value("${spring.datasource.url}")
	private String dbUrl;
	@Value("${spring.datasource.username}")
	private String dbUser;
	@Value("${spring.datasource.password}")
	private String dbPassword;
	/**
	 * The second process is given redisPort + 1 so the two do not share Redis.
	 */
	@Value("${spring.redis.port}")
	private int redisPort;

	@Test
	public void fofInstitutionsAreKeptUnderTheLoggedInClientNumber() {
		Fof f = newFof();
		// A name filter of "a" matches both institutions of this client.
		JsonArray all = list(call(f.admin, "FOFInstClientService", "queryByQuery", m("fofInstClientName", "a")));
		assertEquals(Arrays.asList("CAM1", "CAM2"), col(all, "fofInstClientID"));
		assertEquals(Arrays.asList(f.inst, f.inst), col(all, "instClientID"));
		long id = list(call(f.admin, "FOFInstClientService", "findByQuery", m("fofInstClientID", "CAM2"))).get(0).getAsJsonObject().get("id").getAsLong();
		ok(call(f.admin, "FOFInstClientService", "update", m("id", id, "fofInstClientID", "CAM2", "fofInstClientName", "Beta Asset Mgmt")));
		assertEquals("Beta Asset Mgmt", jdbc.queryForObject("select fof_inst_client_name from t_fof_inst_client where id = ?", String.class, id));
		// the exact query (duplicate check) does not match parts of a code
		assertEquals(0, list(call(f.admin, "FOFInstClientService", "findByQuery", m("fofInstClientID", "CAM"))).size());
		// Adding a null institution must answer a non-zero code.
		assertNotEquals(0, code(call(f.admin, "FOFInstClientService", "add", (Object) null)));
		ok(call(f.admin, "FOFInstClientService", "delete", id));
		// After CAM2 is deleted, only CAM1 remains for the client.
		assertEquals(1, count("select count(*) from t_fof_inst_client where inst_client_id = ?", f.inst));
	}

	@Test
	public void subFundNodesOwnALoginUserAndAreUniquePerProduct() {
		Fof f = newFof();
		JsonArray nodes = list(call(f.admin, "FOFRiskSubNodeService", "findByQuery", m()));
		assertEquals(Arrays.asList("SF01", "SF02"), col(nodes, "fundProductID"));
		assertEquals(Arrays.asList("Alpha Capital", "Beta Asset"), col(nodes, "fofInstClientName"));
		// The SF01 node owns exactly one login user, user1.
		assertEquals(1, count("select count(*) from t_fof_risk_sub_node where inst_client_id = ? and user_id = ?", f.inst, f.user1));
		// Both adds answer code 1: the first is for SF02, which already has a node; the second is
		// for SF03 with an empty password.
		assertEquals(1, code(call(f.admin, "FOFRiskSubNodeService", "add", m("fofInstClientID", "CAM2", "fundProductID", "SF02",
				"userID", f.user2 + "x", "password", "Node@1234", "refreshType", "1"))));
		assertEquals(1, code(call(f.admin, "FOFRiskSubNodeService", "add", m("fofInstClientID", "CAM2", "fundProductID", "SF03",
				"userID", f.user2 + "y", "password", "", "refreshType", "1"))));
		long id = nodes.get(0).getAsJsonObject().get("id").getAsLong();
		// resetPwd answers 1 and changes the node user's login password, so the old password now
		// fails and the new one works.
		assertEquals(1, ok(call(f.admin, "FOFRiskSubNodeService", "resetPwd", m("id", id, "password", "Node@5678"))).getAsInt());
		assertTrue(login(f.user1, "Node@1234").startsWith("error:"));
		assertFalse(login(f.user1, "Node@5678").startsWith("error:"));
		// the node user cannot be changed by an update
		JsonObject updated = ok(call(f.admin, "FOFRiskSubNodeService", "update", m("id", id, "fofInstClientID", "CAM1", "fundProductID", "SF01",
				"fundProductName", "Alpha No.1 A", "userID", "other", "refreshType", "1"))).getAsJsonObject();
		assertEquals(f.user1, updated.get("userID").getAsString());
		// The renamed product is found by its institution.
		assertEquals(Collections.singletonList("Alpha No.1 A"), col(list(call(f.admin, "FOFRiskSubNodeService",
				"findByFofInstIDAndFundName", m("fofInstClientID", "CAM1"))), "fundProductName"));
		ok(call(f.admin, "FOFRiskSubNodeService", "delete", id));
		// Deleting the node also removes its login user, and resetting the deleted node answers
		// code 1.
		assertTrue(login(f.user1, "Node@5678").startsWith("error:"));
		assertEquals(1, code(call(f.admin, "FOFRiskSubNodeService", "resetPwd", m("id", id, "password", "x"))));
	}

	@Test
	public void theSubFundSideKeepsItsNodeSettingsAndRights() {
		String admin = loginAdmin();
		// Builds a six-digit client number from nanoTime and adds one until it is unused; for
		// example, if 123456 is taken, 123457 is tried next.
		String inst = String.valueOf(100000 + (int) (System.nanoTime() % 900000L));
		while (count("select count(*) from t_inst_client where inst_client_id = ?", inst) > 0) {
			inst = String.valueOf(Integer.parseInt(inst) + 1);
		}
		ok(call(admin, "InstClientService", "add", m("instClientID", inst, "instClientName", "j20 pm " + run, "amType", "2")));
		// The new client's admin user logs in below as pm, and every node call runs as that user.
		ok(call(admin, "InstAdminService", "add", m("instClientID", inst, "adminID", "j20p" + run), "",
				m("userID", "j20p" + run, "userName", "pm admin", "password", "Pass@1234", "isActive", "1")));
		String pm = login("j20p" + run, "Pass@1234");
		// One map is reused across several saves and updates, and only the fields changed between
		// calls differ.
		Map<String, Object> node = m("instClientID", inst, "risknodeName", "to FOF", "userIp", "127.0.0.1", "userPort", "18120",
				"fofRiskNodeInstID", "CAM1", "fofRiskNodeFundID", "SF01", "fofInstID", "2091", "userName", "n1", "userPasswd", "Node@1234",
				"updateStyle", "1", "updateFreq", "60", "fundProductID", "PF01");
		long id = ok(call(pm, "FundProductRisknodeService", "save", node)).getAsJsonObject().get("id").getAsLong();
		node.put("fundProductID", "PF02");
		node.put("updateStyle", "0");
		node.put("sendTime", "15:30");
		// A second save for PF02 makes a second row, so two nodes are found below.
		ok(call(pm, "FundProductRisknodeService", "save", node));
		// The node password is stored Base64-encoded, so the column equals the Base64 of
		// "Node@1234".
		assertEquals(Base64.getEncoder().encodeToString("Node@1234".getBytes()),
				jdbc.queryForObject("select fof_risknode_userpasswd from t_risk_node where id = ?", String.class, id));
		assertEquals(2, list(call(pm, "FundProductRisknodeService", "findByCondition", m())).size());
		assertEquals(Collections.singletonList("PF02"), col(list(call(pm, "FundProductRisknodeService", "findByfp",
				m("fundProductID", "PF02", "instClientID", inst))), "fundProductID"));
		// the duplicate check leaves the node itself out; the same node twice is refused
		assertEquals(0, list(call(pm, "FundProductRisknodeService", "findByCondition", m("id", id, "userIp", "127.0.0.1", "userPort",
				"18120", "fofInstID", "2091", "fundProductID", "PF01"))).size());
		// The map now holds PF02's fields, and a row with those fields already exists, so the save
		// is refused.
		assertNotEquals(0, code(call(pm, "FundProductRisknodeService", "save", node)));
		// Setting id turns the map into an update of the first row, back on PF01.
		node.put("id", id);
		node.put("fundProductID", "PF01");
		node.put("risknodeName", "to FOF again");
		ok(call(pm, "FundProductRisknodeService", "update", node));
		assertEquals("to FOF again", jdbc.queryForObject("select fof_risknode_name from t_risk_node where id = ?", String.class, id));

		ok(call(pm, "RisknodeSelectRightService", "saveList", Arrays.asList(m("risknodeId", id, "rightId", "1"), m("risknodeId", id, "rightId", "2"))));
		ok(call(pm, "RisknodeSelectRightService", "update", Arrays.asList(m("risknodeId", id, "rightId", "3"), m("risknodeId", id, "rightId", "4"))));
		// update replaces a node's whole right list, so rights 1 and 2 give way to 3 and 4.
		assertEquals(Arrays.asList("3", "4"), col(list(call(pm, "RisknodeSelectRightService", "find", id)), "rightId"));
		// A right without rightId is refused.
		assertNotEquals(0, code(call(pm, "RisknodeSelectRightService", "save", m("risknodeId", id))));
		ok(call(pm, "RisknodeSelectRightService", "deleteBynodeid", id));
		assertEquals(0, list(call(pm, "RisknodeSelectRightService", "find", id)).size());

		ok(call(pm, "FundProductRisknodeService", "delete", id));
		assertEquals(0, count("select count(*) from t_risk_node where id = ?", id));
	}

	@Test
	public void aSubFundNodePushesItsDataWhichReplacesTheSameSourceRows() {
		Fof f = newFof();
		// A LinkedHashMap keeps the tables in the order they were put: trades first, then
		// accounts.
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put(TRADE, Arrays.asList(trade(1, "20261215", "SSE", "INV1", "T1", "600000", "0", "0", 10, 100, "09:31:00", 1),
				trade(2, "20261215", "SSE", "INV1", "T2", "600000", "1", "1", 11, 100, "13:05:00", 1)));
		data.put(ACCOUNT, Arrays.asList(m("srcID", 3, "investorID", "INV1", "market", "1", "balance", 1000)));
		// Each record tells how a table is tracked. Trades are tracked by TradingDay and
		// TradeTime, while accounts use type "0" with no columns.
		java.util.List<Object> recs = new ArrayList<Object>(Arrays.asList(
				m("tableName", TRADE, "lastUpdateType", "1", "lastUpdateInfo", "TradingDay,TradeTime"),
				m("tableName", ACCOUNT, "lastUpdateType", "0", "lastUpdateInfo", "")));
		// push answers 1 when the data is stored.
		assertEquals(1, push(f, f.node1, "SF01", "CAM1", data, recs));
		// every row belongs to the node: FOF client number, sub-fund institution and product
		assertEquals(2, count("select count(*) from t_fof_risk_oper_trade where brokerid = ? and fof_inst_client_id = 'CAM1' and fof_fund_id = 'SF01'", f.inst));
		JsonArray records = list(call(f.node1, "FOFRiskOperDatasAcceptService", "getIncrementRecords", "127.0.0.1:" + port, "SF01", "CAM1", f.inst));
		// The trade record now holds the latest pushed day and time, "20261215,13:05:00", and the
		// account record holds "0".
		assertEquals(Arrays.asList("20261215,13:05:00", "0"), col(records, "lastUpdateInfo"));

		// the same source id again replaces its row; an unknown node stores nothing; an unknown table fails as -1
		data.put(TRADE, Arrays.asList(trade(2, "20261215", "SSE", "INV1", "T2", "600000", "1", "1", 12, 100, "14:10:00", 1)));
		assertEquals(1, push(f, f.node1, "SF01", "CAM1", data, recs));
		// There are still two rows, because source id 2 was replaced: its price goes from 11 to 12
		// and the record moves to 14:10:00.
		assertEquals(2, count("select count(*) from t_fof_risk_oper_trade where brokerid = ?", f.inst));
		assertEquals(12, jdbc.queryForObject("select trade_price from t_fof_risk_oper_trade where brokerid = ? and src_id = 2", Integer.class, f.inst).intValue());
		assertEquals("20261215,14:10:00", col(list(call(f.node1, "FOFRiskOperDatasAcceptService", "getIncrementRecords", "127.0.0.1:" + port,
				"SF01", "CAM1", f.inst)), "lastUpdateInfo").get(0));
		// A push for an unknown product still answers 1 but stores no rows.
		assertEquals(1, push(f, f.node1, "SF99", "CAM1", data, recs));
		assertEquals(0, count("select count(*) from t_fof_risk_oper_trade where brokerid = ? and fof_fund_id = 'SF99'", f.inst));
		Map<String, Object> bad = new LinkedHashMap<String, Object>();
		bad.put("com.obverex.NoSuchEntity", Arrays.asList(m("a", 1)));
		assertEquals(-1, push(f, f.node1, "SF01", "CAM1", bad, recs));
	}

	/**
	 * The push of a sub-fund node, a back office of its own (a second process; database: this node's name + "b", Redis:
	 * this node's port + 1), goes to this FOF node over HSDP as the node user; a node row at a closed port or with a
	 * refused password is not marked sent.
	 */
	@Test
	public void aSubFundNodesPushReachesTheFofNodeOverHsdp() throws Exception {
		Fof f = newFof();
		// G1 holding CAM1's SF01 lets the dashboard show the net value pushed later.
		ok(call(f.admin, "FOFFundGroupService", "add", m("fundGroupID", "G1", "fundGroupName", "Equity")));
		ok(call(f.admin, "FOFRiskFundGroupWithFundProductService", "add", Arrays.asList(m("fundGroupID", "G1", "fofInstClientID", "CAM1", "fundProductID", "SF01"))));
		// Appends "b" to the database name: "//host:3306/risk?x=1" becomes
		// "//host:3306/riskb?x=1".
		String db = dbUrl.replaceFirst("(//[^/]+/[^/?]+)", "$1b");
		JdbcTemplate subDb = new JdbcTemplate(new DriverManagerDataSource(db, dbUser, dbPassword));
		// The process output goes to this file, which is polled for the startup line and for
		// connection errors.
		Path log = Files.createTempFile("j28subnode", ".log");
		int sub = freePort();
		// Runs the same Application main class with its own datasource, Redis port and server
		// port.
		Process node = java(log, "-Dspring.datasource.url=" + db, "-Dspring.redis.port=" + (redisPort + 1), "-Dserver.port=" + sub,
				"-DfofRefresh_start=true", "com.obverex.orgClear.Application");
		String failed = "sub-fund node log in " + log;
		try {
			waitFor(node, failed, 300, () -> new String(Files.readAllBytes(log), StandardCharsets.UTF_8).contains("Started Application"));
			// rows of earlier runs point at ports closed now, and a failing row ends the push's round
			subDb.update("delete from t_risknode_select_right");
			subDb.update("delete from t_risk_node");
			// what a right sends is reference data no screen writes: right 3, the net values
			subDb.update("delete from t_risk_transfer_config where risknode_rightid = '3'");
			// Right 3 copies the listed columns of RedisFundProductNet into the table named by
			// NET.
			subDb.update("insert into t_risk_transfer_config(risknode_rightid,src_tbl_name,column_name,association_type,dest_tbl_name,increment_type) "
					+ "values ('3','RedisFundProductNet','fundNetValue,fundUnitNetValue,netDate,netTime','1',?,'0')", NET);
			String admin = login(sub, "admin", "admin123");
			// Picks a random six-digit client number, adding one until the sub side's database has
			// no such client.
			String inst = String.valueOf(100000 + new Random().nextInt(900000));
			while (subDb.queryForObject("select count(*) from t_inst_client where inst_client_id = ?", Integer.class, inst) > 0) {
				inst = String.valueOf(Integer.parseInt(inst) + 1);
			}
			ok(call(sub, admin, "InstClientService", "add", m("instClientID", inst, "instClientName", "j28 pm " + run, "amType", "2")));
			ok(call(sub, admin, "InstAdminService", "add", m("instClientID", inst, "adminID", "j28p" + run), "",
					m("userID", "j28p" + run, "userName", "pm admin", "password", "Pass@1234", "isActive", "1")));
			String pm = login(sub, "j28p" + run, "Pass@1234");
			// Adds two products on the sub side; only PF01 gets a net value, and it is dated
			// today.
			for (String fund : new String[] { "PF01", "PF02" }) {
				ok(call(sub, pm, "FundProductService", "add", m("fundProductID", fund, "shortProductName", "f " + fund, "fundProductName", "fund " + fund,
						"fundProductType", "1", "startDate", "20260101", "endDate", "", "isActive", "1", "linkAccountType", "1", "productAdminFee", 0,
						"productDepositFee", 0, "fundProductQuota", 1000000)));
			}
			String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
			ok(call(sub, pm, "FundNetValueService", "update", m("instClientID", inst, "fundProductID", "PF01", "netDate", today, "netTime", "10:00:00",
					"fundNetValue", 2000, "fundUnitNetValue", 1.0123)));
			// The node row points at this server's port as CAM1/SF01 under the FOF client number
			// and logs in as user1 with its node password.
			Map<String, Object> row = m("instClientID", inst, "risknodeName", "to FOF", "userIp", "127.0.0.1", "userPort", String.valueOf(port),
					"fofRiskNodeInstID", "CAM1", "fofRiskNodeFundID", "SF01", "fofInstID", f.inst, "userName", f.user1, "userPasswd", "Node@1234",
					"updateStyle", "1", "updateFreq", "5", "fundProductID", "PF01");
			long sent = ok(call(sub, pm, "FundProductRisknodeService", "save", row)).getAsJsonObject().get("id").getAsLong();
			// Granting right 3 is what makes the net value go out.
			ok(call(sub, pm, "RisknodeSelectRightService", "saveList", Arrays.asList(m("risknodeId", sent, "rightId", "3"))));
			String fofRow = "select concat(fof_inst_client_id,'|',net_date,'|',fund_unit_net_value) from t_fof_risk_fund_net_value where inst_client_id = ? and fund_product_id = ?";
			waitFor(node, failed, 60, () -> jdbc.queryForList(fofRow, String.class, f.inst, "SF01").size() > 0);
			// The row takes its institution, CAM1, from the node row and is stored with eight
			// decimals.
			assertEquals("CAM1|" + today + "|1.01230000", jdbc.queryForObject(fofRow, String.class, f.inst, "SF01"));
			assertEquals(Collections.singletonList("1.01230000"), col(list(call(f.admin, "FOFRiskPreWarnService", "findproduct",
					Collections.singletonList(m("fundGroupID", "G1")))), "fundUnitNetValue"));
			// The pushed row lands only in this server's database, not in the sub side's.
			assertEquals(0, subDb.queryForObject("select count(*) from t_fof_risk_fund_net_value where inst_client_id = ?", Integer.class, f.inst).intValue());
			String status = "select fof_risknode_status from t_risk_node where id = ?";
			// A delivered node row is marked with status "1".
			assertEquals("1", subDb.queryForObject(status, String.class, sent));

			// Nothing listens on this port, so the push to it fails.
			int closed = freePort();
			// A second node row, for PF02, targets CAM2/SF02 as user2 at that port.
			row.putAll(m("fundProductID", "PF02", "fofRiskNodeInstID", "CAM2", "fofRiskNodeFundID", "SF02", "userName", f.user2, "userPort", String.valueOf(closed)));
			long unsent = ok(call(sub, pm, "FundProductRisknodeService", "save", row)).getAsJsonObject().get("id").getAsLong();
			waitFor(node, failed, 60, () -> new String(Files.readAllBytes(log), StandardCharsets.UTF_8)
					.contains("Could not connect to HTTP invoker remote service at [http://127.0.0.1:" + closed + "/obverex/hsdp/"));
			// A node whose push failed keeps a null status.
			assertNull(subDb.queryForObject(status, String.class, unsent));
			// the FOF node at another address of its, with a wrong password: the login is refused (and counted)
			row.putAll(m("id", unsent, "userIp", "localhost", "userPort", String.valueOf(port), "userPasswd", "Wrong@1234"));
			ok(call(sub, pm, "FundProductRisknodeService", "update", row));
			// The refused login shows up here as a lock-info row for user2.
			waitFor(node, failed, 60, () -> count("select count(*) from t_user_lockinfo where user_id = ?", f.user2) > 0);
			assertNull(subDb.queryForObject(status, String.class, unsent));
		} finally {
			node.destroy();
			// If the process does not exit within 30 seconds, it is killed forcibly so no second
			// server outlives the test.
			if (!node.waitFor(30, TimeUnit.SECONDS)) {
				node.destroyForcibly().waitFor();
			}
		}
	}
}
