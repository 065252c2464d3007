package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskstorm.RiskFutureVolumeControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;

import java.util.List;

/**
 * deleteData and updateData take the caller's broker ID before the entity; saveData takes only the
 * entity.
 */
@Gateway
public interface RiskFutureVolumeControlService {
	/**
	 * 查询商品组
	 */
	List<RiskGroup> getProductList(String brokerID, String fundID);

	/**
	 * 查询编辑数据，删除数据
	 */
	List<RiskFutureVolumeControlEntity> findData(String brokerID, String fundID) throws ServiceException;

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
	void deleteData(String listbrokerID, RiskFutureVolumeControlEntity volumeControlEntity) throws ServiceException;

	/**
	 * 单条修改数据
	 *
	 * @param volumeControlEntity
	 */
	List<RiskFutureVolumeControlEntity> updateData(String listBrokerID, RiskFutureVolumeControlEntity volumeControlEntity) throws ServiceException;

	/**
	 * Declares no ServiceException, unlike the data methods above.
	 */
	void dataAddToTSyncInvestorRiskRule();
}
