/*
 * Writes and reads "major" log entries. addMajorLog fills a MajorLog with type, module and
 * content, plus the operator and current date and time, then saves it. findByCondition and
 * clearMajorLog both select entries by module only.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.MajorLog;
import com.obverex.orgClear.repository.MajorLogRepository;
import com.obverex.orgClear.service.MajorLogService;
import com.obverex.orgClear.util.DateUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.log4j.Logger;

/**
 * 重大日志管理service实现
 *
 */
@Named("majorLogService")
public class MajorLogServiceImpl implements MajorLogService {
	private static Logger logger = Logger.getLogger(MajorLogServiceImpl.class);
	

	@Inject
	private MajorLogRepository majorLogRepository;

	
	private FrameworkSession session;
	/*
	 * @see com.obverex.orgClear.service.MajorLogService#addMajorLog
	 */
	@Override
	public void addMajorLog(String logType, String operModel, String logContent) {
		
		MajorLog majorLog = new MajorLog();
		
		majorLog.setLogType(logType);
		majorLog.setOperModel(operModel);
		majorLog.setLogContent(logContent);
		// With no session, the operator is recorded as "System", so calls made outside a user
		// session can still log.
		if(null == session){
			majorLog.setOperatorID("System");
		}else{
			majorLog.setOperatorID(session.getUserId());
		}
		// Date and time come from separate DateUtils calls and are stored in separate fields.
		majorLog.setOperateDate(DateUtils.currentDate());
		majorLog.setOperateTime(DateUtils.currentTime());
		
		majorLogRepository.save(majorLog);		
	}
	
	/*
	 * @see com.obverex.orgClear.service.MajorLogService#findByCondition
	 */
	public List<MajorLog> findByCondition(MajorLog majorLog) {
		// Only operModel from the argument is used; every other field is ignored.
		return majorLogRepository.getByOperModel(majorLog.getOperModel());
	}

	@Override
	public void clearMajorLog(String operModel) {
		// Removes the entries of one module.
		majorLogRepository.deleteByModel(operModel);	
	}

}
