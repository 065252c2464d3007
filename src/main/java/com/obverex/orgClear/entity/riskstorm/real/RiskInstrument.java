/*
 * Describes one tradable instrument: exchange, product and group, names, currency and contract
 * multiplier, plus option type, strike and underlying. It is a plain serializable holder, and each
 * getter returns exactly what its setter stored. Fields never set stay at Java's defaults of null
 * and 0.0.
 */
package com.obverex.orgClear.entity.riskstorm.real;

import java.io.Serializable;

public class RiskInstrument implements Serializable {

	/**
	 * Stays at 1L so that adding fields keeps older serialized instances loadable.
	 */
	private static final long serialVersionUID = 1L;
	private String exchID;
	private String productID;
	private String productName;
	private String instrumentID;
	private String instrumentName;
	/**
	 * Held as a double rather than an integer, so a fractional multiplier is stored without
	 * truncation.
	 */
	private double volumeMultiple;// 合约数量乘数
	private String currency;
	private String productGroupID;
	private String productClass;
	/**
	 * The option fields are independent of productClass, and the class never clears or checks them
	 * for other kinds of instrument. Unless set, strikePrice reads 0.0 and optionsType reads null.
	 */
	private String optionsType;
	private double strikePrice;
	private String underlyingInstrID;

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

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getInstrumentName() {
		return instrumentName;
	}

	public void setInstrumentName(String instrumentName) {
		this.instrumentName = instrumentName;
	}

	public double getVolumeMultiple() {
		return volumeMultiple;
	}

	public void setVolumeMultiple(double volumeMultiple) {
		this.volumeMultiple = volumeMultiple;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getProductGroupID() {
		return productGroupID;
	}

	public void setProductGroupID(String productGroupID) {
		this.productGroupID = productGroupID;
	}

	public String getProductClass() {
		return productClass;
	}

	public void setProductClass(String productClass) {
		this.productClass = productClass;
	}

	public String getOptionsType() {
		return optionsType;
	}

	public void setOptionsType(String optionsType) {
		this.optionsType = optionsType;
	}

	public double getStrikePrice() {
		return strikePrice;
	}

	public void setStrikePrice(double strikePrice) {
		this.strikePrice = strikePrice;
	}

	public String getUnderlyingInstrID() {
		return underlyingInstrID;
	}

	public void setUnderlyingInstrID(String underlyingInstrID) {
		this.underlyingInstrID = underlyingInstrID;
	}

}
