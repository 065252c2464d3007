/*
 * Declares maintenance of whole-future volume control entities and a RiskGroup product list. Find,
 * save, delete and update declare ServiceException; getProductList and
 * dataAddToTSyncInvestorRiskRule do not.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskWholeFutureVolumeControlEntity;

import java.util.List;

@Gateway
public interface RiskWholeFutureVolumeControlService {
    List<RiskGroup> getProductList();
    List<RiskWholeFutureVolumeControlEntity> findData() throws ServiceException;
    /**
     * Returns a list, not just the saved entity.
     */
    List<RiskWholeFutureVolumeControlEntity> saveData(RiskWholeFutureVolumeControlEntity entity) throws ServiceException;
    /**
     * Returns nothing, so a caller must call findData again to see the remaining rows.
     */
    void deleteData(RiskWholeFutureVolumeControlEntity entity) throws ServiceException;
    List<RiskWholeFutureVolumeControlEntity> updateData(RiskWholeFutureVolumeControlEntity entity) throws ServiceException;
    /**
     * No arguments and no result; it acts only through side effects.
     */
    public void dataAddToTSyncInvestorRiskRule();
}
