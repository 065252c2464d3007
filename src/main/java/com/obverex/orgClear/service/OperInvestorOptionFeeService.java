/*
 * Gateway contract for option fee rows: addToTrade and updateToTrade each take a non-null
 * OperInvestorOptionFee and return an int, and the three reads return lists of it.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.sync.OperInvestorFee;
import com.obverex.orgClear.entity.sync.OperInvestorOptionFee;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * 合约手续费配置行情表
 */
@Gateway
public interface OperInvestorOptionFeeService {

    int addToTrade(@NotNull OperInvestorOptionFee operInvestorOptionFee) throws ServiceException;

    List<OperInvestorOptionFee> getfindAll();

    /**
     * Filters by an OperInvestorFee, not the option fee type it returns.
     */
    List<OperInvestorOptionFee> findByQuery(OperInvestorFee operInvestorFee);

    List<OperInvestorOptionFee> findByAddInfo(OperInvestorFee operInvestorFee) ;

    int updateToTrade(@NotNull OperInvestorOptionFee operInvestorOptionFee);
}
