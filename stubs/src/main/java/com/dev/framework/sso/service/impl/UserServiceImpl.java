// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.sso.service.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Named;

import org.springframework.transaction.annotation.Transactional;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.CurrentSessionStoreFactory;
import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.sso.entity.Menu;
import com.dev.framework.sso.entity.Right;
import com.dev.framework.sso.entity.User;
import com.dev.framework.sso.entity.UserManager;
import com.dev.framework.sso.entity.UserRight;
import com.dev.framework.sso.entity.UserRole;
import com.dev.framework.sso.service.UserService;

/** SSO users on JPA (t_sso_user, t_ref_user_role, t_ref_user_right). */
@Named("userService")
public class UserServiceImpl extends SsoSupport implements UserService {

	@Override
	@Transactional(readOnly = true)
	public User getUserByLoginId(String loginId) {
		return findUser(loginId);
	}

	@Override
	@Transactional(readOnly = true)
	public List<Menu> findLoginUserMenuList(Long systemId) throws ServiceException {
		FrameworkSession session = CurrentSessionStoreFactory.getCurrentSessionStore().getCurrentSession();
		String loginId = session == null ? null : session.getUserId();
		User user = loginId == null ? null : findUser(loginId);
		if (user == null) {
			throw new ServiceException(1, "用户未登录");
		}
		return menus(rightsOfUser(user.getId()));
	}

	@Override
	@Transactional(readOnly = true)
	public List<Menu> findUserMenuList(Long systemId, Long userId) throws ServiceException {
		return menus(rightsOfUser(userId));
	}

	@Override
	@Transactional
	public int saveUserMenuList(Long systemId, Long userId, List<Menu> menus) throws ServiceException {
		if (userId == null || em.find(User.class, userId) == null) {
			throw new ServiceException(1, "无该用户！");
		}
		em.createQuery("delete from UserRight ur where ur.userId = :userId").setParameter("userId", userId).executeUpdate();
		Set<Long> chosen = chosenMenuIds(menus);
		for (Long rightId : chosen) {
			em.persist(new UserRight(userId, rightId));
		}
		return chosen.size();
	}

	@Override
	@Transactional(readOnly = true)
	public List<Right> findUserServiceList(String loginId) throws ServiceException {
		List<Right> result = new ArrayList<Right>();
		User user = findUser(loginId);
		if (user == null) {
			return result;
		}
		for (Right r : rightsOfUser(user.getId())) {
			if (r.getRightContent() != null && r.getRightContent().startsWith("service:")) {
				result.add(r);
			}
		}
		return result;
	}

	@Override
	@Transactional
	public UserManager saveUser(Long systemId, UserManager manager) {
		if (findUser(manager.getLoginId()) != null) {
			throw new IllegalStateException("用户已存在: " + manager.getLoginId());
		}
		User user = new User();
		user.setLoginId(manager.getLoginId());
		user.setUserName(manager.getUserName());
		user.setEmail(manager.getEmail());
		user.setMobile(manager.getMobile());
		user.setState(manager.getState());
		user.setType(manager.getType());
		user.setSystemId(systemId == null ? DEFAULT_SYSTEM_ID : systemId);
		setPassword(user, manager.getPassword());
		em.persist(user);
		em.flush();
		manager.setUserId(user.getId());
		return manager;
	}

	@Override
	@Transactional
	public void saveUserRoles(Long userId, List<Long> roleIds) {
		em.createQuery("delete from UserRole ur where ur.userId = :userId").setParameter("userId", userId).executeUpdate();
		if (roleIds != null) {
			for (Long roleId : roleIds) {
				if (roleId != null) {
					em.persist(new UserRole(userId, roleId));
				}
			}
		}
	}
}
