/*
 * Returns the logged-in user's menu list under the key "menus", fetched from UserService with a
 * null argument.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.sso.entity.Menu;
import com.dev.framework.sso.service.UserService;
import com.obverex.orgClear.service.InitMenusService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("initMenusService")
public class InitMenusServiceImpl implements InitMenusService {
	@Inject
	private UserService userService;

	public Map<String,Object> getMenus(){
		Map<String,Object> returnMap=new HashMap<String,Object>();
		List<Menu> menuList = null;
		try {
			menuList = userService.findLoginUserMenuList(null);
		} catch (ServiceException e) {
			returnMap.put("menus", null);
		}
		// Runs after the catch too, so a ServiceException leaves "menus" mapped to null rather
		// than failing the call.
		returnMap.put("menus", menuList);
		return returnMap;
	}
}
