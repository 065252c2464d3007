/*
 * Two reads that take no argument: one returns a list of RiskInvestorPositionPrft rows, the other
 * a single InstClient.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.RiskInvestorPositionPrft;

import java.util.List;

@Gateway
public interface RiskPositionStopGetLossService {

	List<RiskInvestorPositionPrft> findPositionStopGetLoss();

	InstClient getInstClient();

}
