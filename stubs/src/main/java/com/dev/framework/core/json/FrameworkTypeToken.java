// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.core.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Captures a generic type through an anonymous subclass: new FrameworkTypeToken<List<X>>() {}.getType(). */
public abstract class FrameworkTypeToken<T> {
	private final Type type;

	protected FrameworkTypeToken() {
		Type superclass = getClass().getGenericSuperclass();
		if (!(superclass instanceof ParameterizedType)) {
			throw new IllegalStateException("missing type parameter");
		}
		this.type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
	}

	public Type getType() {
		return type;
	}
}
