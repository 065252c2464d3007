/*
 * Passes role and menu requests on to the SSO role, user and right services, using the session's
 * systemId and login user. ServiceExceptions from the role service are logged, and the method then
 * returns null or 0 instead of throwing.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.sso.entity.Menu;
import com.dev.framework.sso.entity.Right;
import com.dev.framework.sso.entity.Role;
import com.dev.framework.sso.entity.User;
import com.dev.framework.sso.service.RightService;
import com.dev.framework.sso.service.RoleService;
import com.dev.framework.sso.service.SSOUserService;
import com.dev.framework.sso.service.UserService;
import com.obverex.orgClear.service.QueryIndexMenuPermissionService;
import com.obverex.orgClear.service.RoleManageService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("roleManageService")
public class RoleManageServiceImpl implements RoleManageService {
	@Inject
	RoleService roleService;
	@Inject
	UserService userService;
	@Inject
	SSOUserService ssoUserService;
	@Inject
	QueryIndexMenuPermissionService queryIndexMenuPermissionService;
	@Inject
	RightService rightService;
	private FrameworkSession session;

	private final Log logger = LogFactory.getLog(getClass());

	/**
	 * Asks for roles with an empty system string.
	 */
	public List<Role> findAll() {
		List<Role> roleList = null;
		roleList = roleService.findBySystem("");
		return roleList;
	}

	/**
	 * A NumberFormatException or ServiceException is logged and gives null.
	 */
	public List<Menu> getAllMenu(Long roleId) {
		List<Menu> menuList = null;
		try {
			menuList = roleService.findRoleMenuList(null, roleId);
		} catch (NumberFormatException e) {
			logger.error(e);
		} catch (ServiceException e) {
			logger.error(e);
		}
		return menuList;
	}

	/**
	 * The comparison is lexicographic: "6" and "50" return null, but "10" continues because "1"
	 * sorts before "5".
	 */
	public List<Right> getAllMenuList(String roleId) {
		// roleId 按字符串比较大于 "5" 时不返回权限
		if(roleId.compareTo("5") > 0){
			return null;
		}
		List<Right> resultNew = new ArrayList<>();
		// Each returned name is wrapped in a Right that has only rightName set.
		List<String> result = ssoUserService.findmenuListByRole(roleId);
		for (String right : result) {
			Right rightNew = new Right();
			rightNew.setRightName(right);
			resultNew.add(rightNew);
		}

		return resultNew;
	}

	/**
	 * Returns 0 when the session has no systemId or when the role service throws a
	 * ServiceException. A non-numeric systemId makes Long.parseLong throw NumberFormatException,
	 * which this method does not catch.
	 */
	public int saveRoleMenuList(boolean isUpdateRelateUser, Long roleId, List<Menu> list) {
		int count = 0;
		Object systemId = session.getAttribute("systemId");
		if(systemId == null){
			return count;
		}
		try {
			count = roleService.saveRoleMenuList(isUpdateRelateUser, Long.parseLong(systemId.toString()), roleId, list);
		} catch (ServiceException e) {
			logger.error(e);
		}
		return count;
	}

	/**
	 * Only roles in the logged-in user's system are searched; a ServiceException gives null.
	 */
	public List<Role> findRoleList(String roleName) {
		List<Role> roleList = null;
		String loginId = session.getUserId();
		User user = userService.getUserByLoginId(loginId);
		try {
			roleList = roleService.findRoleList(user.getSystemId(), null, roleName);
		} catch (ServiceException e) {
			logger.error(e);
		}
		return roleList;
	}

}
