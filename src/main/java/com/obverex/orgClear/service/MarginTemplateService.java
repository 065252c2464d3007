package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.marginset.MarginTemplate;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * delete takes a primitive long id. findMaxMarginTemplateID returns a primitive int.
 */
@Gateway
public interface MarginTemplateService {
    /**
     * 证券投资策略信息新增
     *
     * @param marginTemplate
     * @return
     */
    MarginTemplate add(@NotNull MarginTemplate marginTemplate);

    /**
     * 证券投资策略信息修改
     *
     * @param marginTemplate
     * @return
     */
    MarginTemplate update(@NotNull MarginTemplate marginTemplate);

    /**
     * 查找所有的数据
     *
     * @return
     */
    List<MarginTemplate> findAll();

    /**
     * 根据条件名称模糊查询数据
     *
     * @param templateName
     * @return
     */
    List<MarginTemplate> findByMarginTemplate(String templateName);

    /**
     * 根据编号删除数据
     *
     * @param id
     */
    void delete(@NotNull long id);

    /**
     * 根据模板名称查询数据
     *
     * @param templateName
     * @return
     */
    MarginTemplate findByTemplateName(@NotNull String templateName);

    /** 查询最大的策略id
     *
     * @return
     */
    int findMaxMarginTemplateID();
}
