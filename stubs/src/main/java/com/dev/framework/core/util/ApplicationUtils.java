// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.core.util;

import org.springframework.context.ApplicationContext;

/** Static access to the Spring context; the web wiring sets it before ordinary beans are created. */
public final class ApplicationUtils {
	private static volatile ApplicationContext context;

	private ApplicationUtils() {
	}

	public static void setContext(ApplicationContext ctx) {
		context = ctx;
	}

	public static ApplicationContext getContext() {
		return context;
	}

	public static <T> T getService(Class<T> type) {
		ApplicationContext ctx = context;
		if (ctx == null) {
			throw new IllegalStateException("application context not set yet");
		}
		return ctx.getBean(type);
	}
}
