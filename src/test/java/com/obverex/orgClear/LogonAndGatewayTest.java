/*
 * Integration tests that log in through the form endpoint and call gateway services with and
 * without the session cookie, checking errorCode and result in each reply.
 */
package com.obverex.orgClear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.google.gson.JsonObject;

/** Sign-in, the anonymous rule of the gateway and the mapping of a ServiceException to {errorCode, errorMsg}. */
public class LogonAndGatewayTest extends GatewayTestSupport {

	@Test
	public void loginWithGoodPasswordGivesSessionAndWrongPasswordIsRefused() {
		String cookie = loginAdmin();
		assertFalse(cookie, cookie.startsWith("error:"));
		JsonObject user = call(cookie, "SSOUserService", "findByLoginID", "admin");
		assertEquals(0, user.get("errorCode").getAsInt());
		assertEquals("admin", user.getAsJsonObject("result").get("loginId").getAsString());

		// A wrong password returns the "error:N" form instead of a cookie.
		assertTrue(login("admin", "wrong-password").startsWith("error:"));
	}

	@Test
	public void onlyAnonymousMethodsAnswerWithoutSession() {
		JsonObject licence = call(null, "CheckLicenseService", "checkLicense");
		assertEquals(0, licence.get("errorCode").getAsInt());
		// checkLicense answers without a session, and here its result is false.
		assertFalse(licence.get("result").getAsBoolean());

		// The same lookup that succeeds with a session in the first test is refused without one.
		JsonObject refused = call(null, "SSOUserService", "findByLoginID", "admin");
		assertNotEquals(0, refused.get("errorCode").getAsInt());
	}

	@Test
	public void serviceExceptionIsMappedToErrorCodeAndMessage() {
		// Passing a value other than admin's password first must give errorCode 2 and a non-empty
		// message.
		JsonObject reply = call(loginAdmin(), "SSOUserService", "indexChangePwd", "not-the-password", "newPassword1", "");
		assertEquals(2, reply.get("errorCode").getAsInt());
		assertTrue(reply.get("errorMsg").getAsString().length() > 0);
	}
}
