package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.feeset.SubInstrumentFeeSet;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * 子账户合约费用设置服务
 */
@Gateway
public interface SubInstrumentFeeSetService {
    /**
     * 增加
     * @param subInstrumentFeeSet
     * @return
     */
    SubInstrumentFeeSet add(@NotNull SubInstrumentFeeSet subInstrumentFeeSet);

    /**
     * 删除
     * @param id
     */
    void delete(@NotNull long id);

    /**
     * 修改
     * @param subInstrumentFeeSet
     * @return
     */
    SubInstrumentFeeSet update(@NotNull SubInstrumentFeeSet subInstrumentFeeSet);

    /**
     * 根据id查询
     * @param id
     * @return
     */
    SubInstrumentFeeSet findById(@NotNull long id) ;

    /**
     * 根据主键查询
     * @param subAccountID
     * @param exchID
     * @param productID
     * @param instrumentID
     * @param tradeType
     * @return
     */
    SubInstrumentFeeSet findByPK(@NotNull String subAccountID, @NotNull String exchID , @NotNull String productID,
                                        @NotNull String instrumentID , String tradeType);

    /**
     * 根据经纪公司代码、帐号和编号查询    子账户合约费用设置
     * @return
     */
    List<SubInstrumentFeeSet> findByQuery(String subAccountID, String exchID , String productID,
                                        String instrumentID , String tradeType);

    /**
     * 查询所有   子账户合约费用设置
     */
    List<SubInstrumentFeeSet> findAll();
}
