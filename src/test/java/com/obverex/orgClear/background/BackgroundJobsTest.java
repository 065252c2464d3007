/*
 * Runs jobs without the screens: the beans are injected and called directly, and a private
 * scheduled method is reached through `ReflectionTestUtils`. Each test seeds the tables it needs
 * with `jdbc` and checks results with the `str`, `num` and `count` helpers. Each test that changes
 * system properties or config rows puts them back in a finally block. The JNI test must wait for
 * the trade API's login flag before seat links can answer. Its finally block resets that flag and
 * clears its properties.
 */
package com.obverex.orgClear.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CompletableFuture;

import javax.inject.Inject;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.ReflectionTestUtils;

import com.google.gson.JsonObject;
import com.obverex.datahub.service.task.ScheduleJobRunner;
import com.obverex.fofrisk.service.impl.FOFRiskGroupWarnServiceImpl;
import com.obverex.jni.struct.CQdamFtdcChangeSeatStatusField;
import com.obverex.jni.struct.CQdamFtdcReqUserLoginField;
import com.obverex.jni.struct.CQdamFtdcUserApi;
import com.obverex.jni.struct.CQdamFtdcUserSpi;
import com.obverex.jni.struct.JNIResponse;
import com.obverex.orgClear.GatewayTestSupport;
import com.obverex.orgClear.configure.JniInit;
import com.obverex.orgClear.configure.JniTradeServer;
import com.obverex.orgClear.configure.UserApiListener;
import com.obverex.orgClear.service.DataToTradeService;
import com.obverex.orgClear.service.MonitorServerService;
import com.obverex.orgClear.service.impl.SysMonitorServiceImpl;

/**
 * Jobs no screen starts: the scheduled FOF group net values, the settlement batch's trade-data step, the seat
 * link through the JNI trade API, system monitoring (sigar and SSH to 127.0.0.1) and the data hub's securities import
 * (the FOF node push: FofNodeJobsTest, between two nodes). The SSH part needs the local sshd and monitor user that
 * .ci/run provides (orgmon / orgmon123).
 */
public class BackgroundJobsTest extends GatewayTestSupport {
	@Inject
	private JdbcTemplate jdbc;
	@Inject
	private FOFRiskGroupWarnServiceImpl groupWarnService;
	@Inject
	private DataToTradeService dataToTradeService;
	@Inject
	private JniInit jniInit;
	@Inject
	private MonitorServerService monitorServerService;
	@Inject
	private SysMonitorServiceImpl sysMonitorService;
	@Inject
	private ScheduleJobRunner scheduleJobRunner;

	/**
	 * The value is below 10^9 and 36^6 = 2,176,782,336, so the suffix is at most six base-36
	 * characters.
	 */
	private final String sfx = Long.toString(System.nanoTime() % 1000000000L, 36);
	/**
	 * An eight-digit day string in the JVM's default time zone, in the same format as the
	 * `net_date` and `operate_date` columns.
	 */
	private final String today = new SimpleDateFormat("yyyyMMdd").format(new Date());

	private String str(String sql, Object... args) {
		return jdbc.queryForObject(sql, String.class, args);
	}

	private void num(String expected, String sql, Object... args) {
		// Compares with `compareTo`, so scale does not matter: "0.9333" equals a stored 0.933300.
		assertEquals(0, new BigDecimal(expected).compareTo(jdbc.queryForObject(sql, BigDecimal.class, args)));
	}

	private int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	@Test
	public void groupWarningSchedulerComputesGroupNetValue() {
		// Group G holds funds F1 and F2, and group D holds F3. Only D gets a net risk parameter,
		// with a decline warning type.
		String inst = "g" + sfx, group = "G" + sfx, falling = "D" + sfx;
		// group D comes first: a decline parameter, and no opening value (its fund's first value of the day is 0)
		jdbc.update("insert into t_fof_fund_product_group(inst_client_id,fund_group_id,fund_group_name,operate_date) values (?,?,'j10 group',?),(?,?,'j10 group',?)", inst, falling, today, inst, group, today);
		jdbc.update("insert into t_fof_risk_fundgroup_with_fundproduct(inst_client_id,fund_group_id,fof_inst_client_id,fund_product_id) values (?,?,'CA','F1'),(?,?,'CA','F2'),(?,?,'CA','F3')", inst, group, inst, group, inst, falling);
		jdbc.update("insert into t_fof_risk_fundgroup_net_risk_param(fund_group_id,inst_client_id,warn_type,is_provision) values (?,?,'2','0')", falling, inst);
		// Copies one unit parameter, with level '1' and upper limit 1, for each group parameter of
		// `inst`; only D has one.
		jdbc.update("insert into t_fof_risk_group_unit_net_risk_param(fund_group_net_risk_param_id,warn_level,upper_limit) select id,'1',1 from t_fof_risk_fundgroup_net_risk_param where inst_client_id=?", inst);
		String nv = "insert into t_fof_risk_fund_net_value(inst_client_id,fof_inst_client_id,fund_product_id,fund_net_value,fund_unit_net_value,net_date,net_time) values (?,'CA',?,?,?,?,?)";
		jdbc.update(nv, inst, "F3", 1000, 0, today, "09:30:00");
		jdbc.update(nv, inst, "F3", 1000, 1, today, "10:00:00");
		jdbc.update(nv, inst, "F1", 1000, 1.25, today, "09:30:00");
		jdbc.update(nv, inst, "F1", 1100, 1.1, today, "10:00:00");
		jdbc.update(nv, inst, "F2", 1000, 0.8, today, "10:00:00");
		// `warning` is private, so it is called by reflection rather than through its scheduler.
		ReflectionTestUtils.invokeMethod(groupWarnService, "warning");
		assertEquals(1, count("select count(*) from t_fof_risk_group_net_value_record where inst_client_id=? and fund_product_group_id=? and today_init_unit_net_value is null", inst, falling));
		// (1100 + 1000) / (1100 / 1.1 + 1000 / 0.8), the latest value of each fund
		num("0.9333", "select group_unit_net_value from t_fof_risk_group_net_value where inst_client_id=? and fof_fund_product_group_id=? and net_time='10:00:00'", inst, group);
		num("0.9333", "select his_max_unit_net_value from t_fof_risk_group_net_value_record where inst_client_id=? and fund_product_group_id=?", inst, group);
		// the day's first values: (1000 + 1000) / (1000 / 1.25 + 1000 / 0.8)
		num("0.9756", "select today_init_unit_net_value from t_fof_risk_group_net_value_record where inst_client_id=? and fund_product_group_id=?", inst, group);
	}

	@Test
	public void batchModeThreeUploadsTheTradingDay() throws Exception {
		// The day keeps today's month and day but uses the year 2031.
		String day = "2031" + today.substring(4);
		// the upload steps named by t_data_to_trade_config (all steps when it is empty)
		jdbc.update("delete from t_data_to_trade_config");
		// Only the system status and investor relation steps run. The finally block empties the
		// config again, so later runs get all steps.
		jdbc.update("insert into t_data_to_trade_config(config_task) values ('systemstatus'),('investorrltdtl')");
		try {
			dataToTradeService.generateTradeData(day);
		} finally {
			jdbc.update("delete from t_data_to_trade_config");
		}
		assertEquals(day, str("select max(tradingday) from t_sync_systemstatus"));
		assertEquals(1, count("select count(*) from t_sync_systemstatus"));
		// One investor relation row is expected for each relation joined to an active capital
		// account of the same institution.
		assertEquals(count("select count(*) from t_account_relation c, t_capital_account ca where c.inst_client_id = ca.inst_client_id "
				+ "and c.inner_account_id = ca.inner_account_id and ca.is_active = 1"), count("select count(*) from t_sync_investorrelation"));
		// the day is required
		try {
			// A blank day throws `ServiceException` with this message, and reaching the next line
			// fails the test.
			dataToTradeService.generateTradeData(" ");
			assertTrue(false);
		} catch (com.dev.framework.core.exception.ServiceException e) {
			assertEquals("上场交易日为空！", e.getMessage());
		}
	}

	@Test
	public void seatLinkAnswersThroughTheJniTradeApi() throws Exception {
		String admin = loginAdmin();
		String seat = "JS" + sfx, user = "JU" + sfx, slow = "JW" + sfx;
		call(admin, "SeatService", "add", map("brokerageFirmID", "JB" + sfx, "seatID", seat, "seatName", "j10 seat", "exchID", "SHFE",
				"ipAddString", "l=tcp://127.0.0.1:17001", "seatSystem", "1", "isActive", "1"));
		// `seatid` holds the seat user id and `apilinktype` 'c' matches seat system 1.
		jdbc.update("insert into t_sync_seat(apiid,apilinktype,brokerid,exchangeid,isactive,participantid,seatid) values (9,'c','JB','SHFE','1','P',?)", user);
		// link off: the JNI trade API is not logged in
		assertTrue(call(admin, "SeatUserService", "changeSeatIsConnect", map("seatID", seat, "seatUserID", user), "0").get("errorMsg").getAsString().contains("JNI未登录"));
		System.setProperty("jni.open", "true");
		System.setProperty("jni.userId", "j10jni");
		try {
			jniInit.init();
			long until = System.currentTimeMillis() + 5000;
			// Polls for up to five seconds until the JNI login flag is set; the calls below need a
			// logged-in API.
			while (!JniTradeServer.getSetLogFlag(null) && System.currentTimeMillis() < until) {
				Thread.yield();
			}
			// Connecting ("0") and disconnecting ("1") an existing link both answer "0".
			assertEquals("0", ok(call(admin, "SeatUserService", "changeSeatIsConnect", map("seatID", seat, "seatUserID", user), "0")).getAsString());
			assertEquals("0", ok(call(admin, "SeatUserService", "changeSeatIsConnect", map("seatID", seat, "seatUserID", user), "1")).getAsString());
			// no seat row: "2"; no trading-system seat of the link type: "1"
			assertEquals("2", ok(call(admin, "SeatUserService", "changeSeatIsConnect", map("seatID", "none" + sfx, "seatUserID", user), "0")).getAsString());
			assertEquals("1", ok(call(admin, "SeatUserService", "changeSeatIsConnect", map("seatID", seat, "seatUserID", "none"), "0")).getAsString());
			// two links at once: a late refusal reaches its own request, not the other's success
			jdbc.update("insert into t_sync_seat(apiid,apilinktype,brokerid,exchangeid,isactive,participantid,seatid) values (10,'c','JB','SHFE','1','P',?)", slow);
			CQdamFtdcUserApi api = (CQdamFtdcUserApi) JniTradeServer.getInstance().getApi();
			UserApiListener listener = new UserApiListener(api);
			// Wraps the registered listener. Responses for `slow` are held for one second on a new
			// thread and then reported as error 4 "refused"; every other response is forwarded at
			// once.
			api.RegisterSpi(new CQdamFtdcUserSpi() {
				public void OnFrontConnected() {
				}

				public void OnRspUserLogin(CQdamFtdcReqUserLoginField field, JNIResponse rsp, int requestID) {
				}

				public void OnRspChangeSeatStatus(CQdamFtdcChangeSeatStatusField field, JNIResponse rsp, int requestID) {
					if (!slow.equals(field.seatId)) {
						listener.OnRspChangeSeatStatus(field, rsp, requestID);
						return;
					}
					new Thread(() -> {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
						}
						listener.OnRspChangeSeatStatus(field, new JNIResponse(4, "refused"), requestID);
					}).start();
				}
			});
			// The slow request is sent first, and the 300 ms sleep lets it get ahead. The quick
			// request still answers "0", and the late refusal comes back to the slow caller as
			// code 1 with "refused" appended to its message.
			CompletableFuture<JsonObject> refused = CompletableFuture.supplyAsync(() -> call(admin, "SeatUserService", "changeSeatIsConnect", map("seatID", seat, "seatUserID", slow), "0"));
			Thread.sleep(300);
			assertEquals("0", ok(call(admin, "SeatUserService", "changeSeatIsConnect", map("seatID", seat, "seatUserID", user), "0")).getAsString());
			JsonObject answer = refused.get();
			assertEquals(1, code(answer));
			assertEquals("上场失败，refused", answer.get("errorMsg").getAsString());
			// After `destroy`, a login request on the API returns -1.
			jniInit.destroy();
			assertEquals(-1, ((CQdamFtdcUserApi) JniTradeServer.getInstance().getApi()).ReqUserLogin(null, 1));
		} finally {
			// Resets the login flag so other tests start without a logged-in API.
			JniTradeServer.getSetLogFlag("0");
			System.clearProperty("jni.open");
			System.clearProperty("jni.userId");
		}
	}

	@Test
	public void monitoringReadsThisHostThroughSigarAndSsh() throws Exception {
		String local = "L" + sfx, ssh = "S" + sfx;
		// disks are listed by their device, as df names them
		String disc = java.nio.file.Files.getFileStore(java.nio.file.Paths.get("/")).name();
		String row = "insert into t_server_info(server_id,server_pro_list,server_disc_list,server_ip,user_name,password,server_name,server_type,cpu_value,memory_value,speed_value) values (?,?,?,'127.0.0.1',?,?,'j10',?,90,90,90)";
		// The local row (type "0") has no credentials and is read in-process. The SSH row (type
		// "1") logs in to 127.0.0.1. Process lists are "name:desc" pairs.
		jdbc.update(row, local, "java:jvm", disc, null, null, "0");
		jdbc.update(row, ssh, "mariadbd:db", disc, "orgmon", "orgmon123", "1");
		try {
			// `addSysInfo` writes one type '0' summary with a positive memory total, process rows
			// named java, and a single row in `t_system_info_new`.
			monitorServerService.addSysInfo();
			assertTrue(count("select count(*) from t_system_info where server_id=? and type='0' and memory_total+0>0", local) == 1);
			assertTrue(count("select count(*) from t_system_info where server_id=? and type='1' and process_name='java'", local) > 0);
			assertEquals(1, count("select count(*) from t_system_info_new where server_id=? and type='0'", local));
			// `saveAll` reads the SSH host: the process comes back as name and description, and
			// the disk as one type '2' row.
			sysMonitorService.saveAll();
			assertEquals("mariadbd|db", str("select concat(process_name,'|',process_desc) from t_system_info where server_id=? and type='1'", ssh));
			assertTrue(count("select count(*) from t_system_info where server_id=? and type='2' and file_path=?", ssh, disc) == 1);
			// a host whose key is not in the user's known_hosts is not connected to
			String home = System.getProperty("user.home");
			// With an empty home directory there is no known_hosts file, so the new host is not
			// connected to, and only type '0' rows may appear for it.
			System.setProperty("user.home", java.nio.file.Files.createTempDirectory("j10").toString());
			try {
				jdbc.update(row, ssh + "U", "mariadbd:db", disc, "orgmon", "orgmon123", "1");
				sysMonitorService.saveAll();
				assertEquals(0, count("select count(*) from t_system_info where server_id=? and type<>'0'", ssh + "U"));
			} finally {
				System.setProperty("user.home", home);
			}
		} finally {
			// Removes the server rows and the latest-info rows for all three ids.
			jdbc.update("delete from t_server_info where server_id in (?,?,?)", local, ssh, ssh + "U");
			jdbc.update("delete from t_system_info_new where server_id in (?,?,?)", local, ssh, ssh + "U");
		}
	}

	@Test
	public void dataHubImportFillsInstruments() {
		String sec = "j10" + sfx;
		// Queues the Security job of the SzSecurity group. The finally block removes it only if
		// `handle_date` is still null, meaning it was left unhandled.
		jdbc.update("insert into t_schedule_job(job_name,job_group) values ('Security','SzSecurity')");
		jdbc.update("insert into t_sz_securities(security_id,currency,day_trading,list_date,prev_close_px,security_type,symbol) values (?,'CNY','Y','20200101',9.5,'1','j10 stock')", sec);
		try {
			scheduleJobRunner.runJobs();
		} finally {
			jdbc.update("delete from t_schedule_job where job_group='SzSecurity' and job_name='Security' and handle_date is null");
		}
		// The import sets exchange SZSE, takes the instrument name from `symbol` and records
		// "Timer" as the operator.
		assertEquals("SZSE|j10 stock|Timer", str("select concat(exch_id,'|',instrument_name,'|',operator_id) from t_instrument where instrument_id=?", sec));
	}
}
