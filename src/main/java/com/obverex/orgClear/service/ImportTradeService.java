/*
 * Declares an import of a list of files that returns an int and may throw ServiceException. It
 * also declares date and operator helpers and two listings of sync position and investor-account
 * records.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.sync.SyncClientPosition;
import com.obverex.orgClear.entity.sync.SyncInvestorAccount;

import java.io.File;
import java.util.List;

@Gateway
public interface ImportTradeService {
    int importFile(List<File> files) throws ServiceException;

    String getDate(String date);

    String getOperator();


    List<SyncClientPosition> findAllHoldDates();

    List<SyncInvestorAccount> findAllFundDates();

}
