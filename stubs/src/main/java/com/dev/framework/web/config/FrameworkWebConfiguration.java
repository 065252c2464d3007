// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.web.config;

import com.dev.framework.core.annotation.Changeable;
import com.dev.framework.web.mybatis.PageableInterceptor;
import com.dev.framework.web.session.FrameworkSessionRegistry;
import com.dev.framework.web.session.SessionBindingFilter;
import com.google.gson.Gson;

import org.springframework.aop.Advisor;
import org.springframework.aop.support.DefaultPointcutAdvisor;
import org.springframework.aop.support.annotation.AnnotationMatchingPointcut;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.concurrent.ConcurrentMapCacheManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Role;
import org.springframework.core.Ordered;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.interceptor.DefaultTransactionAttribute;
import org.springframework.transaction.interceptor.MatchAlwaysTransactionAttributeSource;
import org.springframework.transaction.interceptor.TransactionInterceptor;

/** Spring wiring of the framework: Gson, the "global" cache, session binding, @Changeable transactions, MyBatis paging. */
@Configuration
@EnableCaching
public class FrameworkWebConfiguration {

	@Bean
	public Gson gson() {
		return new Gson();
	}

	@Bean
	public CacheManager cacheManager() {
		return new ConcurrentMapCacheManager("global");
	}

	@Bean
	public FilterRegistrationBean frameworkSessionFilter(FrameworkSessionRegistry registry) {
		FilterRegistrationBean registration = new FilterRegistrationBean(new SessionBindingFilter(registry));
		registration.addUrlPatterns("/*");
		registration.setOrder(Ordered.LOWEST_PRECEDENCE - 100);
		return registration;
	}

	@Bean
	public PageableInterceptor frameworkPageableInterceptor() {
		return new PageableInterceptor();
	}

	/** Methods marked @Changeable run in a read-write transaction (REQUIRED); the transaction manager is looked up per call. */
	@Bean
	@Role(BeanDefinition.ROLE_INFRASTRUCTURE)
	public static Advisor changeableTransactionAdvisor(BeanFactory beanFactory) {
		MatchAlwaysTransactionAttributeSource source = new MatchAlwaysTransactionAttributeSource();
		source.setTransactionAttribute(new DefaultTransactionAttribute(TransactionDefinition.PROPAGATION_REQUIRED));
		TransactionInterceptor interceptor = new TransactionInterceptor();
		interceptor.setTransactionAttributeSource(source);
		interceptor.setBeanFactory(beanFactory);
		return new DefaultPointcutAdvisor(AnnotationMatchingPointcut.forMethodAnnotation(Changeable.class), interceptor);
	}
}
