/*
 * Gateway service for workflow settings: it adds a WorkFlowSet, finds the sets that match a sample
 * object, and lists fund products and trade users by institution ID.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.riskparam.WorkFlowSet;

import java.util.List;

@Gateway
public interface WorkFlowSetService {

	WorkFlowSet add(WorkFlowSet workFlowSet);

	List<WorkFlowSet> findByCondition(WorkFlowSet workFlowSet);

	List<FundProduct> findFundByInstID(String instID);
	List<TradeUser> findTradeUserByInstID(String instID);

}
