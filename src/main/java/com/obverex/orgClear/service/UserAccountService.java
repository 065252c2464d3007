package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.account.UserAccount;

import java.util.List;

/**
 * 交易员与账户关联关系
 */
@Gateway
public interface UserAccountService {

    List<UserAccount> findAll();

    /**
     * Filters by both user ID and account type.
     */
    List<UserAccount> findByUserID(String userID, String accType);

    void add(UserAccount condition);

    /**
     * Takes a single role string. getUserAccAndTraderUserByRole takes a list of roles plus an
     * inner account ID.
     */
    List<TradeUser> findUserAccAndTraderUserByRole(UserAccount userAccount,String role, String innerAccountID);

    /**
     * 用户登录
     * @param userId
     * @param password
     * @throws ServiceException
     */
    void userLogin(String userId, String password)throws ServiceException;

    /**
     * 根据userID,instId,accId删除相关联数据
     * @param userId
     * @param instId
     * @param accId
     */
    void deleteUserAccByUserIDInstIDAccID(String userId,String instId,String accId);

    /**
     * 查询出超级交易员与交易员的关系层级
     * @param userAcc
     * @param roleList
     * @param innerAccountID
     */
    List<TradeUser> getUserAccAndTraderUserByRole(UserAccount userAcc, List<String> roleList,String innerAccountID);
}
