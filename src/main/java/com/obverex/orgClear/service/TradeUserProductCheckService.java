/*
 * Declares TradeUserProductAllow operations: condition query, update and delete. add returns the
 * single entity, and check returns entries matching a condition.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.TradeUserProductAllow;

import java.util.List;

@Gateway
public interface TradeUserProductCheckService {

    List<TradeUserProductAllow> findByCondition(TradeUserProductAllow condition);
    TradeUserProductAllow update(TradeUserProductAllow tradeUserProductAllow);
    void delete(TradeUserProductAllow tradeUserProductAllow);
    TradeUserProductAllow add(TradeUserProductAllow tradeUserProductAllow);
    List<TradeUserProductAllow> check(TradeUserProductAllow condition);


}
