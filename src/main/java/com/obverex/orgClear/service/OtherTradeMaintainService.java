package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.model.request.OtherTradeMaintainRequest;

import java.util.List;

/**
 *  @description: 其他成交录入
 */

@Gateway
public interface OtherTradeMaintainService {

    /**
     * 新增记录
     * @param otherTradeMaintainRequest
     * @throws ServiceException
     */
    void addTradeInfo(OtherTradeMaintainRequest otherTradeMaintainRequest) throws ServiceException;

    /**
     * 修改记录
     * @param otherTradeMaintainRequest
     * @throws ServiceException
     */
    void updateTradeInfo(OtherTradeMaintainRequest otherTradeMaintainRequest) throws ServiceException;

    /**
     * 根据条件查询记录
     * @param otherTradeMaintainRequest
     * @throws ServiceException
     */
    List<OtherTradeMaintainRequest> queryByCondition(OtherTradeMaintainRequest otherTradeMaintainRequest) throws ServiceException;

    /**
     * 根据资产类型、成交号删除记录
     * @param capitalType 资产类型
     * @param tradeId 成交号
     * @throws ServiceException
     */
    void deleteTradeInfo(String capitalType, String tradeId) throws ServiceException;
}
