/*
 * Exposes a single parameterless boolean check, getIsSuperRisker, through the gateway.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;

/**
 * Description:通用风控服务
 */
@Gateway
public interface FOFRiskCommService {
    public boolean getIsSuperRisker();
}
