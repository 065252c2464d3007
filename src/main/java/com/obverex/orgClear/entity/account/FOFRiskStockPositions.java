/*
 * Plain serializable bean with no JPA annotations that describes one security position row: fund
 * and investor identifiers and names, exchange and instrument codes, a direction, a quantity, a
 * value, a profit, a last price, a currency and a ratio. It has no behaviour beyond getters and
 * setters, so every value, positionRatio included, is whatever the caller stored, and unset fields
 * stay null.
 */
package com.obverex.orgClear.entity.account;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 风控证券持仓统计实体（不映射表）。FOFRiskCapitalAccountListService按同名属性从子基金持仓行填写。
 */
public class FOFRiskStockPositions implements Serializable {
	/**
	 * Fixed at 1, so adding fields keeps the same version number for serialized objects.
	 */
	private static final long serialVersionUID = 1L;

	private String fundID;
	private String fundName;
	private String investorID;
	private String investorName;
	private String exchangeID;
	private String instrumentID;
	/**
	 * Kept as a free-form String, and no set of allowed values is enforced here.
	 */
	private String direction;
	/**
	 * A boxed Integer, so an unfilled quantity is null, and unboxing it into an int throws
	 * NullPointerException.
	 */
	private Integer position;
	/**
	 * Money and price amounts are BigDecimal and, like the quantity, each is null until set.
	 */
	private BigDecimal positionValue;
	private BigDecimal positionProfit;
	private BigDecimal marketLastPrice;
	private String currency;
	private BigDecimal positionRatio;

	public String getFundID() {
		return fundID;
	}

	public void setFundID(String fundID) {
		this.fundID = fundID;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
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

	public String getExchangeID() {
		return exchangeID;
	}

	public void setExchangeID(String exchangeID) {
		this.exchangeID = exchangeID;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public BigDecimal getPositionValue() {
		return positionValue;
	}

	public void setPositionValue(BigDecimal positionValue) {
		this.positionValue = positionValue;
	}

	public BigDecimal getPositionProfit() {
		return positionProfit;
	}

	public void setPositionProfit(BigDecimal positionProfit) {
		this.positionProfit = positionProfit;
	}

	public BigDecimal getMarketLastPrice() {
		return marketLastPrice;
	}

	public void setMarketLastPrice(BigDecimal marketLastPrice) {
		this.marketLastPrice = marketLastPrice;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getPositionRatio() {
		return positionRatio;
	}

	public void setPositionRatio(BigDecimal positionRatio) {
		this.positionRatio = positionRatio;
	}

}
