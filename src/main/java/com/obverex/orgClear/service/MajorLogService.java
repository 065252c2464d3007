package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.MajorLog;

import java.util.List;

@Gateway
public interface MajorLogService {

	void addMajorLog(String logLevel, String operUserId, String operMsg);

	List<MajorLog> findByCondition(MajorLog majorLog);

	/**
	 * Clearing criteria are passed in as one String.
	 */
	void clearMajorLog(String params);

}
