/*
 * Holds one product row of a margin template: template id and name, exchange, product, trade type,
 * receive type, and long and short margin rates and amounts as BigDecimal. Each rate also has a
 * String twin, longMarginRateStr and shortMarginRateStr, which the constructor leaves null and no
 * method derives from the BigDecimal. The two forms stay independent until a caller sets the
 * string. Only the eleven-argument constructor is declared, so code that creates objects through a
 * no-argument constructor cannot build this class.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

public class TmpMarginTemplateProduct implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	/**
	 * 模板编号
	 */
	private String templateID;

	/**
	 * 模板名称
	 */
	private String templateName;
	/**
	 * 交易所ID
	 */
	private String exchID;

	/**
	 * 产品ID
	 */
	private String productID;

	/**
	 * 交易媒介
	 */
	private String tradeType;

	/**
	 * 领受方式
	 */
	private String receiveType;

	/**
	 * 多头保证金比例
	 */
	private BigDecimal longMarginRate;

	/**
	 * This is not kept in step with longMarginRate. Setting either one leaves the other unchanged.
	 */
	private String longMarginRateStr;

	/**
	 * 多头保证金
	 */
	private BigDecimal longMarginAmt;

	/**
	 * 空头保证金比例
	 */
	private BigDecimal shortMarginRate;

	/**
	 * Like the long side, this is separate from shortMarginRate and never updated when that rate
	 * changes.
	 */
	private String shortMarginRateStr;

	/**
	 * 空头保证金
	 */
	private BigDecimal shortMarginAmt;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
	public String getLongMarginRateStr() {
		return longMarginRateStr;
	}

	public void setLongMarginRateStr(String longMarginRateStr) {
		this.longMarginRateStr = longMarginRateStr;
	}

	public String getShortMarginRateStr() {
		return shortMarginRateStr;
	}

	public void setShortMarginRateStr(String shortMarginRateStr) {
		this.shortMarginRateStr = shortMarginRateStr;
	}

	public String getTemplateID() {
		return templateID;
	}

	public void setTemplateID(String templateID) {
		this.templateID = templateID;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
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

	public String getReceiveType() {
		return receiveType;
	}

	public void setReceiveType(String receiveType) {
		this.receiveType = receiveType;
	}

	public BigDecimal getLongMarginRate() {
		return longMarginRate;
	}

	public void setLongMarginRate(BigDecimal longMarginRate) {
		this.longMarginRate = longMarginRate;
	}

	public BigDecimal getLongMarginAmt() {
		return longMarginAmt;
	}

	public void setLongMarginAmt(BigDecimal longMarginAmt) {
		this.longMarginAmt = longMarginAmt;
	}

	public BigDecimal getShortMarginRate() {
		return shortMarginRate;
	}

	public void setShortMarginRate(BigDecimal shortMarginRate) {
		this.shortMarginRate = shortMarginRate;
	}

	public BigDecimal getShortMarginAmt() {
		return shortMarginAmt;
	}

	public void setShortMarginAmt(BigDecimal shortMarginAmt) {
		this.shortMarginAmt = shortMarginAmt;
	}

	/**
	 * Parameter types run Long, six Strings, then four BigDecimals in the order long rate, long
	 * amount, short rate, short amount. Swapping a rate with an amount, or the long side with the
	 * short side, compiles without error.
	 */
	public TmpMarginTemplateProduct(Long id, String templateID, String templateName, String exchID, String productID,
			String tradeType, String receiveType, BigDecimal longMarginRate, BigDecimal longMarginAmt,
			BigDecimal shortMarginRate, BigDecimal shortMarginAmt) {
		// Each setter only assigns, so going through them is the same as direct assignment. The
		// two rate strings are not among the arguments and stay null.
		setId(id);
		setTemplateID(templateID);
		setTemplateName(templateName);
		setExchID(exchID);
		setProductID(productID);
		setTradeType(tradeType);
		setReceiveType(receiveType);
		setLongMarginRate(longMarginRate);
		setLongMarginAmt(longMarginAmt);
		setShortMarginRate(shortMarginRate);
		setShortMarginAmt(shortMarginAmt);
	}


}
