// Stands in for the data hub's com.obverex.datahub.repository.ScheduleJobRepository (written from its caller
// OperImportDataServiceImpl).
package com.obverex.datahub.repository;

import com.obverex.datahub.entity.quartz.ScheduleJob;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface ScheduleJobRepository extends CrudRepository<ScheduleJob, Long> {

	List<ScheduleJob> getByJobGroup(String jobGroup);
}
