/*
 * Holds one per-account row of a net-position check as a serializable bean. Every field starts as
 * an empty string, so a getter returns "" rather than null unless a setter was given null.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

public class TmpRiskAccountPositionCheckDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private String investorID = ""; // 投资者ID
	private String investorName = ""; // 投资者名称
	private String subAccountID = ""; // 子账户编号
	private String subAccountName = ""; // 子账户名称
	/**
	 * Net positions are kept as text and never parsed here, so an unfilled row reads as "" rather
	 * than as a zero quantity.
	 */
	private String investorNetPosition = ""; // 投资者净持仓
	private String subAccountNetPosition = ""; // 子账户净持仓

	public String getInvestorID() {
		return investorID;
	}

	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}

	public String getInvestorName() {
		return investorName;
	}

	public void setInvestorName(String investorName) {
		this.investorName = investorName;
	}

	public String getSubAccountID() {
		return subAccountID;
	}

	public void setSubAccountID(String subAccountID) {
		this.subAccountID = subAccountID;
	}

	public String getSubAccountName() {
		return subAccountName;
	}

	public void setSubAccountName(String subAccountName) {
		this.subAccountName = subAccountName;
	}

	public String getInvestorNetPosition() {
		return investorNetPosition;
	}

	public void setInvestorNetPosition(String investorNetPosition) {
		this.investorNetPosition = investorNetPosition;
	}

	public String getSubAccountNetPosition() {
		return subAccountNetPosition;
	}

	public void setSubAccountNetPosition(String subAccountNetPosition) {
		this.subAccountNetPosition = subAccountNetPosition;
	}

}
