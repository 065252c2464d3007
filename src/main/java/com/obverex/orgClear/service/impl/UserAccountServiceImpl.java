/*
 * Manages the links between users and accounts. It lists and finds UserAccount rows scoped to an
 * institution client ID, saves and deletes them, checks a login password and queries trade users
 * by role. When no institution client ID is passed in, a lookup reads "instClientID" from the
 * framework session field. A deletion writes an operation log through OperLogService after the row
 * is removed. Login loads the TradeUser, compares an MD5 digest and only then fetches the user's
 * rights from UserService.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.sso.entity.Right;
import com.dev.framework.sso.service.UserService;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.account.UserAccount;
import com.obverex.orgClear.enums.AccountTypeEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.TradeUserRepository;
import com.obverex.orgClear.repository.UserAccountRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.UserAccountService;
import com.obverex.orgClear.util.MD5Utils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("userAccountService")
public class UserAccountServiceImpl implements UserAccountService {

	@Inject
	UserAccountRepository userAccountRepository;
	@Inject
	TradeUserRepository tradeUserRepository;
	@Inject
	UserService userService;
	
	private FrameworkSession session;
	
	@Inject
	OperLogService operLogService;
	
	private final Log logger = LogFactory.getLog(getClass());
	
	public List<UserAccount> findAll() {
		String instClientID=(String) session.getAttribute("instClientID");
		return userAccountRepository.findAllUserAcc(instClientID);
	}

	public List<UserAccount> findByUserID(String userId, String accType) {
		// Integer.valueOf throws NumberFormatException for a null or non-numeric accType. Type 1
		// goes to the trader query and any other number goes to the sub-capital-account query, and
		// both are filtered by the session's institution client ID.
		int accTypeInt = Integer.valueOf(accType).intValue();
		// 交易员类型
		if(accTypeInt==1) {
			String instClientID=(String) session.getAttribute("instClientID");
			return userAccountRepository.findByUserId(userId, accType,instClientID);
		} else {// 资金子帐户
			String instClientID=(String) session.getAttribute("instClientID");
			return userAccountRepository.findSubCapByUserId(userId, accType,instClientID);
		}
	}

	public void add(UserAccount userAccount) {
		UserAccount result = userAccountRepository.save(userAccount);
	}
	
	public List<TradeUser> findUserAccAndTraderUserByRole(UserAccount userAccount,String role,String innerAccountID) {
		String instClientID;
		if (userAccount.getInstClientID()==null){
			instClientID=(String) session.getAttribute("instClientID");
		}
		else{
			instClientID=userAccount.getInstClientID();
		}
		String userAccountType=userAccount.getAccountType();
		// An account type equal to CN_SUB is passed on as null, so the repository query is not
		// narrowed by account type for that value.
		if(userAccountType.equals(AccountTypeEnum.CN_SUB.getStringValue())){
			userAccountType=null;
		}
		return userAccountRepository.findByUserAccount(role,innerAccountID,userAccountType,instClientID);
	}

	public void userLogin(String userID, String password) throws ServiceException {
		// 获取用户
		TradeUser tradeUser = tradeUserRepository.findByPK(userID,null);
		
		//获取用户输入的密码,加md5,小写
		String md5password = MD5Utils.MD5(userID + password).trim().toLowerCase();
		//与数据库内的密码比较
		if (md5password.equals(tradeUser.getPassword())) {
			String permission = "";
			List<Right> userRight = null;
			try {
				userRight = userService.findUserServiceList( userID);
			} catch (ServiceException e) {
				// The rights lookup failure is logged and then rethrown unchanged, so the caller
				// receives the original ServiceException.
				logger.error(e);
				throw e;
			}
			// 用户权限列表:日常操作类ID拼接
			for(Right right : userRight) {
				// Only these two right contents are matched, ignoring case, and each match is
				// appended followed by " ,".
				if (right.getRightContent().equalsIgnoreCase("service:SettlePriceService.settlePriceImp") ||
						right.getRightContent().equalsIgnoreCase("service:SpotTradeService.spotTradeImp")) {
					permission += right.getRightContent() + " ,";
				}
			}
			return;
			
		} else {
			 // Error code 1 signals a wrong user name or password.
			 throw new ServiceException(1, "用户名密码错误");
		}

	}

	public void deleteUserAccByUserIDInstIDAccID(String useruserID, String instClientID,String accountID) {
		// Only CN_SUB links are matched. If several rows match, only the first is deleted and
		// logged, and a null or empty result does nothing.
		List<UserAccount> tem=userAccountRepository.findByUserIdAndInnerAccountIDAndAccountType(useruserID, accountID, AccountTypeEnum.CN_SUB.getStringValue(), instClientID);
		if(tem!=null&&tem.size()>0) {
			userAccountRepository.delete(tem.get(0).getId());
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
					"UserAccountService.deleteUserAccByUserIDInstIDAccID", "用户资金账户关系",operLogService.getOperContent(tem.get(0)),
					"资金账户【"+tem.get(0).getInnerAccountID()+"】用户【"+tem.get(0).getUserID()+"】关系删除成功！"
					, OperTypeEnum.CN_DELETE.getStringValue());
		}		
		
	}

	public List<TradeUser> getUserAccAndTraderUserByRole(UserAccount userAccount,
			List<String> roleList, String innerAccountID) {
		String instClientID;
		if (userAccount.getInstClientID()==null){
			instClientID=(String) session.getAttribute("instClientID");
		}
		else{
			instClientID=userAccount.getInstClientID();
		}
		// Empty strings become null for both the inner account ID and the institution client ID,
		// so the repository gets null rather than "" when no filter is given. Unlike
		// findUserAccAndTraderUserByRole, the account type is passed unchanged.
		innerAccountID = (null == innerAccountID ? null : ("".equals(innerAccountID) ? null : innerAccountID));
		instClientID = (null == instClientID ? null : ("".equals(instClientID) ? null : instClientID));
		return userAccountRepository.findByUserAccounts(roleList,innerAccountID,userAccount.getAccountType(),instClientID);
	}

	
}
