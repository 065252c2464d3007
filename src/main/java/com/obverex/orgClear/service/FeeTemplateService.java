package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.feeset.FeeTemplate;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * 费用模板子表接口
 *
 */

@Gateway
public interface FeeTemplateService {

    /**
     * 插入单条记录
     * @param feeTemplate FeeTemplate实体
     * @return
     */
    public FeeTemplate add(FeeTemplate feeTemplate);

    /**
     * 修改一条记录
     * @param feeTemplate FeeTemplate实体
     */
    public FeeTemplate update(@NotNull FeeTemplate feeTemplate);

    /**
     * 查询全部记录
     * @return List<FeeTemplate>
     */
    public List<FeeTemplate> findAll();

    /**
     * 根据条件查询费用模板子表列表
     * @param feeTemplate FeeTemplate实体
     * @return
     */
    public List<FeeTemplate> findByCondition(FeeTemplate feeTemplate);

    /**
     * 用于保存前的检查，检测是否已存在相同的模板编号和模板名称
     * @param feeTemplate FeeTemplate实体
     * @return List<FeeTemplate>
     */
    public List<FeeTemplate> checkFeeTemplate(FeeTemplate feeTemplate);

    /**
     * 删除多条记录
     * @param feeTemplates
     */
    public List<FeeTemplate> delItem(FeeTemplate feeTemplates);

    /**
     * 获取模板子表的最大id
     * @return maxid
     */
    public int getMaxFeeTemplateID();
}
