// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.core.json;

import java.lang.reflect.Type;

/** JSON conversion used by the services and the gateway. */
public interface FrameworkJsonService {
	String toJson(Object o);

	<T> T fromJson(String json, Class<T> c);

	<T> T fromJson(String json, Type type);
}
