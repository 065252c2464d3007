// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.sso.service;

/** Creating, re-keying and removing SSO users by login id; 0 means success. */
public interface QueryPermissionService {
	int changePwd(String loginId, String plainPwd);

	int createMember(Long roleId, String loginId, String userName, String plainPwd);

	int removeUser(String loginId);
}
