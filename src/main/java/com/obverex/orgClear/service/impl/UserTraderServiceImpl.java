/*
 * Maintains the links between a user and the traders, account groups and accounts that user may
 * see, and writes an operation-log entry for every link it removes or adds. The single-link calls
 * read a row, log it, then delete it. The two bulk setters first clear the user's existing links,
 * logging each one before it is deleted, and then insert one link per item passed in. Both bulk
 * setters pass the caller's TradeUser through operInfo.setInfo with the shared session field. New
 * rows get that user's operator ID plus the current date and time, and saveUserTrade also reads
 * the amType session attribute.
 */
package com.obverex.orgClear.service.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.AccountGroup;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.account.UserAccount;
import com.obverex.orgClear.entity.account.UserAccountGroup;
import com.obverex.orgClear.entity.account.UserTrader;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.model.request.UserTraderRequest;
import com.obverex.orgClear.model.response.UserTraderResponse;
import com.obverex.orgClear.repository.UserAccountGroupRepository;
import com.obverex.orgClear.repository.UserAccountRepository;
import com.obverex.orgClear.repository.UserTraderRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.UserTraderService;
import com.obverex.orgClear.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;

/**
 * UserTrader Service
 * @see UserTraderService
 */
@Named("userTraderService")
public class UserTraderServiceImpl implements UserTraderService {
    @Inject
    UserTraderRepository userTraderRepository;
    @Inject
    UserAccountGroupRepository userAccountGroupRepository;
    @Inject
    UserAccountRepository userAccountRepository;
    @Inject
    OperInfo operInfo;
    @Inject
    OperLogService operLogService;
    /**
     * Shared by saveUserTrade and saveSetting: it is passed to operInfo.setInfo, and saveUserTrade
     * also reads its amType attribute.
     */
    private FrameworkSession session;

    private final Log logger = LogFactory.getLog(getClass());

    @Override
    public void delete(long id) {
        // The row is fetched before deletion so its trader and user IDs can go into the log; if
        // findOne yields null, building the message throws and nothing is deleted.
        UserTrader tmpUserTrader = userTraderRepository.findOne(id);
        operLogService.addLog(
                LogLevelEnum.CN_INFO.getStringValue(),
                "UserTraderService.delete",
                "用户关联账号",
                operLogService.getOperContent(tmpUserTrader),
                "交易员【" + tmpUserTrader.getTraderID() +"】" +
                        "用户【" + tmpUserTrader.getUserID() +"】" +
                        "关系删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
        userTraderRepository.delete(id);
    }

    @Override
    public List<UserTraderResponse> findAll() {
        Iterable<UserTrader> tuList = userTraderRepository.findAll();
        List<UserTraderResponse> resultList = new ArrayList<UserTraderResponse>();
        // A null iterable from the repository gives an empty list rather than null.
        if (tuList != null) {
            for (UserTrader userTrader : tuList) {
                resultList.add(trans(userTrader));
            }
        }
        return resultList;
    }

    @Override
    public List<UserTraderResponse> findByCondition(UserTraderRequest request) {
        return findAll();
    }

    /**
     * Spring's BeanUtils copies the same-named properties onto a new response and rejects a null
     * source, so a null entity throws here.
     */
    private UserTraderResponse trans(UserTrader tradeUser) {
        UserTraderResponse response = new UserTraderResponse();
        BeanUtils.copyProperties(tradeUser, response);
        return response;
    }

	@Override
	public UserTraderResponse query(String traderID, String userID) {
		UserTraderResponse response = new UserTraderResponse();
		// Any failure, including the throw from trans when query returns null, is logged and the
		// blank response built above is returned, so callers get an empty object rather than null.
		try{
			response = trans(userTraderRepository.query(traderID, userID));
		}catch(Exception e){
			logger.error(e);
		}
		return response;
	}

	@Override
	public void deleteByCondition(String traderID, String userID) {
        // Same read, log, delete order as delete(long): the row is looked up by the pair first so
        // the log carries its IDs, and a null result throws before deleteByCondition runs.
        UserTrader tmp =userTraderRepository.query(traderID, userID);
        operLogService.addLog(
                LogLevelEnum.CN_INFO.getStringValue(),
                "UserTraderService.deleteByCondition",
                "用户关联账号",
                operLogService.getOperContent(tmp),
                "交易员【" + tmp.getTraderID() +"】" +
                        "用户【" + tmp.getUserID() +"】" +
                        "关系删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
        userTraderRepository.deleteByCondition(traderID, userID);
	}

	/**
	 * 风控用户与交易员关系设置
	 * @param tradeUser 风控
	 * @param uts 交易员
	 * @throws ServiceException
	 */
	public void saveUserTrade(TradeUser tradeUser, List<SubCapitalAccount> uts) throws ServiceException {
		// The object returned by setInfo replaces the parameter, and its user and operator IDs are
		// the ones written into every row below.
		tradeUser = operInfo.setInfo(session, tradeUser);
		/**
		 * 删除之前创建的关系
		 */
		List<UserTrader> ts = userTraderRepository.findByuserID(tradeUser.getUserID());
		// Each old link is logged one at a time before the whole list is removed in a single
		// delete call, since the rows can no longer be described once they are gone.
		if (CollectionUtils.isNotEmpty(ts)) {
			for (UserTrader ut : ts) {
				operLogService.addLog(
                        LogLevelEnum.CN_INFO.getStringValue(),
                        "UserTraderService.saveUserTrade",
                        "用户关联账号",
                        operLogService.getOperContent(ut),
                        "交易员【" + ut.getTraderID() +"】" +
                                "用户【" + ut.getUserID() +"】" +
                                "关系删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
			}
			userTraderRepository.delete(ts);
		}
		// Decides which ID of each SubCapitalAccount becomes the trader ID; it is read even when
		// uts is empty but only dereferenced inside the loop, so a missing attribute fails only
		// when there are links to add.
		String amtType =(String)session.getAttribute("amType");
		// A null or empty list leaves the user with no trader links after the deletion above.
		if (CollectionUtils.isNotEmpty(uts)) {
			for (int i = 0; i < uts.size(); i++) {
				UserTrader t = new UserTrader();
	            t.setOperateDate(DateUtils.currentDate());
	            t.setOperateTime(DateUtils.currentTime());
	            t.setOperatorID(tradeUser.getOperatorID());
				t.setUserID(tradeUser.getUserID());
	            // Example: with amType "1" and a sub account whose innerAccountID is A and
	            // traderID is T, the link stores A; any other amType value stores T.
	            if(amtType.equals("1")){
	            	t.setTraderID(uts.get(i).getInnerAccountID());
	            	}else{
	            		t.setTraderID(uts.get(i).getTraderID());
	            	}
				// The entity returned by save, not t, is logged, so the log holds what the
				// repository persisted.
				UserTrader tmp = userTraderRepository.save(t);
				operLogService.addLog(
                        LogLevelEnum.CN_INFO.getStringValue(),
                        "UserTraderService.saveUserTrade",
                        "用户关联账号",
                        operLogService.getOperContent(tmp),
                        "交易员【" + tmp.getTraderID() +"】" +
                                "用户【" + tmp.getUserID() +"】" +
                                "关系新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
			}
		}
	}

	/**
	 * 用户账户设置
	 * @param tradeUser 风控员
	 * @param accountGroups 账户分组
	 * @param capitalAccounts 资金账号
	 * @param subCapitalAccounts 子资金账号
	 * @return 固定返回1
	 * @throws ServiceException
	 */
	public int saveSetting(TradeUser tradeUser, List<AccountGroup> accountGroups, List<CapitalAccount> capitalAccounts,
			List<SubCapitalAccount> subCapitalAccounts) throws ServiceException {
		// Read before setInfo reassigns tradeUser, so every client-scoped query and every new row
		// uses the client ID the caller supplied.
		String instClientID = tradeUser.getInstClientID();
		tradeUser = operInfo.setInfo(session, tradeUser);
        // A user whose isActive equals IsNotEnum.CN_NO is refused with code 1 before any link is
        // touched.
        if(StringUtils.equals(tradeUser.getIsActive(), IsNotEnum.CN_NO.getStringValue())){
        	throw new ServiceException(1, "该风控员已经被注销！");
        }
		// Clearing happens in three passes (groups, accounts, traders), and each pass logs the
		// rows it finds before deleting them; group and account removal is limited to
		// instClientID, while trader links are removed for the user whatever the client.
		List<UserAccountGroup> tmpUserAccountGroupList=userAccountGroupRepository.findByUserId(tradeUser.getUserID(),instClientID);
        for(UserAccountGroup tmp:tmpUserAccountGroupList){
            operLogService.addLog(
                    LogLevelEnum.CN_INFO.getStringValue(),
                    "UserTraderService.saveSetting",
                    "用户关联账号",
                    operLogService.getOperContent(tmp),
                    "账户分组【" + tmp.getAccountGroupID() +"】" +
                            "用户【" + tmp.getUserID() +"】" +
                            "关系删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
        }
		userAccountGroupRepository.deleteByUserId(tradeUser.getUserID(),instClientID);

		// Capital and sub-capital links share this repository and are told apart only by the
		// accountType "1" or "2" set in the inserts below.
		List<UserAccount> tmpUserAccountList=userAccountRepository.findByUserId(tradeUser.getUserID(),null,instClientID);
        for(UserAccount tmp:tmpUserAccountList){
            operLogService.addLog(
                    LogLevelEnum.CN_INFO.getStringValue(),
                    "UserTraderService.saveSetting",
                    "用户关联账号",
                    operLogService.getOperContent(tmp),
                    "账户【" + tmp.getInnerAccountID() +"】" +
                            "用户【" + tmp.getUserID() +"】" +
                            "关系删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
        }
		userAccountRepository.deleteByUserId(tradeUser.getUserID(),instClientID);

		List<UserTrader> tmpUserTraderList=userTraderRepository.findByuserID(tradeUser.getUserID());
        for(UserTrader tmp:tmpUserTraderList){
            operLogService.addLog(
                    LogLevelEnum.CN_INFO.getStringValue(),
                    "UserTraderService.saveSetting",
                    "用户关联账号",
                    operLogService.getOperContent(tmp),
                    "交易员【" + tmp.getTraderID() +"】" +
                            "用户【" + tmp.getUserID() +"】" +
                            "关系删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
        }
		// This method never re-creates trader links, so it leaves the user with none.
		userTraderRepository.deleteByUserId(tradeUser.getUserID());

		if (CollectionUtils.isNotEmpty(accountGroups)) {
		    // When groups are supplied, the user's group links for this client are looked up,
		    // logged and deleted once more before the inserts.
		    List<UserAccountGroup> tmpUserAccountGroupList2=userAccountGroupRepository.findByUserId(tradeUser.getUserID(),instClientID);
            for(UserAccountGroup tmp:tmpUserAccountGroupList2){
                operLogService.addLog(
                        LogLevelEnum.CN_INFO.getStringValue(),
                        "UserTraderService.saveSetting",
                        "用户关联账号",
                        operLogService.getOperContent(tmp),
                        "账户分组【" + tmp.getAccountGroupID() +"】" +
                                "用户【" + tmp.getUserID() +"】" +
                                "关系删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
            }
		    userAccountGroupRepository.deleteByUserId(tradeUser.getUserID(),instClientID);
			// Example: with G1 and G2 already stored and accountGroups [G3], both old links are
			// logged and deleted above, then one G3 link is saved and logged as an insert.
			for (int i = 0; i < accountGroups.size(); i++) {
				AccountGroup a = accountGroups.get(i);
				UserAccountGroup u = new UserAccountGroup();
				// Any row already stored for this user, group and client is logged and removed
				// first, so each group in the list ends with one fresh link carrying the current
				// timestamp.
				List<UserAccountGroup> lists = userAccountGroupRepository
						.findByUserIdAndAccountGroupID(tradeUser.getUserID(), a.getAccountGroupID(),instClientID);
				if (CollectionUtils.isNotEmpty(lists)) {
				    for(UserAccountGroup tmp:lists){
	                    operLogService.addLog(
	                            LogLevelEnum.CN_INFO.getStringValue(),
	                            "UserTraderService.saveSetting",
	                            "用户关联账号",
	                            operLogService.getOperContent(tmp),
	                            "账户分组【" + tmp.getAccountGroupID() +"】" +
	                                    "用户【" + tmp.getUserID() +"】" +
	                                    "关系删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
	                }
					userAccountGroupRepository.delete(lists);
				}
				u.setInstClientID(instClientID);
				u.setAccountGroupID(a.getAccountGroupID());
				u.setOperateDate(DateUtils.currentDate());
				u.setOperateTime(DateUtils.currentTime());
				u.setOperatorID(tradeUser.getOperatorID());
				u.setUserID(tradeUser.getUserID());
				UserAccountGroup tmpEntity = userAccountGroupRepository.save(u);
                operLogService.addLog(
                        LogLevelEnum.CN_INFO.getStringValue(),
                        "UserTraderService.saveSetting",
                        "用户关联账号",
                        operLogService.getOperContent(tmpEntity),
                        "账户分组【" + tmpEntity.getAccountGroupID() +"】" +
                                "用户【" + tmpEntity.getUserID() +"】" +
                                "关系新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
			}
		}
		if (CollectionUtils.isNotEmpty(capitalAccounts)) {
			for (int i = 0; i < capitalAccounts.size(); i++) {
				CapitalAccount a = capitalAccounts.get(i);
				// Capital accounts are matched on innerAccountID with accountType "1"; an existing
				// match is logged and deleted so the save below does not add a second copy.
				List<UserAccount> lists = userAccountRepository.findByUserIdAndInnerAccountIDAndAccountType(
						tradeUser.getUserID(), a.getInnerAccountID(), "1",instClientID);
				if (CollectionUtils.isNotEmpty(lists)) {
					for(UserAccount tmp:lists){
	                    operLogService.addLog(
	                            LogLevelEnum.CN_INFO.getStringValue(),
	                            "UserTraderService.saveSetting",
	                            "用户关联账号",
	                            operLogService.getOperContent(tmp),
	                            "账户【" + tmp.getInnerAccountID() +"】" +
	                                    "用户【" + tmp.getUserID() +"】" +
	                                    "关系删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
	                }
					userAccountRepository.delete(lists);
				}
				UserAccount u = new UserAccount();
				u.setInstClientID(instClientID);
				u.setInnerAccountID(a.getInnerAccountID());
				u.setOperateDate(DateUtils.currentDate());
				u.setOperateTime(DateUtils.currentTime());
				u.setOperatorID(tradeUser.getOperatorID());
				u.setUserID(tradeUser.getUserID());
				u.setAccountType("1");
				UserAccount tmpUserAccount = userAccountRepository.save(u);
                operLogService.addLog(
                        LogLevelEnum.CN_INFO.getStringValue(),
                        "UserTraderService.saveSetting",
                        "用户关联账号",
                        operLogService.getOperContent(tmpUserAccount),
                        "账户【" + tmpUserAccount.getInnerAccountID() +"】" +
                                "用户【" + tmpUserAccount.getUserID() +"】" +
                                "关系新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
			}
		}
		if (CollectionUtils.isNotEmpty(subCapitalAccounts)) {
			for (int i = 0; i < subCapitalAccounts.size(); i++) {
				SubCapitalAccount a = subCapitalAccounts.get(i);
				// Sub accounts store their subAccountID in the innerAccountID column and are
				// marked with accountType "2", so a capital account and a sub account with the
				// same ID do not match each other here.
				List<UserAccount> lists = userAccountRepository.findByUserIdAndInnerAccountIDAndAccountType(
						tradeUser.getUserID(), a.getSubAccountID(), "2",instClientID);
				if (CollectionUtils.isNotEmpty(lists)) {
                    for(UserAccount tmp:lists){
                        operLogService.addLog(
                                LogLevelEnum.CN_INFO.getStringValue(),
                                "UserTraderService.saveSetting",
                                "用户关联账号",
                                operLogService.getOperContent(tmp),
                                "账户【" + tmp.getInnerAccountID() +"】" +
                                        "用户【" + tmp.getUserID() +"】" +
                                        "关系删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
                    }
					userAccountRepository.delete(lists);
				}
				UserAccount u = new UserAccount();
				u.setInstClientID(instClientID);
				u.setInnerAccountID(a.getSubAccountID());
				u.setOperateDate(DateUtils.currentDate());
				u.setOperateTime(DateUtils.currentTime());
				u.setOperatorID(tradeUser.getOperatorID());
				u.setUserID(tradeUser.getUserID());
				u.setAccountType("2");
				UserAccount tmpUserAccount =userAccountRepository.save(u);
                operLogService.addLog(
                        LogLevelEnum.CN_INFO.getStringValue(),
                        "UserTraderService.saveSetting",
                        "用户关联账号",
                        operLogService.getOperContent(tmpUserAccount),
                        "账户【" + tmpUserAccount.getInnerAccountID() +"】" +
                                "用户【" + tmpUserAccount.getUserID() +"】" +
                                "关系新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
			}
		}
		// Every path that returns gives 1; failures surface only as exceptions, such as the
		// ServiceException for an inactive user.
		return 1;
	}

	@Override
	public List<UserTrader> findByUserID(UserTrader userTrader) {
		// Only the userID of the argument is used.
		return userTraderRepository.findByuserID(userTrader.getUserID());
	}
}
