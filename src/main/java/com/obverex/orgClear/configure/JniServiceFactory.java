/*
 * Resolves a single Spring ApplicationContext once, preferring the one ApplicationUtils already
 * holds.
 */
package com.obverex.orgClear.configure;

import com.dev.framework.core.util.ApplicationUtils;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class JniServiceFactory {

	private static Logger logger = Logger.getLogger(JniServiceFactory.class);

	private static boolean initApplicationFlag = false;
	private static transient ApplicationContext applicationContext = null;

	private static synchronized void initApp() {
		if (!initApplicationFlag && ApplicationUtils.getContext() != null) {
			applicationContext = ApplicationUtils.getContext();
			initApplicationFlag = true;
		}
		// The flag is still false here only when ApplicationUtils has no context, so
		// root-context.xml is loaded from the classpath. Later calls skip both branches.
		if (!initApplicationFlag) {
			applicationContext = new ClassPathXmlApplicationContext("root-context.xml");
			initApplicationFlag = true;
		}
	}

}
