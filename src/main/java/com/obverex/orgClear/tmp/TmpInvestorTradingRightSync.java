/*
 * Serializable holder of six string fields that describe one investor's trading right on an
 * exchange, instrument and product class. It has only the implicit no-argument constructor, so
 * every field starts null and is filled through its setter.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * 投资者交易权限（下发交易核心）
 */
public class TmpInvestorTradingRightSync implements Serializable {

	/**
	 * Serialized instances deserialize only while this value stays unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String brokerID;

	private String investorID;

	private String exchID;

	private String instrumentID;

	private String productClass;

	private String tradingRight;

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getInvestorID() {
		return investorID;
	}

	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getProductClass() {
		return productClass;
	}

	public void setProductClass(String productClass) {
		this.productClass = productClass;
	}

	public String getTradingRight() {
		return tradingRight;
	}

	public void setTradingRight(String tradingRight) {
		this.tradingRight = tradingRight;
	}
}
