/*
 * Gateway contract for PositionLimit records: add, update, delete and two example-based queries,
 * all declaring ServiceException. It also offers a lookup of InstClient records and a
 * string-returning check of a limit's instrument ID.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskparam.PositionLimit;

import java.util.List;

@Gateway
public interface PositionLimitService {

    /**
     * 获取主体信息-投资者姓名
     * @return
     */
    List<InstClient> findInstClient();

    List<PositionLimit> findByQuery(PositionLimit positionLimit) throws ServiceException;

    PositionLimit add(PositionLimit positionLimit) throws ServiceException;

    PositionLimit update(PositionLimit positionLimit) throws ServiceException;

    void delete(PositionLimit positionLimit) throws ServiceException;

    /**
     * Unlike its neighbours, this method declares no ServiceException.
     */
    String checkInstrumentID(PositionLimit positionLimit);

    List<PositionLimit> checkByQuery(PositionLimit positionLimit) throws ServiceException;
}
