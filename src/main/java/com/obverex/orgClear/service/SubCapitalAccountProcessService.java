/*
 * Declares the lifecycle of a sub account's link to capital accounts: search, add, update, cancel
 * and rebuild, plus margin and fee lookups. Add, update and rebuild take the
 * TmpSubCapitalAccountProcess together with a CapitalAccount list, while cancel takes only the
 * process object. All four return a Map<String, String> and declare ServiceException.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.tmp.TmpSubCapitalAccountProcess;
import com.obverex.orgClear.tmp.TmpSubFee;
import com.obverex.orgClear.tmp.TmpSubMargin;

import java.util.List;
import java.util.Map;

@Gateway
public interface SubCapitalAccountProcessService {

    List<TmpSubCapitalAccountProcess> findByQuery(TmpSubCapitalAccountProcess tmpSubCapitalAccountProcess);

    /*子关联增加*/
    Map<String, String> add(TmpSubCapitalAccountProcess tmpSubCapitalAccountProcess,
                            List<CapitalAccount> capitalAccounts) throws ServiceException;

    /*子关联更新*/
    Map<String, String> update(TmpSubCapitalAccountProcess tmpSubCapitalAccountProcess,
                               List<CapitalAccount> capitalAccounts) throws ServiceException;

    //子关联注销
    Map<String,String> cancel(TmpSubCapitalAccountProcess tmpSubCapitalAccountProcess) throws ServiceException;

    /*子关联重建*/

    Map<String, String> rebuild(TmpSubCapitalAccountProcess tmpSubCapitalAccountProcess,
                                List<CapitalAccount> capitalAccounts) throws ServiceException;

    /**
     * The margin and fee lookups each take a filter of the type they return and declare no checked
     * exception.
     */
    List<TmpSubMargin> findMargin(TmpSubMargin tmpSubMargin);
    List<TmpSubFee> findFee(TmpSubFee tmpSubFee);
}
