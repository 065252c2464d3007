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
     * The settle date is a plain string, so this signature does not enforce its format.
     */
    public List<String> findDailySettleQuery(String settleDate, String innerAccountID);

    /**
     * 导出日结查询
     *
     * @return 返回Excel文件
     * @throws ServiceException
     */
    public File exportDailySettleExcel(String settleDate, String innerAccountID) throws ServiceException;
}
