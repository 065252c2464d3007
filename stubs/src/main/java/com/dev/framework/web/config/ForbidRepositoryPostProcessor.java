// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.web.config;

import com.dev.framework.core.annotation.Forbid;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Named;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.springframework.aop.framework.Advised;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.core.annotation.AnnotationUtils;

/** Repositories marked @Forbid refuse the methods it lists: the repository proxy gets an advice that throws. */
@Named
public class ForbidRepositoryPostProcessor implements BeanPostProcessor {
	@Override
	public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
		return bean;
	}

	@Override
	public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
		if (!(bean instanceof Advised) || ((Advised) bean).isFrozen()) {
			return bean;
		}
		for (Class<?> type : ((Advised) bean).getProxiedInterfaces()) {
			Forbid forbid = AnnotationUtils.findAnnotation(type, Forbid.class);
			if (forbid != null && forbid.forbiddenMethods().length > 0) {
				final Set<String> names = new HashSet<String>(Arrays.asList(forbid.forbiddenMethods()));
				final String repository = type.getSimpleName();
				((Advised) bean).addAdvice(0, new MethodInterceptor() {
					@Override
					public Object invoke(MethodInvocation invocation) throws Throwable {
						if (names.contains(invocation.getMethod().getName())) {
							throw new UnsupportedOperationException(
									repository + "." + invocation.getMethod().getName() + " 禁止调用");
						}
						return invocation.proceed();
					}
				});
				break;
			}
		}
		return bean;
	}
}
