// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.service.systemService;

import java.util.concurrent.TimeUnit;

import com.dev.framework.core.exception.ServiceException;

/** A named lock: acquire gives false on timeout; release may be called when not held. */
public interface FrameworkLockMutex {
	boolean acquire(long time, TimeUnit unit) throws ServiceException;

	void release() throws ServiceException;
}
