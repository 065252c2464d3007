/*
 * A single void save of a RiskStormStatus, with no @Gateway annotation.
 */
package com.obverex.orgClear.service;

import com.obverex.orgClear.entity.riskstorm.RiskStormStatus;

public interface RiskStormStatusService {
	/**
	 * 保存storm状态
	 * 
	 * @param status
	 *            要存储的状态
	 */
	void saveRiskStormStatus(RiskStormStatus status);
}
