/*
 * Declares maintenance of SelfTradeControlGroup records, with add, update and delete all able to
 * throw ServiceException. It also declares two int-returning insert and update checks, and a save
 * and argument-free read of one SelfTradePrewarnCount.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskparam.SelfTradeControlGroup;
import com.obverex.orgClear.entity.riskparam.SelfTradePrewarnCount;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface AccountSelfTradeControlService {

    SelfTradeControlGroup add(@NotNull SelfTradeControlGroup group) throws ServiceException;

    SelfTradeControlGroup update(@NotNull SelfTradeControlGroup group) throws ServiceException;

    void delete(@NotNull long id) throws ServiceException;

    List<SelfTradeControlGroup> findByQuery(SelfTradeControlGroup param);

    /**
     * Both checks return an int rather than a boolean and take the same SelfTradeControlGroup type
     * that add and update receive.
     */
    int queryCanInsert(SelfTradeControlGroup param) throws ServiceException;
    
    int queryCanUpdate(SelfTradeControlGroup param) throws ServiceException;
    
    SelfTradePrewarnCount save(@NotNull SelfTradePrewarnCount count);
    
    SelfTradePrewarnCount getPreWarnCount();
}
