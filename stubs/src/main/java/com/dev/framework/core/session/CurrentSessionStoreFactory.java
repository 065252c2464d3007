// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.core.session;

import java.util.function.Supplier;

/** Hands out the current session store; never null (defaults to the thread-local store). */
public final class CurrentSessionStoreFactory {
	private static volatile Supplier<? extends CurrentSessionStore> supplier = ThreadLocalSessionStore::new;

	private CurrentSessionStoreFactory() {
	}

	public static CurrentSessionStore getCurrentSessionStore() {
		Supplier<? extends CurrentSessionStore> s = supplier;
		CurrentSessionStore store = s == null ? null : s.get();
		return store == null ? new ThreadLocalSessionStore() : store;
	}

	public static void setCurrentSessionStoreSupplier(Supplier<? extends CurrentSessionStore> s) {
		supplier = s;
	}
}
