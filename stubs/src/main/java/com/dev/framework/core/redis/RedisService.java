// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.core.redis;

import java.util.Map;

/** Direct Redis access on the same keyspace as FrameworkCacheService. */
public interface RedisService {
	String hget(String key, String field);

	Map<String, String> hgetAll(String key);

	Long rpush(String key, String... values);
}
