/*
 * Drives the seat services as the admin user through the inherited `call`, `ok` and `code`
 * helpers, then checks stored rows straight through `jdbc`. Every id is built from `sfx`, so each
 * test works on rows of its own. Seats are added first, because seat users and the connect state
 * hang off a seat id. Rows of `t_oper_seat` are inserted by hand with SQL, the way the class
 * comment says the trading core writes them. `findSeatUser` then reads those rows back as each
 * user's `seatIsConnect` flag.
 */
package com.obverex.orgClear.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Trading seats, seat users, operating seats (written by the trading core) and code-type relations. */
public class SeatJobsTest extends AccountTestBase {

	@Test
	public void seatAddSplitsAddressesAndPingProbesThem() {
		String admin = loginAdmin();
		// Both seats share this brokerage firm id, so `findByQuery` on it returns exactly these
		// two seats.
		String bf = "SB" + sfx;
		// The same two addresses are later expected to answer `ping`, so both must be listening
		// while the test runs.
		JsonObject s = ok(call(admin, "SeatService", "add", map("brokerageFirmID", bf, "seatID", "SA" + sfx, "seatName", "seat a " + sfx, "exchID", "SHFE",
				"ipAddString", "l=tcp://127.0.0.1:" + port + ",f=tcp://127.0.0.1:6379", "seatSystem", "1", "isActive", "1", "appID", " "))).getAsJsonObject();
		assertEquals("admin", s.get("operatorID").getAsString());
		// The blank app id is expected to come back with no `appID` field at all.
		assertFalse(s.has("appID")); // blank app id stored as null
		ok(call(admin, "SeatService", "add", map("brokerageFirmID", bf, "seatID", "SB" + sfx, "seatName", "seat b", "exchID", "DCE",
				"ipAddString", "l=tcp://127.0.0.1:1", "seatSystem", "3", "isActive", "1")));
		// The stored column holds the string exactly as given, unsplit.
		assertEquals("l=tcp://127.0.0.1:" + port + ",f=tcp://127.0.0.1:6379", jdbc.queryForObject("select ip_address from t_seat where seat_id=?", String.class, "SA" + sfx));
		JsonArray list = ok(call(admin, "SeatService", "findByQuery", map("brokerageFirmID", bf))).getAsJsonArray();
		assertEquals(2, list.size());
		JsonObject first = list.get(0).getAsJsonObject();
		assertEquals("127.0.0.1:" + port, first.get("ipAddress").getAsString());
		assertEquals("127.0.0.1:6379", first.get("fatherIpAddress").getAsString());
		// The match is on seat name only, and the name carries `sfx`, so exactly one seat matches.
		assertEquals(1, ok(call(admin, "SeatService", "findSameSeatEntity", map("seatName", "seat a " + sfx))).getAsJsonArray().size());
		// duplicate seat id is refused by the table
		assertNotEquals(0, code(call(admin, "SeatService", "add", map("brokerageFirmID", bf, "seatID", "SB" + sfx, "seatName", "dup", "ipAddString", "l=tcp://127.0.0.1:1", "isActive", "1"))));
		// `update` takes the listed object back with `ipAddString` changed. The column is then
		// expected to hold that string, so the update writes the column from `ipAddString`, not
		// from the split fields.
		first.addProperty("ipAddString", "l=tcp://127.0.0.1:2");
		ok(call(admin, "SeatService", "update", first));
		assertEquals("l=tcp://127.0.0.1:2", jdbc.queryForObject("select ip_address from t_seat where seat_id=?", String.class, "SA" + sfx));
		// After the delete by id, only the SB seat is left under `bf`.
		ok(call(admin, "SeatService", "delete", first.get("id").getAsLong()));
		assertEquals(1, count("select count(*) from t_seat where brokerage_firm_id=?", bf));
		// ping: every entry must connect; a closed port or a missing tcp:// prefix gives false
		assertTrue(ok(call(admin, "SeatService", "ping", "tcp://127.0.0.1:" + port + ",tcp://127.0.0.1:6379")).getAsBoolean());
		// Port 1 is expected to be closed, so one failing entry makes the whole answer false even
		// though the first entry connects.
		assertFalse(ok(call(admin, "SeatService", "ping", "tcp://127.0.0.1:" + port + ",tcp://127.0.0.1:1")).getAsBoolean());
		assertFalse(ok(call(admin, "SeatService", "ping", "127.0.0.1:" + port)).getAsBoolean());
		// an upstream host with an "l" in its name stays upstream
		ok(call(admin, "SeatService", "add", map("brokerageFirmID", "SL" + sfx, "seatID", "SL" + sfx, "seatName", "seat l", "exchID", "SHFE",
				"ipAddString", "l=tcp://127.0.0.1:1,f=tcp://localhost:6379", "seatSystem", "1", "isActive", "1")));
		// The "f" host here contains the letter l. The assertions show it still comes back as the
		// father address, so each entry is sorted by the key before its "=".
		JsonObject l = ok(call(admin, "SeatService", "findByQuery", map("brokerageFirmID", "SL" + sfx))).getAsJsonArray().get(0).getAsJsonObject();
		assertEquals("127.0.0.1:1", l.get("ipAddress").getAsString());
		assertEquals("localhost:6379", l.get("fatherIpAddress").getAsString());
	}

	@Test
	public void seatUsersPasswordsAndConnectState() throws Exception {
		String admin = loginAdmin();
		// The institution id is `sfx` with its first character replaced by "3". Other tests use
		// other leading digits, so their rows do not mix.
		String inst = "3" + sfx.substring(1), seat = "SU" + sfx;
		ok(call(admin, "SeatService", "add", map("brokerageFirmID", "SC" + sfx, "seatID", seat, "seatName", "s", "ipAddString", "l=tcp://127.0.0.1:1", "seatSystem", "1", "isActive", "1",
				"apiLinkType", "2")));
		// `SeatUserService.add` takes the user map plus a second argument, passed here as null.
		JsonObject u1 = ok(call(admin, "SeatUserService", "add", map("instClientID", inst, "seatID", seat, "seatUserID", "U1" + sfx, "password", "secret1"), null)).getAsJsonObject();
		assertEquals("c2VjcmV0MQ==", u1.get("seatPassword").getAsString()); // Base64 of the password
		JsonObject u2 = ok(call(admin, "SeatUserService", "add", map("instClientID", inst, "seatID", seat, "seatUserID", "U2" + sfx, "password", ""), null)).getAsJsonObject();
		// An empty password is stored as null, not as the Base64 of an empty string.
		assertNull(jdbc.queryForObject("select seat_password from t_seat_user where id=?", String.class, u2.get("id").getAsLong()));
		// A second user with the same `seatUserID` is refused.
		assertNotEquals(0, code(call(admin, "SeatUserService", "add", map("instClientID", inst, "seatID", seat, "seatUserID", "U1" + sfx, "password", "x"), null)));
		// the trading core marks U1 as up: seat system 1 (CTP) links as type "c"
		jdbc.update("insert into t_oper_seat (apiid, brokerid, exchangeid, participantid, seatid, isactive, seatstatus, apilinktype) values (1, ?, 'SHFE', 'P', ?, '1', '1', 'c')", inst, "U1" + sfx);
		// Both users of the institution come back. U1 has a matching `t_oper_seat` row and so
		// reads "1"; U2 has none and reads "0".
		JsonArray users = ok(call(admin, "SeatUserService", "findSeatUser", map("instClientID", inst), "1")).getAsJsonArray();
		assertEquals(2, users.size());
		for (int i = 0; i < 2; i++) {
			JsonObject u = users.get(i).getAsJsonObject();
			assertEquals(u.get("seatUserID").getAsString().startsWith("U1") ? "1" : "0", u.get("seatIsConnect").getAsString());
		}
		// a UFT seat (system 5) links as type "j"
		String useat = "SV" + sfx;
		ok(call(admin, "SeatService", "add", map("brokerageFirmID", "SC" + sfx, "seatID", useat, "seatName", "u", "ipAddString", "l=tcp://127.0.0.1:1", "seatSystem", "5", "isActive", "1")));
		ok(call(admin, "SeatUserService", "add", map("instClientID", inst, "seatID", useat, "seatUserID", "U3" + sfx, "password", "secret3"), null));
		jdbc.update("insert into t_oper_seat (apiid, brokerid, exchangeid, participantid, seatid, isactive, seatstatus, apilinktype) values (3, ?, 'SHFE', 'P', ?, '1', '1', 'j')", inst, "U3" + sfx);
		assertEquals("1", ok(call(admin, "SeatUserService", "findSeatUser", map("seatID", useat, "seatUserID", "U3" + sfx), "1")).getAsJsonArray().get(0).getAsJsonObject().get("seatIsConnect").getAsString());
		// With "0" as the second argument, a lookup by seat id and seat user id still finds U2.
		assertEquals(1, ok(call(admin, "SeatUserService", "findSeatUser", map("seatID", seat, "seatUserID", "U2" + sfx), "0")).getAsJsonArray().size());
		// `updatePassword` reads the new value from the object's `password` property and stores it
		// Base64-encoded, like `add` does.
		u2.addProperty("password", "newpw");
		ok(call(admin, "SeatUserService", "updatePassword", u2, null));
		assertEquals("bmV3cHc=", jdbc.queryForObject("select seat_password from t_seat_user where id=?", String.class, u2.get("id").getAsLong()));
		assertEquals(0, ok(call(admin, "SeatUserService", "validateAccountSeatUserInfo", map("seatID", seat, "seatUserID", "U1" + sfx))).getAsJsonArray().size());
		// the seat check runs its script (`false` gives 1) over SSH, only on a host whose key is in the user's known_hosts (else 4)
		String home = System.getProperty("user.home");
		// `checkSeat` takes its SSH login from these system properties. The finally block clears
		// them so later tests do not see them.
		System.setProperty("checkSeatUser", "orgmon");
		System.setProperty("checkSeatPassword", "orgmon123");
		try {
			assertEquals("1", ok(call(admin, "SeatUserService", "checkSeat", u1)).getAsJsonObject().get("resultCode").getAsString());
			// Pointing `user.home` at a fresh empty directory leaves no known_hosts file, so the
			// check refuses the host and returns "4". The original home is restored in finally.
			System.setProperty("user.home", java.nio.file.Files.createTempDirectory("seat").toString());
			assertEquals("4", ok(call(admin, "SeatUserService", "checkSeat", u1)).getAsJsonObject().get("resultCode").getAsString());
		} finally {
			System.setProperty("user.home", home);
			System.clearProperty("checkSeatUser");
			System.clearProperty("checkSeatPassword");
		}
		// Deleting U1 by id leaves only U2 under this seat.
		ok(call(admin, "SeatUserService", "delete", u1.get("id").getAsLong()));
		assertEquals(1, count("select count(*) from t_seat_user where seat_id=?", seat));
	}

	@Test
	public void operSeatsShowTheirInstitutionName() {
		String admin = loginAdmin();
		String inst = "2" + sfx.substring(1);
		ok(call(admin, "InstClientService", "add", map("instClientID", inst, "instClientName", "oper seat inst " + sfx, "amType", "1")));
		// `brokerid` is the institution id, and `instClientName` is expected to be read from the
		// institution added just before, so the add must come first.
		jdbc.update("insert into t_oper_seat (apiid, brokerid, exchangeid, participantid, seatid, isactive, seatstatus) values (2, ?, 'DCE', 'P', ?, '1', '0')", inst, "OS" + sfx);
		JsonArray all = ok(call(admin, "OperSeatService", "findAll")).getAsJsonArray();
		boolean seen = false;
		for (int i = 0; i < all.size(); i++) {
			JsonObject o = all.get(i).getAsJsonObject();
			if (("OS" + sfx).equals(o.get("seatID").getAsString())) {
				assertEquals("oper seat inst " + sfx, o.get("instClientName").getAsString());
				seen = true;
			}
		}
		assertTrue(seen);
	}

	@Test
	public void codeTypeRelationsFilterBySeatSystemAndCodeType() {
		String admin = loginAdmin();
		// The tail of `sfx` is used as the seat system. Deleting first keeps a rerun at exactly
		// the two rows inserted next.
		String sys = sfx.substring(4);
		jdbc.update("delete from t_codetype_apilinktype_relation where seat_system=?", sys);
		jdbc.update("insert into t_codetype_apilinktype_relation (seat_system, code_type, code_type_name) values (?, 'A', 'type a'), (?, 'B', 'type b')", sys, sys);
		assertEquals(2, ok(call(admin, "CodeTypeApilinkTypeRelationService", "findCodetypeApilinktypeRelation", map("seatSystem", sys))).getAsJsonArray().size());
		JsonArray b = ok(call(admin, "CodeTypeApilinkTypeRelationService", "findCodetypeApilinktypeRelation", map("seatSystem", sys, "codeType", "B"))).getAsJsonArray();
		assertEquals("type b", b.get(0).getAsJsonObject().get("codeTypeName").getAsString());
	}
}
