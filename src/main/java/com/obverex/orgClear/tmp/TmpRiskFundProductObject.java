/*
 * Pairs a fund product id with its short name as a serializable bean; the no-argument constructor
 * leaves both null, while the two-argument one sets them in that order.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * 产品代码与简称
 */
public class TmpRiskFundProductObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fundProductID;

	private String shortProductName;

	public TmpRiskFundProductObject() {
	}

	/**
	 * Both parameters are Strings, so reversed arguments compile and store the name as the id.
	 */
	public TmpRiskFundProductObject(String fundProductID, String shortProductName) {
		this.fundProductID = fundProductID;
		this.shortProductName = shortProductName;
	}

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	public String getShortProductName() {
		return shortProductName;
	}

	public void setShortProductName(String shortProductName) {
		this.shortProductName = shortProductName;
	}
}
