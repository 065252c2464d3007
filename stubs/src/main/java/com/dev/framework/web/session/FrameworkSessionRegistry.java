// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.web.session;

import com.dev.framework.core.session.DefaultFrameworkSession;
import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.core.session.ThreadLocalSessionStore;
import com.dev.framework.web.util.SessionCookieUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** In-memory sessions of this node, by session id (the id travels in the session cookie). */
@Named
public class FrameworkSessionRegistry {
	private final Map<String, FrameworkSession> sessions = new ConcurrentHashMap<String, FrameworkSession>();

	public FrameworkSession get(String sessionId) {
		return sessionId == null ? null : sessions.get(sessionId);
	}

	public void register(FrameworkSession session) {
		sessions.put(session.getSessionId(), session);
	}

	public void remove(String sessionId) {
		if (sessionId != null) {
			sessions.remove(sessionId);
		}
	}

	/** The session bound to this request; a new anonymous one (registered, bound, cookie set) when there is none. */
	public FrameworkSession currentOrNew(HttpServletRequest request, HttpServletResponse response) {
		FrameworkSession session = new ThreadLocalSessionStore().getCurrentSession();
		if (session == null) {
			session = new DefaultFrameworkSession();
			register(session);
			ThreadLocalSessionStore.bind(session);
			SessionCookieUtils.setSessionCookies(request, response, session);
		}
		return session;
	}
}
