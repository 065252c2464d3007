/*
 * Declares lookups: one filters results by a TmpRiskPLGreeksIdxValue condition, and the rest
 * return clients or String-map option lists.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.TmpRiskPLGreeksIdxValue;

import java.util.List;
import java.util.Map;

/**
 * @Description: 新风控希腊指标期货损益计算结果表
 */
@Gateway
public interface RiskPLGreeksIdxResultService {

	public List<TmpRiskPLGreeksIdxValue> getRiskPLGreeksIdxListByCond(TmpRiskPLGreeksIdxValue tmpRiskPLGreeksIdxValue);

	public List<InstClient> findInstClients();

	public List<Map<String, String>> findProductID();

	/**
	 * findGropID and findInvestorID take a String map of request parameters, while findProductID
	 * takes none.
	 */
	public List<Map<String, String>> findGropID(Map<String, String> request);

	public List<Map<String, String>> findInvestorID(Map<String, String> request);

}
