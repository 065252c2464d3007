/*
 * Delegates entirely to CommService, so this service always gives the same answer as CommService
 * on whether the logged-in user skips data-permission filtering.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.FOFRiskCommService;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * FOF风控通用服务：当前登录用户是否为不受数据权限过滤的风控总（与 CommService 同一判定）。
 */
@Named("fOFRiskCommService")
public class FOFRiskCommServiceImpl implements FOFRiskCommService {
	@Inject
	CommService commService;

	@Override
	public boolean getIsSuperRisker() {
		return commService.getIsSuperRisker();
	}
}
