/*
 * Records one income entry for a client and fund product, with opening, current and final interest
 * amounts. Three constructors fill different subsets: one for a dated entry carrying the current
 * interest, one for a final figure per client and product, and an empty one for setter-based
 * filling.
 */
package com.obverex.orgClear.entity.riskstorm.real;

import java.io.Serializable;

public class RiskOtherIncome implements Serializable {

	private static final long serialVersionUID = 1L;
	private String instClientID;
	/**
	 * Held as a String, and no date format is parsed or checked here.
	 */
	private String incomeDate;
	private String fundProductID;
	private String incomeType;
	private double initInterest;// 期初息
	private double currInterest;// 当日息/日末息
	private double finalInterest;// 最终期末息

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getIncomeDate() {
		return incomeDate;
	}

	public void setIncomeDate(String incomeDate) {
		this.incomeDate = incomeDate;
	}

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	public String getIncomeType() {
		return incomeType;
	}

	public void setIncomeType(String incomeType) {
		this.incomeType = incomeType;
	}

	public double getInitInterest() {
		return initInterest;
	}

	public void setInitInterest(double initInterest) {
		this.initInterest = initInterest;
	}

	public double getCurrInterest() {
		return currInterest;
	}

	public void setCurrInterest(double currInterest) {
		this.currInterest = currInterest;
	}

	public double getFinalInterest() {
		return finalInterest;
	}

	public void setFinalInterest(double finalInterest) {
		this.finalInterest = finalInterest;
	}

	public RiskOtherIncome() {

	}

	/**
	 * Sets the date, product, type, current interest and client. initInterest and finalInterest
	 * stay at 0.0.
	 */
	public RiskOtherIncome(String incomeDate, String fundProductID, String incomeType, double currInterest,
			String incomeName, String instClientID) {
		this.incomeDate = incomeDate;
		this.fundProductID = fundProductID;
		this.incomeType = incomeType;
		this.currInterest = currInterest;
		this.instClientID = instClientID;
	}

	/**
	 * Sets only client, product and final interest. incomeDate and incomeType stay null, and the
	 * other two interest amounts stay at 0.0.
	 */
	public RiskOtherIncome(String instClientID, String fundProductID, double finalInterest) {
		this.instClientID = instClientID;
		this.fundProductID = fundProductID;
		this.finalInterest = finalInterest;
	}

}
