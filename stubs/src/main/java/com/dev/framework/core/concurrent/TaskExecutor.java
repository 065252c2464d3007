// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.core.concurrent;

import java.util.concurrent.Executor;

/** The framework's background task executor. */
public interface TaskExecutor extends Executor {
}
