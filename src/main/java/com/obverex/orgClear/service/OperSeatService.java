/*
 * Gateway contract with a single read returning all OperSeat rows.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.sync.OperSeat;

import java.util.List;

/**
 * Callers must handle ServiceException from findAll.
 */
@Gateway
public interface OperSeatService {

    /**
     * 查询全部操作席位数据
     * @return
     * @throws ServiceException
     */
    public List<OperSeat> findAll() throws ServiceException;
}
