/*
 * Creates, updates, deletes and queries account groups. Writes stamp the entity through OperInfo
 * with the session and record an OperLogService entry. Deleting a group first moves its capital
 * accounts to matching groups of the same institution and saves them, and only then removes the
 * group row.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.AccountGroup;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.enums.AccountGroupTypeEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.repository.AccountGroupRepository;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.UserAccountGroupRepository;
import com.obverex.orgClear.service.AccountGroupService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("accountGroupService")
public class AccountGroupServiceImpl implements AccountGroupService {
	
	@Inject
	AccountGroupRepository accountGroupRepository;
	@Inject
	UserAccountGroupRepository userAccountGroupRepository;
	@Inject
	CapitalAccountRepository capitalAccountRepository;
    @Inject
    OperInfo operInfo;
	private FrameworkSession session;
	@Inject
    OperLogService operLogService;
	@Override
	public AccountGroup add(AccountGroup accountGroup) {
		// The lookup passes null as the institution; when it finds a group with this ID, the new
		// group takes the next number from getMaxAccountGroupID instead, e.g. a clash on "5" with
		// a current maximum of "12" gives "13".
		AccountGroup entity = accountGroupRepository.findByAccountGroupID(accountGroup.getAccountGroupID(), null);
		if (entity != null) {
			accountGroup.setAccountGroupID(getMaxAccountGroupID().toString());
		}
		// New groups always start active and with the add group type, whatever the caller set.
		accountGroup.setIsActive(IsNotEnum.CN_YES.getStringValue());
		accountGroup.setAccountGroupType(AccountGroupTypeEnum.CN_ADD.getStringValue());
		accountGroup = operInfo.setInfo(session, accountGroup);
		AccountGroup accountGroupResult = accountGroupRepository.save(accountGroup);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "AccountGroupService.add",
				"设置账号分组", operLogService.getOperContent(accountGroupResult),
				"账号分组【" + accountGroupResult.getAccountGroupID() + "】新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
		return accountGroupResult;
	}	
	@Override
	public Integer getMaxAccountGroupID() {
		// The repository returns the highest ID as a string and null is treated as 0, so null
		// gives 1 and "41" gives 42; a non-numeric value makes Integer.parseInt throw
		// NumberFormatException.
		String  accountGroupID = accountGroupRepository.getMaxAccountGroupID();
		if(accountGroupID==null){
			accountGroupID=BigDecimal.ZERO.toString();
		} 
		return Integer.parseInt(accountGroupID)+BigDecimal.ONE.intValue(); 
	}	
	@Override
	public List<AccountGroup> findAccountGroupByQuery(AccountGroup accountGroup) {		
		return accountGroupRepository.findAccountGroupByQuery(PsUtil.convertToNull(accountGroup.getAccountGroupID()), PsUtil.convertToNull(accountGroup.getAccountGroupName()), PsUtil.convertToNull(accountGroup.getInstClientID()));
	}
	@Override
	public List<AccountGroup> findAll() {
		// 获取当前登陆用户所在机构信息
		String instClientID = (String) session.getAttribute("instClientID");
		// Groups are limited to the institution stored under the session attribute instClientID.
		return accountGroupRepository.findAllAccountGroup(instClientID);
	}

	@Override
	public AccountGroup update(AccountGroup accountGroup) {
		// As in add, OperInfo stamps the entity before it is logged and saved, and the log entry
		// precedes the save.
		accountGroup = operInfo.setInfo(session, accountGroup);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "AccountGroupService.update",
				"设置账号分组", operLogService.getOperContent(accountGroup),
				"账号分组【" + accountGroup.getAccountGroupID() + "】更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		return accountGroupRepository.save(accountGroup);
	}

	@Override
	public void delete(long id) {
		AccountGroup accountGroup = accountGroupRepository.findOne(id);
		// Accounts currently assigned to this group within its own institution; when there are
		// none, only the log entry and the deletion happen.
		List<CapitalAccount> capitalAccountList = accountGroupRepository.findByCapitalAccountGroupID(
				accountGroup.getAccountGroupID(), accountGroup.getInstClientID());
		if (!capitalAccountList.isEmpty()) {
			List<AccountGroup> accountGroupList = accountGroupRepository
					.findAllAccountGroup(accountGroup.getInstClientID());
			List<String> innerAccountIDList = new ArrayList<String>();
			// Every group of the institution is loaded so updateAccountGroup can find a group for
			// each account; both lists are then saved because that method changes accounts and
			// groups in place.
			updateAccountGroup(capitalAccountList, innerAccountIDList, accountGroupList);
			accountGroupRepository.save(accountGroupList);
			capitalAccountRepository.save(capitalAccountList);
		}
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "AccountGroupService.delete",
				"设置账号分组", operLogService.getOperContent(accountGroup),
				"账号分组【" + accountGroup.getAccountGroupID() + "】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
		accountGroupRepository.delete(id);
	}

	// 修改账号分组
	private void updateAccountGroup(List<CapitalAccount> capitalAccounts, List<String> innerAccountIDs,
			List<AccountGroup> accountGroupList) {
		// Each account's inner account ID is appended to innerAccountIDs, and the first group
		// whose inner account ID equals it becomes the account's group and is marked active; an
		// account with no match keeps its current group ID.
		for (CapitalAccount entity : capitalAccounts) {
			innerAccountIDs.add(entity.getInnerAccountID());
			for (AccountGroup tmp : accountGroupList) {
				if (entity.getInnerAccountID().equals(tmp.getInnerAccountID())) {
					entity.setAccountGroupID(tmp.getAccountGroupID());
					tmp.setIsActive(IsNotEnum.CN_YES.getStringValue());
					break;
				}
			}
		}
	}

	@Override
	public AccountGroup findByAccountGroupID(String accountGroupID, String instClientID) {
		 return accountGroupRepository.findByAccountGroupID(accountGroupID, instClientID);
	}

	@Override
	public List<CapitalAccount> findByCapitalAccountGroupID(String accountGroupID, String instClientID) {
		// Only the group ID goes through PsUtil.convertToNull; the institution ID is passed as
		// given.
		return accountGroupRepository.findByCapitalAccountGroupID(PsUtil.convertToNull(accountGroupID), instClientID);
	}

	@Override
	public List<AccountGroup> findAllGroup(TradeUser tradeUser) {
		return new ArrayList<AccountGroup>();
	}

	@Override
	public List<AccountGroup> getAccountGroupsByInstClientId(String instClienID) {
		// Reuses findAccountGroupByQuery with null for group ID and name, so only the institution
		// argument is supplied.
		return accountGroupRepository.findAccountGroupByQuery(null, null, instClienID);
	}

	@Override
	public List<AccountGroup> getActiveAccountGroupsByInstClientId(String instClientID) {
		return accountGroupRepository.findActiveAccountGroup(instClientID);
	}
}
