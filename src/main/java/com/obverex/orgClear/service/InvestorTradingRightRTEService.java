package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.tmp.TmpInvestorTradingRightSync;

import java.util.List;

/**
 * Futures and stock lookups are keyed by broker ID. The risk variants take an exchange ID instead.
 * All four return TmpInvestorTradingRightSync rows.
 */
@Gateway
public interface InvestorTradingRightRTEService {

    /**
     * 查询投资者期货交易权限信息
     * @param userId 账户编号(用户编号为空表示查询该经纪下所有投资者信息)
     * @param brokerId 经纪公司Id
     * @return 投资者期货交易权限列表
     */
    List<TmpInvestorTradingRightSync> futureTradingRightRealTime(String userId, String brokerId);

    /**
     * 查询投资者股票交易权限信息
     * @param userId 账户编号
     * @param brokerId 经纪公司Id
     * @return 投资者股票交易权限列表
     */
    List<TmpInvestorTradingRightSync> stockTradingRightRealTime(String userId, String brokerId);

    /**
     * 查询成员期货资金账户交易权限信息
     * @return 投资者期货交易权限列表
     */
    List<TmpInvestorTradingRightSync> riskFutureTradingRightRealTime(String userId, String exchId);

    /**
     * 查询成员证券资金账户交易权限信息
     * @return 投资者股票交易权限列表
     */
    List<TmpInvestorTradingRightSync> riskStockTradingRightRealTime(String userId, String exchId);

}
