/*
 * Returns, as maps, the advisory-client trades pushed by sub-fund nodes for the logged-in client,
 * filtered by sub-fund product, owning institution and investor.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.repository.FOFRiskOperTradeRepository;
import com.obverex.orgClear.service.FOFRiskOperTradeService;
import com.obverex.orgClear.util.PsUtil;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 子基金节点推送的投顾客户成交：按子基金产品、子基金所属机构、投资者查询登录客户号下的数据。
 */
@Named("fOFRiskOperTradeService")
public class FOFRiskOperTradeServiceImpl implements FOFRiskOperTradeService {
	@Inject
	FOFRiskOperTradeRepository fOFRiskOperTradeRepository;
	FrameworkSession session;

	@Override
	public List<Map<String, Object>> findAllOperTradeBycondition(String fundId, String orgId, String clientId) {
		// The client number always comes from the session attribute instClientID rather than from
		// the caller, and each of the three filters passes through PsUtil.convertToNull first.
		return FOFRiskHelper.toMaps(fOFRiskOperTradeRepository.findByCondition((String) session.getAttribute("instClientID"),
				PsUtil.convertToNull(fundId), PsUtil.convertToNull(orgId), PsUtil.convertToNull(clientId)));
	}
}
