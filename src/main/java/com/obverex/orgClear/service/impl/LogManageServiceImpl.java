/*
 * Searches the operation log for the institution client held in the session, passing every filter
 * through PsUtil.convertToNull so that blank values reach the repository as null.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.OperLog;
import com.obverex.orgClear.repository.LogManageRepository;
import com.obverex.orgClear.service.LogManageService;
import com.obverex.orgClear.util.PsUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 操作日志管理
 *
 */
@Named("logManageService")
public class LogManageServiceImpl implements LogManageService{

	private FrameworkSession session;
	@Inject
	LogManageRepository logManageRepository;
	
	/*
	 * @see com.obverex.orgClear.service.LogManageService#findByCondition
	 */
	@Override
	public List<OperLog> findByCondition(OperLog log) {
		// The client ID is itself passed through convertToNull, so a blank session value is sent
		// as null just like an unset filter.
		String instClientID = (String) session.getAttribute("instClientID");
		return logManageRepository.findByCondition(
				PsUtil.convertToNull(log.getBeginDate()),
				PsUtil.convertToNull(log.getEndDate()),
				PsUtil.convertToNull(log.getOperatorID()),
				PsUtil.convertToNull(log.getOperFuncDesc()),
				PsUtil.convertToNull(log.getOperClass()),
				PsUtil.convertToNull(instClientID));
	}
	
}
