/*
 * Declares two methods that each take a String-to-String map, return a double, may throw
 * ServiceException and carry @AllowAnonymous.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.AllowAnonymous;
import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;

import java.util.Map;

@Gateway
public interface Absm {
	
	@AllowAnonymous
	double ebsm(Map<String, String> data) throws ServiceException;
	
	@AllowAnonymous
	double absm1(Map<String, String> data) throws ServiceException;
}
