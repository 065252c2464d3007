/*
 * Declares one call that returns the menu tree as a string-keyed map.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;

import java.util.Map;

@Gateway
public interface InitMenusService {

    /**
     * 获取菜单树
     * @return 菜单树
     */
    public Map<String, Object> getMenus();
}
