/*
 * Looks up client position rows as string-keyed maps, filtered by fund id, org id and client id
 * strings in that order.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;

import java.util.List;
import java.util.Map;

/**
 *
 * Description:投顾客户持仓表
 */
@Gateway
public interface FOFRiskOperClientPositionService {
    public List<Map<String, Object>> findAllOperClientPositionBycondition(String fundId, String orgId, String clientId);

}
