/*
 * Holds one row of a stock account fee table: three fee groups (fee, tax and transfer fee), each
 * with two rates and a minimum, keyed by broker, exchange, market, stock type and account, with a
 * display name next to each id. No constructor is declared, so the default no-argument one is used
 * and every field is filled through setters. TmpStockProductFeeSetPullDownDatas reuses this same
 * type for its option lists, where only the id and name pairs of one kind are likely to be set.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 产品(股票账户)费率设置表格实体
 */
public class TmpStocProductFeeSetObject implements Serializable {
	/**
	 * Fixed at 1L so serialized copies stay compatible across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	
	/**
	 * A Long, so it is null until assigned.
	 */
	private Long id;
	private String brokerID;
	private String exchID;
	private String exchName;
	private String marketID;
	private String marketName;
	private String stockTypeID;
	private String stockTypeName;
	/**
	 * bFee, sFee and minFee form one group; the tax and transfer fee fields repeat the same
	 * three-part pattern. No relation between the values, such as the minimum against the rates,
	 * is enforced here.
	 */
	private BigDecimal bFee;
	private BigDecimal sFee;
	private BigDecimal minFee;
	private BigDecimal bTax;
	private BigDecimal sTax;
	private BigDecimal minTax;
	private BigDecimal bTransferFee;
	private BigDecimal sTransferFee;
	private BigDecimal minTransferFee;
	
	/**
	 * Pairs an id with its display text, as exchID/exchName, marketID/marketName and
	 * stockTypeID/stockTypeName do; each half is set separately, so nothing keeps a pair
	 * consistent.
	 */
	private String accountID;
	private String accountName;
	/**
	 * 获取accountID
	 * @return accountID accountID
	 */
	public String getAccountID() {
		return accountID;
	}
	/**
	 * 设置accountID
	 * @param   accountID accountID
	 */
	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}
	/**
	 * 获取accountName
	 * @return accountName accountName
	 */
	public String getAccountName() {
		return accountName;
	}
	/**
	 * 设置accountName
	 * @param   accountName accountName
	 */
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getBrokerID() {
		return brokerID;
	}
	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}
	/**
	 * The letter after get or set stays lowercase so that java.beans.Introspector derives the
	 * property name bFee, matching the field. A rename to getBFee would yield the property BFee,
	 * because names whose first two letters are both capitals keep their case; the same holds for
	 * the sFee, bTax, sTax and transfer fee accessors.
	 */
	public BigDecimal getbFee() {
		return bFee;
	}
	public void setbFee(BigDecimal bFee) {
		this.bFee = bFee;
	}
	public BigDecimal getsFee() {
		return sFee;
	}
	public void setsFee(BigDecimal sFee) {
		this.sFee = sFee;
	}
	public BigDecimal getMinFee() {
		return minFee;
	}
	public void setMinFee(BigDecimal minFee) {
		this.minFee = minFee;
	}
	public BigDecimal getbTax() {
		return bTax;
	}
	public void setbTax(BigDecimal bTax) {
		this.bTax = bTax;
	}
	public BigDecimal getsTax() {
		return sTax;
	}
	public void setsTax(BigDecimal sTax) {
		this.sTax = sTax;
	}
	public BigDecimal getMinTax() {
		return minTax;
	}
	public void setMinTax(BigDecimal minTax) {
		this.minTax = minTax;
	}
	public BigDecimal getbTransferFee() {
		return bTransferFee;
	}
	public void setbTransferFee(BigDecimal bTransferFee) {
		this.bTransferFee = bTransferFee;
	}
	public BigDecimal getsTransferFee() {
		return sTransferFee;
	}
	public void setsTransferFee(BigDecimal sTransferFee) {
		this.sTransferFee = sTransferFee;
	}
	public BigDecimal getMinTransferFee() {
		return minTransferFee;
	}
	public void setMinTransferFee(BigDecimal minTransferFee) {
		this.minTransferFee = minTransferFee;
	}
	/**
	 * 获取exchID
	 * @return exchID exchID
	 */
	public String getExchID() {
		return exchID;
	}
	/**
	 * 设置exchID
	 * @param   exchID exchID
	 */
	public void setExchID(String exchID) {
		this.exchID = exchID;
	}
	/**
	 * 获取exchName
	 * @return exchName exchName
	 */
	public String getExchName() {
		return exchName;
	}
	/**
	 * 设置exchName
	 * @param   exchName exchName
	 */
	public void setExchName(String exchName) {
		this.exchName = exchName;
	}
	/**
	 * 获取marketID
	 * @return marketID marketID
	 */
	public String getMarketID() {
		return marketID;
	}
	/**
	 * 设置marketID
	 * @param   marketID marketID
	 */
	public void setMarketID(String marketID) {
		this.marketID = marketID;
	}
	/**
	 * 获取marketName
	 * @return marketName marketName
	 */
	public String getMarketName() {
		return marketName;
	}
	/**
	 * 设置marketName
	 * @param   marketName marketName
	 */
	public void setMarketName(String marketName) {
		this.marketName = marketName;
	}
	/**
	 * 获取stockTypeID
	 * @return stockTypeID stockTypeID
	 */
	public String getStockTypeID() {
		return stockTypeID;
	}
	/**
	 * 设置stockTypeID
	 * @param   stockTypeID stockTypeID
	 */
	public void setStockTypeID(String stockTypeID) {
		this.stockTypeID = stockTypeID;
	}
	/**
	 * 获取stockTypeName
	 * @return stockTypeName stockTypeName
	 */
	public String getStockTypeName() {
		return stockTypeName;
	}
	/**
	 * 设置stockTypeName
	 * @param   stockTypeName stockTypeName
	 */
	public void setStockTypeName(String stockTypeName) {
		this.stockTypeName = stockTypeName;
	}
	/**
	 * 获取serialversionuid
	 * @return serialVersionUID serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	
}
