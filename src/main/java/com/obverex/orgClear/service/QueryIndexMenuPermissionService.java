/*
 * Gateway contract whose argument-less methods each return one string, while getMenuPermission
 * returns an IndexMenuPermission.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.annotation.SessionAttribute;
import com.obverex.orgClear.entity.menu.IndexMenuPermission;

/**
 *         查询指标菜单权限
 */
@Gateway
public interface QueryIndexMenuPermissionService {



    /**
     * 读取券商交易客户多交易员是否存在一个交易员
     */
    String queryAmType();

    /**
     * 读取指定指标模式
     */
    String queryInstClientID();

    /**
     * 获取当前用户名称
     */
    String getUserName();

    IndexMenuPermission getMenuPermission(@SessionAttribute(value = "roles") String roles, @SessionAttribute("systemId") String systemId);

    /**
     * 获取根层级节点名称
     */
    String queryInstShortName();
}
