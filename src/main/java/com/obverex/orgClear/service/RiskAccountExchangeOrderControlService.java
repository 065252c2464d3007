/*
 * Gateway contract for RiskAccountExchangeOrderControlEntity lists: fetch by brokerID and
 * riskAccount, and save a whole list and get a list back. It also declares an argument-less
 * dataAddToTSyncInvestorRiskRule step.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskstorm.RiskAccountExchangeOrderControlEntity;

import java.util.List;

/**
 * @description: 交易规则设置
 */
@Gateway
public interface RiskAccountExchangeOrderControlService {
    List<RiskAccountExchangeOrderControlEntity> getAllRiskAccountExchangeOrderControl(String brokerID, String riskAccount) throws ServiceException;
    /**
     * Saves the batch in one call and returns a list.
     */
    List<RiskAccountExchangeOrderControlEntity> saveRiskAccountExchangeOrderControl(List<RiskAccountExchangeOrderControlEntity> riskAccountExchangeOrderControlEntities) throws ServiceException;
    void dataAddToTSyncInvestorRiskRule();
}
