/*
 * Carries one net-margin value for a fund product on an exchange and product, keyed also by an
 * institution client ID. Unlike the other classes in this package it does not implement
 * Serializable, so Java serialization of an object that holds one fails.
 */
package com.obverex.orgClear.tmp;

import java.math.BigDecimal;

public class TmpProductRiskValue {
	private String fundProductID;
	private String instClientID;
	private String exchID;
	private String productID;
	/**
	 * The net margin is a boxed Double, while its ratio is a BigDecimal; either can be null.
	 */
	private Double netMargin;
	private BigDecimal netMarginRatio;
	public TmpProductRiskValue() {
		super();
	}
	/**
	 * Parameters are in a different order than the fields, with instClientID last; the ratio is
	 * never set here and stays null until setNetMarginRatio is called.
	 */
	public TmpProductRiskValue(String fundProductID, String exchID,
			String productID, Double netMargin, String instClientID) {
		super();
		this.fundProductID = fundProductID;
		this.exchID = exchID;
		this.productID = productID;
		this.netMargin = netMargin;
		this.instClientID = instClientID;
	}
	public String getFundProductID() {
		return fundProductID;
	}
	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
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
	public Double getNetMargin() {
		return netMargin;
	}
	public void setNetMargin(Double netMargin) {
		this.netMargin = netMargin;
	}
	public BigDecimal getNetMarginRatio() {
		return netMarginRatio;
	}
	public void setNetMarginRatio(BigDecimal netMarginRatio) {
		this.netMarginRatio = netMarginRatio;
	}
	public String getInstClientID() {
		return instClientID;
	}
	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}
	
	
}
