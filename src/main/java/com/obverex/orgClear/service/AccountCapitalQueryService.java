/*
 * Declares lookups of AccountCapital records by account, by a settle-date range, or by both, plus
 * one lookup returning TmpAccountCapital rows for a single settle date, account and currency;
 * every date is passed as a String.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.dailysettle.AccountCapital;
import com.obverex.orgClear.tmp.TmpAccountCapital;

import java.util.List;

@Gateway
public interface AccountCapitalQueryService {

	List<AccountCapital> findByAccountID(String accountId);

	List<AccountCapital> findBySettleDateBetween(String start, String end);

	List<AccountCapital> findByCondition(String startDate, String endDate, String accountId);
	
	
    List<TmpAccountCapital> findByQueryCondition(String settleDate, String accountID, String currency);

}
