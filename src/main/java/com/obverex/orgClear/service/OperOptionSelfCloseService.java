package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.sync.OperOptionSelfClose;

import java.util.List;

/**
 *         期权自平信息
 */
@Gateway
public interface OperOptionSelfCloseService {

    /**
     * 根据条件查询期权自平信息
     * @param operOptionSelfClose
     * @return
     */
    List<OperOptionSelfClose> findByQuery(OperOptionSelfClose operOptionSelfClose);
    /**
     * 根据条件查询期权自平信息
     * @param operOptionSelfClose
     * @return
     */
    List<OperOptionSelfClose> exportExcelOperOptionSelfClose(OperOptionSelfClose operOptionSelfClose);
}
