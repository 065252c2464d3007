package com.obverex.orgClear.configure;

import com.obverex.orgClear.Application;

import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.boot.logging.LoggingInitializationContext;
import org.springframework.boot.logging.LoggingSystem;
import org.springframework.context.EnvironmentAware;
import org.springframework.context.annotation.AnnotatedBeanDefinitionReader;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotationMetadata;

/**
 * Root of the settlement batch's context (declared by root-context.xml, which HSDPService loads): the configuration
 * of the web start with the settings of application.properties. Carries no stereotype, so the web start's component
 * scan leaves it out.
 */
@PropertySource("classpath:application.properties")
@Import(BatchContext.Registrar.class)
public class BatchContext {

	/**
	 * Registers Application by its class, so that its annotations (scanBasePackages...) read as in the web start,
	 * and sets up logging as the web start does.
	 */
	static class Registrar implements ImportBeanDefinitionRegistrar, EnvironmentAware {
		private Environment environment;

		@Override
		public void setEnvironment(Environment environment) {
			this.environment = environment;
		}

		@Override
		public void registerBeanDefinitions(AnnotationMetadata metadata, BeanDefinitionRegistry registry) {
			LoggingSystem logging = LoggingSystem.get(Application.class.getClassLoader());
			logging.beforeInitialize();
			logging.initialize(new LoggingInitializationContext((ConfigurableEnvironment) environment), null, null);
			new AnnotatedBeanDefinitionReader(registry).register(Application.class);
		}
	}
}
