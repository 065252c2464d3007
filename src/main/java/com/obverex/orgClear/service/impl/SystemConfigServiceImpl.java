/*
 * Looks up the system configuration for a given config type through the injected repository and
 * returns the result as is, adding no caching, defaults or checks.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.system.SystemConfig;
import com.obverex.orgClear.repository.SystemConfigRepository;
import com.obverex.orgClear.service.SystemConfigService;

import javax.inject.Inject;
import javax.inject.Named;

@Named("systemConfigService")
public class SystemConfigServiceImpl implements SystemConfigService {

	@Inject
	private SystemConfigRepository systemConfigRepository;

	public SystemConfig getSystemConfig(String configType) {
		SystemConfig systemConfig = systemConfigRepository
				.getSystemConfig(configType);

		return systemConfig;
	}

}
