/*
 * Two no-argument reads: findAll returns TmpOperAssetSummary objects, while getExportData returns
 * rows as maps from String keys to Object values.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.tmp.TmpOperAssetSummary;

import java.util.List;
import java.util.Map;

@Gateway
public interface OperAssetSummaryMOMService {
    /**
     * 查询所有DB接口查询产品资产汇总（MOM数据）
     *
     */
    List<TmpOperAssetSummary> findAll();

    /**
     * 查询所有DB接口查询产品资产汇总（MOM导出数据）
     *
     */
    List<Map<String, Object>> getExportData();
}
