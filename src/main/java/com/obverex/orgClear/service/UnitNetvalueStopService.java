package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskstorm.UnitNetvalueStop;

import java.util.List;

@Gateway
@SuppressWarnings("all")
public interface UnitNetvalueStopService {
    public List<UnitNetvalueStop> findConditionByBrokerIDAndFundID(String brokerID,String fundID)  throws ServiceException;

    /**
     * Net, percentage and margin rate are passed as strings, and the result is a boolean.
     */
    public boolean saveUnitNetvalueStop(String brokerID,String fundID,String net,String percentage,String marginrate,String brokerName,String type) throws ServiceException;

    public boolean updateUnitNetvalueStop(UnitNetvalueStop unitNetvalueStop,String brokerName) throws ServiceException;

    /**
     * Deletes by Integer id together with broker ID, fund ID and broker name.
     */
    public boolean deleteUnitNetvalueStop(Integer id,String brokerID,String fundID,String brokerName)  throws ServiceException;
}
