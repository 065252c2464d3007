/*
 * Declares one query that filters with a TmpOperUserSession condition and returns rows as
 * string-keyed maps.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.tmp.TmpOperUserSession;

import java.util.List;
import java.util.Map;

@Gateway
@SuppressWarnings("all")
public interface UserSessionService {
    List<Map<String,Object>> findByCondition(TmpOperUserSession tmpOperUserSession);
}
