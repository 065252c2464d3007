/*
 * Gateway contract with two position reads, one returning Position rows and one returning
 * TmpPositionQuery rows, both filtered by a settleDate string plus other string keys.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.dailysettle.Position;
import com.obverex.orgClear.tmp.TmpPositionQuery;

import java.util.List;

/**
 * @decription: 持仓查询
 */
@Gateway
public interface PositionQueryService {
    List<Position> findByCondition(String settleDate, String innerAccountID, String exchID, String productID, String instrumentID);
    List<TmpPositionQuery> findByQueryCondition(String settleDate, String accountID, String currency);
}
