/*
 * Declares two no-argument void operations and, unlike the other services here, carries no
 * @Gateway annotation.
 */
package com.obverex.orgClear.service;

public interface CalcRisk {

	void calcRiskValue();
	
	void updateInvestorRight();
	
}
