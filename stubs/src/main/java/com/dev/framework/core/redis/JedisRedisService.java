// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.core.redis;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import redis.clients.jedis.Jedis;

/** RedisService on the shared Jedis pool. */
@Named("redisService")
public class JedisRedisService implements RedisService {
	@Inject
	private FrameworkJedisPool pool;

	@Override
	public String hget(String key, String field) {
		try (Jedis jedis = pool.getResource()) {
			return jedis.hget(key, field);
		}
	}

	@Override
	public Map<String, String> hgetAll(String key) {
		try (Jedis jedis = pool.getResource()) {
			return jedis.hgetAll(key);
		}
	}

	@Override
	public Long rpush(String key, String... values) {
		try (Jedis jedis = pool.getResource()) {
			return jedis.rpush(key, values);
		}
	}
}
