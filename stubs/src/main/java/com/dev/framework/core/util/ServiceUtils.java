// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.core.util;

/** Used by the tree only as a log category. */
public final class ServiceUtils {
	private ServiceUtils() {
	}
}
