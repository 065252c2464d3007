// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.core.redis;

import javax.annotation.PreDestroy;
import javax.inject.Inject;
import javax.inject.Named;

import com.dev.framework.core.configure.ConfigureProperties;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Protocol;

/** The one Jedis pool behind RedisService, FrameworkCacheService and GlobalCacheService (spring.redis.host/port). */
@Named("frameworkJedisPool")
public class FrameworkJedisPool {
	private final JedisPool pool;

	@Inject
	public FrameworkJedisPool(ConfigureProperties configure) {
		String host = configure.getProperty("spring.redis.host", "127.0.0.1");
		int port = Integer.parseInt(configure.getProperty("spring.redis.port", "6379").trim());
		JedisPoolConfig config = new JedisPoolConfig();
		config.setTimeBetweenEvictionRunsMillis(-1); // no evictor thread to keep a finished batch alive
		config.setMaxTotal(64);
		config.setMaxIdle(16);
		pool = new JedisPool(config, host.trim(), port, Protocol.DEFAULT_TIMEOUT);
	}

	public Jedis getResource() {
		return pool.getResource();
	}

	@PreDestroy
	public void close() {
		pool.close();
	}
}
