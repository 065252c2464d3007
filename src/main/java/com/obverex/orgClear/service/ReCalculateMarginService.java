package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;

@Gateway
public interface ReCalculateMarginService
{

    /**
     * Trading day and method type are plain strings. Failures surface as ServiceException.
     */
    void reCalculateMargin(String tradingDay, String methodType) throws ServiceException;

}
