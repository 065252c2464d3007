/*
 * Dispatches a scheduled sync job to an import method on the instrument service, chosen by the
 * job's group and then its name. Before dispatching, it loads every job in the same group from the
 * repository. If any of them carries a handle date other than today, it stops without importing.
 */
package com.obverex.orgClear.service;

import com.obverex.datahub.entity.quartz.ScheduleJob;
import com.obverex.datahub.repository.ScheduleJobRepository;
import com.obverex.datahub.service.task.OperImportDataService;
import com.obverex.orgClear.util.Constants;
import com.obverex.orgClear.util.DateUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 数据同步服务
 */
@Named("operImportDataService")
public class OperImportDataServiceImpl implements OperImportDataService {

    private final Log logger = LogFactory.getLog(getClass());

    @Inject
    ScheduleJobRepository scheduleJobRepository;

    @Inject
    private InstrumentService instrumentService;//调用合约表实现接口

    @Override
    public void toDataOper(ScheduleJob scheduleJob) {
        logger.info("****************开始调用数据同步处理接口实现*****************");
        String  jobGroupName = scheduleJob.getJobGroup();//获取任务组名
        // The whole group is loaded, not just this job, so a date mismatch on any sibling job
        // blocks this one too.
        List<ScheduleJob> scheduleJobs=scheduleJobRepository.getByJobGroup(jobGroupName);
        // A null or empty result means nothing is checked or imported.
        if(null==scheduleJobs||scheduleJobs.size()==0){
            logger.info("通过任务组名"+jobGroupName+"获取到的任务数为 0，无法进行数据同步！");
            return;
        }
        //计划任务处理日期与当前时间不一致，返回不进行任何处理
        for(ScheduleJob groupJob:scheduleJobs){
            // Handle dates that are null or shorter than two characters (for example "" or "x")
            // are skipped. Any longer value must equal DateUtils.currentDate() exactly, or the
            // method returns at the first mismatch.
            if(groupJob.getHandleDate()!=null&&groupJob.getHandleDate().length()>1
                    &&!DateUtils.currentDate().equals(groupJob.getHandleDate())){
                logger.info("计划任务处理日期【"+groupJob.getHandleDate()+"】与当前日期【"+
                        DateUtils.currentDate()+"】不一致，无法进行数据同步！");
                return;
            }
        }
        String  jobName = scheduleJob.getJobName();//获取任务名
        switch (jobGroupName){
            case Constants.JOB_SZ_SECURITY:
                logger.info("****************深圳*****"+jobName+"************");
                // A job name that matches neither constant logs the group banner and makes no
                // import call.
                if(jobName.equals(Constants.JOB_SECURITY)) {
                    instrumentService.insertSzSecurities();
                }else if(jobName.equals(Constants.JOB__ISSUEPARAMS)) {
                    instrumentService.insertIssueparams();
                }
                break;
            case Constants.JOB_SH_SECURITY:
                logger.info("****************上海*****"+jobName+"************");
                // As in the Shenzhen branch, any other job name in this group makes no call.
                if(jobName.equals(Constants.JOB_PRODUCTINFO)) {
                    instrumentService.insertShSecurities();
                }else if(jobName.equals(Constants.JOB_NONTRADINGINFO)) {
                    instrumentService.insertNonTradingInfo();
                }
            // No import call is made for jobs in this group.
            case Constants.JOB_HS_SECURITY:
        }
    }
}
