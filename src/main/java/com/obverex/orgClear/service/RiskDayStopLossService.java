package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.tmp.TmpRiskDayStopLossEntity;
import com.obverex.orgClear.tmp.TmpStopLossUpdateEntity;

import java.util.List;

@Gateway
public interface RiskDayStopLossService {

	List<TmpRiskDayStopLossEntity> getAllRiskDayStopLossData(String fundID, String brokerID);

	/**
	 * The broker ID travels beside the entity, and the resulting entity is returned. Only add
	 * and delete declare ServiceException.
	 */
	TmpRiskDayStopLossEntity addTmpRiskDayStopLossEntity(TmpRiskDayStopLossEntity riskDayStopLossEntity, String brokerID) throws ServiceException;

	/**
	 * Delete needs brokerID and the isDelete flag in addition to the update entity.
	 */
	void deleteRiskDayStopLossData(TmpStopLossUpdateEntity tmpStopLossUpdateEntity, String brokerID, String isDelete)throws ServiceException;

}
