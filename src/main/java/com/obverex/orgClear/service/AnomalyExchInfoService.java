/*
 * Declares lookup, save, update and delete of AnomalyExchInfo, with each write able to throw
 * ServiceException. It also declares two no-argument transfer operations and a lookup returning
 * RiskStromDataDictionary entries keyed by String for a target ID.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskparam.AnomalyExchInfo;
import com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary;

import java.util.List;
import java.util.Map;

@Gateway
public interface AnomalyExchInfoService {

    List<AnomalyExchInfo> findByCondition(AnomalyExchInfo info);

    void saveAnomalyInfo(AnomalyExchInfo anomalyInfo) throws ServiceException;

    void updateAnomalyInfo(AnomalyExchInfo anomalyInfo) throws ServiceException;

    void deleteAnomalyInfo(AnomalyExchInfo anomalyInfo) throws ServiceException;

    /**
     * Neither transfer method takes arguments or returns a value, so any effect happens inside the
     * implementation.
     */
    void selfTradeDataToTrade();

    void otherAbnormalDataToTrade();

    Map<String, RiskStromDataDictionary> getTradeDict(String targetID) ;

}
