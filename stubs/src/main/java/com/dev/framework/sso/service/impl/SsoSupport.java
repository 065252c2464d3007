// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.sso.service.impl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import com.dev.framework.sso.entity.Menu;
import com.dev.framework.sso.entity.Right;
import com.dev.framework.sso.entity.User;

/** Shared JPA access and password hashing for the SSO services. */
abstract class SsoSupport {
	/** System id used when a caller passes none. */
	static final long DEFAULT_SYSTEM_ID = 1L;

	@PersistenceContext
	EntityManager em;

	static String newSalt() {
		return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
	}

	/** MD5(plain + salt) as upper-case hex. */
	static String hash(String plain, String salt) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest((plain + salt).getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	void setPassword(User user, String plain) {
		if (plain == null) {
			return;
		}
		String salt = newSalt();
		user.setSalt(salt);
		user.setPassword(hash(plain, salt));
	}

	User findUser(String loginId) {
		List<User> users = em.createQuery("select u from User u where u.loginId = :loginId", User.class)
				.setParameter("loginId", loginId).getResultList();
		return users.isEmpty() ? null : users.get(0);
	}

	List<Long> roleIdsOf(Long userId) {
		return em.createQuery("select ur.roleId from UserRole ur where ur.userId = :userId", Long.class)
				.setParameter("userId", userId).getResultList();
	}

	/** Rights of the user's roles plus the rights given to the user directly. */
	List<Right> rightsOfUser(Long userId) {
		List<Right> rights = new ArrayList<Right>();
		rights.addAll(em.createQuery("select distinct r from SsoRight r, RoleRight rr, UserRole ur"
				+ " where r.id = rr.rightId and rr.roleId = ur.roleId and ur.userId = :userId", Right.class)
				.setParameter("userId", userId).getResultList());
		rights.addAll(em.createQuery("select r from SsoRight r, UserRight ur where r.id = ur.rightId and ur.userId = :userId",
				Right.class).setParameter("userId", userId).getResultList());
		List<Right> unique = new ArrayList<Right>();
		Set<Long> seen = new HashSet<Long>();
		for (Right r : rights) {
			if (seen.add(r.getId())) {
				unique.add(r);
			}
		}
		return unique;
	}

	List<Right> rightsOfRole(Long roleId) {
		return em.createQuery("select r from SsoRight r, RoleRight rr where r.id = rr.rightId and rr.roleId = :roleId",
				Right.class).setParameter("roleId", roleId).getResultList();
	}

	List<Right> allMenuRights() {
		return em.createQuery("select r from SsoRight r where r.rightContent like 'menu:%' order by r.id", Right.class)
				.getResultList();
	}

	/** Every menu right, checked where it is among the held rights. */
	List<Menu> menus(Collection<Right> held) {
		Set<Long> ids = new HashSet<Long>();
		for (Right r : held) {
			ids.add(r.getId());
		}
		List<Menu> menus = new ArrayList<Menu>();
		for (Right r : allMenuRights()) {
			menus.add(new Menu(r.getId(), r.getRightName(), r.getRightContent(), ids.contains(r.getId())));
		}
		return menus;
	}

	/** Ids of the menu rights chosen in a menu list (entries not explicitly unchecked). */
	Set<Long> chosenMenuIds(List<Menu> menus) {
		Set<Long> menuRightIds = new HashSet<Long>();
		for (Right r : allMenuRights()) {
			menuRightIds.add(r.getId());
		}
		Set<Long> chosen = new HashSet<Long>();
		if (menus != null) {
			for (Menu m : menus) {
				if (m != null && m.getId() != null && !Boolean.FALSE.equals(m.getChecked()) && menuRightIds.contains(m.getId())) {
					chosen.add(m.getId());
				}
			}
		}
		return chosen;
	}
}
