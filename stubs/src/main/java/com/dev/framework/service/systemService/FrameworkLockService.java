// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.service.systemService;

/** Hands out named locks ("/risk/preRiskLock/..."). */
public interface FrameworkLockService {
	FrameworkLockMutex getFrameworkLockMutex(String path);
}
