/*
 * Declares maintenance and lookup of BrokerageFirm records under two keys: a numeric id used by
 * delete and findById, and a String firm ID used by findByPK, findByQuery and
 * deleteBrokerageFirmEntity. Only add declares ServiceException.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.BrokerageFirm;
import com.obverex.orgClear.entity.account.CapitalAccount;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface BrokerageFirmService {

	BrokerageFirm add(@NotNull BrokerageFirm brokerageFirm) throws ServiceException;

	void delete(@NotNull long id);

	void deleteBrokerageFirmEntity(String brokerageFirmId);

	BrokerageFirm update(@NotNull BrokerageFirm brokerageFirm);

	BrokerageFirm findById(@NotNull long id);

	BrokerageFirm findByPK(@NotNull String brokerageFirmId);

	List<BrokerageFirm> findByQuery(String brokerageFirmID);

	List<BrokerageFirm> findAll();

	/**
	 * This takes no arguments yet returns a single BrokerageFirm, so any selection rule lives in
	 * the implementation.
	 */
	BrokerageFirm queryBkIdByBrkType();

	List<BrokerageFirm> findByCondition(BrokerageFirm brFirm);

	List<CapitalAccount> findCapAccByBrokerId(String brokerId);
}
