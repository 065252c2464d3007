/*
 * Holds one row of futures position statistics for a fund account, investor and contract. It is a
 * plain serializable object with no persistence mapping, so values are filled in and read only
 * through its setters and getters.
 */
package com.obverex.orgClear.entity.account;

import java.io.Serializable;

/**
 * 风控期货持仓统计实体
 */
public class FOFRiskFuturesPositon implements Serializable {
	private static final long serialVersionUID = 1L;
	
	// 资金账户名称
	private String fundName;
	// 资金账户
	private String fundID;
	// 账户ID
	private String investorID;
	// 账户名称
	private String investorName;
	// 合约代码
	private String instrument;
	// 多头持仓
	private Integer buyPosition;
	// 空头持仓
	private int sellPosition;
	// 净持仓
	private Long netPosition;
	// 持仓比例
	private double positionRatio;
	// 多头总持仓
	private Long buyPositionCycle;
	// 空头总持仓
	private Long sellPositionCycle;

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

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	/**
	 * The buy position is a boxed Integer and may be null, while the sell position is a primitive
	 * int that defaults to 0; unboxing a null buy value in arithmetic throws NullPointerException.
	 */
	public Integer getBuyPosition() {
		return buyPosition;
	}

	public void setBuyPosition(Integer buyPosition) {
		this.buyPosition = buyPosition;
	}

	public int getSellPosition() {
		return sellPosition;
	}

	public void setSellPosition(int sellPosition) {
		this.sellPosition = sellPosition;
	}

	/**
	 * Net position is a Long and is stored as given; nothing here computes it from the buy and
	 * sell values, which are only int-sized.
	 */
	public Long getNetPosition() {
		return netPosition;
	}

	public void setNetPosition(Long netPosition) {
		this.netPosition = netPosition;
	}

	/**
	 * The ratio is a primitive double, so an unset ratio reads 0.0 rather than null.
	 */
	public double getPositionRatio() {
		return positionRatio;
	}

	public void setPositionRatio(double positionRatio) {
		this.positionRatio = positionRatio;
	}

	public Long getBuyPositionCycle() {
		return buyPositionCycle;
	}

	public void setBuyPositionCycle(Long buyPositionCycle) {
		this.buyPositionCycle = buyPositionCycle;
	}

	public Long getSellPositionCycle() {
		return sellPositionCycle;
	}

	public void setSellPositionCycle(Long sellPositionCycle) {
		this.sellPositionCycle = sellPositionCycle;
	}

}
