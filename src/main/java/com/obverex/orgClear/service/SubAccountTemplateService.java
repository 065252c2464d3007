package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.SubAccountTemplate;
import com.obverex.orgClear.tmp.TmpSubAccountTemplate;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * Per the Javadoc, addAndDelete adds in before it deletes out. addTwo carries the same Javadoc but
 * has no subAccountID argument.
 */
@Gateway
public interface SubAccountTemplateService {
    /**
     *  添加账户交易模板
     * @param template
     * @return
     */
    SubAccountTemplate add(@NotNull SubAccountTemplate template);

    /**
     * 删除账户交易模板
     */
    void delete(@NotNull long id);


    /**
     * 编辑账户交易模板
     * @param template
     * @return
     */
    SubAccountTemplate update(@NotNull SubAccountTemplate template);

    /**
     * 根据查询条件进行账户交易模板信息查询
     * @param template
     * @return
     */
    List<SubAccountTemplate> findByQuery(SubAccountTemplate template);

    /**
     * 查询所有
     * @return
     */
    List<SubAccountTemplate> findAll();

    /**
     * 批删
     * @param templates
     */
    void deleteItem(@NotNull List<SubAccountTemplate> templates);

    /**
     * 展开获取账户交易模板
     * @param subAccountID
     * @param marginTemplateID
     * @param feeTemplateID
     * @return
     */
    List<TmpSubAccountTemplate> getAllInfo(String subAccountID,String marginTemplateID,String feeTemplateID);

    /**
     * This is keyed by subAccountID alone and returns IDs as plain Strings.
     */
    List<String> getDistinctSubAccountID(String subAccountID);

    /**
     * deleteSubAccountTemplate takes only subAccountID, while delete takes a primitive long id.
     */
    void deleteSubAccountTemplate(@NotNull String subAccountID);

    /**
     * 先新增再删除
     * @param in
     * @param out
     * @return
     */
    SubAccountTemplate addAndDelete(SubAccountTemplate in,String subAccountID,SubAccountTemplate out);
    /**
     * 先新增再删除
     * @param in
     * @param out
     * @return
     */
    SubAccountTemplate addTwo(SubAccountTemplate in,SubAccountTemplate out);
}
