/*
 * A single no-argument refresh operation, marked @DisabledLog and, unlike its sibling services,
 * not @Gateway.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.DisabledLog;

@DisabledLog
public interface OperDatasRefreshService {

    /**
     * 刷新成交、委托、持仓、保证金、账户数据，重载*.kyc文件
     */
    void refreshDatas();
}
