// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.web.session;

import com.dev.framework.core.session.CurrentSessionStoreFactory;
import com.dev.framework.core.session.FrameworkSession;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.util.ReflectionUtils;

/**
 * Sets every non-static field of type FrameworkSession of every bean to one shared proxy that reads the session of
 * the current thread. Without a session: getters answer null, setAttribute/removeAttribute do nothing.
 */
@javax.inject.Named
public class SessionFieldInjector implements BeanPostProcessor {
	public static final FrameworkSession CURRENT_SESSION = (FrameworkSession) Proxy.newProxyInstance(
			FrameworkSession.class.getClassLoader(), new Class<?>[] { FrameworkSession.class }, new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
					if (method.getDeclaringClass() == Object.class) {
						if ("equals".equals(method.getName())) {
							return proxy == args[0];
						}
						if ("hashCode".equals(method.getName())) {
							return System.identityHashCode(proxy);
						}
						return "FrameworkSession(current thread)";
					}
					FrameworkSession session = CurrentSessionStoreFactory.getCurrentSessionStore().getCurrentSession();
					if (session == null) {
						return null;
					}
					try {
						return method.invoke(session, args);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
			});

	@Override
	public Object postProcessBeforeInitialization(final Object bean, String beanName) throws BeansException {
		ReflectionUtils.doWithFields(bean.getClass(), new ReflectionUtils.FieldCallback() {
			@Override
			public void doWith(Field field) throws IllegalAccessException {
				ReflectionUtils.makeAccessible(field);
				field.set(bean, CURRENT_SESSION);
			}
		}, new ReflectionUtils.FieldFilter() {
			@Override
			public boolean matches(Field field) {
				return field.getType() == FrameworkSession.class && !Modifier.isStatic(field.getModifiers())
						&& !Modifier.isFinal(field.getModifiers());
			}
		});
		return bean;
	}

	@Override
	public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
		return bean;
	}
}
