/*
 * Keeps self-trade control groups, each tying a comma-separated list of inner account IDs to one
 * institution client, plus one shared prewarn count record. add validates the listed accounts,
 * saves the group, then removes the default groups those accounts sat in and points the accounts
 * at the new group. update compares the new account list with the accounts that point at the
 * group: added accounts are moved in and removed ones each get a fresh default group. delete
 * rejects groups that have anomaly exchange info, moves the members out, logs, and then removes
 * the group. Compare logs are written last, and any exception inside the logging helpers is
 * swallowed, so a logging failure never aborts the save before it.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskparam.AnomalyExchInfo;
import com.obverex.orgClear.entity.riskparam.SelfTradeControlGroup;
import com.obverex.orgClear.entity.riskparam.SelfTradePrewarnCount;
import com.obverex.orgClear.enums.AbnormalGroupTypeEnum;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.AccountSelfTradeControlRepository;
import com.obverex.orgClear.repository.AnomalyExchInfoRepository;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.SelfTradePreWarnCountRepository;
import com.obverex.orgClear.service.AccountSelfTradeControlService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.beanutils.BeanUtils;

@Named("accountSelfTradeControlService")
public class AccountSelfTradeControlServiceImpl implements AccountSelfTradeControlService {

    @Inject
    private AccountSelfTradeControlRepository accountSelfTradeControlRepository;

    @Inject
    private SelfTradePreWarnCountRepository selfTradePreWarnCountRepository;

    @Inject
    private OperInfo operInfo;

    @Inject
    private RiskOperLogService riskOperLogService;

    @Inject
    private CapitalAccountRepository capitalAccountRepository;

    @Inject
    private AnomalyExchInfoRepository anomalyExchInfoRepository;

    private FrameworkSession session;

    // 异常行为设置组特定字段进行操作日志打印
    private void setSelfTrdGrpLog(SelfTradeControlGroup oldObj, SelfTradeControlGroup newObj) {
        // The whole body sits in a try whose catch is empty, so a failed log entry never undoes
        // the save the caller has just made.
        try {
            String oldAccs = "";
            String newAccs = "";
            String preWCount = "";

            if (oldObj != null) {
                // The trailing comma is harmless because split drops trailing empty strings:
                // "A,B," gives ["A","B"]. An empty string gives [""], which the blank checks below
                // skip.
                oldAccs = oldObj.getInnerAccountID() + ",";
            }
            if (newObj != null) {
                newAccs = newObj.getInnerAccountID() + ",";
            }
            String[] oldAccArr = oldAccs.split(",");
            String[] newAccArr = newAccs.split(",");

            // Every logged row carries the current prewarn count; getPreWarnCount supplies "0"
            // when no record is stored.
            SelfTradePrewarnCount Trdcnt = getPreWarnCount();
            if (Trdcnt != null) {
                preWCount = Trdcnt.getPrewarnCount();
            }

            List<SelfTradeControlGroup> delList = new ArrayList<>();
            List<SelfTradeControlGroup> addList = new ArrayList<>();

            // Called this way only from delete: one delete-log row per account in the old group.
            if (oldObj != null && newObj == null) {
                for (int i = 0; i < oldAccArr.length; i++) {
                    if (!PsUtil.isNullOrBlank(oldAccArr[i])) {
                        // The source object is overwritten on each pass, so copying it into a
                        // fresh bean is what keeps a separate account ID in each list entry.
                        oldObj.setInnerAccountID(oldAccArr[i]);
                        oldObj.setPrewarnCount(preWCount);

                        SelfTradeControlGroup oldTag = new SelfTradeControlGroup();
                        try {
                            BeanUtils.copyProperties(oldTag, oldObj);
                            delList.add(oldTag);
                        } catch (Exception e) {
                        }
                    }
                }
            } else if (oldObj == null && newObj != null) {

                // Called this way only from add: one insert-log row per account in the new group.
                for (int i = 0; i < newAccArr.length; i++) {
                    if (!PsUtil.isNullOrBlank(newAccArr[i])) {
                        newObj.setInnerAccountID(newAccArr[i]);
                        newObj.setPrewarnCount(preWCount);

                        SelfTradeControlGroup newTag = new SelfTradeControlGroup();
                        try {
                            BeanUtils.copyProperties(newTag, newObj);
                            addList.add(newTag);
                        } catch (Exception e) {
                        }
                    }
                }
            } else if (oldObj != null && newObj != null) {

                // Set difference in both directions, with no blank filter: old "A,B" and new "B,C"
                // log C as inserted and A as deleted, while B is unchanged and not logged.
                for (int i = 0; i < newAccArr.length; i++) {
                    boolean isHave = false;
                    for (int j = 0; j < oldAccArr.length; j++) {
                        if (newAccArr[i].equals(oldAccArr[j])) {
                            isHave = true;
                            break;
                        }
                    }
                    if (!isHave) {
                        newObj.setInnerAccountID(newAccArr[i]);
                        newObj.setPrewarnCount(preWCount);

                        SelfTradeControlGroup newTag = new SelfTradeControlGroup();
                        try {
                            BeanUtils.copyProperties(newTag, newObj);
                            addList.add(newTag);
                        } catch (Exception e) {
                        }
                    }
                }

                for (int i = 0; i < oldAccArr.length; i++) {
                    boolean isHave = false;
                    for (int j = 0; j < newAccArr.length; j++) {
                        if (oldAccArr[i].equals(newAccArr[j])) {
                            isHave = true;
                            break;
                        }
                    }
                    if (!isHave) {
                        oldObj.setInnerAccountID(oldAccArr[i]);
                        oldObj.setPrewarnCount(preWCount);

                        SelfTradeControlGroup oldTag = new SelfTradeControlGroup();
                        try {
                            BeanUtils.copyProperties(oldTag, oldObj);
                            delList.add(oldTag);
                        } catch (Exception e) {
                        }
                    }
                }
            }

            // All deletions are logged before any insertions, each keyed by the row's client ID
            // and its single account ID.
            for (SelfTradeControlGroup grpObj : delList) {
                riskOperLogService.addCompareLog(grpObj.getInstClientID(), grpObj.getInnerAccountID(), grpObj,
                        OperTypeEnum.CN_DELETE.getStringValue());
            }

            for (SelfTradeControlGroup grpObj : addList) {
                riskOperLogService.addCompareLog(grpObj.getInstClientID(), grpObj.getInnerAccountID(), grpObj,
                        OperTypeEnum.CN_INSERT.getStringValue());
            }

        } catch (Exception e) {

        }
    }

    // 异常行为预警次数设置操作日志打印
    private void setPreWarnCntOperLog(String oldpreWCount, String newpreWCount) {
        // Loads every group (all filters null) and, for each account in each group, logs a pair of
        // beans that differ only in prewarn count. For example, a change from "3" to "5" on a
        // group "A,B" writes two compare logs, one for A and one for B.
        try {
            List<SelfTradeControlGroup> list = accountSelfTradeControlRepository.findByQuery(null, null, null);

            for (SelfTradeControlGroup tagObj : list) {
                String newAccs = "";

                if (tagObj != null) {
                    newAccs = tagObj.getInnerAccountID() + ",";
                }
                String[] newAccArr = newAccs.split(",");

                for (int i = 0; i < newAccArr.length; i++) {
                    if (!PsUtil.isNullOrBlank(newAccArr[i])) {
                        SelfTradeControlGroup oldTag = new SelfTradeControlGroup();
                        SelfTradeControlGroup newTag = new SelfTradeControlGroup();
                        try {
                            BeanUtils.copyProperties(oldTag, tagObj);
                            BeanUtils.copyProperties(newTag, tagObj);
                            oldTag.setInnerAccountID(newAccArr[i]);
                            oldTag.setPrewarnCount(oldpreWCount);

                            newTag.setInnerAccountID(newAccArr[i]);
                            newTag.setPrewarnCount(newpreWCount);

                            riskOperLogService.addCompareLog(newTag.getInstClientID(), newTag.getInnerAccountID(),
                                    newTag, oldTag);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Order matters: validation must throw before anything is saved, and updateGroupType needs the
     * saved group's id to repoint the accounts.
     */
    public SelfTradeControlGroup add(SelfTradeControlGroup selfTradeControlGroup) throws ServiceException {
        validGroupInfo(selfTradeControlGroup);

        selfTradeControlGroup = this.operInfo.setInfo(this.session, selfTradeControlGroup);
        SelfTradeControlGroup saveGroup = accountSelfTradeControlRepository.save(selfTradeControlGroup);

        // 更新分组类别
        updateGroupType(selfTradeControlGroup, saveGroup);
        // 设置特定字段操作日志
        setSelfTrdGrpLog(null, saveGroup);
        return selfTradeControlGroup;
    }

    public SelfTradeControlGroup update(SelfTradeControlGroup selfTradeControlGroup) throws ServiceException {
        // 取出原来的记录，并在下面比较前后不同的字段记录操作日志
        SelfTradeControlGroup oldObj = accountSelfTradeControlRepository.findOne(selfTradeControlGroup.getId());
        if (null == oldObj) {
            throw new ServiceException(1,
                    "该数据信息已被删除，请刷新页面后重试！");
        }

        // addList receives accounts listed in the new value that the repository finds under the
        // default group type. delList receives active accounts still pointing at this group that
        // are no longer listed.
        List<CapitalAccount> addList = new ArrayList<>();
        List<CapitalAccount> delList = new ArrayList<>();

        getUpdateAccountInfo(selfTradeControlGroup, oldObj, addList, delList);

        // handAddList may throw over anomaly settings before it changes anything, and in that case
        // neither the removals nor the group save below run.
        handAddList(addList, selfTradeControlGroup);

        handDelList(delList);

        selfTradeControlGroup = this.operInfo.setInfo(this.session, selfTradeControlGroup);
        selfTradeControlGroup = accountSelfTradeControlRepository.save(selfTradeControlGroup);

        // 设置特定字段操作日志
        setSelfTrdGrpLog(oldObj, selfTradeControlGroup);
        return selfTradeControlGroup;
    }

    private void getUpdateAccountInfo(SelfTradeControlGroup newGroup, SelfTradeControlGroup oldGroup,
            List<CapitalAccount> addList, List<CapitalAccount> delList) {
        // The same comma split is used for both directions; "B,C" gives ["B","C"].
        String[] accountArr = newGroup.getInnerAccountID().split(",");
        // 看看是否有新增
        List<CapitalAccount> queryAddList = accountSelfTradeControlRepository.getSetGroupAccountInfo(
                newGroup.getInstClientID(), Arrays.asList(accountArr), AbnormalGroupTypeEnum.ACC_DEFAULT.getStringValue());
        // A null result from the repository is treated as no additions.
        if (null != queryAddList) {
            addList.addAll(queryAddList);
        }

        // 看看是否有删除
        List<CapitalAccount> oldAccountList = capitalAccountRepository.findByAbnomarGroupAndIsActive(
                String.valueOf(oldGroup.getId()), IsNotEnum.CN_YES.getStringValue());

        // Example: the group's active members are A and B and the new value is "B,C". A is not in
        // the list, so only A goes to delList.
        List<String> innerAccountList = Arrays.asList(accountArr);
        for (CapitalAccount capitalAccount : oldAccountList) {
            if (!innerAccountList.contains(capitalAccount.getInnerAccountID())) {
                delList.add(capitalAccount);
            }
        }
    }

    private void handAddList(List<CapitalAccount> accountList, SelfTradeControlGroup newGroup) throws ServiceException {
        // Nothing to move; this returns before any repository call.
        if (null == accountList || accountList.isEmpty()) {
            return;
        }
        List<String> innerAccList = new ArrayList<>();
        for (CapitalAccount account : accountList) {
            innerAccList.add(account.getInnerAccountID());
        }

        // Same check as in validGroupInfo: a default group holding one of these accounts must not
        // have anomaly exchange info.
        List<SelfTradeControlGroup> controlGroupsList = accountSelfTradeControlRepository.getNotSetGroupInfo(
                newGroup.getInstClientID(), innerAccList , AbnormalGroupTypeEnum.ACC_DEFAULT.getStringValue());
        if (null != controlGroupsList && !controlGroupsList.isEmpty()) {
            // 看看原来这个资金账号是否修改过异常行为信息设置
            List<String> groupList = new ArrayList<>();
            for (SelfTradeControlGroup group : controlGroupsList) {
                groupList.add(String.valueOf(group.getId()));
            }
            List<AnomalyExchInfo> anomalyList = anomalyExchInfoRepository.getDuplicateInfo(null, null, null, null, groupList);
            if (null != anomalyList && !anomalyList.isEmpty()) {
                // The message names only the first conflicting record.
                throw new ServiceException(1,
                        "资金账号【" + anomalyList.get(0).getAccountGroupName() + "】已进行交易异常行为信息设置，不允许参与分组！");
            }
        }

        // Each account's previous group is deleted by the id in its abnomarGroup before the
        // account is repointed. A value that is not numeric makes Long.parseLong throw.
        for (CapitalAccount capitalAccount : accountList) {
            accountSelfTradeControlRepository.delete(Long.parseLong(String.valueOf(capitalAccount.getAbnomarGroup())));
            capitalAccount.setAbnomarGroup(String.valueOf(newGroup.getId()));
        }

        // All repointed accounts are saved in one batch after the loop.
        capitalAccountRepository.save(accountList);
    }

    private void handDelList(List<CapitalAccount> accountList) {
        // 移除客户号，生成新的分组，并更新新的分组到客户号
        for (CapitalAccount capitalAccount : accountList) {
            // Each removed account gets its own default-type group, named
            // "<accountName>_<innerAccountID>", for example "Foo_1001".
            SelfTradeControlGroup group = new SelfTradeControlGroup();
            group.setInnerAccountID(capitalAccount.getInnerAccountID());
            group.setInstClientID(capitalAccount.getInstClientID());
            group.setGroupName(capitalAccount.getAccountName() + "_" + capitalAccount.getInnerAccountID());
            group.setGroupType(AbnormalGroupTypeEnum.ACC_DEFAULT.getStringValue());
            group = this.operInfo.setInfo(this.session, group);
            // The group is saved first so that the id written into the account is the stored one.
            group = accountSelfTradeControlRepository.save(group);
            capitalAccount.setAbnomarGroup(String.valueOf(group.getId()));
        }
        // Repointed accounts are saved together; an empty list just saves nothing.
        capitalAccountRepository.save(accountList);
    }

    public List<SelfTradeControlGroup> findByQuery(SelfTradeControlGroup selfTradeControlGroup) {
        String instClientID = null;
        // With no client ID given, the client ID stored in the session is used instead.
        if (selfTradeControlGroup.getInstClientID() == null) {
            instClientID = (String) this.session.getAttribute("instClientID");
        } else {
            instClientID = selfTradeControlGroup.getInstClientID();
        }

        List<Object[]> queryList = accountSelfTradeControlRepository.queryByCondition(
                PsUtil.convertToNull(selfTradeControlGroup.getGroupName()),
                PsUtil.convertToNull(instClientID), PsUtil.convertToNull(selfTradeControlGroup.getGroupType()));
        List<SelfTradeControlGroup> resultList = new ArrayList<>();

        // Columns are read by position: 0 is the id, 1 the name and 2 the client, and these must
        // be non-null. Columns 3 to 8 map null to "".
        for (Object[] obj : queryList) {
            SelfTradeControlGroup group = new SelfTradeControlGroup();
            group.setId(Long.parseLong(obj[0].toString()));
            group.setGroupName(obj[1].toString());
            group.setInstClientID(obj[2].toString());
            group.setInnerAccountID(obj[3] == null ? "" : obj[3].toString());
            group.setOperatorID(obj[4] == null ? "" : obj[4].toString());
            group.setOperateDate(obj[5] == null ? "" : obj[5].toString());
            group.setOperateTime(obj[6] == null ? "" : obj[6].toString());
            group.setGroupType(obj[7] == null ? "" : obj[7].toString());
            group.setAccounts(obj[8] == null ? "" : obj[8].toString());
            resultList.add(group);
        }

        return resultList;
    }

    public SelfTradePrewarnCount save(SelfTradePrewarnCount selfTradePrewarnCount) {
        // The single existing record is reused, or an unsaved default holding "0", so only that
        // one record is ever written.
        SelfTradePrewarnCount count = getPreWarnCount();
        // The old value is captured before it is overwritten so the log can show both, for example
        // "0" then "3".
        String oldpreWCount = count.getPrewarnCount();
        count.setPrewarnCount(selfTradePrewarnCount.getPrewarnCount());
        selfTradePrewarnCount = selfTradePreWarnCountRepository.save(count);
        // 添加操作记录
        setPreWarnCntOperLog(oldpreWCount, selfTradePrewarnCount.getPrewarnCount());
        return selfTradePrewarnCount;
    }

    public void delete(long id) throws ServiceException {
        SelfTradeControlGroup oldObj = accountSelfTradeControlRepository.findOne(id);
        if (null == oldObj) {
            throw new ServiceException(1,
                    "该数据信息已被删除，请刷新页面后重试！");
        }

        // 删除之前看看该组是否设置过异常
        List<String> groupList = new ArrayList<>();
        groupList.add(String.valueOf(id));
        // The group id is the only filter passed; any match means anomaly settings refer to this
        // group.
        List<AnomalyExchInfo> anomalyList = anomalyExchInfoRepository.getDuplicateInfo(null, null, null, null, groupList);
        if (null != anomalyList && !anomalyList.isEmpty()) {
            throw new ServiceException(1,
                    "实控账户组【" + oldObj.getGroupName() + "】已进行交易异常行为信息设置，不允许删除！");
        }

        // 移除组，生成新的分组，并更新新的分组到客户号
        List<CapitalAccount> oldAccountList = capitalAccountRepository.findByAbnomarGroupAndIsActive(String.valueOf(id),
                IsNotEnum.CN_YES.getStringValue());
        // Members are moved to new default groups before the group is deleted, so no active
        // account is left pointing at a removed id.
        handDelList(oldAccountList);

        // Logging runs before the delete but uses oldObj as read earlier.
        setSelfTrdGrpLog(oldObj, null);

        accountSelfTradeControlRepository.delete(id);
    }

    @Override
    public SelfTradePrewarnCount getPreWarnCount() {
        // Only the first record returned is used as the shared prewarn count.
        List<SelfTradePrewarnCount> result = IteratorUtils.toArrayList(selfTradePreWarnCountRepository.findAll().iterator(),
                0);
        // With no stored record, an unsaved bean with count "0" is returned. Callers that save it,
        // such as save, then create the record.
        if (result == null || result.size() == 0) {
            SelfTradePrewarnCount count = new SelfTradePrewarnCount();
            count.setPrewarnCount("0");
            return count;
        }
        return result.get(0);
    }

    /**
     * Returns 1 or throws code 101. It first checks for another active group with the same name
     * and client, then checks for accounts that overlap with any active group of the client.
     */
    public int queryCanInsert(SelfTradeControlGroup selfTradeControlGroup) throws ServiceException {

        List<SelfTradeControlGroup> l1 = accountSelfTradeControlRepository.findByQuery(PsUtil.convertToNull(selfTradeControlGroup
                .getGroupName()), PsUtil.convertToNull(selfTradeControlGroup.getInstClientID()), AbnormalGroupTypeEnum.ACC_ACTIVE.getStringValue());
        if (l1 != null && l1.size() > 0) {
            throw new ServiceException(101, "此资金账号组已存在");
        }

        List<SelfTradeControlGroup> l2 = accountSelfTradeControlRepository.findByQuery(null, PsUtil.convertToNull(selfTradeControlGroup
                .getInstClientID()), AbnormalGroupTypeEnum.ACC_ACTIVE.getStringValue());
        if (l2 != null && l2.size() > 0) {
            String[] accounts = null;
            // Without a comma, split would give the same one-element array; both branches yield
            // the listed IDs.
            if (selfTradeControlGroup.getInnerAccountID().indexOf(",") == -1) {
                accounts = new String[1];
                accounts[0] = selfTradeControlGroup.getInnerAccountID();
            } else {
                accounts = selfTradeControlGroup.getInnerAccountID().split(",");
            }
            for (int i = 0; i < l2.size(); i++) {
                String[] groupAccounts = null;
                if (l2.get(i).getInnerAccountID().indexOf(",") == -1) {
                    groupAccounts = new String[1];
                    groupAccounts[0] = l2.get(i).getInnerAccountID();
                } else {
                    groupAccounts = l2.get(i).getInnerAccountID().split(",");
                }
                // Pairwise comparison: new "A,B" against an existing group "B" throws on B.
                // Because of the earlier check, the first overlap found ends the method.
                for (String str1 : accounts) {
                    for (String str2 : groupAccounts) {
                        if (str1.equals(str2)) {
                            throw new ServiceException(101, "资金账号" + str1 + "已在其他组中配置");
                        }
                    }
                }
            }
        }

        return 1;
    }

    /**
     * Same checks as queryCanInsert, but findByQueryNotSelf excludes this group's own id so that
     * an unchanged group does not collide with itself. No group type is passed here.
     */
    public int queryCanUpdate(SelfTradeControlGroup selfTradeControlGroup) throws ServiceException {
        List<SelfTradeControlGroup> l1 = accountSelfTradeControlRepository.findByQueryNotSelf(PsUtil.convertToNull(selfTradeControlGroup
                .getGroupName()), PsUtil.convertToNull(selfTradeControlGroup.getInstClientID()), selfTradeControlGroup.getId());
        if (l1 != null && l1.size() > 0) {
            throw new ServiceException(101, "此资金账号组已存在");
        }

        List<SelfTradeControlGroup> l2 = accountSelfTradeControlRepository.findByQueryNotSelf(null, PsUtil.convertToNull(selfTradeControlGroup
                .getInstClientID()), selfTradeControlGroup.getId());
        if (l2 != null && l2.size() > 0) {
            String[] accounts = null;
            if (selfTradeControlGroup.getInnerAccountID().indexOf(",") == -1) {
                accounts = new String[1];
                accounts[0] = selfTradeControlGroup.getInnerAccountID();
            } else {
                accounts = selfTradeControlGroup.getInnerAccountID().split(",");
            }
            for (int i = 0; i < l2.size(); i++) {
                String[] groupAccounts = null;
                if (l2.get(i).getInnerAccountID().indexOf(",") == -1) {
                    groupAccounts = new String[1];
                    groupAccounts[0] = l2.get(i).getInnerAccountID();
                } else {
                    groupAccounts = l2.get(i).getInnerAccountID().split(",");
                }
                for (String str1 : accounts) {
                    for (String str2 : groupAccounts) {
                        if (str1.equals(str2)) {
                            throw new ServiceException(101, "资金账号" + str1 + "已在其他组中配置");
                        }
                    }
                }
            }
        }
        return 1;
    }

    private void validGroupInfo(SelfTradeControlGroup selfTradeControlGroup) throws ServiceException {

        // This split feeds both checks below, so a blank input yields a single blank ID.
        String[] accountArr = selfTradeControlGroup.getInnerAccountID().split(",");

        // First rejects any listed account that the repository already finds under an active
        // group.
        List<CapitalAccount> accountList = accountSelfTradeControlRepository.getSetGroupAccountInfo(
                selfTradeControlGroup.getInstClientID(), Arrays.asList(accountArr), AbnormalGroupTypeEnum.ACC_ACTIVE.getStringValue());
        if (null != accountList && !accountList.isEmpty()) {
            throw new ServiceException(1,
                    "资金账号【" + accountList.get(0).getInnerAccountID() + "】已在其他组中配置");
        }

        // Then looks up the default groups that still hold these accounts; those groups are about
        // to be removed by updateGroupType.
        List<SelfTradeControlGroup> controlGroupsList = accountSelfTradeControlRepository.getNotSetGroupInfo(
                selfTradeControlGroup.getInstClientID(), Arrays.asList(accountArr), AbnormalGroupTypeEnum.ACC_DEFAULT.getStringValue());
        if (null != controlGroupsList && !controlGroupsList.isEmpty()) {
            // 看看原来这个资金账号是否修改过异常行为信息设置
            List<String> groupList = new ArrayList<>();
            for (SelfTradeControlGroup group : controlGroupsList) {
                groupList.add(String.valueOf(group.getId()));
            }
            List<AnomalyExchInfo> anomalyList = anomalyExchInfoRepository.getDuplicateInfo(null, null, null, null, groupList);
            if (null != anomalyList && !anomalyList.isEmpty()) {
                throw new ServiceException(1,
                        "资金账号【" + anomalyList.get(0).getAccountGroupName() + "】已进行交易异常行为信息设置，不允许参与分组！");
            }
        }
    }

    /**
     * Must run after the save, because the accounts are repointed to saveGroup's generated id.
     */
    private void updateGroupType(SelfTradeControlGroup selfTradeControlGroup, SelfTradeControlGroup saveGroup) {
        // 转换不同分组类别
        String[] accountArr = selfTradeControlGroup.getInnerAccountID().split(",");

        // Both lookups run before the delete below, so the account query still sees the default
        // groups as they were.
        List<SelfTradeControlGroup> controlGroupsList = accountSelfTradeControlRepository.getNotSetGroupInfo(
                selfTradeControlGroup.getInstClientID(), Arrays.asList(accountArr), AbnormalGroupTypeEnum.ACC_DEFAULT.getStringValue());
        List<CapitalAccount> accountList = accountSelfTradeControlRepository.getSetGroupAccountInfo(
                selfTradeControlGroup.getInstClientID(), Arrays.asList(accountArr), AbnormalGroupTypeEnum.ACC_DEFAULT.getStringValue());
        if (null != controlGroupsList && !controlGroupsList.isEmpty()) {
            // 删除之前分组
            accountSelfTradeControlRepository.delete(controlGroupsList);
        }

        if (null != accountList && !accountList.isEmpty()) {
            // 更新客户号分组
            for (CapitalAccount account : accountList) {
                // Every matched account now points at the new group's id; this is saved as a
                // batch.
                account.setAbnomarGroup(String.valueOf(saveGroup.getId()));
            }
            capitalAccountRepository.save(accountList);
        }

    }
}
