package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.sync.OperInvestorFee;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * addToTrade declares ServiceException and updateToTrade does not. Both return row counts. There
 * is no delete method.
 */
@Gateway
public interface OperInvestorFeeService {

    /**
     * 新增的数据操作数据库(实时交易参数）
     * @param operInvestorFee 投资人费率参数设置
     * @return 新增的数量
     * @throws ServiceException
     */
    int addToTrade(@NotNull OperInvestorFee operInvestorFee) throws ServiceException;

    /**
     * 查询数据库数据(实时交易参数）
     * @return 投资人费率参数设置
     */
    List<OperInvestorFee> getfindAll();

    /**
     * 查询所有数据(实时交易参数）
     * @return 投资人费率参数设置
     */
    List<OperInvestorFee> findByQuery(OperInvestorFee operInvestorFee);

    /**
     * 根据投资者、交易所、品种代码、品种属性查询投资人费率参数（实时交易参数）
     *
     * @return 投资人费率参数设置
     */
    List<OperInvestorFee> findByAddInfo(OperInvestorFee operInvestorFee);

    /**
     * 数据库修改数据(实时交易参数）
     * @param operInvestorFee 投资人费率参数
     * @return 更新的条数
     */
    int updateToTrade(@NotNull OperInvestorFee operInvestorFee);

}
