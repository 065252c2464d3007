/*
 * Declares the operations on FixedIncomeSet settings and on their FixedIncome daily rows. It
 * covers creating, updating, deleting and listing settings, a manual run that turns one setting
 * into a FixedIncome result and declares ServiceException, and two FundProduct lookups. Each
 * filtered query takes an entity of the type it searches.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.FixedIncomeSet;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.dailysettle.FixedIncome;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * 指数投资策略业务
 */
@Gateway
public interface FixedIncomeSetService {
    /**
     * 新建一条设置
     * @param fixedIncomeSet
     * @return
     */
    FixedIncomeSet add(FixedIncomeSet fixedIncomeSet);

    /**
     * 更新一条设置
     * @param fixedIncomeSet
     * @return
     */
    FixedIncomeSet update(@NotNull FixedIncomeSet fixedIncomeSet);

    /**
     * 查询所有设置
     * @return
     */
    List<FixedIncomeSet> getAllFixedIncomeSetEntity();

    /**
     * Unlike getAllFixedIncomeSetEntity, this takes a FixedIncomeSet as the filter. It returns a
     * list, so zero or several settings may match.
     */
    List<FixedIncomeSet> findByFixedIncomeSetEntity(FixedIncomeSet fixedIncomeSet);

    /**
     * 删除指数的设置
     * @param fixedIncomeSet
     */
    void delete(FixedIncomeSet fixedIncomeSet);

    /**
     * 查询指数投资策略日结表信息
     * @param fixedIncome
     * @return
     */
    List<FixedIncome> findFixedIncomeEntity(FixedIncome fixedIncome);

    /**
     * 导出单个指数的设置
     * @param fixedIncomeSet
     * @return
     */
    List<FixedIncomeSet> findByFixedIncomeSetEntityQuer(FixedIncomeSet fixedIncomeSet);

    /**
     * 触发手动日结
     * @param fixedIncomeSet
     * @return
     * @throws ServiceException
     */
    FixedIncome insertFixedIncome(FixedIncomeSet fixedIncomeSet) throws ServiceException;

    /**
     * Takes and returns a single FundProduct rather than a list. Only the method name indicates
     * which field the lookup uses.
     */
    FundProduct findProduceByStartDate(FundProduct fundProduct);

    /**
     * Has the same shape as findProduceByStartDate; by its name it is keyed on the product ID.
     */
    FundProduct findProduceByProductId(FundProduct fundProduct);
}
