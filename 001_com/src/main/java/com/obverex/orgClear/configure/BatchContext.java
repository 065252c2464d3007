package com.obverex.orgClear.configure;

import com.obverex.orgClear.Application;

import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.PropertySource;

/**
 * Root of the settlement batch's context (declared by root-context.xml, which HSDPService loads): the configuration
 * of the web start with the settings of application.properties. Carries no stereotype, so the web start's component
 * scan leaves it out.
 */
@PropertySource("classpath:application.properties")
@Import(Application.class)
public class BatchContext {
}
