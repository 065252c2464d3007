/*
 * Returns products as a list of string-keyed maps rather than typed entities, from a single
 * parameterless call.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;

import java.util.List;
import java.util.Map;

@Gateway
public interface FOFRiskFundProductService {
    public List<Map<String, Object>> getAllSidesProduct();
}
