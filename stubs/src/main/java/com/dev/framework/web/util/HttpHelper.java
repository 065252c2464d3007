// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.web.util;

import javax.servlet.http.HttpServletRequest;

/** Request helpers. */
public final class HttpHelper {
	private HttpHelper() {
	}

	/** The caller's address: first X-Forwarded-For entry, else X-Real-IP, else the socket's remote address. */
	public static String getRemortIP(HttpServletRequest request) {
		String forwarded = request.getHeader("X-Forwarded-For");
		if (forwarded != null) {
			String first = forwarded.split(",")[0].trim();
			if (first.length() > 0 && !"unknown".equalsIgnoreCase(first)) {
				return first;
			}
		}
		String realIp = request.getHeader("X-Real-IP");
		if (realIp != null && realIp.trim().length() > 0 && !"unknown".equalsIgnoreCase(realIp.trim())) {
			return realIp.trim();
		}
		return request.getRemoteAddr();
	}
}
