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
     * Filters by both user ID and user type.
     */
    List<UserAccount> findByUserID(String userID, String userType);

    void add(UserAccount condition);

    /**
     * Takes a single role string. getUserAccAndTraderUserByRole takes a list of roles plus a
     * broker ID.
     */
    List<TradeUser> findUserAccAndTraderUserByRole(UserAccount userAccount,String instId, String role);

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
     * @param role
     * @param brokerId
     */
    List<TradeUser> getUserAccAndTraderUserByRole(UserAccount userAcc, List<String> role,String brokerId);
}
