/*
 * Gathers settlement data into lists of Sync records for the trading system, with
 * generateTradeData as the entry point keyed by a maxDate string. The getters each return one kind
 * of Sync record. anonymousGenerateTradeData, tradeData and anonymousCheckDataToTrade carry
 * @AllowAnonymous. Uploading the unified instrument file pairs a check that returns an int for a
 * trading day with an upload of a list of files that returns a map of status strings.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.AllowAnonymous;
import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.sync.SyncClientFee;
import com.obverex.orgClear.entity.sync.SyncClientMargin;
import com.obverex.orgClear.entity.sync.SyncClientMarginCombType;
import com.obverex.orgClear.entity.sync.SyncClientOptionFee;
import com.obverex.orgClear.entity.sync.SyncClientPosition;
import com.obverex.orgClear.entity.sync.SyncClientTradingID;
import com.obverex.orgClear.entity.sync.SyncInstrumentGroup;
import com.obverex.orgClear.entity.sync.SyncInvestor;
import com.obverex.orgClear.entity.sync.SyncInvestorAccount;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncUser;
import com.obverex.orgClear.entity.sync.SyncUserInvestor;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 机构端结算系统数据上传到交易系统。
 *
 */
@Gateway
public interface DataToTradeService {

    /**
     * 入口方法，把数据都传到交易中心使用存储过程<BR/>
     */
    public void generateTradeData(String maxDate) throws ServiceException;

    /**
     * None of these getters takes a date or a filter, unlike generateTradeData, which takes
     * maxDate.
     */
    public List<SyncClientFee> getClientFee();

    public List<SyncClientMargin> getClientMargin();

    public List<SyncUser> getUser();

    public List<SyncUserInvestor> getUserInvestor();

    public List<SyncInvestor> getInvestor();

    public List<SyncClientTradingID> getClientTradingID();

    public List<SyncClientMarginCombType> getClientMarginCombType();

    public List<SyncInstrumentGroup> getInstrumentGroup();

    public List<SyncClientPosition> getClientPosition();

    public List<SyncInvestorAccount> getInvestorAccount();

    public List<SyncSystemStatus> getSystemStatus();

    /**
     * Takes a trading-day string and returns nothing.
     */
    public void forUnitTest(String tdDate);

    /**
     * Returns the current date as a plain String; this signature does not fix its format.
     */
    String getCurrDate();

    /**
     * Sits apart from the other getters but has the same shape: no argument, one list of
     * SyncClientOptionFee.
     */
    public List<SyncClientOptionFee> getClientOptionFee();

    /**
     * 自动上下数据
     *
     * @param tradingDay
     */
    @AllowAnonymous
    public void anonymousGenerateTradeData(String tradingDay) throws ServiceException;

    /**
     * 自动上下数据
     * @throws ServiceException
     */
    @AllowAnonymous
    void tradeData() throws ServiceException;

    /**
     * 上下finish:doAction点击刷新检查
     */
    @AllowAnonymous
    Map<String, String> anonymousCheckDataToTrade();

    /**
     * 上传统一合约前检查
     */
    int checkUploadUniInstrument(String tradingDay);

    /**
     * 上传统一合约
     */
    Map<String,String> uploadUniInstrument(List<File> files) throws ServiceException;
}
