package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskstorm.UnitNetvalueStop;

import java.util.List;

@Gateway
@SuppressWarnings("all")
public interface UnitNetvalueStopService {
    public List<UnitNetvalueStop> findConditionByBrokerIDAndFundID(String fundID,String brokerID)  throws ServiceException;

    /**
     * The unit net value, action code and flags are passed as strings, and the result is a boolean.
     */
    public boolean saveUnitNetvalueStop(String unitNetvalue,String actionCode,String fundID,String brokerID,String valueType,String tagType,String isSave) throws ServiceException;

    public boolean updateUnitNetvalueStop(UnitNetvalueStop unitNetvalueStop,String brokerID) throws ServiceException;

    /**
     * Deletes by Integer id together with fund ID, broker ID and an isDelete flag.
     */
    public boolean deleteUnitNetvalueStop(Integer id,String fundID,String brokerID,String isDelete)  throws ServiceException;
}
