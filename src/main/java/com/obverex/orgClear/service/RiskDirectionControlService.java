package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskstorm.RiskDirectionControlEntity;

import java.util.List;

@Gateway
public interface RiskDirectionControlService {

	public List<RiskDirectionControlEntity> findDirectionControlData(String investorID, String brokerID) throws ServiceException;

	/**
	 * Saves a whole list for one investorID. Unlike the find method, brokerID is not a parameter.
	 */
	public List<RiskDirectionControlEntity> saveDirectionData(String investorID, List<RiskDirectionControlEntity> riskDirectionControlEntities) throws ServiceException;

	public void dataAddToTSyncInvestorRiskRule();
	
}
