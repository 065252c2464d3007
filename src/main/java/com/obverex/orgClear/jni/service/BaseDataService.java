/*
 * Declares the query and account operations a caller can invoke through this interface, with no
 * behaviour of its own. The live lookups take a clientId, a username and a traderID and return a
 * List of account, trade, order or position rows. Fee, margin and historic-trade lookups instead
 * key on fcmId plus exchange, instrument or account filters, with beginDate and endDate passed as
 * plain Strings whose format the types do not fix. Eight methods declare ServiceException, while
 * queryInvestor, queryInvestorFee, queryInvestorMargin, querHisTrade, getExchangeRate and
 * heartSessionCheck declare none.
 */
package com.obverex.orgClear.jni.service;

import com.dev.framework.core.annotation.AllowAnonymous;
import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.settleparam.ExchangeRate;
import com.obverex.orgClear.entity.sync.OperInvestorAccount;
import com.obverex.orgClear.entity.sync.OperInvestorFee;
import com.obverex.orgClear.entity.sync.OperInvestorMargin;
import com.obverex.orgClear.model.response.InvestorHisTradeResponse;
import com.obverex.orgClear.model.response.InvestorRsp;
import com.obverex.orgClear.model.response.OrderDataRsp;
import com.obverex.orgClear.model.response.PositionDataRsp;
import com.obverex.orgClear.model.response.TradeDataRsp;

import java.util.List;

/**
 * Both annotations come from com.dev.framework.core.annotation and sit on the whole interface, not
 * on single methods. Adding a method here obliges every implementing class to provide it, and
 * changing a signature breaks every caller compiled against the old one.
 */
@AllowAnonymous
@Gateway
public interface BaseDataService {

    /**
     * 密码验证
     */
    boolean validatePassword(String clientId, String username, String password) throws ServiceException;

    /**
     * 查询实时账户信息
     */
    List<OperInvestorAccount> queryActualAccountByTraderID(String clientId, String username, String traderID) throws ServiceException;

    /**
     * 查询实时成交信息
     */
    List<TradeDataRsp> queryActualTradeByTraderID(String clientId, String username, String traderID) throws ServiceException;

    /**
     * 查询实时报单信息
     */
    List<OrderDataRsp> queryActualOrderByTraderID(String clientId, String username, String traderID) throws ServiceException;

    /**
     * 查询实时持仓信息
     */
    List<PositionDataRsp> queryActualPositionByTraderID(String clientId, String username, String traderID) throws ServiceException;

    /**
     * 查询实时未成交委托信息
     */
    List<OrderDataRsp> queryActualOrderNoTradeByTraderID(String clientId, String username, String traderID) throws ServiceException;

    /**
     * 查询所有期货公司信息
     */
    public List<InstClient> queryBroker() throws ServiceException;

    /**
     * 会话心跳检查
     */
    void heartSessionCheck();

    /**
     * 修改交易员密码
     */
    void updateTraderPassword(String traderID,String password,String newPassWord,String currency) throws ServiceException;

    /**
     * 查询投资者信息
     */
    List<InvestorRsp> queryInvestor(String fcmID,String traderID);

    /**
     * 查询手续费
     */
    List<OperInvestorFee> queryInvestorFee(String clientId, String fcmId, String exchange, String instrumentID,String userName);

    /**
     * 查询保证金
     */
    List<OperInvestorMargin> queryInvestorMargin(String clientId, String fcmId, String exchange, String instrumentID,String userName);

    /**
     * 查询历史成交
     */
    List<InvestorHisTradeResponse> querHisTrade(String clientId, String fcmId, String accountId, String tradeId, String beginDate, String endDate);

    /**
     * 查询汇率
     */
    List<ExchangeRate> getExchangeRate(String sourceCurrency, String currency);
}
