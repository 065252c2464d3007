/*
 * Read-only queries over account capital records: each method forwards its arguments to
 * AccountCapitalQueryRepository and returns the repository's list unchanged, with no state kept
 * between calls.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.dailysettle.AccountCapital;
import com.obverex.orgClear.repository.AccountCapitalQueryRepository;
import com.obverex.orgClear.service.AccountCapitalQueryService;
import com.obverex.orgClear.tmp.TmpAccountCapital;
import com.obverex.orgClear.util.PsUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("accountCapitalQueryService")
public class AccountCapitalQueryServiceImpl implements AccountCapitalQueryService{
    
	@Inject 
    AccountCapitalQueryRepository accountCapitalRepository;
	
	@Override
	public List<AccountCapital> findByAccountID(String accountId) 
	{
		// The account ID argument is matched against the inner account ID through the repository's
		// findByInnerAccountID.
		return accountCapitalRepository.findByInnerAccountID(accountId);
	}

	@Override
	public List<AccountCapital> findBySettleDateBetween(String startDate, String endDate) 
	{
		return accountCapitalRepository.findBySettleDateBetween(startDate, endDate);
	}

	@Override
	public List<AccountCapital> findByCondition(String startDate, String endDate, String accountId) {
		 return accountCapitalRepository.findByCondition(startDate, endDate, accountId);
	}
	
	@Override
	public List<TmpAccountCapital> findByQueryCondition(String settleDate, String accountID, String currency)
	{		
		// Unlike findByCondition, which passes its arguments straight through, each argument here
		// first goes through PsUtil.convertToNull, and rows come back as TmpAccountCapital rather
		// than the entity.
		return accountCapitalRepository.findByQueryCondition(PsUtil.convertToNull(settleDate), PsUtil.convertToNull(accountID), PsUtil.convertToNull(currency));
	}
	
}
