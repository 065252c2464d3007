package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.feeset.DeferredFeeSet;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * 交割成本接口
 */

@Gateway
public interface DeferredFeeSetService {

    /**
     * 插入单条记录
     * @param deferredFeeSet
     * @return
     */
    public DeferredFeeSet add(DeferredFeeSet deferredFeeSet);

    /**
     * 删除一条记录
     * @param id 主键ID
     */
    public void delete(@NotNull Long id);

    /**
     * 修改一条记录
     * @param deferredFeeSet
     */
    public void update(@NotNull DeferredFeeSet deferredFeeSet);

    /**
     * 查询全部记录
     * @return List<DeferredFeeSet>
     */
    public List<DeferredFeeSet> findAll();

    /**
     * 根据startDate、endDate、productID
     * @param startDate
     * @param endDate
     * @param productID
     * @return
     */
    public List<DeferredFeeSet> queryByCondition(String startDate, String endDate, String productID);

    /**
     * 检查product是否已存在
     * @param deferredFeeSet
     * @return
     */
    public List<DeferredFeeSet> checkDeferredFeeSetEntity(DeferredFeeSet deferredFeeSet);
}
