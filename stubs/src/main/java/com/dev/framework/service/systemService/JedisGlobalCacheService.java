// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.service.systemService;

import javax.inject.Inject;
import javax.inject.Named;

import com.dev.framework.core.redis.FrameworkJedisPool;

import redis.clients.jedis.Jedis;

/** GlobalCacheService on the shared Jedis pool; values are stored as their String form. */
@Named("globalCacheService")
public class JedisGlobalCacheService implements GlobalCacheService {
	@Inject
	private FrameworkJedisPool pool;

	@Override
	public Object get(String key) {
		try (Jedis jedis = pool.getResource()) {
			return jedis.get(key);
		}
	}

	@Override
	public void put(String key, Object value) {
		try (Jedis jedis = pool.getResource()) {
			if (value == null) {
				jedis.del(key);
			} else {
				jedis.set(key, value.toString());
			}
		}
	}
}
