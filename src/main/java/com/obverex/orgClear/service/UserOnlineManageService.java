/*
 * Declares a query for online users by brokerage firm ID and user ID. changActive and
 * changNoActive each take and return a TradeUser.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.TradeUser;

import java.util.List;

@Gateway
public interface UserOnlineManageService {

    public List<TradeUser> getOnlineUser(String brokerageFirmID,String userId);
    public TradeUser changActive(TradeUser condition);
    public TradeUser changNoActive(TradeUser condition);


}
