/*
 * Declares add, update, delete and two list queries for AccountCapital; only add declares
 * ServiceException, delete takes a numeric id, and the range query takes String dates with an
 * inner account ID.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.dailysettle.AccountCapital;

import java.util.List;

@Gateway
public interface AccountCapitalService {

    AccountCapital add(AccountCapital userFunds) throws ServiceException;

    void delete(long id);

    AccountCapital update(AccountCapital userFunds);

    List<AccountCapital> findByCondition(String startDate,String endDate,String innerAccountID);
    List<AccountCapital> findAll();
}
