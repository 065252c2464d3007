/*
 * Looks up investor account rows as string-keyed maps, filtered by the same fund, org and client
 * id strings as the position lookup.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;

import java.util.List;
import java.util.Map;

/**
 *
 * Description:投顾客户账户表单
 */
@Gateway
public interface FOFRiskOperInvestorAccountService {

    public List<Map<String, Object>> findOperInvestorAccountBycondition(String fundId, String orgId, String clientId);
}
