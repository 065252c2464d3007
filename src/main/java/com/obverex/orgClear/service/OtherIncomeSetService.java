package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.OtherIncomeSet;
import com.obverex.orgClear.entity.dailysettle.OtherIncome;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface OtherIncomeSetService {
    /**
     * 新增其他收益（费用）设置
     * @param otherIncomeSet
     * @return
     */
    OtherIncomeSet add(OtherIncomeSet otherIncomeSet);

    /**
     * 更新其他收益（费用）设置
     * @param otherIncomeSet
     * @return
     */
    OtherIncomeSet update(@NotNull OtherIncomeSet otherIncomeSet);

    /**
     *  其他收益（费用）设置列表
     * @return
     */
    List<OtherIncomeSet> getAllOtherIncomeSetEntity();

    /**
     * 选择某个品种 代码，获取备份数据（收盘和盘中）
     * @return
     */
    List<OtherIncomeSet> getOtherIncomeSetTotEntity(String fundProductId);

    /**
     *  通过条件查询列表
     * @param otherIncomeSet
     * @return
     */
    List<OtherIncomeSet> findByOtherIncomeSetEntity(OtherIncomeSet otherIncomeSet);
    /**
     *  通过id查询列表
     * @param otherIncomeSet
     * @return
     */
    List<OtherIncomeSet> findByPorId(OtherIncomeSet otherIncomeSet);

    /**
     *  删除
     * @param otherIncomeSet
     */
    void delete(OtherIncomeSet otherIncomeSet);

    /**
     *  查询其他收益（费用）设置（收盘和非收盘）入口
     * @return
     */
    List<OtherIncome> findOtherIncomeEntity(OtherIncome otherIncome);

    /**
     * 其他收益收盘入口
     * @return
     */
    List<OtherIncomeSet> findOtherIncomeSetEntity(OtherIncome otherIncome);

    /**
     * 生成历史数据
     * @return
     */
    String generateHisData();
}
