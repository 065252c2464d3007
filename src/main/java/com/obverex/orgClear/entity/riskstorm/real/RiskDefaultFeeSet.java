/*
 * Plain serializable value holder, not a JPA entity, for one default fee setting. It is keyed by
 * clearing number, exchange, product and trade type, and holds a rate and a fixed amount for each
 * of four fees: trading, close-today, settlement and delivery. It has no logic; values arrive
 * through the twelve-argument constructor or the setters.
 */
package com.obverex.orgClear.entity.riskstorm.real;

import java.io.Serializable;

public class RiskDefaultFeeSet implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * The four string fields together say which instrument group and trade type the fees apply to;
	 * none is checked for null or blank here.
	 */
	private String instClientID;//指令清算号
	private String exchID;//交易所
	private String productID;//产品
	private String tradeType;//成交类型
	/**
	 * Each fee is stored as a rate and an amount; both default to 0 when unset, and this class
	 * never combines them.
	 */
	private double tradeFeeRate;//交易费用比例
	private double tradeFeeAmt;//交易费用金额

	private double otFeeRate;//平今费用比例
	private double otFeeAmt;//平今费用金额

	private double settleFeeRate;//结算费用比例
	private double settleFeeAmt;//结算费用

	private double delivFeeRate;//交割费用比例
	private double delivFeeAmt;//交割费用

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public double getTradeFeeRate() {
		return tradeFeeRate;
	}

	public void setTradeFeeRate(double tradeFeeRate) {
		this.tradeFeeRate = tradeFeeRate;
	}

	public double getTradeFeeAmt() {
		return tradeFeeAmt;
	}

	public void setTradeFeeAmt(double tradeFeeAmt) {
		this.tradeFeeAmt = tradeFeeAmt;
	}

	public double getOtFeeRate() {
		return otFeeRate;
	}

	public void setOtFeeRate(double otFeeRate) {
		this.otFeeRate = otFeeRate;
	}

	public double getOtFeeAmt() {
		return otFeeAmt;
	}

	public void setOtFeeAmt(double otFeeAmt) {
		this.otFeeAmt = otFeeAmt;
	}

	public double getSettleFeeRate() {
		return settleFeeRate;
	}

	public void setSettleFeeRate(double settleFeeRate) {
		this.settleFeeRate = settleFeeRate;
	}

	public double getSettleFeeAmt() {
		return settleFeeAmt;
	}

	public void setSettleFeeAmt(double settleFeeAmt) {
		this.settleFeeAmt = settleFeeAmt;
	}

	public double getDelivFeeRate() {
		return delivFeeRate;
	}

	public void setDelivFeeRate(double delivFeeRate) {
		this.delivFeeRate = delivFeeRate;
	}

	public double getDelivFeeAmt() {
		return delivFeeAmt;
	}

	public void setDelivFeeAmt(double delivFeeAmt) {
		this.delivFeeAmt = delivFeeAmt;
	}

	public RiskDefaultFeeSet() {
	}

	/**
	 * Parameters follow field order: the four identifiers first, then rate before amount for
	 * trading, close-today, settlement and delivery fees.
	 */
	public RiskDefaultFeeSet(String instClientID, String exchID,
			String productID, String tradeType, double tradeFeeRate,
			double tradeFeeAmt, double otFeeRate, double otFeeAmt,
			double settleFeeRate, double settleFeeAmt, double delivFeeRate,
			double delivFeeAmt) {
		this.instClientID = instClientID;
		this.exchID = exchID;
		this.productID = productID;
		this.tradeType = tradeType;
		this.tradeFeeRate = tradeFeeRate;
		this.tradeFeeAmt = tradeFeeAmt;
		this.otFeeRate = otFeeRate;
		this.otFeeAmt = otFeeAmt;
		this.settleFeeRate = settleFeeRate;
		this.settleFeeAmt = settleFeeAmt;
		this.delivFeeRate = delivFeeRate;
		this.delivFeeAmt = delivFeeAmt;
	}
	
	
	
}
