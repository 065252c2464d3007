package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.sync.OperInvestorMargin;

import java.util.List;

import javax.validation.constraints.NotNull;

/** 投资人保证金使用率服务类(实时交易参数）
 *
 */
@Gateway
public interface OperInvestorMarginService {
    /**
     * 新增的数据操作数据库(实时交易参数）
     * @param operInvestorMargin 投资人保证金使用率参数设置
     * @return 新增的数量
     * @throws ServiceException
     */
    int addToTrade(@NotNull OperInvestorMargin operInvestorMargin) throws ServiceException;

    /**
     * 查询数据库数据(实时交易参数）
     * @return 投资人保证金使用率参数设置
     */
    List<OperInvestorMargin> getfindAll();

    /**
     * 查询所有数据(实时交易参数）
     * @return 投资人保证金使用率参数设置
     */
    List<OperInvestorMargin> findByQuery(OperInvestorMargin operInvestorMargin);

    /**
     * 根据投资者、交易所、品种代码、品种属性查询投资人保证金使用率参数（实时交易参数）
     *
     * @return 投资人保证金使用率参数设置
     */
    List<OperInvestorMargin> findByAddInfo(OperInvestorMargin operInvestorMargin);

    /**
     * 数据库修改数据(实时交易参数）
     * @param operInvestorMargin 投资人保证金使用率设置表
     * @return 更新的条数
     */
    int updateToTrade(@NotNull OperInvestorMargin operInvestorMargin);

}
