/*
 * Holds one row of a due-position result: settlement and delivery dates, exchange, product,
 * brokerage firm, capital account and sub-account with their names, and the long and short
 * quantities. A row can be built in one call through the twelve-argument constructor, or built
 * empty and filled through setters. No field is checked or defaulted.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 到期持仓查询结果
 */
public class TmpDueSubPosition implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Dates are plain strings; no format is parsed or checked here.
	 */
	private String settleDate; // 清算日期

	private String exchID; // 交易所

	private String productID; // 品种

	private String productName; // 品种名称

	private String delivDate; // 交割日期

	private String brokerageFirmID; // 交易商编号

	private String brokerageFirmName; // 交易商名称

	private String accountID; // 资金账号

	private String traderID; // 子账号

	private String traderName; // 子账号名称

	/**
	 * BigDecimal keeps exact quantities; a position that nothing sets stays null rather than zero,
	 * so code that sums positions must handle null.
	 */
	private BigDecimal longPosition; // 多头持仓

	private BigDecimal shortPosition; // 空头持仓

	/**
	 * Lets the row be created empty and filled field by field through the setters.
	 */
	public TmpDueSubPosition() {
	}

	/**
	 * Arguments follow the order in which the fields are declared, and each is stored as given, so
	 * a null position stays null. Swapping two adjacent String arguments, such as productID and
	 * productName, still compiles.
	 */
	public TmpDueSubPosition(String settleDate, String exchID, String productID, String productName, String delivDate,
			String brokerageFirmID, String brokerageFirmName, String accountID, String traderID,
			String traderName, BigDecimal longPosition, BigDecimal shortPosition) {
		this.settleDate = settleDate;
		this.exchID = exchID;
		this.productID = productID;
		this.productName = productName;
		this.delivDate = delivDate;
		this.brokerageFirmID = brokerageFirmID;
		this.brokerageFirmName = brokerageFirmName;
		this.accountID = accountID;
		this.traderID = traderID;
		this.traderName = traderName;
		this.longPosition = longPosition;
		this.shortPosition = shortPosition;
	}

	public String getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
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

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getDelivDate() {
		return delivDate;
	}

	public void setDelivDate(String delivDate) {
		this.delivDate = delivDate;
	}

	public String getBrokerageFirmID() {
		return brokerageFirmID;
	}

	public void setBrokerageFirmID(String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
	}

	public String getBrokerageFirmName() {
		return brokerageFirmName;
	}

	public void setBrokerageFirmName(String brokerageFirmName) {
		this.brokerageFirmName = brokerageFirmName;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getTraderID() {
		return traderID;
	}

	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	public String getTraderName() {
		return traderName;
	}

	public void setTraderName(String traderName) {
		this.traderName = traderName;
	}

	public BigDecimal getLongPosition() {
		return longPosition;
	}

	public void setLongPosition(BigDecimal longPosition) {
		this.longPosition = longPosition;
	}

	public BigDecimal getShortPosition() {
		return shortPosition;
	}

	public void setShortPosition(BigDecimal shortPosition) {
		this.shortPosition = shortPosition;
	}
}
