// Stands in for the data hub's com.obverex.datahub.entity.quartz.ScheduleJob (written from its caller
// OperImportDataServiceImpl): a row of the data hub's job table, run by DataHubJobRunner.
package com.obverex.datahub.entity.quartz;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "t_schedule_job")
public class ScheduleJob {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/** e.g. "Security", "Issueparams", "ProductInfo", "NonTradingInfo" */
	@Column(name = "job_name", length = 64)
	private String jobName;

	/** e.g. "SzSecurity", "ShSecurity" */
	@Column(name = "job_group", length = 64)
	private String jobGroup;

	/** yyyyMMdd the job may run on; blank = any day */
	@Column(name = "handle_date", length = 8)
	private String handleDate;

	public String getJobName() {
		return jobName;
	}

	public String getJobGroup() {
		return jobGroup;
	}

	public String getHandleDate() {
		return handleDate;
	}
}
