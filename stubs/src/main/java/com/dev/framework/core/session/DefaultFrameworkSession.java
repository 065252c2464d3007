// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.core.session;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Plain map-backed session. */
public class DefaultFrameworkSession implements FrameworkSession, Serializable {
	private static final long serialVersionUID = 1L;

	private final String sessionId;
	private final Map<String, Object> attributes = new ConcurrentHashMap<String, Object>();

	public DefaultFrameworkSession() {
		this(UUID.randomUUID().toString().replace("-", ""));
	}

	public DefaultFrameworkSession(String sessionId) {
		this.sessionId = sessionId;
	}

	@Override
	public String getSessionId() {
		return sessionId;
	}

	@Override
	public String getUserId() {
		Object v = attributes.get("userId");
		return v == null ? null : v.toString();
	}

	@Override
	public Object getAttribute(String name) {
		return name == null ? null : attributes.get(name);
	}

	@Override
	public void removeAttribute(String name) {
		if (name != null) {
			attributes.remove(name);
		}
	}

	@Override
	public void setAttribute(String name, Object value) {
		if (name == null) {
			return;
		}
		if (value == null) {
			attributes.remove(name);
		} else {
			attributes.put(name, value);
		}
	}
}
