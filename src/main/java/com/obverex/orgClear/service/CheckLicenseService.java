/*
 * Exposes one yes/no license check; the interface is marked @AllowAnonymous as well as @Gateway.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.AllowAnonymous;
import com.dev.framework.core.annotation.Gateway;

/**
 * 授权
 *
 */
@Gateway
@AllowAnonymous
public interface CheckLicenseService {
    public boolean checkLicense();
}
