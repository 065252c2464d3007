/*
 * Looks up order rows as string-keyed maps, filtered by fund, org and client id strings in that
 * parameter order.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;

import java.util.List;
import java.util.Map;

/**
 *
 * Description:投顾客户委托表单
 */
@Gateway
public interface FOFRiskOperOrderService {

    public List<Map<String, Object>> findAllOperOrderBycondition(String fundId, String orgId,String clientId);
}
