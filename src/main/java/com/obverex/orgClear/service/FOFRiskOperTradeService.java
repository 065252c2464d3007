/*
 * Looks up trade rows as string-keyed maps, filtered by fund, org and client id strings in that
 * parameter order.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;

import java.util.List;
import java.util.Map;

/**
 *
 * Description:投顾客户成交表单
 */
@Gateway
public interface FOFRiskOperTradeService {

    public List<Map<String, Object>> findAllOperTradeBycondition(String fundId, String orgId, String clientId);
}
