// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.sso.service.impl;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Named;

import org.springframework.transaction.annotation.Transactional;

import com.dev.framework.sso.service.RightService;

/** Role rights on JPA (t_right, t_ref_role_right, t_sso_role). */
@Named("rightService")
public class RightServiceImpl extends SsoSupport implements RightService {

	@Override
	@Transactional(readOnly = true)
	public List<Object[]> getPermission(List<Long> roleIds, long systemId) {
		if (roleIds == null || roleIds.isEmpty()) {
			return new ArrayList<Object[]>();
		}
		return em.createQuery("select distinct r.id, r.rightName, r.rightContent from SsoRight r, RoleRight rr, Role ro"
				+ " where r.id = rr.rightId and rr.roleId = ro.id and ro.id in :roleIds and ro.systemId = :systemId",
				Object[].class).setParameter("roleIds", roleIds).setParameter("systemId", systemId).getResultList();
	}
}
