package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.tmp.TmpInvestorTradingRightSync;

import java.util.List;

/**
 * Futures and stock lookups are keyed by fund ID and broker ID. The risk variants take a broker ID
 * and a risk account ID instead.
 * All four return TmpInvestorTradingRightSync rows.
 */
@Gateway
public interface InvestorTradingRightRTEService {

    /**
     * 查询投资者期货交易权限信息
     * @param fundID 基金产品编号
     * @param listBrokerID 经纪公司Id
     * @return 投资者期货交易权限列表
     */
    List<TmpInvestorTradingRightSync> futureTradingRightRealTime(String fundID, String listBrokerID);

    /**
     * 查询投资者股票交易权限信息
     * @param fundID 基金产品编号
     * @param listBrokerID 经纪公司Id
     * @return 投资者股票交易权限列表
     */
    List<TmpInvestorTradingRightSync> stockTradingRightRealTime(String fundID, String listBrokerID);

    /**
     * 查询成员期货资金账户交易权限信息
     * @return 投资者期货交易权限列表
     */
    List<TmpInvestorTradingRightSync> riskFutureTradingRightRealTime(String brokerID, String riskAccountID);

    /**
     * 查询成员证券资金账户交易权限信息
     * @return 投资者股票交易权限列表
     */
    List<TmpInvestorTradingRightSync> riskStockTradingRightRealTime(String brokerID, String riskAccountID);

}
