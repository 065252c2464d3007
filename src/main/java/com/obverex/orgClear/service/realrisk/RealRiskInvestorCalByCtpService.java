/*
 * Spout-side hook: output can leave only through the given SpoutOutputCollector.
 */
package com.obverex.orgClear.service.realrisk;

import org.apache.storm.spout.SpoutOutputCollector;

public interface RealRiskInvestorCalByCtpService {
	void getPositionOrderTradeAccount(SpoutOutputCollector collector);
}
