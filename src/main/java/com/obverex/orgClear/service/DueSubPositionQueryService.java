package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.tmp.TmpDueSubPosition;

import java.util.List;

/**
 * 到期单合约持仓查询
 *
 */
@Gateway
public interface DueSubPositionQueryService {

    /**
     * Three separate string filters for account, product and instrument identifiers.
     */
    public List<TmpDueSubPosition> findByCondition(String accountID, String productID, String instrumentID);
}
