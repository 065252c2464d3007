/*
 * Declares trade-user management in two forms. Request/response methods such as add, findAll,
 * findByCondition, findByUserID and the active-user queries return TradeUserResponse. Entity
 * methods such as update1, save, updateByEntity, cancel, cancelRestore and most finders work on
 * TradeUser directly. delete by long id and several entity mutators may throw ServiceException.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.model.request.TradeUserRequest;
import com.obverex.orgClear.model.response.TradeUserResponse;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface TradeUserService {

    /**
     * Takes a traderID besides the request and returns a response object, not the TradeUser entity.
     */
    TradeUserResponse add(String traderID,TradeUserRequest tradeUserRequest); //添加

    void delete(long tradeUserID) throws ServiceException;

    TradeUser update1(@NotNull TradeUser tradeUser);

    List<TradeUserResponse> findAll();

    List<TradeUserResponse> findByCondition(TradeUserRequest request);

    /**
     * Takes and returns TradeUser entities, whereas findByCondition uses the request and response
     * models.
     */
    List<TradeUser> findByCondition1(TradeUser request);

    TradeUserResponse findByUserID(TradeUserRequest tradeUserRequest);

    List<TradeUser> findAllTradeUser();

    TradeUser save(TradeUser tradeUser)throws ServiceException;

    List<TradeUser> findTradeUserByUserId(TradeUser tradeUser);

    TradeUser updateByEntity(TradeUser tradeUser)throws ServiceException;

    void cancel(TradeUser tradeUser)throws ServiceException;

    TradeUser cancelRestore(TradeUser tradeUser)throws ServiceException;

    /**
     * userType is a boxed Long, so a null can be passed where a primitive would not allow it.
     */
    List<TradeUser> findByUserType(Long userType);

    TradeUser findEntityByUserID(@NotNull String userID);

    List<TradeUser> findActiveTradeUserByRole(String role);

    List<TradeUserResponse> findActiveUserByCondition(TradeUserRequest request);

    List<TradeUserResponse> findActiveUserByInstClientID(TradeUserRequest request);

    /**
     * Filters with a TradeUser condition combined with an array of user IDs.
     */
    List<TradeUser> findByUserIDListAndInstID(TradeUser condition,String[] userIDList);

    List<TradeUser> findByFkadmin();

    List<TradeUser> findAllByFkadmin(String fkadminIdVal);

    List<TradeUser> findAllOrSuperTrade(String instClientID);

    TradeUser getRiskUser(String userID);

    List<TradeUserResponse> findRiskActiveUserByInstClientID(TradeUserRequest condition);

    List<TradeUser> findByRoleAndUserID(TradeUser trader);
    List<TradeUser> findAllActiveTradeUser(String brokerID, String subAccountID);
}
