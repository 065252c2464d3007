/*
 * Declares reading and bulk-saving of exchange-wide order control entities, plus
 * dataAddToTSyncInvestorRiskRule.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskstorm.RiskWholeExchangeOrderControlEntity;

import java.util.List;

@Gateway
public interface RiskWholeExchangeOrderControlService {

    List<RiskWholeExchangeOrderControlEntity> getAllRiskWholeExchangeOrderControl() throws ServiceException;

    /**
     * Takes and returns whole lists rather than single rows, and can fail with ServiceException.
     */
    List<RiskWholeExchangeOrderControlEntity> saveRiskWholeExchangeOrderControl(List<RiskWholeExchangeOrderControlEntity> entities) throws ServiceException;

    /**
     * Takes no argument and returns nothing, so its effect shows only in stored data.
     */
    public void dataAddToTSyncInvestorRiskRule();
}
