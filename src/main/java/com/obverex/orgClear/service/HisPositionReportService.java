/*
 * Declares reads of historical position reports: chart data as TmpPositionReport rows, a paged
 * listing as untyped maps, and a check of whether a trading day is settled.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.tmp.TmpPositionReport;

import java.util.List;
import java.util.Map;

/**
 * The chart and paged reads declare ServiceException. isSettled does not, and it returns a boxed
 * Boolean that can be null.
 */
@Gateway
public interface HisPositionReportService {

    /**
     * 获取历史持仓图表信息
     *
     * @param hisPositionReport
     * @return
     */
    List<TmpPositionReport> findHisPositionReportChart(TmpPositionReport hisPositionReport) throws ServiceException;

    /**
     * 获取历史持仓分页信息
     *
     * @param hisPositionReport
     * @return
     * @throws ServiceException
     */
    List<Map<String, Object>> backPagingHisPositionReport(TmpPositionReport hisPositionReport) throws ServiceException;

    /**
     * 历史持仓区间结算判断
     *
     * @param tradingday
     * @return
     */
    Boolean isSettled(String tradingday);
}
