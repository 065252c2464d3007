// Stands in for the data hub's job scheduler (outside this tree): at the time set by datahub.importCron (Spring cron,
// default 08:00 every day) it hands each t_schedule_job row to OperImportDataService.toDataOper, so the securities
// import runs here. runJobs() may also be called directly.
package com.obverex.datahub.service.task;

import com.obverex.datahub.entity.quartz.ScheduleJob;
import com.obverex.datahub.repository.ScheduleJobRepository;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.scheduling.annotation.Scheduled;

@Named("scheduleJobRunner")
public class ScheduleJobRunner {

	private final Log logger = LogFactory.getLog(getClass());

	@Inject
	private ScheduleJobRepository scheduleJobRepository;

	@Inject
	private OperImportDataService operImportDataService;

	@Scheduled(cron = "${datahub.importCron:0 0 8 * * *}")
	public void runJobs() {
		for (ScheduleJob job : scheduleJobRepository.findAll()) {
			try {
				operImportDataService.toDataOper(job);
			} catch (RuntimeException e) {
				logger.error("job " + job.getJobGroup() + "/" + job.getJobName() + " failed", e);
			}
		}
	}
}
