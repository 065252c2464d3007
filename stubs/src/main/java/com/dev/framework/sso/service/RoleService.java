// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.sso.service;

import java.util.List;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.sso.entity.Menu;
import com.dev.framework.sso.entity.Role;

/** SSO roles and their menu rights. */
public interface RoleService {
	List<Role> findBySystem(String systemId);

	List<Menu> findRoleMenuList(Long systemId, Long roleId) throws ServiceException;

	int saveRoleMenuList(boolean isUpdateRelateUser, long systemId, Long roleId, List<Menu> menus) throws ServiceException;

	List<Role> findRoleList(Long systemId, String roleCode, String roleName) throws ServiceException;
}
