package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.marginset.InstrumentMarginSet;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * Add and update return nothing. In findByPK every key part except tradeType is marked
 * non-null.
 */
@Gateway
public interface InstrumentMarginSetService {

    /**
     * Returns void, so callers get no stored entity back after adding.
     */
    void add(@NotNull InstrumentMarginSet instrumentMarginSet);

    void delete(@NotNull long id);

    /**
     * Returns void, like add.
     */
    void update(@NotNull InstrumentMarginSet instrumentMarginSet);

    /**
     * 通过id查询产品合约参数
     * @return
     */
    InstrumentMarginSet findById(@NotNull long id);

    /**
     * 查询产品合约参数
     * @return
     */
    InstrumentMarginSet findByPK(@NotNull String innerAccountID, @NotNull String exchID, @NotNull String productID, @NotNull String instrumentID, String tradeType);

    /**
     * 按条件查询合约保证金设置数据
     *
     * @return
     */
    List<InstrumentMarginSet> findByQuery(String innerAccountID, String exchID, String productID, String instrumentID, String tradeType);
    /**
     * Takes no filter and returns a list.
     */
    List<InstrumentMarginSet> findByProductType();
}
