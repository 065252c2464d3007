package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.CapitalAccount;

import java.util.List;
import java.util.Map;

/**
 * getExportData takes a search type, "0" for accounts or "1" for account groups. The MOM variant
 * takes only the account filter.
 */
@Gateway
public interface OperAssetSummaryService {

    /**
     * 查询所有DB接口查询产品资产汇总（起存器数据）
     *
     */
    List<Map<String, Object>> getExportData(CapitalAccount  tmpCapitalAccount, String searchType);

    /**
     * 查询所有DB接口查询产品资产汇总（MOM导出数据）
     *
     */
    List<Map<String, Object>> getMOMExportData(CapitalAccount  tmpCapitalAccount);
}
