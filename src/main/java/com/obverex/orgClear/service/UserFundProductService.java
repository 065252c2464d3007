/*
 * Declares adding UserFundProduct entries for a TradeUser, which returns an int and may throw
 * ServiceException. It also lists a user's entries as TmpUserFundProduct rows.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.account.UserFundProduct;
import com.obverex.orgClear.tmp.TmpUserFundProduct;

import java.util.List;

@Gateway
public interface UserFundProductService {
    public int add(TradeUser tradeUser, List<UserFundProduct> userFundProducts) throws ServiceException;
    public List<TmpUserFundProduct> findAllUserFundProduct(TradeUser entity);
}
