/*
 * Drives the sign-in, session, licence, user, role and menu-right jobs through the gateway. It
 * checks their effects both in the database and in the command rows queued for the trading side.
 * setUp signs in as the system admin and adds the fixed roles and a trading day only where
 * missing; each test then builds its own institutions and users through newInst, newInstAdmin and
 * newUser, whose IDs join the run suffix with the seq counter. Replies go through ok(), which
 * asserts errorCode 0 and unwraps result, while operUser seeds and lastCommand reads the
 * trading-side tables the jobs touch.
 */
package com.obverex.orgClear.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import com.dev.framework.web.session.FrameworkSessionRegistry;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obverex.orgClear.GatewayTestSupport;

/** Jobs of sign-in, session, licence, users, roles and menu rights (job groups 1 and 2). */
public class UsersJobsTest extends GatewayTestSupport {

	@Autowired
	private JdbcTemplate jdbc;
	@Autowired
	private FrameworkSessionRegistry sessionRegistry;

	/**
	 * Up to six base-36 digits of the nano clock, since 10^8 is below 36^6; for example 100 gives
	 * "2s". It is appended to every ID a test creates.
	 */
	private final String run = Long.toString(System.nanoTime() % 100000000L, 36);
	private String admin;

	@Before
	public void setUp() {
		admin = loginAdmin();
		// The roles of RoleEnum the jobs hand out and the trading day the trading side keeps: reference data, present
		// once the trading side and the seed have run. The menu rights come from the seed alone.
		for (Object[] role : new Object[][] { { 2, "manager admin" }, { 5, "fund risk head" }, { 9, "trader" },
				{ 11, "super risker" }, { 13, "investment trader" }, { 14, "FOF admin" }, { 16, "FOF risk staff" } }) {
			// INSERT IGNORE leaves roles already present untouched; each row array is passed as
			// the statement's argument list, id first and then name.
			jdbc.update("INSERT IGNORE INTO t_sso_role (id, role_name, system_id) VALUES (?, ?, 1)", role);
		}
		if (jdbc.queryForObject("SELECT COUNT(*) FROM t_sync_systemstatus", Integer.class) == 0) {
			jdbc.update("INSERT INTO t_sync_systemstatus (tradingday) VALUES ('20240103')");
		}
	}

	// ---- sign-in, session, licence, home page, menus ----

	@Test
	public void licenceStaysFalseAndHomePageAnswersForTheLoggedInUser() {
		assertFalse(ok(call(admin, "CheckLicenseService", "checkLicense")).getAsBoolean());
		// The system admin's role reads 1; further down, the admin of an amType "2" institution
		// reads 2.
		assertEquals(1L, ok(call(admin, "ComIndexShowService", "findRoleId")).getAsLong());
		assertEquals("false", ok(call(admin, "ComIndexShowService", "checkPassword")).getAsString());
		JsonObject counts = ok(call(admin, "ComIndexShowService", "findAllPersonInfor")).getAsJsonObject();
		assertEquals(0, counts.get("apiNum").getAsInt());
		assertTrue(counts.has("futureAcc") && counts.has("riskPerson"));

		String inst = newInst("2");
		String adm = newInstAdmin(inst, "pw" + run);
		String cookie = login(adm, "pw" + run);
		assertEquals(2L, ok(call(cookie, "ComIndexShowService", "findRoleId")).getAsLong());
		ok(call(cookie, "ComIndexShowService", "logOutInsertLog"));
		// The one login made by this admin leaves exactly one login-log row naming it, and the
		// logout call does not raise that count.
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM t_oper_log WHERE operator_id = ?"
				+ " AND oper_func = 'LoginService.login' AND oper_content_desc LIKE ?", Integer.class, adm, "%" + adm + "%"));
	}

	@Test
	public void theAdministratorHoldsEveryMenuOfTheIndexPageFromTheSeed() {
		JsonObject rights = ok(call(admin, "QueryIndexMenuPermissionService", "getMenuPermission")).getAsJsonObject();
		JsonArray menus = ok(call(admin, "InitMenusService", "getMenus")).getAsJsonObject().getAsJsonArray("menus");
		String permissions = ok(call(admin, "GlobalService", "findPermission")).toString();
		// Every key of the rights object must be true, must be checked in the menu tree under the
		// id of "menu:" plus the key, and must appear quoted in the permission list.
		for (Map.Entry<String, JsonElement> field : rights.entrySet()) {
			assertTrue(field.getKey(), field.getValue().getAsBoolean());
			assertTrue(field.getKey(), checked(menus, menuId("menu:" + field.getKey())));
			assertTrue(field.getKey(), permissions.contains("\"menu:" + field.getKey() + "\""));
		}
	}

	@Test
	public void sessionAttributesAndMenuRightsReachTheIndexPage() {
		String inst = newInst("1");
		String adm = newInstAdmin(inst, "pw" + run);
		jdbc.update("UPDATE t_inst_client SET inst_client_abbr_name = ? WHERE inst_client_id = ?", "abbr" + run, inst);
		long ssoId = ok(call(admin, "UserManageService", "getUserByLoginId", adm)).getAsJsonObject().get("id").getAsLong();
		long sessionMenu = menuId("menu:userSession");
		// One of the two entries is checked and the reply is 1; an SSO id with no user behind it
		// gives 0.
		assertEquals(1, ok(call(admin, "UserManageService", "saveUserMenuList", ssoId,
				Arrays.asList(menu(sessionMenu, true), menu(menuId("menu:roleManage"), false)))).getAsInt());
		assertEquals(0, ok(call(admin, "UserManageService", "saveUserMenuList", 987654321L,
				Arrays.asList(menu(sessionMenu, true)))).getAsInt());

		String cookie = login(adm, "pw" + run);
		// These reads come from the new admin's session, so they show its institution, amType "1"
		// and the abbreviation written straight into the table above.
		assertEquals(inst, ok(call(cookie, "QueryIndexMenuPermissionService", "queryInstClientID")).getAsString());
		assertEquals("1", ok(call(cookie, "QueryIndexMenuPermissionService", "queryAmType")).getAsString());
		assertEquals("abbr" + run, ok(call(cookie, "QueryIndexMenuPermissionService", "queryInstShortName")).getAsString());
		assertEquals(adm, ok(call(cookie, "QueryIndexMenuPermissionService", "getUserName")).getAsString());

		JsonArray menus = ok(call(cookie, "InitMenusService", "getMenus")).getAsJsonObject().getAsJsonArray("menus");
		assertTrue(checked(menus, sessionMenu));
		assertFalse(checked(menus, menuId("menu:roleManage")));
		assertTrue(ok(call(cookie, "GlobalService", "findPermission")).toString().contains("menu:userSession"));
		assertTrue(checked(ok(call(admin, "UserManageService", "findUserMenuList", ssoId)).getAsJsonArray(), sessionMenu));
	}

	@Test
	public void roleMenuRightsAreSavedAndListed() {
		JsonArray roles = ok(call(admin, "RoleManageService", "findAll")).getAsJsonArray();
		assertTrue(roles.size() >= 6);
		// The name filter must return only names containing "FOF"; setUp seeds two such roles, 14
		// and 16.
		JsonArray fof = ok(call(admin, "RoleManageService", "findRoleList", "FOF")).getAsJsonArray();
		for (JsonElement r : fof) {
			assertTrue(r.getAsJsonObject().get("roleName").getAsString().contains("FOF"));
		}
		assertTrue(fof.size() >= 2);

		// Role 16 gets two menus; restored afterwards.
		List<Map<String, Object>> before = new ArrayList<Map<String, Object>>();
		// Role 16's current menu states are captured first, so the finally block can write them
		// back whatever the assertions do.
		for (JsonElement m : ok(call(admin, "RoleManageService", "getAllMenu", 16)).getAsJsonArray()) {
			before.add(menu(m.getAsJsonObject().get("id").getAsLong(), m.getAsJsonObject().get("checked").getAsBoolean()));
		}
		long ip = menuId("menu:tradeUserIPCheck"), users = menuId("menu:userManage");
		try {
			// Two checked entries give a reply of 2; menus left out of the list, such as the role
			// manager, end up unchecked.
			assertEquals(2, ok(call(admin, "RoleManageService", "saveRoleMenuList", false, 16,
					Arrays.asList(menu(ip, true), menu(users, true)))).getAsInt());
			JsonArray saved = ok(call(admin, "RoleManageService", "getAllMenu", 16)).getAsJsonArray();
			assertTrue(checked(saved, ip) && checked(saved, users));
			assertFalse(checked(saved, menuId("menu:roleManage")));
			assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT COUNT(*) FROM t_ref_role_right WHERE role_id = 16"
					+ " AND right_id IN (?, ?)", Integer.class, ip, users));
			// A fresh user of role 16 must then see exactly those two rights as true.
			String staff = newUser(newInst("1"), "16", "2", "pw" + run);
			JsonObject rights = ok(call(login(staff, "pw" + run), "QueryIndexMenuPermissionService", "getMenuPermission")).getAsJsonObject();
			assertTrue(rights.get("tradeUserIPCheck").getAsBoolean() && rights.get("userManage").getAsBoolean());
			// Counts ":true" occurrences: {"a":true,"b":false,"c":true} splits into three parts,
			// giving 2. The closing brace keeps split from dropping a trailing empty part.
			assertEquals(2, rights.toString().split(":true").length - 1);
			JsonArray names = ok(call(admin, "SSOUserService", "findMenuListsByRole", "16")).getAsJsonArray();
			for (String name : jdbc.queryForList("SELECT right_name FROM t_right WHERE id IN (?, ?)", String.class, ip, users)) {
				assertTrue(names.toString().contains(name));
			}
			// unknown role: nothing saved
			assertEquals(0, ok(call(admin, "RoleManageService", "saveRoleMenuList", false, 99, Arrays.asList(menu(ip, true)))).getAsInt());
			// role ids compare as strings: "2" lists menus, "6" lists none
			assertTrue(ok(call(admin, "RoleManageService", "getAllMenuList", "2")).getAsJsonArray().size() > 0);
			assertFalse(call(admin, "RoleManageService", "getAllMenuList", "6").has("result"));
		} finally {
			// Restores role 16 by saving the snapshot list, unchecked entries included.
			call(admin, "RoleManageService", "saveRoleMenuList", false, 16, before);
		}
	}

	@Test
	public void changingOnesPasswordChecksTheOldOneAndReachesTheTradingSide() {
		String inst = newInst("2");
		String adm = newInstAdmin(inst, "old" + run);
		String cookie = login(adm, "old" + run);
		// The second argument is the new password. Giving the login ID itself yields errorCode 1,
		// and a wrong old password yields 2.
		assertEquals(1, call(cookie, "SSOUserService", "indexChangePwd", "old" + run, adm, "").get("errorCode").getAsInt());
		assertEquals(2, call(cookie, "SSOUserService", "indexChangePwd", "bad" + run, "new" + run, "").get("errorCode").getAsInt());
		assertEquals(0, ok(call(cookie, "SSOUserService", "indexChangePwd", "old" + run, "new" + run, "")).getAsInt());
		assertTrue(login(adm, "old" + run).startsWith("error:"));
		assertFalse(login(adm, "new" + run).startsWith("error:"));

		JsonObject user = ok(call(admin, "SSOUserService", "findByLoginID", adm)).getAsJsonObject();
		user.addProperty("userName", "renamed " + run);
		ok(call(admin, "SSOUserService", "update", user));
		assertEquals("renamed " + run, jdbc.queryForObject("SELECT user_name FROM t_sso_user WHERE login_id = ?", String.class, adm));

		// A trader's change also re-keys the trade user and sends DbUpdUser to the trading side.
		String trader = newUser(inst, "9", "1", "tp" + run);
		// The trading-side row is seeded before the change so the DbUpdUser command can be
		// checked. The stored trade password is then the MD5 of the user ID followed by the new
		// password.
		operUser(inst, trader);
		String tc = login(trader, "tp" + run);
		assertEquals(0, ok(call(tc, "SSOUserService", "indexChangePwd", "tp" + run, "tq" + run, "")).getAsInt());
		assertEquals(md5(trader + "tq" + run), jdbc.queryForObject("SELECT password FROM t_trade_user WHERE user_id = ?", String.class, trader));
		assertTrue(lastCommand(inst + "," + trader + ",").startsWith("DbUpdUser|" + inst + "," + trader + "," + md5(trader + "tq" + run)));
	}

	@Test
	public void repeatedWrongPasswordsLockTheUserUntilUnlockedOrExpired() {
		String adm = newInstAdmin(newInst("2"), "pw" + run);
		// Each wrong attempt answers "error:1".
		for (int i = 0; i < 9; i++) {
			assertEquals("error:1", login(adm, "wrong"));
		}
		assertFalse("nine failures do not lock", login(adm, "pw" + run).startsWith("error:"));
		assertEquals("a good login clears the count", null, call(admin, "UserLockInfoService", "findUserLockInfo", adm).get("result"));

		// The tenth consecutive failure locks the user: even the right password then answers
		// "error:3", and the lock row holds invalidTimes 10.
		for (int i = 0; i < 10; i++) {
			login(adm, "wrong");
		}
		assertEquals("error:3", login(adm, "pw" + run));
		JsonObject lock = ok(call(admin, "UserLockInfoService", "findUserLockInfo", adm)).getAsJsonObject();
		assertEquals(10, lock.get("invalidTimes").getAsInt());
		assertTrue(ok(call(admin, "UserLockInfoService", "isLock", lock)).getAsBoolean());

		ok(call(admin, "UserLockInfoService", "delete", adm));
		assertFalse(login(adm, "pw" + run).startsWith("error:"));

		// A lock older than its 20 minutes ends by itself.
		for (int i = 0; i < 10; i++) {
			login(adm, "wrong");
		}
		// Backdates the lock by 21 minutes. The next good login both succeeds and deletes the lock
		// row.
		jdbc.update("UPDATE t_user_lockinfo SET locked_time = DATE_FORMAT(NOW() - INTERVAL 21 MINUTE, '%Y-%m-%d %H:%i:%s')"
				+ " WHERE user_id = ?", adm);
		assertFalse(login(adm, "pw" + run).startsWith("error:"));
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT COUNT(*) FROM t_user_lockinfo WHERE user_id = ?", Integer.class, adm));

		// the job itself: add, count up, unlock
		String other = "j11l" + run;
		ok(call(admin, "UserLockInfoService", "add", other));
		// add starts the count at 1, so one addTimes makes it 2.
		ok(call(admin, "UserLockInfoService", "addTimes", other));
		assertEquals(2, ok(call(admin, "UserLockInfoService", "findUserLockInfo", other)).getAsJsonObject().get("invalidTimes").getAsInt());
		ok(call(admin, "UserLockInfoService", "delete", other));
		assertFalse(call(admin, "UserLockInfoService", "findUserLockInfo", other).has("result"));
	}

	@Test
	public void captchaIsCheckedWhenItsSettingIsOn() {
		// The setting is read from a system property; clearing it in finally keeps the captcha off
		// for the other tests.
		System.setProperty("captcha.enabled", "true");
		try {
			// Without a code, the normal admin login answers "error:6".
			assertEquals("error:6", loginAdmin());
			ResponseEntity<byte[]> image = rest.exchange(url("/captcha"), HttpMethod.GET, null, byte[].class);
			assertEquals(MediaType.IMAGE_PNG, image.getHeaders().getContentType());
			// The cookie "name=value" is cut before the first ";". The value after "=" is the
			// session ID whose "captcha" attribute holds the expected code.
			String cookie = image.getHeaders().get(HttpHeaders.SET_COOKIE).get(0).split(";")[0];
			String code = (String) sessionRegistry.get(cookie.substring(cookie.indexOf('=') + 1)).getAttribute("captcha");
			assertEquals(4, code.length());
			// The wrong code is "AAAA", or "BBBB" when the real code is "AAAA", so it never
			// matches; the lower-cased real code is still accepted.
			assertEquals(6, loginWithCode(cookie, code.equals("AAAA") ? "BBBB" : "AAAA").get("errorCode").getAsInt());
			assertEquals(0, loginWithCode(cookie, code.toLowerCase()).get("errorCode").getAsInt());
		} finally {
			System.clearProperty("captcha.enabled");
		}
	}

	@Test
	public void onlineTradeUsersAreListedAndFrozenOrThawedOnTheTradingSide() {
		String inst = newInst("2");
		String t1 = newUser(inst, "9", "1", "pw" + run), t2 = newUser(inst, "9", "1", "pw" + run);
		operUser(inst, t1);
		operUser(inst, t2);
		// Only t1 gets a session row, with a random session ID.
		jdbc.update("INSERT INTO t_oper_usersession (brokerid, frontid, ipaddress, logintime, macaddress, sessionid, userid,"
				+ " userproductinfo, usertype) VALUES (?, 1, '10.0.0.9', '10:00:00', 'CC-DD', ?, ?, 'ProdA', '1')", inst,
				new Random().nextInt(1000000), t1);
		JsonArray online = ok(call(admin, "UserOnlineManageService", "getOnlineUser", inst, "")).getAsJsonArray();
		assertEquals(2, online.size());
		for (JsonElement e : online) {
			JsonObject u = e.getAsJsonObject();
			// The online user t1 reads isActive "2", and the other trader reads "1".
			assertEquals(u.get("userID").getAsString().equals(t1) ? "2" : "1", u.get("isActive").getAsString());
		}
		assertEquals("10.0.0.9", ok(call(admin, "UserOnlineManageService", "getOnlineUser", inst, t1)).getAsJsonArray()
				.get(0).getAsJsonObject().get("ipAddress").getAsString());

		ok(call(admin, "UserOnlineManageService", "changActive", user(inst, t1)));
		// changActive queues DbUpdUser with "0" as the fourth field and changNoActive with "1";
		// the third field is a 32-digit hex password hash. An unknown user is refused.
		assertTrue(lastCommand(inst + "," + t1 + ",").matches("DbUpdUser\\|" + inst + "," + t1 + ",[0-9a-f]{32},0,.*"));
		ok(call(admin, "UserOnlineManageService", "changNoActive", user(inst, t1)));
		assertTrue(lastCommand(inst + "," + t1 + ",").matches("DbUpdUser\\|" + inst + "," + t1 + ",[0-9a-f]{32},1,.*"));
		assertNotEquals(0, call(admin, "UserOnlineManageService", "changActive", user(inst, "nobody" + run)).get("errorCode").getAsInt());
	}

	@Test
	public void userSessionsJoinHistoryAndTodayAndMergeRowsPerUser() {
		String inst = newInst("2");
		String trader = newUser(inst, "9", "1", "pw" + run);
		String day = jdbc.queryForObject("SELECT tradingday FROM t_sync_systemstatus ORDER BY id LIMIT 1", String.class);
		int sid = new Random().nextInt(1000000);
		// Two of today's sessions for one trader, at "09:00" and "09:01" with session IDs sid and
		// sid+1. A history row dated 20200102 reuses sid below.
		for (int i = 0; i < 2; i++) {
			jdbc.update("INSERT INTO t_oper_usersession (brokerid, frontid, ipaddress, logintime, macaddress, sessionid, userid,"
					+ " userproductinfo, usertype) VALUES (?, 1, '10.0.0.5', ?, 'AA', ?, ?, 'ProdA', '1')", inst, "09:0" + i, sid + i, trader);
		}
		jdbc.update("INSERT INTO t_his_usersession (brokerid, frontid, ipaddress, logintime, macaddress, sessionid, settle_date,"
				+ " userid, userproductinfo, usertype) VALUES (?, 1, '10.0.0.5', '09:00', 'AA', ?, '20200102', ?, 'ProdA', '1')",
				inst, sid, trader);

		JsonArray all = ok(call(admin, "UserSessionService", "findByCondition", m("brokerageFirmID", inst))).getAsJsonArray();
		// The plain query returns three rows. The history row comes first, then today's row dated
		// the current trading day with spanNum 2 and role "9", then a row whose flag is false.
		assertEquals(3, all.size());
		assertEquals("20200102", all.get(0).getAsJsonObject().get("settleDate").getAsString());
		JsonObject today = all.get(1).getAsJsonObject();
		assertEquals(day, today.get("settleDate").getAsString());
		assertEquals(2, today.get("spanNum").getAsInt());
		assertFalse(all.get(2).getAsJsonObject().get("flag").getAsBoolean());
		assertEquals("9", today.get("role").getAsString());

		// A range of 20200101 to 20200131 keeps only the history row; a start date written with
		// dashes is refused with a non-zero errorCode.
		JsonArray his = ok(call(admin, "UserSessionService", "findByCondition",
				m("brokerageFirmID", inst, "startTime", "20200101", "endTime", "20200131"))).getAsJsonArray();
		assertEquals(1, his.size());
		assertNotEquals(0, call(admin, "UserSessionService", "findByCondition", m("brokerageFirmID", inst, "startTime", "2020-01-01"))
				.get("errorCode").getAsInt());
	}

	// ---- users, institution admins, roles, allow lists ----

	@Test
	public void instAdminIsAddedCheckedAndUpdated() {
		String mom = newInst("2"), fof = newInst("1");
		String a1 = newInstAdmin(mom, "pw" + run), a2 = newInstAdmin(fof, "pw" + run);
		// The trade role follows the institution's amType. "2" gives role 2 and "1" gives role 14,
		// which the SSO role link also holds.
		assertEquals("2", jdbc.queryForObject("SELECT role FROM t_trade_user WHERE user_id = ?", String.class, a1));
		assertEquals("14", jdbc.queryForObject("SELECT role FROM t_trade_user WHERE user_id = ?", String.class, a2));
		assertEquals(Long.valueOf(14), jdbc.queryForObject("SELECT ur.role_id FROM t_ref_user_role ur JOIN t_sso_user u ON u.id = ur.user_id"
				+ " WHERE u.login_id = ?", Long.class, a2));
		assertEquals(md5(a1 + "pw" + run), jdbc.queryForObject("SELECT password FROM t_trade_user WHERE user_id = ?", String.class, a1));

		// Adding the same admin ID again fails with errorCode 1.
		assertEquals(1, call(admin, "InstAdminService", "add", m("instClientID", mom, "adminID", a1), "",
				m("userID", a1, "userName", "dup", "password", "x")).get("errorCode").getAsInt());
		assertEquals(mom, ok(call(admin, "InstAdminService", "getInstAdmin", a1)).getAsString());
		assertEquals("1", ok(call(admin, "InstAdminService", "getAmType", fof)).getAsString());
		assertEquals(a2, ok(call(admin, "InstAdminService", "findEntityByInstClientID", m("instClientID", fof)))
				.getAsJsonObject().get("adminID").getAsString());

		long id = jdbc.queryForObject("SELECT id FROM t_inst_admin WHERE admin_id = ?", Long.class, a1);
		// Update fails with errorCode 1 for a blank user name, and again for an unknown admin ID
		// sent without an id.
		assertEquals(1, call(admin, "InstAdminService", "update", m("id", id, "instClientID", mom, "adminID", a1), "",
				m("userID", a1, "userName", " ", "password", "np" + run)).get("errorCode").getAsInt());
		assertEquals(1, call(admin, "InstAdminService", "update", m("instClientID", mom, "adminID", "no" + run), "",
				m("userID", "no" + run, "userName", "x", "password", "np" + run)).get("errorCode").getAsInt());
		// A valid update renames the user and changes the password; the new password signs in and
		// the old one no longer does.
		ok(call(admin, "InstAdminService", "update", m("id", id, "instClientID", mom, "adminID", a1), "",
				m("userID", a1, "userName", "new name", "password", "np" + run)));
		assertEquals("new name", jdbc.queryForObject("SELECT user_name FROM t_sso_user WHERE login_id = ?", String.class, a1));
		assertFalse(login(a1, "np" + run).startsWith("error:"));
		assertTrue(login(a1, "pw" + run).startsWith("error:"));
	}

	@Test
	public void usersAreAddedChangedAndRemoved() {
		String inst = newInst("2");
		String trader = newUser(inst, "9", "1", "pw" + run);
		// newUser also records the trader against the institution in t_inst_admin and links SSO
		// role 9.
		assertEquals(inst, jdbc.queryForObject("SELECT inst_client_id FROM t_inst_admin WHERE admin_id = ?", String.class, trader));
		assertEquals(Long.valueOf(9), jdbc.queryForObject("SELECT ur.role_id FROM t_ref_user_role ur JOIN t_sso_user u ON u.id = ur.user_id"
				+ " WHERE u.login_id = ?", Long.class, trader));
		JsonObject dup = ok(call(admin, "UserManageService", "add", m("instClientID", inst, "userID", trader, "userName", "d",
				"password", "x", "role", "9", "userType", "1"), "")).getAsJsonObject();
		// A duplicate user ID is not an errorCode failure: the reply succeeds and carries result
		// "2".
		assertEquals("2", dup.get("result").getAsString());

		// a system-wide user (role 11 / user type 0) belongs to no institution
		String ops = "j11o" + run;
		// Role 11 with userType "2" gets no institution ID even though one is sent. It counts as a
		// super risker and has no institution in its session.
		JsonObject added = ok(call(admin, "UserManageService", "add", m("instClientID", inst, "userID", ops, "userName", "ops",
				"password", "pw" + run, "role", "11", "userType", "2"), "")).getAsJsonObject();
		assertEquals("1", added.get("result").getAsString());
		assertEquals(null, jdbc.queryForObject("SELECT inst_client_id FROM t_trade_user WHERE user_id = ?", String.class, ops));
		String oc = login(ops, "pw" + run);
		assertTrue(ok(call(oc, "CommService", "getIsSuperRisker")).getAsBoolean());
		assertFalse(call(oc, "QueryIndexMenuPermissionService", "queryInstClientID").has("result"));

		// the institution's trader limit
		jdbc.update("INSERT INTO t_inst_parameter (inst_client_id, account_number, sub_account_number, trader_number) VALUES (?, 0, 0, 1)", inst);
		// With trader_number set to 1 and one trader already present, adding another returns
		// result "2" with an info message.
		JsonObject full = ok(call(admin, "UserManageService", "add", m("instClientID", inst, "userID", "j11x" + run, "userName", "x",
				"password", "x", "role", "9", "userType", "1"), "")).getAsJsonObject();
		assertEquals("2", full.get("result").getAsString());
		assertTrue(full.get("info").getAsString().contains("上限"));

		// Filtering on role "9" finds only the one trader, not the role-11 user added to the same
		// institution.
		JsonArray found = ok(call(admin, "UserManageService", "findByCondition", m("instClientID", inst, "role", "9"))).getAsJsonArray();
		assertEquals(1, found.size());
		JsonObject tu = found.get(0).getAsJsonObject();
		long id = tu.get("id").getAsLong();
		assertEquals(trader, ok(call(admin, "UserManageService", "findByUserID", trader)).getAsJsonObject().get("userID").getAsString());

		operUser(inst, trader);
		// updatePwd answers 1, stores the MD5 of user ID plus new password, and queues DbUpdUser.
		assertEquals(1, ok(call(admin, "UserManageService", "updatePwd", m("id", id, "userID", trader, "password", "np" + run), "")).getAsInt());
		assertEquals(md5(trader + "np" + run), jdbc.queryForObject("SELECT password FROM t_trade_user WHERE id = ?", String.class, id));
		assertTrue(lastCommand(inst + "," + trader + ",").startsWith("DbUpdUser|"));
		String tc = login(trader, "np" + run);
		assertFalse(tc.startsWith("error:"));
		assertEquals(inst, ok(call(tc, "UserManageService", "getInstAdmin")).getAsJsonObject().get("instClientID").getAsString());

		// Changing role and name through update moves the SSO role link to 13 and leaves the
		// password hash as it was.
		tu.addProperty("role", "13");
		tu.addProperty("userName", "changed");
		ok(call(admin, "UserManageService", "update", tu));
		assertEquals(Long.valueOf(13), jdbc.queryForObject("SELECT ur.role_id FROM t_ref_user_role ur JOIN t_sso_user u ON u.id = ur.user_id"
				+ " WHERE u.login_id = ?", Long.class, trader));
		assertEquals(md5(trader + "np" + run), jdbc.queryForObject("SELECT password FROM t_trade_user WHERE id = ?", String.class, id));

		// delete answers 0 and only deactivates: the row stays with is_active "0", and the user
		// can no longer sign in.
		assertEquals(0, ok(call(admin, "UserManageService", "delete", m("id", id))).getAsInt());
		assertEquals("0", jdbc.queryForObject("SELECT is_active FROM t_trade_user WHERE id = ?", String.class, id));
		assertTrue(login(trader, "np" + run).startsWith("error:"));
	}

	@Test
	public void userAccountGroupsFollowTheInstitutionOfTheSession() {
		String inst = newInst("2"), other = newInst("2");
		String adm = newInstAdmin(inst, "pw" + run), otherAdm = newInstAdmin(other, "pw" + run);
		String risker = newUser(inst, "5", "2", "pw" + run);
		// Gives the role-5 risker two account groups; the last two lists are passed empty.
		ok(call(admin, "UserTraderService", "saveSetting", m("userID", risker, "instClientID", inst, "isActive", "1"),
				Arrays.asList(m("accountGroupID", "G1" + run), m("accountGroupID", "G2" + run)), new ArrayList<Object>(),
				new ArrayList<Object>()));

		String ac = login(adm, "pw" + run);
		// Read through an institution admin's session, findAll is scoped to that institution: two
		// groups here, none for the other institution's admin.
		assertEquals(2, ok(call(ac, "UserAccountGroupService", "findByUserId", m("userID", risker))).getAsJsonArray().size());
		assertEquals(2, ok(call(ac, "UserAccountGroupService", "findAll")).getAsJsonArray().size());
		assertEquals(0, ok(call(login(otherAdm, "pw" + run), "UserAccountGroupService", "findAll")).getAsJsonArray().size());
		// getInstClient is keyed by institution ID; a plain institution admin is not a super
		// risker.
		assertTrue(ok(call(admin, "CommService", "getInstClient")).getAsJsonObject().has(inst));
		assertFalse(ok(call(ac, "CommService", "getIsSuperRisker")).getAsBoolean());

		ok(call(ac, "UserManageService", "removeUserAccAndGrup", m("userID", risker)));
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT COUNT(*) FROM t_user_account_group WHERE user_id = ?", Integer.class, risker));
	}

	@Test
	public void tradeUserIpAllowListIsKeptAndSentToTheTradingSide() {
		String inst = newInst("2");
		String trader = newUser(inst, "9", "1", "pw" + run);
		JsonObject a = ok(call(admin, "TradeUserIPCheckService", "add", m("instClientID", inst, "userID", trader,
				"ipAddress", "192.168.10.0", "macAddress", "00-11"))).getAsJsonArray().get(0).getAsJsonObject();
		assertEquals("255.255.255.0", a.get("ipMask").getAsString());
		JsonObject b = ok(call(admin, "TradeUserIPCheckService", "add", m("instClientID", inst, "userID", trader,
				"ipAddress", "10.1.0.0", "macAddress", "00-22"))).getAsJsonArray().get(0).getAsJsonObject();
		assertEquals("255.255.0.0", b.get("ipMask").getAsString());
		// The command carries institution, user, address, mask and MAC, then two empty fields.
		assertEquals("DbInsUserIP|" + inst + "," + trader + ",10.1.0.0,255.255.0.0,00-22,,", lastCommand(inst + "," + trader + ","));
		// An add without an address is refused.
		assertNotEquals(0, call(admin, "TradeUserIPCheckService", "add", m("instClientID", inst, "userID", trader)).get("errorCode").getAsInt());

		assertEquals(2, ok(call(admin, "TradeUserIPCheckService", "findByCondition", m("instClientID", inst))).getAsJsonArray().size());
		// check matches on the exact address and MAC and finds the one row.
		assertEquals(1, ok(call(admin, "TradeUserIPCheckService", "check", m("instClientID", inst, "userID", trader,
				"ipAddress", "10.1.0.0", "macAddress", "00-22"))).getAsJsonArray().size());
		b.addProperty("ipAddress", "10.1.2.0");
		b.addProperty("ipMask", "255.255.255.0");
		ok(call(admin, "TradeUserIPCheckService", "update", b));
		assertEquals("10.1.2.0", jdbc.queryForObject("SELECT ip_address FROM t_trade_user_ip WHERE id = ?", String.class, b.get("id").getAsLong()));
		// Deleting row a queues DbDelUserIP with a's address, mask and MAC, and leaves one row.
		ok(call(admin, "TradeUserIPCheckService", "delete", a));
		assertEquals("DbDelUserIP|" + inst + "," + trader + ",192.168.10.0,255.255.255.0,00-11,,", lastCommand(inst + "," + trader + ","));
		assertEquals(1, ok(call(admin, "TradeUserIPCheckService", "findByCondition", m("instClientID", inst))).getAsJsonArray().size());
	}

	@Test
	public void tradeUserProductAllowListIsKeptPerInstitutionAndSent() {
		String inst = newInst("2"), other = newInst("2");
		String adm = newInstAdmin(inst, "pw" + run), otherAdm = newInstAdmin(other, "pw" + run);
		String trader = newUser(inst, "9", "1", "pw" + run);
		JsonObject a = ok(call(admin, "TradeUserProductCheckService", "add", m("instClientID", inst, "userID", trader,
				"productInfo", "ProdA", "authCode", "AUTH-A"))).getAsJsonObject();
		ok(call(admin, "TradeUserProductCheckService", "add", m("instClientID", inst, "userID", trader, "productInfo", "ProdB", "authCode", "AUTH-B")));
		assertEquals("DbInsUserProductAllow|" + inst + "," + trader + ",ProdB,AUTH-B,,", lastCommand(inst + "," + trader + ","));

		// An empty condition read through the institution admin's session lists that institution's
		// two entries; the other institution's admin sees none.
		JsonArray mine = ok(call(login(adm, "pw" + run), "TradeUserProductCheckService", "findByCondition", m())).getAsJsonArray();
		assertEquals(2, mine.size());
		assertEquals("9", mine.get(0).getAsJsonObject().get("role").getAsString());
		assertEquals(0, ok(call(login(otherAdm, "pw" + run), "TradeUserProductCheckService", "findByCondition", m())).getAsJsonArray().size());
		assertEquals(1, ok(call(admin, "TradeUserProductCheckService", "check", m("instClientID", inst, "userID", trader,
				"productInfo", "ProdA"))).getAsJsonArray().size());

		a.addProperty("authCode", "AUTH-A2");
		// update and delete each queue a command carrying the entry's current auth code; ProdB is
		// left as the only row.
		ok(call(admin, "TradeUserProductCheckService", "update", a));
		assertEquals("DbUpdUserProductAllow|" + inst + "," + trader + ",ProdA,AUTH-A2,,", lastCommand(inst + "," + trader + ","));
		ok(call(admin, "TradeUserProductCheckService", "delete", a));
		assertEquals("DbDelUserProductAllow|" + inst + "," + trader + ",ProdA,AUTH-A2,,", lastCommand(inst + "," + trader + ","));
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM t_trade_user_product_allow WHERE user_id = ?", Integer.class, trader));
	}

	@Test
	public void aPasswordWithTheMarkerInsideSignsIn() {
		String adm = newInstAdmin(newInst("2"), "pQdo" + run);
		assertFalse(login(adm, "pQdo" + run).startsWith("error:")); // sent without the trailing marker: nothing is cut
		assertFalse(login(adm, "pQdo" + run + "Qdo").startsWith("error:")); // the trailing marker is still stripped
	}

	// ---- helpers ----

	private int seq;

	private String newInst(String amType) {
		Random random = new Random();
		String id;
		// Draws institution IDs from 5000 to 9999 until one is not yet in t_inst_client.
		do {
			id = String.valueOf(5000 + random.nextInt(5000));
		} while (jdbc.queryForObject("SELECT COUNT(*) FROM t_inst_client WHERE inst_client_id = ?", Integer.class, id) > 0);
		ok(call(admin, "InstClientService", "add", m("instClientID", id, "instClientName", "j11 " + run, "amType", amType)));
		return id;
	}

	private String newInstAdmin(String inst, String password) {
		// Admin and user IDs add the per-instance counter to the run suffix, so no two IDs made in
		// one test repeat.
		String id = "j11a" + run + (seq++);
		ok(call(admin, "InstAdminService", "add", m("instClientID", inst, "adminID", id), "",
				m("userID", id, "userName", "admin " + id, "password", password)));
		return id;
	}

	private String newUser(String inst, String role, String userType, String password) {
		String id = "j11u" + run + (seq++);
		JsonObject r = ok(call(admin, "UserManageService", "add", m("instClientID", inst, "userID", id, "userName", "user " + id,
				"password", password, "role", role, "userType", userType), "")).getAsJsonObject();
		// The whole reply is the failure message, so a refused add shows its result and info.
		assertEquals(r.toString(), "1", r.get("result").getAsString());
		return id;
	}

	/** The trading side's copy of a user (t_oper_user), which the trade commands are built from. */
	private void operUser(String inst, String userId) {
		// Every column except broker and user is fixed; the tests only read back commands built
		// for this broker and user.
		jdbc.update("INSERT INTO t_oper_user (brokerid, userid, password, isactive, username, usertype, maxonline, ipaddress,"
				+ " checkproductinfo, macaddress, checkipmacaddr, loginerrorlimit, loginerrorcount, isupdate)"
				+ " VALUES (?, ?, 'x', '1', 'name', '1', 3, '10.0.0.7', 0, 'AA', 0, 5, 0, '0')", inst, userId);
	}

	/** "commandtype|fieldcontent" of the newest trade command whose content starts with the prefix. */
	private String lastCommand(String prefix) {
		// Matched with LIKE, and callers end the prefix with a comma, so "inst,u1," does not match
		// user u10. The newest matching row by id wins, and "" means none matched.
		List<String> rows = jdbc.queryForList("SELECT CONCAT(commandtype, '|', fieldcontent) FROM t_sync_tbcommand"
				+ " WHERE fieldcontent LIKE ? ORDER BY id DESC LIMIT 1", String.class, prefix + "%");
		return rows.isEmpty() ? "" : rows.get(0);
	}

	private long menuId(String content) {
		// MIN(id) picks the lowest row when several rights share the same content.
		return jdbc.queryForObject("SELECT MIN(id) FROM t_right WHERE right_content = ?", Long.class, content);
	}

	private static boolean checked(JsonArray menus, long id) {
		for (JsonElement e : menus) {
			if (e.getAsJsonObject().get("id").getAsLong() == id) {
				return e.getAsJsonObject().get("checked").getAsBoolean();
			}
		}
		// An id missing from the list counts as unchecked, so assertFalse also passes when the
		// menu is absent.
		return false;
	}

	private static Map<String, Object> menu(long id, boolean checked) {
		return m("id", id, "checked", checked);
	}

	private static Map<String, Object> user(String inst, String userId) {
		return m("instClientID", inst, "userID", userId);
	}

	private static Map<String, Object> m(Object... kv) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		// Keys and values alternate. An odd count throws ArrayIndexOutOfBoundsException on the
		// last key, and a repeated key keeps its first position with the later value.
		for (int i = 0; i < kv.length; i += 2) {
			map.put((String) kv[i], kv[i + 1]);
		}
		return map;
	}

	protected static JsonElement ok(JsonObject reply) {
		// The whole reply becomes the failure message; an absent result comes back as JsonNull, so
		// the return is never null.
		assertEquals(reply.toString(), 0, reply.get("errorCode").getAsInt());
		JsonElement result = reply.get("result");
		return result == null ? com.google.gson.JsonNull.INSTANCE : result;
	}

	private static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				// b & 0xff turns the signed byte into 0 to 255, so each byte prints as two
				// lowercase hex digits, with -1 as "ff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			// MD5 is a required algorithm of the Java platform; this only wraps the checked
			// exception.
			throw new IllegalStateException(e);
		}
	}

	private HttpHeaders headers(String cookie) {
		HttpHeaders headers = new HttpHeaders();
		headers.add(HttpHeaders.COOKIE, cookie);
		return headers;
	}

	/** The login form as the front end sends it when a captcha is shown: one JSON field "params". */
	private JsonObject loginWithCode(String cookie, String code) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("userName", "admin");
		// The password goes Base64-encoded inside the JSON field. The form is posted URL-encoded
		// to /tmpLogon with the session cookie that holds the captcha.
		params.put("password", Base64.getEncoder().encodeToString("adminadmin123".getBytes(StandardCharsets.UTF_8)));
		params.put("verification_code", code);
		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
		form.add("params", new Gson().toJson(params));
		HttpHeaders headers = headers(cookie);
		headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
		String body = rest.postForObject(url("/tmpLogon"), new HttpEntity<MultiValueMap<String, String>>(form, headers), String.class);
		assertNotNull(body);
		return new Gson().fromJson(body, JsonObject.class);
	}
}
