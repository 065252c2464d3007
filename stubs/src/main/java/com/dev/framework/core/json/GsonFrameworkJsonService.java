// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.core.json;

import java.lang.reflect.Type;

import javax.inject.Inject;
import javax.inject.Named;

import com.google.gson.Gson;

/** FrameworkJsonService over the application's Gson bean; null or empty text gives null. */
@Named("frameworkJsonService")
public class GsonFrameworkJsonService implements FrameworkJsonService {
	private final Gson gson;

	@Inject
	public GsonFrameworkJsonService(Gson gson) {
		this.gson = gson;
	}

	@Override
	public String toJson(Object o) {
		return gson.toJson(o);
	}

	@Override
	public <T> T fromJson(String json, Class<T> c) {
		if (json == null || json.isEmpty()) {
			return null;
		}
		return gson.fromJson(json, c);
	}

	@Override
	public <T> T fromJson(String json, Type type) {
		if (json == null || json.isEmpty()) {
			return null;
		}
		return gson.fromJson(json, type);
	}
}
