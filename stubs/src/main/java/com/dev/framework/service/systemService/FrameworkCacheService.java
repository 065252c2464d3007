// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.service.systemService;

import java.util.Map;

/** String cache on the shared Redis keyspace (raw keys). */
public interface FrameworkCacheService {
	String get(String key);

	void put(String key, String value);

	/** ttlSeconds &lt;= 0 (the callers pass -1) means no expiry. */
	void put(String key, String value, int ttlSeconds);

	void del(String key);

	/** Deletes every key matching the glob pattern (e.g. "exanterisk.position.map:*"). */
	void delByPattern(String pattern);

	void hset(String key, String field, String value);

	Map<String, String> hgetAll(String key);
}
