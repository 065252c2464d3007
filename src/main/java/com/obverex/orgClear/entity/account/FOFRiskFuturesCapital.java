/*
 * Extends the securities capital bean with one extra nullable BigDecimal, risk, while every other
 * field and accessor is inherited unchanged.
 */
package com.obverex.orgClear.entity.account;

import java.math.BigDecimal;

/**
 * 风控期货资金统计实体（不映射表）：证券资金的各项，再加风险度。FOFRiskCapitalAccountListService按同名属性从子基金资金行填写。
 */
public class FOFRiskFuturesCapital extends FOFRiskSecuritiesCapital {
	private static final long serialVersionUID = 1L;

	private BigDecimal risk;

	public BigDecimal getRisk() {
		return risk;
	}

	public void setRisk(BigDecimal risk) {
		this.risk = risk;
	}
}
