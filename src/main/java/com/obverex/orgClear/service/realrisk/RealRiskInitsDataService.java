/*
 * Loads all in-memory risk data and reports the trading day as text.
 */
package com.obverex.orgClear.service.realrisk;

public interface RealRiskInitsDataService {
	void initsAllMemoData();
	String getTradingday() ;
}
