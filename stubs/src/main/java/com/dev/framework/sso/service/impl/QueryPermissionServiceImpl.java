// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.sso.service.impl;

import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.transaction.annotation.Transactional;

import com.dev.framework.sso.entity.User;
import com.dev.framework.sso.entity.UserManager;
import com.dev.framework.sso.enums.UserStateEnum;
import com.dev.framework.sso.enums.userManagerTypeEnum;
import com.dev.framework.sso.service.QueryPermissionService;
import com.dev.framework.sso.service.UserService;

/** Creates, re-keys and removes SSO users by login id. Returns 0 on success, 1 when the user is missing/exists. */
@Named("queryPermissionService")
public class QueryPermissionServiceImpl extends SsoSupport implements QueryPermissionService {
	@Inject
	private UserService userService;

	@Override
	@Transactional
	public int changePwd(String loginId, String plainPwd) {
		User user = findUser(loginId);
		if (user == null || plainPwd == null) {
			return 1;
		}
		setPassword(user, plainPwd);
		return 0;
	}

	@Override
	@Transactional
	public int createMember(Long roleId, String loginId, String userName, String plainPwd) {
		if (findUser(loginId) != null) {
			return 1;
		}
		UserManager manager = new UserManager(loginId, userName, "", UserStateEnum.USER_STATE_NORML.getValue(), null,
				userManagerTypeEnum.USER_COMM.getValue());
		manager.setPassword(plainPwd);
		userService.saveUser(null, manager);
		if (roleId != null) {
			userService.saveUserRoles(manager.getUserId(), Collections.singletonList(roleId));
		}
		return 0;
	}

	@Override
	@Transactional
	public int removeUser(String loginId) {
		User user = findUser(loginId);
		if (user == null) {
			return 1;
		}
		em.createQuery("delete from UserRole ur where ur.userId = :userId").setParameter("userId", user.getId()).executeUpdate();
		em.createQuery("delete from UserRight ur where ur.userId = :userId").setParameter("userId", user.getId()).executeUpdate();
		em.remove(user);
		return 0;
	}
}
