/*
 * Gateway contract for RiskFundProductIdx records. Save, update and delete answer with a
 * String-to-Object map, and the lookups return typed lists keyed by tplID. queryRiskGropAndDic
 * returns a map for a paramType and broker.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdx;

import java.util.List;
import java.util.Map;

@Gateway
public interface PositionMarketProportionSetService {
    Map<String, Object> queryRiskGropAndDic(String paramType, String brokerID) throws ServiceException;
    Map<String, Object> save(RiskFundProductIdx riskFundProductIdx, String brokerID) throws ServiceException;
    List<RiskFundProductIdx> findAllRiskFundProduct(String tplID);
    /**
     * Deletes by Long id only and, unlike save and update, declares no ServiceException.
     */
    Map<String, Object> delete(Long id);
    Map<String, Object> update(RiskFundProductIdx riskFundProductIdx, String brokerID) throws ServiceException;
    List<RiskFundProductIdx> findRiskFundProductByProductID(String tplID, String fundId, String brokerID) throws ServiceException;
}
