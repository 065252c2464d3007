// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.service.systemService.local;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Named;

import com.dev.framework.service.systemService.FrameworkLockMutex;
import com.dev.framework.service.systemService.FrameworkLockService;

/** In-JVM locks. The path map is static, so separate instances share the same lock for a path. */
@Named("frameworkLockService")
public class FrameworkLockServiceImpl implements FrameworkLockService {
	private static final ConcurrentMap<String, ReentrantLock> LOCKS = new ConcurrentHashMap<String, ReentrantLock>();

	public FrameworkLockServiceImpl() {
	}

	@Override
	public FrameworkLockMutex getFrameworkLockMutex(String path) {
		ReentrantLock lock = LOCKS.computeIfAbsent(path, p -> new ReentrantLock());
		return new LocalMutex(lock);
	}

	private static final class LocalMutex implements FrameworkLockMutex {
		private final ReentrantLock lock;

		LocalMutex(ReentrantLock lock) {
			this.lock = lock;
		}

		@Override
		public boolean acquire(long time, TimeUnit unit) {
			try {
				return lock.tryLock(time, unit);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}

		@Override
		public void release() {
			if (lock.isHeldByCurrentThread()) {
				lock.unlock();
			}
		}
	}
}
