// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.core.session;

/** Session store bound to the current thread. The ThreadLocal is static: stores are created per request/lookup. */
public class ThreadLocalSessionStore implements CurrentSessionStore {
	private static final ThreadLocal<FrameworkSession> CURRENT = new ThreadLocal<FrameworkSession>();

	public static void bind(FrameworkSession session) {
		if (session == null) {
			CURRENT.remove();
		} else {
			CURRENT.set(session);
		}
	}

	public static void clear() {
		CURRENT.remove();
	}

	@Override
	public FrameworkSession getCurrentSession() {
		return CURRENT.get();
	}
}
