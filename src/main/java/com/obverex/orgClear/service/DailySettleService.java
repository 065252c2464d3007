package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.AllowAnonymous;
import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.tmp.TmpSingleEdgePosition;

import java.util.List;

/**
 * 机构端日结
 *
 */
@Gateway
public interface DailySettleService {
    /**
     * Returns a boolean and also declares ServiceException, so callers must handle both a false
     * result and a thrown exception.
     */
    public boolean dailySettle(String tradingDay, String nextSettleDate) throws ServiceException;

    public void moneySettle(String tradingDay) throws ServiceException;

    /**
     * Keyed by the same tradingDay string as dailySettle and moneySettle.
     */
    public void settleRollback(String tradingDay) throws ServiceException;

    /**
     * Unlike the settle methods, this one declares no checked exception and reports only through
     * its boolean.
     */
    public boolean copyCurrToHisData(String settleDate);
    /**
     * 自动日结
     *
     * @param tradingDay 日结日期
     * @param nextSettleDate 下一结算日期
     * @throws ServiceException
     */
    @AllowAnonymous
    public void anonymousDailySettleAuto(String tradingDay, String nextSettleDate) throws ServiceException;

    /**
     * 日结自动执行
     * 每批次结束后需要重新执行一次日结
     */
    @AllowAnonymous
    public void dailySettleAuto() throws ServiceException;

    /**
     * 计算套利单边保证金
     * @param settleDate         结算日期
     * @param tmpLists           当前品种下的成交合约对
     * @param reCalMargin        是否是重算保证金
     */
    public void calProductSingleEdge(String settleDate, List<TmpSingleEdgePosition> tmpLists, Boolean reCalMargin);
    /**
     * 计算组合单边保证金
     * @param settleDate         结算日期
     * @param tmpLists           当前组合策略ID下的合约对
     */
    public void calInstrumentSingleEdge(String settleDate, List<TmpSingleEdgePosition> tmpLists);
}
