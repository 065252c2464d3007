/*
 * Declares a gateway service for position-distribution chart data: it returns fund product groups
 * for a broker, plus distribution rows, either all of them for a broker or narrowed by group,
 * instrument or product, and end date.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.FOFFundProductGroup;
import com.obverex.orgClear.tmp.TmpFofriskPositionDistributio;

import java.util.List;

/*
 * FOF净资产组合持仓分布图表服务层
 **/
@Gateway
public interface FofriskPositionDistributionService {
    /**
     * Keyed on the broker ID alone, like getAllData.
     */
    List<FOFFundProductGroup> getProductGroupByBrokerID(String brokerID);
    /**
     * Unfiltered counterpart of getDataByQuery: only the broker ID limits the rows.
     */
    List <TmpFofriskPositionDistributio> getAllData(String brokerID);
    /**
     * Only the filtered query declares ServiceException.
     */
    List <TmpFofriskPositionDistributio> getDataByQuery(String brokerID, String fundGroupID, String instrumentID_productID, String endDate) throws ServiceException;
}
