/*
 * Holds one rate between a currency and an exchange currency in memory, with a no-argument
 * constructor for field-by-field filling and a three-argument one that sets all fields at once.
 */
package com.obverex.orgClear.entity.riskstorm.real;

import java.io.Serializable;

/**
 * 内存汇率（事前风控）：币种对汇率
 */
public class RiskExchangeRate implements Serializable {

	private static final long serialVersionUID = 1L;

	private String currency; // 币种

	private String exchangeCurrency; // 兑换币种

	/**
	 * A double, so an unset rate reads 0.0 and decimal rates are stored with binary rounding.
	 */
	private double exchangeRate; // 汇率

	public RiskExchangeRate() {
	}

	public RiskExchangeRate(String currency, String exchangeCurrency, double exchangeRate) {
		this.currency = currency;
		this.exchangeCurrency = exchangeCurrency;
		this.exchangeRate = exchangeRate;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getExchangeCurrency() {
		return exchangeCurrency;
	}

	public void setExchangeCurrency(String exchangeCurrency) {
		this.exchangeCurrency = exchangeCurrency;
	}

	public double getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(double exchangeRate) {
		this.exchangeRate = exchangeRate;
	}
}
