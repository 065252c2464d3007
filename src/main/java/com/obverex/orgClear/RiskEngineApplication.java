package com.obverex.orgClear;

import com.obverex.orgClear.ice.RiskIceService;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.RiskInitsDataService;
import com.obverex.orgClear.storm.RiskStormTopology;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.LocalCluster;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.scheduling.config.TaskManagementConfigUtils;

/**
 * Start of the risk engine: the Spring context of the web start without the web server (the schedulers stay
 * with the web start), the risk data loaded into Redis and memory, the Storm topology on a LocalCluster and
 * the Ice links to the trading core.
 */
public class RiskEngineApplication {
	private static final Log logger = LogFactory.getLog(RiskEngineApplication.class);

	public static void main(String[] args) throws Exception {
		start(args);
	}

	public static ConfigurableApplicationContext start(String... args) throws Exception {
		ConfigurableApplicationContext ctx = new SpringApplicationBuilder(Application.class).web(false)
				.initializers((ApplicationContextInitializer<ConfigurableApplicationContext>) c -> c.addBeanFactoryPostProcessor(
						bf -> ((BeanDefinitionRegistry) bf).removeBeanDefinition(TaskManagementConfigUtils.SCHEDULED_ANNOTATION_PROCESSOR_BEAN_NAME)))
				.run(args);
		// The start-up load into Redis, then this JVM's memory tables (the spouts' open() asks for them again).
		if (!ctx.getBean(RiskInitsDataService.class).initsAllRedisData()) {
			logger.error("risk data check failed (RiskStorm.isCheckDbData): the risk engine is not started");
			return ctx;
		}
		GlobalRiskObj.initApp();
		LocalCluster cluster = RiskStormTopology.submit();
		RiskIceService.start();
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			RiskIceService.stop();
			cluster.shutdown();
		}));
		return ctx;
	}
}
