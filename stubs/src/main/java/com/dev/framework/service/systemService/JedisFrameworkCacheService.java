// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.service.systemService;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import com.dev.framework.core.redis.FrameworkJedisPool;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.ScanParams;
import redis.clients.jedis.ScanResult;

/** FrameworkCacheService on the shared Jedis pool. */
@Named("frameworkCacheService")
public class JedisFrameworkCacheService implements FrameworkCacheService {
	@Inject
	private FrameworkJedisPool pool;

	@Override
	public String get(String key) {
		try (Jedis jedis = pool.getResource()) {
			return jedis.get(key);
		}
	}

	@Override
	public void put(String key, String value) {
		put(key, value, -1);
	}

	@Override
	public void put(String key, String value, int ttlSeconds) {
		try (Jedis jedis = pool.getResource()) {
			if (value == null) {
				jedis.del(key);
			} else if (ttlSeconds > 0) {
				jedis.setex(key, ttlSeconds, value);
			} else {
				jedis.set(key, value);
			}
		}
	}

	@Override
	public void del(String key) {
		try (Jedis jedis = pool.getResource()) {
			jedis.del(key);
		}
	}

	@Override
	public void delByPattern(String pattern) {
		try (Jedis jedis = pool.getResource()) {
			ScanParams params = new ScanParams().match(pattern).count(500);
			String cursor = ScanParams.SCAN_POINTER_START;
			do {
				ScanResult<String> page = jedis.scan(cursor, params);
				List<String> keys = page.getResult();
				if (!keys.isEmpty()) {
					jedis.del(keys.toArray(new String[0]));
				}
				cursor = page.getStringCursor();
			} while (!ScanParams.SCAN_POINTER_START.equals(cursor));
		}
	}

	@Override
	public void hset(String key, String field, String value) {
		try (Jedis jedis = pool.getResource()) {
			if (value == null) {
				jedis.hdel(key, field);
			} else {
				jedis.hset(key, field, value);
			}
		}
	}

	@Override
	public Map<String, String> hgetAll(String key) {
		try (Jedis jedis = pool.getResource()) {
			return jedis.hgetAll(key);
		}
	}
}
