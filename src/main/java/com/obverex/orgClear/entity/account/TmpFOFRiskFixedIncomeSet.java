/*
 * Carries one fixed-income holding for a fund account, with its name, expected annual yield,
 * invested amount and expected daily yield. It is a plain serializable object with no persistence
 * mapping.
 */
package com.obverex.orgClear.entity.account;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 临时-风控固收理财表实体
 */
public class TmpFOFRiskFixedIncomeSet implements Serializable {
	private static final long serialVersionUID = 1L;

	// 资金账户名称
	private String fundName;
	// 资金账户
	private String fundID;
	// 固收理财名称
	private String fixedIncomeName;
	// 预期年化收益率
	private BigDecimal incomeRate;
	// 投资金额
	private BigDecimal investMoney;
	// 预期日化收益率
	private BigDecimal incomeRateForDay;

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public String getFundID() {
		return fundID;
	}

	public void setFundID(String fundID) {
		this.fundID = fundID;
	}

	public String getFixedIncomeName() {
		return fixedIncomeName;
	}

	public void setFixedIncomeName(String fixedIncomeName) {
		this.fixedIncomeName = fixedIncomeName;
	}

	/**
	 * The annual and daily rates are independent fields: nothing here derives one from the other,
	 * so each reads null until its own setter is called.
	 */
	public BigDecimal getIncomeRate() {
		return incomeRate;
	}

	public void setIncomeRate(BigDecimal incomeRate) {
		this.incomeRate = incomeRate;
	}

	public BigDecimal getInvestMoney() {
		return investMoney;
	}

	/**
	 * The investment amount is stored as given, with no sign or scale check.
	 */
	public void setInvestMoney(BigDecimal investMoney) {
		this.investMoney = investMoney;
	}

	public BigDecimal getIncomeRateForDay() {
		return incomeRateForDay;
	}

	public void setIncomeRateForDay(BigDecimal incomeRateForDay) {
		this.incomeRateForDay = incomeRateForDay;
	}

}
