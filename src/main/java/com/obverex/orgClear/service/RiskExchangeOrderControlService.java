package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskstorm.RiskExchangeOrderControlEntity;

import java.util.List;

@Gateway
public interface RiskExchangeOrderControlService {
	/**
	 * Takes brokerID then fundID. Save takes only brokerID plus a list, so argument lists
	 * differ between the two methods.
	 */
	public List<RiskExchangeOrderControlEntity> getAllRiskExchangeOrderControl(String brokerID, String fundID) throws ServiceException;

	/**
	 * 
	 * @Description: 交易所报单控制实体保存
	 * @return List<RiskExchangeOrderControlEntity> 返回类型
	 */
	public List<RiskExchangeOrderControlEntity> saveRiskExchangeOrderControl(String brokerID, List<RiskExchangeOrderControlEntity> exchangeOrderControls) throws ServiceException;

	
	/**
	 * Declares no ServiceException, unlike query and save.
	 */
	public void dataAddToTSyncInvestorRiskRule();

}
