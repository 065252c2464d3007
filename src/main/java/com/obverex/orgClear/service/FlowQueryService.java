/*
 * Declares a single query that takes a parameter map and returns rows as string-keyed maps.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;

import java.util.List;
import java.util.Map;

@Gateway
public interface FlowQueryService {
    List<Map<String, Object>> flowQuery(Map<String,Object> params);
}
