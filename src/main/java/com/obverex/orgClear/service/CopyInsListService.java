/*
 * Declares one operation that takes no argument and returns nothing; the whole interface is marked
 * @DisabledLog as well as @Gateway.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.DisabledLog;
import com.dev.framework.core.annotation.Gateway;

/**
 * 合约列表
 *
 */
@Gateway
@DisabledLog
public interface CopyInsListService {

    void copExch();
}
