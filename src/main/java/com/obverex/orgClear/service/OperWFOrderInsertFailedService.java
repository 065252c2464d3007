/*
 * Gateway contract over failed order inserts with two views, by capital account and by
 * sub-account, each paired with an export method. All four take an OperOrderInsertFailed filter
 * and return a list of the same type.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.sync.OperOrderInsertFailed;

import java.util.List;

/**
 * 描述 运营工作方案 在途信息之报单失败查询
 */
@Gateway
public interface OperWFOrderInsertFailedService {

    /**
     * Capital-account view.
     */
    List<OperOrderInsertFailed> findByCapital(OperOrderInsertFailed operOrderInsertFailed);

    /**
     * Sub-account counterpart of findByCapital, with the same filter type.
     */
    List<OperOrderInsertFailed> findBySubAccount(OperOrderInsertFailed operOrderInsertFailed);

    /**
     * 导出Excel---资金账号查看
     * @param operOrderInsertFailed
     * @return
     */
    List<OperOrderInsertFailed> exportExcelOWFOIFCap(OperOrderInsertFailed operOrderInsertFailed);
    /**
     * 导出Excel--- 子账号查看
     * @param operOrderInsertFailed
     * @return
     */
    List<OperOrderInsertFailed> exportExcelOWFOIFSubCap(OperOrderInsertFailed operOrderInsertFailed);


}
