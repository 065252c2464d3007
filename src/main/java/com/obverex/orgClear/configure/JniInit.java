/*
 * Starts the native trade connection at container startup and releases it at shutdown, both
 * through the JniTradeServer singleton, but only when jni.open allows it.
 */
package com.obverex.orgClear.configure;

import com.dev.framework.core.configure.ConfigureProperties;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.log4j.Logger;

@Named("jniInit")
@Singleton
public class JniInit {
	private static Logger logger = Logger.getLogger(JniInit.class);

	@Inject
	private ConfigureProperties configureProperties;// 配置属性
	@PostConstruct
	public void init() {
		// A missing key defaults to "false". Only the exact lowercase string "false" disables the
		// connection, so any other value, even "no", enables it.
		String jni = configureProperties.getProperty("jni.open", "false");
		if ("false".equals(jni)) {
			return;
		}
		JniTradeServer.getInstance().init();
	}
	@PreDestroy
	public void destroy() {
		String jni = configureProperties.getProperty("jni.open", "false");
		if ("false".equals(jni)) {
			return;
		}
		JniTradeServer.getInstance().destory();
	}
}
