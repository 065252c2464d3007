/*
 * Declares sub-account position detail queries: per-variety risk-degree rows as maps, a detail
 * search, and an export. Search and export take the same arguments but return entity and Tmp view
 * types.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.dailysettle.SubPositionDetail;
import com.obverex.orgClear.tmp.TmpSubPositionDetail;

import java.util.List;
import java.util.Map;

@Gateway
public interface SubPositionDetailService {


    /**
     * 查询各品种的当前风险度
     *
     * @return
     */
    public List<Map<String, Object>> findByQuery(Map<String, Object> params);

    /**
     * 查询子账户持仓明细
     *
     * @return
     */

    public List<SubPositionDetail> findSubPostionDetailByQuery(SubPositionDetail detail, String type);

    /**
     * 导出子账户持仓明细
     *
     * @return
     */

    public List<TmpSubPositionDetail> exportSubPostionDetailByQuery(SubPositionDetail detail, String type);
}
