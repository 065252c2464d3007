/*
 * Declares three status queries, for overall system, business and server status, each returning
 * rows as string-keyed maps.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;

import java.util.List;
import java.util.Map;

@Gateway
public interface SysStatusService {
    
    public List<Map<String,Object>> getSysAllStatus();

    public List<Map<String,Object>> getBusinessStatus();

    public List<Map<String,Object>> getServerStatus();

}
