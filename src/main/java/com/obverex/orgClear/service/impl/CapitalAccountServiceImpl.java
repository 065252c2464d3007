/*
 * Manages capital (fund) accounts and the records that hang off them: account groups, sub-account
 * bindings, self-trade control groups, seat users and the trading-right rows copied to the trade
 * side. add and update are the main write paths. Each one stamps operator data, Base64-encodes
 * passwords, works out derived fields, adjusts the group and relation tables and then saves the
 * account and writes an operation log. When an account with a matching investor record is updated,
 * its trading right, option, exchange and product rights are pushed as command lines through
 * TbCommandService. Most query methods read the institution from the "instClientID" attribute of
 * the shared session, which is neither injected nor assigned in this class.
 */
package com.obverex.orgClear.service.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.dev.framework.core.configure.ConfigureProperties;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.AccountGroup;
import com.obverex.orgClear.entity.account.AccountRelation;
import com.obverex.orgClear.entity.account.BrokerageFirm;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.InstParameter;
import com.obverex.orgClear.entity.account.Seat;
import com.obverex.orgClear.entity.account.SeatUser;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.account.UserAccount;
import com.obverex.orgClear.entity.riskparam.SelfTradeControlGroup;
import com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionIndex;
import com.obverex.orgClear.entity.sync.OperInvestor;
import com.obverex.orgClear.entity.sync.OperSeat;
import com.obverex.orgClear.entity.sync.SyncInvestor;
import com.obverex.orgClear.entity.sync.SyncInvestorTradingRight;
import com.obverex.orgClear.entity.sync.SyncSeat;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.entity.system.Dictionary;
import com.obverex.orgClear.enums.AbnormalGroupTypeEnum;
import com.obverex.orgClear.enums.AccountTypeEnum;
import com.obverex.orgClear.enums.AccountGroupTypeEnum;
import com.obverex.orgClear.enums.CommandTypeEnum;
import com.obverex.orgClear.enums.DictionaryTypeEnum;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.SeatLinkTypeEnum;
import com.obverex.orgClear.enums.TradingRightEnum;
import com.obverex.orgClear.repository.AccountGroupRepository;
import com.obverex.orgClear.repository.AccountRelationRepository;
import com.obverex.orgClear.repository.AccountSelfTradeControlRepository;
import com.obverex.orgClear.repository.BrokerageFirmRepository;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.DataToTradeRepository;
import com.obverex.orgClear.repository.DictionaryRepository;
import com.obverex.orgClear.repository.FutureVarietiesRestrictionContractRepository;
import com.obverex.orgClear.repository.InstParameterRepository;
import com.obverex.orgClear.repository.OperSeatRepository;
import com.obverex.orgClear.repository.SeatRepository;
import com.obverex.orgClear.repository.SeatUserRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SyncInvestorRepository;
import com.obverex.orgClear.repository.SyncInvestorTradingRightRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.repository.UserAccountGroupRepository;
import com.obverex.orgClear.repository.UserAccountRepository;
import com.obverex.orgClear.service.AccountGroupService;
import com.obverex.orgClear.service.CapitalAccountService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.tmp.TmpCapitalAccount;
import com.obverex.orgClear.tmp.TmpCheckSeatResultInfo;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.ShellUtil;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.Constants;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import java.util.Base64;

/**
 * @Description：资金账户表业务层
 */
@Named("capitalAccountService")
public class CapitalAccountServiceImpl implements CapitalAccountService {

    /**
     * Main store for capital accounts; also serves seat, sync-seat and exchange lookups used by
     * the trade-sync steps.
     */
    @Inject
    private CapitalAccountRepository capitalAccountRepository;
    @Inject
    AccountGroupService accountGroupService;
    @Inject
    private TbCommandService tbCommandService;
    @Inject
    private SyncInvestorTradingRightRepository syncInvestorTradingRightRepository;
    @Inject
    private DataToTradeRepository dataToTradeRepository;
    @Inject
    private SeatUserRepository seatUserRepository;
    @Inject
    UserAccountGroupRepository userAccountGroupRepository;
    @Inject
    AccountRelationRepository accountRelationRepository;
    @Inject
    SubCapitalAccountRepository subCapitalAccountRepository;
    @Inject
    UserAccountRepository userAccountRepository;
    @Inject
    private SyncSystemStatusRepository syncSystemStatusRepository;
    @Inject
    private FutureVarietiesRestrictionContractRepository futureVarietiesRestrictionContractRepository;
    @Inject
    private ConfigureProperties configure;
    @Inject
    private OperSeatRepository operSeatRepository;
    @Inject
    private SyncInvestorRepository syncInvestorRepository;
    @Inject
    private SeatRepository seatRepository;
    @Inject
    private SyncTbCommandRepository syncTbCommandRepository;
    @Inject
    private DictionaryRepository dictionaryRepository;
    @Inject
    private BrokerageFirmRepository brokerageFirmRepository;
    @Inject
    private InstParameterRepository instParameterRepository;
    @Inject
    private AccountGroupRepository accountGroupRepository;
    @Inject
    private AccountSelfTradeControlRepository accountSelfTradeControlRepository;
    /**
     * setInfo(session, entity) is called before each save here, and the entity it returns replaces
     * the one passed in.
     */
    @Inject
    OperInfo operInfo;
    /**
     * Not injected and not assigned in this class. findByPK, findByQuery and most other readers
     * dereference it directly, while findAll and the captcha checks test it for null first.
     */
    FrameworkSession session;
    /**
     * Used only by getBase64 to record an encoding failure.
     */
    private static final Log logger = LogFactory.getLog(CapitalAccountServiceImpl.class);
    @Inject
    OperLogService operLogService;

    /**
     * 新增
     *
     * @param capitalAccount 实体对象
     * @return 新增的实体
     */
    public CapitalAccount add(CapitalAccount capitalAccount) {
        // Per-institution limit on accounts: only the first InstParameter row counts, and an
        // accountNumber of 0 or less means no limit. Example: limit 5 with 5 active accounts gives
        // cnumber 5 >= 5, so nothing is created.
        List<InstParameter> tmp = instParameterRepository.findByQuery(capitalAccount.getInstClientID());
        if (tmp.size() > 0) {
            int number = tmp.get(0).getAccountNumber().intValue();
            if (number > 0) {
                int cnumber = capitalAccountRepository.countActiveCapitalAccountByInstClientID(capitalAccount.getInstClientID());
                if (cnumber >= number) {
                    // A null result is how callers learn the limit was reached; nothing is saved
                    // and no log is written.
                    return null;
                }
            }
        }
        // Operator data is stamped before the derived fields are set, so later steps cannot be
        // overwritten by it.
        capitalAccount = operInfo.setInfo(session, capitalAccount);
        // A password that is blank after trimming is stored as null rather than as the Base64 of
        // an empty or space-only string.
        if (capitalAccount.getPassword() != null && capitalAccount.getPassword().trim().length() > 0) {
            capitalAccount.setPassword(getBase64(capitalAccount.getPassword()));
        } else {
            capitalAccount.setPassword(null);
        }
        // An account of the main broker with no seat gets a null seat ID instead of an empty
        // string. If no firm is flagged as main broker, queryBkIdByBrkType returns "", which
        // matches only an empty brokerage firm ID.
        if (capitalAccount.getSeatID() == null || capitalAccount.getSeatID().trim().length() == 0) {
            String brokerId = queryBkIdByBrkType();
            if (brokerId.equals(capitalAccount.getBrokerageFirmID())) {
                capitalAccount.setSeatID(null);
            }
        }
        // Exchange rights are not taken from the input. They are rebuilt from every exchange of
        // the account's market. Example: exchanges A and B give "A,B"; no exchanges give null.
        List<Exchange> exchangeList = findExch(capitalAccount);
        String exchID = "";
        for (Exchange exchange : exchangeList) {
            exchID += exchange.getExchID() + ",";
        }
        if (!exchID.equals("")) {
            // Drops the trailing comma left by the loop above.
            exchID = exchID.substring(0, exchID.length() - 1);
            capitalAccount.setExchRight(exchID);
        } else {
            capitalAccount.setExchRight(null);
        }
        //设置默认账户组
        String accountGroupID = accountGroupService.getMaxAccountGroupID().toString();
        // A fresh default group is built for every new account, named after the account and tied
        // to its inner account ID.
        AccountGroup accountGroup = new AccountGroup(capitalAccount.getInstClientID(), accountGroupID, capitalAccount.getAccountName(), AccountGroupTypeEnum.CN_DEFAULT.getStringValue(), capitalAccount.getInnerAccountID());
        // Must run before addAccountRelation, because it may replace accountGroupID, which
        // addAccountRelation reads to find the sub accounts to bind.
        updateAcountGroup(capitalAccount, accountGroup);
        //处理资金账户与子账户的关系
        addAccountRelation(capitalAccount);
        //默认组
        SelfTradeControlGroup group = createDefaultGroup(capitalAccount);
        // createDefaultGroup returns the saved group, so its id is available here and is stored as
        // text in abnomarGroup.
        capitalAccount.setAbnomarGroup(String.valueOf(group.getId()));
        // The log below uses the saved instance, so it records what the repository returned rather
        // than the input.
        CapitalAccount capitalAccountResult = capitalAccountRepository.save(capitalAccount);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "CapitalAccountService.add", "设置账号信息", operLogService.getOperContent(capitalAccountResult), "资金账户【" + capitalAccountResult.getAccountID() + "】新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
        return capitalAccountResult;
    }

    /**
     * 根据账户组ID维护账户绑定关系
     *
     * @param capitalAccount
     * @param accountGroup
     */
    private void updateAcountGroup(CapitalAccount capitalAccount, AccountGroup accountGroup) {
        // Three cases. A chosen group that differs from the new default keeps the account on its
        // chosen group and stores the default as inactive. A chosen group equal to the default, or
        // none at all (null or ""), stores the default as active and puts the account on it.
        if (!"".equals(capitalAccount.getAccountGroupID()) && null != capitalAccount.getAccountGroupID()) {
            if (!accountGroup.getAccountGroupID().equals(capitalAccount.getAccountGroupID())) {
                //非默认账户组
                accountGroup.setIsActive(IsNotEnum.CN_NO.getStringValue());
                accountGroupRepository.save(accountGroup);
            } else {
                //默认账户组
                accountGroup.setIsActive(IsNotEnum.CN_YES.getStringValue());
                accountGroupRepository.save(accountGroup);
                capitalAccount.setAccountGroupID(accountGroup.getAccountGroupID());
            }
        } else {
            accountGroup.setIsActive(IsNotEnum.CN_YES.getStringValue());
            accountGroupRepository.save(accountGroup);
            capitalAccount.setAccountGroupID(accountGroup.getAccountGroupID());
        }
    }

    /**
     * 添加账户关系
     *
     * @param capitalAccount
     */
    private void addAccountRelation(CapitalAccount capitalAccount) {
        // Sub accounts of the account's group are bound to the account. A sub account with an
        // inline innerAccountID holds its single binding on itself; once a second account binds,
        // both bindings move into AccountRelation rows and the inline fields are cleared.
        List<SubCapitalAccount> subCapitalAccountList = accountGroupRepository.findSubByAccountGroupID(capitalAccount.getInstClientID(), capitalAccount.getAccountGroupID());
        for (SubCapitalAccount entity : subCapitalAccountList) {
            //已绑定本账户(注销时未解除)的不再重复绑定
            if (capitalAccount.getInnerAccountID().equals(entity.getInnerAccountID())
                    || !accountRelationRepository.findByCondition(entity.getInstClientID(), entity.getSubAccountID(), capitalAccount.getInnerAccountID()).isEmpty()) {
                continue;
            }
            if (entity.getInnerAccountID() == null) {//单绑定账户
                // With no inline binding and no relation rows found, the account is written inline
                // on the sub account with followAccount "0". If relation rows exist, it is added
                // as one more relation row.
                List<AccountRelation> tmpList = accountRelationRepository.findByCondition(entity.getInstClientID(), entity.getSubAccountID(), null);
                if (tmpList.isEmpty()) {
                    entity.setInnerAccountID(capitalAccount.getInnerAccountID());
                    entity.setFollowAccount("0");
                } else {
                    AccountRelation relation = new AccountRelation(capitalAccount.getInstClientID(), capitalAccount.getInnerAccountID(), entity.getSubAccountID(), "0");
                    accountRelationRepository.save(relation);
                }
            } else {//双绑定账户
                // Moves the current inline binding, with its follow flag, into a relation row
                // before adding the new account's row, so neither binding is lost when the inline
                // fields are cleared.
                AccountRelation relationOld = new AccountRelation(entity.getInstClientID(), entity.getInnerAccountID(), entity.getSubAccountID(), entity.getFollowAccount());
                accountRelationRepository.save(relationOld);
                AccountRelation relationNew = new AccountRelation(capitalAccount.getInstClientID(), capitalAccount.getInnerAccountID(), entity.getSubAccountID(), "0");
                accountRelationRepository.save(relationNew);
                entity.setInnerAccountID(null);
                entity.setFollowAccount(null);
            }
        }
        // Saves the whole list, skipped entries included, so the inline changes made in the loop
        // are persisted in one call.
        subCapitalAccountRepository.save(subCapitalAccountList);
    }

    /**
     * 根据id删除
     *
     * @param id
     */
    public void delete(long id) {
        // Read before deleting so the log can still describe the removed account.
        CapitalAccount capitalAccountResult = capitalAccountRepository.findOne(id);
        capitalAccountRepository.delete(id);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "CapitalAccountService.delete", "设置账号信息", operLogService.getOperContent(capitalAccountResult), "资金账户【" + capitalAccountResult.getAccountID() + "】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
    }

    /**
     * 修改
     *
     * @param capitalAccount 实体对象
     * @return
     */
    public CapitalAccount update(CapitalAccount capitalAccount) {
        // Same main-broker seat rule as in add: a blank seat becomes null for accounts of the main
        // broker.
        if (capitalAccount.getSeatID() == null || capitalAccount.getSeatID().trim().length() == 0) {
            String brokerId = queryBkIdByBrkType();
            if (brokerId.equals(capitalAccount.getBrokerageFirmID())) {
                capitalAccount.setSeatID(null);
            }
        }
        capitalAccount = operInfo.setInfo(session, capitalAccount);
        // The stored row is read before anything is saved, so its trading right is the old value
        // to compare with.
        CapitalAccount temp = capitalAccountRepository.findOne(capitalAccount.getId());
        //交易权限有变化
        if (!capitalAccount.getTradeRight().equals(temp.getTradeRight())) {
            //交易账户修改
            seatRigthToTrade(capitalAccount);
        }
        // Unlike the trading-right push above, the option, exchange and product rights are re-sent
        // on every update whether or not they changed.
        investorTradingRightOption(capitalAccount);
        investorTradingRightExchRight(capitalAccount);
        notAllowProduct(capitalAccount);
        //处理账户组并维护关系
        updateAccountGroupAndRelation(capitalAccount);
        // The log is written before the save and describes the incoming entity, including the info
        // text set by updateAccountGroupAndRelation.
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "CapitalAccountService.update", "设置账号信息", operLogService.getOperContent(capitalAccount), "资金账户【" + capitalAccount.getAccountID() + "】更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
        // The save must come after updateAccountGroupAndRelation, because
        // updateActiveAccountGroupAndRelation reads the stored row to learn the old group ID.
        capitalAccountRepository.save(capitalAccount);
        return capitalAccount;
    }

    /**
     * 处理账户组并维护关系
     *
     * @param capitalAccount
     */
    private void updateAccountGroupAndRelation(CapitalAccount capitalAccount) {
        // Groups every relation row of the institution by "instClientID-subAccountID". Example:
        // rows (I1,S1,A) and (I1,S1,B) give key "I1-S1" with [A, B]. deleteAccountRelation uses
        // these lists to see how many accounts share a sub account.
        Map<String, List<AccountRelation>> accountRelationMap = new HashMap<>();
        List<AccountRelation> accountRelationList = accountRelationRepository.findByCondition(capitalAccount.getInstClientID(), null, null);
        for (AccountRelation entity : accountRelationList) {
            List<AccountRelation> tmpList = new ArrayList<>();
            if (accountRelationMap.containsKey(entity.getInstClientID() + "-" + entity.getSubAccountID())) {
                tmpList = accountRelationMap.get(entity.getInstClientID() + "-" + entity.getSubAccountID());
            }
            tmpList.add(entity);
            accountRelationMap.put(entity.getInstClientID() + "-" + entity.getSubAccountID(), tmpList);
        }
        // The account's default group is looked up by inner account ID and may be missing, for
        // example after a deactivation deleted it.
        AccountGroup accountGroup = accountGroupRepository.findByInnerAccountID(capitalAccount.getInnerAccountID());
        if (capitalAccount.getIsActive().equals(IsNotEnum.CN_YES.getStringValue())) {//激活时
            if (accountGroup == null) {//无对应默认账户组时
                // Rebuilds a default group when reactivating an account whose group was deleted on
                // deactivation.
                String accountGroupID = accountGroupService.getMaxAccountGroupID().toString();
                accountGroup = new AccountGroup(capitalAccount.getInstClientID(), accountGroupID, capitalAccount.getAccountName(), AccountGroupTypeEnum.CN_DEFAULT.getStringValue(), capitalAccount.getInnerAccountID());
            }
            updateAcountGroup(capitalAccount, accountGroup);
            //处理账户组并维护关系
            List<String> infoList = updateActiveAccountGroupAndRelation(capitalAccount, accountRelationMap);
            // Joins the entries with commas and then appends the fixed hint. Example: entries X
            // and Y give "X,Y" followed by the hint; with no entries, info stays "".
            String info = "";
            for (String entity : infoList) {
                if (info.equals("")) {
                    info += entity;
                } else {
                    info += "," + entity;
                }
            }
            if (!info.equals("")) {
                info = info + "需要修改绑定账户组以及费率跟随信息";
            }
            // info is carried back to the caller on the returned entity.
            capitalAccount.setInfo(info);
        } else {//注销时
            // On deactivation the account leaves its group and its default group row is deleted;
            // relation rows are not touched here.
            capitalAccount.setAccountGroupID(null);
            if (accountGroup != null) {
                accountGroupRepository.delete(accountGroup);
            }
        }
    }

    /**
     * 处理账户组并维护关系
     *
     * @param capitalAccount
     * @param accountRelationMap
     * @return
     */
    private List<String> updateActiveAccountGroupAndRelation(CapitalAccount capitalAccount, Map<String, List<AccountRelation>> accountRelationMap) {
        List<String> subCapList = new ArrayList<>();
        // Reads the stored row, which still holds the group from before this update, and compares
        // it with the incoming group ID.
        CapitalAccount oldCapitalAccount = capitalAccountRepository.findByInnerAccountID(capitalAccount.getInnerAccountID(), capitalAccount.getInstClientID());
        if (oldCapitalAccount.getAccountGroupID() != null) {//目前已绑定账户组
            // When the group is unchanged nothing is rebound and the returned list is empty.
            if (!oldCapitalAccount.getAccountGroupID().equals(capitalAccount.getAccountGroupID())) {//绑定账户组有变化
                //删除已有关系
                subCapList = deleteAccountRelation(oldCapitalAccount, accountRelationMap);
                //增加新的关系
                addAccountRelation(capitalAccount);
            }
        } else {
            //增加新的关系
            addAccountRelation(capitalAccount);
        }
        return subCapList;
    }

    /**
     * 删除已有关系
     *
     * @param capitalAccount
     * @param accountRelationMap
     * @return
     */
    private List<String> deleteAccountRelation(CapitalAccount capitalAccount, Map<String, List<AccountRelation>> accountRelationMap) {
        // Undoes the bindings of the old group for this account and returns text naming each sub
        // account the user must look at again.
        List<String> subCapList = new ArrayList<>();
        List<AccountRelation> deleteList = new ArrayList<>();
        List<SubCapitalAccount> subCapitalAccountList = accountGroupRepository.findSubByAccountGroupID(capitalAccount.getInstClientID(), capitalAccount.getAccountGroupID());
        for (SubCapitalAccount entity : subCapitalAccountList) {
            // A sub account with no inline binding keeps its bindings in relation rows. Rows of
            // this account are deleted, and a row with followAccount "1" also puts the sub account
            // on the report.
            if (entity.getInnerAccountID() == null) {//单绑定账户
                List<AccountRelation> relationList = accountRelationMap.get(entity.getInstClientID() + "-" + entity.getSubAccountID());
                for (AccountRelation accountRelation : relationList) {
                    if (accountRelation.getInnerAccountID().equals(capitalAccount.getInnerAccountID())) {
                        deleteList.add(accountRelation);
                        if (accountRelation.getFollowAccount().equals("1")) {
                            subCapList.add(entity.getInstClientID() + "机构下" + entity.getSubAccountID() + "资产单元");
                        }
                    } else {
                        // When exactly two rows exist, the other account's row is deleted too and
                        // moved inline onto the sub account. Example: rows [A follow "1", B follow
                        // "0"] and A removed: both rows are deleted and the sub account becomes
                        // inline B with follow "0". With three rows only A's row goes.
                        if (relationList.size() == 2) {
                            //删除掉子账户对应的资金账户 设置新的资金账户
                            deleteList.add(accountRelation);
                            entity.setInnerAccountID(accountRelation.getInnerAccountID());
                            entity.setFollowAccount(accountRelation.getFollowAccount());
                        }
                    }
                }
            } else {//双绑定账户
                //删除子账户关系上的关系 子账户恢复为未绑定状态
                entity.setInnerAccountID(null);
                entity.setFollowAccount(null);
                subCapList.add(entity.getInstClientID() + "机构下" + entity.getSubAccountID() + "资产单元");
            }
        }
        // Sub accounts are saved before the collected relation rows are deleted in one batch.
        subCapitalAccountRepository.save(subCapitalAccountList);
        accountRelationRepository.delete(deleteList);
        return subCapList;
    }

    /**
     * 修改密码
     *
     * @param capitalAccount 实体对象
     * @return
     */
    public CapitalAccount updatePwd(CapitalAccount capitalAccount, String captchaCode) throws ServiceException {
        // When the property is "true", a captcha from the session must match case-insensitively.
        // It is removed after a match, so each captcha can be used once.
        String capitalAccountPwdUpdateIdentifyCheck = configure.getProperty("capitalAccountPwdUpdateIdentifyCheck");
        if (capitalAccountPwdUpdateIdentifyCheck.equals("true")) {
            if (captchaCode == null || session == null || !captchaCode.equalsIgnoreCase((String) session.getAttribute("captcha"))) {
                throw new ServiceException(6, "验证码不正确");
            } else {
                session.removeAttribute("captcha");
            }
        }
        //修改信息时密码加密
        String password = getBase64(capitalAccount.getPassword());
        capitalAccount.setPassword(password);
        capitalAccount = operInfo.setInfo(session, capitalAccount);
        //直连账户密码修改并且是交易账户
        if (capitalAccount.getIsTrade() != null) {
            // Only accounts flagged "1" as trade accounts push the encoded password to the seat
            // command.
            if (capitalAccount.getIsTrade().compareTo("1") == 0) {
                //交易账户修改
                seatPasswordToTrade(capitalAccount, password);
            }
        }
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "CapitalAccountService.update", "设置账号信息", operLogService.getOperContent(capitalAccount), "资金账户【" + capitalAccount.getAccountID() + "】密码更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
        return capitalAccountRepository.save(capitalAccount);
    }

    /**
     * 根据id查询
     *
     * @param id
     */
    public CapitalAccount findById(long id) {
        return capitalAccountRepository.findOne(id);
    }

    @Override
    public CapitalAccount findByPK(String innerAccountID) {
        // The account is looked up within the session's institution, so an inner ID of another
        // institution is not found.
        String instClientID = (String) session.getAttribute("instClientID");
        return capitalAccountRepository.findByInnerAccountID(innerAccountID, instClientID);
    }

    /**
     * 全量查询
     *
     * @return
     */
    @Override
    public List<CapitalAccount> findAll() {
        // With no session, or no institution in it, the empty string is passed through
        // PsUtil.convertToNull before the query.
        String instClientID = "";

        if (session != null && session.getAttribute("instClientID") != null) {
            instClientID = (String) session.getAttribute("instClientID");
        }

        return capitalAccountRepository.findByQuery(null, null, null, null, null, PsUtil.convertToNull(instClientID));
    }

    /**
     * 根据实体属性的非空值作为条件查询
     *
     * @param capitalAccount 实体对象
     * @return
     */
    public List<CapitalAccount> findByQuery(CapitalAccount capitalAccount) {
        String instClientID = (String) session.getAttribute("instClientID");
        // A null filter entity queries by institution only. Otherwise each filter field is passed
        // through PsUtil.convertToNull, while the session institution is passed as read.
        if (Objects.equals(null, capitalAccount)) {
            return capitalAccountRepository.findByQuery(null, null, null, null, null, instClientID);
        } else {
            return capitalAccountRepository.findByQuery(
                    PsUtil.convertToNull(capitalAccount.getBrokerageFirmID()),
                    PsUtil.convertToNull(capitalAccount.getInnerAccountID()),
                    PsUtil.convertToNull(capitalAccount.getCurrency()),
                    PsUtil.convertToNull(capitalAccount.getFundProductID()),
                    PsUtil.convertToNull(capitalAccount.getAccountID()),
                    instClientID);
        }
    }

    /**
     * Same filters as findByQuery, but the institution comes from the entity instead of the
     * session.
     */
    public List<CapitalAccount> findCapitalAccountByProductId(CapitalAccount capitalAccount) {
        return capitalAccountRepository.findByQuery(
                PsUtil.convertToNull(capitalAccount.getBrokerageFirmID()),
                PsUtil.convertToNull(capitalAccount.getInnerAccountID()),
                PsUtil.convertToNull(capitalAccount.getCurrency()),
                PsUtil.convertToNull(capitalAccount.getFundProductID()),
                PsUtil.convertToNull(capitalAccount.getAccountID()),
                PsUtil.convertToNull(capitalAccount.getInstClientID()));
    }


    /**
     * 根据经纪公司和账号查询
     *
     * @param capitalAccount 实体对象
     * @return
     */
    public List<CapitalAccount> findByAccountID(CapitalAccount capitalAccount) {
        // A null entity falls back to the institution-only query of findByQuery; otherwise it
        // filters by broker and account ID within the session institution.
        String instClientID = (String) session.getAttribute("instClientID");
        if (Objects.equals(null, capitalAccount)) {
            return capitalAccountRepository.findByQuery(null, null, null, null, null, instClientID);
        } else {
            return capitalAccountRepository.findByAccountID(
                    PsUtil.convertToNull(capitalAccount.getBrokerageFirmID()),
                    PsUtil.convertToNull(capitalAccount.getAccountID()),
                    instClientID);
        }
    }


    /**
     * Builds the checkbox list of active accounts for a trader. It returns null, not an empty
     * list, when the institution has no active accounts.
     */
    public List<TmpCapitalAccount> findByAccountGroupIDIsNull(TradeUser tradeUser) {
        //获取数据库资金账户表数据
        List<CapitalAccount> cats = capitalAccountRepository.findActiveCapitalAccount(PsUtil.convertToNull(tradeUser.getInstClientID()));

        //根据交易员id获取交易员账户绑定记录
        List<UserAccount> uags = userAccountRepository.findByUserId(tradeUser.getUserID(), AccountTypeEnum.CN_INN.getStringValue(), PsUtil.convertToNull(tradeUser.getInstClientID()));

        if (CollectionUtils.isEmpty(cats)) {
            return null;
        } else {
            List<TmpCapitalAccount> tmpCapitalAccounts = new ArrayList<>();

            //为checkbox赋值
            if (CollectionUtils.isEmpty(uags)) {
                for (int i = 0; i < cats.size(); i++) {
                    TmpCapitalAccount t = new TmpCapitalAccount();
                    CapitalAccount c = cats.get(i);
                    t.setAccountGroupID(c.getAccountGroupID());
                    t.setAccountID(c.getAccountID());
                    t.setAccountName(c.getAccountName());
                    t.setBrokerageFirmID(c.getBrokerageFirmID());
                    t.setCurrency(c.getCurrency());
                    t.setFundProductID(c.getFundProductID());
                    t.setId(c.getId());
                    t.setInnerAccountID(c.getInnerAccountID());
                    t.setIsActive(c.getIsActive());
                    t.setOperateDate(c.getOperateDate());
                    t.setOperateTime(c.getOperateTime());
                    t.setOperatorID(c.getOperatorID());
                    t.setTradeRight(c.getTradeRight());
                    t.setUpperAccountID(c.getUpperAccountID());
                    t.setIsChecked("1");
                    tmpCapitalAccounts.add(t);
                }
            } else {
                String innerAccountID = "";
                for (int i = 0; i < cats.size(); i++) {
                    CapitalAccount c = cats.get(i);

                    TmpCapitalAccount t = new TmpCapitalAccount();
                    t.setAccountGroupID(c.getAccountGroupID());
                    t.setAccountID(c.getAccountID());
                    t.setAccountName(c.getAccountName());
                    t.setBrokerageFirmID(c.getBrokerageFirmID());
                    t.setCurrency(c.getCurrency());
                    t.setFundProductID(c.getFundProductID());
                    t.setId(c.getId());
                    t.setInnerAccountID(c.getInnerAccountID());
                    t.setIsActive(c.getIsActive());
                    t.setOperateDate(c.getOperateDate());
                    t.setOperateTime(c.getOperateTime());
                    t.setOperatorID(c.getOperatorID());
                    t.setTradeRight(c.getTradeRight());
                    t.setUpperAccountID(c.getUpperAccountID());

                    // The inner loop marks an account "0" and stops at the first binding of the
                    // trader whose inner account ID equals the account's.
                    for (int j = 0; j < uags.size(); j++) {
                        UserAccount u = uags.get(j);

                        if (!StringUtils.equals(innerAccountID, c.getInnerAccountID())) {
                            if (StringUtils.equals(u.getInnerAccountID(), c.getInnerAccountID())) {
                                t.setIsChecked("0");
                                break;
                            } else {
                                t.setIsChecked("1");
                                innerAccountID = c.getAccountGroupID();
                            }
                        }
                    }

                    tmpCapitalAccounts.add(t);
                }
            }

            return tmpCapitalAccounts;
        }
    }


    /**
     * Filters accounts without a group by the given active flag within the session institution.
     */
    public List<CapitalAccount> findNotInGroup(String isActive) {
        String instClientID = (String) session.getAttribute("instClientID");
        return capitalAccountRepository.findByActiveAccountGroupIDIsNull(isActive, instClientID);
    }

    public List<CapitalAccount> findActiveCapitalAccount() {
        String instClientID = (String) session.getAttribute("instClientID");
        return capitalAccountRepository.findActiveCapitalAccount(instClientID);
    }

    public List<CapitalAccount> findActiveCapByInstClientID(String instClientID) {
        return capitalAccountRepository.findActiveCapitalAccount(instClientID);
    }

    /**
     * 根据innerAccountID删除 t_g_user_account里的相关信息
     *
     * @param capitalAccount
     */
    public void deleUserAccByInnAccId(CapitalAccount capitalAccount) {
        // Removes the trader bindings of type CN_INN that point at this inner account, within the
        // session institution.
        String instClientID = (String) session.getAttribute("instClientID");
        userAccountRepository.deleUserAccByInnAccId(PsUtil.convertToNull(capitalAccount.getInnerAccountID()), AccountTypeEnum.CN_INN.getStringValue(), instClientID);
    }

    @Override
    public List<CapitalAccount> findAccountByFund(String FundId) {
        String instClientID = (String) session.getAttribute("instClientID");
        return capitalAccountRepository.findAccountByFund(FundId, instClientID);
    }

    /**
     * Both arguments pass through PsUtil.convertToNull before the repository call.
     */
    public List<CapitalAccount> findCapAccIdByProductIdAndInstId(String productId, String instClientID) {

        return capitalAccountRepository.findCapAccIdByProductIdAndInstId(PsUtil.convertToNull(productId), PsUtil.convertToNull(instClientID));
    }

    /**
     * Guarded by the "capitalAccountAddIdentifyCheck" captcha switch, which works like the one in
     * updatePwd. The query passes no institution, so it is not limited to the session's
     * institution.
     */
    public List<CapitalAccount> findCapAccByInnerAccountID(String innerAccountID, String captchaCode) throws ServiceException {
        String capitalAccountAddIdentifyCheck = configure.getProperty("capitalAccountAddIdentifyCheck");
        if (capitalAccountAddIdentifyCheck.equals("true")) {
            if (captchaCode == null || session == null || !captchaCode.equalsIgnoreCase((String) session.getAttribute("captcha"))) {
                throw new ServiceException(6, "验证码不正确");
            } else {
                session.removeAttribute("captcha");
            }
        }
        return capitalAccountRepository.findByQuery(null, PsUtil.convertToNull(innerAccountID), null, null, null, null);
    }

    public List<CapitalAccount> findCapitalByBrokId() {
        return capitalAccountRepository.findMainBrokerCap();
    }

    /**
     * Returns the ID of the first brokerage firm flagged "1" as main broker, or "" when there is
     * none, so callers can call equals on the result without a null check.
     */
    private String queryBkIdByBrkType() {
        List<BrokerageFirm> brokerageFirm = brokerageFirmRepository.queryBkIdByBrkIsMainBroker("1");
        if (brokerageFirm.isEmpty()) {
            return "";
        } else {
            return brokerageFirm.get(0).getBrokerageFirmID();
        }
    }

    /**
     * Encodes the UTF-8 bytes with the MIME Base64 encoder, which breaks output into lines of at
     * most 76 characters. Example: "abc" gives "YWJj". If UTF-8 were reported unsupported, the
     * error is logged and null is returned.
     */
    public static String getBase64(String str) {

        byte[] b = null;
        String s = null;
        try {
            b = str.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            logger.error(e);
        }
        if (b != null) {
            s = Base64.getMimeEncoder().encodeToString(b);
        }
        return s;
    }

    /**
     * Active accounts of the main broker; with no main broker the repository is queried with "".
     */
    public List<CapitalAccount> findActiveCapitalByBrokId() {
        String brokerId = queryBkIdByBrkType();
        return capitalAccountRepository.findActiveCapByBrokerID(brokerId);
    }

    /**
     * Without an institution in the session, the entity's brokerage firm ID is used as the
     * institution filter instead.
     */
    public List<CapitalAccount> findCapitalByInfo(CapitalAccount capitalAccount) {
        String instClientID = (String) session.getAttribute("instClientID");
        if (null == instClientID) {
            instClientID = PsUtil.convertToNull(capitalAccount.getBrokerageFirmID());
        }
        return capitalAccountRepository.findByQuery(null, null, null, null, null, instClientID);
    }

    /**
     * Falls back to the entity's institution when the session has none; the active flag is
     * optional through PsUtil.convertToNull.
     */
    public List<CapitalAccount> findMainBroCapsByInst(CapitalAccount capitalAccount) {
        String instClientID = (String) session.getAttribute("instClientID");
        if (null == instClientID) {
            instClientID = capitalAccount.getInstClientID();
        }
        return capitalAccountRepository.findMainBroCapsByInst(instClientID, PsUtil.convertToNull(capitalAccount.getIsActive()));
    }

    /**
     * 直连账户修改密码同步其他表
     *
     * @param capitalAccount
     * @param password
     */
    private void seatPasswordToTrade(CapitalAccount capitalAccount, String password) {
        // Sends the new seat password to the trade side as a "DbUpdSeat" command. It runs only
        // when the sync status table has at least one row and the account has a seat that exists.
        SyncTbCommand syncTbCommand = new SyncTbCommand();

        //获取配置信息
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();
        SimpleDateFormat df = new SimpleDateFormat(DateUtils.TIME_PATTERN);
        if (iterator.hasNext()) {
            SyncSystemStatus syncSystemStatus = iterator.next();
            if (capitalAccount.getSeatID() != null) {
                Seat seat = capitalAccountRepository.getSeat(capitalAccount.getSeatID());
                if (seat != null) {
                    //计算apiid
                    int instNum = dataToTradeRepository.getCountInstClient();
                    // The API ID is derived, not stored. Example: account id 25 with 3
                    // institutions gives 10000 + 25 + 30 = 10055, which is then used to find the
                    // sync seat.
                    long apiid = 10000 + capitalAccount.getId() + 10 * instNum;

                    SyncSeat syncSeat = capitalAccountRepository.getSyncSeat(capitalAccount.getInstClientID(), apiid, capitalAccount.getAccountID(), seat.getIpAddress());
                    if (syncSeat != null) {
                        //插装置服务器
                        syncTbCommand.setCommandType("DbUpdSeat");
                        syncTbCommand.setFieldName("BrokerID,APIID,ExchangeID,ParticipantID,SeatID,SeatPassword,ApiLinkType,RecvRtn,MainSeat,QueryBase,QueryPosition,ResumeType,Heartbeat,IsActive,FrontAddr,SeatStatus,OrderLocalID,TradingDay,CheckTradingDay,LinkManagerType,BranchID,BranchName,Custom,CodeType,DbmtTopicID,DbmtSequenceID");
                        syncTbCommand.setFieldContent(syncSeat.getBrokerageFirmID() + "," + syncSeat.getApiID() + "," + syncSeat.getExchID() + "," + syncSeat.getMemberID() + "," + syncSeat.getSeatID() + "," + password + "," + syncSeat.getApiLinkType() + "," + syncSeat.getRecvRtn() + "," + syncSeat.getMainSeat() + ","
                                + syncSeat.getQueryBase() + "," + syncSeat.getQueryPosition() + "," + syncSeat.getResumeType() + "," + syncSeat.getHeartBeat() + "," + syncSeat.getIsActive() + ",\"" + syncSeat.getFrontAddr() + "\"," + syncSeat.getSeatStatus() + "," + syncSeat.getOrderLocalID() + ","
                                + syncSeat.getTradingDay() + "," + syncSeat.getCheckTradingDay() + "," + syncSeat.getLinkManagerType() + "," + syncSeat.getBranchID() + "," + syncSeat.getBranchName() + "," + syncSeat.getCustom() + "," + syncSeat.getCodeType() + ",,");

                        // dealWithSyncTbCommandData takes a list of maps keyed by the Constants
                        // field-name and field-content keys; here it gets a single line.
                        List<Map<String, String>> tmp = new ArrayList<>();
                        Map<String, String> tmpMap = new HashMap<>();
                        tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
                        tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
                        tmp.add(tmpMap);
                        tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
                    }
                }
            }
        }
    }

    /**
     * The institution filter comes from the entity when it is set and from the session otherwise.
     */
    public List<CapitalAccount> findPageInfoByQuery(CapitalAccount capitalAccount) {
        List<CapitalAccount> result = new ArrayList<>();
        String instClientID= null;

        if (capitalAccount.getInstClientID() == null) {
            instClientID = (String) session.getAttribute("instClientID");
        } else {
            instClientID = capitalAccount.getInstClientID();
        }
        // Active seat connections are keyed by "apiLinkType-seatID" so each account's connection
        // check below is a map lookup.
        List<OperSeat> operSeatList = operSeatRepository.findByActiveSeat();
        Map<String, OperSeat> operSeatMap = new HashMap<>();
        for (OperSeat entity : operSeatList) {
            operSeatMap.put(entity.getApiLinkType() + "-" + entity.getSeatID(), entity);
        }
        List<Seat> seatList = seatRepository.findByQuery(null, null);
        Map<String, Seat> seatMap = new HashMap<>();
        for (Seat entity : seatList) {
            seatMap.put(entity.getSeatID(), entity);
        }
        // Each row is a positional array. Indexes 0 to 29 must stay in step with the columns that
        // queryByPageInfo returns.
        List<Object[]> tmpResult = capitalAccountRepository.queryByPageInfo(PsUtil.convertToNull(capitalAccount.getBrokerageFirmID()),
                PsUtil.convertToNull(capitalAccount.getInnerAccountID()), PsUtil.convertToNull(capitalAccount.getCurrency()),
                PsUtil.convertToNull(capitalAccount.getFundProductID()), PsUtil.convertToNull(capitalAccount.getAccountID()), instClientID, PsUtil.convertToNull(capitalAccount.getIsActive()));
        for (Object[] o : tmpResult) {
            CapitalAccount c = new CapitalAccount();
            // Goes through toString so the id parses whatever numeric type the query returns.
            c.setId(Long.parseLong(o[0].toString()));
            c.setInstClientID((String) o[1]);
            c.setInnerAccountID((String) o[2]);
            c.setBrokerageFirmID((String) o[3]);
            c.setAccountID((String) o[4]);
            c.setAccountName((String) o[5]);
            c.setFundProductID((String) o[6]);
            c.setCurrency((String) o[7]);
            c.setPassword((String) o[8]);
            c.setMarket((String) o[9]);
            c.setUpperAccountID((String) o[10]);
            c.setTradeRight((String) o[11]);
            c.setAccountGroupID((String) o[12]);
            c.setSeatID((String) o[13]);
            c.setPositionType((String) o[14]);
            c.setIsActive((String) o[15]);
            c.setSelfTradeAvoidType((String) o[16]);
            c.setOperatorID((String) o[17]);
            c.setOperateDate((String) o[18]);
            c.setOperateTime((String) o[19]);
            c.setBrokerName((String) o[20]);
            c.setInstName((String) o[21]);
            c.setFundName((String) o[22]);
            c.setGroupName((String) o[23]);
            c.setProductOption((String) o[24]);
            c.setBranchID((String) o[25]);
            c.setSeatUserID((String) o[26]);
            c.setExchRight((String) o[27]);
            c.setNotAllowProduct((String) o[28]);
            c.setAbnomarGroup((String) o[29]);
            //席位连接状态
            if (c.getSeatID() != null && !"".equals(c.getSeatID())) {
                if (operSeatMap.containsKey(SeatLinkTypeEnum.transSeatSystem(seatMap.get(c.getSeatID()).getSeatSystem()) + "-" + c.getSeatUserID())) {
                    c.setSeatIsConnect("1");
                } else {
                    c.setSeatIsConnect("0");
                }
                result.add(c);
            } else {
                result.add(c);
            }
        }
        return result;
    }

    /**
     * 修改交易账户
     *
     * @param capitalAccount
     */
    private void seatRigthToTrade(CapitalAccount capitalAccount) {
        // Runs only when a sync status row, an oper investor and a sync investor all exist for the
        // account. The stored sync investor gets the new trading right before the "DbUpdInvestor"
        // command is queued.
        SyncTbCommand syncTbCommand = new SyncTbCommand();

        //获取配置信息
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();

        if (iterator.hasNext()) {
            SyncSystemStatus syncSystemStatus = iterator.next();

            OperInvestor operInvestor = syncInvestorRepository.findOperInfoByInstClientIDAndAccId(capitalAccount.getInstClientID(), capitalAccount.getInnerAccountID());
            if (operInvestor != null) {
                SyncInvestor syncInvestor = syncInvestorRepository.findInfoByInstClientIDAndAccId(capitalAccount.getInstClientID(), capitalAccount.getInnerAccountID());
                if (syncInvestor != null) {
                    syncInvestor.setTradingRight(capitalAccount.getTradeRight());
                    syncInvestorRepository.save(syncInvestor);
                    //插交易账户
                    syncTbCommand.setCommandType("DbUpdInvestor");
                    // Every value but TradingRight comes from the oper investor; TradingRight
                    // takes the account's new value, and the two trailing empty values fill the
                    // Dbmt fields.
                    syncTbCommand.setFieldName("BrokerID,InvestorID,InvestorName,InvestorType,GroupID,GroupName,Alias,LinkType,ParentInvestorID,LoginStatus,PositionType,SelfTradeAvoidType,TradingRight,CheckAccount,CheckPosition,OrderWarning,QryUpAccPosi,DistributeType,APIID,ParentInvestorCode,CheckRisk,DbmtTopicID,DbmtSequenceID");
                    syncTbCommand.setFieldContent(operInvestor.getBrokerageFirmID() + "," + operInvestor.getTraderID() + "," + operInvestor.getTraderName() + "," + operInvestor.getInvestorType() + "," + operInvestor.getGroupID() + "," + operInvestor.getGroupName() + "," + operInvestor.getAlias() + ","
                            + operInvestor.getLinkType() + "," + operInvestor.getParentTraderID() + "," + operInvestor.getLoginStatus() + "," + operInvestor.getPositionType() + "," + operInvestor.getSelfTradeAvoidType() + "," + capitalAccount.getTradeRight() + "," + operInvestor.getCheckAccount() + ","
                            + operInvestor.getCheckPosition() + "," + operInvestor.getOrderWarning() + "," + operInvestor.getQryUpAccPosi() + "," + operInvestor.getDistributeType() + "," + operInvestor.getApiID() + "," + operInvestor.getParentInvestorCode() + "," + operInvestor.getCheckRisk() + ",,");

                    List<Map<String, String>> tmp = new ArrayList<>();
                    Map<String, String> tmpMap = new HashMap<>();
                    tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
                    tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
                    tmp.add(tmpMap);
                    tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
                }
            }
        }
    }

    /**
     * True when at least one account already has the same institution, broker, account ID and
     * market.
     */
    public boolean checkCapAccByPrKey(CapitalAccount capitalAccount) {

        return capitalAccountRepository.checkCapAccByPrKey(
                PsUtil.convertToNull(capitalAccount.getInstClientID()),
                PsUtil.convertToNull(capitalAccount.getBrokerageFirmID()),
                PsUtil.convertToNull(capitalAccount.getAccountID()),
                PsUtil.convertToNull(capitalAccount.getMarket()))
                > 0;

    }

    /**
     * Flag "1" searches within the entity's institution; any other flag searches by seat user and
     * seat only.
     */
    public List<SeatUser> findSeatUser(SeatUser capitalAccount, String seatId, String flag) {
        if (flag.equals("1")) {
            return seatUserRepository.findByseatUserID(PsUtil.convertToNull(capitalAccount.getSeatUserID()), seatId, PsUtil.convertToNull(capitalAccount.getInstClientID()));
        } else {
            return seatUserRepository.checkByseatUserID(PsUtil.convertToNull(capitalAccount.getSeatUserID()), seatId);
        }
    }

    /**
     * Guarded by the "capitalAccountSeatUserPwdCheck" captcha switch, which works like updatePwd.
     * The plain password read from getPassword is stored Base64-encoded as seatPassword, and the
     * method always returns null after saving.
     */
    public SeatUser insertSeatUser(SeatUser seatUser, String seatId, String instClientID, String captchaCode) throws ServiceException {
        String capitalAccountSeatUserPwdCheck = configure.getProperty("capitalAccountSeatUserPwdCheck");
        if (capitalAccountSeatUserPwdCheck.equals("true")) {
            if (captchaCode == null || session == null || !captchaCode.equalsIgnoreCase((String) session.getAttribute("captcha"))) {
                throw new ServiceException(6, "验证码不正确");
            } else {
                session.removeAttribute("captcha");
            }
        }
        //修改信息时密码加密
        String password = getBase64(seatUser.getPassword());
        seatUser.setSeatPassword(password);
        seatUser.setSeatID(seatId);
        seatUser.setInstClientID(instClientID);
        seatUser = operInfo.setInfo(session, seatUser);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "CapitalAccountService.insertSeatUser", "设置账号信息", operLogService.getOperContent(seatUser), "席位用户【" + seatUser.getSeatUserID() + "】新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
        seatUserRepository.save(seatUser);
        return null;
    }

    /**
     * Lists the accounts that use this seat and seat user pair.
     */
    public List<CapitalAccount> validateAccountSeatUserInfo(SeatUser seatUser) {
        return capitalAccountRepository.findAccBySeatIdAndSeatUserId(seatUser.getSeatID(), seatUser.getSeatUserID());
    }

    /**
     * The log is written before the row is deleted by id.
     */
    public void deleteSeatUser(SeatUser seatUser) throws ServiceException {
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "CapitalAccountService.deleteSeatUser", "设置账号信息", operLogService.getOperContent(seatUser), "席位用户【" + seatUser.getSeatUserID() + "】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
        seatUserRepository.delete(seatUser.getId());
    }

    /**
     * Runs the configured seat-check command once for each account and returns one result per
     * account, in input order, holding the account id and a result code.
     */
    public List<TmpCheckSeatResultInfo> checkSeat(List<CapitalAccount> cap) throws ServiceException {
        String checkSeat = configure.getProperty("checkSeatConnect");
        String url = configure.getProperty("checkSeatUrl");
        String user = configure.getProperty("checkSeatUser");
        String password = configure.getProperty("checkSeatPassword");
        List<TmpCheckSeatResultInfo> resultTem = new ArrayList<>();

        for (CapitalAccount capitalAccount : cap) {
            TmpCheckSeatResultInfo tem = new TmpCheckSeatResultInfo();

            // An account without a seat gets code "10" and no command is run for it.
            if (null == capitalAccount.getSeatID() || capitalAccount.getSeatID().equals("")) {
                tem.setResultCode("10");
                tem.setAccountID(capitalAccount.getId());
                resultTem.add(tem);

            } else {
                Seat temSeat = seatRepository.findBySeatID(capitalAccount.getSeatID());
                // The password comes from the first matching seat user when one exists and
                // otherwise from the account itself; both are the stored Base64 text.
                List<SeatUser> temSeatUser = seatUserRepository.findByseatUserID(capitalAccount.getSeatUserID(), capitalAccount.getSeatID(), null);
                String accountPassword;
                if (null == temSeatUser || temSeatUser.size() == 0) {
                    accountPassword = capitalAccount.getPassword();
                } else {
                    accountPassword = temSeatUser.get(0).getSeatPassword();
                }

                // Custom argument format "a=<appID>,l=<certInfo>"; a blank app ID gives "a=,l=".
                String cuscom = "a=,l=";
                if (temSeat.getAppID() != null && temSeat.getAppID().trim().length() > 0) {
                    cuscom = "a=" + temSeat.getAppID() + ",l=" + temSeat.getCertlInfo();
                }

                // Six single-quoted arguments follow the command in a fixed order: member ID, seat
                // user, password, link type, IP address and custom text. The shell exit value
                // becomes the result code as text.
                int rusultShell = ShellUtil.run(checkSeat + " " + shellQuote(temSeat.getMemberID()) + " " + shellQuote(capitalAccount.getSeatUserID()) +
                        " " + shellQuote(accountPassword) + " " + shellQuote(changeApiLinkType(temSeat)) + " " + shellQuote(temSeat.getIpAddress()) + " " + shellQuote(cuscom), url, user, password);
                tem.setResultCode(rusultShell + "");
                tem.setAccountID(capitalAccount.getId());
                resultTem.add(tem);
            }
        }
        return resultTem;
    }

    /**
     * Wraps the value in single quotes and turns each inner quote into '\'' (close, escaped quote,
     * reopen). Example: it's becomes 'it'\''s'. A null value becomes 'null' through
     * String.valueOf.
     */
    private static String shellQuote(String value) {
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }

    /**
     * 根据席位的接入方式和交易所/柜台系统转换连接类型
     *
     * @param tempSyncSeat
     * @return
     */
    @Override
    public String changeApiLinkType(Seat tempSyncSeat) {
        // API link type "1" picks the QDP value by exchange ID, and "2" picks it by seat system.
        // Any other link type, or a value not listed, returns "".
        String result = "";
        if (tempSyncSeat.getApiLinkType().compareTo("1") == 0) {
            if (tempSyncSeat.getExchID().compareTo(SeatLinkTypeEnum.CN_CFFEX.getStringValue()) == 0) {
                result = SeatLinkTypeEnum.CN_QDP_CFFEX.getStringValue();
            } else if (tempSyncSeat.getExchID().compareTo(SeatLinkTypeEnum.CN_SHFE.getStringValue()) == 0) {
                result = SeatLinkTypeEnum.CN_QDP_SHFE.getStringValue();
            } else if (tempSyncSeat.getExchID().compareTo(SeatLinkTypeEnum.CN_ZCE.getStringValue()) == 0) {
                result = SeatLinkTypeEnum.CN_QDP_ZCE.getStringValue();
            } else if (tempSyncSeat.getExchID().compareTo(SeatLinkTypeEnum.CN_DCE.getStringValue()) == 0) {
                result = SeatLinkTypeEnum.CN_QDP_DCE.getStringValue();
            } else if (tempSyncSeat.getExchID().compareTo(SeatLinkTypeEnum.CN_SSE.getStringValue()) == 0) {
                result = SeatLinkTypeEnum.CN_QDP_SSE.getStringValue();
            } else if (tempSyncSeat.getExchID().compareTo(SeatLinkTypeEnum.CN_SZSE.getStringValue()) == 0) {
                result = SeatLinkTypeEnum.CN_QDP_SZSE.getStringValue();
            } else if (tempSyncSeat.getExchID().compareTo(SeatLinkTypeEnum.CN_SGE.getStringValue()) == 0) {
                result = SeatLinkTypeEnum.CN_QDP_SGE.getStringValue();
            }
        } else if (tempSyncSeat.getApiLinkType().compareTo("2") == 0) {
            if (tempSyncSeat.getSeatSystem().compareTo(SeatLinkTypeEnum.CN_CTP.getStringValue()) == 0) {
                result = SeatLinkTypeEnum.CN_QDP_CTP.getStringValue();
            } else if (tempSyncSeat.getSeatSystem().compareTo(SeatLinkTypeEnum.CN_QDP.getStringValue()) == 0) {
                result = SeatLinkTypeEnum.CN_QDP_QDP.getStringValue();
            } else if (tempSyncSeat.getSeatSystem().compareTo(SeatLinkTypeEnum.CN_FEMAS.getStringValue()) == 0) {
                result = SeatLinkTypeEnum.CN_QDP_FEMAS.getStringValue();
            } else if (tempSyncSeat.getSeatSystem().compareTo(SeatLinkTypeEnum.CN_ES.getStringValue()) == 0) {
                result = SeatLinkTypeEnum.CN_QDP_ES.getStringValue();
            } else if (tempSyncSeat.getSeatSystem().compareTo(SeatLinkTypeEnum.CN_UFT.getStringValue()) == 0) {
                result = SeatLinkTypeEnum.CN_QDP_UFT.getStringValue();
            } else if (tempSyncSeat.getSeatSystem().compareTo(SeatLinkTypeEnum.CN_PATS.getStringValue()) == 0) {
                result = SeatLinkTypeEnum.CN_QDP_PATS.getStringValue();
            } else if (tempSyncSeat.getSeatSystem().compareTo(SeatLinkTypeEnum.CN_TT.getStringValue()) == 0) {
                result = SeatLinkTypeEnum.CN_QDP_TT.getStringValue();
            } else if (tempSyncSeat.getSeatSystem().compareTo(SeatLinkTypeEnum.CN_CQG.getStringValue()) == 0) {
                result = SeatLinkTypeEnum.CN_QDP_CQG.getStringValue();
            } else if (tempSyncSeat.getSeatSystem().compareTo(SeatLinkTypeEnum.CN_WXBXG.getStringValue()) == 0) {
                result = SeatLinkTypeEnum.CN_QDP_WXBXG.getStringValue();
            } else if (tempSyncSeat.getSeatSystem().compareTo(SeatLinkTypeEnum.CN_JSDHJ.getStringValue()) == 0) {
                result = SeatLinkTypeEnum.CN_QDP_JSDHJ.getStringValue();
            } else if (tempSyncSeat.getSeatSystem().compareTo(SeatLinkTypeEnum.CN_ZD.getStringValue()) == 0) {
                result = SeatLinkTypeEnum.CN_QDP_ZD.getStringValue();
            } else if (tempSyncSeat.getSeatSystem().compareTo(SeatLinkTypeEnum.CN_FIX.getStringValue()) == 0) {
                result = SeatLinkTypeEnum.CN_QDP_FIX.getStringValue();
            } else if (tempSyncSeat.getSeatSystem().compareTo(SeatLinkTypeEnum.CN_ZJ.getStringValue()) == 0) {
                result = SeatLinkTypeEnum.CN_QDP_ZJ.getStringValue();
            } else if (tempSyncSeat.getSeatSystem().compareTo(SeatLinkTypeEnum.CN_GD.getStringValue()) == 0) {
                result = SeatLinkTypeEnum.CN_QDP_GD.getStringValue();
            } else if (tempSyncSeat.getSeatSystem().compareTo(SeatLinkTypeEnum.CN_QDIAM.getStringValue()) == 0) {
                result = SeatLinkTypeEnum.CN_QDP_QDIAM.getStringValue();
            }
        }
        return result;
    }

    /**
     * True only when the "hideFundProduct" property is exactly "true".
     */
    public Boolean isHideFundProduct() {
        String isHideFundProduct = configure.getProperty("hideFundProduct");
        if (isHideFundProduct.equals("true")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shared by add, which builds exchRight from it, and investorTradingRightExchRight, which
     * walks the same list.
     */
    public List<Exchange> findExch(CapitalAccount capitalAccount) {
        return capitalAccountRepository.findExch(capitalAccount.getMarket());
    }

    /**
     * 处理投资者品种类别交易权限（期权）:DB_UPD_INVESTOR_TRADING_RIGHT
     *
     * @param capitalAccount
     */
    private void investorTradingRightOption(CapitalAccount capitalAccount) {
        // Writes option rights for four fixed exchanges. An exchange in the comma list
        // productOption gets right 0 and every other exchange gets 2. Example: "DCE,SHFE" gives
        // CFFEX 2, CZCE 2, DCE 0 and SHFE 0.
        SyncTbCommand syncTbCommand = new SyncTbCommand();
        //获取配置信息
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();

        if (iterator.hasNext()) {
            SyncSystemStatus syncSystemStatus = iterator.next();

            OperInvestor operInvestor = syncInvestorRepository.findOperInfoByInstClientIDAndAccId(capitalAccount.getInstClientID(), capitalAccount.getInnerAccountID());
            if (operInvestor != null) {
                SyncInvestor syncInvestor = syncInvestorRepository.findInfoByInstClientIDAndAccId(capitalAccount.getInstClientID(), capitalAccount.getInnerAccountID());
                if (syncInvestor != null) {
                    List<String> exchIDList = new ArrayList<>();
                    if (capitalAccount.getProductOption() != null) {
                        String[] exchIDArr = capitalAccount.getProductOption().split(",");
                        for (int i = 0; i < exchIDArr.length; i++) {
                            exchIDList.add(exchIDArr[i]);
                        }
                    }
                    syncTbCommand.setCommandType(CommandTypeEnum.DB_UPD_INVESTOR_TRADING_RIGHT.getStringValue());
                    for (int i = 0; i < 4; i++) {
                        String exchID = "";
                        int tradingRight = 2;
                        if (i == 0) {
                            exchID = "CFFEX";
                        } else if (i == 1) {
                            exchID = "CZCE";
                        } else if (i == 2) {
                            exchID = "DCE";
                        } else if (i == 3) {
                            exchID = "SHFE";
                        }
                        // Matching is exact, so entries in productOption must use the codes
                        // spelled here, such as "CZCE".
                        if (exchIDList.contains(exchID)) {
                            tradingRight = 0;
                        }
                        // Stored rows with product class "2" are updated first; then one command
                        // line per exchange is sent with InstrumentID "default" and ProductClass
                        // 2.
                        List<SyncInvestorTradingRight> syncInvestorTradingRightList = syncInvestorTradingRightRepository.findSyncInvestorTradingRight(capitalAccount.getInstClientID(), capitalAccount.getInnerAccountID(), exchID, "2");
                        for (SyncInvestorTradingRight syncInvestorTradingRight : syncInvestorTradingRightList) {
                            syncInvestorTradingRight.setTradingRight(tradingRight + "");
                            syncInvestorTradingRightRepository.save(syncInvestorTradingRight);
                        }
                        syncTbCommand.setFieldName("BrokerID,InvestorID,ExchangeID,InstrumentID,TradingRight,ProductClass,DbmtTopicID,DbmtSequenceID");
                        syncTbCommand.setFieldContent(capitalAccount.getInstClientID() + "," + capitalAccount.getInnerAccountID() + "," + exchID + ",default," +
                                tradingRight + ",2,,");
                        List<Map<String, String>> tmp = new ArrayList<>();
                        Map<String, String> tmpMap = new HashMap<>();
                        tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
                        tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
                        tmp.add(tmpMap);
                        tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
                        // Resets the id on the reused command object before the next exchange.
                        syncTbCommand.setId(null);
                    }
                }
            }
        }
    }

    /**
     * 处理投资者品种类别交易权限（期货）:DB_UPD_INVESTOR_TRADING_RIGHT
     *
     * @param capitalAccount
     */
    private void investorTradingRightExchRight(CapitalAccount capitalAccount) {
        // Same scheme as investorTradingRightOption but with product class "0". The exchanges come
        // from the account's market and the allowed ones from exchRight. Example: exchRight "A"
        // with market exchanges A and B gives A 0 and B 2.
        SyncTbCommand syncTbCommand = new SyncTbCommand();
        //获取配置信息
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();

        if (iterator.hasNext()) {
            SyncSystemStatus syncSystemStatus = iterator.next();

            OperInvestor operInvestor = syncInvestorRepository.findOperInfoByInstClientIDAndAccId(capitalAccount.getInstClientID(), capitalAccount.getInnerAccountID());
            if (operInvestor != null) {
                SyncInvestor syncInvestor = syncInvestorRepository.findInfoByInstClientIDAndAccId(capitalAccount.getInstClientID(), capitalAccount.getInnerAccountID());
                if (syncInvestor != null) {
                    syncTbCommand.setCommandType(CommandTypeEnum.DB_UPD_INVESTOR_TRADING_RIGHT.getStringValue());
                    List<String> exchIDList = new ArrayList<>();
                    if (capitalAccount.getExchRight() != null) {
                        String[] exchIDArr = capitalAccount.getExchRight().split(",");
                        for (int i = 0; i < exchIDArr.length; i++) {
                            exchIDList.add(exchIDArr[i]);
                        }
                    }
                    List<Exchange> exchangeList = findExch(capitalAccount);
                    for (Exchange exchange : exchangeList) {
                        int tradingRight = 2;
                        if (exchIDList.contains(exchange.getExchID())) {
                            tradingRight = 0;
                        }
                        List<SyncInvestorTradingRight> syncInvestorTradingRightList = syncInvestorTradingRightRepository.findSyncInvestorTradingRight(capitalAccount.getInstClientID(), capitalAccount.getInnerAccountID(), exchange.getExchID(), "0");
                        for (SyncInvestorTradingRight syncInvestorTradingRight : syncInvestorTradingRightList) {
                            syncInvestorTradingRight.setTradingRight(tradingRight + "");
                            syncInvestorTradingRightRepository.save(syncInvestorTradingRight);
                        }
                        syncTbCommand.setFieldName("BrokerID,InvestorID,ExchangeID,InstrumentID,TradingRight,ProductClass,DbmtTopicID,DbmtSequenceID");
                        syncTbCommand.setFieldContent(capitalAccount.getInstClientID() + "," + capitalAccount.getInnerAccountID() + "," + exchange.getExchID() + ",default," +
                                tradingRight + ",0,,");
                        List<Map<String, String>> tmp = new ArrayList<>();
                        Map<String, String> tmpMap = new HashMap<>();
                        tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
                        tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
                        tmp.add(tmpMap);
                        tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
                        syncTbCommand.setId(null);
                    }
                }
            }
        }
    }

    /**
     * 处理投资者品种类别交易权限（品种）:DB_UPD_INVESTOR_TRADING_RIGHT
     *
     * @param capitalAccount
     */
    private void notAllowProduct(CapitalAccount capitalAccount) {
        // Returns early unless both investor records exist. Unlike the two methods above, it
        // collects one line per dictionary entry and sends them all in a single call with
        // ProductClass 1.
        SyncTbCommand syncTbCommand = new SyncTbCommand();
        OperInvestor operInvestor = syncInvestorRepository.findOperInfoByInstClientIDAndAccId(capitalAccount.getInstClientID(), capitalAccount.getInnerAccountID());
        if (operInvestor == null) {
            return;
        }
        SyncInvestor syncInvestor = syncInvestorRepository.findInfoByInstClientIDAndAccId(capitalAccount.getInstClientID(), capitalAccount.getInnerAccountID());
        if (syncInvestor == null) {
            return;
        }
        List<Map<String, String>> tmp = new ArrayList<>();
        List<String> typeList = new ArrayList<>();
        typeList.add(DictionaryTypeEnum.CN_CAPITALACCOUNTNOTALLOWPEODUCT.getStringValue());
        List<Dictionary> dictionaryList = dictionaryRepository.findByQuery(typeList);
        List<String> notAllowList = new ArrayList<>();
        if (capitalAccount.getNotAllowProduct() != null) {
            String[] notAllowProduct = capitalAccount.getNotAllowProduct().split(",");
            for (int i = 0; i < notAllowProduct.length; i++) {
                notAllowList.add(notAllowProduct[i]);
            }
        }
        for (Dictionary entity : dictionaryList) {
            // Each dictionary key must have the form "EXCH#PRODUCT"; a key without "#" throws
            // here.
            String exchID = entity.getKey().split("#")[0];
            String instrumentID = entity.getKey().split("#")[1];
            String tradingRight = getTradingRight(capitalAccount, notAllowList, entity);
            syncTbCommand.setCommandType(CommandTypeEnum.DB_UPD_INVESTOR_TRADING_RIGHT.getStringValue());
            syncTbCommand.setFieldName("BrokerID,InvestorID,ExchangeID,InstrumentID,TradingRight,ProductClass,DbmtTopicID,DbmtSequenceID");
            syncTbCommand.setFieldContent(capitalAccount.getInstClientID() + "," + capitalAccount.getInnerAccountID() + "," + exchID + "," + instrumentID + "," +
                    tradingRight + ",1,,");
            Map<String, String> tmpMap = new HashMap<>();
            tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
            tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
            tmp.add(tmpMap);
        }
        // With no dictionary entries the list is empty and the command type was never set, so the
        // call gets an empty list and a null type.
        tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
    }

    /**
     * A key listed in notAllowProduct, for example "DCE#m", is not allowed at once. Otherwise the
     * restriction rows decide, and with no rows the result is the allow value.
     */
    private String getTradingRight(CapitalAccount capitalAccount, List<String> notAllowList, Dictionary dictionary) {
        if (notAllowList.contains(dictionary.getKey())) {
            return TradingRightEnum.CN_NOTALLOWTRADING.getStringValue();
        }
        String tradingRight = TradingRightEnum.CN_ALLOWTRADING.getStringValue();
        List<FutureVarietiesRestrictionIndex> tmpList = futureVarietiesRestrictionContractRepository.findByInnerAccountAndExchAndProduct(dictionary.getKey().split("#")[0], dictionary.getKey().split("#")[1], capitalAccount.getInnerAccountID());
        for (FutureVarietiesRestrictionIndex entity : tmpList) {
            // All four flags "1" returns not-allowed at once, even if an earlier row set the
            // ONLYOFFEST value.
            if (entity.getBuyOpen().equals("1") && entity.getBuyFlat().equals("1") && entity.getSellOpen().equals("1") && entity.getSellFlat().equals("1")) {
                return TradingRightEnum.CN_NOTALLOWTRADING.getStringValue();
            }
            // Buy-open and sell-open both "1" gives the ONLYOFFEST value unless a later row blocks
            // all four. Example: buyOpen 1, sellOpen 1, buyFlat 0 gives ONLYOFFEST.
            if (entity.getBuyOpen().equals("1") && entity.getSellOpen().equals("1")) {
                tradingRight = TradingRightEnum.CN_ONLYOFFEST.getStringValue();
            }
        }
        return tradingRight;
    }

    /**
     * 根据账户组ID 账户对应资金账户信息
     *
     * @param instClientID
     * @param accountGroupID
     * @return
     */
    public List<CapitalAccount> getCapitalAccountByAccountGroup(String instClientID, String accountGroupID) {
        // Loads all brokerage firms once and gives each account the name of the first firm with
        // the same ID; an account with no match keeps its brokerName as it was.
        List<CapitalAccount> result = capitalAccountRepository.findByAccountGroupID(PsUtil.convertToNull(instClientID), accountGroupID);
        List<BrokerageFirm> brokerageFirmList = brokerageFirmRepository.findByCondition(null, null);
        for (CapitalAccount capitalAccount : result) {
            for (BrokerageFirm entity : brokerageFirmList) {
                if (entity.getBrokerageFirmID().equals(capitalAccount.getBrokerageFirmID())) {
                    capitalAccount.setBrokerName(entity.getBrokerageFirmName());
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 自成交默认组
     *
     * @param capitalAccount
     * @return
     */
    public SelfTradeControlGroup createDefaultGroup(CapitalAccount capitalAccount) {
        // Builds the account's self-trade default group, named account name, "_" and inner ID;
        // example "Alpha_A001". The saved instance is returned so add can read its generated id.
        SelfTradeControlGroup group = new SelfTradeControlGroup();
        group.setInnerAccountID(capitalAccount.getInnerAccountID());
        group.setInstClientID(capitalAccount.getInstClientID());
        group.setGroupName(capitalAccount.getAccountName() + "_" + capitalAccount.getInnerAccountID());
        group.setGroupType(AbnormalGroupTypeEnum.ACC_DEFAULT.getStringValue());
        group = operInfo.setInfo(session, group);

        return accountSelfTradeControlRepository.save(group);
    }
}
