package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskstorm.RiskAccountStockVarietySetContract;
import com.obverex.orgClear.tmp.TmpStockVarietySet;

import java.util.List;

@Gateway
public interface RiskAccountStockVarietySetService {

	/**
	 * Save reports its outcome as a boolean and declares no ServiceException, unlike update and
	 * delete.
	 */
	boolean saveRiskAccountStockVarietySet(TmpStockVarietySet tmp);

	List<TmpStockVarietySet> findRiskAccountSetByBrokerIDAndRiskAccount(String riskAccount, String brokerID);

	/**
	 * Deletion is keyed by a boxed Integer, which may be null. The lookup instead uses riskAccount
	 * and brokerID.
	 */
	boolean deleteRiskAccountStockeSet(Integer id) throws ServiceException;

	boolean updateRiskAccountStockVarietySet(TmpStockVarietySet tmp) throws ServiceException;

	List<List<RiskAccountStockVarietySetContract>> tieldAllFutureGroup2ContractList() throws ServiceException;

	void deleteAll();

}
