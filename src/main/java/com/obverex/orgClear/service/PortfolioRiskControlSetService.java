/*
 * Gateway contract for RiskIndexSet and RiskGroup records. Save, delete and update return a
 * String-to-Object map instead of the entity, while the finds return typed lists keyed by fund and
 * broker IDs.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskIndexSet;

import java.util.List;
import java.util.Map;

/**
 * @description: 组合风控设置
 */

@Gateway
public interface PortfolioRiskControlSetService {
    Map<String, Object> savePortfolioRiskControlSet(RiskIndexSet riskIndexSet, String instClientID);
    List<RiskIndexSet> findRiskIndexSet(String fundID, String brokerID) throws ServiceException;
    Map<String, Object> deleteRiskIndexSet(Long id);
    Map<String, Object> updateRiskIndexSet(RiskIndexSet riskIndexSet, String brokerID);
    /**
     * Argument order is brokerID then fundID, the reverse of findRiskIndexSet.
     */
    List<RiskGroup> findRiskGroup(String brokerID, String fundID);
}
