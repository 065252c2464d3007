/*
 * Manages FOFRiskSubNode records. Add, update, delete and resetPwd each declare ServiceException,
 * while the two lookups by example declare none.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.FOFRiskSubNode;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface FOFRiskSubNodeService {
    public FOFRiskSubNode add(@NotNull FOFRiskSubNode node)throws ServiceException;
    public void delete(@NotNull long id)throws ServiceException;
    public FOFRiskSubNode update(@NotNull FOFRiskSubNode node)throws ServiceException;
    /**
     * Takes the whole node and returns an int rather than a node, unlike add and update.
     */
    public int resetPwd(@NotNull FOFRiskSubNode node)throws ServiceException;
    public List<FOFRiskSubNode> findByQuery(FOFRiskSubNode node);
    public List<FOFRiskSubNode> findByFofInstIDAndFundName(FOFRiskSubNode node);

}
