/*
 * Adds, updates, deletes and searches sub-account groups. Writes pass the group through
 * operInfo.setInfo with the session, persist it through SubAccountGroupRepository, then log an
 * info-level operation under "分组管理" carrying the group ID. Searching with a null criteria object
 * falls back to listing every group.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.SubAccountGroup;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.SubAccountGroupRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.SubAccountGroupService;
import com.obverex.orgClear.util.PsUtil;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("subAccountGroupService")
public class SubAccountGroupServiceImpl implements SubAccountGroupService {
    @Inject
    SubAccountGroupRepository subAccountGroupRepository;
    @Inject
    OperInfo operInfo;
    @Inject
    OperLogService operLogService;
    private FrameworkSession session;

    @Override
    public SubAccountGroup add(SubAccountGroup subAccountGroup) {
        subAccountGroup = operInfo.setInfo(session, subAccountGroup);
        // The log is built from the saved result rather than from the argument, so it reflects
        // what was stored.
        SubAccountGroup subAccountGroupReslut = subAccountGroupRepository.save(subAccountGroup);//保存
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubAccountGroupService.add", "分组管理", operLogService.getOperContent(subAccountGroupReslut), "子资金账户分组【" + subAccountGroupReslut.getSubAccountGroupID() + "】新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
        return subAccountGroupReslut;
    }

    public List<SubAccountGroup> findAll() {
        // Copies the repository's iterable of all groups into a List for callers.
        Iterator<SubAccountGroup> iterator = subAccountGroupRepository.findAll().iterator();
        return IteratorUtils.toArrayList(iterator, 0);
    }

    @Override
    public List<SubAccountGroup> findAccountGroupByQuery(SubAccountGroup subAccountGroup) {
        // A null criteria object means no filter and returns every group. Otherwise the group ID
        // and name each go through PsUtil.convertToNull before the query.
        if (null == subAccountGroup) {
            return findAll();
        }
        return subAccountGroupRepository.findAccountGroupByQuery(PsUtil.convertToNull(subAccountGroup.getSubAccountGroupID()), PsUtil.convertToNull(subAccountGroup.getSubAccountGroupName()));
    }

    @Override
    public SubAccountGroup update(SubAccountGroup accountGroup) {
        accountGroup = operInfo.setInfo(session, accountGroup);
        SubAccountGroup accountGroupResult = subAccountGroupRepository.save(accountGroup);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubAccountGroupService.update", "分组管理", operLogService.getOperContent(accountGroupResult), "子资金账户分组【" + accountGroupResult.getSubAccountGroupID() + "】修改成功！", OperTypeEnum.CN_UPDATE.getStringValue());
        return accountGroupResult;
    }

    @Override
    public void delete(long id) {
        // The group is read before deletion because its content and ID are needed for the log
        // afterwards.
        SubAccountGroup accountGroup = subAccountGroupRepository.findOne(id);
        subAccountGroupRepository.delete(id);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubAccountGroupService.delete", "分组管理", operLogService.getOperContent(accountGroup), "子资金账户分组【" + accountGroup.getSubAccountGroupID() + "】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
    }


}
