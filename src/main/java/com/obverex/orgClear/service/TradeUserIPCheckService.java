/*
 * Declares TradeUserIP operations: condition lookup, update, delete and a check query. Here add
 * returns a list rather than one entity.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.TradeUserIP;

import java.util.List;

@Gateway
public interface TradeUserIPCheckService {

    List<TradeUserIP> findByCondition(TradeUserIP condition);
    TradeUserIP update(TradeUserIP tradeUserIP);
    void delete(TradeUserIP tradeUserIP);
    List<TradeUserIP> add(TradeUserIP tradeUserIP);
    List<TradeUserIP> check(TradeUserIP condition);


}
