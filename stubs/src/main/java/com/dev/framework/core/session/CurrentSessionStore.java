// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.core.session;

/** Gives the session of the current call (null outside a logged-in request). */
public interface CurrentSessionStore {
	FrameworkSession getCurrentSession();
}
