/*
 * Manages fee templates for the client whose instClientID is held in the session. add and update
 * stamp audit fields through operInfo and then force the owner to that client, the queries pass
 * that client to the repository, and delItem deletes only a template whose id is among the
 * client's own. Each successful write adds an operation log entry. Every method except
 * getMaxFeeTemplateID reads instClientID from the session, so it must be set before they are
 * called.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.feeset.FeeTemplate;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.FeeTemplateRepository;
import com.obverex.orgClear.service.FeeTemplateService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Fee templates are scoped to the instClientID held in the session.
 */
@Named("feeTemplateService")
public class FeeTemplateServiceImpl implements FeeTemplateService{
    @Inject
    FeeTemplateRepository feeTemplateRepository;
    private FrameworkSession session;
    @Inject
    OperInfo operInfo;
    @Inject
    OperLogService operLogService;

    @Override
    public FeeTemplate add(FeeTemplate feeTemplate) {
        feeTemplate = operInfo.setInfo(session,feeTemplate);
        // Set after setInfo, so any owner the caller sent is replaced by the session's client.
        feeTemplate.setInstClientID((String)session.getAttribute("instClientID"));
        FeeTemplate feeTemplateResult = feeTemplateRepository.save(feeTemplate);
        // The log is built from the saved result returned by the repository, not from the
        // argument.
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FeeTemplateService.add", "手续费模板设置", operLogService.getOperContent(feeTemplateResult), "手续费模板【" + feeTemplateResult.getTemplateID() + "】新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
        return feeTemplateResult;
    }

    @Override
    public FeeTemplate update(FeeTemplate feeTemplate) {
        // As in add, any owner the caller sent is replaced by the session's client.
        feeTemplate = operInfo.setInfo(session,feeTemplate);
        feeTemplate.setInstClientID((String)session.getAttribute("instClientID"));
        // Unlike add, the log entry is written from the unsaved entity and before the save is
        // attempted.
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FeeTemplateService.update", "手续费模板设置", operLogService.getOperContent(feeTemplate), "手续费模板【" + feeTemplate.getTemplateID() + "】更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
        // Returns the repository's saved instance rather than the argument.
        return feeTemplateRepository.save(feeTemplate);
    }

    @Override
    public List<FeeTemplate> findAll() {
        String instClientID = (String) session.getAttribute("instClientID");
        // Null template ID and name leave instClientID as the only value passed, in the same query
        // that findByCondition runs.
        return feeTemplateRepository.queryByCondition(null,null,instClientID);
    }

    @Override
    public List<FeeTemplate> findByCondition(FeeTemplate feeTemplate) {
        if (null == feeTemplate) {
            // A null condition falls back to every template of the current client.
            return findAll();
        }
        String instClientID = (String) session.getAttribute("instClientID");
        // ID and name go through PsUtil.convertToNull before the query that findAll runs with both
        // set to null.
        return feeTemplateRepository.queryByCondition(PsUtil.convertToNull(feeTemplate.getTemplateID())
                ,PsUtil.convertToNull(feeTemplate.getTemplateName()),instClientID);
    }

    @Override
    public List<FeeTemplate> delItem(FeeTemplate feeTemplate) {
        // The id must equal one of the current client's template ids. The loop keeps scanning
        // after a match, so findAll runs twice on a successful delete.
        boolean owned = false;
        for (FeeTemplate item : findAll()) {
            if (Objects.equals(item.getId(), feeTemplate.getId())) {
                owned = true;
            }
        }
        if (!owned) {
            // An id from another client or an unknown id is neither deleted nor logged, and the
            // caller gets the unchanged list.
            return findAll();
        }
        feeTemplateRepository.delete(feeTemplate);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FeeTemplateService.delItem", "手续费模板设置", operLogService.getOperContent(feeTemplate), "手续费模板【" + feeTemplate.getTemplateID() + "】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
        // Returns the client's remaining templates after the delete.
        return findAll();
    }

    @Override
    public int getMaxFeeTemplateID(){
        // No client argument is passed, so this maximum is not limited to the session's
        // instClientID.
        return feeTemplateRepository.getMaxFeeTemplateID();
    }

    @Override
    public List<FeeTemplate> checkFeeTemplate(FeeTemplate feeTemplate) {
        String instClientID = (String) session.getAttribute("instClientID");
        // Matches on template ID and name within the current client only.
        return feeTemplateRepository.checkFeeTemplate(PsUtil.convertToNull(feeTemplate.getTemplateID())
                ,PsUtil.convertToNull(feeTemplate.getTemplateName()),instClientID);
    }
}
