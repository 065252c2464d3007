/*
 * Declares two reads: getSysPosition returns position-check rows for one broker ID and may throw
 * ServiceException, while getInstClient takes no argument and returns client lists keyed by
 * String.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.tmp.TmpRiskAccountPositionCheck;

import java.util.List;
import java.util.Map;

@Gateway
public interface RiskAccountPositionCheckService {
	/**
	 * 查询主要数据自由持仓与系统持仓查询
	 */
	public List<TmpRiskAccountPositionCheck> getSysPosition(String brokerID) throws ServiceException;
	
	/**
	 * 获取风控所有客户主体和下属的子资金帐号
	 */
	public Map<String, List<InstClient>> getInstClient();
}
