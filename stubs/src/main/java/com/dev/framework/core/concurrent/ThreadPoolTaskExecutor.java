// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.core.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.PreDestroy;
import javax.inject.Named;

/** TaskExecutor on a cached pool of daemon threads. */
@Named("frameworkTaskExecutor")
public class ThreadPoolTaskExecutor implements TaskExecutor {
	private final AtomicInteger count = new AtomicInteger();

	private final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "framework-task-" + count.incrementAndGet());
			t.setDaemon(true);
			return t;
		}
	});

	@Override
	public void execute(Runnable command) {
		pool.execute(command);
	}

	@PreDestroy
	public void shutdown() {
		pool.shutdown();
	}
}
