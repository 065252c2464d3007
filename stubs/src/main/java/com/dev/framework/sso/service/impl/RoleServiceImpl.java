// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.sso.service.impl;

import java.util.List;
import java.util.Set;

import javax.inject.Named;
import javax.persistence.TypedQuery;

import org.springframework.transaction.annotation.Transactional;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.sso.entity.Menu;
import com.dev.framework.sso.entity.Role;
import com.dev.framework.sso.entity.RoleRight;
import com.dev.framework.sso.service.RoleService;

/** SSO roles on JPA (t_sso_role, t_ref_role_right). */
@Named("roleService")
public class RoleServiceImpl extends SsoSupport implements RoleService {

	@Override
	@Transactional(readOnly = true)
	public List<Role> findBySystem(String systemId) {
		if (systemId == null || systemId.trim().isEmpty()) {
			return em.createQuery("select r from Role r order by r.id", Role.class).getResultList();
		}
		return em.createQuery("select r from Role r where r.systemId = :systemId order by r.id", Role.class)
				.setParameter("systemId", Long.valueOf(systemId.trim())).getResultList();
	}

	@Override
	@Transactional(readOnly = true)
	public List<Menu> findRoleMenuList(Long systemId, Long roleId) throws ServiceException {
		return menus(rightsOfRole(roleId));
	}

	/**
	 * Replaces the role's menu rights by the chosen menus (its service rights stay). With isUpdateRelateUser the
	 * role's users lose their own menu choices, so they follow the role again.
	 */
	@Override
	@Transactional
	public int saveRoleMenuList(boolean isUpdateRelateUser, long systemId, Long roleId, List<Menu> menus)
			throws ServiceException {
		if (roleId == null || em.find(Role.class, roleId) == null) {
			throw new ServiceException(1, "无该角色！");
		}
		Set<Long> chosen = chosenMenuIds(menus);
		em.createQuery("delete from RoleRight rr where rr.roleId = :roleId and rr.rightId in"
				+ " (select r.id from SsoRight r where r.rightContent like 'menu:%')")
				.setParameter("roleId", roleId).executeUpdate();
		for (Long rightId : chosen) {
			em.persist(new RoleRight(roleId, rightId));
		}
		if (isUpdateRelateUser) {
			em.createQuery("delete from UserRight ur where ur.userId in"
					+ " (select x.userId from UserRole x where x.roleId = :roleId)")
					.setParameter("roleId", roleId).executeUpdate();
		}
		return chosen.size();
	}

	@Override
	@Transactional(readOnly = true)
	public List<Role> findRoleList(Long systemId, String roleCode, String roleName) throws ServiceException {
		StringBuilder jpql = new StringBuilder("select r from Role r where 1 = 1");
		if (systemId != null) {
			jpql.append(" and r.systemId = :systemId");
		}
		if (roleName != null && !roleName.isEmpty()) {
			jpql.append(" and r.roleName like :roleName");
		}
		jpql.append(" order by r.id");
		TypedQuery<Role> q = em.createQuery(jpql.toString(), Role.class);
		if (systemId != null) {
			q.setParameter("systemId", systemId);
		}
		if (roleName != null && !roleName.isEmpty()) {
			q.setParameter("roleName", "%" + roleName + "%");
		}
		return q.getResultList();
	}
}
