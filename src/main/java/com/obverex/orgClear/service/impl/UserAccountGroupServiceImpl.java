/*
 * Returns user account groups limited to the institution client ID held in the framework session
 * under instClientID, either all groups or those of one user, by passing that ID to the repository
 * queries.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.UserAccountGroup;
import com.obverex.orgClear.repository.UserAccountGroupRepository;
import com.obverex.orgClear.service.UserAccountGroupService;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("userAccountGroupService")
public class UserAccountGroupServiceImpl implements UserAccountGroupService {

	@Inject
	private UserAccountGroupRepository userAccountGroupRepository;
    private FrameworkSession session;

	@Override
	public List<UserAccountGroup> findAll() {
		String instClientID = (String) session.getAttribute("instClientID");
		return this.userAccountGroupRepository.findAllUserAccountGroup(instClientID);
	}

	@Override
	public List<UserAccountGroup> findByUserId(UserAccountGroup accountGroup) {
		// Only the user ID of accountGroup is used, so accountGroup must be non-null.
		String instClientID = (String) session.getAttribute("instClientID");
		return this.userAccountGroupRepository.findByUserId(accountGroup.getUserID(), instClientID);
	}

}
