// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.core.configure;

/** Static settings reader over the same application.properties as ConfigureProperties. */
public final class SystemConfigProperties {
	private SystemConfigProperties() {
	}

	public static String getProperty(String key) {
		return ConfigureProperties.lookup(key);
	}
}
