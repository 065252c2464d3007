package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;

import java.io.File;
import java.util.List;

/**
 * 机构端日结查询
 *
 */
@Gateway
public interface DailySettleQueryService {
    /**
     * Dates are plain strings, so this signature does not enforce their format.
     */
    public List<String> findDailySettleQuery(String startDate, String endDate);

    /**
     * 导出日结查询
     *
     * @return 返回Excel文件
     * @throws ServiceException
     */
    public File exportDailySettleExcel(String tradingDayBegin, String tradingDayEnd) throws ServiceException;
}
