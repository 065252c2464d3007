package com.obverex.orgClear.configure;

import com.obverex.orgClear.service.CalcRisk;
import com.obverex.orgClear.service.OperDatasRefreshService;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.springframework.context.annotation.Bean;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;

/**
 * Timers for the jobs whose code asks to be run repeatedly but which nothing in the tree starts. Each job keeps
 * its own gate: refreshDatas the setting fofRefresh_start, calcRiskValue the RiskConfig row of type "1".
 */
@Named("scheduledJobs")
@Singleton
public class ScheduledJobs {
	@Inject
	private OperDatasRefreshService operDatasRefreshService;
	@Inject
	private CalcRisk calcRisk;

	/**
	 * Runs the @Scheduled methods on several threads, so that a slow job (an SSH round, a copy that retries) makes
	 * no other miss its second: copExch only works in the very second its CN_UNILISTTIME row names. Daemon threads,
	 * so that a failed settlement batch (HSDPService) still ends.
	 */
	@Bean
	public ThreadPoolTaskScheduler taskScheduler() {
		ThreadPoolTaskScheduler scheduler = new ThreadPoolTaskScheduler();
		scheduler.setPoolSize(8);
		scheduler.setDaemon(true);
		return scheduler;
	}

	/** FOF node push: a node sends in the minute named by its sendTime, or once updateFreq seconds have passed. */
	@Scheduled(cron = "0/10 * * * * ?")
	public void refreshFofNodes() {
		operDatasRefreshService.refreshDatas();
	}

	/** Fund net-value risk: its risk parameters hold time windows matched to the minute. */
	@Scheduled(cron = "30 * * * * ?")
	public void calcRisk() {
		calcRisk.calcRiskValue();
	}
}
