/*
 * Declares one read-only lookup of risk warning results.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;

import java.util.List;

@Gateway
public interface RiskWarnResultQueryService {
	/**
	 * All six filters are Strings, including both dates, so swapped arguments still compile.
	 */
	List<RiskWarnResult> findAll(String brokerageFirmID, String accType, String accID, String tplID, String begindate, String enddate);
}
