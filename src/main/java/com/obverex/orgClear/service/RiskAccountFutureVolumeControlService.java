/*
 * Declares the contract for account-level future volume control. Lookups of product groups,
 * instruments, clients and sub-accounts supply the choices. find, save, update and delete work on
 * the control entities, and a separate no-argument call handles the sync.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.riskstorm.RiskAccountFutureVolumeControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.tradeparam.Instrument;

import java.util.List;

/**
 * Only save, update and delete declare ServiceException.
 */
@Gateway
public interface RiskAccountFutureVolumeControlService {
	/**
	 * 查询商品组
	 */
	List<RiskGroup> getProductList(String brokerID);

	/**
	 * 查询合约
	 */
	List<Instrument> getInstrument(String productID, String productType);

	/**
	 * Looks up by a single String, brokerAndSubAccountID, not by the separate broker and fund
	 * arguments that getProductList and other services use.
	 */
	List<RiskAccountFutureVolumeControlEntity> findData(String brokerAndSubAccountID);

	/**
	 * Save and update return a list of entities, while delete returns nothing.
	 */
	List<RiskAccountFutureVolumeControlEntity> saveData(RiskAccountFutureVolumeControlEntity entity) throws ServiceException;

	void deleteData(RiskAccountFutureVolumeControlEntity entity) throws ServiceException;

	List<RiskAccountFutureVolumeControlEntity> updateData(RiskAccountFutureVolumeControlEntity entity) throws ServiceException;

	/**
	 * Takes no arguments and returns nothing, so the signature reports no result for the sync.
	 */
	void dataAddToTSyncInvestorRiskRule();

	List<InstClient> getClientEntity();

	/**
	 * Neither this lookup nor getClientEntity takes a filter argument.
	 */
	List<SubCapitalAccount> getAllSubAccount();

}
