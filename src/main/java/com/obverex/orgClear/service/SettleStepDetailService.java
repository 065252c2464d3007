package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;

import java.util.Map;

/**
 * dailySettle takes the settle date second, and autoDailySettle takes it first. All arguments are
 * Strings, so a wrong order still compiles.
 */
@Gateway
public interface SettleStepDetailService {

    // 获取日终结算状态
    public Map<String, Object> getSettleDeatil(String settleDate) throws ServiceException;

    // 日终结算
    public Map<String, String> dailySettle(String settleStep, String settleDate, String reExecute, String nextSettleDate) throws ServiceException;

    // 自动日终
    public Map<String, String> autoDailySettle(String tradingday, String nextSettleDate, String isContinue) throws ServiceException;

}
