/*
 * Declares direction-control operations for a broker and fund: a query, a save of a whole list,
 * and a no-argument sync call.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskstorm.RiskDirectionControlEntity;

import java.util.List;

@Gateway
public interface RiskDirectionControlService {

	public List<RiskDirectionControlEntity> findDirectionControlData(String brokerID, String fundID) throws ServiceException;

	/**
	 * Saves a whole list; every entity must carry the broker given as listBrokerID.
	 */
	public List<RiskDirectionControlEntity> saveDirectionData(String listBrokerID, List<RiskDirectionControlEntity> riskDirectionControlEntities) throws ServiceException;

	/**
	 * Unlike the query and the save, this call declares no ServiceException.
	 */
	public void dataAddToTSyncInvestorRiskRule();
	
}
