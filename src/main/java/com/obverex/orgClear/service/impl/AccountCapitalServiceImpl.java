/*
 * Writes and reads account capital records through AccountCapitalRepository. Each add, delete and
 * update is paired with an OperLogService entry carrying the entity's content and a message naming
 * its inner account ID, while queries and findAll go to the repository without logging.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.dailysettle.AccountCapital;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.AccountCapitalRepository;
import com.obverex.orgClear.service.AccountCapitalService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("accountCapitalService")
public class AccountCapitalServiceImpl implements AccountCapitalService {
    @Inject
    AccountCapitalRepository accountCapitalRepository;
    @Inject
    OperLogService operLogService;

    public AccountCapital add(AccountCapital accountCapital) throws ServiceException
    {
		// Logging uses the saved result rather than the argument, so the entry reflects what the
		// repository returned.
		AccountCapital accountCapitalResult = accountCapitalRepository.save(accountCapital);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "AccountCapitalService.add",
				"帐户资金信息", operLogService.getOperContent(accountCapitalResult),
				"资金账户【" + accountCapitalResult.getInnerAccountID() + "】新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
        return accountCapitalResult;
    }

    public void delete(long id) {
		// The record is loaded before it is deleted so its content and inner account ID are still
		// available for the log entry.
		AccountCapital accountCapitalResult = accountCapitalRepository.findOne(id);
		accountCapitalRepository.delete(id);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "AccountCapitalService.delete",
				"帐户资金信息", operLogService.getOperContent(accountCapitalResult),
				"资金账户【" + accountCapitalResult.getInnerAccountID() + "】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
    }

    public AccountCapital update(AccountCapital accountCapital) {
		// The log entry is written before the save and describes the entity as passed in, not the
		// saved result.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "AccountCapitalService.update",
				"帐户资金信息", operLogService.getOperContent(accountCapital),
				"资金账户【" + accountCapital.getInnerAccountID() + "】更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
    	return accountCapitalRepository.save(accountCapital);
    }

	@Override
	public List<AccountCapital> findByCondition(String startDate, String endDate, String innerAccountID) {
		// All three filters go through PsUtil.convertToNull before reaching the repository query.
		return accountCapitalRepository.findByCondition(PsUtil.convertToNull(startDate), PsUtil.convertToNull(endDate),
				PsUtil.convertToNull(innerAccountID));
	}

	@Override
	public List<AccountCapital> findAll() {
		// The repository's findAll result is walked with an iterator and copied into an ArrayList
		// by mchange's IteratorUtils.
		Iterator<AccountCapital> iter = accountCapitalRepository.findAll().iterator();
		return IteratorUtils.toArrayList(iter, 0);
	}
}
