/*
 * Contract for MortMoney records. Add and update are void, and lookups go by boxed Long id or by
 * settle date plus account ID, alongside two list queries.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.settleparam.MortMoney;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface MortMoneyService {

    void add(MortMoney mortMoney);

    void delete(@NotNull Long id);

    void update(@NotNull MortMoney mortMoney);

    List<MortMoney> findAll();

    /**
     * The date comes first and accountId second; both are Strings, so swapping them still
     * compiles.
     */
    MortMoney findBySettleDateAndInnerAccountId(String date,String accountId);

    MortMoney findOne(@NotNull Long id);

    /**
     * 查询最新上一交易日基准日期
     * @param mortMoney  条件
     * @return  保证金基准日设置信息
     */
    List<MortMoney> queryByCondition(MortMoney mortMoney);
}
