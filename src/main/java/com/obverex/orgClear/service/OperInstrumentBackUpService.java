/*
 * Exposes a single void backup call that takes no arguments.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;

@Gateway
public interface OperInstrumentBackUpService {

    /**
     * 确认后合约参数备份
     */
    void backUpOperInstruent();

}
