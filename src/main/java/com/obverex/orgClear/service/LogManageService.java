/*
 * Lists OperLog rows that match the fields set on an OperLog passed as the filter.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.OperLog;

import java.util.List;

@Gateway
public interface LogManageService {
    List<OperLog> findByCondition(OperLog operLog);
}
