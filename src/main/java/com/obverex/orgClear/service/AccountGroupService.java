/*
 * Declares creation, lookup, update and deletion of AccountGroup records, plus lists of a group's
 * CapitalAccounts, of groups for a TradeUser, and of groups by InstClientId. Deletion takes a
 * numeric id, while lookup takes a String group ID paired with instClientID.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.AccountGroup;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.TradeUser;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface AccountGroupService {
	
	AccountGroup add(@NotNull AccountGroup param);
	
    List<AccountGroup> findAccountGroupByQuery(AccountGroup param);
    
    List<AccountGroup> findAll();
    
    AccountGroup update(@NotNull AccountGroup param);
    
    void delete(@NotNull long id);
    
    /**
     * The group ID is always passed together with instClientID, so a group ID alone is not the
     * lookup key here.
     */
    AccountGroup findByAccountGroupID(@NotNull String accountGroupID,@NotNull String instClientID);
    
    
    List<CapitalAccount> findByCapitalAccountGroupID(String accountGroupID,String instClientID);

    List<AccountGroup> findAllGroup(TradeUser tradeUser);

    /**
     * This returns a boxed Integer, so unboxing it, as in getMaxAccountGroupID() + 1, throws
     * NullPointerException if an implementation returns null.
     */
    Integer getMaxAccountGroupID();


    List<AccountGroup> getAccountGroupsByInstClientId(String InstClientId);
    
    List<AccountGroup> getActiveAccountGroupsByInstClientId(String InstClientId);
}
