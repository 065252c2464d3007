/*
 * Declares an empty gateway interface with no operations, carrying only the @Gateway annotation.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;

@Gateway
public interface FOFRiskFundNetValueService {
}
