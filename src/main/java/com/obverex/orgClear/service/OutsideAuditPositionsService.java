/*
 * Gateway contract with an argument-less toAudit action and a query that takes a String-to-Object
 * map and returns HisTempOutsidePosition rows.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.his.HisTempOutsidePosition;

import java.util.List;
import java.util.Map;

/**
 * @description: 盘外存量持仓审核
 */

@Gateway
public interface OutsideAuditPositionsService {

    /**
     * 审核通过
     */
    void toAudit();

    /**
     * Only this method declares ServiceException.
     */
    List<HisTempOutsidePosition> queryByCondition(Map<String,Object> queryMap) throws ServiceException;
}
