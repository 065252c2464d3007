/*
 * Returns the sub-fund product rows for the client number in the session attribute instClientID,
 * passing the repository's maps through unchanged.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.repository.FOFRiskFundProductRepository;
import com.obverex.orgClear.service.FOFRiskFundProductService;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 登录客户号下由各子基金节点推送来的全部子基金产品。
 */
@Named("fOFRiskFundProductService")
public class FOFRiskFundProductServiceImpl implements FOFRiskFundProductService {
	@Inject
	FOFRiskFundProductRepository fOFRiskFundProductRepository;
	FrameworkSession session;

	@Override
	public List<Map<String, Object>> getAllSidesProduct() {
		// The session client number is the only argument sent to the repository.
		return fOFRiskFundProductRepository.findAllProduct((String) session.getAttribute("instClientID"));
	}
}
