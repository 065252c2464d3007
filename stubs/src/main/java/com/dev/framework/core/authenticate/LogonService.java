// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.core.authenticate;

import java.util.Map;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;

/** Checks a user's credentials and opens a FrameworkSession; throws ServiceException(code, msg) on failure. */
public interface LogonService {
	FrameworkSession login(String userName, String password, String type, String host, String ip,
			Map<String, String> params, String captchaCode) throws ServiceException;
}
