package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.riskparam.RevokeTradeLimit;

import java.util.List;

/**
 *  @description: 限制信息维护
 */
@Gateway
public interface RevokeTradeLimitService {

    /**
     * 添加限制信息
     * @param revokeTradeLimit
     * @return
     */
    RevokeTradeLimit add(RevokeTradeLimit revokeTradeLimit);

    /**
     * 修改限制信息
     * @param revokeTradeLimit
     * @return
     */
    RevokeTradeLimit update(RevokeTradeLimit revokeTradeLimit);

    /**
     * 删除限制信息
     * @param id
     */
    void delete(Long id);

    /**
     * 根据条件查询限制信息记录
     * @param revokeTradeLimit
     * @return
     */
    List<RevokeTradeLimit> findByQuery(RevokeTradeLimit revokeTradeLimit);

    /**
     * 账号维度查询额度信息默认初始化数据
     * @param revokeTradeLimit
     * @return
     */
    List<RevokeTradeLimit> checkByQuery(RevokeTradeLimit revokeTradeLimit);

}
