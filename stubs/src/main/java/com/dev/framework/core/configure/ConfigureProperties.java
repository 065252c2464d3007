// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.core.configure;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.inject.Named;

/**
 * Settings reader over the classpath file application.properties (UTF-8). A JVM system property of the same
 * name overrides the file. Works as a bean and with new.
 */
@Named("configureProperties")
public class ConfigureProperties {
	static final String FILE = "application.properties";

	private static volatile Properties loaded;

	public ConfigureProperties() {
	}

	static Properties properties() {
		Properties p = loaded;
		if (p == null) {
			synchronized (ConfigureProperties.class) {
				p = loaded;
				if (p == null) {
					p = load();
					loaded = p;
				}
			}
		}
		return p;
	}

	private static Properties load() {
		Properties p = new Properties();
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		InputStream found = cl == null ? null : cl.getResourceAsStream(FILE);
		if (found == null) {
			found = ConfigureProperties.class.getClassLoader().getResourceAsStream(FILE);
		}
		try (InputStream in = found) {
			if (in != null) {
				p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + FILE, e);
		}
		return p;
	}

	static String lookup(String key) {
		if (key == null) {
			return null;
		}
		String v = System.getProperty(key);
		return v != null ? v : properties().getProperty(key);
	}

	public String getProperty(String key) {
		return lookup(key);
	}

	public String getProperty(String key, String defaultValue) {
		String v = lookup(key);
		return v == null ? defaultValue : v;
	}
}
