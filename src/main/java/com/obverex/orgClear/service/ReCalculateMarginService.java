package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;

@Gateway
public interface ReCalculateMarginService
{

    /**
     * The institution client ID and inner account ID are plain strings. Failures surface as
     * ServiceException.
     */
    void reCalculateMargin(String instClientID, String innerAccountID) throws ServiceException;

}
