/*
 * Manages the templates attached to sub accounts, tying rows to the institution client read from
 * the session's "instClientID" attribute. Writes go through the repository, and each logged write
 * adds an operation-log entry built from the saved or loaded row. Reads pass the session client to
 * the repository's condition queries. Deletes write the log first and remove the row afterwards,
 * because the log text needs the template ID of a row still in hand. addAndDelete reuses
 * deleteSubAccountTemplate to clear a sub account before saving replacement rows.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.SubAccountTemplate;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.SubAccountTemplateRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.SubAccountTemplateService;
import com.obverex.orgClear.tmp.TmpSubAccountTemplate;
import com.obverex.orgClear.util.PsUtil;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 模板对应费率设置逻辑接口实现类
 */
@Named("subAccountTemplateService")
public class SubAccountTemplateServiceImpl implements SubAccountTemplateService {
    @Inject
    private SubAccountTemplateRepository subAccountTemplateRepository;
    @Inject
    OperLogService operLogService;
    /**
     * Supplies the "instClientID" attribute that add, addAndDelete and addTwo stamp onto rows, and
     * that the finder and bulk-delete methods pass as their client filter.
     */
    FrameworkSession session;

    @Override
    public SubAccountTemplate add(SubAccountTemplate subAccountTemplate) {
        SubAccountTemplate tmp;
        // Overwrites any client the caller set with the session's one, so a new template belongs
        // to the session's client.
        subAccountTemplate.setInstClientID((String) session.getAttribute("instClientID"));
        // The saved instance, not the argument, feeds the log, so the logged content reflects what
        // the repository returned.
        tmp = subAccountTemplateRepository.save(subAccountTemplate);
        //添加日志
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
                "SubAccountTemplateService.add", "对应费率模板设置", operLogService.getOperContent(tmp),
                "对应费率模板【" + tmp.getTemplateID() + "】新增成功！",OperTypeEnum.CN_INSERT.getStringValue());
        return tmp;
    }

    @Override
    public void delete(long id) {
        // Loaded before the delete so the log can quote its template ID; if no row has this id,
        // tmp is null and reading its template ID throws before anything is deleted.
        SubAccountTemplate tmp = subAccountTemplateRepository.findOne(id);
        //添加日志
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
                "SubAccountTemplateService.delete", "对应费率模板设置", operLogService.getOperContent(tmp),
                "对应费率模板【" + tmp.getTemplateID() + "】删除成功！",OperTypeEnum.CN_DELETE.getStringValue());
        subAccountTemplateRepository.delete(id);
    }

    @Override
    public SubAccountTemplate update(SubAccountTemplate subAccountTemplate) {
        SubAccountTemplate tmp;
        // Unlike add, no client is stamped here, so the row keeps whatever instClientID the
        // caller's object carries.
        tmp = subAccountTemplateRepository.save(subAccountTemplate);
        //添加日志
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
                "SubAccountTemplateService.update", "对应费率模板设置", operLogService.getOperContent(tmp),
                "对应费率模板【" + tmp.getTemplateID() + "】更新成功！",OperTypeEnum.CN_UPDATE.getStringValue());
        return tmp;
    }

    @Override
    public List<SubAccountTemplate> findAll() {
        String instClientID = (String) session.getAttribute("instClientID");
        // Nulls for the sub account, template type and template ID filters leave the session
        // client as the only condition.
        return subAccountTemplateRepository.findByCondition(null,null,null,instClientID);
    }

    @Override
    public List<SubAccountTemplate> findByQuery(SubAccountTemplate subAccountTemplate) {
        String instClientID = (String) session.getAttribute("instClientID");
        // A null query object gives the same result as findAll; otherwise the three filters come
        // from the object's sub account ID, template type and template ID.
        if (Objects.equals(null,subAccountTemplate)) {
            return subAccountTemplateRepository.findByCondition(null,null,null,instClientID);
        } else {
            return subAccountTemplateRepository.findByCondition(PsUtil.convertToNull(subAccountTemplate.getSubAccountID()), PsUtil.convertToNull(subAccountTemplate.getTemplateType()), PsUtil.convertToNull(subAccountTemplate.getTemplateID()),instClientID);
        }
    }

    @Override
    public void deleteItem(List<SubAccountTemplate> subAccountTemplateList) {
        // Each item is logged and then deleted in turn; an empty list writes no log and deletes
        // nothing.
        for (int i =0;i<subAccountTemplateList.size();i++){
            //添加日志
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
                    "SubAccountTemplateService.deleteItem", "对应费率模板设置", operLogService.getOperContent(subAccountTemplateList.get(i)),
                    "对应费率模板【" + subAccountTemplateList.get(i).getTemplateID() + "】删除成功！",OperTypeEnum.CN_DELETE.getStringValue());
            // Deletes by entity, unlike delete(long), which goes by id.
            subAccountTemplateRepository.delete(subAccountTemplateList.get(i));
        }
    }

    @Override
    public List<TmpSubAccountTemplate> getAllInfo(String subAccountID, String marginTemplateID, String feeTemplateID) {
        String instClientID = (String) session.getAttribute("instClientID");
        return subAccountTemplateRepository.getAllInfo(PsUtil.convertToNull(subAccountID), PsUtil.convertToNull(marginTemplateID), PsUtil.convertToNull(feeTemplateID),instClientID);
    }

    @Override
    public List<String> getDistinctSubAccountID(String subAccountID) {
        String instClientID = (String) session.getAttribute("instClientID");
        return subAccountTemplateRepository.getDistinctSubAccountID(PsUtil.convertToNull(subAccountID),instClientID);
    }

    @Override
    public void deleteSubAccountTemplate(String subAccountID) {
        String instClientID = (String) session.getAttribute("instClientID");
        // These rows are fetched only to write one delete log entry each, recorded under the
        // deleteItem method name; the removal itself is the single bulk call afterwards.
        List<SubAccountTemplate> tmpList = subAccountTemplateRepository.findByCondition(subAccountID, null, null,instClientID);
        for(SubAccountTemplate tmp : tmpList){
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
                    "SubAccountTemplateService.deleteItem", "对应费率模板设置", operLogService.getOperContent(tmp),
                    "对应费率模板【" + tmp.getTemplateID() + "】删除成功！",OperTypeEnum.CN_DELETE.getStringValue());
        }
        // Bulk removal scoped by both the sub account ID and the session client.
        subAccountTemplateRepository.deleteSubAccountTemplate(subAccountID,instClientID);
    }

    @Override
    public SubAccountTemplate addAndDelete(SubAccountTemplate subAccountTemplate, String subAccountID, SubAccountTemplate subAccountTemplates) {
        // Clearing runs before either save, so whatever this sub account held is removed before
        // the new rows are written.
        deleteSubAccountTemplate(subAccountID);
        SubAccountTemplate tmp;
        // The second template is optional; when present it is stamped with the session client,
        // saved and logged as an insert.
        if (subAccountTemplates != null){
            subAccountTemplates.setInstClientID((String) session.getAttribute("instClientID"));
            tmp = subAccountTemplateRepository.save(subAccountTemplates);
            //添加日志
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
                    "SubAccountTemplateService.addAndDelete", "对应费率模板设置", operLogService.getOperContent(tmp),
                    "对应费率模板【" + tmp.getTemplateID() + "】新增成功！",OperTypeEnum.CN_INSERT.getStringValue());
        }
        // The first template is always stamped and saved, but without a log entry, and it is the
        // one returned.
        subAccountTemplate.setInstClientID((String) session.getAttribute("instClientID"));
        return subAccountTemplateRepository.save(subAccountTemplate);
    }

    @Override
    public SubAccountTemplate addTwo(SubAccountTemplate subAccountTemplate, SubAccountTemplate subAccountTemplates) {
        // Both arguments are dereferenced here, so neither may be null, unlike the optional second
        // template in addAndDelete.
        subAccountTemplates.setInstClientID((String) session.getAttribute("instClientID"));
        subAccountTemplate.setInstClientID((String) session.getAttribute("instClientID"));
        // Only the second save is logged and returned; the result of this first save is discarded.
        subAccountTemplateRepository.save(subAccountTemplate);
       SubAccountTemplate tmp = subAccountTemplateRepository.save(subAccountTemplates);
        //添加日志
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
                "SubAccountTemplateService.addTwo", "对应费率模板设置", operLogService.getOperContent(tmp),
                "对应费率模板【" + tmp.getTemplateID() + "】新增成功！",OperTypeEnum.CN_INSERT.getStringValue());
        return tmp;
    }
}
