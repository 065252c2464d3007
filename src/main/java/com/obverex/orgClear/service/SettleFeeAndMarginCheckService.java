/*
 * Declares two boolean checks of fee and margin data for a String trading day, each given its
 * settlement step. It also declares five no-argument void methods that act only through side
 * effects.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.dailysettle.SettleStepDetail;

@Gateway
public interface SettleFeeAndMarginCheckService {

	public boolean checkFeeInfo(String tradingDay, SettleStepDetail step);

	public boolean checkMarginInfo(String tradingDay, SettleStepDetail step);

	public void getInstrumentID();

	public void getMarginRate();

	public void getFeeRate();

	public void getSubAccInstrumentMargin();

	public void getSubProductFee();
}
