package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.AccountGroup;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.account.UserTrader;
import com.obverex.orgClear.model.request.UserTraderRequest;
import com.obverex.orgClear.model.response.UserTraderResponse;

import java.util.List;

/**
 * Trader assignments to fund products. query and deleteByCondition both match on trader ID and
 * user ID.
 */
@Gateway
public interface UserTraderService {
    void delete(long id);
    List<UserTraderResponse> findAll();
    List<UserTraderResponse> findByCondition(UserTraderRequest condition);
    UserTraderResponse query(String traderID, String userID);
    void deleteByCondition(String traderID, String userID);

	/**
	 * Saves a trade user together with its sub capital accounts; a rejected save surfaces as the
	 * checked ServiceException.
	 */
	void saveUserTrade(TradeUser tradeUser, List<SubCapitalAccount> subCapitalAccounts)
			throws ServiceException;
	
	/**
	 * 交易员配置
	 * @param tradeUser
	 * @param accountGroups
	 * @param cpitalAccounts
	 * @param subCapitalAccounts
	 * @return
	 * @throws ServiceException
	 */
	int saveSetting(TradeUser tradeUser, List<AccountGroup> accountGroups,
			List<CapitalAccount> cpitalAccounts,
			List<SubCapitalAccount> subCapitalAccounts) throws ServiceException;
	
	/**根据用户ID查询交易用户关系表*/
	List<UserTrader> findByUserID(UserTrader ut);
	
}
