/*
 * Contract for InstrumentFeeSet records, with add, delete, findOne and update (by boxed Long id)
 * plus three list queries; only add declares ServiceException.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.feeset.InstrumentFeeSet;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface InstrumentFeeSetService {

    InstrumentFeeSet add(InstrumentFeeSet instrumentFeeSet, String loginId) throws ServiceException;

    void delete(@NotNull Long id);

    InstrumentFeeSet findOne(@NotNull Long id);

    InstrumentFeeSet update(@NotNull InstrumentFeeSet instrumentFeeSet);

    /**
     * 查询数据
     * @return
     */
    List<InstrumentFeeSet> queryByProductType();

    /**
     * 查询所有的产品
     * @return
     */
    List<InstrumentFeeSet> findAll();

    /**
     * 查询产品合约费用设置列表
     *
     * @return 产品合约费用设置列表
     */
    List<InstrumentFeeSet> queryByCondition(InstrumentFeeSet instrumentFeeSet);
}
