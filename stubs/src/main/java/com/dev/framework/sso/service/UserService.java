// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.sso.service;

import java.util.List;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.sso.entity.Menu;
import com.dev.framework.sso.entity.Right;
import com.dev.framework.sso.entity.User;
import com.dev.framework.sso.entity.UserManager;

/** SSO users, their roles and menus. A null systemId means the default system. */
public interface UserService {
	User getUserByLoginId(String loginId);

	List<Menu> findLoginUserMenuList(Long systemId) throws ServiceException;

	List<Menu> findUserMenuList(Long systemId, Long userId) throws ServiceException;

	int saveUserMenuList(Long systemId, Long userId, List<Menu> menus) throws ServiceException;

	List<Right> findUserServiceList(String loginId) throws ServiceException;

	UserManager saveUser(Long systemId, UserManager user);

	void saveUserRoles(Long userId, List<Long> roleIds);
}
