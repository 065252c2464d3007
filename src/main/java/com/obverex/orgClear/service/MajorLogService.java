package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.MajorLog;

import java.util.List;

@Gateway
public interface MajorLogService {

	void addMajorLog(String logLevel, String operModel, String operMsg);

	List<MajorLog> findByCondition(MajorLog majorLog);

	/**
	 * Clears the logs of the one operate model passed as a String.
	 */
	void clearMajorLog(String operModel);

}
