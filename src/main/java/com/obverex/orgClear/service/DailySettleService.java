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
    public boolean dailySettle(String tradingDay, String flag) throws ServiceException;

    public void moneySettle(String tradingDay) throws ServiceException;

    /**
     * Keyed by the same tradingDay string as dailySettle and moneySettle.
     */
    public void settleRollback(String tradingDay) throws ServiceException;

    /**
     * Unlike the settle methods, this one declares no checked exception and reports only through
     * its boolean.
     */
    public boolean copyCurrToHisData(String InstrumentID);
    /**
     * 自动日结
     *
     * @param tradingDay 日结日期
     * @param flag       settleType 1日结 2节点日结
     * @throws ServiceException
     */
    @AllowAnonymous
    public void anonymousDailySettleAuto(String tradingDay, String flag) throws ServiceException;

    /**
     * 日结自动执行
     * 每批次结束后需要重新执行一次日结
     */
    @AllowAnonymous
    public void dailySettleAuto() throws ServiceException;

    /**
     * 计算套利单边保证金
     * @param exchId             当前品种
     * @param tmpLists           当前品种下的成交合约对
     * @param isAnalysisPosition 是否是持仓分析
     */
    public void calProductSingleEdge(String exchId, List<TmpSingleEdgePosition> tmpLists, Boolean isAnalysisPosition);
    /**
     * 计算组合单边保证金
     * @param strategyId         当前组合策略ID
     * @param tmpLists           当前组合策略ID下的合约对
     */
    public void calInstrumentSingleEdge(String strategyId, List<TmpSingleEdgePosition> tmpLists);
}
