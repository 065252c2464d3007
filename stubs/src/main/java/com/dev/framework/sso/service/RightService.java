// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.sso.service;

import java.util.List;

/** Rights held by roles. */
public interface RightService {
	/** Rows Object[]{id, right_name, right_content} of the rights of the given roles within the system. */
	List<Object[]> getPermission(List<Long> roleIds, long systemId);
}
