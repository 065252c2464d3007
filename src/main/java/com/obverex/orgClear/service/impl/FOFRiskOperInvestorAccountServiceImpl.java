/*
 * Lists pushed advisor capital accounts for the session's client number, optionally narrowed by
 * sub-fund product, owning institution and investor. Each row is returned as a property map
 * through FOFRiskHelper.toMaps.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.repository.FOFRiskOperInvestorAccountRepository;
import com.obverex.orgClear.service.FOFRiskOperInvestorAccountService;
import com.obverex.orgClear.util.PsUtil;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 子基金节点推送的投顾客户资金账户：按子基金产品、子基金所属机构、投资者查询登录客户号下的数据。
 */
@Named("fOFRiskOperInvestorAccountService")
public class FOFRiskOperInvestorAccountServiceImpl implements FOFRiskOperInvestorAccountService {
	@Inject
	FOFRiskOperInvestorAccountRepository fOFRiskOperInvestorAccountRepository;
	FrameworkSession session;

	@Override
	public List<Map<String, Object>> findOperInvestorAccountBycondition(String fundId, String orgId, String clientId) {
		// All three filters go through PsUtil.convertToNull before the query, and toMaps strips
		// the class entry from each row.
		return FOFRiskHelper.toMaps(fOFRiskOperInvestorAccountRepository.findByCondition((String) session.getAttribute("instClientID"),
				PsUtil.convertToNull(fundId), PsUtil.convertToNull(orgId), PsUtil.convertToNull(clientId)));
	}
}
