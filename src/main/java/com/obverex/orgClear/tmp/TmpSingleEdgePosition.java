/*
 * Holds one one-sided position row: long and short quantities and margins for a client,
 * sub-account, exchange and product group, optionally keyed further by settle date, instrument and
 * trade type. The class is neither Serializable nor annotated for persistence. Its five
 * constructors each fill a different subset of fields and leave the rest null, so callers must
 * know which constructor produced an instance before reading a field; the setters fill the
 * remaining fields afterwards.
 */
package com.obverex.orgClear.tmp;

import java.math.BigDecimal;

public class TmpSingleEdgePosition {
	
	private String	settleDate;
	private String	instClientID;
	private String	subAccountID;
	private String	exchID;
	private String	productGroupID;
	/**
	 * Positions and margins may be null depending on which constructor built the object.
	 */
	private BigDecimal	longPosition;
	private BigDecimal	shortPosition;
	private BigDecimal	longMargin;
	private BigDecimal	shortMargin;
	private String instrumentID;
	private String tradeType;
	
	/**
	 * Leaves every field null; values come only from the setters.
	 */
	public TmpSingleEdgePosition() {

	}
	/**
	 * Nine-argument form: instrumentID and tradeType stay null.
	 */
	public TmpSingleEdgePosition(String settleDate, String instClientID, String subAccountID, String exchID,
			String productGroupID, BigDecimal longPosition, BigDecimal shortPosition, BigDecimal longMargin,
			BigDecimal shortMargin) {
		super();
		this.settleDate = settleDate;
		this.instClientID = instClientID;
		this.subAccountID = subAccountID;
		this.exchID = exchID;
		this.productGroupID = productGroupID;
		this.longPosition = longPosition;
		this.shortPosition = shortPosition;
		this.longMargin = longMargin;
		this.shortMargin = shortMargin;
	}
	/**
	 * tradeType comes first here but last in the eleven-argument form. The parameter types differ
	 * in shape (six Strings then four BigDecimals, against five Strings, four BigDecimals and a
	 * String), so the compiler picks the constructor by where the BigDecimal arguments fall.
	 */
	public TmpSingleEdgePosition(String tradeType, String settleDate, String instClientID, String subAccountID,
			String exchID, String productGroupID, BigDecimal longPosition, BigDecimal shortPosition,
			BigDecimal longMargin, BigDecimal shortMargin) {
		super();
		this.tradeType = tradeType;
		this.settleDate = settleDate;
		this.instClientID = instClientID;
		this.subAccountID = subAccountID;
		this.exchID = exchID;
		this.productGroupID = productGroupID;
		this.longPosition = longPosition;
		this.shortPosition = shortPosition;
		this.longMargin = longMargin;
		this.shortMargin = shortMargin;
	}
	/**
	 * instrumentID and tradeType are both Strings, so passing them in reverse order compiles and
	 * silently stores each value in the other field.
	 */
	public TmpSingleEdgePosition(String settleDate, String instClientID, String subAccountID, String exchID,
			String productGroupID, BigDecimal longPosition, BigDecimal shortPosition, BigDecimal longMargin,
			BigDecimal shortMargin, String instrumentID,String tradeType) {
		this.settleDate = settleDate;
		this.instClientID = instClientID;
		this.subAccountID = subAccountID;
		this.exchID = exchID;
		this.productGroupID = productGroupID;
		this.instrumentID = instrumentID;
		this.longPosition = longPosition;
		this.shortPosition = shortPosition;
		this.longMargin = longMargin;
		this.shortMargin = shortMargin;
		this.tradeType = tradeType;
	}
	
	/**
	 * Same as the eleven-argument form but without tradeType, which stays null.
	 */
	public TmpSingleEdgePosition(String settleDate, String instClientID, String subAccountID, String exchID,
			String productGroupID, BigDecimal longPosition, BigDecimal shortPosition, BigDecimal longMargin,
			BigDecimal shortMargin, String instrumentID) {
		this.settleDate = settleDate;
		this.instClientID = instClientID;
		this.subAccountID = subAccountID;
		this.exchID = exchID;
		this.productGroupID = productGroupID;
		this.instrumentID = instrumentID;
		this.longPosition = longPosition;
		this.shortPosition = shortPosition;
		this.longMargin = longMargin;
		this.shortMargin = shortMargin;
	}
	/**
	 * Sets only the account, exchange, group and margin fields. settleDate, instrumentID,
	 * tradeType and both positions stay null. BigDecimal.valueOf(double) uses the double's canonical
	 * string form, so 0.1 becomes 0.1. NaN or an infinite
	 * value throws NumberFormatException.
	 */
	public TmpSingleEdgePosition(String instClientID, String subAccountID,
			String exchID, String productGroupID, double longMargin,
			double shortMargin) {
		super();
		this.instClientID = instClientID;
		this.subAccountID = subAccountID;
		this.exchID = exchID;
		this.productGroupID = productGroupID;
		// A margin of 1.0 is stored as "1.0" with scale 1, so equals(BigDecimal.ONE) is false;
		// compareTo must be used for numeric comparison.
		this.longMargin = BigDecimal.valueOf(longMargin);
		this.shortMargin = BigDecimal.valueOf(shortMargin);
	}
	public String getSettleDate() {
		return settleDate;
	}
	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}
	public String getInstClientID() {
		return instClientID;
	}
	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}
	public String getSubAccountID() {
		return subAccountID;
	}
	public void setSubAccountID(String subAccountID) {
		this.subAccountID = subAccountID;
	}
	public String getExchID() {
		return exchID;
	}
	public void setExchID(String exchID) {
		this.exchID = exchID;
	}
	public String getProductGroupID() {
		return productGroupID;
	}
	public void setProductGroupID(String productGroupID) {
		this.productGroupID = productGroupID;
	}
	/**
	 * BigDecimal is immutable, so returning the stored reference lets no caller alter the held
	 * value.
	 */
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
	public BigDecimal getLongMargin() {
		return longMargin;
	}
	public void setLongMargin(BigDecimal longMargin) {
		this.longMargin = longMargin;
	}
	public BigDecimal getShortMargin() {
		return shortMargin;
	}
	public void setShortMargin(BigDecimal shortMargin) {
		this.shortMargin = shortMargin;
	}
	public String getInstrumentID() {
		return instrumentID;
	}
	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}
	public String getTradeType() {
		return tradeType;
	}
	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}
	
}
