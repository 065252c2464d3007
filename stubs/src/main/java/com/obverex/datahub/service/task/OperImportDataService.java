// Stands in for the data hub's com.obverex.datahub.service.task.OperImportDataService (written from its implementation
// OperImportDataServiceImpl): the call the data hub's scheduler makes for a job.
package com.obverex.datahub.service.task;

import com.obverex.datahub.entity.quartz.ScheduleJob;

public interface OperImportDataService {

	void toDataOper(ScheduleJob scheduleJob);
}
