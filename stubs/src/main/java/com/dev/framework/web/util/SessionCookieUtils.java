// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.web.util;

import com.dev.framework.core.session.FrameworkSession;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** Writes and reads the cookie that carries the framework session id. */
public final class SessionCookieUtils {
	public static final String COOKIE_NAME = "FRAMEWORKSESSIONID";

	private SessionCookieUtils() {
	}

	public static void setSessionCookies(HttpServletRequest request, HttpServletResponse response, FrameworkSession session) {
		Cookie cookie = new Cookie(COOKIE_NAME, session.getSessionId());
		cookie.setPath("/");
		cookie.setHttpOnly(true);
		response.addCookie(cookie);
	}

	/** The session id the request carries, or null. */
	public static String getSessionId(HttpServletRequest request) {
		Cookie[] cookies = request.getCookies();
		if (cookies != null) {
			for (Cookie cookie : cookies) {
				if (COOKIE_NAME.equals(cookie.getName()) && cookie.getValue() != null && cookie.getValue().length() > 0) {
					return cookie.getValue();
				}
			}
		}
		return null;
	}
}
