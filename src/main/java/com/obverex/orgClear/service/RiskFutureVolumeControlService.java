package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskstorm.RiskFutureVolumeControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;

import java.util.List;

/**
 * usageType is the first argument of deleteData and updateData but the last of findData. saveData
 * takes none.
 */
@Gateway
public interface RiskFutureVolumeControlService {
	/**
	 * 查询商品组
	 */
	List<RiskGroup> getProductList(String investorId, String usageType);

	/**
	 * 查询编辑数据，删除数据
	 */
	List<RiskFutureVolumeControlEntity> findData(String InvestorID, String usageType) throws ServiceException;

	/**
	 * 批量添加数据
	 *
	 * @param volumeControlEntity
	 */
	List<RiskFutureVolumeControlEntity> saveData(RiskFutureVolumeControlEntity volumeControlEntity) throws ServiceException;

	/**
	 * 批量删除数据
	 *
	 * @param volumeControlEntity
	 */
	void deleteData(String usageType, RiskFutureVolumeControlEntity volumeControlEntity) throws ServiceException;

	/**
	 * 单条修改数据
	 *
	 * @param volumeControlEntity
	 */
	List<RiskFutureVolumeControlEntity> updateData(String usageType, RiskFutureVolumeControlEntity volumeControlEntity) throws ServiceException;

	/**
	 * Declares no ServiceException, unlike the data methods above.
	 */
	void dataAddToTSyncInvestorRiskRule();
}
