package com.obverex.orgClear;

import com.dev.framework.jpa.customRepository.FrameworkRepositoryFactoryBean;
import com.dev.framework.jpa.customRepository.FrameworkRepositoryImpl;
import com.dev.framework.service.rpc.dubbo.protocol.HSDPConfig;
import com.dev.framework.service.rpc.dubbo.protocol.HSDPProtocol;
import com.obverex.orgClear.FOFRisk.service.FOFRiskOperDatasAcceptService;
import com.obverex.orgClear.filter.SessionStoreFilter;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.core.Ordered;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * Start of the web back office: the gateway, /tmpLogon and the schedulers under the context path /obverex.
 */
@SpringBootApplication(scanBasePackages = { "com.obverex", "com.dev" })
@EntityScan({ "com.obverex", "com.dev.framework" })
@EnableJpaRepositories(basePackages = { "com.obverex", "com.dev" }, repositoryBaseClass = FrameworkRepositoryImpl.class,
		repositoryFactoryBeanClass = FrameworkRepositoryFactoryBean.class)
@MapperScan({ "com.obverex.orgClear.mapper", "com.obverex.exanterisk.mapper" })
@EnableScheduling
public class Application {

	public static void main(String[] args) {
		SpringApplication.run(Application.class, args);
	}

	@Bean
	public FilterRegistrationBean sessionStoreFilter() {
		FilterRegistrationBean registration = new FilterRegistrationBean(new SessionStoreFilter());
		registration.addUrlPatterns("/*");
		registration.setOrder(Ordered.HIGHEST_PRECEDENCE);
		return registration;
	}

	/**
	 * The FOF node push's accept service (the field operDatasAcceptService of OperDatasRefreshServiceImpl takes it by
	 * this name): the FOF risk node's, over HSDP, at the ip:port of each call's first argument, one URL a t_risk_node
	 * row. The gateway keeps serving this node's own implementation.
	 */
	@Bean
	public FOFRiskOperDatasAcceptService operDatasAcceptService(HSDPConfig fOFRiskFundNodeHSDPService) {
		return HSDPProtocol.refer(FOFRiskOperDatasAcceptService.class, fOFRiskFundNodeHSDPService);
	}
}
