// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.service.systemService;

/** Global per-user cache (userId -> JSON permission set), kept apart from FrameworkCacheService. */
public interface GlobalCacheService {
	Object get(String key);

	void put(String key, Object value);
}
