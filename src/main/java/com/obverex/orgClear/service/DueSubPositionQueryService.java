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
     * Three separate string filters: settle date, product identifier and delivery date.
     */
    public List<TmpDueSubPosition> findByCondition(String settleDate, String productID, String delivDate);
}
