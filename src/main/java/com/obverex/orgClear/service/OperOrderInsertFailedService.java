package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.orgClear.entity.sync.OperOrderInsertFailed;

import java.util.List;
import java.util.Map;

/**
 * 报单失败查询
 */
@Gateway
public interface OperOrderInsertFailedService {

    /**
     * 根据条件查询
     * @param operOrderInsertFailed
     * @return
     */
    List<OperOrderInsertFailed> findByQuery(OperOrderInsertFailed operOrderInsertFailed);

    /**
     * Takes the same filter entity as findByQuery and returns the same row type.
     */
    List<OperOrderInsertFailed> findAllTraderByQuery(OperOrderInsertFailed operOrderInsertFailed);

    /**
     * 资金账号查看入口查询
     * @param operOrderInsertFailed
     * @return
     */
    List<Map<String,Object>> findCapitalInfosByQuery(OperOrderInsertFailed operOrderInsertFailed);

    /**
     * Returns a page of untyped row maps rather than entities. Paging comes in the
     * FrameworkPageable; the boxed orderType and orderWay choose the sort, and either may be null.
     */
    FrameworkPage<Map<String, Object>> findAllOrderFailedQueryInMapper(OperOrderInsertFailed operOrderInsertFailed,
                                                                       FrameworkPageable pageable, Integer orderType, Integer orderWay);

    /**
     * 导出Excel
     * @param operOrderInsertFailed
     * @return
     */
    List<OperOrderInsertFailed> exportExcelOOF(OperOrderInsertFailed operOrderInsertFailed);

}
