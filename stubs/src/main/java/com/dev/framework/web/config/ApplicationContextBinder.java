// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.web.config;

import com.dev.framework.core.util.ApplicationUtils;

import javax.inject.Named;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.Ordered;
import org.springframework.core.PriorityOrdered;

/**
 * Hands the context to ApplicationUtils before ordinary beans are created: several beans call
 * ApplicationUtils.getService(Gson.class) in their field initialisers.
 */
@Named
public class ApplicationContextBinder implements BeanFactoryPostProcessor, ApplicationContextAware, PriorityOrdered {
	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		ApplicationUtils.setContext(applicationContext);
	}

	@Override
	public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
	}

	@Override
	public int getOrder() {
		return Ordered.HIGHEST_PRECEDENCE;
	}
}
