// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.core.session;

/** The logged-in user's session: id plus named attributes (instClientID, userId, logonIp, amType, roles, systemId, captcha). */
public interface FrameworkSession {
	String getSessionId();

	String getUserId();

	Object getAttribute(String name);

	void removeAttribute(String name);

	void setAttribute(String name, Object value);
}
